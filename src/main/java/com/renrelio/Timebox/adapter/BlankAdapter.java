/*
 * The caller builds every drawing view up front and passes in the list; the adapter only places
 * the views. Because each position gets its own view type, RecyclerView never hands one position's
 * holder to another, and onBindViewHolder has nothing to bind.
 */
package com.renrelio.Timebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrelio.Timebox.widget.BlankDrawGridView;

import java.util.List;

/**
 * Grid cells that are ready-made drawing views; each holder wraps the view of its position, so a
 * view is shown in one cell only.
 */
public class BlankAdapter extends RecyclerView.Adapter<BlankAdapter.BlankViewHolder> {
    private List<BlankDrawGridView> mViews;

    public BlankAdapter(List<BlankDrawGridView> views) {
        this.mViews = views;
    }

    /**
     * The position is passed as the view type so the holder gets the view made for that cell.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BlankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlankDrawGridView view = mViews.get(viewType);
        // A View can have only one parent, and adding one that still has a parent throws. A view
        // is therefore detached from the cell that held it before it is wrapped again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BlankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlankViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mViews == null ? 0 : mViews.size();
    }

    static class BlankViewHolder extends RecyclerView.ViewHolder {
        BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
