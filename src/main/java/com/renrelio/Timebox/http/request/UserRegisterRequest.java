/*
 * Request body for registration, carrying nickname, email, password, sex and birthday as strings,
 * each mapped to a capitalised JSON key; its setters return void.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class UserRegisterRequest extends BaseRequestJson {
    /**
     * The fields have package access rather than private, so other classes in this package can
     * read or assign them without going through the accessors.
     */
    @JSONField(name = "Nickname")
    String nickname;

    @JSONField(name = "Email")
    String email;

    @JSONField(name = "Password")
    String password;

    @JSONField(name = "Sex")
    String sex;

    @JSONField(name = "Birthday")
    String birthday;


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String Nickname) {
        this.nickname = Nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String Email) {
        this.email = Email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String Password) {
        this.password = Password;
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
