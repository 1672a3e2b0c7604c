/*
 * Bundles a DesignData with a fill flag and four int colour-related values, taken from the
 * constructor in order.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.sqlite.DesignData;

public class DesignEvent {
    public DesignData designData;
    /**
     * This is a boxed Boolean, so it can be null, and unboxing a null value throws
     * NullPointerException.
     */
    public Boolean fill;
    public int colorNo;
    public int colorPick;
    public int colorSeekBar;
    public int gvColor;


    public DesignEvent(DesignData designData, Boolean fill, int colorNo, int colorPick, int colorSeekBar, int gvColor) {
        this.designData = designData;
        this.fill = fill;
        this.colorNo = colorNo;
        this.colorPick = colorPick;
        this.colorSeekBar = colorSeekBar;
        this.gvColor = gvColor;
    }
}
