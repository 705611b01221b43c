/*
 * Binds the search screen's views into the SearchLaYeActivity fields and sends clicks on the back
 * icon and the search text to its onViewClicked. Every lookup uses findRequiredView, so the
 * inflated layout must contain each listed id. reset clears only the three field references, and
 * the click listeners set by inject stay on their views.
 */
package com.rallavan.medicinal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class SearchLaYeActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final SearchLaYeActivity target, Object source) {
		target.edt_search = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
		target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.layout_no_data = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
		View view;
		// Back and search share one handler, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
						android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.txt_search, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
						android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
	}

	public static void reset(SearchLaYeActivity target) {
		target.edt_search = null;
		target.recyclerView = null;
		target.layout_no_data = null;
	}
}
