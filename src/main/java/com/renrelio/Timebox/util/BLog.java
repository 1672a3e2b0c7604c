/*
 * Forwards messages to LogQueue: d at info level under TAG, h at debug level and e at error level
 * under TAG_NEW.
 */
package com.renrelio.Timebox.util;

public class BLog {
    private static String TAG = "com.beini";
    private static String TAG_NEW = "new.beini";
    private static String TAG_BEINI = "tag.beini";

    public static void d(String msg) {

        LogQueue.i(TAG, msg);
    }

    public static void h(String msg) {
        LogQueue.d(TAG_NEW, msg);
    }

    public static void e(String msg) {
        LogQueue.e(TAG_NEW, msg);
    }
}
