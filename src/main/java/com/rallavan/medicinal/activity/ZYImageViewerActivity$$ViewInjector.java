/*
 * Binds every view of the image viewer screen to its matching field on ZYImageViewerActivity, and
 * can clear those fields again. inject looks up each id in the source through ButterKnife's finder
 * and casts the result to the field's type. reset sets the same eleven fields to null. After
 * reset, any later use of those fields would hit null.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class ZYImageViewerActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent and uses the description string to name the field.
   * Each cast assumes the layout's widget has exactly that type, so a layout change that swaps a
   * widget type fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ZYImageViewerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_scientific_name, "field 'txt_scientific_name'");
    target.txt_scientific_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txt_num'");
    target.txt_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_msg, "field 'txt_msg'");
    target.txt_msg = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_scientific_name, "field 'layout_scientific_name'");
    target.layout_scientific_name = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_num, "field 'layout_num'");
    target.layout_num = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layout_date'");
    target.layout_date = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_msg, "field 'layout_msg'");
    target.layout_msg = (LinearLayout) view;
  }

  /**
   * Clears exactly the eleven fields that inject assigns, so the activity keeps no references to
   * these views once this has run.
   */
  public static void reset(ZYImageViewerActivity target) {
    target.viewPager = null;
    target.txt_count = null;
    target.txt_name = null;
    target.txt_scientific_name = null;
    target.txt_num = null;
    target.txt_date = null;
    target.txt_msg = null;
    target.layout_scientific_name = null;
    target.layout_num = null;
    target.layout_date = null;
    target.layout_msg = null;
  }
}
