/*
 * Lists memorial days in a RecyclerView, taking each row's title from
 * MemorialDayFragment.getMemorialTitle. A row tap goes to the listener from
 * setOnItemClickListener, using the position stored in the item view's tag. The row's delete icon
 * opens a confirmation dialog whose OK button calls the fragment's deleteMemorial.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.memorialday.MemorialDayFragment;

import java.util.HashMap;

public class MemorialAdapter extends RecyclerView.Adapter<MemorialAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    private IToolBar itb;
    /**
     * Row count set by the caller; setCount changes it without notifying, so the caller has to
     * refresh the list itself.
     */
    private int size;
    private HashMap<String, View> map;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    MemorialDayFragment mFragment;
    
    public MemorialAdapter(MemorialDayFragment fragment ,Context context, int size, IToolBar itb){
         mFragment = fragment;
        this.itb = itb;
        this.context = context;
        this.size = size;
        map = new HashMap<String, View>();
    }

    public int getCount() {
        return this.size;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setCount(int count) {
        this.size = count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memorial_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.memorial_text.setText(mFragment.getMemorialTitle(position));
        // The listener captures the position at bind time, so the row must be rebound after
        // deletions shift positions.
        holder.memorial_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  deleteItem(position);
			}
		});
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Expects setOnItemClickListener to have been called before any row is clicked.
     */
    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        mOnItemClickListener.onItemClick(v,(int)v.getTag());
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int postion);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memorial_text;
        public ImageView memorial_del;

        public ViewHolder(View view)  {
            super(view);
            memorial_text = (TextView)view.findViewById(R.id.memorial_text);
            memorial_del = (ImageView)view.findViewById(R.id.memorial_delete);
        }
    }

    /**
     * Deletion happens only through the dialog's positive button. Cancel, a back press or a touch
     * outside the dialog closes it and leaves the memorial in place.
     */
    public void deleteItem(final int pos){  
    	new TimeBoxDialog(mFragment.getContext()).builder()
		.setCanceledOnTouchOutside(true).setCancelable(true)
		.setMsg(mFragment.getString(R.string.planner_delete))
		.setPositiveButton(mFragment.getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.deleteMemorial(pos);
			}
		}).setNegativeButton(mFragment.getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		}).show();
    }
}
