/*
 * Response to a login, carrying the user's numeric id, two token fields and an area flag, followed
 * by the same profile and buddy fields as GetUserAllInfoResponse. Values only pass through plain
 * getters and void setters; nothing here validates or derives them. The fields have no @JSONField,
 * so their JSON keys follow fastjson's default naming from the accessors.
 */
package com.renrelio.Timebox.http.response;

import com.renrelio.Timebox.http.BaseResponseJson;

public class UserLoginResponseJson extends BaseResponseJson {

    private int UserId;

    /**
     * Token is an int while UserToken is a string; they are separate fields and neither is derived
     * from the other.
     */
    private int Token;

    private String UserToken;

    /**
     * An int flag that defaults to 0 when the response leaves it out.
     */
    private int AreaFlag;

    private String HeadId;

    private String Nickname;

    private String Sex;

    private String Birthday;

    private String UserSign;

    /**
     * A boolean read through isManagerFlag; it is false when absent.
     */
    private boolean ManagerFlag;

    /**
     * An int, unlike the boolean ManagerFlag, so it can hold more than two values; it is 0 when
     * absent.
     */
    private int BuddyFlag;

    private String BuddyEmail;

    /**
     * A numeric buddy id, 0 when absent, alongside string fields for the buddy's email, head id,
     * rename, sign and nickname.
     */
    private int BuddyUserId;

    private String BuddyHeadId;

    private String BuddyRename;

    private String BuddyUserSign;

    private String BuddyNickname;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getToken() {
        return Token;
    }

    public void setToken(int Token) {
        this.Token = Token;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public int getAreaFlag() {
        return AreaFlag;
    }

    public void setAreaFlag(int AreaFlag) {
        this.AreaFlag = AreaFlag;
    }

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
