/*
 * Binds the login screen's views into LoginActivity's fields and wires its click handlers, in the
 * shape ButterKnife expects for an injector of this class. inject looks up each view by resource
 * id in source and casts it to the field's type. For clickable views it also attaches a listener
 * that forwards every click to LoginActivity.onViewClicked, which tells the views apart by id.
 * reset later clears the field references so the activity no longer holds the views.
 */
package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class LoginActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes injection
     * fail, and the quoted description names the field or method that needed it. The casts assume
     * the layout declares each id with the matching widget type; otherwise a ClassCastException is
     * thrown.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.edt_username = (EditText) finder.findRequiredView(source, R.id.edt_username, "field 'edt_username'");
        target.edt_password = (EditText) finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
        // One local is reused for every view that gets both a field and a listener, so the field
        // is assigned before the listener is attached.
        View view;
        view = finder.findRequiredView(source, R.id.txt_register, "field 'txt_register' and method 'onViewClicked'");
        target.txt_register = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // All seven listeners pass the clicked view through unchanged; target is
                        // declared final so these anonymous classes can capture it.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_qq, "field 'img_qq' and method 'onViewClicked'");
        target.img_qq = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_we, "field 'img_we' and method 'onViewClicked'");
        target.img_we = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.layoutUsername = (LinearLayout) finder.findRequiredView(source, R.id.layout_username, "field 'layoutUsername'");
        target.edtPhoneLogin =
                (EditText) finder.findRequiredView(source, R.id.edt_phone_login, "field 'edtPhoneLogin'");
        target.edtCodeLogin =
                (EditText) finder.findRequiredView(source, R.id.edt_code_login, "field 'edtCodeLogin'");
        view = finder.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
        target.txtGetCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.layoutPhone = (LinearLayout) finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        view = finder.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");
        target.tvPhoneLogin = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.vAgree = (CheckBox) finder.findRequiredView(source, R.id.v_agree, "field 'vAgree'");
        // The forgot-password text and the login button get listeners only, with no field on the
        // target.
        view = finder.findRequiredView(source, R.id.txt_forget_pwd, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the twelve fields assigned in inject are nulled. The listeners stay attached to the
     * views, and the two listener-only views have nothing to clear.
     */
    public static void reset(LoginActivity target) {
        target.edt_username = null;
        target.edt_password = null;
        target.txt_register = null;
        target.img_qq = null;
        target.img_we = null;
        target.layoutUsername = null;
        target.edtPhoneLogin = null;
        target.edtCodeLogin = null;
        target.txtGetCode = null;
        target.layoutPhone = null;
        target.tvPhoneLogin = null;
        target.vAgree = null;
    }
}
