/*
 * Edits one alarm slot of the device. initView copies the slot chosen by the INDEX argument out of
 * the AlarmGetInfo passed as OBJECT into a new AlarmSetInfo, and preloads the time pickers,
 * weekday list, type list and volume bar from it. Type and volume changes go to the device at once
 * as commands written through SPPService. EventBus events fill in the FM frequency and the alarm
 * animation. The toolbar's plus button hands setInfo, the animation and the weekday flags to
 * Model.addAlarm, and both plus and close swap back to AlarmFragment.
 */
package com.renrelio.Timebox.ui.fragment.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AlarmAdapter;
import com.renrelio.Timebox.adapter.AlarmWeekAdapter;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.alarm.AlarmGetInfo;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSetInfo;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.FMChanneActivity;
import com.renrelio.Timebox.ui.activity.SelectAlarmActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.widget.PickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_alalrm_settime)
public class AddAlarmFragment extends BaseFragment {

    /**
     * This is the only place itb is set; the no-argument constructor leaves it null, and initView,
     * the listeners and onDestroy all call it, so the fragment must be created here.
     */
    public static AddAlarmFragment getInstance(IToolBar itb){
        AddAlarmFragment itemFragment = new AddAlarmFragment();
        itemFragment.itb = itb;
        return itemFragment;
    }


    /**
     * Bundle keys read in initView: INDEX picks the alarm slot, and OBJECT carries the
     * AlarmGetInfo whose fields hold one array entry per slot.
     */
    public String INDEX = "index";
    public String OBJECT = "object";

    private IToolBar itb;

    @ViewInject(R.id.pv_hour)
    PickerView pv_hour;

    @ViewInject(R.id.pv_min)
    PickerView pv_min;

    @ViewInject(R.id.pm)
    TextView pm;

    @ViewInject(R.id.am)
    TextView am;

    @ViewInject(R.id.weekList)
    RecyclerView weekList;

    @ViewInject(R.id.alarm_RecyclerView)
    RecyclerView typeList;

    /**
     * The edited copy of one slot that the plus button saves; it stays null when no AlarmGetInfo
     * was passed.
     */
    private AlarmSetInfo setInfo;
    @ViewInject(R.id.alarm_volume)
    SeekBar volume;


    private AlarmWeekAdapter weekAdapter;

    private  AlarmAdapter typeAdapter;

    private int index;

    private  AlarmGetInfo info;

    private AnimationData animationData;


    public AddAlarmFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Receives the trigger mode picked in SelectAlarmActivity, which the mode-0 click starts with
     * request code 0; if the extra is missing, byte 1 is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK
        if (requestCode==0 &resultCode==-1)
            setInfo.trigger_mode = data.getByteExtra(Model.TRIGGER_MODE,(byte)1);
    }

    private void initView() {
        itb.setPlusVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.menu_ALARM));
        itb.setPlusView(getResources().getDrawable(R.drawable.a_intercalate_icon_eidt_n));
        // Runs before any adapter use: weekAdapter and typeAdapter are assigned only through
        // setAdapter and setTypeAdapter, and both are dereferenced below.
        Model.initAddView(this);

        Bundle bundle = getArguments();

        // getArguments must be non-null; a missing INDEX key gives slot 0.
        index = bundle.getInt(INDEX);
        info = (AlarmGetInfo) bundle.getSerializable(OBJECT);

        if (info !=null){
            setInfo = new AlarmSetInfo();

            // For index 2, for example, this copies trigger_mode[2], volume[2] and mode[2]; on_off
            // is set to true whatever the slot held.
            setInfo.alarm_idnex = (byte)index;
            setInfo.trigger_mode = info.trigger_mode[index];
            setInfo.volume = info.volume[index];
                setInfo.on_off = true;
            setInfo.mode = info.mode[index];



            weekAdapter.setIsCheck(Model.getByteArray(info.week[index]));
            // The type list marks its chosen row with 0, so the slot's mode selects that row and
            // only that row is redrawn.
            typeAdapter.getIsCheck().set(info.mode[index],0);
            typeAdapter.notifyItemChanged(info.mode[index]);
            volume.setProgress(info.volume[index]);
            setInfo.hour = info.hour[index];
            setInfo.minuter = info.minuter[index];

            // Pads minutes to two digits: 5 becomes "05" and 30 stays "30".
            pv_min.setSelected(info.minuter[index]<10? "0"+info.minuter[index]:String.valueOf(info.minuter[index]));

            if (DateFormat.is24HourFormat(getActivity())) {
                pv_hour.setSelected(info.hour[index]<10? "0"+info.hour[index]:String.valueOf(info.hour[index]));
                am.setVisibility(View.GONE);
                pm.setVisibility(View.GONE);
            } else {
                am.setVisibility(View.VISIBLE);
                pm.setVisibility(View.VISIBLE);
                // In 12-hour mode the label carries an AM or PM suffix: hour 0 shows "12,AM", 9
                // shows "09,AM", 12 shows "12,PM", and 15 becomes 3, shown as "03,PM".
                if (info.hour[index] < 12) {
                    Model.setAm(this);
                    if(info.hour[index]==0)
                        pv_hour.setSelected("12,AM");
                    else
                    pv_hour.setSelected((info.hour[index] < 10 ? "0" + info.hour[index] : String.valueOf(info.hour[index]))+",AM");
                }
                else {
                    Model.setPm(this);
                    int hour = info.hour[index]-12;

                    if(info.hour[index]==12)
                        pv_hour.setSelected("12,PM");
                    else
                        pv_hour.setSelected(hour < 10 ? "0" + hour + ",PM" : hour + ",PM");
                }
            }
        }


        weekAdapter.setOnItemClickListener(new AlarmWeekAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Toggles the tapped weekday between 0 and 1; the plus button later reads these
                // flags through getIsCheck.
                byte isCheck =weekAdapter.getIsCheck()[pos];
                if (isCheck==0)
                    weekAdapter.getIsCheck()[pos] =1;
                else
                    weekAdapter.getIsCheck()[pos] =0;

                weekAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter.setOnItemClickListener(new AlarmAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Single choice: every row is reset, the tapped row gets 0, and its position
                // becomes the alarm mode.
                typeAdapter.resetIsCheck();
                typeAdapter.getIsCheck().set(pos,0);
                typeAdapter.notifyDataSetChanged();

                setInfo.mode = (byte)pos;

                // Mode 0 opens SelectAlarmActivity for a result with the slot's trigger mode and
                // index, and sends the device a listen command with false and zero arguments; this
                // branch reads info, so it needs an AlarmGetInfo.
                if (pos ==0)
                {
                    Intent intent = new Intent(getActivity(),SelectAlarmActivity.class);
                    intent.putExtra(Model.TRIGGER_MODE,info.trigger_mode[index]);
                    intent.putExtra(Model.INDEX,index);
                    startActivityForResult(intent,0);
                    SPPService.getInstance().write(CmdManager.getSetAlarmListenCmd(false, (byte) 0, (byte) 0));
                }
                else if (pos==1){
                    // Mode 1 depends on the device model: TIMEBOX_MIN gets a listen command at
                    // once, TIMEBOX_MAX gets nothing, and any other model opens the FM channel
                    // screen.
                    if (GlobalApplication.DeviceModelEnum.getDeviceModel()== GlobalApplication.DeviceModelEnum.TIMEBOX_MIN)
                    {
                        BLog.e("------------->pos="+pos);
                        SPPService.getInstance().write(CmdManager.getSetAlarmListenCmd(true, (byte) pos, setInfo.volume));
                    }else if (GlobalApplication.DeviceModelEnum.getDeviceModel()== GlobalApplication.DeviceModelEnum.TIMEBOX_MAX){

                    }else
                    {
                        Intent t = new Intent(getActivity(), FMChanneActivity.class);
                        t.putExtra("view_type", FMChannelEnum.ALARM_SLEEP_ENUM);
                        startActivity(t);
                    }
                }
                else{
                    SPPService.getInstance().write(CmdManager.getSetAlarmListenCmd(true, (byte) pos, setInfo.volume));
                }

            }
        });

        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the released position is sent, so one drag writes one volume command rather
            // than one per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setInfo.volume = (byte)seekBar.getProgress();
                SPPService.getInstance().write(CmdManager.getSetAlarmListenVolumeCmd(setInfo.volume));
            }
        });

        // Close leaves without saving; it only swaps in a new AlarmFragment.
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itb.refreshFragment(AlarmFragment.getInstance(itb));
            }
        });

        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // animationData is null unless an AnimationData or DesignData event has arrived.
                Model.addAlarm(setInfo,animationData,weekAdapter.getIsCheck());
                itb.refreshFragment(AlarmFragment.getInstance(itb));
            }
        });


    }

    /**
     * Runs on the main thread; the channel's number becomes the alarm's FM frequency.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FMChannel fm){
        setInfo.fm_freq = fm.number;
    }

    /**
     * With no threadMode this runs on the posting thread, and the latest event replaces any
     * earlier animation.
     */
    @Subscribe
    public void onMessageEvent(AnimationData event) {
        animationData = event;

    }

    @Subscribe
    public void onMessageEvent(DesignData event) {
        // Wraps one design as a one-frame animation: number 1, interval 1000, and the design's
        // data as frame 0.
        AnimationData animationData = new AnimationData();
        animationData.interval = 1000;
        animationData.name = event.name;
        animationData.number = 1;
        animationData.aniSet.add(0,event.data);
        this.animationData = animationData;

    }




    @Override
    public void onDestroy() {
        // Stops any preview still playing on the device and hides the save button that initView
        // showed, and removes the EventBus registration.
        EventBus.getDefault().unregister(this);
        SPPService.getInstance().write(CmdManager.getSetAlarmListenCmd(false, (byte) 0, (byte) 0));
        itb.setPlusVisible(View.GONE);
        super.onDestroy();
    }

    /**
     * Exposed to helpers that receive this fragment, such as Model.initAddView(this) and
     * Model.setAm(this).
     */
    public PickerView getPv_min() {
        return pv_min;
    }

    public PickerView getPv_hour() {
        return pv_hour;
    }

    public void setAdapter(AlarmWeekAdapter adapter) {
        this.weekAdapter = adapter;
    }

    public RecyclerView getWeekList() {
        return weekList;
    }

    public RecyclerView getTypeList() {
        return typeList;
    }

    public void setTypeAdapter(AlarmAdapter typeAdapter) {
        this.typeAdapter = typeAdapter;
    }

    /**
     * Returns the object edited here; it is null until initView finds an AlarmGetInfo.
     */
    public AlarmSetInfo getSetInfo() {
        return setInfo;
    }
}
