/*
 * Generic envelope for the server's JSON replies, holding a code, a message and a typed data
 * payload; Gson fills its fields through reflection.
 */
package com.melnovio.browser.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 服务端统一返回格式：code 为 "1" 表示成功
 */
public class CommonResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * 不是这种格式的JSON时返回null
     */
    public static <T> CommonResponse<T> fromJson(String json, Class<T> clazz) {
        try {
            // getParameterized builds the type CommonResponse<clazz> at runtime, so data is parsed
            // as clazz instead of a generic map. Any Gson exception becomes null.
            return new Gson().fromJson(json, TypeToken.getParameterized(CommonResponse.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }
}
