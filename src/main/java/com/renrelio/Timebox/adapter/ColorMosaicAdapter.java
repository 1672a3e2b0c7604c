/*
 * Fills a grid with one square swatch per entry of Constant.colors and, on tap, reports the chosen
 * color through EventBus and closes the picker activity. The static event string, set by
 * getInstance, decides what is posted: one of four named light events as a sticky post, or a plain
 * ChangeColorEvent when it is null. Because the string is static, the most recent getInstance call
 * sets it for every instance.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.event.ChangeColorEvent;
import com.renrelio.Timebox.event.OneLightColorEvent;
import com.renrelio.Timebox.event.SixLightDownColorEvent;
import com.renrelio.Timebox.event.SixLightTopColorEvent;
import com.renrelio.Timebox.event.TwoLightColorEvent;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 简易的颜色选择器适配器
 */
public class ColorMosaicAdapter extends RecyclerView.Adapter<ColorMosaicAdapter.ColorHolder> {

    Context mContext;
    int weightWidth;
    static String event =null;
    public static ColorMosaicAdapter getInstance(Context context, String events) {
        event =events;
        ColorMosaicAdapter adapter = new ColorMosaicAdapter();
        adapter.mContext = context;
        WindowManager wm = (WindowManager) adapter.mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Six columns across the screen after 32 pixels of margin, using integer division: a
        // 1080-pixel screen gives (1080 - 32) / 6 = 174.
        adapter.weightWidth = (screenWidth - 32) / 6;

        return adapter;
    }

    @Override public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Width and height are equal, so each swatch is square.
        imageView.setLayoutParams(new AbsListView.LayoutParams(weightWidth, weightWidth));
        return new ColorHolder(imageView);
    }

    @Override public void onBindViewHolder(final ColorHolder holder, final int position) {
        holder.iv.setBackgroundColor(Constant.colors[position]);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The context must be a ColorPicketActivity, or this cast throws when a swatch is
                // tapped.
                ColorPicketActivity act = (ColorPicketActivity) mContext;
                if (event!=null) {
                    // Sticky posts stay with EventBus, so a subscriber that registers later still
                    // receives the color; an unrecognised name posts nothing, but the activity
                    // still finishes.
                    switch (event) {
                        case "OneLightColorEvent":
                            EventBus.getDefault().postSticky(new OneLightColorEvent(Constant.colors[position]));
                            break;
                        case "TwoLightColorEvent":
                            EventBus.getDefault().postSticky(new TwoLightColorEvent(Constant.colors[position]));
                            break;
                        case "SixLightTopColorEvent":
                            EventBus.getDefault().postSticky(new SixLightTopColorEvent(Constant.colors[position]));
                            break;
                        case "SixLightDownColorEvent":
                            EventBus.getDefault().postSticky(new SixLightDownColorEvent(Constant.colors[position]));
                            break;
                    }
                }else
                    EventBus.getDefault().post(new ChangeColorEvent(Constant.colors[position]));
                act.finish();
            }
        });
    }

    @Override public int getItemCount() {
        return Constant.colors.length;
    }

    class ColorHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public ColorHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView;
        }
    }
}
