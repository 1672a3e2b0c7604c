/*
 * Opens the light tab and walks its first five pages. A page swiped to sends a 0x45 frame whose
 * first byte is the page index, and a control on that page then sends another 0x45 frame carrying
 * the choice. The helpers note how many 0x45 frames existed before each action, then wait for one
 * more and return the newest. That way an earlier frame is never read as the answer to a later
 * action.
 */
package com.renrelio.Timebox.ui.fragment.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.fragment.home.LightFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** The light tab against the stand-in device: each page's mode and a choice on it reach the device. */
@RunWith(NativeOnceRunner.class)
public class LightJobTest {
    private ConnectedMainScreen run;
    /**
     * Set inside the test once the tab has loaded its info; page() reads it, so page() may only be
     * called after that.
     */
    private LightFragment light;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    /**
     * Shows the page as a swipe does; a page swiped to sends its mode first, which comes before
     * any choice on it.
     */
    private View page(int index) throws Exception {
        // Counted before the swipe so the mode frame it sends is told apart from older ones.
        int before = run.box.received(0x45).size();
        ((ViewPager) run.main.findViewById(R.id.pager)).setCurrentItem(index);
        ConnectedMainScreen.idle();
        // Index 0 is skipped: the pager already shows page 0, and setting the current item to the
        // page already shown is not a page change.
        if (index > 0) assertEquals(index, nextLight(before)[0]);
        return light.fs.get(index).getView();
    }

    /** Waits for one more light frame than before and gives its payload. */
    private byte[] nextLight(int before) throws Exception {
        // await returns every 0x45 frame so far; if it times out with no new one, the size
        // assertion fails instead of returning an old payload.
        List<StandInTimeBox.Frame> frames = run.box.await(0x45, before + 1, ConnectedMainScreen.WAIT);
        assertTrue(frames.size() > before);
        return frames.get(frames.size() - 1).payload;
    }

    private byte[] lightAfter(View control) throws Exception {
        // Counted before the click, so the frame the control sends is the one returned.
        int before = run.box.received(0x45).size();
        run.click(control);
        return nextLight(before);
    }

    @Test
    public void aChoiceOnEachPageReachesTheDevice() throws Exception {
        run.click(R.id.light);
        run.until(() -> run.shown() instanceof LightFragment && ((LightFragment) run.shown()).info != null);
        light = (LightFragment) run.shown();

        // clock: the hour format not shown checked
        View clock = page(0);
        // Reads the current state and clicks the other button, so the click always changes the
        // format. A checked 12-hour button means 24 is clicked, and 1 is expected in byte 1.
        boolean twelve = ((RadioButton) clock.findViewById(R.id.tem_12)).isChecked();
        byte[] sent = lightAfter(clock.findViewById(twelve ? R.id.tem_24 : R.id.tem_12));
        assertEquals(0, sent[0]);
        assertEquals(twelve ? 1 : 0, sent[1]);

        // temperature: the page's mode, then Fahrenheit
        View temperature = page(1);
        sent = lightAfter(temperature.findViewById(R.id.tem_f));
        assertArrayEquals(new byte[]{1, 1}, Arrays.copyOf(sent, 2));
        // The Fahrenheit choice also sends a 0x4c frame, and its newest payload must start with 1.
        assertEquals(1, run.box.received(0x4c).get(run.box.received(0x4c).size() - 1).payload[0]);

        // colour light: blue, no effect
        sent = lightAfter(page(2).findViewById(R.id.color3));
        // Page byte 2, then 0, 0, 0xff for the blue; byte 4 is not checked and byte 5 is the
        // effect.
        assertArrayEquals(new byte[]{2, 0, 0, (byte) 0xff}, Arrays.copyOf(sent, 4));
        assertEquals(0, sent[5]);

        // special light: the third effect
        sent = lightAfter(page(3).findViewById(R.id.box_tx_3));
        // The whole payload is two bytes, the page index and the zero-based index 2 of the third
        // effect.
        assertArrayEquals(new byte[]{3, 2}, sent);

        // sound light: the third pattern
        sent = lightAfter(page(4).findViewById(R.id.music_light_3));
        // Zero-based 2 again picks the third pattern; bytes after the first two are not checked.
        assertArrayEquals(new byte[]{4, 2}, Arrays.copyOf(sent, 2));
    }
}
