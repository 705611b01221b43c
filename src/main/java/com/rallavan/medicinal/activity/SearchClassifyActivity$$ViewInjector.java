/*
 * Connects SearchClassifyActivity to its layout. inject finds the search field, result list and
 * no-data layout by id and assigns them to the activity. It also forwards taps on the back and
 * search views to onViewClicked. reset clears only the three view fields, so the listeners set
 * during inject remain on their views.
 */
package com.rallavan.medicinal.activity;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

/**
 * SearchClassifyActivity$$ViewInjector
 */
public class SearchClassifyActivity$$ViewInjector {

    /**
     * findRequiredView fails when an id is absent, and its text names the failing field or method.
     * Each cast expects the layout to declare that view type.
     */
    public static void inject(ButterKnife.Finder finder, final com.rallavan.medicinal.activity.SearchClassifyActivity target, Object source) {
        target.edt_search = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
        target.recyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.layout_no_data = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        finder.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(com.rallavan.medicinal.activity.SearchClassifyActivity target) {
        target.edt_search = null;
        target.recyclerView = null;
        target.layout_no_data = null;
    }
}
