/*
 * Converts density-independent pixels to screen pixels, e.g. 11dp at density 1.5 is 16.5, and
 * adding 0.5 before the cast gives 17.
 */
package com.renrelio.Timebox.util;

import android.content.Context;

public class Px_Dip {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
