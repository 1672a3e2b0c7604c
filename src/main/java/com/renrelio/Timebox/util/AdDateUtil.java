/*
 * A single helper that turns the default time zone's offset into minutes.
 */
package com.renrelio.Timebox.util;

import java.util.TimeZone;

public class AdDateUtil {

    /**
     * Raw offset of the default time zone from UTC in minutes, without daylight saving; e.g. 480
     * for UTC+8.
     */
    public static int getRaw() {
        // Integer division of milliseconds by 60000; zones west of UTC give negative values, e.g.
        // -300 for UTC-5.
        return TimeZone.getDefault().getRawOffset() / 60000;
    }
}
