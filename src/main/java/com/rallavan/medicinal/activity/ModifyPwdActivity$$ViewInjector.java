/*
 * Binds ModifyPwdActivity's toolbar and its three password fields by view ID, and sends clicks on
 * the submit button to onViewClicked. reset clears the four field references but leaves the click
 * listener on the button.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class ModifyPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPwdActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from the layout,
    // and each cast fails if the view is of another type. The target fields are package-private,
    // so this same-package class can assign them.
    view = finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
    target.myToolBar = (MyToolBar) view;
    view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edt_old_pwd'");
    target.edt_old_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edt_new_pwd'");
    target.edt_new_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_new_pwd_again, "field 'edt_new_pwd_again'");
    target.edt_new_pwd_again = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }
  public static void reset(ModifyPwdActivity target) {
    target.myToolBar = null;
    target.edt_old_pwd = null;
    target.edt_new_pwd = null;
    target.edt_new_pwd_again = null;
  }
}
