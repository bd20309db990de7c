/*
 * Null-tolerant JSON helpers: reading an array returns null for a null object or an absent key,
 * and putting a value prints any JSONException instead of throwing it.
 */
package com.baidu.soleagencysdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
    public static JSONArray arrayTypeValue(JSONObject json, String key)
    {
        return null == json ? null : json.optJSONArray(key);
    }

    public static void putObjectSilence(JSONObject json, String key, Object value)
    {
        try
        {
            json.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
