/*
 * Response holding the user's own profile (head id, nickname, sex, birthday, sign, manager flag)
 * and a linked buddy's flag, email, user id, head id, rename, sign and nickname. It declares the
 * same thirteen profile and buddy fields as UserLoginResponseJson, without the user id, tokens or
 * area flag. The fields carry no @JSONField, so their mapping relies on fastjson's default
 * accessor naming. Values pass through plain getters and void setters, with nothing derived or
 * checked.
 */
package com.renrelio.Timebox.http.response;

import com.renrelio.Timebox.http.BaseResponseJson;

public class GetUserAllInfoResponse extends BaseResponseJson {
    private String HeadId;

    private String Nickname;

    private String Sex;

    private String Birthday;

    private String UserSign;

    /**
     * A boolean, read through isManagerFlag rather than a get method; it stays false when the
     * response omits it.
     */
    private boolean ManagerFlag;

    /**
     * An int rather than a boolean, unlike ManagerFlag; it is 0 when absent.
     */
    private int BuddyFlag;

    private String BuddyEmail;

    /**
     * A numeric id, while the buddy's other details are strings; it is 0 when absent.
     */
    private int BuddyUserId;

    private String BuddyHeadId;

    /**
     * Stored separately from BuddyNickname; nothing here chooses between the two.
     */
    private String BuddyRename;

    private String BuddyUserSign;

    private String BuddyNickname;

    public String getHeadId() {
        return HeadId;
    }

    public void setHeadId(String HeadId) {
        this.HeadId = HeadId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String UserSign) {
        this.UserSign = UserSign;
    }

    public boolean isManagerFlag() {
        return ManagerFlag;
    }

    public void setManagerFlag(boolean ManagerFlag) {
        this.ManagerFlag = ManagerFlag;
    }

    public int getBuddyFlag() {
        return BuddyFlag;
    }

    public void setBuddyFlag(int BuddyFlag) {
        this.BuddyFlag = BuddyFlag;
    }

    public String getBuddyEmail() {
        return BuddyEmail;
    }

    public void setBuddyEmail(String BuddyEmail) {
        this.BuddyEmail = BuddyEmail;
    }

    public int getBuddyUserId() {
        return BuddyUserId;
    }

    public void setBuddyUserId(int BuddyUserId) {
        this.BuddyUserId = BuddyUserId;
    }

    public String getBuddyHeadId() {
        return BuddyHeadId;
    }

    public void setBuddyHeadId(String BuddyHeadId) {
        this.BuddyHeadId = BuddyHeadId;
    }

    public String getBuddyRename() {
        return BuddyRename;
    }

    public void setBuddyRename(String BuddyRename) {
        this.BuddyRename = BuddyRename;
    }

    public String getBuddyUserSign() {
        return BuddyUserSign;
    }

    public void setBuddyUserSign(String BuddyUserSign) {
        this.BuddyUserSign = BuddyUserSign;
    }

    public String getBuddyNickname() {
        return BuddyNickname;
    }

    public void setBuddyNickname(String BuddyNickname) {
        this.BuddyNickname = BuddyNickname;
    }
}
