/*
 * Rows are read from the database when the adapter is built and again on updateList, which does
 * not notify; the caller must call notifyDataSetChanged afterwards. Binding passes the adapter,
 * the context, the row's delete view and the entry to Model.delete. Row clicks go to the single
 * listener set by setOnItemClickListener.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.DiaryBean;
import com.renrelio.Timebox.ui.fragment.diary.Model.Model;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

/**
 * Lists the diary entries in did order, so an entry's position is its did - 1; each row's delete
 * view asks before removing the entry, and a click hands the entry stored in the row's tag.
 */
public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> implements View.OnClickListener {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView delete;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.diary_item_title);
            content = (TextView) view.findViewById(R.id.diary_item_content);
            delete = (TextView) view.findViewById(R.id.diary_item_delete);
        }
    }

    private Context context;
    private List<DiaryBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public DiaryAdapter(Context context) {
        this.context = context;
        updateList();
    }

    /**
     * Reloads the rows; the list is null when the diary table does not exist yet.
     */
    public void updateList() {
        // The raw List cast lets the selector's result be used as DiaryBean rows.
        list = (List) CreateDBUtils.selectorOrderBy("dibot_db", 2, DiaryBean.class, false, "1", "1", "did");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.diary_list_item, viewGroup, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // list is not null here, because getItemCount returns 0 when it is, so no row is bound.
        DiaryBean bean = list.get(position);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.content.setText(bean.getDimension());
        // onClick reads this tag back, so the listener gets the entry of the row as last bound.
        viewHolder.itemView.setTag(bean);
        Model.delete(this, context, viewHolder.delete, bean);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DiaryBean bean);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, (DiaryBean) v.getTag());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
