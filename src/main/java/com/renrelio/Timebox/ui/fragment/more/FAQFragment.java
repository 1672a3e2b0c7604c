/*
 * Shows the FAQ layout and keeps the toolbar passed to getInstance.
 */
package com.renrelio.Timebox.ui.fragment.more;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_faq)
public class FAQFragment extends BaseFragment {



    IToolBar toolbar;

    /**
     * Builds a new fragment per call; the toolbar is kept per instance.
     */
    public static FAQFragment getInstance(IToolBar toolBar) {
        FAQFragment ourInstance = new FAQFragment();
        ourInstance.toolbar = toolBar;
        return ourInstance;
    }
}
