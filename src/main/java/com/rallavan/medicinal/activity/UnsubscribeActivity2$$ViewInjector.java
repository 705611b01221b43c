/*
 * Binds the four views of UnsubscribeActivity2 from the given source into its fields and sends
 * clicks on the get-code and next views to its single onViewClicked handler; reset clears those
 * fields again.
 */
package com.rallavan.medicinal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class UnsubscribeActivity2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UnsubscribeActivity2 target, Object source) {
        View view;
        // The description string names the field and method for the error ButterKnife reports when
        // this id is missing from the layout.
        view = finder.findRequiredView(source, R.id.txtGetCode, "field 'txtGetCode' and method 'onViewClicked'");
        target.txtGetCode = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get no listener, because only txtGetCode and tv_next are click targets.
        target.edt_code = (EditText) finder.findRequiredView(source, R.id.edt_code, "field 'edt_code'");
        target.tv_tv = (TextView) finder.findRequiredView(source, R.id.tv_tv, "field 'tv_tv'");
    }

    /**
     * Nulls every field that inject set, so the activity keeps no view references after reset.
     */
    public static void reset(UnsubscribeActivity2 target) {
        target.txtGetCode = null;
        target.tv_next = null;
        target.edt_code = null;
        target.tv_tv = null;
    }
}
