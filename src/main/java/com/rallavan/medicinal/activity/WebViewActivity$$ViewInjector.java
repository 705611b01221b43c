/*
 * Binds the web screen's toolbar, progress bar and WebView into WebViewActivity's fields; reset
 * nulls them again.
 */
package com.rallavan.medicinal.activity;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class WebViewActivity$$ViewInjector {
    static public void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
        // The toolbar field is bound from the id myToolBar_web, not from an id named like the
        // field.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_web, "field 'myToolBar'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    }

    static public void reset(WebViewActivity target) {
        target.myToolBar = null;
        target.progressBar = null;
        target.webView = null;
    }
}
