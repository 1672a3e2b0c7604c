/*
 * Screen for writing a new diary entry inside the host's toolbar. It sets the toolbar title, a
 * close button that returns to the diary list without saving, and a confirm button that passes the
 * title and content views to Model.save. The toolbar comes from the factory method and is needed
 * before initView runs.
 */
package com.renrelio.Timebox.ui.fragment.diary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.diary.Model.Model;
import com.renrelio.Timebox.widget.DiaryEditView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_add_diary)
public class AddDiaryFragment extends BaseFragment {


    @ViewInject(R.id.title)
    EditText title;
    @ViewInject(R.id.content)
    DiaryEditView content;

    private IToolBar itb;

    /**
     * The toolbar is set only through this factory; a fragment made any other way has a null itb
     * and initView would fail.
     */
    public static AddDiaryFragment newInstance(IToolBar iToolBar) {
        AddDiaryFragment f = new AddDiaryFragment();
        f.itb = iToolBar;
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Configures the toolbar before the superclass step, using the views injected from the
        // ContentView layout.
        initView();
        super.onActivityCreated(savedInstanceState);
    }


    private void initView() {
        itb.setToolBarVisible(View.VISIBLE);
        itb.setCloseVisible(true);
        itb.setTitle(getString(R.string.diary));
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the entry by switching back to a new DiaryFragment.
                itb.refreshFragment(DiaryFragment.newInstance(itb));
            }
        });
        itb.setPlusVisible(View.VISIBLE);
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_yes_w3x));
        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving and any navigation afterwards are left to Model.save, which receives the
                // activity and toolbar.
                Model.save(title, content, getActivity(), itb);
            }
        });

    }


}
