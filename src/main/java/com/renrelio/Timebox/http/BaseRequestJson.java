/*
 * Request base whose user id and token are static, so every request object shares and reports the
 * last values set by the static setters.
 */
package com.renrelio.Timebox.http;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Note 基础的请求,UserId和Token
 */
public class BaseRequestJson {

    @JSONField(name = "UserId")
    private static int userId;
    @JSONField(name = "Token")
    private static int token;

    public int getUserId() {
        return userId;
    }

    public static void setUserId(int Id) {
        userId = Id;
    }

    public int getToken() {
        return token;
    }


    public static void setToken(int to) {
        token = to;

    }
}
