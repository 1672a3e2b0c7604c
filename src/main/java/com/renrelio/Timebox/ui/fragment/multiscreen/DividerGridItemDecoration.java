/*
 * Works in two passes: getItemOffsets reserves mSize pixels to the right of and below every child,
 * and onDraw, which runs before the children are drawn, paints exactly those gaps with mPaint, so
 * the lines sit in space no cell covers.
 */
package com.renrelio.Timebox.ui.fragment.multiscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of a RecyclerView grid: a grey line right of and under every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(Context context) {
        // density cut to an int gives 1 px on mdpi, 2 on xhdpi and 3 on xxhdpi; hdpi's 1.5 becomes
        // 1, and the max turns ldpi's 0.75, cut to 0, into 1.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x8A, 0x8A, 0x8A));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets the offset, the last column and row included, so the grid also has a
        // line along its outer right and bottom edges.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Under the cell, reaching under the vertical line; then right of the cell.
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right + mSize, bottom + mSize, mPaint);
            c.drawRect(right, child.getTop() - params.topMargin, right + mSize, bottom, mPaint);
        }
    }
}
