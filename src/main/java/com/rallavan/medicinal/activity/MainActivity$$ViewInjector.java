/*
 * Binds five MainActivity view fields to views found by id in source, and routes clicks on
 * fourteen views to MainActivity.onViewClicked. inject must run after the layout holding these ids
 * exists, because findRequiredView looks each id up in source. reset later clears only the five
 * fields.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

/**
 * Holds the static binding routine for MainActivity, which ButterKnife.Finder uses to resolve
 * views from either an activity or a view.
 */
public class MainActivity$$ViewInjector {
  /**
   * Looks up each id in source through finder, in declaration order. If a required id is missing,
   * ButterKnife raises an error whose text includes the quoted field or method description, so the
   * failing binding can be identified. Each cast assumes the layout's view has the expected class;
   * a different class fails with a ClassCastException during injection.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // Assigns straight into the package-private field, which is why MainActivity leaves these
    // fields non-private.
    view = finder.findRequiredView(source, R.id.viewPager_main, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.recyclerView_main, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txt_tip'");
    target.txt_tip = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_info_main, "field 'txt_info'");
    target.txt_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_dot, "field 'layout_dot'");
    target.layout_dot = (LinearLayout) view;
    // Click bindings store no field; each view keeps an anonymous listener that captures target.
    view = finder.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // Passes the clicked view through unchanged, so onViewClicked can tell the fourteen
          // sources apart by view.getId().
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_search_home, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.img_user, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_camera2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_voice_main2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_history2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_laye, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_poison, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_crude_drug, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_3d, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_camera, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_voice_main, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_history, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_mine, "method 'onViewClicked'");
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
   * Nulls the five bound fields only; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(MainActivity target) {
    target.viewPager = null;
    target.recyclerView = null;
    target.txt_tip = null;
    target.txt_info = null;
    target.layout_dot = null;
  }
}
