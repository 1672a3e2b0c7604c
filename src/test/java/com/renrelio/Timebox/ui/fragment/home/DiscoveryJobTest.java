/*
 * Opens the discovery tab, taps a tile and checks that the web view loaded that tile's page. Once
 * loading reports full progress, the page must be visible and the tile list hidden. A back key
 * must then swap them back without closing the activity.
 */
package com.renrelio.Timebox.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The discovery tab: a tile opens its product page, back shows the tiles again. */
@RunWith(NativeOnceRunner.class)
public class DiscoveryJobTest {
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
    public void aTileOpensItsPageAndBackShowsTheTiles() throws Exception {
        run.click(R.id.discovery);
        assertTrue(run.shown() instanceof DiscoveryFragment);
        run.click(R.id.img_2);
        WebView page = (WebView) run.main.findViewById(R.id.xWalkWebView);
        // The shadow web view keeps the last URL it was asked to load, so this checks what the
        // tile requested without any network.
        assertEquals("http://www.brand.example/product/timebox.html", shadowOf(page).getLastLoadedUrl());

        // as the page loads
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Progress 100 swaps visibility: the page shows and the scrolling tile list is hidden.
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, run.main.findViewById(R.id.scrollView).getVisibility());

        // The key goes straight to the activity's onKeyDown; with the page showing, back must
        // return to the tiles instead of finishing the activity.
        run.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, run.main.findViewById(R.id.scrollView).getVisibility());
        assertFalse(run.main.isFinishing());
    }
}
