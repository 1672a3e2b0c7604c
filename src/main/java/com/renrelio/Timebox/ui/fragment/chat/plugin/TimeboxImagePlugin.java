/*
 * Reuses the SDK image plugin's picking and sending behaviour, and only swaps in the app's photo
 * drawable as its icon with no title text.
 */
package com.renrelio.Timebox.ui.fragment.chat.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.renrelio.Timebox.R;

import io.rong.imkit.plugin.ImagePlugin;

/**
 * 自定义的Image对象
 */
public class TimeboxImagePlugin extends ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_max_chat_photo_h);
    }

    @Override
    public String obtainTitle(Context context) {
        return null;
    }
}
