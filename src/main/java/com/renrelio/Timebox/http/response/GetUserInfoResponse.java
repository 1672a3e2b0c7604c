/*
 * Holds the profile fields on top of the base status: nickname, sex, birthday, signature, head
 * picture id and a manager flag. Birthday is kept as a plain string and never parsed.
 */
package com.renrelio.Timebox.http.response;

import com.renrelio.Timebox.http.BaseResponseJson;

/**
 * The user's own profile. GlobalApplication keeps one as the cached profile, filled from the login
 * reply; the "SetUserInfo" reply is parsed into it for its ReturnCode.
 */
public class GetUserInfoResponse extends BaseResponseJson {

    private String Nickname;

    /**
     * "male" or "female" as the server stores it.
     */
    private String Sex;

    private String Birthday;

    private String UserSign;

    private String HeadId;

    /**
     * A boolean, so it is false until set. Its getter is getManagerFlag, not isManagerFlag.
     */
    private boolean ManagerFlag;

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

    public String getHeadId() {
        return HeadId;
    }

    public void setHeadId(String HeadId) {
        this.HeadId = HeadId;
    }

    public boolean getManagerFlag() {
        return ManagerFlag;
    }

    public void setManagerFlag(boolean ManagerFlag) {
        this.ManagerFlag = ManagerFlag;
    }
}
