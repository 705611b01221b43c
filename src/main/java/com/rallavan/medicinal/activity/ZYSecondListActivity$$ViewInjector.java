/*
 * Binds the four views of the second-level specimen list screen (toolbar, list, empty-state panel
 * and pull-to-refresh container) to ZYSecondListActivity's fields through ButterKnife's finder,
 * and nulls them again in reset.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ZYSecondListActivity$$ViewInjector {
  /**
   * Each view is required and cast to the field's declared type, so a missing id or a different
   * widget type in the layout fails during binding.
   */
  public static void inject(ButterKnife.Finder finder, final ZYSecondListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = (SwipeRefreshLayout) view;
  }

  /**
   * Clears the same four fields that inject sets.
   */
  public static void reset(ZYSecondListActivity target) {
    target.myToolBar = null;
    target.recyclerView = null;
    target.layout_no_data = null;
    target.srl = null;
  }
}
