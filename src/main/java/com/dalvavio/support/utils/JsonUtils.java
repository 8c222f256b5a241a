/*
 * Wraps one shared, thread-safe Gson instance for writing and parsing; the TypeToken overload
 * carries generic types, such as a list of beans, that a Class cannot, and parseJson, fromJsonType
 * and fromJsonWithType only delegate to it.
 */
package com.dalvavio.support.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 与对象互转（Gson）。空串或 null 解析为 null。
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T parseJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonWithType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }
}
