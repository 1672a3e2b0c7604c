/*
 * Hosts two tabs, local images and local animations, by swapping child fragments into
 * layout_gallery_frame. initView builds both children once with the same toolbar and mode and
 * shows the image tab first. setUI then adjusts the screen for the mode: in home mode the plus
 * button opens a new design, several modes disable the animation tab, and animation mode disables
 * the image tab and switches to the animation tab. In that last case setUI calls mOnClick, which
 * relies on initView having already set fm and both child fragments.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.sqlite.DesiginData_old;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.gallery_local)
@SuppressLint("ValidFragment")
public class LocalFragment extends BaseFragment {

    @ViewInject(R.id.layout_local_left)
    LinearLayout layout_local_left;

    @ViewInject(R.id.layout_local_right)
    LinearLayout layout_local_right;

    @ViewInject(R.id.btn_local_animation)
    RadioButton btn_local_animation;

    @ViewInject(R.id.btn_local_image)
    RadioButton btn_local_image;

    /**
     * Child manager, so each tab's fragment lives inside this fragment's own view.
     */
    private FragmentManager fm;

    /**
     * A new transaction is begun on every switch, because a transaction can be committed only
     * once.
     */
    private FragmentTransaction transaction;

    private LocalImageFragment localImageFragment;

    private LocalAnimationFragment localAnimationFragment;

    IToolBar toolbar;

    GalleryEnum galleryEnum;

    private DesiginData_old.GARRELY_TYPE garrely_type;

    public static LocalFragment getInstance(IToolBar toolbar, DesiginData_old.GARRELY_TYPE garrely_type, GalleryEnum galleryEnum) {
        LocalFragment ourInstance = new LocalFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.garrely_type = garrely_type;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        // Only home mode sets a plus listener here; in the other modes it is left as it was.
        if (galleryEnum == GalleryEnum.HOME_GALLERY) {
            toolbar.setPlusListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbar.recoveryState();
                    toolbar.setPlusVisible(View.GONE);
                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GALLERY_DESING_ADD));
                }
            });
        } else if (galleryEnum == GalleryEnum.DESIGN_GALLERY || galleryEnum == GalleryEnum.CHAT_DESIGN_GALLERY) {
            // Design-style modes can pick only images, so the animation tab is disabled and the
            // default image tab stays.
            btn_local_animation.setEnabled(false);
        } else if (galleryEnum == GalleryEnum.ANIMATION_GALLERY) {
            btn_local_image.setEnabled(false);
            mOnClick(btn_local_animation);
        } else if (galleryEnum == GalleryEnum.HOME_HEAD_GALLER) {
            btn_local_animation.setEnabled(false);
        } else if (galleryEnum == GalleryEnum.TIME_GALLEY) {
            btn_local_animation.setEnabled(false);
        } else if (galleryEnum == GalleryEnum.ANIMATION_DESIGN_GALLERY) {
            btn_local_animation.setEnabled(false);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The same two child instances are reused for every switch, so going back to a tab shows
        // that same fragment object.
        fm = getChildFragmentManager();
        localImageFragment = LocalImageFragment.getInstance(toolbar, galleryEnum);
        localAnimationFragment = LocalAnimationFragment.getInstance(toolbar, galleryEnum);
        // Opens on the image tab.
        mOnClick(btn_local_image);
    }


    /**
     * xUtils binds clicks on both buttons to this method, and setUI and initView also call it
     * directly to choose a tab.
     */
    @Event({R.id.btn_local_image, R.id.btn_local_animation})
    private void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_local_image:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.layout_gallery_frame, localImageFragment);
                transaction.commit();

                // Both checked states and both halves' backgrounds are set on each switch, so
                // exactly one tab looks selected.
                btn_local_image.setChecked(true);
                btn_local_animation.setChecked(false);
                layout_local_left.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left));
                layout_local_right.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right_un));
                break;
            case R.id.btn_local_animation:
                btn_local_animation.setChecked(true);
                btn_local_image.setChecked(false);
                transaction = fm.beginTransaction();
                transaction.replace(R.id.layout_gallery_frame, localAnimationFragment);
                transaction.commit();
                layout_local_right.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right));
                layout_local_left.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left_un));

                break;
        }

    }
}
