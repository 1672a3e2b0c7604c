/*
 * Lists planner entries read from a local database, showing each entry's title, start and end
 * times and a small picture. The constructor and refresh both load the list through
 * CreateDBUtils.selector with two type conditions, NEWTYPE and MAINTYPE; refresh also calls
 * notifyDataSetChanged. onBindViewHolder fills each row on the main thread, using setTime to
 * format times for the device's 12- or 24-hour setting. It stores the row's PlannerItemBean as the
 * item view's tag, and the click and long-click handlers read that tag and hand the bean to
 * whichever listener is registered.
 */
package com.renrelio.Timebox.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlannerItemAdapter extends RecyclerView.Adapter<PlannerItemAdapter.ViewHolder> implements View.OnLongClickListener, View.OnClickListener {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView start_time;
        public TextView end_time;
        public TextView startFormat;
        public TextView endFormat;
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            start_time = (TextView) view.findViewById(R.id.start_time);
            end_time = (TextView) view.findViewById(R.id.end_time);
            startFormat = (TextView) view.findViewById(R.id.startFormat);
            endFormat = (TextView) view.findViewById(R.id.endFormat);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Suffixes written into startFormat and endFormat, only in the 12-hour branch of setTime.
     */
    private String AM = "AM";
    private String PM = "PM";

    private OnRecyclerViewLongItemClickListener mOnItemLongClickListener = null;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Raw list whose elements are cast to PlannerItemBean on bind; getItemCount treats null as
     * empty.
     */
    private List list;

    public PlannerItemAdapter() {
        list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", ViewModel.NEWTYPE, "type", ViewModel.MAINTYPE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.time_planner_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // Holders are kept out of recycling, so a holder is never rebound to another position
        // while the picture request started for it is still pending.
        vh.setIsRecyclable(false);
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Emitting the position through observeOn posts the filling of the row to the main thread
        // instead of running it inside this call.
        Observable.just(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        PlannerItemBean bean = (PlannerItemBean) list.get(integer);
                        setTime(viewHolder, bean.getStartTime(), bean.getEndTime());
                        viewHolder.title.setText(bean.getTitle());
                        // ColorUtils scales the stored picture bytes, and the resulting bitmap is
                        // set on the main thread once it arrives.
                        ColorUtils._zoomBitmapFromBytes(bean.getPicture(), 11, 11)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Bitmap>() {
                                    @Override
                                    public void call(Bitmap bitmap) {
                                        viewHolder.img.setImageBitmap(bitmap);
                                    }
                                });

                        // The tag is the bean itself, which onClick and onLongClick cast back to
                        // PlannerItemBean.
                        viewHolder.itemView.setTag(list.get(position));
                    }
                });
    }

    /**
     * Expects start and end as hour:minute strings with an hour from 0 to 23; a missing colon
     * throws ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
     */
    public void setTime(final ViewHolder viewHolder, String start, String end) {

        // In 24-hour mode both parts are zero-padded, so 9:5 becomes 09:05, and the AM/PM labels
        // are left as the layout set them.
        if (DateFormat.is24HourFormat(GlobalApplication.getInstance())) {


            int st_h = Integer.parseInt(start.split(":")[0]);
            int st_m = Integer.parseInt(start.split(":")[1]);
            viewHolder.start_time.setText(((st_h < 10 ? "0" + st_h : "" + st_h) + ":" + (st_m < 10 ? "0" + st_m : "" + st_m)));

            int et_h = Integer.parseInt(end.split(":")[0]);
            int et_m = Integer.parseInt(end.split(":")[1]);
            viewHolder.end_time.setText(((et_h < 10 ? "0" + et_h : "" + et_h) + ":" + (et_m < 10 ? "0" + et_m : "" + et_m)));
        } else {
            int st_h = Integer.parseInt(start.split(":")[0]);
            int st_m = Integer.parseInt(start.split(":")[1]);

            // Hours 0–11 are AM, with 0 shown as 12, so 0:30 becomes 12:30 AM and 9:05 stays 09:05
            // AM.
            if (st_h - 12 < 0) {
                LogUtil.e("am------------------->" + st_h);
                if (st_h == 0) {//如果上午的时间是12
                    viewHolder.start_time.setText(("12:" + (st_m < 10 ? "0" + st_m : "" + st_m)));
                } else {
                    viewHolder.start_time.setText(((st_h < 10 ? "0" + st_h : "" + st_h) + ":" + (st_m < 10 ? "0" + st_m : "" + st_m)));
                }

                viewHolder.startFormat.setVisibility(View.VISIBLE);
                viewHolder.startFormat.setText(AM);
            } else {

                // Hours 12–23 are PM; 12 stays 12 and later hours drop by 12, so 18:05 becomes
                // 06:05 PM.
                LogUtil.e("pm------------------->" + st_h);
                if (st_h == 12) {//如果下午的时间是12
                    viewHolder.start_time.setText(("12:" + (st_m < 10 ? "0" + st_m : "" + st_m)));
                } else {
                    viewHolder.start_time.setText(((st_h - 12 < 10 ? "0" + (st_h - 12) : "" + (st_h - 12)) + ":" + (st_m < 10 ? "0" + st_m : "" + st_m)));
                }

                viewHolder.startFormat.setVisibility(View.VISIBLE);
                viewHolder.startFormat.setText(PM);
            }

            // The end time follows the same AM/PM rules as the start time, without the log lines.
            int et_h = Integer.parseInt(end.split(":")[0]);
            int et_m = Integer.parseInt(end.split(":")[1]);
            if (et_h - 12 < 0) {
                if (et_h == 0) {//如果上午的时间是12
                    viewHolder.end_time.setText(("12:" + (et_m < 10 ? "0" + et_m : "" + et_m)));
                } else {
                    viewHolder.end_time.setText(((et_h < 10 ? "0" + et_h : "" + et_h) + ":" + (et_m < 10 ? "0" + et_m : "" + et_m)));
                }
                viewHolder.endFormat.setVisibility(View.VISIBLE);
                viewHolder.endFormat.setText(AM);
            } else {
                if (et_h == 12) {//如果下午的时间是12
                    viewHolder.end_time.setText(("12:" + (et_m < 10 ? "0" + et_m : "" + et_m)));
                } else {
                    viewHolder.end_time.setText(((et_h - 12 < 10 ? "0" + (et_h - 12) : "" + (et_h - 12)) + ":" + (et_m < 10 ? "0" + et_m : "" + et_m)));
                }
                viewHolder.endFormat.setVisibility(View.VISIBLE);
                viewHolder.endFormat.setText(PM);
            }
        }

    }

    /**
     * Reloads the whole list with the same query as the constructor and rebinds every row.
     */
    public void refresh() {
        list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", ViewModel.NEWTYPE, "type", ViewModel.MAINTYPE);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnRecyclerViewLongItemClickListener {
        void onlongItemClick(View v, PlannerItemBean bean);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, PlannerItemBean bean);
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null)
            mOnItemLongClickListener.onlongItemClick(v, (PlannerItemBean) v.getTag());
        // Returning true consumes the long press, so no click is also delivered for it, even when
        // no long-click listener is set.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, (PlannerItemBean) v.getTag());
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
