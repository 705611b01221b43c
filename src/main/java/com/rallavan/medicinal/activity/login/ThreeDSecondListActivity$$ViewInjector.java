/*
 * Binds the activity's four views (toolbar, list, empty-data layout and swipe refresher) to its
 * fields by id, and clears them again. inject must run before any field is used. findRequiredView
 * fails at once on a missing id instead of leaving a null field.
 */
package com.rallavan.medicinal.activity.login;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ThreeDSecondListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ThreeDSecondListActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.srl = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl, "field 'srl'");
  }

  /**
   * Nulls every field set by inject, so the activity no longer holds references to its views.
   */
  public static void reset(ThreeDSecondListActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
