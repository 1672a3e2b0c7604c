/*
 * Shows a fixed set of alarm sound tiles, each an image and a title taken from two parallel
 * resource arrays by adapter position. The constructor swaps the second tile for the device model,
 * then gives viewArrayList and isCheck one slot per tile. Binding records each tile's view in
 * viewArrayList and sets its selection marker's visibility from isCheck. Outside code reads both
 * lists through the getters to change the selection, and resetIsCheck clears them. Every item view
 * shares this adapter as its click handler, which reads the position from the view's tag.
 */
package com.renrelio.Timebox.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * imgs and titleResIds are parallel, so index i gives tile i's picture and title. getItemCount
     * uses imgs.length while binding also indexes titleResIds, so the two arrays must keep the
     * same length.
     */
    private int[] imgs = {R.drawable.timebox_clock_pic_music, R.drawable.timebox_clock_pic_fm,
            R.drawable.timebox_clock_pic_thunderstorm, R.drawable.timebox_clock_pic_seawave,
            R.drawable.timebox_clock_pic_citynoise, R.drawable.timebox_clock_pic_forest,
            R.drawable.timebox_clock_pic_whale, R.drawable.timebox_clock_pic_vitality,
            R.drawable.timebox_clock_pic_eagle, R.drawable.timebox_clock_pic_windchime,
            R.drawable.timebox_clock_pic_normal1, R.drawable.timebox_clock_pic_piano,
            R.drawable.timebox_clock_pic_normal3, R.drawable.timebox_clock_pic_normal2,
    };
    private int[] titleResIds = {R.string.clock_music, R.string.clock_fm, R.string.clock_yu, R.string.clock_hai, R.string.clock_csxn,
            R.string.clock_lin, R.string.clock_whale, R.string.clock_huo, R.string.clock_eagle, R.string.clock_chimes,
            R.string.clock_bz1, R.string.clock_piano, R.string.clock_bz2, R.string.clock_bz3};
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ArrayList<View> viewArrayList;
    private ArrayList isCheck;

    public AlarmAdapter() {
        // Only slot 1 depends on the model. TIMEBOX_MIN gets the guitar tile, TIMEBOX_MAX keeps
        // the initializer values, and any other model is set back to FM.
        if (GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            titleResIds[1] = R.string.guitar;
            imgs[1] = R.drawable.pic_sl_guitar3x;
        }
        else if (GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MAX) {
        }
        else {
            titleResIds[1] = R.string.clock_fm;
            imgs[1] = R.drawable.timebox_clock_pic_fm;
        }
        viewArrayList = new ArrayList<View>();
        isCheck = new ArrayList();
        // Prefilling one entry per tile lets the later remove/add/set by index work. isCheck holds
        // View visibility constants as boxed Integers, starting as GONE.
        for (int i = 0; i < imgs.length; i++) {
            viewArrayList.add(i, null);
            isCheck.add(i, View.GONE);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alarm_img_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // Holders are marked non-recyclable, so a bound view is not handed to another position,
        // which the per-position entries in viewArrayList depend on.
        vh.setIsRecyclable(false);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // A view is stored only if it is not already recorded in any slot. The remove then add at
        // i keeps the list size fixed, so the first bind of position 3 puts its view at index 3.
        if (!isExisted(viewHolder.itemView)) {
            viewArrayList.remove(i);
            viewArrayList.add(i, viewHolder.itemView);
        }
        Uri uri = Uri.parse("res://包名(实际可以是任何字符串甚至留空)/" + imgs[i]);
        viewHolder.tv.setText(GlobalApplication.getInstance().getString(titleResIds[i]));
        ViewGroup.LayoutParams params;
        params = viewHolder.spView.getLayoutParams();
        // Each picture is made half the width reported by WindowUtils.getWidth().
        params.width = WindowUtils.getWidth() / 2;
        viewHolder.spView.setLayoutParams(params);
        viewHolder.spView.setImageURI(uri);
        // the click listener reads the position from the ItemView tag
        viewHolder.itemView.setTag(i);

        // The cast unboxes the stored visibility constant, so any non-Integer value put into
        // isCheck through getIsCheck throws ClassCastException here.
        viewHolder.itemView.findViewById(R.id.select).setVisibility((int) isCheck.get(i));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView spView;
        public TextView tv;

        public ViewHolder(View view) {
            super(view);
            spView = (SimpleDraweeView) view.findViewById(R.id.alarm_SimpleDraweeView);
            tv = (TextView) view.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    @Override
    public void onClick(final View v) {
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Compares by identity over every slot with no early exit. Null slots never match a real view.
     */
    public boolean isExisted(View view) {
        boolean flag = false;
        for (int i = 0; i < viewArrayList.size(); i++) {
            if (viewArrayList.get(i) == view) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Hands out the adapter's own list, so callers change the adapter's state directly.
     */
    public ArrayList<View> getViewArrayList() {
        return viewArrayList;
    }

    public ArrayList getIsCheck() {
        return isCheck;
    }

    /**
     * Rebuilds isCheck and clears the recorded views in place, so both lists keep one entry per
     * tile; the next bind records each view again.
     */
    public void resetIsCheck() {
        // A new list replaces the old one, so a list fetched earlier through getIsCheck no longer
        // tracks this adapter.
        isCheck = new ArrayList();
        for (int i = 0; i < imgs.length; i++) {
            viewArrayList.set(i, null);
            isCheck.add(i, View.GONE);
        }
    }
}
