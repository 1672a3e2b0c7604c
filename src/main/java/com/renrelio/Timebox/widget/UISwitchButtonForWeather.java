/*
 * Reuses UISwitchButton's measuring and drawing. Only onColor is replaced, after the superclass
 * constructor has set both defaults, so offColor stays as inherited.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The switch of the weather settings screen: a UISwitchButton that shows blue when on.
 */
public class UISwitchButtonForWeather extends UISwitchButton {

    public UISwitchButtonForWeather(Context context) {
        this(context, null);
    }

    public UISwitchButtonForWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = Color.rgb(0x2F, 0x6D, 0xB5);
    }
}
