/*
 * Binds ThreeDDetailActivity's annotated view fields to views found by id in the given source, and
 * unbinds them again. inject looks up each required view through the Finder and casts it to the
 * field's type, and one of those views also gets a click listener that forwards to onViewClicked.
 * reset sets every bound field back to null.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ThreeDDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThreeDDetailActivity target, Object source) {
    View view;
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.my_tool_bar, "field 'myToolBar'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // The button lookup is kept in a local so the same view can be both stored in the field and
    // given the click listener.
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button' and method 'onViewClicked'");
    target.layout_button = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View v
      ) {
        target.onViewClicked();
      }
    });
    target.txt_name = (TextView) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_py = (TextView) finder.findRequiredView(source, R.id.txt_py, "field 'txt_py'");
    target.txt_msg = (TextView) finder.findRequiredView(source, R.id.txt_msg, "field 'txt_msg'");
  }

  /**
   * Clears the field references only; the click listener attached in inject is not removed from
   * the view.
   */
  public static void reset(ThreeDDetailActivity target) {
    target.myToolBar = null;
    target.webView = null;
    target.progressBar = null;
    target.layout_button = null;
    target.txt_name = null;
    target.txt_py = null;
    target.txt_msg = null;
  }
}
