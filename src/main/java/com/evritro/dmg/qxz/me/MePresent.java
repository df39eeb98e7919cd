/*
 * Presenter that runs four server requests and passes each result to the attached IMeView. Each
 * request method takes a JSON object string, parses it with fastjson into a string-to-string map
 * of request parameters, builds a Retrofit service on Constant.Base_Url using the application's
 * shared OkHttpClient, and registers the resulting Observable through addSubscription. Work runs
 * on the RxJava IO scheduler and results arrive on the Android main thread. There the body is read
 * as text, logged, parsed and passed to the view. getConfig also writes many server-supplied
 * settings into static fields of Constant.
 */
package com.evritro.dmg.qxz.me;

import android.text.TextUtils;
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
import com.evritro.dmg.entity.been.BlackAppBeen;
import com.evritro.dmg.entity.been.ServiceQQBeen;
import com.evritro.dmg.entity.result.FloatIconResult;
import com.evritro.dmg.entity.result.MainNotificationResult;
import com.evritro.dmg.entity.result.QxzUserResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view comes from BasePresent through getView(); only getUserInfo's callbacks check it for
 * null.
 */
public class MePresent extends BasePresent<IMeView>{

    /**
     * 获取用户信息
     */
    void getUserInfo(String rowData){
        // Shows the loading view before the request starts; onCompleted hides it once the stream
        // ends normally.
        getView().showLoadingView();
        // A new Retrofit instance and service proxy are built on every call; only the OkHttpClient
        // from MyApplication is shared between them.
        QxzServiceApi evritroService = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);


        // rowData must be JSON object text; invalid JSON makes parseObject throw on the calling
        // thread before anything is subscribed.
        addSubscription(evritroService.getUserInfo(JSONObject.parseObject(rowData, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io()) // 于IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){
                    @Override
                    public void onCompleted() {
                        // The view may have been detached while the request was running, so each
                        // callback returns early when getView() is null.
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Runs the shared RXCallBack error handling before the view shows its
                        // error state. In RxJava onError and onCompleted exclude each other, so
                        // after an error onCompleted does not run.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try{
                            // string() reads the whole body into memory and can be called only
                            // once, so the text is kept in resultStr for both logging and parsing.
                            String resultStr = result.string();
                            // Android's log drops text beyond a per-line size limit, so long
                            // bodies are split into entries of at most max chars. For example, a
                            // 9000-char body logs chars 0–3999, then 4000–7999, then 8000–8999.
                            int max = 4000;
                            if(resultStr.length() > max){
                                Log.i("dbg", "dfs user home: a" + resultStr.substring(0, max));
                                for(int start = max; start < resultStr.length(); start += max){
                                    Log.i("dbg", "dfs user home: b" + resultStr.substring(start, Math.min(start + max, resultStr.length())));
                                }
                            }else{
                                Log.i("dbg", "dfs user home: " + resultStr);
                            }

                            // A body that does not parse as QxzUserResult makes parseObject throw;
                            // the catch below then shows the error state and getUserInfo is not
                            // called.
                            QxzUserResult mEvritroResult = JSON.parseObject(resultStr, QxzUserResult.class);
                            getView().getUserInfo(mEvritroResult);
                        }catch (Exception e){
                            // Catches failures from reading the body, from parsing, and from the
                            // view's own getUserInfo handler alike.
                            getView().showError();
                            Log.i("dbg", "onNext Exception:" + e.toString());
                        }
                    }
                })
        );
    }

    /**
     * 获取配置
     * @param paramsStr
     */
    public void getConfig(String paramsStr) {
        // Built per call, like getUserInfo's service; this request shows no loading state.
        OtherServiceApi mCommonService = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        addSubscription(mCommonService.getConfig(JSONObject.parseObject(paramsStr, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io()) // 于IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does nothing and onError only delegates to RXCallBack, so a
                        // failed config request changes no Constant value.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try{
                            String result = data.string();

                            Log.i("dbg", "getConfig : " + result);
                            // Settings sit under the top-level "data" object; when it is absent jo
                            // is null and nothing is applied. Any exception in this block is
                            // caught below and ignored, so settings assigned before the failing
                            // line keep their new values.
                            JSONObject jo = JSON.parseObject(result).getJSONObject("data");
                            if(jo != null){
                                // getString returns null for a missing key, so each plain
                                // assignment below replaces the previous Constant value with null
                                // when the server leaves out that key.
                                Constant.WECHAT_OFFICIAL_ACCOUNT = jo.getString("wechat.official.account");

                                // getIntValue yields 0 when the key is missing.
                                int validCount = jo.getIntValue("valid.notice.count");

                                String serviceQQNumber = jo.getString("qq.number");
                                String serviceQQLink = jo.getString("qq.link");
                                String serviceQQTips = jo.getString("qq.tips");
                                String serviceQQKeyAndroid = jo.getString("qq.key.android");
                                // The QQ entry is replaced only when a non-empty number arrives;
                                // otherwise Constant.SERVICE_QQ keeps its earlier value. In a new
                                // entry, link, tips and key may still be null.
                                if(!TextUtils.isEmpty(serviceQQNumber)){
                                    ServiceQQBeen mServiceQQBeen = new ServiceQQBeen();
                                    mServiceQQBeen.setQqNumber(serviceQQNumber);
                                    mServiceQQBeen.setQqLink(serviceQQLink);
                                    mServiceQQBeen.setQqTips(serviceQQTips);
                                    mServiceQQBeen.setQqKeyAndroid(serviceQQKeyAndroid);

                                    Constant.SERVICE_QQ = mServiceQQBeen;
                                }


                                Constant.WITHDRAW_INPUT_TIP = jo.getString("withdraw.input.tip");
                                Constant.WITHDRAW_REMARK_TEXT = jo.getString("withdraw.remark.text");
                                Constant.WITHDRAW_REMARK_MORE = jo.getString("withdraw.remark.more");
                                Constant.EARN_SHARE_FROM_DESC = jo.getString("earn.share.from.desc");
                                Constant.EARN_SHARE_FROM_SUBDESC = jo.getString("earn.share.from.subdesc");
                                Constant.EARN_SHARE_TOTAL = jo.getString("earn.share.total");
                                Constant.SHARE_FOR_USER_PRICE_TEXT = jo.getString("share.for.user.price.text");
                                Constant.SHARE_FOR_USER_RATIO_TEXT = jo.getString("share.for.user.ratio.text");
                                Constant.DESC_INTRO = jo.getString("earn.by.desc.intro");

                                Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE = jo.getString("wechat.official.account.icon.url");
                                Constant.WEICHAT_APPID = jo.getString("wechat.appid");

                                // Flags like this one are stored as the raw strings the server
                                // sent, not parsed into booleans.
                                Constant.ENABLE_ALIPAY = jo.getString("enable.alipay");
                                Constant.SHARE_BUTTON_TEXT = jo.getString("article.share.button.text");


                                Constant.WITHDRAW_AMOUNT_LIST = jo.getString("withdraw.amount.list");


                                Constant.SHARE_TIP_LINE1 = jo.getString("android.share.tip.line1");
                                Constant.SHARE_TIP_LINE2 = jo.getString("android.share.tip.line2");

                                Constant.IS_SHOW_LOGIN_QQ = jo.getString("enable.login.qq");
                                Constant.CHANGE_LOGIN_APP_TIP =jo.getString("change.login.app.tip");

                                // This value is itself JSON array text, parsed into BlackAppBeen
                                // objects. As with SERVICE_QQ, the list is left unchanged when the
                                // key is missing or empty. A malformed array throws into the catch
                                // below, which skips every later assignment.
                                String blackAppJson = jo.getString("android.black.app");
                                if(!TextUtils.isEmpty(blackAppJson)){
                                    List<BlackAppBeen> blackAppBeens = JSON.parseArray(blackAppJson, BlackAppBeen.class);
                                    Log.i("dbg", "config: blackApp: " + JSON.toJSONString(blackAppBeens));
                                    Constant.BLACK_APP_LIST = blackAppBeens;
                                }

                                Constant.IMAGE_VALID_CODE_ENABLE = jo.getString("image.valid.code.enable");


                                String textValue = jo.getString("show.float.icon");

                                // Passes the raw show.float.icon string, which may be null, to the
                                // view; this runs only when data was present and every earlier
                                // step succeeded.
                                getView().showFloatIcon(textValue);
                            }
                        }catch (Exception e){

                        }


                    }
                })
        );
    }

    /**
     * 获取悬浮窗内容
     * @param paramsStr
     */
    void getFloatIconInfo(String paramsStr) {
        // Built the same way as the other requests; paramsStr must likewise be JSON object text.
        OtherServiceApi mCommonService = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        addSubscription(mCommonService.getFloatIconInfo(JSONObject.parseObject(paramsStr, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io()) // 于IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: RXCallBack's onError is not called and the view
                        // is not told.
                        Log.i("dbg", "getFloatIconInfo error: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try{
                            String result = data.string();

                            Log.i("dbg", "getFloatIconInfo : " + result);
                            // A parse failure or an exception from the view handler is caught and
                            // ignored, so the view receives nothing.
                            FloatIconResult mFloatIconResult = JSON.parseObject(result, FloatIconResult.class);
                            getView().showFloatIconInfoResult(mFloatIconResult);
                        }catch (Exception e){

                        }


                    }
                })
        );
    }


    /**
     * 个人中心轮播
     * @param paramsStr
     */
    void getNotification(String paramsStr){
        // Fetches notices and forwards the parsed MainNotificationResult to showNotificationView.
        OtherServiceApi mCommonService = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        addSubscription(mCommonService.getNotices(JSONObject.parseObject(paramsStr, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io()) // 于IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){

                    @Override
                    public void onCompleted() {

                    }

                    // Network errors are dropped without logging and without calling RXCallBack's
                    // handler.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            String result = data.string();
                            Log.i("dbg", "notification: " + result);
                            MainNotificationResult mMainNotificationResult = JSON.parseObject(result, MainNotificationResult.class);


                            getView().showNotificationView(mMainNotificationResult);
                        } catch (Exception e) {
                            // Read or parse failures are logged and the view is left as it was.
                            Log.i("dbg", "error: " + e.toString());
                        }
                    }
                })
        );
    }
}
