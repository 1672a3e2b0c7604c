/*
 * Hosts four cloud gallery lists behind a row of radio buttons and keeps one list visible in a
 * child container at a time. All four lists are NewCloudFragment instances built once in initView
 * with the same toolbar and gallery type, differing only in their CloudGalleryEnum, and the new
 * list is shown first. A button tap restyles the tab row so that only the tapped tab looks
 * selected, then replaces the container's content with that tab's fragment.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.CloudGalleryEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.gallery.cloud.NewCloudFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_cloud_gallery)
public class CloudGalleryFragment extends BaseFragment {

    /**
     * Child fragment manager, so the lists live inside this fragment rather than in the activity's
     * own fragment stack.
     */
    private FragmentManager fm;
    @ViewInject(R.id.btn_cloud_new)
    RadioButton btn_cloud_new;
    @ViewInject(R.id.btn_cloud_hot)
    RadioButton btn_cloud_hot;
    @ViewInject(R.id.btn_cloud_divoom)
    RadioButton btn_cloud_divoom;
    @ViewInject(R.id.btn_cloud_self)
    RadioButton btn_cloud_self;

    @ViewInject(R.id.gallery_layout_new)
    LinearLayout gallery_layout_new;
    @ViewInject(R.id.gallery_layout_hot)
    LinearLayout gallery_layout_hot;
    @ViewInject(R.id.gallery_layout_divoom)
    LinearLayout gallery_layout_divoom;
    @ViewInject(R.id.gallery_layout_self)
    LinearLayout gallery_layout_self;

    /**
     * Holds the last transaction started; each switch begins and commits a fresh one.
     */
    private FragmentTransaction transaction;

    /**
     * Created once and reused on every switch back to the same tab.
     */
    private NewCloudFragment newCloudFragment;
    private NewCloudFragment hotCloudFragment;
    private NewCloudFragment divoomCloudFragment;
    private NewCloudFragment selfCloudFragment;
    IToolBar toolbar;

    /**
     * Fields are assigned directly on the new instance; initView passes them on to each list, so
     * they must be set before it runs.
     */
    public static CloudGalleryFragment getInstance(IToolBar toolbar, GalleryEnum galleryEnum) {
        CloudGalleryFragment ourInstance = new CloudGalleryFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    private GalleryEnum galleryEnum;

    @Override
    public void initView(View view) {
        super.initView(view);

        fm = getChildFragmentManager();
        newCloudFragment = NewCloudFragment.getInstance(toolbar, galleryEnum, CloudGalleryEnum.CLOUD_GALLERY_NEW);
        hotCloudFragment = NewCloudFragment.getInstance(toolbar, galleryEnum, CloudGalleryEnum.CLOUD_GALLERY_HOT);
        divoomCloudFragment = NewCloudFragment.getInstance(toolbar, galleryEnum, CloudGalleryEnum.CLOUD_GALLERY_DIVOOM);
        selfCloudFragment = NewCloudFragment.getInstance(toolbar, galleryEnum, CloudGalleryEnum.CLOUD_GALLERY_SELF);

        // Shows the new list first; the tab styling stays as the layout defines it until a button
        // is tapped.
        transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout_cloud, newCloudFragment);
        transaction.commit();
    }

    /**
     * One handler is bound to all four buttons; each case restyles the tabs and swaps in the
     * matching list.
     */
    @Event({R.id.btn_cloud_new, R.id.btn_cloud_hot, R.id.btn_cloud_divoom, R.id.btn_cloud_self})
    private void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cloud_new:
                setUINew();
                transaction = fm.beginTransaction();
                // replace removes whatever list is in frame_layout_cloud before adding this one,
                // and no back stack entry is added, so Back does not step between tabs.
                transaction.replace(R.id.frame_layout_cloud, newCloudFragment);
                transaction.commit();
                break;
            case R.id.btn_cloud_hot:
                setUIHot();
                transaction = fm.beginTransaction();
                transaction.replace(R.id.frame_layout_cloud, hotCloudFragment);
                transaction.commit();
                break;
            case R.id.btn_cloud_divoom:
                setUIDivoom();
                transaction = fm.beginTransaction();
                transaction.replace(R.id.frame_layout_cloud, divoomCloudFragment);
                transaction.commit();
                break;
            case R.id.btn_cloud_self:
                setUISelf();
                transaction = fm.beginTransaction();
                transaction.replace(R.id.frame_layout_cloud, selfCloudFragment);
                transaction.commit();
                break;
        }
    }


    /**
     * Each setUI method checks exactly one button and gives that tab's layout the drawable without
     * the _un suffix. The outer tabs use left or right shapes and the inner ones use the center
     * shape.
     */
    private void setUISelf() {
        btn_cloud_new.setChecked(false);
        btn_cloud_hot.setChecked(false);
        btn_cloud_divoom.setChecked(false);
        btn_cloud_self.setChecked(true);
        gallery_layout_new.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left_un));
        gallery_layout_hot.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_divoom.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_self.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right));
    }

    /**
     * Same pattern, with the divoom tab selected.
     */
    private void setUIDivoom() {
        btn_cloud_new.setChecked(false);
        btn_cloud_hot.setChecked(false);
        btn_cloud_divoom.setChecked(true);
        btn_cloud_self.setChecked(false);
        gallery_layout_new.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left_un));
        gallery_layout_hot.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_divoom.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center));
        gallery_layout_self.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right_un));
    }

    /**
     * Same pattern, with the hot tab selected.
     */
    private void setUIHot() {
        btn_cloud_new.setChecked(false);
        btn_cloud_hot.setChecked(true);
        btn_cloud_divoom.setChecked(false);
        btn_cloud_self.setChecked(false);
        gallery_layout_new.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left_un));
        gallery_layout_hot.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center));
        gallery_layout_divoom.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_self.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right_un));
    }

    /**
     * Same pattern, with the new tab selected; it is the only one that gives the left layout the
     * selected left shape.
     */
    private void setUINew() {
        btn_cloud_new.setChecked(true);
        btn_cloud_hot.setChecked(false);
        btn_cloud_divoom.setChecked(false);
        btn_cloud_self.setChecked(false);
        gallery_layout_new.setBackground(getResources().getDrawable(R.drawable.shap_gallery_left));
        gallery_layout_hot.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_divoom.setBackground(getResources().getDrawable(R.drawable.shap_gallery_center_un));
        gallery_layout_self.setBackground(getResources().getDrawable(R.drawable.shap_gallery_right_un));
    }
}
