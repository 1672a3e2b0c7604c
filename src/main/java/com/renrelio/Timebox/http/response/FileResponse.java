/*
 * Result of a file operation, carrying a file id, a return code and a message; it extends no base
 * class, so it declares its own code and message.
 */
package com.renrelio.Timebox.http.response;

public class FileResponse {
    /**
     * The fields are public as well as exposed through chainable setters, so either route can
     * change them.
     */
    public String FileId;

    public int ReturnCode;

    public String ReturnMessage;


    public String getFileId() {
        return FileId;
    }

    public FileResponse setFileId(String fileId) {
        FileId = fileId;
        return this;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public FileResponse setReturnCode(int returnCode) {
        ReturnCode = returnCode;
        return this;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public FileResponse setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
        return this;
    }
}
