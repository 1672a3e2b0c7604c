/*
 * The lists are static and built on demand: initPic must run before the getters, which otherwise
 * return null, and clearPic sets them back to null. makeList starts each plan at a different
 * palette index (0, 3 and 6) and wraps with a modulo, so every plan gets its own colour order.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The 11 x 11 pictures of the three built-in plans, one per item in the order of SqlModel's title
 * arrays: rest 12, child 13, baby 15. Each picture is 363 RGB bytes, row by row, of one filled
 * square on black; items of one plan step through a palette so neighbours differ. initPic builds
 * them and clearPic drops them once SqlModel has stored them.
 */
public class PicModel {
    private static final int SIZE = 11;
    /**
     * Eight colours; makeList wraps its index around this length.
     */
    private static final int[] PALETTE = {
            0xFF3B30, 0xFF9500, 0xFFCC00, 0x4CD964, 0x5AC8FA, 0x007AFF, 0x5856D6, 0xFF2D55
    };

    private static List<byte[]> restList;
    private static List<byte[]> childList;
    private static List<byte[]> babyList;

    public static void initPic() {
        restList = makeList(12, 0);
        childList = makeList(13, 3);
        babyList = makeList(15, 6);
    }

    public static List getRestList() {
        return restList;
    }

    public static List getChildList() {
        return childList;
    }

    public static List getBabyList() {
        return babyList;
    }

    public static void clearPic() {
        restList = null;
        childList = null;
        babyList = null;
    }

    private static List<byte[]> makeList(int count, int firstColor) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For the rest plan, 12 items from index 0 use colours 0..7 and then 0..3; the child
            // plan's 13 items from 3 use 3..7, 0..7.
            list.add(square(PALETTE[(firstColor + i) % PALETTE.length]));
        }
        return list;
    }

    /**
     * A 7 x 7 square of rgb centred on a black 11 x 11 picture.
     */
    static byte[] square(int rgb) {
        // 11 * 11 * 3 = 363 bytes; Java zero-fills new arrays, which is the black background.
        byte[] pic = new byte[SIZE * SIZE * 3];
        // y and x run from 2 to 8, seven rows and columns, leaving a black border two pixels wide.
        for (int y = 2; y < SIZE - 2; y++) {
            for (int x = 2; x < SIZE - 2; x++) {
                // Three bytes per pixel, row by row: pixel (2, 2) starts at (2 * 11 + 2) * 3 = 72.
                int i = (y * SIZE + x) * 3;
                // Each cast keeps the low 8 bits of the shifted value, so the three bytes are red,
                // green and blue in that order.
                pic[i] = (byte) (rgb >> 16);
                pic[i + 1] = (byte) (rgb >> 8);
                pic[i + 2] = (byte) rgb;
            }
        }
        return pic;
    }
}
