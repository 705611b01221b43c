/*
 * Binds HistoryActivity's toolbar, list and empty-state views: inject looks each one up by id
 * through the ButterKnife finder and assigns it to its field, and reset nulls the same three
 * fields.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.widget.MyToolBar;

public class HistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HistoryActivity target, Object source) {
        // Each lookup is required, so a layout without the id makes inject fail instead of leaving
        // a null field.
        target.myToolBar = (MyToolBar) finder.findRequiredView(source, R.id.myToolBar_history, "field 'myToolBar'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    }

    public static void reset(HistoryActivity target) {
        target.myToolBar = null;
        target.recyclerView = null;
        target.layout_no_data = null;
    }
}
