/*
 * Request body for listing files: a category, a start and end number, and a size, each an int
 * under its own capitalised JSON key and set through chainable setters.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class FileListRequest extends BaseRequestJson {

    /**
     * All four fields are primitives, so any left unset is still serialized, as 0, rather than
     * omitted.
     */
    @JSONField(name = "Category")
    private int category;

    @JSONField(name = "StartNum")
    private int startNum;

    @JSONField(name = "EndNum")
    private int endNum;

    @JSONField(name = "FileSize")
    private int fileSize;

    public int getCategory() {
        return category;
    }

    public FileListRequest setCategory(int category) {
        this.category = category;
        return this;
    }

    public int getStartNum() {
        return startNum;
    }

    public FileListRequest setStartNum(int startNum) {
        this.startNum = startNum;
        return this;
    }

    public int getEndNum() {
        return endNum;
    }

    public FileListRequest setEndNum(int endNum) {
        this.endNum = endNum;
        return this;
    }

    public int getFileSize() {
        return fileSize;
    }

    public FileListRequest setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }
}
