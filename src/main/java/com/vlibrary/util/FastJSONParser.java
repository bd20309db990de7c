package com.vlibrary.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fastjson shortcuts for the JSON text that the server hands back.
 */
public class FastJSONParser {

    /** The bean in the text, or null for empty text. */
    public static <T> T getBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /** The beans of a JSON array; empty text gives an empty list. */
    public static <T> List<T> getBeanList(String json, Class<T> clazz) {
        List<T> list = JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<T>() : list;
    }

    /** The members of a JSON object as text; a nested object or array stays JSON text. */
    public static HashMap<String, String> getMapFromJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject object = JSON.parseObject(json);
        if (object != null) {
            for (Map.Entry<String, Object> e : object.entrySet()) {
                map.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    public static String createJsonFromMap(HashMap<String, Object> map) {
        return new JSONObject(map).toJSONString();
    }
}
