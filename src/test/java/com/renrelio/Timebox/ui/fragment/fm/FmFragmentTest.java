package com.renrelio.Timebox.ui.fragment.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.util.CreateDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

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
    public void aFreshDeviceShowsItsFrequencyOnceTheRadioIsOn() throws Exception {
        run.click(R.id.tvFmRadio);
        assertTrue(run.shown() instanceof FmFragment);
        run.until(() -> run.box.received(0x60).size() == 1);
        run.click(R.id.iv_switch);
        run.until(() -> run.box.received(0x60).size() == 2);
        run.click(R.id.image_base_back);
        run.click(R.id.tvFmRadio);
        run.until(() -> "100.0".equals(((TextView) run.main.findViewById(R.id.tv_channel)).getText().toString()));
    }

    @Test
    public void twoVisitsToTheChannelListSaveEachChannelOnce() throws Exception {
        for (float mhz : new float[]{99.9f, 100f, 100.1f, 100.2f}) {
            SPPService.getInstance().write(CmdManager.setFmCurrentFreq(mhz));
        }
        run.click(R.id.tvFmRadio);
        for (int visit = 1; visit <= 2; visit++) {
            if (visit == 2) run.click(R.id.image_base_back);
            int asked = run.box.received(0x64).size();
            run.click(R.id.image_base_add);
            assertTrue(run.shown() instanceof FMChannelFragment);
            run.until(() -> run.box.received(0x64).size() > asked);
        }
        // the reply reaches the screen, which saves the list in the background
        Thread.sleep(1000);
        ConnectedMainScreen.idle();
        Thread.sleep(1000);
        assertEquals(4, CreateDBUtils.selector("dibot_db", 2, FMChannel.class, "1", "1").size());
    }
}
