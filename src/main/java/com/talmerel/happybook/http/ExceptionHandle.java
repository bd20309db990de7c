/*
 * Turns any error from a network call into a ResponeThrowable carrying a numeric code and a
 * Chinese message for display. handleException tests the throwable against known types in order
 * and falls back to UNKNOWN. HTTP errors keep their status as the code, and ApiException keeps its
 * own code, message and data. Transport and parsing failures get the ERROR codes.
 */
package com.talmerel.happybook.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * 异常处理
 */
public class ExceptionHandle {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Codes start at 1000, outside the HTTP status range, so callers can tell local failures from
     * server statuses in the same code field.
     */
    class ERROR {
        //未知错误
        public static final int UNKNOWN = 1000;
        //解析错误
        public static final int PARSE_ERROR = 1001;
        //网络错误
        public static final int NETWORD_ERROR = 1002;

        //证书出错
        public static final int SSL_ERROR = 1005;

        //连接超时
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * 转换异常
     *
     */
    public static ResponeThrowable handleException(Throwable e, String url) {
        // In every branch except HTTP, the url argument becomes the exception's getMessage() text,
        // while the public message field holds the display text.
        ResponeThrowable ex;
        if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR, url);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The detail text holds the request URL and status, e.g. a 404 gives code 404 with
            // that URL in getMessage().
            String str = String.format("服务器错误\nurl:%s\ncode:%s",
                    httpException.response().raw().request().url().toString(), httpException.code());
            ex = new ResponeThrowable(e, httpException.code(), str);
            ex.message = "服务器连接失败，请稍后重试";
        } else if (e instanceof ApiException) {
            ApiException resultException = (ApiException) e;
            ex = new ResponeThrowable(resultException, resultException.getCode(), url);
            ex.message = resultException.getMessage();
            // data is carried over only from ApiException; every other branch leaves it null.
            ex.data = resultException.data;

        } else if (e instanceof JSONException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR, url);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR, url);
            ex.message = "连接失败";

        } else if (e instanceof SSLHandshakeException) {//SSL证书验证失败
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR, url);
            ex.message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR, url);
            ex.message = "连接超时";
        } else if (e instanceof TimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR, url);
            ex.message = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR, url);
            ex.message = "连接超时";
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN, url);
            ex.message = "未知错误";
        }
        return ex;
    }


    /**
     * The public message field is separate from Throwable's message, which the three-argument
     * constructor sets from msg.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;
        public String data;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        public ResponeThrowable(Throwable throwable, int code, String msg) {
            super(msg, throwable);
            this.code = code;
        }
    }
}
