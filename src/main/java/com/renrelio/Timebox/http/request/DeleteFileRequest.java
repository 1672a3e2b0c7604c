/*
 * Request body naming one file by id under the JSON key "FileId"; the fluent setter lets it be
 * built in a single expression.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class DeleteFileRequest extends BaseRequestJson {

    @JSONField(name = "FileId")
    private String fileId;


    public String getFileId() {
        return fileId;
    }

    public DeleteFileRequest setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }
}
