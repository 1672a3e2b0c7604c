/*
 * Gives screen fragments an xUtils-injected layout and a fixed three-step setup sequence that runs
 * after the host activity is created.
 */
package com.renrelio.Timebox.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Base of the screen fragments. The view comes from the subclass's @ContentView layout with its
 * @ViewInject fields and @Event methods bound, so they are set before onActivityCreated. There
 * the hooks run once per created view, in the order initView, setUI, initData: subclasses build
 * their views in initView, use them in setUI and load data last.
 */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated @ContentView layout, so getView() in onActivityCreated is this view
        // with its fields already bound.
        return x.view().inject(this, inflater, container);
    }

    /**
     * The Bundle is not read, so subclasses may pass anything on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three hooks run on every onActivityCreated, so a fragment whose view is created
        // again runs all three again.
        initView(getView());
        setUI();
        initData();
    }

    public void initView(View root) {
    }

    /**
     * Runs once per created view; subclasses register receivers and subscribers here.
     */
    public void setUI() {
    }

    public void initData() {
    }
}
