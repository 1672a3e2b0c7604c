/*
 * Lists the items of one planner and lets the user open them, add one, delete one and save the
 * planner under a name. initView reads the sticky PlannerMainBean, marks each of its items
 * MAINTYPE and lets ViewModel.initAdapter supply the list adapter. Tapping an item posts it as
 * sticky and keeps a clone in ViewModel.updateItemBean before opening CurrencyPlannerActivity.
 * Saving deletes the last confirmed item, writes the planner through SqlModel.updateSql and
 * returns to MianPlannerFragment. isOk decides whether onDestroy rolls back.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.PlannerItemAdapter;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.ui.activity.CurrencyPlannerActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_daily_plannerk)
public class DailyPlannerkFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewInject(R.id.ok)
    TextView ok;
    /**
     * The planner shown here. It can be null; then setType does nothing and editTxt stays null.
     */
    private PlannerMainBean bean;
    private PlannerItemAdapter adapter;
    /**
     * Set whenever the user saves or opens the editor, so onDestroy skips the rollback.
     */
    private boolean isOk;
    /**
     * The planner's current title, used to prefill the name field of the save dialog.
     */
    private String editTxt;
    private IToolBar itb;
    //回滚删除item
    private PlannerItemBean delObj;

    public static DailyPlannerkFragment newInstance(IToolBar itb) {
        DailyPlannerkFragment fragment = new DailyPlannerkFragment();
        fragment.itb = itb;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        bean = EventBus.getDefault().getStickyEvent(PlannerMainBean.class);
        if(bean!=null){
            // Item types are only changed in the database here; the sticky bean itself stays
            // posted.
            setType(bean, ViewModel.MAINTYPE);
            editTxt =  bean.getTitle();
        }
        // ViewModel.initAdapter must supply the adapter through setAdapter, because the listeners
        // below use it right away.
        ViewModel.initAdapter(this);
        itb.setTitle(getString(R.string.planner));
        itb.setToolBarVisible(View.VISIBLE);
        itb.setCloseVisible(true);
        itb.setButVisible(View.GONE);
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itb.refreshFragment(MianPlannerFragment.newInstance(itb));
            }
        });
        itb.setPlusVisible(View.VISIBLE);
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_3x));
        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOk = true;
                startActivity(new Intent(getActivity(), CurrencyPlannerActivity.class));
            }
        });
        adapter.setOnLongItemClickListener(new PlannerItemAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onlongItemClick(View view, final PlannerItemBean itemBean) {
                new TimeBoxDialog(getActivity()).builder().setMsg(getString(R.string.planner_delete)).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item whose delete was confirmed last is kept so that saving can
                        // delete its row. Only the most recent one is kept.
                        delObj = itemBean;
                        itemBean.setType(ViewModel.GONETYPE);
                        // The row is only marked GONETYPE now; it is deleted only when the planner
                        // is saved.
                        CreateDBUtils.update("dibot_db",2,itemBean);
                        adapter.refresh();
                        // With no items left, ok is disabled and given another background, so an
                        // empty planner cannot be saved.
                        if(adapter.getItemCount()==0){
                            ok.setEnabled(false);
                            ok.setBackground(getResources().getDrawable(R.drawable.tab_k_k_h3x));
                        }else{
                            ok.setEnabled(true);
                            ok.setBackground(getResources().getDrawable(R.drawable.tab_k_k_o3x));
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), null).show();
            }
        });

        adapter.setOnItemClickListener(new PlannerItemAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, PlannerItemBean pos) {
                isOk = true;
                // The sticky post is what CurrencyPlannerFragment reads to edit this item instead
                // of creating one.
                EventBus.getDefault().postSticky(pos);
                // The clone keeps the item as it was before editing so that onDestroy can write it
                // back if the planner is left unsaved.
                ViewModel.updateItemBean = pos.clone();
                startActivity(new Intent(getActivity(), CurrencyPlannerActivity.class));
            }
        });
    }

    /**
     * Splits the planner's comma-separated index and, for each id, updates the type of the first
     * matching row; ids with no row are skipped. Example: "3,7" means two lookups and at most two
     * updates.
     */
    public void setType(PlannerMainBean bean,int type){
        if(bean!=null){
            String[] index = bean.getIndex().split(",");
            for(int i =0;i<index.length;i++){
                List itemLists = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "index", index[i]);
                if (itemLists != null && itemLists.size() > 0) {
                    PlannerItemBean itemBean =(PlannerItemBean) itemLists.get(0);
                    itemBean.setType(type);
                    CreateDBUtils.update("dibot_db",2,itemBean);
                }
            }
        }
    }

    @Event(R.id.ok)
    private void mOnClick(View view) {
        final TimeBoxDialog dialog = new TimeBoxDialog(getActivity());
        dialog.builder().setTitle(getString(R.string.planner_save_name)).setEdit(true).setEditText(editTxt).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOk = true;
                // A default item is never deleted from the database, even after its delete was
                // confirmed.
                if(delObj!=null&&!delObj.isDefault()){
                    CreateDBUtils.delete("dibot_db",2,delObj);
                }
                // Clearing the clone keeps a later rollback from writing back an item state that
                // has now been saved.
                ViewModel.updateItemBean = null;
                SqlModel.updateSql(bean,dialog.getEditText().toString());
                itb.refreshFragment(MianPlannerFragment.newInstance(itb));
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Leaving without saving or opening the editor undoes pending work.
        // SqlModel.updateItemType is called, this planner's items are marked GONETYPE, and the
        // pre-edit clone of any edited item is restored, as GONETYPE too.
        if (!isOk) {
            SqlModel.updateItemType();
            setType(bean,ViewModel.GONETYPE);
            if(ViewModel.updateItemBean !=null){
                ViewModel.updateItemBean.setType(ViewModel.GONETYPE);
                CreateDBUtils.update("dibot_db",2,ViewModel.updateItemBean);
                // Cleared so that a later destroy cannot write the same clone again.
                ViewModel.updateItemBean= null;
            }
        }
        super.onDestroy();
    }

    /**
     * These give ViewModel.initAdapter, which receives this fragment, access to the list and the
     * ok button.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(PlannerItemAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView getOk() {
        return ok;
    }
}
