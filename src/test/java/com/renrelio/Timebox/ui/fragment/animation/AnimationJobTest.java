package com.renrelio.Timebox.ui.fragment.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.fragment.design.DesignJobTest;
import com.renrelio.Timebox.widget.DrawGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** The animation screen against the stand-in device: draw two frames, save, send. */
@RunWith(NativeOnceRunner.class)
public class AnimationJobTest {
    /**
     * Assigned anew before each test, so no state carries over between tests through this field.
     */
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        // @After runs even when the test fails, so the screen built in start is always closed.
        run.close();
    }

    /** Opens a frame, paints one cell on it and keeps it; frames are drawn in slot order. */
    private void drawFrame(int frame, int cell) throws Exception {
        RecyclerView frames = (RecyclerView) run.main.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for a slot that is not laid out, so the
        // frame slot must be on screen or this line throws.
        run.click(frames.findViewHolderForAdapterPosition(frame).itemView);
        // Tapping a frame slot must open the per-frame editor; every later step in this helper
        // depends on it.
        assertTrue(run.shown() instanceof AnimationDesignFragment);
        // Reuses the design test's finger tap, which also waits long enough for the stroke to be
        // sent on its own.
        DesignJobTest.paint((DrawGridView) run.main.findViewById(R.id.gridView1), cell);
        run.click(R.id.save);
        run.until(() -> run.shown() instanceof AnimationFragment);
        // back from the editor, the preview shows every frame with data, the edited one as drawn
        AnimationFragment screen = (AnimationFragment) run.shown();
        // The wait needs three things at once: the preview list exists, it has one picture per
        // frame that holds data, and the edited frame's picture is lit at the painted cell;
        // `screen` is a local copy so the lambda can capture it.
        run.until(() -> screen.previewList != null && screen.previewList.size() == framesWithData(screen)
                && lit(screen.previewList.get(frame), cell));
    }

    private static int framesWithData(AnimationFragment screen) {
        int n = 0;
        // Null and zero-length slots count as empty frames, so they have no preview.
        for (byte[] f : screen.mData.aniSet) {
            if (f != null && f.length > 0) n++;
        }
        return n;
    }

    private static boolean lit(BitmapDrawable picture, int cell) {
        // The cell index becomes a pixel at column cell % 11 and row cell / 11, scaled by
        // Constant.ZOOM: cell 60 gives (5 * ZOOM, 5 * ZOOM) and cell 120 gives (10 * ZOOM, 10 *
        // ZOOM); a red value of 0xfe matches the red the tap paints.
        return Color.red(picture.getBitmap().getPixel(cell % 11 * Constant.ZOOM, cell / 11 * Constant.ZOOM)) == 0xfe;
    }

    private static AnimationData saved(String name) {
        // Returns the first animation with that name, or null while the save has not landed yet.
        for (AnimationData a : AnimationDao.queryUserDataAnim(1)) {
            if (name.equals(a.name)) return a;
        }
        return null;
    }

    @Test
    public void twoDrawnFramesAreSavedAndPlayOnTheDevice() throws Exception {
        run.click(R.id.tvAnimation);
        assertTrue(run.shown() instanceof AnimationFragment);
        // Frame 0 gets cell 0 and frame 1 gets cell 120; frame 1 is then opened again and gets
        // cell 60 as well, and the checks below still expect cell 120 lit in it.
        drawFrame(0, 0);
        drawFrame(1, 120);
        drawFrame(1, 60);

        // Saving opens the name dialog that DesignJobTest.name fills and confirms.
        run.click(R.id.save);
        DesignJobTest.name("Blink");
        run.until(() -> saved("Blink") != null);
        // Read once the row exists, so the payload checks compare against what was actually
        // stored.
        AnimationData saved = saved("Blink");

        run.click(R.id.play);
        // Waits for two 0x49 frames, allowing twice the usual wait for both.
        List<StandInTimeBox.Frame> sent = run.box.await(0x49, 2, 2 * ConnectedMainScreen.WAIT);
        assertEquals(2, sent.size());
        byte[] red = {(byte) 0xfe, 0, 0};
        for (int f = 0; f < 2; f++) {
            byte[] p = sent.get(f).payload;
            // The first six bytes are fixed apart from the fifth, which is the 1-based frame
            // number: 1 for f = 0 and 2 for f = 1.
            assertArrayEquals(new byte[]{0, 10, 10, 4, (byte) (f + 1), 1}, Arrays.copyOf(p, 6));
            // After the header, each payload is exactly the saved frame's bytes.
            assertArrayEquals(saved.aniSet.get(f), Arrays.copyOfRange(p, 6, p.length));
            // At 3 bytes per cell after the 6-byte header, frame 0 is checked at cell 0 (offset 6)
            // and frame 1 at cell 120 (offset 6 + 360).
            int lit = 6 + (f == 0 ? 0 : 360);
            assertArrayEquals(red, Arrays.copyOfRange(p, lit, lit + 3));
        }
        // Cell 120 is dark in frame 0, so a frame that was not edited does not take on pixels
        // painted in another.
        assertArrayEquals(new byte[3], Arrays.copyOfRange(sent.get(0).payload, 6 + 360, 6 + 363));
    }
}
