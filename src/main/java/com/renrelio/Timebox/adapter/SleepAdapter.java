/*
 * Backs a list of sound scenes in which each position pairs a Drawable from imgs with a title from
 * textIds, and getItemCount takes its count from imgs. One selected position is kept in isCheck as
 * View visibility constants: setCheckTrue writes it, getCheckIndex reads it, and onBindViewHolder
 * turns it into the visibility of each item's select marker. Each item view is tagged with its
 * position when bound, and onClick forwards that tag to the registered listener. viewArrayList
 * records the item view bound at each position so callers can reach it through getViewArrayList.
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

public class SleepAdapter extends RecyclerView.Adapter<SleepAdapter.ViewHolder> implements
        View.OnClickListener {
    int index;
    /**
     * Drawable ids in display order; the length of this array sets the item count and the size of
     * isCheck and viewArrayList, and the constructor may replace entry 1.
     */
    private int[] imgs = {
            R.drawable.timebox_clock_pic_music,
            R.drawable.timebox_clock_pic_fm,
            R.drawable.timebox_clock_pic_summer,
            R.drawable.timebox_clock_pic_seaside,
            R.drawable.timebox_clock_pic_cave,
            R.drawable.timebox_clock_pic_musicbox,
            R.drawable.timebox_clock_pic_fire,
            R.drawable.timebox_clock_pic_meditation,

            R.drawable.timebox_clock_pic_mine,
            R.drawable.timebox_clock_pic_night,
            R.drawable.timebox_clock_pic_countrysude,
            R.drawable.timebox_clock_pic_brook,
            R.drawable.timebox_clock_pic_water,
            R.drawable.timebox_clock_pic_relax,

            R.drawable.timebox_clock_pic_bird,
            R.drawable.timebox_clock_pic_frog,
            R.drawable.timebox_clock_pic_cradle,
            R.drawable.timebox_clock_pic_rain,

            R.drawable.timebox_clock_pic_immerse,
            R.drawable.timebox_clock_pic_garden,
            R.drawable.timebox_clock_pic_noise,
            R.drawable.timebox_clock_pic_hum,

            R.drawable.timebox_clock_pic_sonw,
            R.drawable.timebox_clock_pic_summer1,

    };
    /**
     * Title string ids, parallel to imgs: onBindViewHolder indexes both with the same position, so
     * this array needs at least as many entries as imgs (both hold 24 now).
     */
    private int[] textIds = {
            R.string.music,
            R.string.clock_fm,
            R.string.clock_nx,
            R.string.clock_hb,
            R.string.clock_dx,
            R.string.clock_musicBox,
            R.string.clock_yh,
            R.string.clock_mx,
            R.string.clock_lei,
            R.string.clock_yw,
            R.string.clock_ty,
            R.string.clock_hl,
            R.string.clock_sx,
            R.string.clock_fs,
            R.string.clock_tsn,

            R.string.clock_qw,
            R.string.clock_ylq,
            R.string.clock_dszy,
            R.string.clock_cj,

            R.string.clock_hy,

            R.string.clock_bzs,

            R.string.clock_hc,
            R.string.clock_fx,

            R.string.clock_xt
    };
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * One slot per position; a slot stays null until that position is first bound.
     */
    private ArrayList<View> viewArrayList;

    /**
     * Visibility constant per position for the select marker; after setCheckTrue with an in-range
     * index, exactly one entry is VISIBLE.
     */
    private ArrayList<Integer> isCheck;

    /**
     * Slot 1 depends on the device model: TIMEBOX_MIN gets the nocturne title and image, any model
     * other than TIMEBOX_MAX is set back to the FM entry, and TIMEBOX_MAX keeps the array
     * initialisers, which are also FM.
     */
    public SleepAdapter() {
        if (GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            textIds[1] = R.string.nocturme;
            imgs[1] = R.drawable.pic_sl_nocturme3x;
        }
        // 第二个位置要根据设备型号修改Drawable
        else if (GlobalApplication.DeviceModelEnum.getDeviceModel() != GlobalApplication.DeviceModelEnum.TIMEBOX_MAX) {
            textIds[1] = R.string.clock_fm;
            imgs[1] = R.drawable.timebox_clock_pic_fm;
        }

        viewArrayList = new ArrayList<>();
        isCheck = new ArrayList<Integer>();
        // Pre-fills both lists to full length so later remove, set and get by position stay in
        // bounds; before any bind every slot is null and every marker GONE.
        for (int i = 0; i < imgs.length; i++) {
            viewArrayList.add(i, null);
            isCheck.add(i, View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alarm_img_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // Holders are never reused for another position, so each stored item view and its position
        // tag keep referring to one position.
        vh.setIsRecyclable(false);

        //将创建的View注册点击事件
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Swaps the slot's content only when this view is not already stored at any index;
        // removing and then inserting at the same position keeps the list size equal to
        // imgs.length.
        if (!isExisted(viewHolder.itemView)) { // 判断Holder是否已经保存，没有就保存
            viewArrayList.remove(position);
            viewArrayList.add(position, viewHolder.itemView);
        }
        // Fresco's res scheme loads the resource whose id is the path segment, so the Drawable id
        // is appended to the URI.
        Uri uri = Uri.parse("res://包名(实际可以是任何字符串甚至留空)/" + imgs[position]);
        viewHolder.tv.setText(textIds[position]);

        //动态设置SimpleDraweeView的宽度为屏幕宽度的1/2
        ViewGroup.LayoutParams params = viewHolder.spView.getLayoutParams();
        // For example, a screen width of 1080 gives an image width of 540.
        params.width = WindowUtils.getWidth() / 2;
        viewHolder.spView.setLayoutParams(params);
        viewHolder.spView.setMaxWidth(WindowUtils.getWidth());
        viewHolder.spView.setImageURI(uri);

        // onClick reads this tag back as the item's position.
        viewHolder.itemView.setTag(new Integer(position));
        // Shows the marker only for the position that isCheck marks VISIBLE.
        viewHolder.itemView.findViewById(R.id.select).setVisibility(isCheck.get(position));
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored; the tag is unboxed to the int position.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    /*define interface*/
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public SimpleDraweeView spView;


        public ViewHolder(View view) {
            super(view);

            spView = (SimpleDraweeView) view.findViewById(R.id.alarm_SimpleDraweeView);
            tv = (TextView) view.findViewById(R.id.title);

        }
    }

    /**
     * Compares by reference and scans every slot, so it returns true if the view sits at any
     * position, not only the one being bound.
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

    public ArrayList<View> getViewArrayList() {
        return viewArrayList;
    }

    /**
     * Returns the last index marked VISIBLE, or -1 when none is marked, for example before any
     * setCheckTrue call.
     */
    public int getCheckIndex() {
        int index = -1;
        for (int i = 0; i < isCheck.size(); i++) {
            if (isCheck.get(i) == View.VISIBLE) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the live list as a raw type, so changes made by the caller show up at the next bind.
     */
    public ArrayList getIsCheck() {
        return isCheck;
    }

    /**
     * Marks only the given index VISIBLE and every other GONE; an index outside 0..size-1 clears
     * them all. The views change only after the adapter is notified and rebinds.
     */
    public void setCheckTrue(int index) {
        for (int i = 0; i < isCheck.size(); i++) {
            if (i == index) {
                isCheck.set(i, View.VISIBLE);
            } else {
                isCheck.set(i, View.GONE);
            }
        }
    }
}
