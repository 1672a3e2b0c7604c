package com.renrelio.Timebox.ui.fragment.multiscreen.biz;

/**
 * Implemented by list adapters so a drag gesture can swap two items.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);

}
