/*
 * Connects AboutUsActivity to its layout. inject looks up each view by id in source and stores the
 * three text views in the activity's fields. It also sends clicks on four views to the single
 * onViewClicked method, which tells them apart by view id. reset drops the stored view references.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class AboutUsActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method the view was wanted for. The back and unregister views get a click listener
   * but no field.
   */
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    target.txt_app = (TextView) finder.findRequiredView(source, R.id.txt_app, "field 'txt_app'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_unregister, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(AboutUsActivity target) {
    target.txt_app = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
  }
}
