/*
 * Connects FirstProtocolActivity's annotated fields to the views found in the given source, and
 * wires three click listeners. The confirm button calls the no-argument onViewClicked. Both option
 * rows call onViewClicked(View) with the clicked view, so one handler can tell them apart by id.
 * reset undoes only the field assignments.
 */
package com.rallavan.medicinal.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

/**
 * Binds the activity's fields and click listeners by view ID. findRequiredView fails with the
 * given description if a view is absent from the layout.
 */
public class FirstProtocolActivity$$ViewInjector {
    /**
     * Each view is looked up, cast to the field's declared type and stored. If the layout has a
     * view of a different class under one of these ids, the cast fails here.
     */
    public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.login.FirstProtocolActivity target, Object source) {
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'");
        View view;
        // The view found here is both stored as btn_confirm and given the listener, so the local
        // is reused rather than searched again.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
        target.btn_confirm = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
        target.img_pro1 = (ImageView) finder.findRequiredView(source, R.id.img_pro1, "field 'img_pro1'");
        view = finder.findRequiredView(source, R.id.layout_pro1, "field 'layoutPro1' and method 'onViewClicked'");
        target.layoutPro1 = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                // Passes p0, the clicked row, through, because the activity's handler switches on
                // its id to decide which flag to flip.
                target.onViewClicked(p0);
            }
        });
        target.img_pro2 = (ImageView) finder.findRequiredView(source, R.id.img_pro2, "field 'img_pro2'");
        view = finder.findRequiredView(source, R.id.layout_pro2, "field 'layoutPro2' and method 'onViewClicked'");
        target.layoutPro2 = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_content1 = (TextView) finder.findRequiredView(source, R.id.txt_content1, "field 'txt_content1'");
        target.txt_content2 = (TextView) finder.findRequiredView(source, R.id.txt_content2, "field 'txt_content2'");
    }

    /**
     * Nulls every field that inject set, so the activity holds no view references. The click
     * listeners stay attached to the views themselves.
     */
    public static void reset(com.rallavan.medicinal.activity.login.FirstProtocolActivity target) {
        target.myToolBar = null;
        target.btn_confirm = null;
        target.img_pro1 = null;
        target.layoutPro1 = null;
        target.img_pro2 = null;
        target.layoutPro2 = null;
        target.txt_content1 = null;
        target.txt_content2 = null;
    }
}
