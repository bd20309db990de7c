/*
 * Debug logging under one tag, plus readable text for JSON values.
 */
package com.baidu.soleagencysdk.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil
{
    private static final String TAG = "SoleAgencySDK";

    public static void log(String message)
    {
        Log.d(TAG, message);
    }

    public static String descriptionFor(JSONObject json)
    {
        try
        {
            // Indents nested values by two spaces per level.
            return json.toString(2);
        }
        catch (JSONException e)
        {
            // If indenting throws, String.valueOf gives the unindented text.
            return String.valueOf(json);
        }
    }

    public static String descriptionFor(JSONArray json)
    {
        try
        {
            return json.toString(2);
        }
        catch (JSONException e)
        {
            return String.valueOf(json);
        }
    }
}
