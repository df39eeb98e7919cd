/*
 * Declares the user-side form-encoded POST calls. Each takes a request bean flattened into a map
 * of form fields and returns the raw reply body as an Observable for the presenter to parse.
 */
package com.evritro.dmg.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The user's calls: sign-in, binding a phone, the user and the apprentices.
 */
public interface QxzServiceApi {

    /**
     * LoginPresent calls this and loginByPhone, then parses the body as a LoginResult.
     */
    @FormUrlEncoded
    @POST("qxz/loginByWechat")
    Observable<ResponseBody> loginByWechat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/loginByPhone")
    Observable<ResponseBody> loginByPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/sendWechatSms")
    Observable<ResponseBody> sendWechatSms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/bindWechatPhone")
    Observable<ResponseBody> bindWechatPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/bindWechatPhoneV2")
    Observable<ResponseBody> bindWechatPhoneV2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/bindWechatPhoneV3")
    Observable<ResponseBody> bindWechatPhoneV3(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/userInfo")
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/descInfo")
    Observable<ResponseBody> getDescInfo(@FieldMap Map<String, String> params);
}
