/*
 * Shows the page named by the "url" extra in a com.tencent.smtt WebView, with a progress bar and
 * an in-page back history. onCreate reads the url, sets up the toolbar, then configures the
 * WebView and loads the page. The two client objects show and hide the progress bar and set its
 * value as the page loads. Both the toolbar's back image and the back key step back through the
 * page history before closing the screen.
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
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.myToolBar_web)
    MyToolBar myToolBar;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.webView)
    WebView webView;
    /**
     * Replaced in onCreate by the "url" extra, before initWebView loads it.
     */
    private String url = "";

    private void initWebView() {
        // The toolbar title comes from the "title" extra.
        myToolBar.setTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Every load goes to the network instead of using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Loaded after all settings and clients, so they apply to the first page.
        webView.loadUrl(url);
    }

    /**
     * Shows the progress bar when a page starts loading and hides it when loading finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load every link in place.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            //很重要，handler.cancel()停止加载网页,handler.proceed()继续加载
            sslErrorHandler.cancel();

        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress goes from 0 to 100 and moves the bar directly.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

        }
    };

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the page history, and closes the screen only when there is no
                // page to go back to.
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
        // The window's pixel format is set before the WebView is configured and loaded.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // This must run before initWebView, which loads this url.
        url = getIntent().getStringExtra("url");
        initToolBar();
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onDestroy() {
        // Cleaning up and nulling the field happen before super.onDestroy; the null check keeps
        // the cleanup from running twice.
        if (webView != null) {
            BasicHelper.cleanUpWebView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page and consumes the key while there is history; any other
        // key, or back with no history, goes to the default handling.
        if (webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
