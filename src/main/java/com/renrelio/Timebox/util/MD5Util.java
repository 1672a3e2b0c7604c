/*
 * A single static helper that hashes text with the JDK's MessageDigest.
 */
package com.renrelio.Timebox.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits, the form the server compares.
     */
    public static String string2MD5(String inStr) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The text's UTF-8 bytes are digested to 16 bytes, which StringUtils.getFormattedText
            // turns into text; a null input throws at getBytes.
            return StringUtils.getFormattedText(md5.digest(inStr.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this is wrapped unchecked and
            // callers need no handler.
            throw new IllegalStateException(e);
        }
    }
}
