/*
 * OkHttp interceptor that adds shared fields and headers to POST requests before passing them on,
 * while other methods go through unchanged. Form bodies are rebuilt from their own fields, a
 * sex_type field and the subclass's getFormBodyParamMap entries. Multipart bodies are rebuilt with
 * those entries placed ahead of the original parts. Subclasses supply only that map.
 */
package com.talmerel.happybook.http;

import android.os.Build;

import com.vlibrary.util.AppUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共参数拦截器
 */

public abstract class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();

            if (body != null && body instanceof FormBody) { //application/x-www-form-urlencoded
                FormBody formBody = (FormBody) body;
                // Collected into a HashMap, so a repeated field name keeps only its last value and
                // the field order is not preserved.
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    map.put(formBody.name(i), formBody.value(i));
                }

                // A missing sex_type is filled from the stored preference, default 0; a caller
                // that sends "-1" gets the field removed instead.
                if (!map.containsKey("sex_type")) {
                    int fetch = SPUtils.getInstance(App.getContext()).getInt("youhus_prefer_sex_", 0);
                    map.put("sex_type", fetch + "");
                } else {
                    String sexType = map.get("sex_type");
                    if ("-1".equals(sexType)) {
                        map.remove("sex_type");
                    }
                }

                //添加和修改公共的请求参数
                Map<String, String> commentParams = getFormBodyParamMap();
                // The body is rebuilt only when common params exist; with null the original body
                // is sent and the sex_type change is lost. putAll lets common values override
                // request fields of the same name.
                if (commentParams != null) {
                    map.putAll(commentParams);
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : map.entrySet())
                        formBuilder.add(entry.getKey(), entry.getValue());

                    builder.method(request.method(), formBuilder.build());
                }
            } else if (body != null && body instanceof MultipartBody) {// multipart/form-data
                MultipartBody multipartBody = (MultipartBody) body;
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //添加公共参数
                Map<String, String> commentParams = getFormBodyParamMap();
                // Iterated without a null check, so a subclass must return a map for multipart
                // posts.
                for (Map.Entry<String, String> entry : commentParams.entrySet())
                    multiBuilder.addFormDataPart(entry.getKey(), entry.getValue());

                //添加原来的字段
                for (MultipartBody.Part part : multipartBody.parts())
                    multiBuilder.addPart(part);

                builder.post(multiBuilder.build());
            }

            //添加和修改公共的头字段
            builder.addHeader("system", "android");
            // addHeader appends, so a request that already carries one of these names ends up with
            // two values.
            builder.addHeader("version", "" + AppUtils.getAppVersionName(App.getContext()));
            builder.addHeader("brandname", Build.BRAND);
            builder.addHeader("modelname", Build.MODEL);

        }

        return chain.proceed(builder.build());
    }


    //=========================必须实现的方法,提供需要添加的字段=============================
    protected abstract Map<String, String> getFormBodyParamMap();


}
