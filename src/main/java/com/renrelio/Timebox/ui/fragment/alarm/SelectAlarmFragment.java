/*
 * Lets the user choose whether an alarm slot triggers with an animation picked from the gallery.
 * initView reads the slot index and trigger mode from the arguments, shows the name saved in the
 * database for that slot, and shows the selection image when the mode is 5. Tapping the selector
 * either opens PackingActivity for a result or hides the image; an OK result shows the image and
 * the returned name. The close button turns the image's visibility into trigger mode 5 or 1 and
 * finishes the host activity with it.
 */
package com.renrelio.Timebox.ui.fragment.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AlarmSaveImgBean;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_alarm_select)
public class SelectAlarmFragment extends BaseFragment {


    private IToolBar itb;
    @ViewInject(R.id.animation_select_img)
    ImageView img;
    @ViewInject(R.id.name)
    TextView name;
    /**
     * Starts as the mode from the arguments, or 0 without arguments, and is overwritten from the
     * image's visibility when closing.
     */
    private byte trigger_mode;
    private int index;

    public static SelectAlarmFragment getInstance(IToolBar toolbar) {
        SelectAlarmFragment ourInstance = new SelectAlarmFragment();
        ourInstance.itb = toolbar;
        return ourInstance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result counts, whatever the request code; the image marks that an animation is
        // selected.
        if (resultCode == Activity.RESULT_OK) {
            img.setVisibility(View.VISIBLE);
            name.setText(data.getStringExtra(Model.NAME));
        }
    }

    /***
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.anm_select})
    private void onButListener(View view) {
        switch (view.getId()) {
            case R.id.anm_select:
                // The image's visibility works as the toggle: hidden opens the gallery, shown
                // clears the choice.
                if (img.getVisibility() == View.GONE) {
                    Intent intent = new Intent(getActivity(), PackingActivity.class);
                    intent.putExtra("view_type", GalleryEnum.ALARM_GALLEY);
                    startActivityForResult(intent, 0);
                } else {
                    img.setVisibility(View.GONE);
                }
                break;
        }
    }

    /***
     * 初始化view
     */
    private void initView() {
        // Slot 0 is used when no arguments were given.
        int index = 0;
        if (getArguments() != null) {
            index = getArguments().getInt(Model.INDEX);
            trigger_mode = getArguments().getByte(Model.TRIGGER_MODE);
        }

        itb.setToolBarVisible(View.VISIBLE);
        itb.setCloseVisible(true);
        itb.setTitle(getString(R.string.menu_ALARM));
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTrigger_mode();
                Intent intent = new Intent();
                intent.putExtra(Model.TRIGGER_MODE, trigger_mode);
                // The result goes to the host activity, not to a fragment, and the activity is
                // closed right after.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        // Looks up AlarmSaveImgBean rows whose index column equals the slot; only the first row's
        // name is shown.
        List<Object> list = CreateDBUtils.selector("dibot_db", 2, AlarmSaveImgBean.class, "index", index);
        if (list != null&&list.size()>0) {
            name.setText(((AlarmSaveImgBean) list.get(0)).getName());
            // The image is shown only when a saved row exists and the mode is 5.
            if(trigger_mode==5){
                img.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * 设置 trigger_mode
     */
    public void setTrigger_mode() {

        // A visible image gives 5 and anything else gives 1; for example, after the image is
        // hidden by a tap, closing sends 1.
        if (getVisibility(img)) {
            trigger_mode = 5;
        } else if (!getVisibility(img)) {
            trigger_mode = 1;
        }
    }

    /***
     * 获取view是否显示
     */
    public boolean getVisibility(View view) {
        // Only VISIBLE counts; both INVISIBLE and GONE return false.
        boolean isShow = false;
        if (view.getVisibility() == View.VISIBLE) {
            isShow = true;
        }
        return isShow;
    }
}
