package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rallavan.medicinal.widget.MyToolBar;

/**
 * Binds the toolbar, username field and submit click by raw ID. reset clears only the fields, not
 * the listener.
 */
public class ForgetPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.ForgetPwdActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, 2131230992, "field 'myToolBar'");
        target.edt_username = (EditText) finder.findRequiredView(source, 2131230835, "field 'edt_username'");
        View view;
        view = finder.findRequiredView(source, 2131230782, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(com.rallavan.medicinal.activity.login.ForgetPwdActivity target) {
        target.myToolBar = null;
        target.edt_username = null;
    }
}
