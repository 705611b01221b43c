/*
 * Binds ImageViewerActivity's pager and counter text by id through the ButterKnife finder; inject
 * fails if either is missing. reset nulls both fields again.
 */
package com.rallavan.medicinal.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;

public class ImageViewerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ImageViewerActivity target, Object source) {
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.txt_count = (TextView) finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    }

    public static void reset(ImageViewerActivity target) {
        target.viewPager = null;
        target.txt_count = null;
    }
}
