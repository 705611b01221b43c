/*
 * Butter Knife view binding for DetailActivity. inject looks up each view by its resource id in
 * source and stores it in the matching field of target. It also makes the collection and share
 * layouts call target.onViewClicked when tapped. reset sets the same eight fields back to null.
 */
package com.rallavan.medicinal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

// Generated code from Butter Knife. Do not modify!
public class DetailActivity$$ViewInjector {
  /**
   * finder decides how source is searched for the ids. Every lookup is required, so a layout
   * without one of these ids fails here, with the quoted field text used to name the missing view.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.DetailActivity target, Object source) {
    View view;
    target.myToolBar = (com.rallavan.medicinal.widget.MyToolBar) finder.findRequiredView(source, R.id.my_tool_bar, "field 'myToolBar'");
    target.webView = (com.tencent.smtt.sdk.WebView) finder.findRequiredView(source, R.id.WebView, "field 'webView'");
    target.progressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.img_collection = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_collection, "field 'img_collection'");
    target.txt_collection = (android.widget.TextView) finder.findRequiredView(source, R.id.txt_collection, "field 'txt_collection'");
    // view is reused: this lookup both fills layout_collection and gets the click listener, and
    // the same is then done for layout_share.
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'layout_collection' and method 'onViewClicked'");
    target.layout_collection = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'onViewClicked'");
    target.layout_share = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.layout_button = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views.
   */
  public static void reset(com.rallavan.medicinal.activity.DetailActivity target) {
    target.myToolBar = null;
    target.webView = null;
    target.progressBar = null;
    target.img_collection = null;
    target.txt_collection = null;
    target.layout_collection = null;
    target.layout_share = null;
    target.layout_button = null;
  }
}
