/*
 * Host for FMChannelFragment without the bottom tabs.
 */
package com.renrelio.Timebox.ui.activity;

import android.view.View;

import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;
import com.renrelio.Timebox.ui.fragment.fm.FMChannelFragment;

/**
 * Hosts the FM channel list in the mode given by the "view_type" extra; a picked channel is
 * posted to the caller as an FMChannel event.
 */
public class FMChanneActivity extends BaseActivity {

    @Override
    public void setUI() {
        setBottomTabVisible(View.GONE);
        // A missing "view_type" reaches getInstance as null; an extra of another type would throw
        // ClassCastException in this cast.
        refreshFragment(FMChannelFragment.getInstance(this, (FMChannelEnum) getIntent().getSerializableExtra("view_type")));
    }
}
