/*
 * Binds InfoDetailsActivity's toolbar, progress bar and web view by id through the ButterKnife
 * finder, and inject fails if any of them is missing. reset nulls all three fields.
 */
package com.rallavan.medicinal.activity;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class InfoDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InfoDetailsActivity target, Object source) {
        // This id must stay equal to the one in InfoDetailsActivity's @InjectView for
        // myToolBar.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_web, "field 'myToolBar'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        // The field has the com.tencent.smtt.sdk WebView type, not the platform one, so the cast
        // only succeeds if the layout declares that class.
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    }

    public static void reset(InfoDetailsActivity target) {
        target.myToolBar = null;
        target.progressBar = null;
        target.webView = null;
    }
}
