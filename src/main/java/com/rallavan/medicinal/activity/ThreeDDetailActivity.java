/*
 * Shows one 3D herb entry passed in as a parcelable "entity" extra: its name, pinyin and note go
 * into three text views, and its 3D URL loads into a WebView. The page client toggles the progress
 * bar and reveals a button once a page finishes. Pressing that button posts the entry's CHMINFO_ID
 * with the stored user name and key to getDetail, and a "01" result with data opens
 * DetailActivity. The back key and the toolbar's left image both step back through the WebView
 * history before closing the activity, and onDestroy releases the WebView.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api.ApiService;

import app.image.transform.PreferenceHelper;
import app.ui.util.ToastHelper;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.ThreedDetailEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import net.HttpCallback;
import net.RequestHelper;

import java.util.HashMap;

public class ThreeDDetailActivity extends BaseActivity {
    @InjectView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @InjectView(R.id.web_view)
    WebView webView;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.layout_button)
    LinearLayout layout_button;
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_py)
    TextView txt_py;
    @InjectView(R.id.txt_msg)
    TextView txt_msg;
    /**
     * Set only in bindDetail from the launching intent, so it is null when the extra is missing.
     */
    private ThreedDetailEntity detailEntity;
    /**
     * URL of the 3D page, copied from detailEntity and loaded into webView.
     */
    private String chm3dUrl;

    /**
     * Drives the progress bar and the button's visibility from page load events; bindDetail
     * installs it.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true makes the WebView skip loading this exact URL; every other URL falls
            // through to the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The button is made visible only here, so it can be pressed only after a page loads,
            // which needs bindDetail to have found an entity.
            progressBar.setVisibility(View.GONE);
            layout_button.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // An SSL error cancels the load instead of continuing with the page.
            sslErrorHandler.cancel();
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress arrives in the 0 to 100 range and is fed straight to the bar.
            progressBar.setProgress(progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Confirming at once and returning true suppresses the alert dialog, and the page's
            // script resumes as if OK had been pressed.
            jsResult.confirm();
            return true;
        }

    };

    /**
     * Requests the full detail record for one entry and, on success, hands it to DetailActivity.
     * The loading dialog shown here is dismissed by onFinish and also by onError.
     */
    private void loadDetail(final String chminfoId) {
        HashMap<String, Object> params = new HashMap<>();
        // FKEY and USERNAME identify the user; USERNAME falls back to an empty string when no
        // preference is stored.
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("CHMINFO_ID", chminfoId);
        showLoading();
        RequestHelper.request(MyApplication.instance
                        .retrofit()
                        .create(ApiService.class)
                        .getDetail(params),
                this.lifecycleSubject,
                new HttpCallback<HttpResult<DetailEntity>>(this) {

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<DetailEntity> data) {
                        // A missing result or code shows a fixed notice and stops, with no
                        // navigation.
                        if (data == null || data.getCode() == null) {
                            ToastHelper.INSTANCE.showToast(ThreeDDetailActivity.this, "暂无信息");
                            return;
                        }
                        // "01" is the only success code. A null payload with that code does
                        // nothing, and any other code shows the server's message.
                        if (data.getCode().equals("01")) {
                            if (data.getData() != null) {
                                Intent intent = new Intent(ThreeDDetailActivity.this, DetailActivity.class);
                                // The same three parameters are repeated as a query string plus
                                // type=2; for CHMINFO_ID 42 this reads
                                // ?FKEY=<key>&USERNAME=<name>&CHMINFO_ID=42&type=2.
                                intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME")
                                        + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                        + "&CHMINFO_ID=" + chminfoId+"&type=2");
                                intent.putExtra("entity", data.getData());
                                startActivity(intent);
                            }
                        } else {
                            ToastHelper.INSTANCE.showToast(ThreeDDetailActivity.this, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_herb_detail;
    }

    /**
     * Fills the views and starts the 3D page only when the extra is present; otherwise the views
     * stay empty and no page loads.
     */
    private void bindDetail() {
        Intent intent = getIntent();
        detailEntity = intent.getParcelableExtra("entity");
        if (detailEntity != null) {
            txt_name.setText(detailEntity.getCHM3DINFO_NAME());
            txt_py.setText(detailEntity.getCHM3DINFO_PINYIN());
            txt_msg.setText(detailEntity.getCHM3DINFO_BZ());

            chm3dUrl=detailEntity.getChm3durl();
            // The clients are attached before loadUrl so that the first page's start, progress and
            // finish events reach the progress bar and the button.
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(pageClient);
            webView.loadUrl(chm3dUrl);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    private void initToolBar() {
        // The toolbar's left image uses the same back logic as the hardware back key.
        myToolBar.setImgLeftClick(this::goBack);
    }

    /**
     * Steps back one page in the WebView history if possible, otherwise closes the activity.
     */
    private void goBack(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Both calls dereference the injected view fields, so those fields must already be
        // populated when they run after super.onCreate.
        initToolBar();
        bindDetail();
    }


    @Override
    protected void onDestroy() {
        // The null check and the reset afterwards mean the WebView is cleaned up once and this
        // activity keeps no reference to it.
        if (webView != null) {
            BasicHelper.cleanUpWebView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the back key with history left is consumed here; every other key, and back on the
        // first page, goes to the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @OnClick(R.id.layout_button)
    public void onViewClicked() {
        // Looks up the full record by the CHMINFO_ID of the entry shown on this screen.
        loadDetail(detailEntity.getCHMINFO_ID());
    }
}
