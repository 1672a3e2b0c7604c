/*
 * Forwards tagged messages to LogQueue; d goes out at info level, i at info and e at error,
 * optionally with a Throwable.
 */
package com.renrelio.Timebox.util;

public class DLog {
    public static void d(String tag, String msg) {
        LogQueue.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogQueue.e(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        LogQueue.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogQueue.i(tag, msg);

    }
}
