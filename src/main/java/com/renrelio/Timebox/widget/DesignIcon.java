/*
 * A minimal custom View whose onDraw only calls View's own drawing.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class DesignIcon extends View {

    private byte[] data;
    public DesignIcon(Context context) {
        super(context);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
}
