/*
 * Shows the tools fragment in a plain FragmentActivity and checks its list: three rows, each with
 * a title and an icon, each opening its own fragment. The IToolBar is a dynamic proxy that records
 * the fragment each refreshFragment call hands over. The test clicks the rows in order, so the
 * recorded fragments must come out in the order stopwatch, memorial day, scoreboard.
 */
package com.renrelio.Timebox.ui.fragment.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.memorialday.MemorialDayFragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tools menu: one row per tool, in the order its icons and destinations are switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolsFragmentTest {

    @Test
    public void showsThreeToolRowsAndEachOpensItsTool() {
        final List<Object> opened = new ArrayList<>();
        // A proxy stands in for every IToolBar method, so the test need not implement the
        // interface; only refreshFragment is recorded.
        IToolBar toolbar = (IToolBar) Proxy.newProxyInstance(IToolBar.class.getClassLoader(),
                new Class[]{IToolBar.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("refreshFragment")) {
                            // The last argument is the one kept, so the check holds wherever else
                            // refreshFragment's arguments fall.
                            opened.add(args[args.length - 1]);
                        }
                        // A method with a primitive boolean return cannot return null, since
                        // unboxing it would throw NullPointerException; any other primitive return
                        // type would still fail this way.
                        return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, before the looper is idled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ToolsFragment.getInstance(toolbar)).commitNow();
        // Runs posted main-thread work so the RecyclerView lays out its rows before getChildCount
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_tools);
        // Three children means all three rows are laid out, so getChildAt(i) reaches each one.
        assertEquals(3, list.getChildCount());
        String[] titles = {activity.getString(R.string.tools_stopwatch), activity.getString(R.string.family_mark),
                activity.getString(R.string.tools_scoreboard)};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.text_more_content)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.image_watch_head)).getDrawable());
            // The rows are clicked back to back with no pause, and all three clicks must reach
            // refreshFragment.
            row.findViewById(R.id.layout_more_item).performClick();
        }
        assertEquals(3, opened.size());
        assertTrue(opened.get(0) instanceof StopwatchFragment);
        assertTrue(opened.get(1) instanceof MemorialDayFragment);
        assertTrue(opened.get(2) instanceof ScoreboardFragment);
    }
}
