/*
 * Builds an HTTP request URL from a base string plus URL-encoded query pairs, sends a request with
 * an optional byte body, and reports the outcome through a single callback. A caller constructs
 * the object, then calls doPost, which stores the receiver in a field, encodes the body as UTF-8
 * and hands it to runInThread. runInThread moves the blocking call off the main looper when
 * needed. sendNetworkRequest then opens the connection, writes the body, reads the reply line by
 * line and calls doCallback exactly once per request on every path, including exceptions. That
 * callback runs on whichever thread did the network work.
 */
package com.baidu.soleagencysdk.network;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * 网络连接管理类
 *
 */
public class NetworkConnection {
    
    /**
     * Gets the result of one request: success is true only for an HTTP 200 reply whose body was
     * read; otherwise recvString is null.
     */
    public interface ConnectionDataReceiver {
        /**
         * 数据获取完成回调
         * @param success 获取是否成功
         * @param recvString 获取的字符串
         */
        void connectionDidFinish(boolean success, String recvString);
    }
    
    /**
     * Hook applied to the connection after the default timeouts and method are set and before the
     * body is written, so it can add headers or override those defaults.
     */
    public interface ConnectionCustomize {
        /**
         * 修改默认URL连接属性
         * @param connection 原URL连接
         */
        void configureConnection(HttpURLConnection connection);
    }
    
    private String urlString = "";
    
    /**
     * Shared by every request on this instance; each doPost replaces it, so the most recent
     * receiver gets the callbacks.
     */
    private ConnectionDataReceiver dataReceiver;
    private ConnectionCustomize connectionCustomizer;
    /**
     * 构造方法
     * @param urlString 字符串
     * @param queryKeyValues 附加的键值
     */
    public NetworkConnection(String urlString, HashMap<String, String> queryKeyValues) {
        // The query is baked into the URL once here, so every request from this instance goes to
        // the same address.
        this.urlString = generateFullUrl(urlString, queryKeyValues);
    }
    
    public NetworkConnection(String urlString) {
        this(urlString, null);
    }
    
    private String generateFullUrl(String urlString, HashMap<String, String> queryKeyValues) {
        // 附加带参数可以均在末尾连接
        if (queryKeyValues == null) {
            return urlString;
        }
        
        String fullString = urlString;
        // Uses "&" when the base already has a query string, so the new pairs extend it instead of
        // starting a second one.
        if (fullString.indexOf('?') == -1) {
            fullString = fullString + "?";
        } else {
            fullString = fullString + "&";
        }
        
        try {
            Set<String> keys = queryKeyValues.keySet();
            for (String key : keys) {
                String value = queryKeyValues.get(key);
                fullString = fullString + key + "=" + URLEncoder.encode(value, "utf-8") + "&";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        fullString = fullString.substring(0, fullString.length() - 1);
        return fullString;
    }
    
    /**
     * 请求方法
     * @param params 带post属性的参数
     * @param dataReceiver 回调
     */
    public void doPost(HashMap<String, Object> params, ConnectionDataReceiver dataReceiver) {
        // The map is serialized as a JSON object, so the body sent is that object's text, e.g.
        // {"list":[...]}.
        JSONObject json = new JSONObject(params);
        doPost(json.toString(), dataReceiver);
    }
    
    /**
     * 请求方法
     * @param postBody post发送的Body字符串
     * @param dataReceiver 回调
     */
    public void doPost(String postBody, ConnectionDataReceiver dataReceiver) {
        this.dataReceiver = dataReceiver;
        byte[] paramsBytes = null;
        try {
            // If encoding fails, the bytes stay null, and setPostData then sends no body.
            paramsBytes = postBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        runInThread("POST", paramsBytes);
    }
    
    /**
     * 线程管理方法
     * @param method 请求方法，如POST，GET
     * @param postParams post数据内容
     */
    public void runInThread(final String method, final byte[] postParams) {
        // 不能在main_loop下请求网络
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread connThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendNetworkRequest(method, postParams);
                }
            });
            connThread.start();
        } else {
            // 当前在子线程中，直接执行,避免多次连续创建线程
            sendNetworkRequest(method, postParams);
        }
    }
    
    /**
     * 从系统网络获取数据
     * @param method 请求方法，如POST，GET
     * @param postParams post数据内容
     */
    public void sendNetworkRequest(final String method, final byte[] postParams) {
        
        boolean finished = false;
        String result = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both connect and read wait up to 25 seconds; a timeout throws and ends in the
            // failure callback below.
            connection.setConnectTimeout(25 * 1000);
            connection.setReadTimeout(25 * 1000);
            // 设置是向外界http出入数据
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // 将缓存设置为否，如果设置为true，对于http缓存则不进行
            connection.setUseCaches(false);
            connection.setRequestMethod(method);
            
            if (connectionCustomizer != null) {
                connectionCustomizer.configureConnection(connection);
            }
            setPostData(postParams, connection);
            
            if (connection.getResponseCode() != 200) {
                // Any status other than 200 reports failure with a null string, without reading
                // the body.
                doCallback(finished, result);
                return;
            }
            
            result = readData(connection);
            // readData returns null when reading throws, so a 200 reply can still be reported as a
            // failure.
            finished = (result != null);
            doCallback(finished, result);
        } catch (Exception e) {
            e.printStackTrace();
            doCallback(false, null);
        }
    }
    
    private void setPostData(final byte[] postParams, HttpURLConnection connection) {
        // POST写入参数
        if (postParams == null) {
            return; // 无数据，直接返回
        }
        OutputStream paramsStream = null;
        try {
            // Content-Length must be set before getOutputStream, because opening the output stream
            // connects and headers can no longer change.
            connection.setRequestProperty("Content-Length", String.valueOf(postParams.length));
            paramsStream = connection.getOutputStream();
            paramsStream.write(postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeStream(paramsStream);
    }
    
    private String readData(HttpURLConnection connection) {
        BufferedReader loadedStream = null;
        InputStream resultStream = null;
        InputStreamReader resultStreamReader = null;
        String result = null;
        try {
            StringBuilder builder = new StringBuilder();
            resultStream = connection.getInputStream();
            resultStreamReader = new InputStreamReader(resultStream, "utf-8");
            loadedStream = new BufferedReader(resultStreamReader);
            
            String recvString = "";
            // readLine strips line terminators, so a multi-line reply arrives as one string with
            // the lines joined directly.
            while ((recvString = loadedStream.readLine()) != null) {
                builder.append(recvString);
            }
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed from outermost reader to innermost stream; each close is null-checked, so a
        // failure partway through construction still releases what was opened.
        closeStream(loadedStream);
        closeStream(resultStreamReader);
        closeStream(resultStream);
        return result;
    }
    
    private void doCallback(boolean result, String data) {
        if (dataReceiver != null) {
            dataReceiver.connectionDidFinish(result, data);
        }
    }
    
    private void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
