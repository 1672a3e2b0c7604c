/*
 * Shows six fixed sleep durations as text rows and colours each row by its entry in the isCheck
 * array. Each row view is tagged with its position when bound, and onClick passes that tag to the
 * registered listener. Callers change the selection by writing into the array from getIsCheck or
 * by clearing it with initCheck, then rebinding.
 */
package com.renrelio.Timebox.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrelio.Timebox.R;

public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> implements
        View.OnClickListener {
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private String[] time = {
            "10min",
            "15min",
            "30min",
            "45min",
            "60min",
            "90min"
    };
    /**
     * Sized from time, so there is one flag per duration; Java starts every flag at false. The
     * adapter does not limit how many flags are true.
     */
    private boolean[] isCheck = new boolean[time.length];

    public SleepTimeAdapter() {
        initCheck();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sleep_time_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // Holders stay with one position, so the position tag set at bind time stays valid.
        vh.setIsRecyclable(false);

        //将创建的View注册点击事件
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(Integer.valueOf(position));
        viewHolder.tv.setText(time[position]);
        // A checked row gets orange text and any other row white text; since every bind sets one
        // colour or the other, no earlier colour is left behind.
        if (isCheck[position]) {
            viewHolder.tv.setTextColor(Color.parseColor("#EE9A49"));
        } else {
            viewHolder.tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return time.length;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returns the live array, so writes by the caller take effect at the next bind.
     */
    public boolean[] getIsCheck() {
        return isCheck;
    }

    public void initCheck() {
        for (int i = 0; i < time.length; i++)
            isCheck[i] = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;


        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.text);
        }
    }

}
