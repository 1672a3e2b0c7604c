/*
 * Request body with nickname, sex and birthday, all plain strings under "Nickname", "Sex" and
 * "Birthday"; no format is checked here.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class SetUserInfoRequest extends BaseRequestJson {


    /**
     * The Java field is nickName but the key is "Nickname", the same key UserRegisterRequest uses.
     */
    @JSONField(name = "Nickname")
    private String nickName;

    @JSONField(name = "Sex")
    private String sex;

    @JSONField(name = "Birthday")
    private String birthday;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String Nickname) {
        this.nickName = Nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String Sex) {
        this.sex = Sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String Birthday) {
        this.birthday = Birthday;
    }
}
