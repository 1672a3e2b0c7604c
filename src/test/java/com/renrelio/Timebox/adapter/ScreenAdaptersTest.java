/*
 * Drives three list adapters the way RecyclerView would, without laying out a list. Each holder is
 * created into a throwaway parent, bound to a position, then read and clicked. The plain
 * Application in @Config keeps GlobalApplication's startup out of these tests. Each test checks
 * what a position shows and what its click listener receives.
 */
package com.renrelio.Timebox.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.DiaryBean;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.ui.enumPackage.FMChannelEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The planner, FM channel and diary lists as their screens drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenAdaptersTest {

    /**
     * This layout serves only as a parent for inflating rows; it is never attached to a window or
     * laid out.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void thePlanGridEndsWithTheAddCell() {
        // Even a null list gives one item: the add cell.
        assertEquals(1, new PlannerMainAdapter(null).getItemCount());

        PlannerMainBean plan = new PlannerMainBean();
        plan.setTitle("rest");
        // Two plans plus the add cell make 3 items. The add cell sits at position 2, which is the
        // list's size.
        PlannerMainAdapter adapter = new PlannerMainAdapter(new ArrayList<>(Arrays.asList(plan, new PlannerMainBean())));
        assertEquals(3, adapter.getItemCount());
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new PlannerMainAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                clicked.add(pos);
            }
        });
        // View type 0 serves both plans and the add cell; binding decides by position what the
        // cell shows.
        PlannerMainAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        PlannerMainAdapter.ViewHolder last = adapter.onCreateViewHolder(parent, 0);
        // Position 2 is past the list, so this row is bound as the add cell.
        adapter.onBindViewHolder(last, 2);
        assertEquals("rest", first.title.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.planner_main_add), last.title.getText().toString());
        // A click on the bound item view reaches the listener with that view's position, 2.
        last.itemView.performClick();
        assertEquals(Arrays.asList(2), clicked);
    }

    @Test
    public void channelRowsKeepOneTickSlotEachAndReportOnlyUserFavourites() {
        FMAdapter adapter = new FMAdapter(RuntimeEnvironment.getApplication(), 2, FMChannelEnum.FM_FMCHANNEL_ENUM);
        adapter.updateType(Arrays.asList(new FMChannel(87.5f, false), new FMChannel(101.1f, true), new FMChannel(99f, false)), 2);
        // Three channels give three view slots, and every tick mark starts out hidden.
        assertEquals(3, adapter.getViewArrayList().size());
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), adapter.getIsCheck());

        final List<String> favs = new ArrayList<>();
        adapter.setFavListener(new FMAdapter.OnCheckListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int postion) {
                favs.add(postion + ":" + isChecked);
            }
        });
        // as FMChannelFragment marks a tapped row
        adapter.getIsCheck().remove(1);
        // Replacing index 1 in place keeps one entry per row. Adding without the remove would
        // leave four entries and push the old rows 1 and 2 down to 2 and 3.
        adapter.getIsCheck().add(1, View.VISIBLE);
        FMAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Binding row 1 shows its frequency as 101.1 and its tick, and a checked box, because that
        // channel is a favourite.
        adapter.onBindViewHolder(row, 1);
        assertEquals("101.1", ((TextView) row.itemView.findViewById(R.id.tv_fm_number)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_selected).getVisibility());
        CheckBox fav = (CheckBox) row.itemView.findViewById(R.id.cb_fav);
        assertTrue(fav.isChecked());
        // Setting the box during binding reports nothing; only the user's click below counts.
        assertTrue(favs.isEmpty());
        fav.performClick();
        // The click unchecks the box, and the listener gets position 1 with false.
        assertEquals(Arrays.asList("1:false"), favs);
        assertFalse(fav.isChecked());
    }

    @Test
    public void diaryRowsStandInDidOrder() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("dibot_db").setDbVersion(2));
        // The beans are saved out of order, 2, 3, 1, so the test shows the rows are sorted by did
        // and not by when they were saved.
        for (int did : new int[]{2, 3, 1}) {
            DiaryBean bean = new DiaryBean();
            bean.setTitle("t" + did);
            bean.setDid(did);
            db.save(bean);
        }
        // The adapter is given no list and reads the rows from the database itself, so it is built
        // only after they are saved.
        DiaryAdapter adapter = new DiaryAdapter(RuntimeEnvironment.getApplication());
        assertEquals(3, adapter.getItemCount());
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new DiaryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DiaryBean bean) {
                clicked.add(bean.getDid());
            }
        });
        for (int position = 0; position < 3; position++) {
            DiaryAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, position);
            // Position p shows the entry with did p + 1, so position 0 shows t1.
            assertEquals("t" + (position + 1), row.title.getText().toString());
            row.itemView.performClick();
        }
        // Each click reports the bound bean, so the dids come back in row order.
        assertEquals(Arrays.asList(1, 2, 3), clicked);
    }
}
