/*
 * Pairs a position with an int array of colour values and has chaining setters. The array is kept
 * by reference, so later writes to the caller's array show up through getCcolorValues.
 */
package com.renrelio.Timebox.bean;

public class PosAndColorValues {
    private int postion;
    private int[] ccolorValues;

    public PosAndColorValues(int postion, int[] ccolorValues) {
        this.postion = postion;
        this.ccolorValues = ccolorValues;
    }

    public int getPostion() {
        return postion;
    }

    public PosAndColorValues setPostion(int postion) {
        this.postion = postion;
        return this;
    }

    public int[] getCcolorValues() {
        return ccolorValues;
    }

    public PosAndColorValues setCcolorValues(int[] ccolorValues) {
        this.ccolorValues = ccolorValues;
        return this;
    }
}
