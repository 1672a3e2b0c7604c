/*
 * Shows the tools menu as a three-row list: stopwatch, memorial day and scoreboard. Each row's
 * position picks its icon and the fragment the shared toolbar switches to when the row is tapped.
 * setUI restores the toolbar and shows it with a title, and onDestroy resets it again.
 */
package com.renrelio.Timebox.ui.fragment.tools;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.memorialday.MemorialDayFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tools)
public class ToolsFragment extends BaseFragment {
    @ViewInject(R.id.recycle_tools)
    RecyclerView recycle_tools;
    public ToolsFragment() {

    }

    public static ToolsFragment getInstance(IToolBar toolbar) {
        ToolsFragment ourInstance = new ToolsFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    IToolBar toolbar;

    @Override
    public void setUI() {
        // Resets the toolbar and shows it, since the stopwatch and scoreboard screens hide it on
        // entry.
        toolbar.recoveryState();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setCloseVisible(false);
        toolbar.setTitle(getString(R.string.tools_title));
    }

    @Override
    public void initView(View view) {
        // The array order must match both position switches below, which use index 0 for
        // stopwatch, 1 for memorial day and 2 for scoreboard.
        String [] str = {getString(R.string.tools_stopwatch), getString(R.string.family_mark),
                getString(R.string.tools_scoreboard)};
        recycle_tools.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_tools.setAdapter(new CommonAdapter<String>(getActivity(),R.layout.item_for_tools, Arrays.asList(str)) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.text_more_content,s);
                // Position alone picks the icon; any index outside 0 to 2 would keep the layout
                // default.
                switch (position){
                    case 0:
                        holder.setImageDrawable(R.id.image_watch_head,getResources().getDrawable(R.drawable._icon_tools_bor3x));
                        break;
                    case 1:
                        holder.setImageDrawable(R.id.image_watch_head,getResources().getDrawable(R.drawable._icon_tools_cele3x));
                        break;
                    case 2:
                        holder.setImageDrawable(R.id.image_watch_head,getResources().getDrawable(R.drawable._icon_tools_scoreboard3x));
                        break;
                }
                holder.setOnClickListener(R.id.layout_more_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice passes the same toolbar on to the new fragment so it can
                        // hide the bar and navigate back.
                        switch (position) {
                            case 0:
                                toolbar.refreshFragment(StopwatchFragment.getInstance(toolbar));
                                break;
                            case 1:
                                toolbar.refreshFragment(MemorialDayFragment.getInstance(toolbar));
                                break;
                            case 2:
                                toolbar.refreshFragment(ScoreboardFragment.getInstance(toolbar));
                                break;
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns the toolbar to its default state when the menu goes away.
        toolbar.recoveryState();
        EventBus.getDefault().unregister(this);
    }
}
