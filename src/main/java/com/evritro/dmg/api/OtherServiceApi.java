/*
 * Declares form-encoded POST calls under the base URL. Each one sends its map as form fields and
 * returns the raw body as an Observable, leaving JSON parsing to the caller.
 */
package com.evritro.dmg.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Calls that need no user: config, notices, the float icon, picture codes and the newest version.
 */
public interface OtherServiceApi {

    /**
     * As with every method here, nothing is sent until the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("other/config")
    Observable<ResponseBody> getConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("other/floatIconInfo")
    Observable<ResponseBody> getFloatIconInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("other/notices")
    Observable<ResponseBody> getNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("other/pictureCode")
    Observable<ResponseBody> getPictureCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("other/version")
    Observable<ResponseBody> getVersion(@FieldMap Map<String, String> params);
}
