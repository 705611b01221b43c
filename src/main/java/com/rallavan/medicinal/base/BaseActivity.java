/*
 * Base for the app's screens: a subclass names its layout through getLayoutId, and onCreate
 * registers the activity with AppManager, replaces the content area with a vertical wrapper,
 * inflates that layout into it and binds views with ButterKnife. Each lifecycle callback pushes
 * the matching LifecycleEvent into lifecycleSubject after the platform call, so subscribers follow
 * the activity's state. One loading dialog is kept and reused across show calls, and any system
 * font scale is reset to default.
 */
package com.rallavan.medicinal.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.dialog.LoadingDialog;

import app.net.LifecycleEvent;
import rx.subjects.PublishSubject;
import app.image.transform.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    private LinearLayout contentLayout;
    /**
     * A PublishSubject delivers only events emitted after a subscription, so a subscriber added in
     * onResume never sees CREATE or START.
     */
    protected PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();
    /**
     * Kept after dismissal, so showLoadingDialog can show the same dialog again when the text
     * matches.
     */
    private LoadingDialog loadingDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Empties android.R.id.content and puts a vertical LinearLayout there for onCreate to inflate
     * into; on Lollipop and later content is drawn behind a transparent status bar, on KitKat the
     * translucent-status flag is added, and below KitKat nothing changes.
     */
    private void setupContentLayout() {
        ViewGroup contentContainer = findViewById(android.R.id.content);
        contentContainer.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(contentLayout);
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any font scale other than 1.0 makes the whole configuration reset to defaults, so text
        // keeps its designed size whatever the system setting; at 1.0 the resources are returned
        // untouched.
        if (configuration.fontScale != 1.0F) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected void setStatusBarDark(boolean dark) {
        // Tries two vendor-specific helpers in turn, the second only when the first returns false,
        // and uses the generic helper only when both return false.
        if ((BasicHelper.setMeizuStatusBarDarkIcon(this, dark)) || (BasicHelper.setMiuiStatusBarDarkMode(this, dark))) {

        } else {
            BasicHelper.setStatusBarDarkIcon(this, this, dark);
        }
    }

    protected void showLoading() {
        showLoadingDialog(getString(R.string.loading), false);
    }

    protected void showLoadingDialog(String text, boolean cancelable) {
        // A dialog made for another text is replaced, so the text asked for is the one shown.
        if (loadingDialog == null || !text.equals(loadingDialog.getArguments().getString("text"))) {
            dismissLoadingDialog();
            loadingDialog = LoadingDialog.newInstance(text, cancelable);
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    protected void showRecognizingDialog() {
        showLoadingDialog("正在识别中...", false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // getResources resets the resources' configuration; the configuration handed to super is
        // still the one received.
        if (configuration.fontScale != 1.0F)
            getResources();
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        AppManager.getInstance().addActivity(this);
        // 全面屏适配
        setupContentLayout();
        // With attachToRoot true, inflate returns contentLayout itself, so setContentView installs
        // the wrapper that holds the inflated layout.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        setContentView(view);
        // Must follow setContentView so the views ButterKnife binds already exist.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal happens after super.onDestroy and DESTROY is emitted last, so subscribers see it
        // once the activity has left AppManager.
        AppManager.getInstance().removeActivity(this);
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifecycleEvent.STOP);
    }
}
