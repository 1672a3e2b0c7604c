/*
 * Draws an image with an optional black grid overlay and an optional rectangular frame on top.
 * onDraw first lets AsyncImageView draw the image, then adds grid lines spaced at one eleventh of
 * the width while isDrawLine is set. While isDrawFrame is set it also draws a stroked border in
 * frameColor and frameWidth. setDrawLine, setStork and resetStork change these flags and request a
 * redraw, and setSize makes the view square.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import io.rong.imkit.widget.AsyncImageView;

public class StrokeImageView extends AsyncImageView {
    /**
     * Created lazily in onDraw and resetStork, because the one-argument constructor does not
     * create it.
     */
    private Paint paint;
    private int frameColor;
    private int frameWidth;
    private boolean isDrawLine = true;
    private boolean isDrawFrame = false;

    public StrokeImageView(Context context) {
        super(context);
    }

    public StrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (paint == null)
            paint = new Paint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(paint ==null)
            paint = new Paint();

        if (isDrawLine) {
            paint.reset();
            paint.setColor(Color.BLACK);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(2);

            // With a width of 220 the spacing is 20, and the loop runs while i < 12, drawing lines
            // at 0, 20 … 220 in both directions. A zero width before layout returns early, which
            // also skips the frame.
            float space = getWidth() / 11f;
            if(space == 0)
                return;
            int hortz = 0, vertz = 0;

            for (int i = 0; i < getWidth() / space + 1; i++) {

                canvas.drawLine(0, vertz, getWidth(), vertz, paint);
                // Vertical lines span the full height, but both line counts are derived from the
                // width.
                canvas.drawLine(hortz, 0, hortz, getHeight(), paint);
                vertz = (int) (vertz + space);
                hortz = (int) (hortz + space);
            }
        }

        if (isDrawFrame) {
            paint.reset();
            // The clip bounds are inset by one pixel on each side, so more of the stroke, which is
            // centered on the rectangle's edge, lands inside the visible area.
            Rect rec = canvas.getClipBounds();
            rec.bottom--;
            rec.right--;
            rec.left++;
            rec.top++;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(frameWidth);
            paint.setColor(frameColor);
            canvas.drawRect(rec, paint);
        }

    }

    /**
     * Needs layout params to exist already, since it edits them in place to make width and height
     * equal.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = size;
        params.width = size;
        setLayoutParams(params);
        invalidate();
    }

    public void setDrawLine(boolean isDrawLine) {
        this.isDrawLine = isDrawLine;
        invalidate();
    }

    /**
     * Turns the frame off and resets the paint; grid drawing is unaffected.
     */
    public void resetStork() {
        if(paint ==null)
            paint = new Paint();
        isDrawFrame = false;
        paint.reset();
        paint.setStrokeWidth(0);
        paint.setColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * Frame width and color are only stored here and applied to the paint in onDraw.
     */
    public void setStork(int lineWidth, int color) {
        isDrawFrame = true;
        frameWidth = lineWidth;
        frameColor = color;
        if (paint != null)
            paint.reset();
        invalidate();
    }

}
