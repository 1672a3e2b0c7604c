/*
 * Request body naming one buddy by numeric user id under the JSON key "BuddyUserId"; if left
 * unset, it is sent as 0.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class RemoveBuddyRequest extends BaseRequestJson {
    @JSONField(name = "BuddyUserId")
    private int buddyUserId;


    public int getBuddyUserId() {
        return buddyUserId;
    }

    public void setBuddyUserId(int buddyUserId) {
        this.buddyUserId = buddyUserId;
    }
}
