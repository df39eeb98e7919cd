/*
 * Sends the requests of the phone-binding flow (SMS code, picture code and three binding variants)
 * to the server and hands each parsed reply to the attached IBindPhoneView. Every method follows
 * the same path: show the loading view, parse the JSON body string into a Map<String, String>,
 * build a Retrofit client on Constant.Base_Url with the application's OkHttpClient, run the call
 * on the io scheduler and observe it on the main thread. Each subscription is passed to
 * addSubscription from BasePresent. A view must be attached when a method is called, since its
 * first line uses getView() unchecked, while every callback copes with a detached view.
 */
package com.evritro.dmg.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.dmg.api.OtherServiceApi;
import com.evritro.dmg.api.QxzServiceApi;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BasePresent;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.base.RXCallBack;
import com.evritro.dmg.entity.result.BaseResult;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.entity.result.PictureCodeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhonePresent extends BasePresent<IBindPhoneView> {

    /**
     * Requests the SMS code. A body that is not a JSON object makes fastjson throw while the
     * request is being built, before any subscription exists, so the exception reaches the caller
     * with the loading view already shown.
     */
    void getSmsIdentify(String body) {
        getView().showLoadingView();
        // Only the RxJava call adapter is added and no converter, which is why the call yields a
        // raw ResponseBody that onNext parses by hand; a new Retrofit instance is built on every
        // call.
        Observable<ResponseBody> observable =  new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .sendWechatSms(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new RXCallBack<ResponseBody>() {

            // The loading view is dismissed only on normal completion; the error path shows an
            // error instead and does not dismiss it here.
            @Override
            public void onCompleted() {
                // A null view means the screen detached before the reply arrived; every callback
                // returns early in that case.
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
                // RXCallBack's shared error handling runs first, then the view is told.
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once.
                    String s = responseBody.string();
                    Log.i("gao", "onNext :" + s);
                    // A body that is not valid JSON, or an I/O failure while reading, lands in the
                    // catch and shows an error, yet the stream still completes normally, so
                    // onCompleted still dismisses the loading view.
                    BaseResult result = JSON.parseObject(s, BaseResult.class);
                    getView().showSmsIdentifyResult(result);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }

        }));
    }

    /**
     * Requests a picture code through OtherServiceApi, the only method here that does not use
     * QxzServiceApi; otherwise the flow matches getSmsIdentify, with the reply parsed as
     * PictureCodeResult.
     */
    void getPictureCode(String body) {
        getView().showLoadingView();
        Observable<ResponseBody> observable =  new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getPictureCode(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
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
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String s = responseBody.string();
                    Log.i("gao", "picture onNext :" + s);
                    PictureCodeResult result = JSON.parseObject(s, PictureCodeResult.class);
                    getView().showPictureCodeResult(result);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }

        }));
    }


    /**
     * 绑定现有手机
     */
    void bind(String body) {
        // Binds through bindWechatPhone and parses the reply as LoginResult.
        getView().showLoadingView();
        Observable<ResponseBody> observable =  new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .bindWechatPhone(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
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
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String s = responseBody.string();
                    // The response carries the login token, so its body is not logged
                    Log.i("gao", "bind onNext");
                    LoginResult loginResult = JSON.parseObject(s, LoginResult.class);
                    // showBindResult takes a BaseResult, so LoginResult must be a subtype of it,
                    // and the view receives the result typed as the base class.
                    getView().showBindResult(loginResult);
                } catch (Exception e) {
                    Log.i("gao", "bind onNext Exception:" + e.toString());
                    getView().showError();
                }
            }

        }));
    }

    /**
     * 绑定现有手机
     */
    void bindV2(String body) {
        // Same flow as bind, but through bindWechatPhoneV2, and the typed LoginResult goes to
        // showBindV2Result.
        getView().showLoadingView();
        Observable<ResponseBody> observable =  new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .bindWechatPhoneV2(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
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
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String s = responseBody.string();
                    Log.i("gao", "bind onNextV2");
                    LoginResult loginResult = JSON.parseObject(s, LoginResult.class);
                    getView().showBindV2Result(loginResult);
                } catch (Exception e) {
                    Log.i("gao", "bind onNext Exception:" + e.toString());
                    getView().showError();
                }
            }

        }));
    }

    /**
     * 绑定现有手机 V3
     */
    void bindV3(String body) {
        // Same flow again, through bindWechatPhoneV3.
        getView().showLoadingView();
        Observable<ResponseBody> observable =  new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class)
                .bindWechatPhoneV3(JSONObject.parseObject(body, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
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
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String s = responseBody.string();
                    Log.i("gao", "bind onNextV3");
                    LoginResult loginResult = JSON.parseObject(s, LoginResult.class);
                    // Reported through showBindV2Result, the callback bindV2 also uses, because
                    // IBindPhoneView declares no V3 callback; the view cannot tell which request
                    // produced the result.
                    getView().showBindV2Result(loginResult);
                } catch (Exception e) {
                    Log.i("gao", "bind onNext Exception:" + e.toString());
                    getView().showError();
                }
            }

        }));
    }
}
