/*
 * check sends the installed version code to the server. It builds a fresh Retrofit on each call
 * around the app's shared OkHttpClient, runs the request on an IO thread and handles the reply on
 * the main thread. onNext reads the raw body, takes its data object and compares its versionCode
 * with the installed one. Only a higher number leads to showUpdate, which builds the dialog on the
 * stored context.
 */
package com.evritro.dmg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.dmg.api.OtherServiceApi;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.base.RXCallBack;
import com.evritro.dmg.entity.request.ConfigRequest;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the newest version; when it is newer than this one, a dialog offers it and
 * its confirm opens the download link.
 */
public class UpdateApkUtil {
    /**
     * The dialog is built on this context, and the finishing check applies only when it is an
     * Activity.
     */
    private final Context context;

    public UpdateApkUtil(Context context) {
        this.context = context;
    }

    public void check() {
        ConfigRequest request = new ConfigRequest();
        request.setV(AppUtils.getVersionCode(context));
        // The fastjson round trip turns the request's fields into a map of strings, which
        // getVersion sends as its parameters.
        new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getVersion(JSONObject.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // A reply without "data" gives null and no dialog. getIntValue returns
                            // 0 for a missing versionCode, so with an installed version of 0 the
                            // check 0 > 0 fails and nothing is offered.
                            JSONObject data = JSON.parseObject(body.string()).getJSONObject("data");
                            if (data != null && data.getIntValue("versionCode") > AppUtils.getVersionCode(context)) {
                                showUpdate(data.getString("versionName"), data.getString("content"), data.getString("url"));
                            }
                        } catch (Exception e) {
                            // Any read or parse failure is only logged, and no dialog appears.
                            Log.i("dbg", "check version: " + e);
                        }
                    }
                });
    }

    private void showUpdate(String versionName, String content, final String url) {
        // A reply that arrives after the activity has started finishing shows no dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The confirm button passes the url to openLink, which shows a toast when no app can open
        // it.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setPositiveButton("立即更新", (dialog, which) -> AppUtils.openLink(context, url))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
