/*
 * Binds the four view fields of LayeSecondListActivity. inject looks up each view in source by its
 * resource id through the ButterKnife finder and casts it to the field's type. reset sets the same
 * fields back to null, so the activity drops its view references.
 */
package com.rallavan.medicinal.activity;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class LayeSecondListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, com.rallavan.medicinal.activity.LayeSecondListActivity target, Object source)
    {
        android.view.View view;
        // The quoted text names the field in the error that findRequiredView raises when this id
        // is missing from the layout.
        view = finder.findRequiredView(source, R.id.myToolBar_laye, "field 'myToolBar'");
        target.myToolBar = (com.rallavan.medicinal.widget.MyToolBar) view;
        view = finder.findRequiredView(source, R.id.recyclerView_laye, "field 'recyclerView'");
        target.recyclerView = (android.support.v7.widget.RecyclerView) view;
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        target.layout_no_data = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = (android.support.v4.widget.SwipeRefreshLayout) view;
    }

    public static void reset(com.rallavan.medicinal.activity.LayeSecondListActivity target)
    {
        target.myToolBar = null;
        target.recyclerView = null;
        target.layout_no_data = null;
        target.srl = null;
    }
}
