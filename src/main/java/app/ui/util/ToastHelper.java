/*
 * Shows short toasts, from either a string or a string resource id, through one instance that is
 * created when the class loads.
 */
package app.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Used through the single instance, ToastHelper.INSTANCE.
 */
public class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToastResId(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
