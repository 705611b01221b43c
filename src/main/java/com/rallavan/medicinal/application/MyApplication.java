package com.rallavan.medicinal.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.rallavan.medicinal.R;

import activity.ActivityStack;
import net.AppInterceptor;
import app.net.RetrofitClient;
import app.image.transform.PreferenceHelper;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.b(R.color.colorPrimary, R.color.text);//全局设置主题颜色
                layout.e(false);
                layout.a(true);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        if ((int) PreferenceHelper.getPreference("isFirst", 0) != 0) {
            ActivityStack.init();
        }
    }

    public RetrofitClient retrofit() {
        return new RetrofitClient.RetrofitClientBuilder()
                .setBaseUrl("http://203.0.113.10:8090/chm/")
                .setInterceptor(new AppInterceptor()).setLogging(false).setTimeout(60L).build2();
    }
}
