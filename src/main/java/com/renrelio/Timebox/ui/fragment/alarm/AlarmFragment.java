/*
 * Shows the three alarm slots of a device and opens the editor for one of them. getInstance writes
 * the alarm-info command over SPPService before the fragment has views. onActivityCreated runs
 * initView, which hands the fragment to Model.init, and then registers it on EventBus. Each
 * AlarmGetInfo event is stored, drawn into all three slots through setData and setView, and passed
 * on to Model.setEvent. A click on a slot opens AddAlarmFragment with that slot's index and the
 * stored info. The time, format, switch and adapter fields are filled only through the public
 * setters, so they must be set before an event is drawn.
 */
package com.renrelio.Timebox.ui.fragment.alarm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AlarmWeekAdapter;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.alarm.AlarmGetInfo;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.widget.UISwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_alarm)
public class AlarmFragment extends BaseFragment {

    private IToolBar itb;
    /**
     * Per-slot time labels and AM/PM labels; the format label is hidden when the system uses
     * 24-hour time.
     */
    private TextView timeOne, timeTwo, timeThree, formatOne,
            formatTwo, formatThree;

    public TextView gettimeOne() {
        return timeOne;
    }

    public TextView gettimeTwo() {
        return timeTwo;
    }

    public TextView gettimeThree() {
        return timeThree;
    }



    public TextView getformatOne() {
        return formatOne;
    }

    public TextView getformatTwo() {
        return formatTwo;
    }

    public TextView getformatThree() {
        return formatThree;
    }

    public void setformatOne(TextView formatOne) {
        this.formatOne = formatOne;
    }

    public void setformatTwo(TextView formatTwo) {
        this.formatTwo = formatTwo;
    }

    public void setformatThree(TextView formatThree) {
        this.formatThree = formatThree;
    }



    @ViewInject(R.id.alarm_item_1)
    LinearLayout alarm_item_one;
    @ViewInject(R.id.alarm_item_2)
    LinearLayout alarm_item_two;
    @ViewInject(R.id.alarm_item_3)
    LinearLayout alarm_item_three;
    private RecyclerView weekOne, weekTwo, weekThree;
    private AlarmWeekAdapter adapterOne, adapterTwo, adapterThree;
    private UISwitchButton butOne, butTwo, butThree;
    /**
     * Per-slot flags that setView sets to true when isUpdate is true; nothing here clears them
     * except the public setters.
     */
    private boolean isShow;
    private boolean isTwoShow;
    private boolean isThreeShow;

    /**
     * Sends the alarm-info request before the fragment is even attached. The reply is posted
     * sticky, so the handler reads it once the views exist (onActivityCreated registers).
     */
    public static AlarmFragment getInstance(IToolBar toolbar) {
        // The request goes out while the fragment is being built, so the reply can arrive before
        // onMessageEvent has views to draw into.
        SPPService.getInstance().write(CmdManager.getAlarmInfoCmd());
        AlarmFragment ourInstance = new AlarmFragment();
        ourInstance.itb = toolbar;
        return ourInstance;
    }

    private AlarmGetInfo alarmGetInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before register: EventBus delivers a stored sticky event during
        // register, and on the main thread that delivery is immediate, so the view fields must
        // already be set.
        initView();
        // EventBus throws if the same subscriber is registered twice, so the check makes a
        // repeated onActivityCreated harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onActivityCreated(savedInstanceState);
    }


    /***
     * 初始化view
     */
    private void initView() {
        itb.setToolBarVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.menu_ALARM));
        Model.init(this);
    }

    /***
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.alarm_item_1, R.id.alarm_item_2, R.id.alarm_item_3})
    private void OnClickListener(View view) {
        // Clicks are ignored until the first AlarmGetInfo has arrived, so AddAlarmFragment never
        // receives a null object.
        if (alarmGetInfo != null) {
            switch (view.getId()) {
                case R.id.alarm_item_1:
                    toSetAlarm(0);
                    break;
                case R.id.alarm_item_2:
                    toSetAlarm(1);
                    break;
                case R.id.alarm_item_3:
                    toSetAlarm(2);
                    break;
            }
        }
    }

    /***
     * 跳转至 AddAlarmFragment 设置
     */
    public void toSetAlarm(int index) {
        // index is the slot number, 0 to 2, and the whole info object is sent with it so the
        // editor can read and rewrite any slot.
        AddAlarmFragment fragment = AddAlarmFragment.getInstance(itb);
        Bundle bundle = new Bundle();
        bundle.putInt(fragment.INDEX, index);
        bundle.putSerializable(fragment.OBJECT, alarmGetInfo);
        fragment.setArguments(bundle);
        itb.refreshFragment(fragment);
    }

    /***
     * 刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AlarmGetInfo event) {
        LogUtil.e("onMessageEvent------------------------->");
        // The non-null info is kept for later clicks and for getAlarmGetInfo, then every slot is
        // redrawn with isUpdateShow true.
        if (event != null) {
            alarmGetInfo = event;
            // Exactly three slots are drawn, so each array in AlarmGetInfo needs at least three
            // entries.
            for (int i = 0; i < 3; i++) {
                setData(event, i,true);
            }
            Model.setEvent(event);
        }
    }

    /***
     * 设置数据
     */
    public void setData(AlarmGetInfo getInfo, int index,boolean isUpdateShow) {
        // Maps a slot number to that slot's widgets; any index other than 0, 1 or 2 does nothing.
        switch (index) {
            case 0:
                setView(adapterOne, timeOne, butOne, formatOne, getInfo, 0,isUpdateShow);
                break;
            case 1:
                setView(adapterTwo, timeTwo, butTwo, formatTwo, getInfo, 1,isUpdateShow);
                break;
            case 2:
                setView(adapterThree, timeThree, butThree, formatThree, getInfo, 2,isUpdateShow);
                break;
        }
    }

    /***
     * 根据数据set界面
     *
     * @param adapter
     * @param time
     * @param but
     * @param getInfo
     * @param index
     */
    public void setView(AlarmWeekAdapter adapter, TextView time, UISwitchButton but
            , TextView format, AlarmGetInfo getInfo, int index,boolean isUpdate) {
        //显示时间
        time.setText(Model.setTime(getInfo.hour[index], getInfo.minuter[index]));
        if (DateFormat.is24HourFormat(getActivity())) {
            format.setVisibility(View.GONE);
        } else {
            format.setVisibility(View.VISIBLE);
            // hour minus 12 being zero or more means hour is 12 or above; for example hour 12
            // gives PM and hour 11 gives AM.
            if (getInfo.hour[index] - 12 >= 0) {
                format.setText("PM");
            } else {
                format.setText("AM");
            }
        }
        //显示开关
        but.setChecked(getInfo.on_off[index]);
        //显示周期
        adapter.setIsCheck(Model.getByteArray(getInfo.week[index]));
        // An enabled alarm is drawn in white and a disabled one in dark grey; the switch state
        // above uses the same on_off entry.
        if (getInfo.on_off[index]) {
            format.setTextColor(Color.WHITE);
            time.setTextColor(Color.WHITE);
        } else {
            format.setTextColor(Color.parseColor("#4D4D4D"));
            time.setTextColor(Color.parseColor("#4D4D4D"));
        }
        // The flags are only ever set to true here; a call with isUpdate false leaves them as they
        // were.
        if(isUpdate){
            switch(index){
                case 0:
                    isShow=true;
                    break;
                case 1:
                    isTwoShow=true;
                    break;
                case 2:
                    isThreeShow=true;
                    break;
            }
        }
    }

    /***
     * 关闭更新闹钟
     */
    @Override
    public void onDestroy() {
        // Pairs with the register in onActivityCreated; a sticky event stays stored in EventBus
        // after this, so a later instance still receives the last reply.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setweekOne(RecyclerView weekOne) {
        this.weekOne = weekOne;
    }

    public void setweekTwo(RecyclerView weekTwo) {
        this.weekTwo = weekTwo;
    }

    public void setweekThree(RecyclerView weekThree) {
        this.weekThree = weekThree;
    }

    public void setbutOne(UISwitchButton butOne) {
        this.butOne = butOne;
    }

    public void setbutTwo(UISwitchButton butTwo) {
        this.butTwo = butTwo;
    }

    public void setbutThree(UISwitchButton butThree) {
        this.butThree = butThree;
    }

    public LinearLayout getalarm_item_one() {
        return alarm_item_one;
    }

    public LinearLayout getalarm_item_two() {
        return alarm_item_two;
    }

    public LinearLayout getalarm_item_three() {
        return alarm_item_three;
    }

    public void settimeOne(TextView timeOne) {
        this.timeOne = timeOne;
    }

    public void settimeThree(TextView timeThree) {
        this.timeThree = timeThree;
    }

    public void settimeTwo(TextView timeTwo) {
        this.timeTwo = timeTwo;
    }

    public RecyclerView getweekOne() {
        return weekOne;
    }

    public RecyclerView getweekTwo() {
        return weekTwo;
    }

    public RecyclerView getweekThree() {
        return weekThree;
    }

    public void setadapterThree(AlarmWeekAdapter adapterThree) {
        this.adapterThree = adapterThree;
    }

    public void setadapterOne(AlarmWeekAdapter adapterOne) {
        this.adapterOne = adapterOne;
    }

    public void setadapterTwo(AlarmWeekAdapter adapterTwo) {
        this.adapterTwo = adapterTwo;
    }

    public UISwitchButton getbutThree() {
        return butThree;
    }

    public UISwitchButton getbutOne() {
        return butOne;
    }

    public UISwitchButton getbutTwo() {
        return butTwo;
    }

    public AlarmGetInfo getAlarmGetInfo() {
        return alarmGetInfo;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isThreeShow() {
        return isThreeShow;
    }

    public void setThreeShow(boolean threeShow) {
        isThreeShow = threeShow;
    }

    public boolean isTwoShow() {
        return isTwoShow;
    }

    public void setTwoShow(boolean twoShow) {
        isTwoShow = twoShow;
    }
}
