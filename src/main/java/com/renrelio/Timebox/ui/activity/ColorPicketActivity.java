/*
 * Palette screen: xUtils injects the layout and the RecyclerView, which shows the colour swatches
 * six per row from ColorMosaicAdapter. The hidden system bars are applied again each time the
 * window regains focus.
 */
package com.renrelio.Timebox.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.ColorMosaicAdapter;
import com.renrelio.Timebox.util.WindowUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The colour palette. The "event" extra names the event that carries the picked colour back (none
 * means a ChangeColorEvent); the adapter posts it and closes this screen.
 */
@ContentView(R.layout.activity_color_picket)
public class ColorPicketActivity extends AppCompatActivity {
    @ViewInject(R.id.color_picket)
    RecyclerView colorPicket;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI visibility can reset while the window is out of focus, so the bars are hidden
        // again on each gain.
        if (hasFocus) {
            WindowUtils.setHide(getWindow().getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before colorPicket is used, because the field stays null until then.
        x.view().inject(this);
        colorPicket.setLayoutManager(new GridLayoutManager(this, 6));
        // A missing "event" extra reaches the adapter as null.
        colorPicket.setAdapter(ColorMosaicAdapter.getInstance(this, getIntent().getStringExtra("event")));
    }
}
