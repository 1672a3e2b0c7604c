/*
 * Static helpers that move data between text and bytes for logs, hex storage and uploads. They
 * also parse downloaded gallery files into a CloudAnimationCache of up to twelve frames, and turn
 * int arrays and string lists into comma-joined text and back. The hex helpers pair up:
 * getFormattedText writes what hexStringToBytes reads. Likewise, listByteArray2Str writes what
 * Str2ListByteArray reads back, when every item has the same length. None of them keeps state.
 */
package com.renrelio.Timebox.util;

import android.text.TextUtils;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.http.response.FileList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Resource strings, hex text of byte data, and the list and array forms kept in preferences.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final String SEPARATOR = ",";
    /**
     * One 11x11 frame of three colour bytes per pixel.
     */
    private static final int FRAME_SIZE = 363;
    /**
     * Twelve matches the ZDATA1 to ZDATA12 fields filled by bytesToAnimation.
     */
    private static final int MAX_FRAMES = 12;

    /**
     * Works from any thread, through the application context.
     */
    public static String getString(int resId) {
        return GlobalApplication.getInstance().getString(resId);
    }

    /**
     * Log form: upper-case pairs separated by spaces, e.g. "01 A0 FF".
     */
    public static String getHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // The mask stops a negative byte printing as a sign-extended int, e.g. -1 is printed
            // as FF and not FFFFFFFF; trim drops the trailing space, and an empty array gives an
            // empty string.
            sb.append(String.format("%02X ", b & 0xff));
        }
        return sb.toString().trim();
    }

    /**
     * Two lower-case hex digits per byte with no separators, e.g. {1, -1} gives "01ff".
     */
    public static String getFormattedText(byte[] data) {
        // data must not be null, unlike in getHex, which prints "null".
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The shift takes the high nibble and the mask drops the sign bits, e.g. -96 (0xA0)
            // gives 'a' and then '0'.
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String getFormattedText(byte data) {
        return getFormattedText(new byte[]{data});
    }

    /**
     * The inverse of getFormattedText, in either case. Returns null for null, empty, odd-length or
     * non-hex text.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (TextUtils.isEmpty(hex) || hex.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            // e.g. "a0" gives hi 10 and lo 0, so 160, stored as the byte -96.
            data[i] = (byte) ((hi << 4) | lo);
        }
        return data;
    }

    /**
     * Cuts the hex text into pieces of charsPerItem characters and decodes each; a shorter last
     * piece is kept as it is.
     */
    public static List<byte[]> Str2ListByteArray(String hex, int charsPerItem) {
        List<byte[]> list = new ArrayList<>();
        // charsPerItem must be positive. For example, "0102030" cut by 4 gives "0102" as {1, 2},
        // then "030", whose odd length makes a null entry.
        for (int i = 0; i < hex.length(); i += charsPerItem) {
            list.add(hexStringToBytes(hex.substring(i, Math.min(i + charsPerItem, hex.length()))));
        }
        return list;
    }

    public static String listByteArray2Str(List<byte[]> list) {
        StringBuilder sb = new StringBuilder();
        for (byte[] item : list) {
            sb.append(getFormattedText(item));
        }
        return sb.toString();
    }

    /**
     * Big-endian: the high byte comes first, as the animation headers are written.
     */
    public static short getShort(byte hi, byte lo) {
        // The masks stop the low byte's sign from spilling into the high bits. For example, hi
        // 0x01 and lo 0xF4 give 0x01F4, which is 500, and any hi from 0x80 up gives a negative
        // short.
        return (short) (((hi & 0xff) << 8) | (lo & 0xff));
    }

    /**
     * Writes the bytes to PUBLIC_PATH/upload/name and returns that file for upload.
     */
    public static File byteToFile(String name, byte[] data) {
        // The returned File is built apart from the write, so the "upload" folder named here must
        // stay the same as in the path below.
        FileUtils.writeFile("upload", name, data);
        return new File(Constant.PUBLIC_PATH + "/upload/" + name);
    }

    /**
     * Reads a downloaded gallery file: a design is [1][363 bytes], an animation is
     * [2][frames][interval hi][interval lo] followed by 363 bytes a frame. Frames past the data or
     * past twelve are left empty. Returns null for a missing, empty or unknown file.
     */
    public static CloudAnimationCache bytesToAnimation(FileList files, File file) {
        byte[] data = file == null ? null : FileUtils.getFile2Bytes(file.getAbsolutePath());
        if (data == null || data.length == 0) {
            return null;
        }
        // The type byte is read signed and compared with the Constant file types.
        int type = data[0];
        int no;
        int interval = 0;
        int start;
        if (type == Constant.FILETYPE_DESIGN) {
            no = 1;
            start = 1;
        } else if (type == Constant.FILETYPE_ANI && data.length >= 4) {
            // The frame count is read unsigned, up to 255, and is stored as read even though only
            // twelve frames are copied.
            no = data[1] & 0xff;
            // e.g. bytes 0x01 0xF4 give 500; the 0xffff mask keeps intervals from 0x8000 up
            // positive.
            interval = getShort(data[2], data[3]) & 0xffff;
            start = 4;
        } else {
            return null;
        }
        byte[][] frames = new byte[MAX_FRAMES][];
        for (int i = 0; i < MAX_FRAMES; i++) {
            // e.g. an animation of 730 bytes with count 2 fills frame 0 from bytes 4 to 366 and
            // frame 1 from 367 to 729; a file cut short leaves its last frame shorter than 363
            // bytes.
            int from = start + i * FRAME_SIZE;
            if (i < no && from < data.length) {
                int to = Math.min(from + FRAME_SIZE, data.length);
                frames[i] = new byte[to - from];
                System.arraycopy(data, from, frames[i], 0, to - from);
            } else {
                // Empty arrays rather than null, so every ZDATA field is set.
                frames[i] = new byte[0];
            }
        }
        CloudAnimationCache cache = new CloudAnimationCache();
        // files must not be null; it supplies the id and the name.
        cache.setFileID(files.getFileId()).setName(files.getFileName())
                .setZDATA1(frames[0]).setZDATA2(frames[1]).setZDATA3(frames[2]).setZDATA4(frames[3])
                .setZDATA5(frames[4]).setZDATA6(frames[5]).setZDATA7(frames[6]).setZDATA8(frames[7])
                .setZDATA9(frames[8]).setZDATA10(frames[9]).setZDATA11(frames[10]).setZDATA12(frames[11]);
        cache.setTpyte(type);
        cache.setNo(no);
        cache.setInterval(interval);
        return cache;
    }

    public static String intArray2String(int[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            // e.g. {1, 2, 3} gives "1,2,3", and an empty array gives an empty string.
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static int[] str2IntArray(String str) {
        List<String> parts = str2listStringArray(str);
        int[] array = new int[parts.size()];
        for (int i = 0; i < array.length; i++) {
            // trim allows spaces, e.g. "1, 2" gives {1, 2}; an empty part, as in "1,,2", throws
            // NumberFormatException.
            array[i] = Integer.parseInt(parts.get(i).trim());
        }
        return array;
    }

    public static String listStringArray2Str(List<String> list) {
        // An entry that itself contains a comma comes back as two entries when read by
        // str2listStringArray.
        return TextUtils.join(SEPARATOR, list);
    }

    /**
     * An empty text gives an empty list.
     */
    public static List<String> str2listStringArray(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // The limit -1 keeps trailing empty parts, e.g. "a,b," gives a, b and an empty string.
            for (String part : str.split(SEPARATOR, -1)) {
                list.add(part);
            }
        }
        return list;
    }

    public static boolean matchEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
