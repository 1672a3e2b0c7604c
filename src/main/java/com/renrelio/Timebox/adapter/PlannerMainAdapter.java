/*
 * Rows come from the constructor or from updateList, which reads the plan table; refresh does both
 * the reload and the redraw. The item count is always one more than the plan count. With 3 plans,
 * positions 0..2 are plans and 3 is the add cell; a null list gives the add cell alone at position
 * 0. The click and long-click listeners get only the position, so they must compare it with
 * getList().size(), or check for a null list, to recognise the add cell.
 */
package com.renrelio.Timebox.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

/**
 * Grid of the stored plans followed by one "add new plan" cell at position getList().size(); an
 * open plan shows its open picture, the others their hidden one. Clicks pass the position kept in
 * the row's tag.
 */
public class PlannerMainAdapter extends RecyclerView.Adapter<PlannerMainAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.planner_main_img);
            title = (TextView) view.findViewById(R.id.planner_main_title);
        }
    }

    private List<PlannerMainBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;

    /**
     * list is the plan rows as read from the database; it may be null when none are stored.
     */
    public PlannerMainAdapter(List list) {
        this.list = list;
    }

    public List<PlannerMainBean> getList() {
        return list;
    }

    /**
     * Reloads the plan rows in stored order; the caller notifies.
     */
    public void updateList() {
        // The result is cast through a raw List to the bean list; it may be null, which the bind
        // and count code handle.
        list = (List) CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "1", "1");
    }

    public void refresh() {
        updateList();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.planner_main_item, viewGroup, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The position is tagged before the early return, so the add cell reports its position
        // too.
        viewHolder.itemView.setTag(position);
        // When list is null the count is 1, so this branch covers the only position, 0.
        if (list == null || position == list.size()) {
            viewHolder.title.setText(R.string.planner_main_add);
            viewHolder.img.setImageResource(R.drawable.journal_icon_xinjian);
            return;
        }
        PlannerMainBean bean = list.get(position);
        viewHolder.title.setText(bean.getTitle());
        // The image bytes are decoded on the main thread on every bind; the picture shown follows
        // isopen.
        byte[] img = bean.isIsopen() ? bean.getShowOpenImg() : bean.getShowHideImg();
        if (img != null && img.length > 0) {
            viewHolder.img.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
        } else {
            // Clearing the image matters because a reused holder may still show the previous
            // plan's picture.
            viewHolder.img.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 1 : list.size() + 1;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onLongItemClick(View view, int pos);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null)
            mOnItemLongClickListener.onLongItemClick(v, (int) v.getTag());
        // Returning true consumes the long press even without a listener, so no ordinary click
        // follows it.
        return true;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }
}
