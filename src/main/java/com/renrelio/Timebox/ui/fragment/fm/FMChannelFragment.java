/*
 * Lists FM channels in two tabs, all and favourites, each shown by its own RecyclerView and
 * FMAdapter (type 2 for all, 1 for favourites). initView builds both adapters, loads the cached
 * FMChannel rows into the shared GlobalApplication.fmList, registers on EventBus and asks the
 * presenter for every channel. Each FmList event then replaces the shared list, refreshes
 * whichever tab mCurrentPage selects and writes the list back to the cache. fMChannelEnum decides
 * what a click does: in FM_FMCHANNEL_ENUM mode the channel is played and FmFragment is shown,
 * otherwise the channel is posted and the activity finishes. A search shows a progress dialog
 * closed by a stop event, a finished FmList or a three-minute timer.
 */
package com.renrelio.Timebox.ui.fragment.fm;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.OnItemClickListener;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.FMAdapter;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.event.fm.FmSearchStart;
import com.renrelio.Timebox.event.fm.FmSearchStop;
import com.renrelio.Timebox.event.fm.Fminterface;
import com.renrelio.Timebox.presenter.FMChannelPresenter;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;
import com.renrelio.Timebox.ui.enumPackage.FmEnum;
import com.renrelio.Timebox.ui.fragment.fm.model.FMChannelModel;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.ProgressDialogUtils;
import com.renrelio.Timebox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_fmchannel)
public class FMChannelFragment extends BaseFragment implements Fminterface {


    /**
     * Set only by getInstance; setUI, initView and the click handlers call it without a null
     * check.
     */
    IToolBar toolbar;
    FMChannelPresenter p;
    /**
     * Selected tab: 1 is favourites, 2 is all. It starts at 2, so the cache and the first FmList
     * event fill the all tab.
     */
    private int mCurrentPage = 2;
    @ViewInject(R.id.all_showdata)
    RecyclerView all_showdata;
    @ViewInject(R.id.fav_showdata)
    RecyclerView fav_showdata;
    @ViewInject(R.id.tv_all)
    TextView tv_all;
    @ViewInject(R.id.tv_myfav)
    TextView tv_myfav;
    FMAdapter allAdapter;
    FMAdapter favAdapter;
    ProgressDialog searchDialog;
    @ViewInject(R.id.ll_selected)
    LinearLayout ll_selected;
    @ViewInject(R.id.ll_bottombar)
    LinearLayout ll_bottombar;

    /**
     * Chooses between FM mode, where clicks return to FmFragment, and the other modes, where
     * clicks finish the activity; ALARM_SLEEP_ENUM also shows the selection bar.
     */
    FMChannelEnum fMChannelEnum;

    /**
     * Fields are assigned directly, so the fragment must be built through this method before it is
     * shown.
     */
    public static FMChannelFragment getInstance(IToolBar toolbar, FMChannelEnum fMChannelEnum) {
        FMChannelFragment sf = new FMChannelFragment();
        sf.toolbar = toolbar;
        sf.fMChannelEnum = fMChannelEnum;
        return sf;
    }

    @Override
    public void setUI() {
        super.setUI();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.fm_title));
        toolbar.setPlusVisible(View.GONE);
        toolbar.setCloseVisible(true);
        // In FM mode closing returns to FmFragment and saves the current list to the cache; in
        // other modes it finishes the current activity when there is one.
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fMChannelEnum == FMChannelEnum.FM_FMCHANNEL_ENUM) {
                    toolbar.refreshFragment(FmFragment.getInstance(toolbar,FmEnum.CHANNEL_FM_ENUM));
                    setChannellCache();
                }else {
                    if (GlobalApplication.getInstance().getCurActivity() != null){
                        GlobalApplication.getInstance().getCurActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        if (fMChannelEnum == FMChannelEnum.ALARM_SLEEP_ENUM) {
            showAlarmUI();
        } else {
            hideALarmUI();
        }
        p = new FMChannelPresenter();

        LinearLayoutManager alllayout = new LinearLayoutManager(getActivity());
        all_showdata.setLayoutManager(alllayout);
        LinearLayoutManager favLayout = new LinearLayoutManager(getActivity());
        fav_showdata.setLayoutManager(favLayout);

        // Adapters are built before initCache because initCache calls updateType on them.
        initAdapterClick();
        initCache();
        // Registration comes before getAllChannel so that the FmList reply reaches onMessageEvent.
        EventBus.getDefault().register(this);
        p.getAllChannel();
    }

    /**
     * Copies every cached FMChannel row into a new FmList and a local list, with count set to the
     * row count. An empty or null result leaves both lists empty, and the empty FmList still
     * replaces the shared one.
     */
    private void initCache() {
        List<Object> fmCaches = CreateDBUtils.selector("dibot_db", 2, FMChannel.class, "1", "1");
        List<FMChannel> fmChannels = new ArrayList<>();
        FmList fmList = new FmList();
        if (fmCaches != null && fmCaches.size() > 0) {
            fmList.count = fmCaches.size();
            for (int i = 0; i < fmCaches.size(); i++) {
                FMChannel fmChannel = (FMChannel) fmCaches.get(i);
                fmChannels.add(fmChannel);
                fmList.getFmList().add(fmChannel);
            }
            // Only the tab in view is filled: favourites get the filtered list, all gets every
            // cached row.
            if (mCurrentPage == 1) {
                fav_showdata.setVisibility(View.VISIBLE);
                all_showdata.setVisibility(View.GONE);
                favAdapter.updateType(getFavList(fmChannels), 1);
            } else {
                fav_showdata.setVisibility(View.GONE);
                all_showdata.setVisibility(View.VISIBLE);
                allAdapter.updateType(fmChannels, 2);
            }
        }

        GlobalApplication.fmList = fmList;

    }

    /**
     * @param channels
     * @return 获取收藏列表
     */
    public List<FMChannel> getFavList(List<FMChannel> channels) {
        // Keeps channels whose fav flag is set, in their original order; a null input gives an
        // empty list.
        List<FMChannel> favList = new ArrayList<>();
        if (channels != null) {
            for (FMChannel fmChannel : channels) {
                if (fmChannel.fav) {
                    favList.add(fmChannel);
                }
            }
        }

        return favList;
    }

    private void hideALarmUI() {
        ll_selected.setVisibility(View.GONE);
        ll_bottombar.setVisibility(View.VISIBLE);
    }

    private void showAlarmUI() {
        ll_selected.setVisibility(View.VISIBLE);
        ll_bottombar.setVisibility(View.GONE);

    }

    private void initAdapterClick() {
        allAdapter = new FMAdapter(getActivity(), 2, fMChannelEnum);
        all_showdata.setAdapter(allAdapter);
        favAdapter = new FMAdapter(getActivity(), 1, fMChannelEnum);
        fav_showdata.setAdapter(favAdapter);

        // Positions index the shared fmList, so the all adapter must show channels in the same
        // order.
        allAdapter.setItemClick(new OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                if (fMChannelEnum == FMChannelEnum.FM_FMCHANNEL_ENUM) {
                    p.playChannel(GlobalApplication.fmList.getFmList().get(pos).number);
                    // Posted sticky so the FmFragment created on the next line can still receive
                    // the chosen channel.
                    EventBus.getDefault().postSticky(GlobalApplication.fmList.getFmList().get(pos));
                    toolbar.refreshFragment(FmFragment.getInstance(toolbar,FmEnum.CHANNEL_FM_ENUM));

                    // Rebuilds the selection marks: one GONE per created view, then slot pos
                    // becomes VISIBLE. With 3 views and a click on 1 the marks become GONE,
                    // VISIBLE, GONE. The size check keeps remove from running on an empty list.
                    allAdapter.getIsCheck().clear();
                    for (int i = 0; i < allAdapter.getViewArrayList().size(); i++) {
                        allAdapter.getIsCheck().add(i, View.GONE);
                    }
                    v.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                    if (allAdapter.getIsCheck().size() > 0) {
                        allAdapter.getIsCheck().remove(pos);
                        allAdapter.getIsCheck().add(pos, View.VISIBLE);
                    }
                    allAdapter.notifyDataSetChanged();
                } else {
                    // Outside FM mode the chosen channel is posted without sticky, and the
                    // activity closes.
                    EventBus.getDefault().post(GlobalApplication.fmList.getFmList().get(pos));
                    getActivity().finish();
                }

            }
        });
        // Toggling a star sends the channel number and state to the presenter, sets the same flag
        // in the shared list at that position, and then refreshes favAdapter with the full shared
        // list and type 2.
        allAdapter.setFavListener(new FMAdapter.OnCheckListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked, int postion) {
                FMChannel fmChannel = allAdapter.getDatas().get(postion);
                ToastUtils.showShortToast(String.valueOf(fmChannel.number));
                p.setFav(fmChannel.number, isChecked, postion);

                GlobalApplication.fmList.list.get(postion).fav = isChecked;
                favAdapter.updateType(GlobalApplication.fmList.getFmList(), 2);

            }
        });

        // Positions index getFavList of the shared list, so the favourite adapter must list
        // channels in that order.
        favAdapter.setItemClick(new OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {

                p.playChannel(GlobalApplication.fmList.getFavList().get(pos).number);
                EventBus.getDefault().post(GlobalApplication.fmList.getFavList().get(pos));
                if (fMChannelEnum == FMChannelEnum.FM_FMCHANNEL_ENUM) {
                    toolbar.refreshFragment(FmFragment.getInstance(toolbar,FmEnum.CHANNEL_FM_ENUM));
                }
                favAdapter.getIsCheck().clear();
                for (int i = 0; i < favAdapter.getViewArrayList().size(); i++) {
                    favAdapter.getIsCheck().add(i, View.GONE);
                }
                v.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                if (favAdapter.getIsCheck().size() > 0) {
                    favAdapter.getIsCheck().remove(pos);
                    favAdapter.getIsCheck().add(pos, View.VISIBLE);
                }
                favAdapter.notifyDataSetChanged();
            }
        });
        // A star change in the favourites tab updates the presenter, then the flag in the shared
        // favourite list, and redraws that tab from it with type 1.
        favAdapter.setFavListener(new FMAdapter.OnCheckListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked, int postion) {
                FMChannel fmChannel = favAdapter.getDatas().get(postion);
                ToastUtils.showShortToast(String.valueOf(fmChannel.number));
                p.setFav(fmChannel.number, isChecked, postion);
                GlobalApplication.fmList.getFavList().get(postion).fav = isChecked;
                favAdapter.updateType(GlobalApplication.fmList.getFavList(), 1);
            }
        });
    }

    /**
     * Tab buttons swap highlight colours and visible lists, reload from the shared list when one
     * exists, and record mCurrentPage so later FmList events refresh the tab in view. The dialog
     * is created once and reused.
     */
    @Event({R.id.tv_all, R.id.tv_myfav, R.id.tv_search})
    private void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                tv_myfav.setBackgroundColor(getResources().getColor(R.color.black));
                tv_all.setBackgroundColor(getResources().getColor(R.color.fm_select));
                fav_showdata.setVisibility(View.GONE);
                all_showdata.setVisibility(View.VISIBLE);
                if (GlobalApplication.fmList != null) {
                    allAdapter.updateType(GlobalApplication.fmList.getFmList(), 2);
                }
                mCurrentPage = 2;
                break;
            case R.id.tv_myfav:
                Resources res = getResources();
                tv_myfav.setBackgroundColor(res.getColor(R.color.fm_select));
                tv_all.setBackgroundColor(res.getColor(R.color.black));
                fav_showdata.setVisibility(View.VISIBLE);
                all_showdata.setVisibility(View.GONE);
                if (GlobalApplication.fmList != null) {
                    favAdapter.updateType(GlobalApplication.fmList.getFavList(), 1);
                }
                mCurrentPage = 1;
                break;
            case R.id.tv_search:
                if (searchDialog == null) {
                    searchDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.fm_searching));
                }
                searchDialog.show();
                p.searchAllChannel();
                // Three minutes after the search starts the dialog is closed on the main thread,
                // even if no stop event or finished list has arrived.
                Observable.timer(3, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (searchDialog != null && searchDialog.isShowing()) {
                                    searchDialog.dismiss();
                                }
                            }
                        });

                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmList fmList) {
        // The shared list is replaced on every event, but while is_search is set the view, the
        // dialog and the cache are left alone; only a finished list updates them.
        GlobalApplication.fmList = fmList;
        if (!GlobalApplication.fmList.is_search) {
            if (searchDialog != null && searchDialog.isShowing()) {
                searchDialog.dismiss();
            }
            if (mCurrentPage == 1) {
                BLog.e("------------>FAV");
                fav_showdata.setVisibility(View.VISIBLE);
                all_showdata.setVisibility(View.GONE);
                favAdapter.updateType(GlobalApplication.fmList.getFavList(), 1);
            } else {
                BLog.e("------------>All");
                fav_showdata.setVisibility(View.GONE);
                all_showdata.setVisibility(View.VISIBLE);
                allAdapter.updateType(GlobalApplication.fmList.getFmList(), 2);
            }
            BLog.e("-----------onMessageEvent------->end");
            // The finished list is written to the cache so the next initCache starts from it.
            setChannellCache();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmSearchStart info) {
        BLog.h("---------------->FmSearchStart");
        if(!info.flag) {
            if (searchDialog != null && searchDialog.isShowing()) {
                searchDialog.dismiss();
            }
        }
        if (searchDialog == null) {
            searchDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.fm_searching));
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
        p.getAllChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FmSearchStop info) {
        BLog.h("---------------->FmSearchStop");
        // Dismisses without checking isShowing.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
    }

    @Override
    public void setInfoCheck(int postion, Boolean booleanValue) {
        if (GlobalApplication.fmList != null && GlobalApplication.fmList.list != null) {

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before destruction so no further events reach this fragment; searchDialog is
        // then set to null, and the timer callbacks check for null before dismissing.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        searchDialog = null;
    }

    /**
     * Hands the shared list to FMChannelModel for storing; called after a finished FmList and when
     * leaving in FM mode.
     */
    public void setChannellCache() {
        FMChannelModel.setChannellCache(GlobalApplication.fmList);
    }
}
