/*
 * Drives a remote stopwatch with start/stop and reset buttons, sending byte orders through the
 * tool model. The local isStart flag tracks whether it is running; the start button toggles it
 * right away, and watchInfo events on the main thread overwrite it. setUI restores the flag from
 * the model's watch cache, and onDestroy writes it back. The start button's label and background
 * follow the flag.
 */
package com.renrelio.Timebox.ui.fragment.tools;

import android.view.View;
import android.widget.Button;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.watchInfo;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.tools.biz.ToolsInterface;
import com.renrelio.Timebox.ui.fragment.tools.model.ToolModel;
import com.renrelio.Timebox.util.BLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_stopwatch)
public class StopwatchFragment extends BaseFragment {
    public StopwatchFragment() {

    }

    public static StopwatchFragment getInstance(IToolBar toolbar) {
        StopwatchFragment ourInstance = new StopwatchFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    IToolBar toolbar;
    /**
     * Set in initView; setUI, the buttons and onDestroy all use it.
     */
    private ToolsInterface toolsInterface;
    @ViewInject(R.id.btn_tools_start)
    Button btn_tools_start;
    /**
     * Assumed running when true; it chooses stop (0) or start (1) on the next tap and is the value
     * cached when the fragment is destroyed.
     */
    private boolean isStart = false;

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.GONE);
        /**
         * 读取缓存的秒表运行状态
         */
        toolsInterface.getWatchCache().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        isStart = aBoolean;
                        setBtnUI(aBoolean);
                    }
                });

    }

    @Override
    public void initView(View view) {
        // Creates the model, subscribes to getOrder(0) and ignores its result, then registers for
        // watchInfo events.
        toolsInterface = new ToolModel();
        toolsInterface.getOrder(0).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
        EventBus.getDefault().register(this);
    }

    @Event({R.id.btn_tools_start,
            R.id.image_tools_reset
            , R.id.image_stopwatch_back, R.id.btn_tools_reset})
    private void mOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_tools_reset:
            case R.id.image_tools_reset:
                stopWatchReset();
                break;
            case R.id.image_stopwatch_back:
                toolbar.refreshFragment(ToolsFragment.getInstance(toolbar));
                break;
            case R.id.btn_tools_start:
                BLog.e("--------------->isStart="+isStart);
                // The flag flips as soon as the order is subscribed, without waiting for a reply;
                // a later watchInfo event can set it back.
                if (isStart) {
                    toolsInterface.sendOrder((byte) 0).subscribe(); //停止
                    isStart = false;
                } else {
                    toolsInterface.sendOrder((byte) 1).subscribe();  //开始
                    isStart = true;
                }
                setBtnUI(isStart);
                break;
        }
    }

    /**
     * 重置秒表
     */
    private void stopWatchReset() {
        final TimeBoxDialog timeBoxDialog = new TimeBoxDialog(getActivity());
        timeBoxDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setEdit(false)
                .setMsg(getString(R.string.tools_scoreboard_reset));
        timeBoxDialog.setPositiveButton(getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming a reset also marks the watch as stopped before sending order
                        // 2.
                        isStart = false;
                        setBtnUI(isStart);
                        toolsInterface.sendOrder((byte) 2).subscribe();
                        timeBoxDialog.setCancelable(true);
                    }
                });
        timeBoxDialog.setNegativeButton(getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeBoxDialog.setCancelable(true);
                    }
                });
        timeBoxDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mSubscribe(watchInfo watchInfo) {
        if (watchInfo != null) {
            // Any flag other than 1 counts as stopped.
            if (watchInfo.flag == 1) { //开始
                isStart = true;
            } else {
                isStart = false;
            }
            setBtnUI(isStart);

        }
    }

    /**
     * Running shows the stop label on a drawable background; stopped shows the start label on a
     * plain color.
     */
    private void setBtnUI(boolean isStart) {
        if (isStart) {
            btn_tools_start.setBackground(getResources().getDrawable(R.drawable.shape_login_button));
            btn_tools_start.setText(getString(R.string.tools_scoreboard_stop));
        } else {
            btn_tools_start.setText(getString(R.string.tools_scoreboard_start));
            btn_tools_start.setBackgroundColor(getResources().getColor(R.color.watch_btn_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering comes first, so no event changes isStart before it is written to the watch
        // cache.
        EventBus.getDefault().unregister(this);
        toolsInterface.setWatchCache(isStart).subscribe();
    }

}
