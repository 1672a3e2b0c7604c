/*
 * Request body combining an email address, an identify code and a new password, under the JSON
 * keys "Email", "IdentifyCode" and "NewPassword".
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class FindPasswordRequest extends BaseRequestJson {
    /**
     * Sent as a JSON number, and as 0 if never set.
     */
    @JSONField(name = "IdentifyCode")
    private int identifyCode;

    @JSONField(name = "NewPassword")
    private String newPassword;

    @JSONField(name = "Email")
    private String email;

    public int getIdentifyCode() {
        return identifyCode;
    }

    public FindPasswordRequest setIdentifyCode(int identifyCode) {
        this.identifyCode = identifyCode;
        return this;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public FindPasswordRequest setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Unlike the other two setters this returns void, so it must be called as its own statement
     * rather than at the end of a chain.
     */
    public void setEmail(String Email) {
        this.email = Email;
    }
}
