package com.rallavan.medicinal.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Keeps a screen's top bar clear of the transparent status bar that BaseActivity sets up.
 */
public class StatusBarHelper {

    /**
     * Pads the top of the view with the status bar's height.
     */
    public static void setStatusBar(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        Resources resources = activity.getResources();
        int height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
