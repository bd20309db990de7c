/*
 * Uploads action-log records to a fixed endpoint and turns the server's JSON reply into an error
 * code, a message and a count. sendLog takes at most the first 20 entries of the given array and
 * posts them as {"list": [...]} through NetworkConnection. When the request finishes, the
 * anonymous receiver parses error_no, err_msg and result.num and passes them to the caller's
 * callback.
 */
package com.baidu.soleagencysdk.network;

import com.baidu.soleagencysdk.util.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtocolAction {

    // 正式url
     private static final String baseUrl =
     "http://appthird.example/appthird/";

    /**
     * Endpoint path that receives the uploaded log batches.
     */
    private static final String sendLogUrl = baseUrl + "recalldata";

    public interface SendLogCallback {
        /**
         * errno is 0 only when the server said so. It is Integer.MAX_VALUE when the request
         * failed, the reply was not JSON, or error_no was missing. successNum stays 0 unless errno
         * is 0 and the reply has result.num.
         */
        void onSendFinish(int errno, String errmsg, int successNum);
    }

    /**
     * Upper bound on entries per request; with 35 entries queued, only indexes 0 to 19 are sent by
     * one call.
     */
    private static final int MaxCount = 20;

    public static void sendLog(JSONArray jsonlist, final SendLogCallback callback) {
        NetworkConnection connection = new NetworkConnection(sendLogUrl);
        JSONArray sendLogsList = new JSONArray();
        if (jsonlist.length() > MaxCount) {
            for (int i = 0; i < MaxCount; ++i) {
                try {
                    sendLogsList.put(jsonlist.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // At or under the limit, the caller's array object is sent as is rather than copied.
            sendLogsList = jsonlist;
        }
        // An empty list is still posted; only the log line is skipped.
        if (sendLogsList.length() != 0) {
            LogUtil.log("try to send log: " + LogUtil.descriptionFor(sendLogsList));
        }
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("list", sendLogsList);
        connection.doPost(param, new NetworkConnection.ConnectionDataReceiver() {

            @Override
            public void connectionDidFinish(boolean success, String recvString) {
                String errmsg = "";
                int successNum = 0;
                int errorno = Integer.MAX_VALUE;
                if (success) {
                    try {
                        JSONObject json = new JSONObject(recvString);
                        errorno = json.optInt("error_no", Integer.MAX_VALUE);
                        errmsg = json.optString("err_msg", "");
                        if (errorno == 0) {
                            JSONObject resultJson = json.optJSONObject("result");
                            if (resultJson != null) {
                                successNum = resultJson.optInt("num", 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onSendFinish(errorno, errmsg, successNum);
                }
            }
        });
    }
}
