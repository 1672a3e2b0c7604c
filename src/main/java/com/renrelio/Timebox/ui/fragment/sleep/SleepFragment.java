/*
 * Drives the sleep-scene screen: colour, brightness and volume bars, a mode list and a time list
 * whose changes go to the device over SPPService. Each control follows one rule: when the toolbar
 * switch is on, the value is written into the shared SleepInfo and the whole scene is sent through
 * Mode; when it is off, only a temporary preview command is written. Initial state comes from
 * Mode.info, kept by the previous instance in onDestroy, or else from a sticky SleepInfo on
 * EventBus; later SleepInfo and FMChannel events arrive through the subscribers. Mode.init must
 * run before initView, because the adapters used there are not assigned in this class.
 */
package com.renrelio.Timebox.ui.fragment.sleep;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.SleepAdapter;
import com.renrelio.Timebox.adapter.SleepTimeAdapter;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.alarm.SleepInfo;
import com.renrelio.Timebox.ui.activity.FMChanneActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.ui.fragment.sleep.model.Mode;
import com.renrelio.Timebox.widget.ColorSelectBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scene)
public class SleepFragment extends BaseFragment {

    @ViewInject(R.id.scene_RecyclerView)
    RecyclerView rView;
    @ViewInject(R.id.time)
    RecyclerView time;

    @ViewInject(R.id.sleep_color)
    ColorSelectBar sleep_color;

    @ViewInject(R.id.sleep_luminance)
    SeekBar sleep_luminance;

    @ViewInject(R.id.sleep_volume)
    SeekBar sleep_volume;

    public SleepAdapter adapter;

    public SleepTimeAdapter timeAdapter;

    /**
     * Shared scene record; null until initDatas receives one, and every listener returns early
     * while it is null.
     */
    private SleepInfo info;

    /**
     * Cached copies of the last slider and mode values, copied into info as a whole when the
     * toolbar switch is toggled.
     */
    private int color_r;
    private int color_g;
    private int color_b;
    private int luminance;
    private int volume;
    private byte mode;

    /**
     * Time value as returned by Mode.getTime, not a list position; onDestroy copies it back into
     * info.
     */
    private int timeIndex;  //时间标志位

    /**
     * Lets the first switch callback pass without sending anything.
     */
    private boolean isFirstShow = true;

    private IToolBar itb;

    /**
     * Requests the device's sleep status as soon as an instance is built, before any view exists.
     */
    public static SleepFragment getInstance(IToolBar itb) {
        SleepFragment ourInstance = new SleepFragment();
        ourInstance.itb = itb;
        SPPService.getInstance().write(CmdManager.getSetSleepStatusCmd());
        return ourInstance;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        itb.setToolBarVisible(View.VISIBLE);
        itb.setButVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.sleep));
        itb.setPlusVisible(View.GONE);

        // Must come before initView, which calls methods on adapter and timeAdapter without
        // assigning them.
        Mode.init(this);

        initView();

        super.onActivityCreated(savedInstanceState);
    }


    private void initView() {

        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Writes info.time on every click, but timeIndex only while the switch is on; when the
        // switch is off, onDestroy uses the gap to put the committed time back.
        timeAdapter.setOnItemClickListener(new SleepTimeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (info == null)
                    return;
                timeAdapter.initCheck();
                timeAdapter.getIsCheck()[pos] = true;
                timeAdapter.notifyDataSetChanged();
                // Mode.getTime maps the list position to the device's time value; initDatas maps
                // back with Mode.getTimeAdapterIndex.
                info.time = (byte) Mode.getTime(pos);
                if (itb.getButState()){
                    timeIndex = Mode.getTime(pos);
                    Mode.sendSetSleepTime(SleepFragment.this);
                }

            }
        });
        adapter.setOnItemClickListener(new SleepAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (info == null)
                    return;
                // Single selection is kept by hiding the old item's mark and showing the new one;
                // -1 means nothing was selected yet.
                int index = adapter.getCheckIndex();
                int newIndex = pos;
                if (index != -1){
                    adapter.getIsCheck().set(index, View.GONE);
                    adapter.notifyItemChanged(index);
                }
                adapter.getIsCheck().set(newIndex, View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Stored before the branch, so a later switch toggle sends this mode even when
                // nothing was sent now.
                mode = (byte) pos;
                // Position 1 is handled per device model: TIMEBOX_MIN treats it like any other
                // mode, TIMEBOX_MAX does nothing, and every other model opens the channel picker
                // instead of sending.
                if (pos == 1) {
                    if(GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN){
                        if (itb.getButState()) {
                            info.mode = (byte) pos;
                            Mode.sendSetSleepScene(SleepFragment.this);
                        }else {
                            SPPService.getInstance().write(CmdManager.getSetSleepListenCmd(true, (byte) pos, info.volume));
                        }
                    }else if(GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MAX){
                    }else {
                        // The FMChannel subscriber below sets mode 1 and the frequency once a
                        // channel arrives.
                        Intent t = new Intent(getActivity(), FMChanneActivity.class);
                        t.putExtra("view_type", FMChannelEnum.ALARM_SLEEP_ENUM);
                        SleepFragment.this.startActivity(t);
                    }
                } else {
                    if (itb.getButState()) {
                        info.mode = (byte) pos;
                        Mode.sendSetSleepScene(SleepFragment.this);
                    }else {
                        SPPService.getInstance().write(CmdManager.getSetSleepListenCmd(true, (byte) pos, info.volume));
                    }
                }
            }
        });
        sleep_color.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null == info)
                    return;
                // Color.red, green and blue give 0 to 255, so the byte casts in the preview
                // command send values above 127 as negative bytes; numberFormat undoes this when
                // reading back.
                int color = sleep_color.getColor();
                color_r = Color.red(color);
                color_g = Color.green(color);
                color_b = Color.blue(color);
                LogUtil.e("拖动颜色条" + color_r);
                LogUtil.e("拖动颜色条" + color_g);
                LogUtil.e("拖动颜色条" + color_b);
                if(itb.getBut().isChecked()) {
                    info.color_r = color_r;
                    info.color_g = color_g;
                    info.color_b = color_b;
                    Mode.sendSetSleepScene(SleepFragment.this);
                }else {
                    SPPService.getInstance().write(CmdManager.setSleepColorTmp((byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color)));
                }
            }
        });
        sleep_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null == info)
                    return;
                // The byte cast wraps any progress above 127 to a negative number before it is
                // stored in the int field.
                volume = (byte) seekBar.getProgress();
                if(itb.getBut().isChecked()) {
                    info.volume = (byte) volume;
                    Mode.sendSetSleepScene(SleepFragment.this);
                }else {
                    SPPService.getInstance().write(CmdManager.getSetSleepListenVolumeCmd((byte) seekBar.getProgress()));
                }
            }
        });
        sleep_luminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null == info)
                    return;
                luminance = seekBar.getProgress();
                if (itb.getBut().isChecked()) {
                    info.light = luminance;
                    Mode.sendSetSleepScene(SleepFragment.this);
                }else {
                    SPPService.getInstance().write(CmdManager.setSleepLightTmp((byte) seekBar.getProgress()));
                }
            }
        });
        itb.setButListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumes the first check change; when info is set, initDatas also clears the
                // flag, after it has set the switch from info.on.
                if (isFirstShow)
                    isFirstShow = false;
                else if (info != null) {
                    info.color_r = color_r;
                    info.color_g = color_g;
                    info.color_b = color_b;
                    info.volume = (byte) volume;
                    info.light = luminance;
                    info.mode = mode;
                    // Sends through the time command rather than the scene command after all
                    // cached values are copied into info.
                    Mode.sendSetSleepTime(SleepFragment.this);
                }

            }
        });
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing swaps this fragment for the home screen, which triggers onDestroy and
                // its saving of info.
                itb.refreshFragment(HomeFragment.getInstance(itb));
            }
        });

        // An info saved in Mode.info by an earlier instance takes precedence over the sticky
        // event.
        initDatas(Mode.info == null ? EventBus.getDefault().getStickyEvent(SleepInfo.class) : Mode.info, 0);
    }

    /**
     * Copies the device record into the caches and the controls; a null record changes nothing.
     */
    private void initDatas(SleepInfo info, int from) {
        if (null != info) {
            this.info = info;
            color_r = info.color_r;
            color_g = info.color_g;
            color_b = info.color_b;
            volume = info.volume;
            luminance = info.light;
            mode = info.mode;
            timeIndex = info.time;
            // The adapters' selection methods are called here without clearing earlier selections,
            // unlike the click handler.
            sleep_color.setColor(R.drawable.timebox_sm_btn_c, R.drawable.icon_button);
            itb.setButVisible(View.VISIBLE);
            itb.setButIsOpen(info.on);
            isFirstShow = false;
            sleep_luminance.setProgress(info.light);
            sleep_volume.setProgress(info.volume);
            // Signed bytes are widened to 0 to 255 before building the colour, e.g. -56 becomes
            // 200, and the bar is moved to its closest matching position.
            sleep_color.setProgress((int) sleep_color.matchingColor(Color.rgb(numberFormat(info.color_r), numberFormat(info.color_g), numberFormat(info.color_b))));
            adapter.setCheckTrue(info.mode);
            adapter.notifyDataSetChanged();
            timeAdapter.getIsCheck()[Mode.getTimeAdapterIndex(info.time)] = true;
            timeAdapter.notifyDataSetChanged();
            // Removed after use, so later registrations do not receive the same record again.
            EventBus.getDefault().removeStickyEvent(info);
        }
    }

    /**
     * Reads negative values as unsigned bytes: -1 & 0xff gives 255, and values from 0 up are
     * returned as they are.
     */
    public int numberFormat(int number) {
        if (number < 0)
            number = number & 0xff;
        return number;
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SleepInfo event) {
        LogUtil.e("OnMessageEvent------------->"+event.volume);
        if (null != event){
            initDatas(event,1);
        }
    }


    /**
     * Sets mode 1 with the chosen frequency; with the switch on the scene is sent at once,
     * otherwise turning the switch on makes its listener copy the caches, now with mode 1, and
     * send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FMChannel fm) {
        info.fm_freq = fm.number;
        mode = 1;
        info.mode = mode;
        if (itb.getBut().isChecked()){
            Mode.sendSetSleepScene(SleepFragment.this);
        }else {
            itb.getBut().setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        // Kept for the next instance, which reads Mode.info in initView before it looks at the
        // sticky event.
        Mode.info = info;
        // Turns off the preview of the listen mode so the device stops any unsaved preview.
        SPPService.getInstance().write(CmdManager.getSetSleepListenCmd(false, (byte) 0, (byte) 0));
        itb.setButVisible(View.GONE);
        EventBus.getDefault().unregister(this);//注销Bus
        // With the switch off, drops a time chosen only as a preview and restores the last
        // committed time, in the same object just stored in Mode.info.
        if (!itb.getBut().isChecked() && info != null)
            info.time = (byte) timeIndex;
        super.onDestroy();
    }

    public RecyclerView getrView() {
        return rView;
    }

    public RecyclerView getTime() {
        return time;
    }

    public IToolBar getItb() {
        return itb;
    }

    public SleepInfo getInfo() {
        return info;
    }
}
