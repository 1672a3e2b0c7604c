/*
 * Two-field holder for the status that every JSON reply carries. Subclasses add their own fields
 * and inherit these getters and setters.
 */
package com.renrelio.Timebox.http;

/**
 * Reply of every JSON command: ReturnCode is an HTTP_CODE value (0 success, 11 token mismatch) and
 * ReturnMessage the server's text. The replies that carry more extend this class.
 */
public class BaseResponseJson {

    private int ReturnCode;

    private String ReturnMessage;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String ReturnMessage) {
        this.ReturnMessage = ReturnMessage;
    }
}
