/*
 * Shows the device's memorial days, which are stored in a MemorialGetInfo of ten slots whose
 * on_off flags mark the slots in use. The list shows only enabled slots, so every row position is
 * mapped to a slot index by walking the flags. On setup the fragment registers with EventBus, asks
 * the device for its data, configures the shared toolbar, and seeds the adapter from the
 * application's cached info. Each later MemorialGetInfo event, live or sticky, replaces that cache
 * and refreshes the row count on the UI thread. Rows open MemorialNewFragment prefilled for
 * editing; the plus button opens it on the first free slot.
 */
package com.renrelio.Timebox.ui.fragment.memorialday;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.MemorialAdapter;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.MemorialGetInfo;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.SendModel;
import com.renrelio.Timebox.ui.fragment.tools.ToolsFragment;
import com.renrelio.Timebox.util.DLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_memorialday_main)
public class MemorialDayFragment extends BaseFragment {

    private static final String TAG = "MemorialDayFragment";
    /**
     * Set by getInstance to the most recently created instance and handed to the adapter.
     */
    static MemorialDayFragment mFragment;
    @ViewInject(R.id.lV_memorialday_list)
    private RecyclerView lv;
    private View view;
    private MemorialAdapter adapter;
    MemorialGetInfo mMemorialGetInfo;

    /**
     * Static and shared; getInstance must run before initView, which dereferences it.
     */
    private static IToolBar toolBar = null;

    public static MemorialDayFragment getInstance(IToolBar tb) {
        MemorialDayFragment m = new MemorialDayFragment();
        mFragment = m;
        toolBar = tb;
        return m;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registration happens before the data request so that a reply posted as an event can
        // reach this fragment.
        EventBus.getDefault().register(this);
        SendModel.getMemorialData();
        toolBar.setBottomTabVisible(View.VISIBLE);
        toolBar.setToolBarVisible(View.VISIBLE);            // enabled tool bar
        toolBar.setTitle(getString(R.string.MemorialDay_Family_memorial_day));
        toolBar.setPlusView(getResources().getDrawable(R.drawable.journal_icon_xinjian));
        toolBar.setPlusVisible(View.VISIBLE);
        toolBar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNewMemorial();
            }
        });
        toolBar.setCloseVisible(true);
        toolBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolBar.refreshFragment(ToolsFragment.getInstance(toolBar));
            }
        });

        // Counts the enabled slots among the first ten. This assumes the cached info is present
        // and that on_off has at least ten entries.
        int count = 0;
        mMemorialGetInfo = GlobalApplication.getInstance().getMemorialGetInfo();
        for (int i = 0; i < 10; i++) {
            if (mMemorialGetInfo.on_off[i]) {
                count++;
            }
        }
        adapter = new MemorialAdapter(mFragment, getActivity(), count, toolBar);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setLayoutManager(lm);
        lv.setHasFixedSize(true);
        lv.setAdapter(adapter);

        adapter.setOnItemClickListener(new MemorialAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemorialNewFragment fragment = MemorialNewFragment.newInstance(toolBar);
                // Rows list only enabled slots. For example, with on_off = {true, false, true,
                // ...}, row 1 maps to slot 2.
                int index = posToIndex(position);
                Bundle bundle = new Bundle();
                bundle.putBoolean(MemorialNewFragment.IS_NEW, false);
                bundle.putInt(MemorialNewFragment.INDEX, index);
                bundle.putInt(MemorialNewFragment.PREV_MONTH, mMemorialGetInfo.month[index]);
                bundle.putInt(MemorialNewFragment.PREV_DAY, mMemorialGetInfo.day[index]);
                bundle.putInt(MemorialNewFragment.PREV_HOUR, mMemorialGetInfo.hour[index]);
                bundle.putInt(MemorialNewFragment.PREV_MINUTE, mMemorialGetInfo.minuter[index]);
                bundle.putString(MemorialNewFragment.PREV_TITLE, mMemorialGetInfo.title_name[index]);
                fragment.setArguments(bundle);
                toolBar.refreshFragment(fragment);

            }
        });

        // Applies a reply that was posted before this fragment registered.
        MemorialGetInfo event = EventBus.getDefault().getStickyEvent(MemorialGetInfo.class);
        if (event != null) {
            onMessageEvent(event);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sticky reply so the next instance does not replay stale data.
        EventBus.getDefault().removeStickyEvent(MemorialGetInfo.class);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MemorialGetInfo event) {
        mMemorialGetInfo = event;
        GlobalApplication.getInstance().setMemorialGetInfo(mMemorialGetInfo);
        LogUtil.e("mMemorialGetInfo------------>" + mMemorialGetInfo.on_off.length);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < 10; i++) {
                    if (mMemorialGetInfo.on_off[i]) {
                        count++;
                    }
                }
                adapter.setCount(count);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks the slots in order, counting enabled ones, and returns the first enabled slot reached
     * once the count equals position. For on_off T,F,F,T,T, positions 0, 1 and 2 give slots 0, 3
     * and 4. A position past the last enabled slot falls through to 0.
     */
    private int posToIndex(int position) {
        int tmp = 0;
        for (int i = 0; i < 10; i++) {
            if (tmp >= position && mMemorialGetInfo.on_off[i]) {
                return i;
            }
            if (mMemorialGetInfo.on_off[i]) {
                tmp++;
            }
        }
        return 0;
    }
    public String getMemorialTitle(int position) {
        return mMemorialGetInfo.title_name[posToIndex(position)];
    }

    /**
     * Uses the same walk as posToIndex. It sends the matched slot with the second argument 0,
     * where saving sends 1, together with default values of month 1, day 1, 12:00. It then
     * requests the data again, and the list refreshes when that reply arrives as an event. If no
     * slot matches, nothing is sent.
     */
    public void deleteMemorial(int position) {
        int tmp = 0;
        for (int i = 0; i < 10; i++) {
            if (tmp >= position && mMemorialGetInfo.on_off[i]) {
                DLog.i("MemorialDayFragment", "sendMemorialData " + i);
                SendModel.sendMemorialData(i, 0, 1, 1, 12, 0, 0, null);
                SendModel.getMemorialData();
                break;
            }
            if (mMemorialGetInfo.on_off[i]) {
                tmp++;
            }
        }
    }

    /**
     * Picks the lowest free slot for a new entry. If all ten slots are in use it shows the limit
     * dialog instead. If no data is cached yet, it only asks the device and returns.
     */
    void onClickNewMemorial() {
        int index = 0;
        if(mMemorialGetInfo != null) {
            boolean hasEmpty = false;
            for (index = 0; index < 10; index++) {
                // Breaking here leaves index on the first free slot.
                if (mMemorialGetInfo.on_off[index] == false) {
                    hasEmpty = true;
                    break;
                }
            }
            if (hasEmpty) {
                MemorialNewFragment fragment = MemorialNewFragment.newInstance(toolBar);
                Bundle bundle = new Bundle();
                bundle.putBoolean(MemorialNewFragment.IS_NEW, true);
                bundle.putInt(MemorialNewFragment.INDEX, index);
                fragment.setArguments(bundle);
                toolBar.refreshFragment(fragment);
            } else {
                new TimeBoxDialog(getContext()).builder().setMsg(getString(R.string.MemorialDay_not_more_than_5))
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        }else {
            SendModel.getMemorialData();
            return;
        }

    }
}
