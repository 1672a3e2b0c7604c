/*
 * Edit screen for one memorial-day slot, used for new entries and for edits, and configured
 * entirely through Bundle arguments under the key constants below. initView fills the title, date
 * and time from those arguments, falling back to today and 12:00, and shows the saved picture name
 * when editing. Choosing a picture starts a gallery activity, and the choice comes back as an
 * AnimationData or DesignData EventBus event that is held until confirmation. The toolbar's
 * confirm button validates the input, writes the slot into the application's cached
 * MemorialGetInfo, and sends it to the device. It also sends the animation if a picture was picked
 * here, then returns to the list. ViewModel reads and writes the date and time through the public
 * getters and setters.
 */
package com.renrelio.Timebox.ui.fragment.memorialday;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.MemorialGalleryActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.MemorialGetInfo;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.SendModel;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.ViewModel;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.widget.MEditText;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment for creating or editing a memorial day.
 * Use the {@link MemorialNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

@ContentView(R.layout.activity_memorialday_new_divoom)
public class MemorialNewFragment extends BaseFragment {

    /**
     * Argument keys: MemorialDayFragment writes them and initView reads them back.
     */
    public static final String IS_NEW = "MemorialNewFragment.IS_NEW";
    public static final String INDEX = "MemorialNewFragment.INDEX";
    public static final String PREV_MONTH = "MemorialNewFragment.PREV_MONTH";
    public static final String PREV_DAY = "MemorialNewFragment.PREV_DAY";
    public static final String PREV_HOUR = "MemorialNewFragment.PREV_HOUR";
    public static final String PREV_MINUTE = "MemorialNewFragment.PREV_MINUTE";
    public static final String PREV_TITLE = "MemorialNewFragment.PREV_TITLE";
    /**
     * Set only by the picture events, so editing without choosing a new picture sends no
     * animation.
     */
    private boolean isSendGif = false;
    @ViewInject(R.id.memorial_title)
    MEditText Title;
    @ViewInject(R.id.memorial_pattern)
    TextView Pattern;
    @ViewInject(R.id.memorial_date_text)
    TextView Date;
    @ViewInject(R.id.memorial_time_text)
    TextView Time;

    private IToolBar toolBar = null;

    private String mAM;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMin;

    /**
     * Slot number in MemorialGetInfo; it defaults to 0 when no INDEX argument is given.
     */
    private int index;
    private boolean isNew = false;

    private String imgName;
    private AnimationData animationData;

    /**
     * The toolbar is kept on the instance instead of in the arguments, so it must be passed
     * through this factory.
     */
    public static MemorialNewFragment newInstance(IToolBar tb) {
        MemorialNewFragment m = new MemorialNewFragment();
        m.toolBar = tb;
        return m;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(getArguments());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clears any sticky picture choice so the next edit screen does not pick it up.
        EventBus.getDefault().removeStickyEvent(AnimationData.class);
        EventBus.getDefault().removeStickyEvent(DesignData.class);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        toolBar.setBottomTabVisible(View.VISIBLE);
        toolBar.setToolBarVisible(View.VISIBLE);            // enabled tool bar
        toolBar.setTitle(getString(R.string.MemorialDay_Family_memorial_day));
        toolBar.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_yes_w3x));
        toolBar.setPlusVisible(View.VISIBLE);
        toolBar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSend();
            }
        });
        toolBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolBar.refreshFragment(MemorialDayFragment.getInstance(toolBar));
            }
        });
        toolBar.setCloseVisible(true);
        toolBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolBar.refreshFragment(MemorialDayFragment.getInstance(toolBar));
            }
        });

        boolean is24 = DateFormat.is24HourFormat(getContext());

        Calendar c = Calendar.getInstance();
        // A null title means a new entry; the field keeps its layout text.
        String tmp = getArguments().getString(PREV_TITLE, null);
        if (tmp != null) {
            Title.setText(tmp);
        }
        mYear = c.get(Calendar.YEAR);
        // 0xFF marks that no month was passed. In that case the current month is taken as
        // Calendar.MONTH gives it, counting January as 0.
        mMonth = getArguments().getInt(PREV_MONTH, 0xFF);
        if (0xFF == mMonth) {
            mMonth = c.get(Calendar.MONTH);
        }
        // 0 marks that no day was passed, so the current day of the month is used.
        mDay = getArguments().getInt(PREV_DAY, 0);
        if (0 == mDay) {
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        // Without arguments the time defaults to 12:00.
        mHour = getArguments().getInt(PREV_HOUR, 12);
        mMin = getArguments().getInt(PREV_MINUTE, 0);
        // A 24-hour display shows HH:mm; otherwise an AM or PM label, chosen by mHour < 12, comes
        // first. For example, mHour 15 and mMin 5 give "PM  03:05".
        if (is24) {
            setTime(getHour() + ":" + getMin());
        } else {
            if (mHour < 12) {
                mAM = getString(R.string.alarm_am);
            } else {
                mAM = getString(R.string.alarm_pm);
            }
            setTime(mAM + "  " + getHour() + ":" + getMin());
        }
        index = getArguments().getInt(INDEX, 0);
        isNew = getArguments().getBoolean(IS_NEW, false);
        if (!isNew) {
            // Only an existing slot has a saved picture name, and it is keyed by the slot index.
            imgName = SharedPerferenceUtils.getMemorialImgSave(index);
            if (imgName != null) {
                Pattern.setText(imgName);
            }
        }
        ViewModel.updateDisplay(getmMonth(), getmDay(), getDate());
    }

    /**
     * xUtils binds this handler to clicks on the date, time and picture rows.
     */
    @Event(value = {R.id.select_date, R.id.selelct_time, R.id.select_img})
    @SuppressWarnings("unused")  // IDEA thinks that this method is not used
    private void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.select_date:
                ViewModel.initDatePickerDialog(this);
                break;
            case R.id.selelct_time:
                ViewModel.selectTime(this);
                break;
            case R.id.select_img:
                onPluginClick();
                break;
            default:
                break;
        }
    }

    public void onPluginClick() {
        Intent intent = new Intent(getContext(), MemorialGalleryActivity.class);
        // The picked picture does not come back through onActivityResult but through the EventBus
        // handlers below.
        startActivityForResult(intent, 1);
    }


    /**
     * Refuses to send when the title is empty, longer than 15 characters, or no picture name is
     * set. A dialog explains the first failed check.
     */
    public void checkSend() {
        if (Title.getText().toString().isEmpty()) {
            new TimeBoxDialog(getContext()).builder().setMsg(getString(R.string.MemorialDay_title_cannot_empty))
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .show();
            return;
        }else if (Title.getText().length() > 15) {
            new TimeBoxDialog(getContext()).builder().setMsg(getString(R.string.MemorialDay_title_cannot_lager_15))
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .show();
            return;
        }else if (imgName == null) {
            new TimeBoxDialog(getContext()).builder().setMsg(getString(R.string.MemorialDay_select_picture))
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .show();
            return;
        }

        // Updates the cached object in place, then stores it back, so the list shows the change
        // before the device replies.
        MemorialGetInfo memorialGetInfo = GlobalApplication.getInstance().getMemorialGetInfo();
        memorialGetInfo.title_name[index] = Title.getText().toString();
        memorialGetInfo.on_off[index] = true;
        // Values are narrowed to byte to match the cache arrays.
        memorialGetInfo.month[index] = (byte)mMonth;
        memorialGetInfo.day[index] = (byte)mDay;
        memorialGetInfo.hour[index] = (byte)mHour;
        memorialGetInfo.minuter[index] = (byte)mMin;
        GlobalApplication.getInstance().setMemorialGetInfo(memorialGetInfo);

        // The second argument 1 marks the slot as enabled; deleteMemorial sends 0 for the same
        // position.
        SendModel.sendMemorialData(index, 1, mMonth, mDay, mHour, mMin, 1, Title.getText().toString());
        // The picture name is saved and the animation sent only when a picture was picked on this
        // screen.
        if(isSendGif && animationData != null) {
            SharedPerferenceUtils.setMemorialImgSave(index,imgName);
            SendModel.sendAnimationData(animationData,index);
        }
        // Returns to a newly created list fragment.
        toolBar.refreshFragment(MemorialDayFragment.getInstance(toolBar));
    }

    @Subscribe
    public void onMessageEvent(AnimationData event) {
        animationData = event;
        imgName = event.name;
        Pattern.setText(imgName);
        isSendGif = true;
    }

    @Subscribe
    public void onMessageEvent(DesignData event) {
        AnimationData animationData = new AnimationData();
        animationData.interval = 1000;
        animationData.name = (event.name);
        animationData.number = 1;
        animationData.aniSet.add(0, event.data);
        this.animationData = animationData;
        imgName = event.name;
        Pattern.setText(imgName);
        isSendGif = true;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmDay() {
        return mDay;
    }

    public TextView getDate() {
        return Date;
    }

    public void setDate(TextView date_text) {
        Date = date_text;
    }

    /**
     * Converts to a 12-hour clock when the device is not in 24-hour mode: 0 becomes 12, 13 becomes
     * 1, and 12 stays 12. The result is zero-padded to two digits, so 9 gives "09".
     */
    public String getHour() {
        int hour;
        boolean is24 = DateFormat.is24HourFormat(getContext());
        if (is24) {
            hour = mHour;
        } else {
            if (mHour == 0) {
                hour = 12;
            } else if (mHour > 12) {
                hour = mHour - 12;
            } else {
                hour = mHour;
            }
        }

        return hour < 10 ? "0" + hour : hour + "";
    }

    public String getAM() {
        return mAM;
    }

    public void setAM(String am) {
        mAM = am;
    }

    public void setHour(int hour) {
        mHour = hour;
    }

    /**
     * Pads to two digits: 5 gives "05".
     */
    public String getMin() {
        return mMin < 10 ? "0" + mMin : mMin + "";
    }

    /**
     * Integer.parseInt throws NumberFormatException on text that is not a number.
     */
    public void setMin(String min) {
        mMin = Integer.parseInt(min);
    }

    public TextView getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time.setText(time);
    }

}
