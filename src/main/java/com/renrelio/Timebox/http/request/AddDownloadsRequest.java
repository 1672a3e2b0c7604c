/*
 * Request body holding one file id, written under the JSON key "FileId"; its setter returns the
 * object so calls can be chained.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class AddDownloadsRequest extends BaseRequestJson {

    @JSONField(name = "FileId")
    private String fileId;


    public String getFileId() {
        return fileId;
    }

    public AddDownloadsRequest setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }
}
