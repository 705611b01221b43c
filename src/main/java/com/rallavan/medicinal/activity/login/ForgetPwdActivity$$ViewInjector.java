/*
 * Binds the toolbar and the username field of ForgetPwdActivity by id, and sends clicks on
 * btn_submit to onViewClicked(). The button itself is not stored.
 */
package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

/**
 * Binds the toolbar, username field and submit click by view ID. reset clears only the fields, not
 * the listener.
 */
public class ForgetPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.ForgetPwdActivity target, Object source) {
        // The toolbar id is myToolBar_pwd, the same id that the second recovery screen's injector
        // uses.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_pwd, "field 'myToolBar'");
        target.edt_username = (EditText) finder.findRequiredView(source, R.id.edt_username, "field 'edt_username'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                // Ignores p0, because only one button is routed to this handler.
                target.onViewClicked();
            }
        });
    }

    public static void reset(com.rallavan.medicinal.activity.login.ForgetPwdActivity target) {
        target.myToolBar = null;
        target.edt_username = null;
    }
}
