/*
 * Checks BaseFragment's setup order with a minimal subclass hosted in a plain FragmentActivity.
 * ScreenFragment records each hook into a list, and the test compares that list's text after
 * adding the fragment and then pausing and resuming the host.
 */
package com.renrelio.Timebox.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/** The fragment's layout is injected first, then the hooks run in the order the screens need. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    /**
     * The xUtils annotations make BaseFragment inflate dialog_timebox and inject txt_msg before
     * any hook runs.
     */
    @ContentView(R.layout.dialog_timebox)
    public static class ScreenFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        @ViewInject(R.id.txt_msg)
        TextView msg;

        @Override
        public void initView(View root) {
            // Records whether `initView` receives the fragment's own root view and whether the
            // injected field is already set.
            calls.add("initView:" + (root == getView()) + ":" + (msg != null));
        }

        @Override
        public void setUI() {
            calls.add("setUI");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void injectsLayoutThenRunsInitViewSetUiInitDataOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScreenFragment fragment = new ScreenFragment();
        // `commitNow` runs the transaction at once, so all hooks have run before the pause and
        // resume.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // setUI registers receivers, so coming back to the screen must not run it again
        controller.pause().resume();

        // Any repeated hook after the resume would add entries and break this exact string.
        assertEquals("[initView:true:true, setUI, initData]", fragment.calls.toString());
    }
}
