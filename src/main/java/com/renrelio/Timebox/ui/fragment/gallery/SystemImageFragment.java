/*
 * Shows the stored designs of one gallery type in a grid and handles a tap on a design according
 * to the GalleryEnum passed to getInstance. A tap may post the design as a sticky EventBus event
 * and open another fragment, return it to the calling activity, send it to a device, or mark it as
 * the selected item. The toolbar's plus button either sends that selected design or opens the
 * design editor. In the LOCAL gallery, a long press deletes a design after the user confirms.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.GalleryAdapter;
import com.renrelio.Timebox.event.ChatImageEvent;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.sqlite.DesiginData_old;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationDesignEnum;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.ui.fragment.animation.AnimationDesignFragment;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.biz.GalleryBiz;
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.ui.fragment.gallery.model.GalleryModel;
import com.renrelio.Timebox.ui.fragment.gallery.model.SendDesAndAniMode;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.AppManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The layout is inflated through the xUtils annotation, and gridView is injected from it, so
 * gridView is only usable once initView has run.
 */
@ContentView(R.layout.gallery_system)
public class SystemImageFragment extends BaseFragment {
    @ViewInject(R.id.locat_grid_view)
    GridView gridView;
    /**
     * Its ordinal is the type key used to load designs from DesignDao, so reordering the enum
     * constants changes which records a gallery shows.
     */
    private DesiginData_old.GARRELY_TYPE garrely_type;
    GalleryAdapter galleryAdapter;
    ProgressDialog pd;
    IToolBar toolbar;
    GalleryBiz galleryBiz;
    /**
     * Holds the last design tapped in the boot-animation gallery; it stays null until a tap, and
     * while it is null the plus button sends nothing.
     */
    DesignData designData;
    GalleryEnum galleryEnum;
    private int type;



    /**
     * Fields are assigned directly rather than through arguments, so the fragment must be created
     * here: setUI and freshView dereference toolbar, galleryEnum and garrely_type without null
     * checks.
     */
    public static SystemImageFragment getInstance(IToolBar toolBar, DesiginData_old.GARRELY_TYPE garrely_type, GalleryEnum galleryEnum) {
        SystemImageFragment systemImageFragment = new SystemImageFragment();
        systemImageFragment.toolbar = toolBar;
        systemImageFragment.garrely_type = garrely_type;
        systemImageFragment.galleryEnum = galleryEnum;
        return systemImageFragment;
    }

    @Override
    public void setUI() {
        super.setUI();
        // The plus button is made visible only for the home gallery, yet the click listener below
        // is attached for every gallery type.
        if (galleryEnum == GalleryEnum.HOME_GALLERY) {//main页面adapter
            toolbar.setPlusVisible(View.VISIBLE);
        }
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the boot-animation gallery, the button sends the selected design and goes
                // back to MoreFragment; the navigation does not depend on the send result, because
                // the subscriber ignores the Boolean.
                if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    SendDesAndAni sendDesAndAni = new SendDesAndAniMode();
                    if (designData != null) {
                        sendDesAndAni.sendDesign(designData).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {

                            }
                        });
                    }
                    toolbar.recoveryState();
                    toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
                } else if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GALLERY_DESING_ADD));
                }

            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        freshView();
    }

    /**
     * Rebuilds the list and adapter from the database on every call, so the delete callback calls
     * it again to drop the removed item from the grid.
     */
    public void freshView() {
        final int type = garrely_type.ordinal();
        // The datas list is captured by the long-click callback, which deletes by position from
        // this same snapshot; it stays consistent because each delete triggers a fresh query.
        final List<DesignData> datas = DesignDao.queryByType(type);
        galleryAdapter = new GalleryAdapter(datas);
        gridView.setAdapter(galleryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DesignData dataTemp = galleryAdapter.getItem(position);
                switch (galleryEnum) {
                    case DESIGN_GALLERY:
                        // Sticky posting keeps the design in EventBus, so the fragment opened next
                        // can receive it even though it registers after the post.
                        EventBus.getDefault().postSticky(dataTemp);
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GALLERY_DESING_ITEM_CLICK));
                        break;
                    case CHAT_DESIGN_GALLERY:
                        EventBus.getDefault().postSticky(dataTemp);
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CHAT_DESING_CHAT));
                        break;
                    case HOME_GALLERY:
                        sendImage(dataTemp);
                        break;
                    case BOOT_ANIMATION_GALLERY:
                        selectChange(position, dataTemp);
                        break;
                    case ANIMATION_DESIGN_GALLERY:
                        EventBus.getDefault().postSticky(dataTemp);
                        toolbar.refreshFragment(AnimationDesignFragment.getInstance(toolbar, AnimationDesignEnum.GALLERY_ENUM));
                        break;
                    // Chat galleries wrap the design in a ChatImageEvent and return RESULT_OK with
                    // extra "type" set to 1 before finishing the host activity.
                    case CHAT_GALLEY:
                        ChatImageEvent chatDesignEvent = new ChatImageEvent();
                        chatDesignEvent.data = dataTemp;
                        EventBus.getDefault().postSticky(chatDesignEvent);
                        Intent chatDesignOneIntent = new Intent(getContext(), ConversationActivity.class);
                        chatDesignOneIntent.putExtra("type", 1);
                        getActivity().setResult(Activity.RESULT_OK, chatDesignOneIntent);
                        toolbar.finishActivity();
                        break;
                    // This case finishes the activity through AppManager rather than through the
                    // toolbar.
                    case MEMORIAL_ANIMATION_GALLERY:
                        EventBus.getDefault().postSticky(dataTemp);
                        AppManager.getAppManager().finishActivity();
                        break;
                    // The alarm caller gets the design name in the result intent under Model.NAME;
                    // the full design also stays available as a sticky event.
                    case ALARM_GALLEY://闹钟选择在设备上添储存的动画
                        EventBus.getDefault().postSticky(dataTemp);
                        Intent intent = new Intent();
                        intent.putExtra(Model.NAME,dataTemp.name);
                        ((Activity)toolbar).setResult(Activity.RESULT_OK,intent);
                        toolbar.finishActivity();
                        break;
                    case LIGHT_GALLEY:
                        EventBus.getDefault().postSticky(dataTemp);
                        toolbar.finishActivity();
                        break;
                    case HOME_HEAD_GALLER:
                        HomeDesignEvent event = new HomeDesignEvent();
                        event.data = dataTemp;
                        EventBus.getDefault().postSticky(event);
                        toolbar.finishActivity();
                        break;
                    case TIME_GALLEY:
                        EventBus.getDefault().postSticky(dataTemp);
                        toolbar.finishActivity();
                        break;
                    default:
                        break;
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the LOCAL gallery offers deletion, but returning true consumes the long
                // press for every type, so a long press never also triggers the item-click
                // handler.
                if (garrely_type == DesiginData_old.GARRELY_TYPE.LOCAL) {
                    final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());

                    timeBoxDialogSave.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false).setEdit(false).setMsg(getString(R.string.animation_tip_yes_no));
                    timeBoxDialogSave.setPositiveButton(getString(R.string.animation_tip_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: after a long press on position 2, Yes deletes datas.get(2)
                            // and the grid is reloaded from a new query.
                            DesignDao.deteleRecordById(datas.get(position));
                            freshView();
                            timeBoxDialogSave.setCancelable(true);
                        }
                    });
                    timeBoxDialogSave.setNegativeButton(getString(R.string.animation_tip_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timeBoxDialogSave.setCancelable(true);
                        }
                    });
                    timeBoxDialogSave.show();
                }
                return true;
            }
        });
    }

    /**
     * Remembers the tapped design for the plus button, then tells the adapter which position to
     * highlight and redraws the grid.
     */
    private void selectChange(int position, DesignData dataTemp) {
        designData = dataTemp;
        galleryAdapter.updatePostion(position);
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the design's raw bytes to the device while a progress dialog is showing.
     */
    private void sendImage(DesignData data) {
        galleryBiz = new GalleryModel();
        // The dialog is created once and reused on later sends; only its visibility changes
        // between calls.
        if (pd == null) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.scrawl_sending));
        }
        pd.show();
        // The result is delayed 500 ms and delivered on the main thread, because the dialog can
        // only be dismissed from the UI thread; the dialog closes on the first emitted value,
        // whether it is true or false.
        galleryBiz.sendDesignToDevice(data.data).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                pd.dismiss();
            }
        });
    }
}
