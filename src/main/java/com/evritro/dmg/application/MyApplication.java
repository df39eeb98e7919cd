package com.evritro.dmg.application;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient every presenter shares and the WeChat open id kept after a login that
 * found no bound phone (code 112).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private OkHttpClient okHttpClient;
    private String openId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
