/*
 * Host without tabs whose gallery mode is chosen by the caller through the intent.
 */
package com.renrelio.Timebox.ui.activity;

import android.view.View;

import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;

/**
 * Hosts the gallery as a picker in the mode given by the "view_type" extra; the picked item goes
 * back by sticky events or the result that the gallery's fragments set on this activity.
 */
public class PackingActivity extends BaseActivity {

    @Override
    public void setUI() {
        setBottomTabVisible(View.GONE);
        // A missing "view_type" reaches getInstance as null; an extra of another type would throw
        // ClassCastException in this cast.
        refreshFragment(GalleryFragment.getInstance(this, (GalleryEnum) getIntent().getSerializableExtra("view_type")));
    }
}
