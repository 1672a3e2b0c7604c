/*
 * Puts fixed gaps around every RecyclerView item on just the sides the caller picks, copying
 * values from a stored space array into each item's offset rectangle.
 */
package com.renrelio.Timebox.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView ItemDecoration
 * 调整多出某些边的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int[] space;
    private int[] bound;

    // bound = {1：上边(space[0])，2:下边(space[1])，3:左边(space[2])，4:右边(space[3])}
    public SpacesItemDecoration(int[] space, int[] bound) {
        this.space = space;
        this.bound = bound;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Every code reads a fixed index, so bound {2,4} still needs a space array of length 4;
        // unknown codes are skipped and sides not named are left untouched.
        for (int i = 0; i < bound.length; i++) {
            switch (bound[i]) {
                case 1:
                    outRect.top = space[0];
                    break;
                case 2:
                    outRect.bottom = space[1];
                    break;
                case 3:
                    outRect.left = space[2];
                    break;
                case 4:
                    outRect.right = space[3];
                    break;
            }

        }
    }
}
