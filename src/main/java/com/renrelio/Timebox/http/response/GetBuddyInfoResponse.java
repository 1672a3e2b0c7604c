/*
 * Holds one buddy record on top of the base status fields: head picture id, nickname, buddy flag,
 * address, Rename, user id and signature. Nothing is checked, so BuddyFlag can hold any int the
 * server sends, and the string fields stay null until set.
 */
package com.renrelio.Timebox.http.response;

import com.renrelio.Timebox.http.BaseResponseJson;

/**
 * Reply of "GetBuddyInfo", also the app's cached buddy. BuddyFlag is 0 for no buddy, 1 for a
 * buddy and 2 for a pending request, whose sender is then named by Email.
 */
public class GetBuddyInfoResponse extends BaseResponseJson {

    private String HeadId;

    private String NickName;

    /**
     * Read this first, since Email only names a requester when the flag is 2.
     */
    private int BuddyFlag;

    private String Email;

    private String Rename;

    /**
     * An int, so an id that was never set reads as 0.
     */
    private int UserId;

    private String UserSign;

    public String getHeadId() {
        return HeadId;
    }

    public void setHeadId(String HeadId) {
        this.HeadId = HeadId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getBuddyFlag() {
        return BuddyFlag;
    }

    public void setBuddyFlag(int BuddyFlag) {
        this.BuddyFlag = BuddyFlag;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getRename() {
        return Rename;
    }

    public void setRename(String Rename) {
        this.Rename = Rename;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String UserSign) {
        this.UserSign = UserSign;
    }
}
