/*
 * Request body pairing the current and the replacement password, serialized by fastjson under the
 * keys "OldPassword" and "NewPassword".
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class ChangPasswordRequest extends BaseRequestJson {
    /**
     * Both fields start null; the setters return void, so unlike several sibling requests they
     * cannot be chained.
     */
    @JSONField(name = "OldPassword")
    private String oldPassword;

    @JSONField(name = "NewPassword")
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String OldPassword) {
        this.oldPassword = OldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String NewPassword) {
        this.newPassword = NewPassword;
    }
}
