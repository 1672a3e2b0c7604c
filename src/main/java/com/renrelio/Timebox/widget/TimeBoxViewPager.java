/*
 * A ViewPager that also remembers one object per page: setObjectForPosition stores it in a map
 * keyed by position, and a second call for the same position replaces the first.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The light screen's pager. Its adapter hands over each page object as it is instantiated, and
 * the pager keeps them by position.
 */
public class TimeBoxViewPager extends ViewPager {

    private final Map<Integer, Object> mObjs = new HashMap<>();

    public TimeBoxViewPager(Context context) {
        super(context);
    }

    public TimeBoxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }
}
