/*
 * Binds PersonalInfoActivity's toolbar, avatar, four text views and phone arrow by ID. It also
 * sends clicks on the avatar and on the nickname, phone and password rows to onViewClicked,
 * passing the clicked view. Several IDs differ from the fields they fill, such as myToolBar_info
 * into myToolBar and txt_id_info into txt_id. reset nulls the seven fields and leaves the
 * listeners attached.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class PersonalInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myToolBar_info, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    // The avatar is the one view that is both stored in a field and given a listener, so the same
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.img_avatar_info, "field 'img_avatar' and method 'onViewClicked'");
    target.img_avatar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // findRequiredView fails with the quoted description if the ID is missing, and each cast fails
    // on a view of another type.
    view = finder.findRequiredView(source, R.id.txt_nickname, "field 'txt_nickname'");
    target.txt_nickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_id_info, "field 'txt_id'");
    target.txt_id = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txt_email'");
    target.txt_email = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
    target.txt_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_phone_arrow, "field 'img_phone_arrow'");
    target.img_phone_arrow = (ImageView) view;
    // The three rows are only wired for clicks and never stored, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.liner_nickname, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_phone, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.liner_revise_password, "method 'onViewClicked'");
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
  public static void reset(PersonalInfoActivity target) {
    target.myToolBar = null;
    target.img_avatar = null;
    target.txt_nickname = null;
    target.txt_id = null;
    target.txt_email = null;
    target.txt_phone = null;
    target.img_phone_arrow = null;
  }
}
