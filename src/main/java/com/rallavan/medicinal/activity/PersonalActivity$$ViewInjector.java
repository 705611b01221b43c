/*
 * Binds PersonalActivity's avatar image and three text views by ID. It also attaches a click
 * listener to seven views: back, personal info, collection, about us, logout, user agreement and
 * privacy policy. Every listener calls the same onViewClicked with the clicked view, so the
 * activity tells them apart by view ID. reset nulls only the four bound fields, and the seven
 * listeners stay attached.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class PersonalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the ID, and each cast
    // fails if the view is of another type.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar'");
    target.img_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_id, "field 'txt_id'");
    target.txt_id = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txt_version'");
    target.txt_version = (TextView) view;
    // The clickable views are looked up only to set listeners and are not stored, since the
    // activity declares no field for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Passing v rather than a fixed ID lets one handler serve all seven views. A new
          // clickable view needs both a listener here and a case in the activity's switch.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_personal_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_collect, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_about_us, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_user_agreement, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_privacy_policy, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }
  public static void reset(PersonalActivity target) {
    target.img_avatar = null;
    target.txt_name = null;
    target.txt_id = null;
    target.txt_version = null;
  }
}
