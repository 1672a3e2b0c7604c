package com.renrelio.Timebox.ui.fragment.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.util.CreateDBUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The FM radio screen from the home screen, against the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class FmFragmentTest {
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    @Test
    public void aFreshDeviceShowsItsFrequencyOnceTheRadioIsOnAndTwoVisitsToItsChannelListSaveEachOnce() throws Exception {
        run.click(R.id.tvFmRadio);
        assertTrue(run.shown() instanceof FmFragment);
        run.until(() -> run.box.received(0x60).size() == 1);
        run.click(R.id.iv_switch);
        run.until(() -> run.box.received(0x60).size() == 2);
        run.click(R.id.image_base_back);
        run.click(R.id.tvFmRadio);
        run.until(() -> "100.0".equals(((TextView) run.main.findViewById(R.id.tv_channel)).getText().toString()));

        // a tap on the previous button steps down once and tells the device once
        int before = run.box.received(0x61).size();
        tap(run.main.findViewById(R.id.image_prv));
        run.until(() -> run.box.received(0x61).size() > before);
        Thread.sleep(500);
        assertEquals(before + 1, run.box.received(0x61).size());
        assertEquals("99.9", ((TextView) run.main.findViewById(R.id.tv_channel)).getText().toString());

        // two visits to the channel list save each channel once
        int set = run.box.received(0x61).size();
        for (float mhz : new float[]{99.9f, 100f, 100.1f, 100.2f}) {
            SPPService.getInstance().write(CmdManager.setFmCurrentFreq(mhz));
        }
        run.until(() -> run.box.received(0x61).size() == set + 4);
        Object first = null;
        for (int visit = 1; visit <= 2; visit++) {
            if (visit == 2) run.click(R.id.image_base_back);
            int asked = run.box.received(0x64).size();
            run.click(R.id.image_base_add);
            assertTrue(run.shown() instanceof FMChannelFragment);
            if (visit == 1) first = run.shown();
            run.until(() -> run.box.received(0x64).size() > asked);
        }
        // the first list no longer takes the replies; the second saves the list in the background
        assertFalse(EventBus.getDefault().isRegistered(first));
        run.until(() -> saved() != null && saved().size() >= 4);
        Thread.sleep(1000);
        assertEquals(4, saved().size());

        // searches with two stations on the air: the list shows them, each saved once, the second time too
        run.box.setStationsOnAir(88.5f, 107.3f);
        FMChannelFragment list = (FMChannelFragment) run.shown();
        for (int search = 1; search <= 2; search++) {
            Thread.sleep(350);
            run.main.findViewById(R.id.tv_search).performClick();
            assertTrue(list.searchDialog.isShowing());
            run.until(() -> !list.searchDialog.isShowing() && list.allAdapter.getDatas().size() == 6);
            assertEquals(88.5f, list.allAdapter.getDatas().get(0).number, 0.01f);
            assertEquals(107.3f, list.allAdapter.getDatas().get(5).number, 0.01f);
            run.until(() -> saved().size() == 6);
            Thread.sleep(1000);
            assertEquals(6, saved().size());
        }
    }

    @Test
    public void theTipShowingWhenTheScreenTurnsIsNotRebuilt() throws Exception {
        run.click(R.id.tvFmRadio);
        assertNotNull(run.main.getFragmentManager().findFragmentByTag("FmTipFragment"));
        DeviceConnectActivity turned = run.controller.recreate().get();
        ConnectedMainScreen.idle();
        assertNull(turned.getFragmentManager().findFragmentByTag("FmTipFragment"));
    }

    /** A finger's tap: down and up on the view, then the click that the up posts; xUtils drops a click within 300 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(350);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ConnectedMainScreen.idle();
    }

    private static List<Object> saved() {
        return CreateDBUtils.selector("dibot_db", 2, FMChannel.class, "1", "1");
    }
}
