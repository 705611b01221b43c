/*
 * Binds the three views of UnsubscribeActivity through ButterKnife. inject looks each one up by id
 * in the given source and stores it in the matching field; reset sets those same fields back to
 * null.
 */
package com.rallavan.medicinal.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class UnsubscribeActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final UnsubscribeActivity target, Object source) {
        // findRequiredView takes the quoted field name, which ButterKnife uses in its error when
        // the id is absent from the source.
        target.tv_next= (TextView) finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
        target.tv_check= (CheckBox) finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
        target.tv_privite_content= (TextView) finder.findRequiredView(source, R.id.tv_privite_content, "field 'tv_privite_content'");

    }

    public static void reset(UnsubscribeActivity target) {

        target.tv_next= null;
        target.tv_check= null;
        target.tv_privite_content= null;
    }
}
