package com.rallavan.medicinal.activity;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.rallavan.medicinal.widget.MyToolBar;

/**
 * Copies the toolbar, progress bar and WebView into InfoDetailsActivity's fields.
 */
public class InfoDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InfoDetailsActivity target, Object source) {
        // This id must stay equal to the literal in InfoDetailsActivity's @InjectView for
        // myToolBar.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, 2131231002, "field 'myToolBar'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, 2131231023, "field 'progressBar'");
        target.webView = (WebView) finder.findRequiredView(source, 2131231171, "field 'webView'");
    }

    /**
     * Nulls the fields so the activity no longer holds the views.
     */
    public static void reset(InfoDetailsActivity target) {
        target.myToolBar = null;
        target.progressBar = null;
        target.webView = null;
    }
}
