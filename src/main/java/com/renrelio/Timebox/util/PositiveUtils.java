/*
 * Widens a signed byte to its unsigned value 0–255; for example, byte -1 becomes 255.
 */
package com.renrelio.Timebox.util;

public class PositiveUtils {

    // 将有符号byte转换为无符号值
    public static int toPositive(byte num) {
        int p = num;
        if (num < 0) {
            p = (num & 0xff);
        }
        return p;
    }
}
