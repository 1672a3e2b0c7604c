/*
 * Hosts one swappable fragment area under a toolbar and above a bottom tab bar, and serves as the
 * IToolBar through which its fragments set the title, plus icon, close icon, switch and OK text.
 * onCreate has xUtils inject the views and click handler, then builds state in a fixed order
 * before subclasses get their setUI and initData hooks. Tab clicks, the disconnect broadcast and
 * fragment calls all swap screens through replaceFragment, which also feeds recodeTrack.
 * recodeTrack adds the seconds spent on each screen to a per-category total held in a static array
 * and saves it. A broadcast receiver and an EventBus subscription, both released in onDestroy,
 * react to device disconnect, locale change, the Home key and new chat messages.
 */
package com.renrelio.Timebox.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.BleDeviceManager;
import com.renrelio.Timebox.event.AudiomanageAddEvent;
import com.renrelio.Timebox.event.AudiomanageRedEvent;
import com.renrelio.Timebox.event.ChatEvent;
import com.renrelio.Timebox.event.HomeBackEvent;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.alarm.AddAlarmFragment;
import com.renrelio.Timebox.ui.fragment.alarm.AlarmFragment;
import com.renrelio.Timebox.ui.fragment.alarm.SelectAlarmFragment;
import com.renrelio.Timebox.ui.fragment.animation.AnimationDesignFragment;
import com.renrelio.Timebox.ui.fragment.animation.AnimationFragment;
import com.renrelio.Timebox.ui.fragment.chat.ChatEnterFragment;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.fm.FMChannelFragment;
import com.renrelio.Timebox.ui.fragment.fm.FmFragment;
import com.renrelio.Timebox.ui.fragment.gallery.AnimationFragmentIOS;
import com.renrelio.Timebox.ui.fragment.gallery.CloudGalleryFragment;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.ui.fragment.gallery.LocalAnimationFragment;
import com.renrelio.Timebox.ui.fragment.gallery.LocalFragment;
import com.renrelio.Timebox.ui.fragment.gallery.LocalImageFragment;
import com.renrelio.Timebox.ui.fragment.gallery.SystemImageFragment;
import com.renrelio.Timebox.ui.fragment.game.GamesFragment;
import com.renrelio.Timebox.ui.fragment.home.DiscoveryFragment;
import com.renrelio.Timebox.ui.fragment.home.FragmentBackListener;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.ui.fragment.home.LightFragment;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.ui.fragment.light.FourFragment;
import com.renrelio.Timebox.ui.fragment.light.OneFragment;
import com.renrelio.Timebox.ui.fragment.light.SixFragment;
import com.renrelio.Timebox.ui.fragment.light.ThreeFragment;
import com.renrelio.Timebox.ui.fragment.light.TwoFragment;
import com.renrelio.Timebox.ui.fragment.light.model.SearchModel;
import com.renrelio.Timebox.ui.fragment.more.NotificationsFragment;
import com.renrelio.Timebox.ui.fragment.music.MusicFragment;
import com.renrelio.Timebox.ui.fragment.sleep.SleepFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.ChoiceFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.CurrencyPlannerFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.DailyPlannerkFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.MianPlannerFragment;
import com.renrelio.Timebox.ui.fragment.tools.ToolsFragment;
import com.renrelio.Timebox.ui.fragment.voice.VoiceFragment;
import com.renrelio.Timebox.util.AppManager;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.PermissionUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.UISwitchButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_base)
public abstract class BaseActivity extends AppCompatActivity implements IToolBar {
    private static final String TAG                = "BaseActivity";
    /**
     * Assigned in initView, so getVisibleFragment and replaceFragment must not run before initView
     * has.
     */
    private FragmentManager             mFragmentManager;
    @ViewInject(R.id.text_base_title)
    private TextView mTitle;

    @ViewInject(R.id.toolbar_base_home)
    private Toolbar mToolbar;

    @ViewInject(R.id.image_base_back)
    private ImageView mCloseView;

    @ViewInject(R.id.image_base_add)
    private ImageView mPlusView;

    @ViewInject(R.id.switchBut)
    UISwitchButton but;
    @ViewInject(R.id.text_ok)
    TextView text_ok;

    @ViewInject(R.id.home_chat)
    RadioButton radioChat;


    @ViewInject(R.id.radi_group_bottom)
    RadioGroup radi_group_bottom;
    /**
     * Set only when a caller invokes initAudiomanage; while it is null the volume keys post no
     * events.
     */
    private AudioManager     audiomanage;
    /**
     * While this is non-null, the back key goes to this listener and the double-press exit is
     * skipped; nothing in this class clears it.
     */
    private FragmentBackListener backListener;
    private String userId;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, such as after another window closes, so the
        // decor view is set up again each time.
        if (hasFocus) {
            WindowUtils.setHide(getWindow().getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate means the support library and
        // the framework (its dialogs, such as FmTipFragment) have nothing to restore, so fragments
        // from the killed instance are not rebuilt and only the ones this activity adds later exist.
        if (savedInstanceState != null) {
            //对旧的fragment添加一个空数据来销毁内存中的fragment
            savedInstanceState.putParcelable("android:support:fragments", null);
            savedInstanceState.putParcelable("android:fragments", null);
        }
        super.onCreate(savedInstanceState);
        LogUtil.e("onCreate---------->");
        // Registers this activity as current before any view or fragment work.
        GlobalApplication.getInstance().setCurActivity(this);
        // Must run before initMenu and initView, because both read injected views.
        x.view().inject(this);
        initMenu();
        initView();
        // The map must exist before a second fragment swap, because recodeTrack then calls
        // getFragmentType, and containsKey on a null map would throw.
        initFragmentMap();
        // setUI and initData are empty here; subclasses override them, and they run once views,
        // the fragment manager and the map are ready.
        setUI();
        initData();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        initBroadcast();
        AppManager.getAppManager().addActivity(this);
        // Paired with the unregister in onDestroy; the @Subscribe method below receives ChatEvent
        // only while registered.
        EventBus.getDefault().register(this);
        PermissionUtils.getSingleton().toggleNotificationListenerService(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void setUI() {

    }
    //IToolbar接口 返回当前Activity
    private IToolBar getToolBar() {
        return this;
    }

    private void initMenu() {
        setSupportActionBar(mToolbar);
    }

    @Override
    public ImageView deliverPlusView() {
        return mPlusView;
    }

    @Override
    public void initAudiomanage() {
        audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        // A ChatEvent posted as sticky before this activity existed is consumed here and then
        // removed, so another instance does not handle it again.
        ChatEvent stickyEvent = EventBus.getDefault().getStickyEvent(ChatEvent.class);
        if (stickyEvent != null && "NEW_MSG".equals(stickyEvent.msg)) {
            GlobalApplication.getInstance().setNewMsg(true);
            EventBus.getDefault().removeStickyEvent(ChatEvent.class);
        }
        // The red chat icon shows only when there is a new message and the user is not just back
        // from the chat screen. exitFromIM is reset right after this check, so it holds back the
        // red icon one time only.
        if (GlobalApplication.getInstance().isNewMsg() && !GlobalApplication.getInstance().getExitFromIM()) {
            radioChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(R.drawable.icon_chat_r3x), null, null);
        } else {
            radioChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(R.drawable.icon_chat_w3x), null, null);
        }
        GlobalApplication.getInstance().setExitFromIM(false);
    }

    @Override
    public void refreshResource() {
        // Unlike initView, this ignores the exitFromIM flag and reflects only the new-message
        // flag.
        if (GlobalApplication.getInstance().isNewMsg()) {
            radioChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(R.drawable.icon_chat_r3x), null, null);
        } else {
            radioChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(R.drawable.icon_chat_w3x), null, null);
        }
    }

    public void initData() {
    }

    @Event(value = {R.id.light, R.id.home, R.id.discovery, R.id.home_chat, R.id.image_base_back, R.id.more})
    private void mOnClick(View view) {
        GlobalApplication.getInstance().removeList(GlobalApplication.getInstance().getCurActivity());
        switch (view.getId()) {
            case R.id.home://首页
                // Tapping the tab that is already showing does nothing. Otherwise recoveryState
                // resets the toolbar before the new fragment is swapped in.
                if (!(getVisibleFragment() instanceof HomeFragment)) {
                    recoveryState();
                    refreshFragment(HomeFragment.getInstance(getToolBar()));
                }
                break;
            case R.id.discovery://发现
                if (!(getVisibleFragment() instanceof DiscoveryFragment)) {
                    recoveryState();
                    refreshFragment(DiscoveryFragment.getInstance(getToolBar()));
                }
                break;
            case R.id.light://灯光
                if (!(getVisibleFragment() instanceof LightFragment)) {
                    recoveryState();
                    SearchModel.getDeviceLight();
                    refreshFragment(LightFragment.getInstance(getToolBar()));
                }
                break;
            case R.id.home_chat://聊天
                // Chat has three outcomes. Without a login it opens LoginActivity and finishes.
                // With a buddy it opens a private Rong conversation with the buddy's user id and
                // finishes. Otherwise it shows ChatEnterFragment without calling recoveryState.
                if (GlobalApplication.getInstance().isLogin()) {
                    if (GlobalApplication.getInstance().isHasBuddy()) {
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()), "it doesn't show anyway");
                        finish();
                    } else {
                        refreshChatFragment();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.more://更多
                if (!(getVisibleFragment() instanceof MoreFragment)) {
                    recoveryState();
                    refreshFragment(MoreFragment.getInstance(getToolBar()));
                }
                break;
            // setCloseListener calls setOnClickListener on this same view, and a View keeps one
            // click listener, so a fragment's close listener takes the place of this branch.
            case R.id.image_base_back:
                finish();
                break;
        }
    }

    /**
     * The chrome changes below run even when ChatEnterFragment is already visible: bottom tabs
     * hidden, toolbar, plus and close shown.
     */
    private void refreshChatFragment() {
        if (!(getVisibleFragment() instanceof ChatEnterFragment)) {
            refreshFragment(ChatEnterFragment.getInstance(getToolBar(), GalleryEnum.HOME_GALLERY));
        }
        setBottomTabVisible(View.GONE);
        setPlusVisible(View.VISIBLE);
        setToolBarVisible(View.VISIBLE);
        setCloseVisible(true);
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place, so this method cannot clear the
        // title.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    @Override
    public void setTitleClick(View.OnClickListener l) {
        if (l != null) {
            mTitle.setOnClickListener(l);
        } else {
            mTitle.setOnClickListener(null);
        }
    }

    @Override
    public void setToolBarVisible(int visible) {
        mToolbar.setVisibility(visible);
    }

    @Override
    public void setBottomTabVisible(int visible) {
        radi_group_bottom.setVisibility(visible);
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void setPlusVisible(int visible) {
        mPlusView.setVisibility(visible);
    }

    @Override
    public void setPlusListener(View.OnClickListener l) {
        mPlusView.setOnClickListener(l);
    }

    @Override
    public void setPlusView(Drawable drawable) {
        mPlusView.setImageDrawable(drawable);
    }

    @Override
    public void setCloseVisible(boolean show) {
        if (show) {
            mCloseView.setVisibility(View.VISIBLE);
        } else {
            mCloseView.setVisibility(View.GONE);

        }
    }

    @Override
    public void setButVisible(int visible) {
        but.setVisibility(visible);
    }

    @Override
    public void setButIsOpen(boolean b) {
        but.setChecked(b);
    }

    @Override
    public boolean getButState() {
        return but.isChecked();
    }

    @Override
    public void setCloseListener(View.OnClickListener clickListener) {
        mCloseView.setOnClickListener(clickListener);
    }

    @Override
    public UISwitchButton getBut() {
        return but;
    }

    @Override
    public void recoveryState() {
        mToolbar.setVisibility(View.GONE);
        mCloseView.setVisibility(View.VISIBLE);
        mPlusView.setVisibility(View.GONE);
        setPlusEnable(true);
        but.setVisibility(View.GONE);
        text_ok.setVisibility(View.GONE);
    }

    @Override
    public void setButListener(CompoundButton.OnCheckedChangeListener listener) {
        but.setOnCheckedChangeListener(listener);
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible. A swap just committed may not be reflected yet, because commits run asynchronously.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void refreshFragment(String title, Fragment fragment) {
        replaceFragment(title, fragment);
    }

    @Override
    public void refreshFragment(Fragment fragment) {
        replaceFragment(fragment);
    }

    /**
     * Time in milliseconds of the back press that started the two-second exit window; 0 means no
     * press yet.
     */
    long mLastKeyDown = 0;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Keys and values of the reason extra that comes with ACTION_CLOSE_SYSTEM_DIALOGS.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT".equals(action)) {
                // On disconnect, the app returns to HomeFragment only when the listed FM, voice,
                // games, sleep or alarm screens are showing; any other screen stays.
                if (getVisibleFragment() instanceof FMChannelFragment || getVisibleFragment() instanceof FmFragment
                        || getVisibleFragment() instanceof VoiceFragment || getVisibleFragment() instanceof GamesFragment
                        || getVisibleFragment() instanceof SleepFragment || getVisibleFragment() instanceof AlarmFragment
                        || getVisibleFragment() instanceof AddAlarmFragment || getVisibleFragment() instanceof SelectAlarmFragment) {

                    refreshFragment(HomeFragment.getInstance(getToolBar()));
                }
            } else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                // A locale change closes every BLE connection before exiting the app.
                BleDeviceManager.getInstance().closeAll();
                AppManager.getAppManager().AppExit(BaseActivity.this);
            } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // A Home key press is broadcast as HomeBackEvent; the recent-apps reason is
                    // matched but triggers nothing.
                    EventBus.getDefault().post(new HomeBackEvent());
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                }
            }
        }
    };
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mReceiver, intentFilter);
    }
    /**
     * Each showProgressDialog replaces this reference, so hideProgressDialog dismisses only the
     * most recent dialog.
     */
    ProgressDialog mProDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //让音量减小调用通知修改音量大小
                if (audiomanage != null) {
                    // Listeners get the STREAM_MUSIC level read at key-down. The case then breaks
                    // to super.onKeyDown, so default volume handling still runs.
                    int c = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                    EventBus.getDefault().post(new AudiomanageRedEvent(c));
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                //让音量增大调用通知修改音量大小
                if (audiomanage != null) {
                    int c = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                    EventBus.getDefault().post(new AudiomanageAddEvent(c));
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Returning false here skips super.onKeyDown, so the default back handling does
                // not start and the listener fully owns the press.
                if (backListener != null) {
                    backListener.onbackForward();
                    return false;
                } else {
                    // The toast appears on every back press, including the one that exits.
                    ToastUtils.showShortToast(getString(R.string.exit));
                    long currentTime = System.currentTimeMillis();
                    // Example: a first press at 10000 ms against 0 gives a gap of 10000 or more,
                    // so it is recorded and consumed. A press at 11500 gives 1500 and exits. One
                    // at 12500 instead gives 2500 and just restarts the window.
                    if ((currentTime - mLastKeyDown) >= 2000) {
                        mLastKeyDown = currentTime;
                        return true;
                    } else {
                        // After exiting, control falls through to super.onKeyDown.
                        BleDeviceManager.getInstance().closeAll();
                        AppManager.getAppManager().AppExit(this);
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgressDialog(String msg) {
        // Shows a progress dialog with no title.
        mProDialog = ProgressDialog.show(this, null, msg);
    }

    @Override
    public void hideProgressDialog() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
    }

    @Override
    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shortcut for starting an activity by class with no extras.
     */
    @Override
    public void startActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void setPlusViewClickAble(Boolean mBoolean) {
        mPlusView.setClickable(mBoolean);
    }

    @Override
    public void setPlusOkVisibel(int visible) {
        text_ok.setVisibility(visible);
    }

    @Override
    public void setPlusOkClose(View.OnClickListener l) {
        text_ok.setOnClickListener(l);
    }

    @Override
    public void setPlusOkText(String string) {
        text_ok.setText(string);
    }


    public FragmentBackListener getBackListener() {
        // A fragment sets this to take over the back key and must set null to restore the exit
        // behaviour.
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }
    /**
     * preFragment is the screen whose time is being counted. time is the epoch second counting
     * began; 0 means paused and not counting.
     */
    Fragment preFragment = null;
    private long time = 0;
    /**
     * Static, so it is shared by every instance in the process. It starts at zero and is never
     * read back in this class. Index 0 stands for an unmapped screen and is never incremented.
     */
    private static int[] timeArray = new int[20];   //各类页面累计停留时间（秒）
    /**
     * Matches the length of timeArray; the type < typeCnt check keeps indexes in bounds, and the
     * map's highest value is 17.
     */
    private static final int typeCnt = 20;
    @Override
    protected void onPause() {
        DLog.i(TAG, "onPause");
        super.onPause();
        // Flushes the current screen's seconds, then time = 0 so the gap while paused is not
        // counted on resume.
        pauseRecodeTrack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("onResume");
        resumeRecodeTrack();
    }

    private void pauseRecodeTrack() {
        // Passing preFragment itself adds its elapsed seconds and restarts the clock without
        // changing screens.
        recodeTrack(preFragment);
        time = 0;
    }

    private void resumeRecodeTrack() {
        // Example: HomeFragment (13) shown at 100 s, paused at 160 adds 60 and sets time to 0.
        // Resuming at 500 adds nothing, because time is 0, and restarts the clock at 500.
        recodeTrack(preFragment);
    }

    /**
     * Called with the incoming fragment on each swap and with preFragment on pause and resume.
     */
    private void recodeTrack(Fragment newFragment) {
        // The first call only starts the clock; if both values are null, for example on a resume
        // before any swap, tracking stays idle.
        if (preFragment == null) {
            preFragment = newFragment;
            time = System.currentTimeMillis() / 1000;
        } else {
            int type = getFragmentType(preFragment);
            // Skips an unmapped screen (type 0) and a paused clock (time 0); the clock and
            // preFragment still move on.
            if (time != 0 && type != 0 && type < typeCnt) {
                timeArray[type] += (System.currentTimeMillis() / 1000 - time);
                // The whole array is saved on every increment.
                SharedPerferenceUtils.setFragmentTrack(timeArray);
                DLog.i(TAG, "timeList "+type+" "+ preFragment.getClass().getName() +" " + timeArray[type]);
            }

            time = System.currentTimeMillis() / 1000;
            preFragment = newFragment;
        }
    }

    private Map<String, Integer> fragmentMap;
    /**
     * Keys are fully qualified class names, so a subclass under another name maps to 0 and is not
     * counted. Related screens share a value and their seconds add up, for example FmFragment and
     * FMChannelFragment both map to 2.
     */
    void initFragmentMap() {
        fragmentMap = new HashMap<>();
        fragmentMap.put(MusicFragment.class.getName(), 1);
        fragmentMap.put(FmFragment.class.getName(), 2);
        fragmentMap.put(FMChannelFragment.class.getName(), 2);
        fragmentMap.put(VoiceFragment.class.getName(), 3);
        fragmentMap.put(DesignFragment.class.getName(), 4);
        fragmentMap.put(AnimationFragment.class.getName(), 5);
        fragmentMap.put(AnimationDesignFragment.class.getName(), 5);
        fragmentMap.put(AnimationFragmentIOS.class.getName(), 6);
        fragmentMap.put(CloudGalleryFragment.class.getName(), 6);
        fragmentMap.put(GalleryFragment.class.getName(), 6);
        fragmentMap.put(LocalAnimationFragment.class.getName(), 6);
        fragmentMap.put(LocalFragment.class.getName(), 6);
        fragmentMap.put(LocalImageFragment.class.getName(), 6);
        fragmentMap.put(SystemImageFragment.class.getName(), 6);
        fragmentMap.put(ChoiceFragment.class.getName(), 7);
        fragmentMap.put(CurrencyPlannerFragment.class.getName(), 7);
        fragmentMap.put(DailyPlannerkFragment.class.getName(), 7);
        fragmentMap.put(MianPlannerFragment.class.getName(), 7);
        fragmentMap.put(SleepFragment.class.getName(), 8);
        fragmentMap.put(AlarmFragment.class.getName(), 9);
        fragmentMap.put(AddAlarmFragment.class.getName(), 9);
        fragmentMap.put(SelectAlarmFragment.class.getName(), 9);
        fragmentMap.put(ToolsFragment.class.getName(), 10);
        fragmentMap.put(NotificationsFragment.class.getName(), 11);
        fragmentMap.put(GamesFragment.class.getName(), 12);
        fragmentMap.put(HomeFragment.class.getName(), 13);
        fragmentMap.put(DiscoveryFragment.class.getName(), 14);
        fragmentMap.put(LightFragment.class.getName(), 15);
        fragmentMap.put(OneFragment.class.getName(), 15);
        fragmentMap.put(TwoFragment.class.getName(), 15);
        fragmentMap.put(ThreeFragment.class.getName(), 15);
        fragmentMap.put(FourFragment.class.getName(), 15);
        fragmentMap.put(SixFragment.class.getName(), 15);
        fragmentMap.put(ChatEnterFragment.class.getName(), 16);
        fragmentMap.put(MoreFragment.class.getName(), 17);
    }

    /**
     * Returns 0 when the class name is absent. The fragment must be non-null; recodeTrack calls
     * this only with a non-null preFragment.
     */
    int getFragmentType(Fragment fragment) {
        int type = 0;
        String fullName = fragment.getClass().getName();
        if (fragmentMap.containsKey(fullName)) {
            type = fragmentMap.get(fullName);
        }
        return type;
    }

    public void replaceFragment(Fragment fragment) {
        // Hides close and plus before every swap, so each incoming fragment must show them again
        // through IToolBar.
        mCloseView.setVisibility(View.GONE);
        mPlusView.setVisibility(View.GONE);
        // commitAllowingStateLoss lets swaps happen after state is saved, for example from the
        // receiver while paused.
        mFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        // Time is attributed from the commit call, not from when the fragment actually appears.
        recodeTrack(fragment);
    }

    public void replaceFragment(String title, Fragment fragment) {
        setTitle(title);
        replaceFragment(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatEvent chatEvent) {
        if (chatEvent.msg.equals("NEW_MSG")) {
            // Removes any sticky copy so initView in a later instance does not handle the same
            // message twice.
            EventBus.getDefault().removeStickyEvent(ChatEvent.class);
            GlobalApplication.getInstance().setNewMsg(true);
            radioChat.setCompoundDrawablesWithIntrinsicBounds(null, getResources().
                    getDrawable(R.drawable.icon_chat_r3x), null, null);
        }
    }

    @Override
    public void setPlusEnable(boolean mBoolean) {
        // recoveryState always calls this with true, so a disabled plus icon lasts only until the
        // next tab change.
        mPlusView.setEnabled(mBoolean);
    }
}
