/*
 * Response holding a list of FileList entries plus two int counts, FileListNum and CurListNum, on
 * top of what BaseResponseJson carries.
 */
package com.renrelio.Timebox.http.response;

import com.renrelio.Timebox.http.BaseResponseJson;

import java.util.List;

public class FileListResponse extends BaseResponseJson {

    /**
     * The field shares its name with the element type; Java keeps type and variable names apart,
     * so List<FileList> below still refers to the class.
     */
    private List<FileList> FileList;

    /**
     * Both counts are ints that stay 0 when the response leaves them out.
     */
    private int FileListNum;

    private int CurListNum;

    public List<FileList> getFileList() {
        return FileList;
    }

    public FileListResponse setFileList(List<FileList> fileList) {
        FileList = fileList;
        return this;
    }

    public int getFileListNum() {
        return FileListNum;
    }

    public FileListResponse setFileListNum(int fileListNum) {
        FileListNum = fileListNum;
        return this;
    }

    public int getCurListNum() {
        return CurListNum;
    }

    public FileListResponse setCurListNum(int curListNum) {
        CurListNum = curListNum;
        return this;
    }
}
