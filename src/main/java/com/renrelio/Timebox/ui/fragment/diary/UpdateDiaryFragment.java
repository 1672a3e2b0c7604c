/*
 * Edits an existing diary entry, reusing the add-entry layout. The entry arrives as a sticky
 * DiaryBean left by DiaryFragment and fills the title and content fields; confirm passes the bean
 * and both fields to Model.update and returns to the list. onDestroy unregisters from EventBus and
 * removes the sticky bean.
 */
package com.renrelio.Timebox.ui.fragment.diary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.DiaryBean;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.diary.Model.Model;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Same layout as AddDiaryFragment, with content bound here as a plain EditText.
 */
@ContentView(R.layout.fragment_add_diary)
public class UpdateDiaryFragment extends BaseFragment {

    private IToolBar itb;
    private DiaryBean bean;
    @ViewInject(R.id.title)
    EditText title;
    @ViewInject(R.id.content)
    EditText content;

    public static UpdateDiaryFragment newInstance(IToolBar iToolBar){
        UpdateDiaryFragment f = new UpdateDiaryFragment();
        f.itb = iToolBar;
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }


    private void initView() {
        // EventBus rejects a class with no @Subscribe method, which the empty onMessageEvent below
        // provides.
        EventBus.getDefault().register(this);
        bean = EventBus.getDefault().getStickyEvent(DiaryBean.class);
        // With no sticky bean, the fields stay empty and bean stays null, and that null is what
        // the confirm button passes to Model.update.
        if (bean != null){
            title.setText(bean.getTitle());
            // The content field is filled from the bean's dimension value.
            content.setText( bean.getDimension());
        }


        itb.setToolBarVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.diary));
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itb.refreshFragment(DiaryFragment.newInstance(itb));
            }
        });
        itb.setPlusVisible(View.VISIBLE);
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_yes_w3x));
        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates first, then returns to a new list fragment so the list is built again.
                Model.update(bean,title,content);

                itb.refreshFragment(DiaryFragment.newInstance(itb));
            }
        });

    }

    @Subscribe
    public void onMessageEvent(DiaryBean diaryBean) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes the sticky bean so a later UpdateDiaryFragment does not show this entry by
        // mistake.
        EventBus.getDefault().removeStickyEvent(bean);
        super.onDestroy();
    }
}
