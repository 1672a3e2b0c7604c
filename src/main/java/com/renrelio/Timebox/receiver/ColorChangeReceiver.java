/*
 * Broadcast receiver that sets an ImageView's background to the color carried in the received
 * intent.
 */
package com.renrelio.Timebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

public class ColorChangeReceiver extends BroadcastReceiver {

    public static final String ACTION = "scrawl_color_change";
    public static final String NEW_COLOR = "scrawl_new_color";
    ImageView img;
    /**
     * Factory that binds one view to each new receiver; registering it for ACTION is left to the
     * caller.
     */
    public  static ColorChangeReceiver getInstance(ImageView view){
        ColorChangeReceiver receiver = new ColorChangeReceiver();
        receiver.img = view;
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing extra, and since opaque white (0xFFFFFFFF) is also -1 as an int, that
        // color can never be applied.
        int color = intent.getIntExtra(NEW_COLOR, -1);
        if(color != -1 && img != null){
            img.setBackgroundColor(color);
        }
    }
}
