/*
 * Adds the login address and the password to the base request, each under its capitalised JSON
 * key.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

/**
 * Sent as "UserLogin". The password goes out as the caller gives it (LoginServer passes its MD5).
 */
public class UserLoginRequest extends BaseRequestJson {

    @JSONField(name = "Email")
    private String email;

    /**
     * No hashing is done here; whatever setPassword receives is what gets serialized.
     */
    @JSONField(name = "Password")
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
