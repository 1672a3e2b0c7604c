/*
 * Host without tabs that always opens GalleryFragment in MEMORIAL_ANIMATION_GALLERY mode and
 * ignores the intent's extras.
 */
package com.renrelio.Timebox.ui.activity;

import android.view.View;

import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;

/**
 * Hosts the gallery for picking the memorial day's picture or animation; the pick goes back to
 * MemorialNewFragment as a sticky event.
 */
public class MemorialGalleryActivity extends BaseActivity {

    @Override
    public void setUI() {
        setBottomTabVisible(View.GONE);
        // The mode is fixed here, while PackingActivity reads it from the "view_type" extra.
        refreshFragment(GalleryFragment.getInstance(this, GalleryEnum.MEMORIAL_ANIMATION_GALLERY));
    }
}
