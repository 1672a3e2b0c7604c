/*
 * Hosts a tabbed image gallery whose tabs swap one of seven child fragments into a shared frame.
 * Toolbar setup, locked tabs and the close action depend on the GalleryEnum mode given at
 * creation. getInstance stores the toolbar and mode, initView builds every child fragment once
 * with both, and setUI configures the toolbar, locks tabs for the mode and opens the first tab
 * through mOnClick. setUI depends on initView having run, because mOnClick uses the child fragment
 * manager and the child instances built there.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.sqlite.DesiginData_old;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationDesignEnum;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.animation.AnimationDesignFragment;
import com.renrelio.Timebox.ui.fragment.animation.AnimationFragment;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The ContentView annotation names fragment_gallery as this fragment's layout, and each ViewInject
 * field below is bound by id to a view in it.
 */
@ContentView(R.layout.fragment_gallery)
public class GalleryFragment extends BaseFragment {

    @ViewInject(R.id.local)
    RadioButton radioLocal;
    @ViewInject(R.id.flags)
    RadioButton radioFlags;
    @ViewInject(R.id.animation)
    RadioButton radioAnimation;


    @ViewInject(R.id.popular)
    RadioButton radioPopular;
    @ViewInject(R.id.expression)
    RadioButton radioExpression;
    @ViewInject(R.id.noAndLetter)
    RadioButton radioNoAndLetter;

    /**
     * Tab for the cloud gallery; setUI greys it out and disables it when no user is logged in, and
     * TIME_GALLEY mode makes it unclickable.
     */
    @ViewInject(R.id.clould_gallery)
    RadioButton clould_gallery;

    /**
     * Child fragment manager, so the main_frameLayout container used by the tab transactions is
     * looked up inside this fragment's own view.
     */
    FragmentManager fm;
    /**
     * Holds only the latest transaction; each tab click begins and commits a fresh one, so nothing
     * carries over between clicks.
     */
    FragmentTransaction transaction;

    IToolBar toolbar;
    /**
     * These four tabs share SystemImageFragment and differ only in the GARRELY_TYPE each was built
     * with.
     */
    private SystemImageFragment flagsFragment, noAndLetterFragment,
            popularFragment,expressionFragment;
    private LocalFragment localFragment;
    private CloudGalleryFragment cloudGalleryFragment;
    AnimationFragmentIOS animationFragmentOld;

    /**
     * Mode chosen by the caller; it picks the toolbar setup and locked tabs in setUI and the close
     * action, and is passed on to every child fragment.
     */
    GalleryEnum galleryEnum;


    /**
     * Stores the toolbar and mode directly on the new instance, so fragments for this screen
     * should come from here; with a bare constructor both stay null and setUI throws on its first
     * toolbar call.
     */
    public static GalleryFragment getInstance(IToolBar iToolBar, GalleryEnum enums) {
        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.toolbar = iToolBar;
        galleryFragment.galleryEnum = enums;
        return galleryFragment;
    }

    @Override
    public void setUI() {
        // Runs before the per-mode settings below, so those settings are applied on top of
        // whatever recoveryState restores.
        toolbar.recoveryState();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.design_Gallery));

        // Modes with no case here, such as CHAT_DESIGN_GALLERY, which the close listener does
        // handle, get only the title and no tab opened by setUI.
        switch (galleryEnum) {
            case HOME_GALLERY:
                // Opening a tab in code goes through the same click handler, which only swaps
                // fragments; the radio check is set separately.
                mOnClick(radioLocal);
                toolbar.setPlusVisible(View.VISIBLE);
                toolbar.setCloseVisible(false);
                toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_3x));
                radioLocal.setChecked(true);
                break;
            // Locks the four system-image tabs, giving each a greyed icon, and hides the plus
            // button.
            case ANIMATION_GALLERY:
                mOnClick(radioLocal);
                radioPopular.setClickable(false);
                radioPopular.setBackground(getResources().getDrawable(R.drawable.icon_gellery_x_h3x));

                radioFlags.setClickable(false);
                radioFlags.setBackground(getResources().getDrawable(R.drawable.icon_gellery_q_h3x));

                radioExpression.setClickable(false);
                radioExpression.setBackground(getResources().getDrawable(R.drawable.icon_gellery_l_h3x));

                radioNoAndLetter.setClickable(false);
                radioNoAndLetter.setBackground(getResources().getDrawable(R.drawable.icon_gellery_1_h3x));
                toolbar.setPlusVisible(View.GONE);
                break;
            case MEMORIAL_ANIMATION_GALLERY:
                mOnClick(radioLocal);
                break;
            // Shows the close button and a clickable plus button with its own icon before opening
            // the local tab.
            case BOOT_ANIMATION_GALLERY:
                toolbar.setCloseVisible(true);
                toolbar.setPlusViewClickAble(true);
                toolbar.setPlusVisible(View.VISIBLE);
                toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_yes_w3x));
                mOnClick(radioLocal);
                break;
            case ALARM_GALLEY:
                mOnClick(radioLocal);
                break;
            case DESIGN_GALLERY:
                mOnClick(radioLocal);
                radioAnimation.setClickable(false);
                radioAnimation.setBackground(getResources().getDrawable(R.drawable.icon_gellery_d_h3x));
                break;
            case CHAT_GALLEY:
                // Without a "file" extra on the hosting activity's intent, the whole gallery is
                // replaced by the chat DesignFragment; otherwise the expression tab opens and the
                // check moves from local to expression.
                if (getActivity().getIntent().getStringExtra("file") == null)
                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CHAT_DESING_CHAT));
                else {
                    mOnClick(radioExpression);
                    radioLocal.setChecked(false);
                    radioExpression.setChecked(true);
                }
                break;
            case HOME_HEAD_GALLER:
                toolbar.setPlusVisible(View.GONE);
                mOnClick(radioLocal);
                radioAnimation.setClickable(false);
                radioAnimation.setBackground(getResources().getDrawable(R.drawable.icon_gellery_d_h3x));
                break;
            case LIGHT_GALLEY:
                mOnClick(radioLocal);
                break;
            // Locks the animation and cloud tabs without changing their icons, unlike design mode,
            // which also swaps the animation icon.
            case TIME_GALLEY:
                mOnClick(radioLocal);
                radioAnimation.setClickable(false);
                clould_gallery.setClickable(false);
                break;
            case ANIMATION_DESIGN_GALLERY:
                mOnClick(radioLocal);
                radioAnimation.setClickable(false);
                break;
        }

        // The close action is chosen by mode at click time; any mode without its own branch, for
        // example ANIMATION_GALLERY, goes back to AnimationFragment.
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.recoveryState();
                if (galleryEnum == GalleryEnum.HOME_GALLERY)
                    toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
                else if (galleryEnum == GalleryEnum.DESIGN_GALLERY) {
                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GaALLERY_DESING_BACK));
                } else if (galleryEnum == GalleryEnum.CHAT_DESIGN_GALLERY) {

                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CHAT_DESING_CHAT_BACK));
                } else if (galleryEnum == GalleryEnum.ANIMATION_DESIGN_GALLERY) {
                    toolbar.refreshFragment(AnimationDesignFragment.getInstance(toolbar, AnimationDesignEnum.GALLERY_BACK_ENUM));
                } else if (galleryEnum == GalleryEnum.CHAT_GALLEY) {
                    // Chat mode closes through the toolbar, while the alarm, light, head, time and
                    // memorial modes below finish the hosting activity directly.
                    toolbar.finishActivity();
                } else if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    toolbar.recoveryState();
                    toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
                } else if (galleryEnum == GalleryEnum.ALARM_GALLEY) {
                    getActivity().finish();
                } else if (galleryEnum == GalleryEnum.LIGHT_GALLEY) {
                    getActivity().finish();
                } else if (galleryEnum == GalleryEnum.HOME_HEAD_GALLER) {
                    getActivity().finish();
                } else if (galleryEnum == GalleryEnum.TIME_GALLEY) {
                    getActivity().finish();
                } else if (galleryEnum == GalleryEnum.MEMORIAL_ANIMATION_GALLERY) {
                    getActivity().finish();
                } else
                    toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ANIMATION_BACK_ENUM));
            }
        });

        // Runs after the mode switch, so for a logged-out user the cloud tab ends up disabled
        // whatever the mode did to it.
        if (!GlobalApplication.getInstance().isLogin()) {
            clould_gallery.setBackground(getResources().getDrawable(R.drawable.icon_gellery_y_h3x));
            clould_gallery.setEnabled(false);
        }
    }


    /**
     * Builds each tab's fragment once with the same toolbar and mode; mOnClick reuses these
     * instances, so a tab keeps its fragment object across switches.
     */
    @Override
    public void initView(View view) {
        fm = getChildFragmentManager();
        flagsFragment = SystemImageFragment.getInstance(toolbar, DesiginData_old.GARRELY_TYPE.FLAGS, galleryEnum);
        noAndLetterFragment = SystemImageFragment.getInstance(toolbar, DesiginData_old.GARRELY_TYPE.NOLETTER, galleryEnum);
        expressionFragment = SystemImageFragment.getInstance(toolbar, DesiginData_old.GARRELY_TYPE.EXPRESSION, galleryEnum);
        popularFragment = SystemImageFragment.getInstance(toolbar, DesiginData_old.GARRELY_TYPE.POPULAR, galleryEnum);
        localFragment = LocalFragment.getInstance(toolbar, DesiginData_old.GARRELY_TYPE.LOCAL, galleryEnum);
        cloudGalleryFragment = CloudGalleryFragment.getInstance(toolbar, galleryEnum);
        animationFragmentOld = AnimationFragmentIOS.getInstance(toolbar, galleryEnum);
    }

    /**
     * Clicks on these seven ids are routed here, and setUI also calls it directly. Each case
     * replaces whatever is in main_frameLayout with that tab's prebuilt fragment; any other id
     * does nothing.
     */
    @Event({R.id.animation, R.id.popular, R.id.flags, R.id.expression, R.id.local, R.id.noAndLetter, R.id.clould_gallery})
    private void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.local:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, localFragment);
                transaction.commit();
                break;
            case R.id.clould_gallery:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, cloudGalleryFragment);
                transaction.commit();
                break;
            case R.id.popular:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, popularFragment);
                transaction.commit();
                break;
            case R.id.flags:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, flagsFragment);
                transaction.commit();
                break;
            case R.id.expression:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, expressionFragment);
                transaction.commit();
                break;
            case R.id.noAndLetter:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, noAndLetterFragment);
                transaction.commit();
                break;

            // Shows the animation tab's fragment, held in the field animationFragmentOld.
            case R.id.animation:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.main_frameLayout, animationFragmentOld);
                transaction.commit();
                break;
        }
    }


    /**
     * Calls recoveryState on the shared toolbar again when this fragment is destroyed, matching
     * the call at the start of setUI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        toolbar.recoveryState();
    }
}
