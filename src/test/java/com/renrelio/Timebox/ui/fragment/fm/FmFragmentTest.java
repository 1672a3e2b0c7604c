package com.renrelio.Timebox.ui.fragment.fm;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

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
}
