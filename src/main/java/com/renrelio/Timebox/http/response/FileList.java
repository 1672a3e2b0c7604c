/*
 * One file entry within FileListResponse, holding an id, a name and an int type, with chainable
 * setters.
 */
package com.renrelio.Timebox.http.response;

public class FileList {

    private String FileId;

    private String FileName;

    private int FileType;

    public String getFileId() {
        return FileId;
    }

    public FileList setFileId(String fileId) {
        FileId = fileId;
        return this;
    }

    public String getFileName() {
        return FileName;
    }

    public FileList setFileName(String fileName) {
        FileName = fileName;
        return this;
    }

    public int getFileType() {
        return FileType;
    }

    public FileList setFileType(int fileType) {
        FileType = fileType;
        return this;
    }
}
