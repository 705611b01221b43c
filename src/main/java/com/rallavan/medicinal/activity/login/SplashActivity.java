/*
 * Splash screen that shows activity_splash in full screen and, after 2500 ms, replaces itself with
 * the first-run protocol screen or the login screen. The choice is made once in onCreate from the
 * "isFirst" preference, read with a default of 0, so a device with no stored value counts as a
 * first run.
 */
package com.rallavan.medicinal.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.PreferenceHelper;

public class SplashActivity extends BaseActivity {

    private Handler handler=BasicHelper.getHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void navigateAfterSplash(){
        // Example: a stored 1 leads to LoginActivity after the delay, while a missing or 0 value
        // leads to FirstProtocolActivity. Each runnable finishes the splash after starting the
        // next screen, so back does not return to it.
        int isFirst=(int) PreferenceHelper.getPreference("isFirst",0);
        if(isFirst==0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent(SplashActivity.this, FirstProtocolActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2500);
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        navigateAfterSplash();
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay (back) cancels the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
