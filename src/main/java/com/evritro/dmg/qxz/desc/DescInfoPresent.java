/*
 * Fetches the record details for IDescInfoView from the server with Retrofit and RxJava.
 * getDescInfo shows a loading view, sends the parameters, and on the main thread parses the body
 * into a DescInfoResult for showDescInfo. Each callback first checks that a view is still
 * attached. Read or parse failures and network errors call showError.
 */
package com.evritro.dmg.qxz.desc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.dmg.api.QxzServiceApi;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BasePresent;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.base.RXCallBack;
import com.evritro.dmg.entity.result.DescInfoResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DescInfoPresent extends BasePresent<IDescInfoView> {
    /**
     * params must be a JSON object string; it is parsed into a String to String map for the API
     * call. A view must be attached, since getView is used here without a null check.
     */
    void getDescInfo(String params) {
        getView().showLoadingView();
        // A new Retrofit instance is built on every call, using the application's shared OkHttp
        // client.
        Retrofit mRetrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        QxzServiceApi mApi = mRetrofit.create(QxzServiceApi.class);
        addSubscription(mApi.getDescInfo(JSONObject.parseObject(params,
                new TypeReference<Map<String, String>>() {
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The view may be detached before the response arrives, so every callback
                        // returns early when it is null.
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The base callback's own error handling runs before the view is told; in
                        // RxJava onCompleted does not follow onError, so dismissLoadingView is not
                        // called on this path.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // The whole body is read into one string; a ResponseBody can be read
                            // only once, so the same string is logged and then parsed.
                            String result = body.string();
                            Log.i("dev", "desc info detail: " + result);
                            DescInfoResult mResult = JSON.parseObject(result, DescInfoResult.class);
                            getView().showDescInfo(mResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("dev", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
