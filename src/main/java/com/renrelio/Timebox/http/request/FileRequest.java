/*
 * Request body describing one file by name, size, MD5 string, id and type under capitalised JSON
 * keys; every setter returns this, so a request can be built as one chain.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class FileRequest extends BaseRequestJson {

    @JSONField(name = "FileName")
    private String fileName;

    /**
     * An int caps the size at 2,147,483,647, so a larger value cannot be stored here.
     */
    @JSONField(name = "FileSize")
    private int fileSize;

    @JSONField(name = "FileMD5")
    private String fileMD5;

    @JSONField(name = "FileId")
    private String fileId;

    /**
     * Primitive, so an unset type is sent as 0 rather than left out.
     */
    @JSONField(name = "FileType")
    private int fileType;

    public String getFileMD5() {
        return fileMD5;
    }

    public FileRequest setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
        return this;
    }

    public String getFileId() {
        return fileId;
    }

    public FileRequest setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public FileRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getFileSize() {
        return fileSize;
    }

    public FileRequest setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public int getFileType() {
        return fileType;
    }

    public FileRequest setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

}
