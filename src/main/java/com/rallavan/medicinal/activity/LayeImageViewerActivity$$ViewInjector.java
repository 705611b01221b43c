/*
 * Binds LayeImageViewerActivity's views by id through the ButterKnife finder: the pager and
 * counter, six text fields for specimen details, and five layouts that wrap the optional details.
 * Each lookup is required, so the layout must contain every id or inject fails. reset nulls the
 * same thirteen fields.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class LayeImageViewerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LayeImageViewerActivity target, Object source) {
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.txt_count = (TextView) finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
        // The activity always fills txt_name, while each of the other five detail texts may be
        // hidden.
        target.txt_name = (TextView) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_scientific_name = (TextView) finder.findRequiredView(source, R.id.txt_scientific_name, "field 'txt_scientific_name'");
        target.txt_num = (TextView) finder.findRequiredView(source, R.id.txt_num, "field 'txt_num'");
        target.txt_address = (TextView) finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
        target.txt_date = (TextView) finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
        target.txt_msg = (TextView) finder.findRequiredView(source, R.id.txt_msg, "field 'txt_msg'");
        // These five layouts are the containers the activity hides when the matching detail text
        // is empty. txt_name has no such container.
        target.layout_scientific_name = (LinearLayout) finder.findRequiredView(source, R.id.layout_scientific_name, "field 'layout_scientific_name'");
        target.layout_num = (LinearLayout) finder.findRequiredView(source, R.id.layout_num, "field 'layout_num'");
        target.layout_address = (LinearLayout) finder.findRequiredView(source, R.id.layout_address, "field 'layout_address'");
        target.layout_date = (LinearLayout) finder.findRequiredView(source, R.id.layout_date, "field 'layout_date'");
        target.layout_msg = (LinearLayout) finder.findRequiredView(source, R.id.layout_msg, "field 'layout_msg'");
    }

    public static void reset(LayeImageViewerActivity target) {
        target.viewPager = null;
        target.txt_count = null;
        target.txt_name = null;
        target.txt_scientific_name = null;
        target.txt_num = null;
        target.txt_address = null;
        target.txt_date = null;
        target.txt_msg = null;
        target.layout_scientific_name = null;
        target.layout_num = null;
        target.layout_address = null;
        target.layout_date = null;
        target.layout_msg = null;
    }
}
