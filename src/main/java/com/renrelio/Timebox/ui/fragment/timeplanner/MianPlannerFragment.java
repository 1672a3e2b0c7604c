/*
 * Shows the saved day plans as a three-column grid and wires the shared toolbar switch to the
 * device's time-manage mode. newInstance asks the device for the current time-manage state over
 * Bluetooth; the reply arrives as a TimeManageInfo event, read either as a sticky event in
 * initView or live in onMessageEvent, and sets the switch. Tapping a plan posts it as a sticky
 * event before opening DailyPlannerkFragment, which takes over editing. The toolbar and the
 * EventBus registration are set up in initView and undone in onDestroy.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.PlannerMainAdapter;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.TimeManageInfo;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.SpacesItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_daily_planner)
public class MianPlannerFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private PlannerMainAdapter    adapter;
    /**
     * Set to true in initView and cleared by the switch's first checked callback.
     */
    private boolean      isOnCreate;
    /**
     * Toolbar host set only by newInstance; every method here uses it, so the fragment must be
     * created through newInstance.
     */
    private IToolBar itb;

    public static MianPlannerFragment newInstance(IToolBar iToolBar) {
        // The request goes out with argument 0 when the fragment object is built, before any view
        // exists.
        SPPService.getInstance().write(CmdManager.getTimeManageInfo((byte) 0));
        MianPlannerFragment fragment = new MianPlannerFragment();
        fragment.itb = iToolBar;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView runs before super, so registration, toolbar setup and the grid are ready when
        // the base class continues.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        isOnCreate = true;
        EventBus.getDefault().register(this);
        // A reply that arrived before this fragment registered is read here as the sticky event.
        TimeManageInfo info = EventBus.getDefault().getStickyEvent(TimeManageInfo.class);
        if (info != null) {
            itb.setButIsOpen(info.flag);
            // When the device reports the mode as off, the switch is shown off and disabled.
            if (!info.flag) {
                itb.getBut().setEnabled(false);
            }
            // Removing the sticky reply keeps a later fragment from applying it again.
            EventBus.getDefault().removeStickyEvent(info);
        }
        itb.setTitle(getString(R.string.planner));
        itb.setToolBarVisible(View.VISIBLE);
        itb.setButVisible(View.VISIBLE);
        itb.setButListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off also disables it, so it cannot be turned back on here;
                // onDestroy enables it again.
                if (!isChecked) {
                    itb.getBut().setEnabled(false);
                }
                // The first "checked" callback comes from restoring the switch state, not from the user
                if (isChecked && isOnCreate) {
                    isOnCreate = false;
                } else {
                    // Every other change sends argument 1, clears the open flag of all plans and
                    // redraws the grid.
                    SPPService.getInstance().write(CmdManager.getTimeManageInfo((byte) 1));
                    SqlModel.updateOpen();
                    adapter.refresh();
                }

            }
        });
        initAdapter();
    }

    public void initAdapter() {
        // Loads every saved plan; a null result still gives an adapter, and the click handler
        // treats null as having only the add tile.
        List list = CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "1", "1");
        adapter = new PlannerMainAdapter(list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(new int[]{10, 20, 5, 5}, new int[]{1, 2, 3, 4}));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlannerMainAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The position after the last plan is the "add new" item
                if (adapter.getList() == null || pos == adapter.getList().size()) {
                    ViewModel.isMain = false;
                    // Clearing any sticky plan makes the editor start blank instead of showing the
                    // last tapped plan.
                    EventBus.getDefault().removeStickyEvent(PlannerMainBean.class);
                    itb.refreshFragment(DailyPlannerkFragment.newInstance(itb));
                } else {
                    ViewModel.isMain = true;
                    PlannerMainBean bean = (PlannerMainBean) list.get(pos);
                    // The plan must be posted before the editor is created so that it can read it
                    // as a sticky event.
                    EventBus.getDefault().postSticky(bean);
                    itb.refreshFragment(DailyPlannerkFragment.newInstance(itb));
                }
            }
        });
        adapter.setOnItemLongClickListener(new PlannerMainAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onLongItemClick(View view, int pos) {
                // Only real plans can be deleted by a long press; the add tile at position size is
                // ignored.
                if (adapter.getList() != null && pos <= adapter.getList().size() - 1) {
                    ViewModel.deleteMainItem(getActivity(), adapter, pos);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeManageInfo event) {
        // Keeps the switch in step with later device replies while the fragment is registered.
        itb.setButIsOpen(event.flag);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Undoes the toolbar changes from initView and the disabling from the switch handler, then
        // stops event delivery.
        itb.getBut().setEnabled(true);
        itb.setButVisible(View.GONE);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
