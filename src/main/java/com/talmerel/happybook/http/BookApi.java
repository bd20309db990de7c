/*
 * Retrofit service in which every call takes a full or relative URL through @Url, overriding the
 * base URL, and emits the parsed HttpResult as an RxJava Observable. GET calls send a map as query
 * parameters. POST calls send form fields, optionally with query parameters, and uploads sends
 * multipart text parts plus file parts.
 */
package com.talmerel.happybook.http;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * getRequest parses into HttpResult of a fastjson JSONObject while the others use String; maps
 * marked encoded=true are sent without further URL-encoding, so callers must encode those values
 * themselves.
 */
public interface BookApi {

    //获取
    @GET
    Observable<HttpResult<JSONObject>> getRequest(@Url String url, @QueryMap Map<String, String> params);
    //获取
    @GET
    Observable<HttpResult<String>> getRequest2(@Url String url, @QueryMap(encoded = true) Map<String, String> params);
    //post
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postRequest(@Url String url, @FieldMap Map<String, String> params);
    //post
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postRequestWithQuery(@Url String url,
                                                        @QueryMap(encoded = true) Map<String, String> params,
                                                        @FieldMap Map<String, String> forms);
    //uploads
    @Multipart
    @POST
    Observable<HttpResult<String>> uploads(@Url String url,
                                           @PartMap Map<String, RequestBody> maps,
                                           @Part List<MultipartBody.Part> files);

}
