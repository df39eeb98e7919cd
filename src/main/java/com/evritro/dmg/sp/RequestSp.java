/*
 * Keeps the token in a private SharedPreferences file; getToken returns null until setToken has
 * run.
 */
package com.evritro.dmg.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritro.dmg.application.MyApplication;

/**
 * Keeps the login token across starts of the app.
 */
public class RequestSp {
    private static final String NAME = "request";
    private static final String KEY_TOKEN = "token";

    /**
     * Looked up through MyApplication on each call, so it needs no Context argument.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        // apply writes to disk in the background, but getToken sees the new value at once.
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        return sp().getString(KEY_TOKEN, null);
    }
}
