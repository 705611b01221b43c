/*
 * Shows one information article in a web view. initWebView reads the article id and title from the
 * intent, configures the view and its clients, and then has loadDetail request the article. On a
 * "01" reply, the first entry's HTML is wrapped in a page with a mobile viewport and full-width
 * images, then loaded as a string. The progress bar follows page loading through both clients.
 * Back from the toolbar or the Back key steps through the web view's history before the screen
 * closes, and onDestroy hands the view to BasicHelper for cleanup.
 */
package com.rallavan.medicinal.activity;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.NewsDetailEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.ui.util.ToastHelper;

import net.HttpCallback;
import net.RequestHelper;

import app.image.transform.PreferenceHelper;

import java.util.HashMap;

public class InfoDetailsActivity extends BaseActivity {
    /**
     * This id must stay equal to the one used for myToolBar in
     * InfoDetailsActivity$$ViewInjector.
     */
    @InjectView(R.id.myToolBar_web)
    MyToolBar myToolBar;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.webView)
    WebView webView;

    private String content = "";
    /**
     * Taken from the "CHM_INFOID" extra, and null if that extra is absent.
     */
    private String chmInfoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_details;
    }

    private void loadDetail(String chmInfoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        // The server key here is "CHM_INFOID", spelled differently from the "CHMINFO_ID" key that
        // HistoryActivity sends.
        params.put("CHM_INFOID", chmInfoId);

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getNewsDetail(params), lifecycleSubject, new HttpCallback<HttpResult<NewsDetailEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<NewsDetailEntity> result) {
                if (result == null || null == result.getCode()) {
                    ToastHelper.INSTANCE.showToast(InfoDetailsActivity.this, "暂无信息");
                } else if (result.getCode().equals("01")) {
                    if (null != result.getData()) {
                        // Only the first entry of the returned list is displayed.
                        content = result.getData().getVarList().get(0).getChm_content();
                        String html = wrapHtml(content);
                        webView.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(InfoDetailsActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base callback's error handling, then also closes the loading dialog.
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the web view itself load any link the user follows inside the
            // article.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // After the base handling, cancel() stops the load on any certificate error, so such a
            // page is not shown.
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        // The progress bar is visible from page start to page finish, and onProgressChanged moves
        // it in between.
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };

    private String wrapHtml(String content) {
        // For example, content "<p>a</p>" becomes a full page whose body holds "<p>a</p>", styled
        // so that images scale to the screen width and every margin is zero.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}" + "</style></head>" + "<body style=\"word-wrap:break-word; font-family:Arial\">" + content + "</body></html>";
    }

    private void initWebView() {
        chmInfoId = getIntent().getStringExtra("CHM_INFOID");
        myToolBar.setTitle(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // Network images are blocked here and unblocked again further down, after the clients are
        // attached, so images do load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setAllowContentAccess(true);

        // The request is sent only after both clients are attached, so the loaded content reports
        // its progress and completion.
        loadDetail(chmInfoId);
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back image first steps back through pages opened from links, and
                // closes the screen only when no history remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initToolBar();

        initWebView();
    }

    @Override
    protected void onDestroy() {

        // Cleanup runs before super.onDestroy, and the field is cleared afterwards, so a second
        // pass skips it.
        if (webView != null) {
            BasicHelper.cleanUpWebView(webView);

            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is intercepted, and only while the web view has history; every other key goes
        // to the base handling.
        if (webView.canGoBack()
                && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
