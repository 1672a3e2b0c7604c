/*
 * Carries an email string and a code string, stored exactly as passed.
 */
package com.renrelio.Timebox.event;

public class ForgetPasswordEvent {
    public String email;
    public String code;

    public ForgetPasswordEvent(String email, String code) {
        this.email = email;
        this.code = code;
    }
}
