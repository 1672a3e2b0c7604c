/*
 * Shows the seven weekday labels of an alarm and colours each from a per-day byte flag. A flag of
 * 1 gives the highlight colour and any other value gives the colour passed to defaultColor. Every
 * day starts at 1. Callers swap in new flags with setIsCheck, which rebinds all rows, and read
 * them with getIsCheck. A click passes the position stored in the view tag to the listener.
 */
package com.renrelio.Timebox.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;

public class AlarmWeekAdapter extends RecyclerView.Adapter<AlarmWeekAdapter.ViewHolder> implements View.OnClickListener {
    private int[] week = {
            R.string.clock_data_1, R.string.clock_data_2, R.string.clock_data_3, R.string.clock_data_4,
            R.string.clock_data_5, R.string.clock_data_6, R.string.clock_data_7
    };
    private String color;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Sized from week, so there is one flag per day, with index 0 for the first label.
     */
    private byte[] isCheck = new byte[week.length];

    public AlarmWeekAdapter() {
        for (int i = 0; i < isCheck.length; i++) {
            isCheck[i] = 1;
        }
    }

    /**
     * Must be set before a day whose flag is not 1 is bound, since that branch parses this string
     * as a colour such as "#RRGGBB".
     */
    public void defaultColor(String color) {
        this.color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alarm_week_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        vh.setIsRecyclable(false);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // the click listener reads the position from the ItemView tag
        Observable.just(i).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // An array from setIsCheck shorter than seven throws
                // ArrayIndexOutOfBoundsException here when a later day is bound.
                if (isCheck[i] == 1) {
                    viewHolder.mTextView.setTextColor(Color.parseColor("#ff9933"));
                } else {
                    viewHolder.mTextView.setTextColor(Color.parseColor(AlarmWeekAdapter.this.color));
                }
                viewHolder.mTextView.setText(StringUtils.getString(week[integer]));
                viewHolder.itemView.setTag(integer);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.text);
        }
    }

    @Override
    public int getItemCount() {
        return week.length;
    }

    @Override
    public void onClick(final View v) {
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's array itself, so later changes by the caller show on the next bind.
     * notifyDataSetChanged rebinds all seven days.
     */
    public void setIsCheck(byte[] isCheck) {
        this.isCheck = isCheck;
        notifyDataSetChanged();
    }

    public byte[] getIsCheck() {
        return isCheck;
    }

}
