/*
 * Host without tabs for SelectAlarmFragment, which gets the caller's extras as its arguments.
 */
package com.renrelio.Timebox.ui.activity;

import android.view.View;

import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.fragment.alarm.SelectAlarmFragment;

/**
 * Hosts the alarm trigger-mode picker. The caller's extras (alarm index and trigger mode) become
 * the fragment's arguments; the fragment sets the result on close.
 */
public class SelectAlarmActivity extends BaseActivity {

    @Override
    public void setUI() {
        setBottomTabVisible(View.GONE);
        SelectAlarmFragment fragment = SelectAlarmFragment.getInstance(this);
        // Arguments must be set before refreshFragment adds the fragment; an intent with no extras
        // gives null arguments.
        fragment.setArguments(getIntent().getExtras());
        refreshFragment(fragment);
    }
}
