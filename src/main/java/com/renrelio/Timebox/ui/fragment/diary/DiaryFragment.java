/*
 * Lists diary entries in a RecyclerView through DiaryAdapter and sets up the shared toolbar. Close
 * goes to the tools screen, plus opens AddDiaryFragment, and tapping an entry sends its bean as a
 * sticky EventBus event before switching to UpdateDiaryFragment, which reads that event. Every
 * screen change goes through the toolbar's refreshFragment.
 */
package com.renrelio.Timebox.ui.fragment.diary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.DiaryAdapter;
import com.renrelio.Timebox.bean.DiaryBean;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.tools.ToolsFragment;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_diary)
public class DiaryFragment extends BaseFragment {

    @ViewInject(R.id.rView)
    RecyclerView rView;

    private DiaryAdapter adapter;
    private IToolBar itb;
    /**
     * The toolbar is set only here, so this factory must be used for initView to work.
     */
    public static DiaryFragment newInstance(IToolBar iToolBar){
        DiaryFragment f = new DiaryFragment();
        f.itb = iToolBar;
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        adapter = new DiaryAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Tells the RecyclerView that its size does not depend on adapter contents, so it skips
        // relayout when items change.
        rView.setHasFixedSize(true);
        rView.setItemAnimator(new DefaultItemAnimator());
        rView.setLayoutManager(manager);
        rView.setAdapter(adapter);

//======加载 tool Bar================
        itb.setToolBarVisible(View.VISIBLE);
        itb.setCloseVisible(true);
        itb.setTitle(getString(R.string.diary));
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the diary list returns to the tools screen.
                itb.refreshFragment(ToolsFragment.getInstance(itb));
            }
        });
        itb.setPlusVisible(View.VISIBLE);
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_3x));
        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The plus button opens an empty entry editor.
                itb.refreshFragment(AddDiaryFragment.newInstance(itb));
            }
        });

//===== 调用ADAPTEr的点击事件====================
        adapter.setOnItemClickListener(new DiaryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DiaryBean bean) {
                // Posted as sticky before the switch so the bean is still held when
                // UpdateDiaryFragment reads it with getStickyEvent; a normal post would be gone
                // before that fragment exists.
                EventBus.getDefault().postSticky(bean);
                itb.refreshFragment(UpdateDiaryFragment.newInstance(itb));
            }
        });

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


}
