/*
 * Holds static state shared by every caller: most members are final, but PUBLIC_PATH,
 * deviceVersion, colors and the dialing map can be changed by any code and are read app-wide.
 * PUBLIC_PATH is built once, when the class loads, from the external storage directory. The
 * dialing map stays empty until init runs, so a lookup before that returns null. Each notification
 * entry pairs the string that serves as its on/off preference key with the byte code sent to the
 * device.
 */
package com.renrelio.Timebox;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants: file paths, the design and animation formats, preference keys, the colour
 * palette, the dialing codes by SIM country and the apps whose notifications go to the device.
 */
public class Constant {

    /**
     * Side in pixels of one design cell when an 11x11 image is enlarged; zoomIn draws a separator
     * line inside each cell, so it must be at least 2.
     */
    public static final int ZOOM = 2;

    /**
     * The app folder on external storage, without a trailing slash. FileUtils.getLoacalBitmap
     * reads the same folder as <external>/TimeBox.
     */
    public static String PUBLIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TimeBox";

    /**
     * Pause in ms before each frame written to the device.
     */
    public static final int SEND_TIME = 100;

    /**
     * Gallery uploads declare the 11x11 grid as the file size; the type matches the first byte
     * of the file, 1 for a design and 2 for an animation.
     */
    public static final int FILESIZE_ELEVEN = 11;
    public static final int FILETYPE_DESIGN = 1;
    public static final int FILETYPE_ANI = 2;

    /**
     * Speed bar position of an animation without its own speed; getSpeed turns it into
     * 4200 - 3200 = 1000 ms.
     */
    public static final int ANI_LOCAL_DEFAULT_TIME = 3200;

    // keys in the "TimeBox" preference file
    public static final String WATCH_TAG = "WATCH_TAG";
    public static final String UPDATE_APP_FLAG = "UPDATE_APP_FLAG";
    public static final String FRAGMENT_TRACK = "FRAGMENT_TRACK";

    // the preference file of the last notification and the "don't show again" tips, and its keys
    public static final String NOTIFICATION_TAG = "TimeBoxNotificationTag";
    public static final String NOTIFICATION_TAG_KEY = "NOTIFICATION_TAG_KEY";
    public static final String FM_TIP_SAVE = "FM_TIP_SAVE";
    public static final String GAME_TIP_SAVE = "GAME_TIP_SAVE";
    public static final String FM_TIP_SAVE_VALUE = "FM_TIP_NOT_SHOW";
    public static final String GAME_TIP_SAVE_VALUE = "GAME_TIP_NOT_SHOW";

    /**
     * Firmware version of the connected device, set by UpdateService; 0 until it is known.
     */
    public static int deviceVersion = 0;

    /**
     * The colour picker's palette, shown six to a row.
     */
    public static int[] colors = {
            0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF00, 0xFF00FF80,
            0xFF00FFFF, 0xFF0080FF, 0xFF0000FF, 0xFF8000FF, 0xFFFF00FF, 0xFFFF0080,
            0xFF800000, 0xFF804000, 0xFF808000, 0xFF008000, 0xFF008080, 0xFF000080,
            0xFFFFFFFF, 0xFFC0C0C0, 0xFF808080, 0xFFFFC0CB, 0xFFFFD700, 0xFFA52A2A};

    /**
     * Upper-case ISO country code to its dialing code with a leading "+"; filled by init.
     */
    public static Map<String, String> country_to_indicative = new HashMap<>();

    /**
     * Each entry is an upper-case ISO code, a "+", then the digits. US and CA both map to +1,
     * which causes no conflict because the map is keyed by country, not by code.
     */
    private static final String[] INDICATIVES = {
            "US+1", "CA+1", "RU+7", "EG+20", "ZA+27", "GR+30", "NL+31", "BE+32", "FR+33", "ES+34",
            "HU+36", "IT+39", "RO+40", "CH+41", "AT+43", "GB+44", "DK+45", "SE+46", "NO+47", "PL+48",
            "DE+49", "PE+51", "MX+52", "AR+54", "BR+55", "CL+56", "CO+57", "VE+58", "MY+60", "AU+61",
            "ID+62", "PH+63", "NZ+64", "SG+65", "TH+66", "JP+81", "KR+82", "VN+84", "CN+86", "TR+90",
            "IN+91", "PK+92", "LK+94", "MM+95", "IR+98", "PT+351", "IE+353", "FI+358", "CZ+420",
            "HK+852", "MO+853", "TW+886", "SA+966", "AE+971", "IL+972"};

    /**
     * Fills country_to_indicative; calling it again leaves the same entries.
     */
    public static void init() {
        for (String entry : INDICATIVES) {
            // The first "+" splits the entry; for "GB+44" plus is 2, so the key is "GB" and the
            // value is "+44" with the sign kept, because the second substring starts at the "+".
            // put overwrites, so calling init again changes nothing.
            int plus = entry.indexOf('+');
            country_to_indicative.put(entry.substring(0, plus), entry.substring(plus));
        }
    }

    /**
     * Apps whose notifications can be forwarded to the device. The package name is also the
     * on/off key in the "TimeBox" preference file, so each one is distinct; the command code is
     * the byte the device gets.
     */
    public enum NOTIFICATION {
        /**
         * The command codes run 0..14 in declaration order, so a new entry added at the end takes
         * the next free byte.
         */
        NOTIFICATION_FACEBOOK("com.facebook.katana", (byte) 0),
        NOTIFICATION_INSTAGRAM("com.instagram.android", (byte) 1),
        NOTIFICATION_SNAPCHAT("com.snapchat.android", (byte) 2),
        NOTIFICATION_KAKAO("com.kakao.talk", (byte) 3),
        NOTIFICATION_TWITTER("com.twitter.android", (byte) 4),
        NOTIFICATION_WHATSAPP("com.whatsapp", (byte) 5),
        NOTIFICATION_TEXT_MESSAGE("com.google.android.apps.messaging", (byte) 6),
        NOTIFICATION_SKAYPE("com.skype.raider", (byte) 7),
        NOTIFICATION_LINE("jp.naver.line.android", (byte) 8),
        NOTIFICATION_WECHAT("com.tencent.mm", (byte) 9),
        NOTIFICATION_QQ("com.tencent.mobileqq", (byte) 10),
        /**
         * These three strings are not installed package names, but they fill the same key slot, so
         * they must stay distinct from every package name above.
         */
        NOTIFICATION_MISSED_CALL("missed_call", (byte) 11),
        NOTIFICATION_INCOMING_CALL("incoming_call", (byte) 12),
        NOTIFICATION_INVILD("invalid", (byte) 13),
        NOTIFICATION_TIMEBOX("com.renrelio.Timebox", (byte) 14);

        /**
         * Both fields are final and set only by the constructor, so an entry's key and code never
         * change at run time.
         */
        private final String packet_name;
        private final byte cmd_code;

        NOTIFICATION(String packet_name, byte cmd_code) {
            this.packet_name = packet_name;
            this.cmd_code = cmd_code;
        }

        public String getPacket_name() {
            return packet_name;
        }

        public byte getCmd_code() {
            return cmd_code;
        }
    }
}
