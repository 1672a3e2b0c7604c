/*
 * Routes each touch on this grid to the child view in the cell under the finger, passing
 * coordinates shifted into that child's own space along with the original event. The cell is found
 * with pointToPosition, and the matching view is taken from the shared GImageAdapter.mViews list
 * by the same position. Offsets assume a three-by-three layout of 356-pixel cells, so only
 * positions 0 to 8 are forwarded.
 */
package com.renrelio.Timebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrelio.Timebox.adapter.GImageAdapter;
import com.renrelio.Timebox.util.BLog;

@SuppressLint("NewApi")
public class MGidView extends GridView {


    public MGidView(Context context) {
        this(context, null);
    }


    public MGidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MGidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        float touchX = ev.getX();
        float touchY = ev.getY();
        // pointToPosition returns INVALID_POSITION when the point falls between or outside cells,
        // and then nothing is forwarded.
        int pos = pointToPosition((int) touchX, (int) touchY);
        if (pos != AdapterView.INVALID_POSITION) {
            BLog.e("--------------------->onTouchEvent  pos=" + pos);

            // The offset subtracts 356 once per column (pos % 3) and once per row (pos / 3); for
            // example, pos 5 is column 2, row 1, so a touch at (800, 400) reaches the child as
            // (88, 44).
            switch (pos) {
                case 0:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX, touchY, ev);
                    break;
                case 1:
                    //width=356
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356, touchY, ev);
                    break;
                case 2:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356 - 356, touchY, ev);
                    break;
                case 3:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX, touchY - 356, ev);
                    break;
                case 4:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356, touchY - 356, ev);
                    break;
                case 5:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356 - 356, touchY - 356, ev);
                    break;
                case 6:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX, touchY - 356 - 356, ev);
                    break;
                case 7:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356, touchY - 356 - 356, ev);
                    break;
                case 8:
                    GImageAdapter.mViews.get(pos).setOnTouchData(touchX - 356 - 356, touchY - 356 - 356, ev);
                    break;
            }

            // The grid's own touch handling still runs after forwarding, and also when no cell was
            // hit.
            return super.onTouchEvent(ev);

        }

        return super.onTouchEvent(ev);
    }


}
