/*
 * Rows arrive through updateType, which also resizes the two per-row lists that the fragment reads
 * and rewrites through getViewArrayList and getIsCheck. A row's view slot stays null until that
 * row is first bound. A row click reports the position stored in the view tag. A favourite toggle
 * reports the check box, its new state and the row position.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrelio.Timebox.OnItemClickListener;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * List of FM channels, one row per frequency with a favourite check box; type 1 is the favourites
 * list, 2 all channels. Like AlarmAdapter it keeps one view slot and one tick visibility per row,
 * which the fragment rewrites on a click.
 */
public class FMAdapter extends RecyclerView.Adapter<FMAdapter.ViewHolder> implements View.OnClickListener {

    public interface OnCheckListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int postion);
    }

    private List<FMChannel> datas = new ArrayList<>();
    private ArrayList<View> viewArrayList = new ArrayList<>();
    /**
     * Holds boxed View visibility constants (GONE or VISIBLE), one per row, read as int at bind
     * time.
     */
    private ArrayList isCheck = new ArrayList();
    private OnItemClickListener itemClick;
    private OnCheckListener favListener;

    /**
     * The rows come with updateType; the type and mode only tell the lists apart in the fragment,
     * every row is drawn the same.
     */
    public FMAdapter(Context context, int type, FMChannelEnum fMChannelEnum) {
    }

    /**
     * Replaces the rows; every tick is reset to hidden, one slot per row.
     */
    public void updateType(List<FMChannel> list, int type) {
        // A null list becomes empty, so getItemCount returns 0 rather than throwing.
        this.datas = list == null ? new ArrayList<FMChannel>() : list;
        viewArrayList = new ArrayList<>();
        isCheck = new ArrayList();
        // add(i, ...) on a fresh list appends, so both lists end up exactly datas.size() long. For
        // example, 5 channels give 5 null slots and 5 GONE ticks.
        for (int i = 0; i < datas.size(); i++) {
            viewArrayList.add(i, null);
            isCheck.add(i, View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fm_channel_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // Not recycled, so each position keeps its own view in viewArrayList.
        vh.setIsRecyclable(false);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The size check keeps bind from throwing if a row is bound before updateType has sized
        // the lists.
        if (position < viewArrayList.size()) {
            viewArrayList.set(position, viewHolder.itemView);
        }
        FMChannel channel = datas.get(position);
        viewHolder.tv_number.setText(String.valueOf(channel.number));
        // The listener is cleared while the stored state is shown, so binding reports no change.
        viewHolder.cb_fav.setOnCheckedChangeListener(null);
        viewHolder.cb_fav.setChecked(channel.fav);
        // The adapter does not write isChecked back to channel.fav; the next bind shows
        // channel.fav again, so the listener has to store the change.
        viewHolder.cb_fav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (favListener != null) {
                    favListener.onCheckedChanged(buttonView, isChecked, position);
                }
            }
        });
        viewHolder.itemView.setTag(position);
        // The fragment shows the tick by writing VISIBLE into isCheck at the position and
        // rebinding; a position past the list shows no tick.
        viewHolder.iv_selected.setVisibility(position < isCheck.size() ? (int) isCheck.get(position) : View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClick != null) {
            // The tag was set as an Integer in onBindViewHolder, so the unboxing cast holds for
            // every bound row.
            itemClick.onClick(v, (int) v.getTag());
        }
    }

    public void setItemClick(OnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setFavListener(OnCheckListener favListener) {
        this.favListener = favListener;
    }

    public List<FMChannel> getDatas() {
        return datas;
    }

    public ArrayList<View> getViewArrayList() {
        return viewArrayList;
    }

    public ArrayList getIsCheck() {
        return isCheck;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        CheckBox cb_fav;
        View iv_selected;

        public ViewHolder(View view) {
            super(view);
            tv_number = (TextView) view.findViewById(R.id.tv_fm_number);
            cb_fav = (CheckBox) view.findViewById(R.id.cb_fav);
            iv_selected = view.findViewById(R.id.iv_selected);
        }
    }
}
