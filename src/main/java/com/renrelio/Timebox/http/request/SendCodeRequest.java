/*
 * Request body holding only an email address under the JSON key "Email"; the setter returns this
 * for chaining.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class SendCodeRequest extends BaseRequestJson {

    @JSONField(name = "Email")
    private String email;


    public String getEmail() {
        return email;
    }

    public SendCodeRequest setEmail(String email) {
        this.email = email;
        return this;
    }
}
