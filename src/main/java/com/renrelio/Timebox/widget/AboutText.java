/*
 * A TextView with the three standard view constructors and nothing overridden, so it behaves as a
 * TextView; inflation from a layout uses the two-argument one.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The version lines of the about screen; AboutFragment sets their text.
 */
public class AboutText extends TextView {

    public AboutText(Context context) {
        super(context);
    }

    public AboutText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
