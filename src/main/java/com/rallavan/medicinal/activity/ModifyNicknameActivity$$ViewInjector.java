/*
 * Binds ModifyNicknameActivity's toolbar and nickname field by resource id, and routes clicks on
 * the button to onViewClicked, which takes no arguments. reset nulls both fields.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ModifyNicknameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyNicknameActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.edt_nickname = (EditText) finder.findRequiredView(source, R.id.edt_nickname, "field 'edt_nickname'");
    View view;
    // The button gets a listener but no field.
    view = finder.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(ModifyNicknameActivity target) {
    target.myToolBar = null;
    target.edt_nickname = null;
  }
}
