/*
 * Shows a three-column grid holding a single BlankDrawGridView built for the current activity,
 * with cells separated by DividerGridItemDecoration. The xUtils annotations inflate fragment_blank
 * and inject the RecyclerView that initData fills with the adapter, decoration and layout manager.
 * getInstance creates the fragment and stores the toolbar it is given.
 */
package com.renrelio.Timebox.ui.fragment.multiscreen;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.BlankAdapter;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.widget.BlankDrawGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_blank)
public class BlankFragment extends BaseFragment {

	@Override
	public void initView(View view) {

	}
	@ViewInject(R.id.recycle_view_night)
	RecyclerView recycle_view_night;

	IToolBar toolbar;

	@Override
	public void initData() {
		final List<BlankDrawGridView> nightModes = new ArrayList<>();
		nightModes.add(new BlankDrawGridView(getActivity()));
		final BlankAdapter blankAdapter = new BlankAdapter(nightModes);
		recycle_view_night.addItemDecoration(new DividerGridItemDecoration(getActivity()));
		// Span count 3 places items three per row, so the single item takes the first cell of the
		// first row.
		recycle_view_night.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		recycle_view_night.setAdapter(blankAdapter);

	}

	public static BlankFragment getInstance(IToolBar toolbar) {
		final BlankFragment ourInstance = new BlankFragment();
		ourInstance.toolbar = toolbar;
		return ourInstance;
	}


}
