/*
 * Shows a swipeable pager of light-mode pages with a circle indicator and turns each page
 * selection into a light command sent over SPPService. The LightInfo being edited comes from the
 * sticky EventBus event at setup, and every page change writes that mode's colour fields to the
 * device and records the page in info.mode. An incoming LightInfo event rebuilds the whole view,
 * and the tag flag keeps that rebuild from re-sending the user-sound command. On destroy the info
 * is stored in GlobalApplication, and its mode picks the opening page the next time the view is
 * set up.
 */
package com.renrelio.Timebox.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.light.model.SearchModel;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.widget.TimeBoxViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView annotation binds the layout, and ViewInject fills the pager and indicator
 * fields.
 */
@ContentView(R.layout.activity_light)
public class LightFragment extends BaseFragment {
    /**
     * Only getInstance sets this, and initView calls it first, so an instance made any other way
     * has no toolbar to drive.
     */
    private IToolBar toolbar;

    @ViewInject(R.id.pager)
    TimeBoxViewPager vPaper;

    @ViewInject(R.id.indicator)
    CirclePageIndicator indicator;
    public MyPagerAdapter adapter;
    /**
     * The adapter reads page count and pages straight from this list, so it must hold the pages
     * before the pager asks for them.
     */
    public List<Fragment> fs;

    /**
     * The page listener reads this object's per-mode colour fields and overwrites its mode, and
     * onDestroy hands it to GlobalApplication.
     */
    public LightInfo info;
    private int pos = 0;
    boolean isLast = true;

    /**
     * Each call makes a new fragment bound to the given toolbar, so despite the name it is not a
     * shared instance.
     */
    public static LightFragment getInstance(IToolBar toolbar) {
        LightFragment ourInstance = new LightFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(1);

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Set to true when a LightInfo event arrives and checked by page 5, so a page 5 selection
     * caused by the event's rebuild sends no command; pages 4 and 5 clear it.
     */
    private boolean tag = false;

    private void initView(int index) {

        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.menu_LIGHT));
        toolbar.setPlusVisible(View.GONE);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));

            }
        });
        // If no LightInfo has been posted this is null, and the page listener then returns early,
        // so swiping sends nothing.
        info = EventBus.getDefault().getStickyEvent(LightInfo.class);

        SearchModel.init(LightFragment.this, info);
        // Each call builds a new adapter, so every incoming event replaces the pager's adapter
        // too.
        adapter = new MyPagerAdapter(getChildFragmentManager(), fs);
        vPaper.setAdapter(adapter);

        indicator.setViewPager(vPaper);

        // The opening page comes from the info saved by onDestroy, for example a saved mode of
        // 0x02 opens the colour-light page, with no smooth scroll.
        if (GlobalApplication.getInstance().getLightInfo() != null) {
            vPaper.setCurrentItem(GlobalApplication.getInstance().getLightInfo().mode, false);
        }

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                pos = page;
                if (LightFragment.this.info == null) {
                    return;
                }
                // Each case sends the selected mode's stored settings and then sets info.mode to
                // the page index, so after a selection of pages 0 to 5 the mode equals the page;
                // any other page index sends nothing.
                switch (page) {
                    case 0:
                        byte[] cmd = CmdManager.setLightCmd(SppProc.LIGHT_MODE.CLOCK,
                                info.time_type,
                                info.time_r,
                                info.time_g,
                                info.time_b);
                        SPPService.getInstance().write(cmd);
                        info.mode = 0x00;
                        break;
                    case 1:

                        // For example, selecting page 1 sends TEMPRETURE with temp_type and the
                        // temp RGB values, then sets mode to 0x01.
                        cmd = CmdManager.setLightCmd(
                                SppProc.LIGHT_MODE.TEMPRETURE,
                                info.temp_type,
                                info.temp_r,
                                info.temp_g,
                                info.temp_b
                        );
                        SPPService.getInstance().write(cmd);
                        info.mode = 0x01;
                        break;
                    case 2:
                        //彩灯分页的内容
                        cmd = CmdManager
                                .setLightCmd_light(SppProc.LIGHT_MODE.COLOR_LIGHT,
                                        info.light_r,
                                        info.light_g,
                                        info.light_b,
                                        info.light_level,
                                        info.three_mode_type);
                        SPPService.getInstance().write(cmd);
                        info.mode = 0x02;

                        break;
                    case 3:

                        // The special-light command carries only light_mode, with no colour
                        // values.
                        cmd = CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode);

                        SPPService.getInstance().write(cmd);

                        info.mode = 0x03;

                        break;
                    case 4:
                        //音乐灯光分页显示
                        cmd = CmdManager.setLightCmd(
                                SppProc.LIGHT_MODE.SOUND_LIGHT,
                                info.music_type,
                                info.music_top_r,
                                info.music_top_g,
                                info.music_top_b,
                                info.music_active_r,
                                info.music_active_g,
                                info.music_active_b
                        );
                        SPPService.getInstance().write(cmd);
                        info.mode = 0x04;
                        tag = false;
                        break;
                    case 5:
                        // skip sending when the page change was caused by an incoming LightInfo event
                        if (!tag) {
                            cmd = CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_USER);
                            SPPService.getInstance().write(cmd);
                            info.mode = 0x05;
                        }
                        // Cleared here whether or not a command was sent, so the next page 5
                        // selection the user makes sends again.
                        tag = false;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated so no event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        // This can store null when no sticky event existed, and then the next setup skips the
        // opening-page jump.
        GlobalApplication.getInstance().setLightInfo(info);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread because the handler rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LightInfo event) {
        BLog.e("--------------->" + "event==" + (int) event.mode);
        // Set before the rebuild so that the page listener sees it during that rebuild.
        tag = true;
        if (event != null) {
            // The rebuild re-reads the sticky LightInfo rather than using this event object
            // directly.
            initView(1);
            adapter.notifyDataSetChanged();
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fs;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fs) {
            super(fm);
            this.fs = fs;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // Tells TimeBoxViewPager which page object belongs to each position as pages are
            // created.
            vPaper.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches a view only when the fragment's own root view is that same object; a
            // null object never matches.
            return object != null && ((Fragment) object).getView() == view;
        }

        @Override
        public Fragment getItem(int position) {
            return fs.get(position);
        }

        @Override
        public int getCount() {
            return fs.size();
        }
    }
}
