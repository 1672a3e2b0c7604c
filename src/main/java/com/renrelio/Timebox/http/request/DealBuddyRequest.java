/*
 * Adds only the other user's address to the base request fields, and the same class serves all
 * three buddy actions.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

/**
 * Names the other user by e-mail; sent as "ApplyBuddy", "ConfirmBuddy" or "RefuseBuddy".
 */
public class DealBuddyRequest extends BaseRequestJson {

    /**
     * Serialized under the key Email.
     */
    @JSONField(name = "Email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
