/*
 * Wires RegisterActivity's views. inject looks up each view id in the source and stores nine
 * fields. It routes clicks on three views to the activity's single onViewClicked, which tells them
 * apart by view id, and reset nulls the nine fields.
 */
package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the layout, and its description string names
   * the field or method in that error, so a missing view shows up at inject time rather than later
   * as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.RegisterActivity target, Object source) {
    target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.my_tool_bar, "field 'myToolBar'");
    target.edt_username = (EditText) finder.findRequiredView(source, R.id.edt_username, "field 'edt_username'");
    target.edt_password = (EditText) finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
    target.edt_password_again = (EditText) finder.findRequiredView(source, R.id.edt_password_again, "field 'edt_password_again'");
    target.edt_email = (EditText) finder.findRequiredView(source, R.id.edt_email, "field 'edt_email'");
    target.edtPhoneRegister = (EditText) finder.findRequiredView(source, R.id.edt_phone_register, "field 'edtPhoneRegister'");
    target.edtCodeRegister = (EditText) finder.findRequiredView(source, R.id.edt_code_register, "field 'edtCodeRegister'");
    // One lookup of the get-code view serves both the txtGetCode field and its click listener.
    View view = finder.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
    target.txtGetCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.vAgree = (CheckBox) finder.findRequiredView(source, R.id.v_agree, "field 'vAgree'");
    // The register button and v_protocol get only listeners and no field, which is why reset has
    // nothing of theirs to clear; their listeners stay attached after reset.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_protocol, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(com.rallavan.medicinal.activity.login.RegisterActivity target) {
    target.myToolBar = null;
    target.edt_username = null;
    target.edt_password = null;
    target.edt_password_again = null;
    target.edt_email = null;
    target.edtPhoneRegister = null;
    target.edtCodeRegister = null;
    target.txtGetCode = null;
    target.vAgree = null;
  }
}
