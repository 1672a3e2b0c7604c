/*
 * Runs an FM radio screen for a device reached over Bluetooth. User actions go out as commands
 * through FMPresenter, plus one direct SPPService write. Device replies come back as EventBus
 * events (FmInfo, FmRegion, FmList, FMChannel, search start and stop), which update the shared
 * FmInfo and the views. The on/off status in info gates the UI: fmEnable and fmDisable switch each
 * control's look and clickability, and setChannel shows a channel only while the radio is on. One
 * FmCache row with _id 1 holds power state, frequency, band, favourite flag and volume; initFMUI
 * reads it back, and it is written whenever the user leaves through the toolbar or the fragment is
 * destroyed.
 */
package com.renrelio.Timebox.ui.fragment.fm;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bean.FmCache;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.fm.FmInfo;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.event.fm.FmRegion;
import com.renrelio.Timebox.event.fm.FmSearchStart;
import com.renrelio.Timebox.event.fm.FmSearchStop;
import com.renrelio.Timebox.notification.SharedPerferenceUtils;
import com.renrelio.Timebox.presenter.FMPresenter;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;
import com.renrelio.Timebox.ui.enumPackage.FmEnum;
import com.renrelio.Timebox.ui.fragment.dialog.FmTipFragment;
import com.renrelio.Timebox.ui.fragment.fm.model.FMModel;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.NumberTranUtil;
import com.renrelio.Timebox.util.ProgressDialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_fm)
public class FmFragment extends BaseFragment implements FmTipFragment
        .dissDialog {


    /**
     * Host toolbar, set only by getInstance. setUI, fmEnable and fmDisable call it without a null
     * check, so the fragment must be created through the factory.
     */
    IToolBar toolbar;
    /**
     * Latest device state (status, vol, current_freq). Each FmInfo event replaces it whole, and
     * initFMUI creates an empty one if it is still null. getFmCache and the enable/disable methods
     * read it, so it must exist before they run.
     */
    FmInfo info;
    @ViewInject(R.id.cb_new_fav)
    CheckBox cb_new_fav;
    @ViewInject(R.id.tv_channel)
    TextView tv_channel;
    @ViewInject(R.id.tv_mhz)
    TextView tv_mhz;
    @ViewInject(R.id.sb_vol)
    SeekBar sb_vol;
    @ViewInject(R.id.rb_standard)
    RadioButton rb_standard;
    @ViewInject(R.id.rb_jpan)
    RadioButton rb_jpan;
    @ViewInject(R.id.iv_minVol)
    ImageView iv_minVol;
    @ViewInject(R.id.iv_maxVol)
    ImageView iv_maxVol;
    @ViewInject(R.id.iv_switch)
    ImageView iv_switch;
    @ViewInject(R.id.iv_preChannel)
    ImageView iv_preChannel;
    @ViewInject(R.id.iv_nextChannel)
    ImageView iv_nextChannel;
    @ViewInject(R.id.image_prv)
    ImageView image_prv;
    @ViewInject(R.id.image_next)
    ImageView image_next;
    @ViewInject(R.id.rg_channel)
    RadioGroup rg_channel;
    /**
     * True only between a long press on image_next and its release. The ticker and the touch
     * handler check it, so a plain tap is handled by mOnClick alone.
     */
    private Boolean nexValue = false;
    /**
     * Same role as nexValue, for image_prv.
     */
    private Boolean prvValue = false;
    /**
     * 100 ms interval subscriptions started by the long presses. Each is unsubscribed on release,
     * before a new one starts, and in onDestroy.
     */
    private Subscription nextTicker;
    private Subscription prvTicker;
    /**
     * Sends commands to the device. It is created in initView before any listener can use it.
     */
    FMPresenter p;
    /**
     * HOME_FM_ENUM means the full device query in initFM; any other value means reading a sticky
     * FMChannel instead.
     */
    FmEnum fmEnum;
    /**
     * Channel matching the device's current frequency. The FmInfo handler builds it and FMChannel
     * events replace it; the FmList handler only refreshes it from a new list when it is non-null.
     */
    FMChannel mCurrenChannel;
    /**
     * Non-null while the one-second power-toggle progress dialog is up. The null check in ivSwitch
     * keeps a second tap from stacking another dialog.
     */
    ProgressDialog toggleDialog;
    /**
     * Created on the first FmSearchStart and reused. It is dismissed by FmSearchStop, by an FmList
     * whose is_search is false, or by a three-minute timer.
     */
    ProgressDialog searchDialog;
    FmTipFragment fmTipFragmentDialog = null;

    /**
     * Factory that stores the toolbar and entry mode on the new instance; initFM branches on
     * fmEnum.
     */
    public static FmFragment getInstance(IToolBar toolBar, FmEnum fmEnum) {
        FmFragment fmFragment = new FmFragment();
        fmFragment.toolbar = toolBar;
        fmFragment.fmEnum = fmEnum;
        return fmFragment;
    }

    @Override
    public void setUI() {
        super.setUI();
        toolbar.setPlusOkVisibel(View.GONE);
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.fm_title));
        toolbar.setCloseVisible(false);
        toolbar.setPlusVisible(View.VISIBLE);

        toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_fm_lie_w3x));
        // The current state is saved before the channel list opens, so initFMUI can restore it
        // when this screen is rebuilt. The row with _id 1 is inserted the first time and updated
        // after that.
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Object> fmCaches = CreateDBUtils.selector("dibot_db", 2, FmCache.class, "_id", 1);
                if (fmCaches == null || fmCaches.size() == 0) {
                    CreateDBUtils.save("dibot_db", 2, getFmCache());
                } else {
                    CreateDBUtils.update("dibot_db", 2, getFmCache());
                }
                toolbar.refreshFragment(FMChannelFragment.getInstance(toolbar, FMChannelEnum
                        .FM_FMCHANNEL_ENUM));

            }
        });
        // Same save-then-navigate sequence as the plus button, but it returns to HomeFragment.
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> fmCaches = CreateDBUtils.selector("dibot_db", 2, FmCache.class, "_id", 1);
                if (fmCaches == null || fmCaches.size() == 0) {
                    CreateDBUtils.save("dibot_db", 2, getFmCache());
                } else {
                    CreateDBUtils.update("dibot_db", 2, getFmCache());
                }
                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
            }
        });
    }

    /**
     * Snapshot of the screen for the FmCache row. The band uses its own codes: 1 for the Japan
     * button, 2 for standard and 0 when neither is checked, unlike the 0/1 codes sent by
     * fmRadioGroup. The frequency comes from tv_channel, which must hold a number or Float.valueOf
     * throws NumberFormatException. Volume and status come from info, not from the views.
     */
    private FmCache getFmCache() {
        FmCache fmCache = new FmCache();
        fmCache.set_id(1);
        fmCache.setCurrentState(info.status);
        fmCache.setCurentValue(Float.valueOf(tv_channel.getText().toString()));
        fmCache.setFave(cb_new_fav.isChecked());
        int hz = 0;
        if (rb_jpan.isChecked()) {
            hz = 1;
        }
        if (rb_standard.isChecked()) {
            hz = 2;
        }
        fmCache.setmHz(hz);
        fmCache.setVol(info.vol);
        return fmCache;
    }

    /**
     * 设置进度条改变监听实体
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar
            .OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Volume is sent only when the finger lifts, so a drag produces one command with the final
        // progress. info.vol is updated as well, so a later getFmCache saves it.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            info.vol = (seekBar.getProgress());
            p.setVol((seekBar.getProgress()));

        }
    };
    /**
     * 单选改变监听实体
     */
    private RadioGroup.OnCheckedChangeListener fmRadioGroup = new RadioGroup
            .OnCheckedChangeListener() {
        // Maps the checked button to the device band code: 0 for standard, 1 for Japan. It also
        // fires when code checks a button, as initFMUI and the FmRegion handler do, so restoring a
        // band sends it to the device too.
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == rb_standard.getId()) {
                p.setFmHz((byte) 0);
                rb_standard.setChecked(true);
            } else if (i == rb_jpan.getId()) {
                p.setFmHz((byte) 1);
                rb_jpan.setChecked(true);
            }
        }
    };

    @Override
    public void initView(View view) {
        // Order matters here. The presenter and the EventBus registration exist before initFM
        // sends requests. The radio listener is attached before initFMUI checks a band, so that
        // restore reaches the device.
        p = new FMPresenter();
        EventBus.getDefault().register(this);
        sb_vol.setOnSeekBarChangeListener(seekBarChangeListener);
        rg_channel.setOnCheckedChangeListener(fmRadioGroup);
        initFMUI();
        initFM();
        showDialog();
        setListener();
    }

    private void initFMUI() {

        // An empty FmInfo keeps info non-null when there is no cache and no device reply yet.
        if (info == null) {
            info = new FmInfo();
        }

        List<Object> fm = CreateDBUtils.selector("dibot_db", 2, FmCache.class, "_id", 1);
        // With no saved row, the views keep their layout state and neither fmEnable nor fmDisable
        // runs here.
        if (fm == null || fm.size() == 0) {
            return;
        }
        BLog.e("--------initFMUI-------->fmCaches=" + fm.size());

        FmCache fmCache = (FmCache) fm.get(0);
        // Cache band code 1 is Japan and 2 is standard; 0 leaves both buttons unchecked.
        if (fmCache.getmHz() == 1) {
            rb_jpan.setChecked(true);
        } else if (fmCache.getmHz() == 2) {
            rb_standard.setChecked(true);
        }
        tv_channel.setText(String.valueOf(fmCache.getCurentValue()));
        boolean tag = false;
        // The favourite box comes from the shared favourite list, not from the cached fave flag.
        // It is matched by exact float comparison, so 98.5 is a favourite only if an entry's
        // number equals 98.5 exactly. With no list, the box stays unchecked.
        if (GlobalApplication.fmList != null)
            for (FMChannel fm2 : GlobalApplication.fmList.getFavList()) {
                if (fm2.number == fmCache.getCurentValue()) {
                    tag = true;
                    break;
                }
            }

        cb_new_fav.setChecked(tag);
        sb_vol.setProgress(fmCache.getVol());
        BLog.e("---------------->isCurrentState=" + fmCache.isCurrentState());
        // info.status takes the saved power state before fmEnable or fmDisable runs, because both
        // read it to style the band buttons.
        info.status = fmCache.isCurrentState();
        if (fmCache.isCurrentState()) {
            fmEnable();
        } else {
            fmDisable();
        }
    }


    private void setListener() {

        image_next.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Long press starts a 100 ms ticker that moves only the displayed frequency up by
                // one step. The device gets a single command on release, in the touch listener.
                // The ticker is stopped on release.
                nexValue = true;

                if (nextTicker != null) {
                    nextTicker.unsubscribe();
                }
                nextTicker = Observable.interval(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {

                                if (nexValue) {
                                    if (checkFmValue(1)) {

                                        double current = Double.parseDouble(tv_channel
                                                .getText().toString());
                                        double d = NumberTranUtil.numberToDoubleAdd(String.valueOf(current));
                                        tv_channel.setText(String.valueOf(d));

                                    }
                                }

                            }
                        });
                return true;
            }
        });
        image_next.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release after a long press, the final step (if still inside the band) is
                // shown and the value sent. Returning false lets the click and long-click handling
                // still see the touch.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (nexValue) {
                        double current = Double.parseDouble(tv_channel.getText()
                                .toString());
                        double d = checkFmValue(1) ? NumberTranUtil.numberToDoubleAdd(String.valueOf(current)) : current;
                        p.sendFmHz(d);
                        tv_channel.setText(String.valueOf(d));
                        checkFave();
                    }
                    nexValue = false;
                    if (nextTicker != null) {
                        nextTicker.unsubscribe();
                    }

                }
                return false;
            }
        });
        // Mirror of the image_next long press. Each tick lowers the displayed frequency by one
        // step while checkFmValue(2) allows it, and nothing is sent until release.
        image_prv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                prvValue = true;
                if (prvTicker != null) {
                    prvTicker.unsubscribe();
                }
                prvTicker = Observable.interval(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {

                                if (prvValue) {
                                    if (checkFmValue(2)) {

                                        double current = Double.parseDouble(tv_channel
                                                .getText().toString());
                                        double d = NumberTranUtil.numberToDoubleSub(String.valueOf(current));
                                        tv_channel.setText(String.valueOf(d));
                                    }
                                }

                            }
                        });
                return true;
            }
        });
        image_prv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    BLog.e("--------------->nexValue=" + String.valueOf(nexValue));
                    // prvValue is only true after a long press, so a plain tap is stepped and
                    // sent by mOnClick alone.
                    if (prvValue) {
                        double current = Double.parseDouble(tv_channel.getText()
                                .toString());
                        double d = checkFmValue(2) ? NumberTranUtil.numberToDoubleSub(String.valueOf(current)) : current;
                        p.sendFmHz(d);

                        tv_channel.setText(String.valueOf(d));
                        checkFave();
                    }
                    prvValue = false;
                    if (prvTicker != null) {
                        prvTicker.unsubscribe();
                    }
                }
                return false;
            }
        });
    }

    /**
     * The tip dialog appears until a tip preference has been stored. The instance is kept so
     * dissDialog can dismiss it.
     */
    private void showDialog() {
        if (SharedPerferenceUtils.getFmTip() == null) {
            if (fmTipFragmentDialog == null) {
                fmTipFragmentDialog = new FmTipFragment(this);
            }
            fmTipFragmentDialog.show(getActivity().getFragmentManager(), "FmTipFragment");
        }
    }

    /**
     * From home, the device is asked for work mode, band and initial state, and the answers come
     * back as events. Otherwise a sticky FMChannel is read directly, because the FMChannel handler
     * is not marked sticky. It is shown, then removed so it is not applied again. On that branch
     * the current-frequency request goes straight to SPPService, whether or not a sticky channel
     * exists.
     */
    private void initFM() {
        if (fmEnum == FmEnum.HOME_FM_ENUM) {
            p.getWorkMode();
            p.getFmHz();
            p.init();
        } else {
            BLog.e("---------------------->fmEnum=" + fmEnum);
            FMChannel fmChannel = EventBus.getDefault().getStickyEvent(FMChannel.class);
            SPPService.getInstance().write(CmdManager.getFmCurrentFreq());
            if (fmChannel != null) {
                tv_channel.setText(String.valueOf(fmChannel.getNumber()));
                cb_new_fav.setChecked(fmChannel.isFav());
                EventBus.getDefault().removeStickyEvent(FMChannel.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FmRegion fmRegion) {
        BLog.e("---------> 获取收音机当前频道类型");
        // Region reports are ignored while the radio is off. Checking a button here also triggers
        // fmRadioGroup, which sends the same band back to the device when the selection changes.
        if (info.status)
            if (fmRegion.region == 0) {
                rb_standard.setChecked(true);
            } else if (fmRegion.region == 1) {
                rb_jpan.setChecked(true);
            }
    }

    /**
     * fm 收藏列表
     *
     * @param fmList_
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FmList fmList_) {
        BLog.e("----------->//获取FM 状态 数据");
        // The list is stored globally even when mCurrenChannel is null. Only when a current
        // channel exists is that channel refreshed from the list and the search dialog closed,
        // once is_search is false. The refresh does not touch the views.
        if (fmList_ != null) {
            GlobalApplication.fmList = fmList_;
            if (mCurrenChannel != null) {
                BLog.e("---------->mCurrenChannel.number=" + mCurrenChannel.number);
                for (FMChannel fmChannel : fmList_.list) {
                    if (fmChannel.number == mCurrenChannel.number) {
                        mCurrenChannel = fmChannel;
                        break;
                    }
                }
                BLog.e("--------->获取FM 状态 数据");
                if (!GlobalApplication.fmList.is_search && searchDialog != null && searchDialog
                        .isShowing()) {
                    searchDialog.dismiss();
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmInfo fmInfo) {
        BLog.e("----------->获取工作模式进入");
        if (fmInfo != null) {
            BLog.e("---------------->(mCurrenChannel==null)=" + (mCurrenChannel == null) +
                    "  " + fmInfo.current_freq);
            // The whole FmInfo replaces info, so status, vol and current_freq all come from the
            // device from here on.
            info = fmInfo;
            // The current channel is looked up by frequency in the known list. If there is no list
            // or no match, the device's frequency is shown as a channel that is not a favourite.
            mCurrenChannel = new FMChannel(info.current_freq, false);
            if (GlobalApplication.fmList != null && GlobalApplication.fmList.getFmList() != null)
                for (FMChannel fmChannel : GlobalApplication.fmList.getFmList()) {
                    if (fmChannel.number == info.current_freq) {
                        mCurrenChannel = fmChannel;
                        break;
                    }
                }
            // UI state is applied before setChannel. When the device is off, the channel text and
            // favourite box keep their previous values.
            setUIState(info.status);
            BLog.e("------------->false:不在fm模式, true在Fm模式");
            if (info.status)
                setChannel(mCurrenChannel);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FMChannel fmChannel) {

        BLog.e("-------------->当前频道  当单击频道列表itme时触发");
        // A number of 0 is treated as no channel and ignored.
        if (fmChannel != null && fmChannel.number != 0) {
            mCurrenChannel = fmChannel;
            setChannel(mCurrenChannel);
        }

    }

    /**
     * Writes the channel's number and favourite flag only while info.status is true.
     */
    private void setChannel(FMChannel fmChannel) {
        BLog.e("-----setChannel---------->" + fmChannel.fav + "  " + fmChannel.number);
        if (info.status) {
            tv_channel.setText(String.valueOf(fmChannel.number));
            cb_new_fav.setChecked(fmChannel.fav);
        }
    }

    @Event({R.id.cb_new_fav, R.id.image_next, R.id.image_prv, R.id.iv_switch, R.id
            .iv_preChannel, R.id.iv_nextChannel})
    private void mOnClick(View view) {

        switch (view.getId()) {
            case R.id.cb_new_fav://收藏与取消收藏
                setFave();
                break;
            // Plain tap: one step up if checkFmValue(1) allows it, sent at once and followed by a
            // favourite refresh. Clearing nexValue keeps the long-press path idle.
            case R.id.image_next://快进
                nexValue = false;

                if (checkFmValue(1)) {
                    double current = Double.parseDouble(tv_channel.getText()
                            .toString());
                    double d = NumberTranUtil.numberToDoubleAdd(String.valueOf(current));
                    p.sendFmHz(d);

                    tv_channel.setText(String.valueOf(d));
                    checkFave();
                }
                break;
            // Same as the forward tap, but one step down within the band.
            case R.id.image_prv://后退
                prvValue = false;
                if (checkFmValue(2)) {
                    double current = Double.parseDouble(tv_channel.getText()
                            .toString());
                    double d = NumberTranUtil.numberToDoubleSub(String.valueOf(current));
                    p.sendFmHz(d);
                    tv_channel.setText(String.valueOf(d));
                    checkFave();
                }
                break;
            // The device picks the next or previous channel; the fragment sends only the
            // direction.
            case R.id.iv_nextChannel://下一个频道
                p.setPrevOrNext(true);
                break;
            case R.id.iv_preChannel://上一个频道
                p.setPrevOrNext(false);
                break;
            case R.id.iv_switch://开关
                ivSwitch();

                break;
        }
    }

    /**
     * Syncs info.current_freq with the displayed text and sets the favourite box from the matching
     * entry in the full channel list. With no match, the box takes the fav value of a freshly
     * constructed FMChannel. With no list, it is left unchanged.
     */
    private void checkFave() {
        info.current_freq = Float.parseFloat(tv_channel.getText().toString());
        BLog.e("------------->checkFave  current_freq=" + info.current_freq);
        if (GlobalApplication.fmList != null) {
            FMChannel channel = new FMChannel();
            for (FMChannel fmChannel : GlobalApplication.fmList.getFmList()) {
                if (fmChannel.number == info.current_freq) {
                    channel.number = fmChannel.number;
                    channel.setFav(fmChannel.isFav());
                    break;
                }
            }

            cb_new_fav.setChecked(channel.fav);

        }
    }

    private void setFave() {
        // Toggles the favourite flag on the matching list entry. With no match, a new channel
        // takes the checkbox state, which has already flipped on this click, and is appended to
        // the list. Either way the channel is sent via FMModel. Nothing happens when no list has
        // been received.
        info.current_freq = Float.parseFloat(tv_channel.getText().toString());
        //收藏广播 原来为不收藏则收藏 原来为收藏则取消收藏

        BLog.e("---------收藏电台 ----------->获取当前fm值  " + (GlobalApplication.fmList == null));

        FMChannel fmChannel_ = null;
        if (GlobalApplication.fmList != null) {
            for (FMChannel fmChannel : GlobalApplication.fmList.getFmList()) {
                if (fmChannel.number == info.current_freq) {
                    fmChannel_ = fmChannel;
                    // The entry in the shared list is flipped in place, so
                    // GlobalApplication.fmList reflects the change right away.
                    fmChannel.setFav(!fmChannel.isFav());
                    break;
                }
            }

            BLog.e("------------>fmChannel == null");
            if (fmChannel_ == null) {
                if (cb_new_fav.isChecked()) {
                    fmChannel_ = new FMChannel(info.current_freq, true);
                } else {
                    fmChannel_ = new FMChannel(info.current_freq, false);
                }
                // Appending the new channel lets later checkFave lookups at this frequency find
                // it.
                GlobalApplication.fmList.getFmList().add(fmChannel_);
            }

            //收藏更新
            FMModel.setFav(fmChannel_);
        }


    }

    /**
     * 快进 快退 与 FM 值 边界值状态
     *
     * @param type
     * @return 是否属于 边界状态 true不是 false是
     */
    private boolean checkFmValue(int type) {
        // Bands are open intervals: Japan (76, 91) and standard (87, 108). One edge is nudged by
        // 0.1 so stepping back in from it is allowed. Example, standard band: 108 going down
        // becomes 107.9 and passes, while 108 going up stays 108 and fails. 87 going up becomes
        // 87.1 and passes. A mid-band value such as 98.5 passes both ways. Empty text, or no
        // checked band, returns false and blocks the step.
        String s = tv_channel.getText().toString();
        boolean flag = false;
        if (!TextUtils.isEmpty(s)) {
            double value = Double.parseDouble(s);
            if (rb_jpan.isChecked()) {
                if (type == 2 && value == 91) {//向后退
                    value -= 0.1;
                }
                if (type == 1 && value == 76) {//向前进
                    value += 0.1;
                }
                flag = value > 76 && value < 91;
            } else if (rb_standard.isChecked()) {
                if (type == 2 && value == 108) {//向后退
                    value -= 0.1;
                }

                if (type == 1 && value == 87) {//向前进
                    value += 0.1;
                }

                flag = value > 87 && value < 108;
            }
        }

        return flag;
    }


    /**
     * Shows a progress dialog for one second as feedback; the timer then dismisses and clears it.
     * A second tap within that second reuses the open dialog but schedules another timer.
     */
    private void ivSwitch() {
        BLog.e("-------------> ivSwitch");

        if (toggleDialog == null) {
            toggleDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.fm_pro));
            toggleDialog.show();
        }

        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (toggleDialog != null) {
                    toggleDialog.dismiss();
                    toggleDialog = null;
                }
            }
        });
        if (info != null) {
            // Turning on queries the band, switches the work mode, starts playback (the argument
            // is true here) and re-inits. Turning off sends only setWorkModeBlue.
            if (!info.status) {
                p.getFmHz();
                p.setWorkMode();
                p.setPlayState(!info.status);
                p.init();

            } else {
                p.setWorkModeBlue();
            }
            // The status flips locally right away and the UI follows without waiting for the
            // device's FmInfo reply, which later overwrites info.
            info.status = !info.status;
            setUIState(info.status);
        }
    }

    public void setUIState(boolean isEnable) {
        if (isEnable) {

            fmEnable();
        } else {
            fmDisable();
        }
    }

    /**
     * Restores the white, active look and makes the controls clickable, including the toolbar's
     * channel-list button.
     */
    private void fmEnable() {
        iv_nextChannel.setClickable(true);
        iv_preChannel.setClickable(true);
        sb_vol.setEnabled(true);
        cb_new_fav.setEnabled(true);
        sb_vol.setProgressDrawable(getResources().getDrawable(R.drawable
                .fm_s_btn_x_w));
        sb_vol.setThumb(getResources().getDrawable(R.drawable.fm_s_icon_d_w));
        tv_channel.setTextColor(getResources().getColor(R.color.white));
        tv_mhz.setTextColor(getResources().getColor(R.color.white));
        iv_minVol.setImageResource(R.drawable.fm_s_icon_mas_w);
        iv_maxVol.setImageResource(R.drawable.fm_s_icon_max_w);
        iv_switch.setImageResource(R.drawable.btn_fm_p_c_w3x_w);
        iv_preChannel.setImageResource(R.drawable.btn_fm_p_w3x_w);
        iv_nextChannel.setImageResource(R.drawable.btn_fm_p_r_w3x_w);
        cb_new_fav.setBackground(getResources().getDrawable(R.drawable.fm_fav_selector));
        image_prv.setClickable(true);
        image_next.setClickable(true);
        image_prv.setImageResource(R.drawable.icon_fm_w3x_w);
        image_next.setImageResource(R.drawable.icon_fm_r_w3x_w);
        toolbar.setPlusViewClickAble(true);
        // Band button styling follows info.status rather than isEnable. In every shown caller the
        // two hold the same value.
        if (info.status) {
            rb_standard.setButtonDrawable(getResources().getDrawable(R.drawable.fm_radio));
            rb_jpan.setButtonDrawable(getResources().getDrawable(R.drawable.fm_radio));
            rb_standard.setTextColor(getResources().getColor(R.color.white));
            rb_jpan.setTextColor(getResources().getColor(R.color.white));
        }
        rb_jpan.setClickable(true);
        rb_standard.setClickable(true);
    }

    /**
     * Greys out and disables the stepping, channel, volume, favourite and band controls and the
     * toolbar's channel-list button. It leaves iv_switch clickable so the radio can be turned back
     * on.
     */
    private void fmDisable() {
        tv_channel.setTextColor(getResources().getColor(R.color.gray_font));
        tv_mhz.setTextColor(getResources().getColor(R.color.gray_font));
        iv_minVol.setImageResource(R.drawable.fm_s_icon_mas_h);
        iv_switch.setImageResource(R.drawable.btn_fm_p_c_h3x);
        cb_new_fav.setBackground(getResources().getDrawable(R.drawable.icon_love_h3x));
        cb_new_fav.setEnabled(false);
        sb_vol.setProgressDrawable(getResources().getDrawable(R.drawable
                .fm_s_btn_x_d));
        sb_vol.setThumb(getResources().getDrawable(R.drawable.fm_s_icon_d_d));

        sb_vol.setEnabled(false);
        iv_preChannel.setImageResource(R.drawable.btn_fm_p_l_h3x);
        iv_nextChannel.setImageResource(R.drawable.btn_fm_p_r_h3x);
        iv_nextChannel.setClickable(false);
        iv_preChannel.setClickable(false);
        image_prv.setImageResource(R.drawable.icon_fm_h3x);
        image_next.setImageResource(R.drawable.icon_fm_r_h3x);
        image_prv.setClickable(false);
        image_next.setClickable(false);
        toolbar.setPlusViewClickAble(false);
        if (!info.status) {
            rb_standard.setButtonDrawable(getResources().getDrawable(R.drawable.button_s_h3x));
            rb_jpan.setButtonDrawable(getResources().getDrawable(R.drawable.button_s_h3x));
            rb_standard.setTextColor(getResources().getColor(R.color.gray_font));
            rb_jpan.setTextColor(getResources().getColor(R.color.gray_font));
        }

        rb_jpan.setClickable(false);
        rb_standard.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmSearchStart fmSearchStart) {
        BLog.e("-------------> 搜索");
        if (!fmSearchStart.flag && searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        if (searchDialog == null) {
            searchDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string
                    .fm_searching));
        }
        searchDialog.show();
        Observable.timer(3, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (searchDialog != null && searchDialog.isShowing()) {
                            searchDialog.dismiss();

                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmSearchStop fmSearchStop) {
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
    }

    /**
     * State is saved before unregistering and stopping the tickers, while info and the views still
     * hold the last values.
     */
    @Override
    public void onDestroy() {
        List<Object> fmCaches = CreateDBUtils.selector("dibot_db", 2, FmCache.class, "_id", 1);
        if (fmCaches == null || fmCaches.size() == 0) {
            CreateDBUtils.save("dibot_db", 2, getFmCache());
        } else {
            CreateDBUtils.update("dibot_db", 2, getFmCache());
        }
        EventBus.getDefault().unregister(this);
        if (nextTicker != null) {
            nextTicker.unsubscribe();
        }
        if (prvTicker != null) {
            prvTicker.unsubscribe();
        }
        super.onDestroy();
        searchDialog = null;
    }

    @Override
    public void dissDialog() {
        if (fmTipFragmentDialog != null)
            fmTipFragmentDialog.dismiss();
    }
}
