/*
 * Request body sending an email address with a numeric identify code; both setters return this for
 * chaining.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class CheckIdentifyCodeRequest extends BaseRequestJson {

    /**
     * Held as an int, so it goes out as a JSON number and is 0 when never set; a code with leading
     * zeros loses them.
     */
    @JSONField(name = "IdentifyCode")
    private int identifyCode;

    @JSONField(name = "Email")
    private String email;

    public int getIdentifyCode() {
        return identifyCode;
    }

    public String getEmail() {
        return email;
    }

    public CheckIdentifyCodeRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public CheckIdentifyCodeRequest setIdentifyCode(int identifyCode) {
        this.identifyCode = identifyCode;
        return this;
    }
}
