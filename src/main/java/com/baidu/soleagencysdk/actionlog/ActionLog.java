/*
 * Records user actions as string maps, appends them to a JSON array kept in a log file, and
 * uploads the queued records when Wi-Fi is available and no upload is running. submitLog builds a
 * record, appends and saves it, then tries to send. sendLog hands the whole array to
 * ProtocolAction, and its callback removes as many records from the head as were reported sent,
 * then tries again if any were sent. The static configure object is the shared in-memory copy of
 * the file, and isSending keeps uploads from overlapping.
 */
package com.baidu.soleagencysdk.actionlog;

import android.content.Context;

import com.baidu.android.bba.common.util.CommonParam;
import com.baidu.soleagencysdk.configure.ConfigureValue;
import com.baidu.soleagencysdk.network.ProtocolAction;
import com.baidu.soleagencysdk.util.ApplicationUtil;
import com.baidu.soleagencysdk.util.ConfigureUtil;
import com.baidu.soleagencysdk.util.DeviceUtil;
import com.baidu.soleagencysdk.util.JsonUtil;
import com.baidu.soleagencysdk.util.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLog
{
    /**
     * Created lazily by getActionConfigure; every append, trim and send goes through this one
     * instance, so they all see the same JSON.
     */
    private static ConfigureUtil configure = null;
    /**
     * Set true just before ProtocolAction.sendLog and cleared in its callback; shouldSendLog
     * refuses to send while it is set.
     */
    private static boolean isSending = false;
    private static final String logKey = "logList";

    public static void submitLog(int actionId)
    {
        submitLog(actionId, null);
    }

    public static void submitLog(int actionId, String actionTag)
    {
        appendLog(generateSingleLog(actionId, actionTag));
        tryToSendLog();
    }

    private static void tryToSendLog()
    {
        if (shouldSendLog())
        {
            sendLog();
        }
    }

    /**
     * Fields are added in order inside one try, so if a device lookup throws, the map keeps the
     * fields put before it and lacks the rest. datetime is in Unix seconds, e.g. 1500000000123 ms
     * becomes "1500000000"; actionTag may be null.
     */
    public static HashMap<String, String> generateSingleLog(int actionId, String actionTag)
    {
        Context context = ApplicationUtil.getApplicationContext();
        HashMap<String, String> log = new HashMap<String, String>();
        try
        {
            log.put("actionID", String.valueOf(actionId));
            log.put("actionTag", actionTag);
            log.put("appid", ConfigureValue.getAppId());
            log.put("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            log.put("mac", DeviceUtil.getMAC(context));
            log.put("cuid", CommonParam.getCUID(context));
            log.put("ver", DeviceUtil.getFirmwareVersion());
            log.put("screen", DeviceUtil.getScreenResolution(context, "x"));
            log.put("device", DeviceUtil.getPhoneType());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return log;
    }

    private static ConfigureUtil getActionConfigure()
    {
        if (null == configure)
        {
            configure = new ConfigureUtil(ConfigureValue.getActionLogFilePath());
        }

        return configure;
    }

    private static void appendLog(HashMap<String, String> newLog)
    {
        ConfigureUtil configure = getActionConfigure();
        JSONObject newLogObj = new JSONObject(newLog);
        LogUtil.log("add log " + LogUtil.descriptionFor(newLogObj));
        JSONObject configureObj = configure.getJSONReprensation();
        JSONArray logArray = configureObj.optJSONArray(logKey);
        // The first append on a file without a logList array creates one and attaches it, so the
        // saved JSON contains it.
        if (null == logArray)
        {
            logArray = new JSONArray();
            JsonUtil.putObjectSilence(configureObj, logKey, logArray);
        }

        logArray.put(newLogObj);
        // Saved after every append, so queued records outlive the process until they are sent.
        configure.saveConfigure();
    }

    private static void removeLogFromHead(int len)
    {
        if (len <= 0)
        {
            return;
        }

        ConfigureUtil configure = getActionConfigure();
        JSONObject configObj = configure.getJSONReprensation();
        JSONArray logArray = JsonUtil.arrayTypeValue(configObj, logKey);
        if (null == logArray)
        {
            return;
        }

        // len is clamped to the queue size, e.g. len 5 on 3 records leaves an empty array.
        int iterLen = len > logArray.length() ? logArray.length() : len;
        JSONArray leftArray = new JSONArray();
        try
        {
            // Copies only the records after the first iterLen, e.g. len 2 on 5 records keeps
            // indexes 2 to 4.
            for (int i = iterLen; i < logArray.length(); i++)
            {
                leftArray.put(logArray.get(i));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonUtil.putObjectSilence(configObj, logKey, leftArray);
        configure.saveConfigure();
        LogUtil.log("remove the first " + len + " log record");
    }

    private static boolean shouldSendLog()
    {
        boolean canSend =
        DeviceUtil.isCurrentWifiAvailable(ApplicationUtil.getApplicationContext())
        && !isSending;
        LogUtil.log("can send log?  " + canSend);
        return canSend;
    }

    private static void sendLog()
    {
        ConfigureUtil configure = getActionConfigure();
        JSONObject configObj = configure.getJSONReprensation();
        JSONArray logArray = JsonUtil.arrayTypeValue(configObj, logKey);
        // Nothing is queued, so isSending stays false and no request is made.
        if (null == logArray || 0 == logArray.length())
        {
            LogUtil.log("there's no log left");
            return;
        }

        isSending = true;
        ProtocolAction.sendLog(logArray,
        new ProtocolAction.SendLogCallback()
        {
            @Override
            public void onSendFinish(int errorCode, String errorMsg, int sentCount)
            {
                LogUtil.log("send log result: error_no " + errorCode
                    + " error_msg " + errorMsg + " send count " + sentCount);
                // Records are dropped by count from the head, which relies on the oldest sentCount
                // records being the ones accepted; records appended during the upload sit after
                // them and are kept.
                removeLogFromHead(sentCount);
                isSending = false;
                // The retry runs only when progress was made, so a result with sentCount 0 ends
                // the loop instead of repeating it.
                if (sentCount > 0)
                {
                    tryToSendLog();
                }
            }
        });
    }
}
