/*
 * Request body holding one string under the JSON key "UserSign"; its setter returns void, so it
 * cannot be chained.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class UserSignRequest extends BaseRequestJson {

    @JSONField(name = "UserSign")
    private String userSign;

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }


}
