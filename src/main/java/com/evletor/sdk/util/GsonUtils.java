/*
 * Static JSON helpers that convert strings to objects, lists and maps and back, all through one
 * Gson created on first use and held by a private singleton.
 */
package com.evletor.sdk.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static final String TAG = "GsonUtils";

    private Gson mGson;

    private static GsonUtils INSTANCE;

    private GsonUtils() {
        mGson = new Gson();
    }

    private static GsonUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GsonUtils();
        }
        return INSTANCE;
    }

    public static <T> T toObject(String data, Class<T> tClass){
        return getInstance().mGson.fromJson(data, tClass);
    }



    /**
     * Pass an anonymous subclass such as new TypeToken<List<String>>(){} so the element type
     * survives erasure.
     */
    public static <T> T toList(String data, TypeToken<T> type) {
        return getInstance().mGson.fromJson(data, type.getType());
    }


    /**
     * Values typed as Object come back in Gson's default forms, so numbers become Double; for
     * example {"n":1} gives 1.0 under key n.
     */
    public static Map<String, Object> toMap(String data) {
        return getInstance().mGson.fromJson(data, new TypeToken<Map<String, Object>>(){}.getType());
    }


    public static String fromList(List list) {
        return getInstance().mGson.toJson(list);
    }


    public static String fromMap(Map data) {
        return getInstance().mGson.toJson(data);
    }

    public static String fromObject(Object data) {
        return getInstance().mGson.toJson(data);
    }
}
