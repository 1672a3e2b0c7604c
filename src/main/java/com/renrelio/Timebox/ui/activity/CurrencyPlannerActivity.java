/*
 * Single-fragment host: setUI hides BaseActivity's bottom tab bar and puts CurrencyPlannerFragment
 * in the content area.
 */
package com.renrelio.Timebox.ui.activity;

import android.view.View;

import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.fragment.timeplanner.CurrencyPlannerFragment;

/**
 * Hosts the planner item editor; the edited item is the sticky PlannerItemBean that the list
 * screen posted, or a new one when there is none.
 */
public class CurrencyPlannerActivity extends BaseActivity {

    @Override
    public void setUI() {
        // The editor is a full-screen form, so the tab bar is hidden.
        setBottomTabVisible(View.GONE);
        refreshFragment(CurrencyPlannerFragment.newInstance(this));
    }
}
