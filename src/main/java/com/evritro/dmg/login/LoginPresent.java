/*
 * Turns a login body, given as the JSON of a request bean, into form fields and posts it on an IO
 * thread. The parsed LoginResult is delivered to the attached view on the main thread. Each
 * subscription is added to the base presenter, so detachView cancels it.
 */
package com.evritro.dmg.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.dmg.api.QxzServiceApi;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BasePresent;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.base.RXCallBack;
import com.evritro.dmg.entity.result.LoginResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the login screens: both logins answer through showLoginResult.
 */
public class LoginPresent extends BasePresent<ILoginView> {

    void loginByWechat(String body) {
        // For example, a body of {"code":"c","inviter":"i"} becomes the form fields code=c and
        // inviter=i.
        login(api().loginByWechat(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {})));
    }

    void loginByPhone(String body) {
        login(api().loginByPhone(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {})));
    }

    private QxzServiceApi api() {
        // A Retrofit instance is built per call from Constant.Base_Url as it is at that moment,
        // over the shared client. With no converter added, the built-in one supplies the raw
        // ResponseBody the API declares.
        return new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);
    }

    private void login(Observable<ResponseBody> call) {
        // This call is unguarded, so a view must be attached before loginByWechat or loginByPhone
        // runs.
        getView().showLoadingView();
        addSubscription(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        // Every callback returns early once detachView has run, so nothing touches
                        // a destroyed screen.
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
                        super.onError(e);
                        // onCompleted never follows onError, so showError is what hides the
                        // loading dialog on failure.
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // The reply carries the token, so only a marker is logged.
                            String s = responseBody.string();
                            Log.i("gao", "login onNext");
                            getView().showLoginResult(JSON.parseObject(s, LoginResult.class));
                        } catch (Exception e) {
                            // Covers a failed body read and unparseable JSON; the view gets the
                            // same error as a network failure.
                            Log.i("gao", "login onNext Exception:" + e.toString());
                            getView().showError();
                        }
                    }
                }));
    }
}
