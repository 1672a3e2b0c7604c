/*
 * Carries two fields on top of the base request, each serialized under the key name its JSONField
 * annotation gives.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

/**
 * Sent as "SetUserHead": HeadId is the FileId that upload.php returned for the head picture,
 * HeadName the name of the design it was made from.
 */
public class UpdateHeadPicRequest extends BaseRequestJson {

    /**
     * Holds the id string, not the picture data itself.
     */
    @JSONField(name = "HeadId")
    private String headId;

    @JSONField(name = "HeadName")
    private String headName;

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }
}
