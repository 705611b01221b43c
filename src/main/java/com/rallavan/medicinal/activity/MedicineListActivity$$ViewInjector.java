/*
 * Binds MedicineListActivity's view fields by resource id from the given source and sends clicks
 * on four views to the activity's one onViewClicked handler. inject has to run once the layout is
 * in place, because findRequiredView looks up each id in source. reset later nulls the same
 * fields. img_scan gets a click listener but has no field.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class MedicineListActivity$$ViewInjector {
  /**
   * target is final so each anonymous listener below can capture it. Every click calls back into
   * that same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final MedicineListActivity target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.txt_title_top = (TextView) finder.findRequiredView(source, R.id.txt_title_top, "field 'txt_title_top'");
    target.layout_top = (LinearLayout) finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    // One View local is reused for each view that is both stored in a field and given a click
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_top, "field 'img_top' and method 'onViewClicked'");
    target.img_top = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onViewClicked'");
    target.layout_search = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.layout_search_bar = (LinearLayout) finder.findRequiredView(source, R.id.layout_search_bar, "field 'layout_search_bar'");
    target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.txt_no_data = (TextView) finder.findRequiredView(source, R.id.txt_no_data, "field 'txt_no_data'");
    target.txt_search = (TextView) finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    // Only a listener is attached here, because the activity declares no field for img_scan.
    view = finder.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls each field that inject assigned. The click listeners set on the views are not removed
   * here.
   */
  public static void reset(MedicineListActivity target) {
    target.recyclerView = null;
    target.txt_title_top = null;
    target.layout_top = null;
    target.img_top = null;
    target.img_back = null;
    target.layout_search = null;
    target.layout_search_bar = null;
    target.layout_no_data = null;
    target.txt_no_data = null;
    target.txt_search = null;
  }
}
