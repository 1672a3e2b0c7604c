/*
 * Builds the hue gradient track once in the constructor and converts between progress and colour
 * with the platform HSV helpers. Both conversions use getMax, so the mapping follows the MAX of
 * 360 set there.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A colour bar: the progress runs over the hue circle (0..360, red through yellow, green, cyan,
 * blue and magenta back to red) at full saturation and brightness. getColor gives the colour at
 * the current progress, matchingColor the progress of the hue nearest a given colour.
 */
public class ColorSelectBar extends SeekBar {

    private static final int MAX = 360;

    public ColorSelectBar(Context context) {
        this(context, null);
    }

    public ColorSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX);
        // Seven colour stops spread evenly put one stop every 60 degrees of hue, matching the
        // colours getColor gives at those progress values.
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED});
        track.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setProgressDrawable(track);
    }

    /**
     * The colour at the current progress, opaque.
     */
    public int getColor() {
        // e.g. progress 120 of 360 gives hue 120, which is opaque green, 0xFF00FF00.
        return Color.HSVToColor(new float[]{getProgress() * 360f / getMax(), 1f, 1f});
    }

    /**
     * The progress whose colour has the hue of rgb; a grey, having no hue, gives 0 (red).
     */
    public float matchingColor(int rgb) {
        float[] hsv = new float[3];
        Color.colorToHSV(rgb, hsv);
        // e.g. Color.BLUE has hue 240, so the result is 240; the value is a float and may fall
        // between progress steps.
        return hsv[0] / 360f * getMax();
    }

    /**
     * Shows the bar with other art: barRes as the track, thumbRes as the thumb.
     */
    public void setColor(int barRes, int thumbRes) {
        // This replaces the gradient track built in the constructor.
        setProgressDrawable(getResources().getDrawable(barRes));
        setThumb(getResources().getDrawable(thumbRes));
    }
}
