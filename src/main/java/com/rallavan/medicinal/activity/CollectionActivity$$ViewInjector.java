/*
 * Binds the four views that CollectionActivity marks with InjectView to its fields, looking each
 * one up by id through the finder, and clears them again in reset.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class CollectionActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, and the quoted field name is the description passed to the
   * finder for reporting a view that is not found.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.CollectionActivity target, Object source) {
    target.myToolBar = (com.rallavan.medicinal.widget.MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.srl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.srl, "field 'srl'");
  }

  /**
   * Nulls the same four fields, so the target no longer holds its views.
   */
  public static void reset(com.rallavan.medicinal.activity.CollectionActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
