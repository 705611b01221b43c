/*
 * Sets up process-wide state when the app starts: it publishes itself in a static field, registers
 * an image loader with Glide, installs a default pull-to-refresh header for SmartRefreshLayout and
 * starts an SDK only when a stored flag allows it. It also gives the server base address and
 * builds a configured RetrofitClient on request.
 */
package com.rallavan.medicinal.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.rallavan.medicinal.R;

import activity.SdkInitializer;
import net.AppInterceptor;
import app.net.RetrofitClient;
import app.image.transform.HttpStreamLoader;
import app.image.transform.PreferenceHelper;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it, so any read before the Application is created gets null.
     */
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Glide fetches its images through OkHttp.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new HttpStreamLoader.Factory(new OkHttpClient()));
        // The creator serves any SmartRefreshLayout without a header of its own, so each such
        // layout gets refresh on and load-more off here rather than in its own code.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.text);//全局设置主题颜色
                layout.setEnableLoadMore(false);
                layout.setEnableRefresh(true);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        // The init runs only when the stored isFirst value is non-zero; with nothing stored the
        // default 0 applies and the call is skipped.
        if ((int) PreferenceHelper.getPreference("isFirst", 0) != 0) {
            SdkInitializer.init();
        }
    }

    /**
     * The server's base address. The system property "medicinal.server" points the app at another
     * server, for example one on this machine; without it the address is the given one.
     */
    public static String serverUrl() {
        return System.getProperty("medicinal.server", "http://203.0.113.10:8090/chm/");
    }

    /**
     * Builds a new client on every call, with a timeout value of 60, logging off and
     * AppInterceptor attached; nothing is cached, so callers who want one shared client must keep
     * the returned object.
     */
    public RetrofitClient retrofit() {
        return new RetrofitClient.RetrofitClientBuilder()
                .setBaseUrl(serverUrl())
                .setInterceptor(new AppInterceptor()).setLogging(false).setTimeout(60L).build();
    }
}
