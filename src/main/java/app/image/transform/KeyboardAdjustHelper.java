/*
 * Resizes a content view when the soft keyboard shows or hides. assistActivity registers a
 * global-layout listener on the view. The first layout records the view's original height. Each
 * later layout compares the window's visible height with the root view's height. When the hidden
 * part is more than a quarter of the screen, the view is shrunk to the visible part; otherwise its
 * original height is restored. The helper stays alive only through the listener it registers.
 */
package app.image.transform;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjustHelper {
    private int statusBarHeight;
    private int originalHeight;
    private boolean isFirstLayout = true;

    private View contentView;
    private int previousVisibleHeight;//旧视图高度
    private ViewGroup.LayoutParams layoutParams;

    private KeyboardAdjustHelper(Activity activity, int contentResourceId) {
        Resources resources = activity.getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.findViewById(contentResourceId);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLayout) {
                    originalHeight = contentView.getHeight();
                    isFirstLayout = false; //记录主窗口原始高度
                }
                adjustLayout();
            }
        });
        // The params object is kept and changed in place, so requestLayout picks up the new height
        // without a setLayoutParams call.
        layoutParams = contentView.getLayoutParams();
    }

    /**
     * 解决界面随着标题栏和软键盘出现而改变而顶起输入框的问题
     */
    public static void assistActivity(Activity activity, int contentResourceId) {
        new KeyboardAdjustHelper(activity, contentResourceId);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void adjustLayout() {
        int currentVisibleHeight = getVisibleHeight();
        // An unchanged visible height causes no relayout, so the layout pass started by
        // requestLayout does not repeat the adjustment.
        if (currentVisibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDifference = screenHeight - currentVisibleHeight;//计算键盘高度
            // E.g. a 1920 px root with a 1100 px visible frame gives 820, which is above 480, so
            // the keyboard counts as shown.
            if (heightDifference > (screenHeight / 4)) {
                // 键盘出现，减少布局高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //19 就是4.4
                    layoutParams.height = screenHeight - heightDifference + statusBarHeight;
                } else {
                    layoutParams.height = screenHeight - heightDifference;
                }
            } else {
                // 键盘隐藏
                layoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }
}
