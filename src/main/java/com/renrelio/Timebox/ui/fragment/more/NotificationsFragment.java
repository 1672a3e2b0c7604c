/*
 * initView builds the list once: the parallel arrays ICONS and TITLES are matched by index, the
 * titles are resolved to strings, and both go with the activity to NotifListAdapter, which draws
 * the rows and handles their switches. The close button swaps in a new HomeFragment through the
 * toolbar handed to getInstance.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.view.View;
import android.widget.ListView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.NotifListAdapter;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The per-app switches that decide which phone notifications are forwarded to the device. Rows
 * follow the order NotifListAdapter stores them in, the app's own chat last.
 */
@ContentView(R.layout.fragment_notifications)
public class NotificationsFragment extends BaseFragment {
    /**
     * Set only by getInstance; setUI uses it without a check.
     */
    IToolBar toolbar;
    @ViewInject(R.id.notification_list)
    ListView notification_list;

    /**
     * Parallel to TITLES: entry i of each array describes the same row, so both must keep the same
     * length (13) and the same order, and a new app goes into both at the same index.
     */
    static final int[] ICONS = {
            R.drawable.notification1, R.drawable.notification2, R.drawable.notification3,
            R.drawable.notification4, R.drawable.notification5_1, R.drawable.notification6,
            R.drawable.notification7, R.drawable.notification8, R.drawable.notification9,
            R.drawable.notification10, R.drawable.notification11, R.drawable.notification12,
            R.drawable.pic_notifi_timeox_chat3x
    };
    /**
     * initView sizes its title array from this array alone.
     */
    static final int[] TITLES = {
            R.string.kakao_talk, R.string.instagram, R.string.snapchat, R.string.facebook,
            R.string.twitter, R.string.incoming_call, R.string.missed_call, R.string.whatsapp,
            R.string.skype, R.string.line_app, R.string.wechat, R.string.qq, R.string.timebox
    };

    public static NotificationsFragment getInstance(IToolBar toolbar) {
        NotificationsFragment ourInstance = new NotificationsFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.notification_title));
        toolbar.setCloseVisible(true);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Resolved here rather than stored as strings, because getString needs an attached
        // fragment and follows the current locale.
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = getString(TITLES[i]);
        }
        // A new adapter is created every time the view is built, so the rows always start from
        // what the adapter reads on creation.
        notification_list.setAdapter(new NotifListAdapter(ICONS, titles, getActivity()));
    }
}
