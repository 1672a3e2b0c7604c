/*
 * Draws a CompoundButton by hand. onMeasure asks for a 50 by 28 dp box, and onDraw reads isChecked
 * and isEnabled on every paint, so the checked state that CompoundButton keeps decides the track
 * colour and the knob's side. onColor and offColor are protected so a subclass can replace them in
 * its constructor.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a tap toggles it, and setChecked, like any CompoundButton, tells the
 * OnCheckedChangeListener when the state changes. Drawn as a rounded track, green when on and
 * grey when off, with a white knob at the right or left end; faded while disabled.
 */
public class UISwitchButton extends CompoundButton {

    protected int onColor = Color.rgb(0x2E, 0x9D, 0x4A);
    protected int offColor = Color.rgb(0x8A, 0x8A, 0x8A);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is clickable so that a tap reaches CompoundButton's performClick, which toggles
        // the state.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps this default unless the parent's spec is exact or smaller. At density
        // 2, an unspecified parent gets 100 by 56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        int alpha = isEnabled() ? 255 : 110;

        paint.setColor(isChecked() ? onColor : offColor);
        // Alpha is set after each setColor, because setColor replaces alpha with the colour's own
        // opaque value.
        paint.setAlpha(alpha);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);

        // The knob's radius is 0.4 of the height, and its centre sits half a height from the
        // chosen end. At h 56 the radius is 22.4 and the centre is 28 px in.
        float radius = h / 2 - h / 10;
        float cx = isChecked() ? left + w - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }
}
