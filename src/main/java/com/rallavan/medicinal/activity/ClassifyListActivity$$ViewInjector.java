/*
 * Binds the category list screen's views by id into the activity's fields and connects three
 * clickable views to its onViewClicked handler. inject needs the layout to already exist so every
 * lookup finds its view; reset nulls the six stored fields again, leaving the click listeners on
 * the views themselves.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class ClassifyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.ClassifyListActivity target, Object source) {
    View view;
    // Each findRequiredView call fails when the id is absent, and the quoted text names the field
    // or method in that failure, so the layout ids and these strings must match the activity.
    view = finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txt_title_top, "field 'txt_title_top'");
    target.txt_title_top = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_top_list, "field 'img_top' and method 'onViewClicked'");
    target.img_top = (ImageView) view;
    // The anonymous listener captures target and passes on the clicked view, so onViewClicked can
    // branch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_search_list, "field 'txt_search'");
    target.txt_search = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_search_list, "field 'layout_search' and method 'onViewClicked'");
    target.layout_search = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The back button is only wired for clicks and never stored in a field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back_list, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }
  /**
   * Clears only the field references; listeners set during inject stay attached to their views.
   */
  public static void reset(com.rallavan.medicinal.activity.ClassifyListActivity target) {
    target.recyclerView = null;
    target.txt_title_top = null;
    target.layout_top = null;
    target.img_top = null;
    target.txt_search = null;
    target.layout_search = null;
  }
}
