/*
 * Binds ForgetPwd2Activity's toolbar, info text and two input fields by id, and routes the confirm
 * button's clicks to onViewClicked(). The button is not kept in a field, so reset has no entry for
 * it.
 */
package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

/**
 * Binds the fields and the submit click by view ID. findRequiredView fails if any view is missing
 * from the layout.
 */
public class ForgetPwd2Activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.ForgetPwd2Activity target, Object source) {
        // The toolbar field is filled from myToolBar_pwd, not myToolBar, so this screen's layout
        // must use that id.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_pwd, "field 'myToolBar'");
        target.txt_info = (TextView) finder.findRequiredView(source, R.id.txt_info, "field 'txt_info'");
        target.edt_code = (EditText) finder.findRequiredView(source, R.id.edt_code, "field 'edt_code'");
        target.edt_password = (EditText) finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_confirm_pwd, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears only the four stored view references. The listener stays on the button.
     */
    public static void reset(com.rallavan.medicinal.activity.login.ForgetPwd2Activity target) {
        target.myToolBar = null;
        target.txt_info = null;
        target.edt_code = null;
        target.edt_password = null;
    }
}
