/*
 * Shows the locally stored designs (DesignDao rows of type 0) in a grid and decides what a tap
 * does from the GalleryEnum passed to getInstance. Most modes hand the tapped DesignData, or an
 * event wrapping it, to the next screen as a sticky EventBus post, then either swap fragments
 * through the toolbar or finish the activity. In HOME_GALLERY a tap sends the design to the
 * device, and a long press opens a menu to edit, rename, delete or upload it. In
 * BOOT_ANIMATION_GALLERY a tap only marks a selection, which the toolbar's plus button later
 * sends. freshView reloads the database and rebuilds the adapter and listeners after each change.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.GalleryAdapter;
import com.renrelio.Timebox.event.ChatImageEvent;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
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
import com.renrelio.Timebox.ui.fragment.design.model.DesignModel;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.biz.GalleryBiz;
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.ui.fragment.gallery.model.GalleryModel;
import com.renrelio.Timebox.ui.fragment.gallery.model.SendDesAndAniMode;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.AppManager;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_local_image)
public class LocalImageFragment extends BaseFragment {

    @ViewInject(R.id.loca_image_grid_view)
    GridView gridView;
    GalleryAdapter galleryAdapter;
    /**
     * Chooses both the tap behaviour in freshView and the plus-button behaviour in setUI; it is
     * only assigned in getInstance.
     */
    GalleryEnum galleryEnum;
    /**
     * Created on the first send and reused by later sends.
     */
    ProgressDialog pd;
    /**
     * Host used to swap fragments and finish the screen; the ALARM_GALLEY case also casts it to
     * Activity, so in that mode it has to be the Activity itself.
     */
    IToolBar toolbar;
    GalleryBiz galleryBiz;
    /**
     * Current selection in BOOT_ANIMATION_GALLERY mode; it stays null until an item is tapped, and
     * while it is null the plus button sends nothing.
     */
    DesignData designData = null;


    /**
     * The toolbar and mode are set as plain fields, not as arguments, and setUI and freshView use
     * both, so an instance built any other way has no toolbar or mode.
     */
    public static LocalImageFragment getInstance(IToolBar toolbar, GalleryEnum galleryEnum) {
        LocalImageFragment ourInstance = new LocalImageFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        // Only HOME_GALLERY and BOOT_ANIMATION_GALLERY react to the plus button; in every other
        // mode a click does nothing.
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GALLERY_DESING_ADD));
                } else if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    // In boot-animation mode the selected design is sent with a bare subscribe(),
                    // so the page moves back to MoreFragment without waiting for the send, and it
                    // also moves back when nothing was selected.
                    SendDesAndAni sendDesAndAni = new SendDesAndAniMode();
                    if (null != designData)
                        sendDesAndAni.sendDesign(designData).subscribe();
                    toolbar.recoveryState();
                    toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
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
     * Each call queries again and builds a new adapter, and the listeners below capture this
     * call's datas list, so positions always index the list from the latest refresh.
     */
    public void freshView() {
        final List<DesignData> datas = DesignDao.queryByType(0);
        BLog.e("   freshView  " + datas.size());
        galleryAdapter = new GalleryAdapter(datas);
        gridView.setAdapter(galleryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DesignData data = galleryAdapter.getItem(position);
                BLog.e("        galleryEnum=" + galleryEnum);
                switch (galleryEnum) {
                    // Sticky posts stay stored in EventBus, so the fragment opened next can still
                    // receive the design after it registers.
                    case DESIGN_GALLERY:
                        EventBus.getDefault().postSticky(data);//发送数据到涂鸦页面
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.GALLERY_DESING_ITEM_CLICK));
                        break;
                    case CHAT_DESIGN_GALLERY:
                        EventBus.getDefault().postSticky(data);
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CHAT_DESING_CHAT));
                        break;
                    case HOME_GALLERY:
                        sendImage(data);
                        break;
                    case BOOT_ANIMATION_GALLERY:
                        // Only records and highlights the choice; the plus button in setUI does
                        // the sending.
                        selectChange(position, datas.get(position));
                        break;
                    // The two log lines only report whether the item or its data is null; the item
                    // is posted whether or not it is null.
                    case ANIMATION_DESIGN_GALLERY:
                        BLog.e("     (data==null)=" + (data == null));
                        if (data != null) {
                            BLog.e("  (data.data==null)= " + (data.data == null));
                        }
                        EventBus.getDefault().postSticky(data);
                        toolbar.refreshFragment(AnimationDesignFragment.getInstance(toolbar, AnimationDesignEnum
                                .GALLERY_ENUM));
                        break;
                    // Chat mode wraps the design in ChatImageEvent, returns RESULT_OK with type 1
                    // to the caller, then closes.
                    case CHAT_GALLEY:
                        ChatImageEvent chatDesignEvent = new ChatImageEvent();
                        chatDesignEvent.data = data;
                        EventBus.getDefault().postSticky(chatDesignEvent);
                        Intent chatIntent = new Intent(getContext(), ConversationActivity.class);
                        chatIntent.putExtra("type", 1);
                        getActivity().setResult(Activity.RESULT_OK, chatIntent);
                        toolbar.finishActivity();
                        break;
                    // Closes through AppManager instead of through the toolbar.
                    case MEMORIAL_ANIMATION_GALLERY:
                        EventBus.getDefault().postSticky(data);
                        AppManager.getAppManager().finishActivity();
                        break;
                    // The alarm screen gets the design's name in the result intent under
                    // Model.NAME, as well as the sticky post of the whole design.
                    case ALARM_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        Intent t = new Intent();
                        t.putExtra(Model.NAME, data.name);
                        ((Activity) toolbar).setResult(Activity.RESULT_OK, t);
                        toolbar.finishActivity();
                        break;
                    case LIGHT_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        toolbar.finishActivity();
                        break;
                    // Wrapping the design in HomeDesignEvent lets subscribers tell this post apart
                    // from the plain DesignData posts used by the other modes.
                    case HOME_HEAD_GALLER:
                        HomeDesignEvent event = new HomeDesignEvent();
                        event.data = data;
                        EventBus.getDefault().postSticky(event);
                        toolbar.finishActivity();
                        break;
                    case TIME_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        toolbar.finishActivity();
                        break;
                }
            }
        });
        // The menu exists only in HOME_GALLERY; there the long press is consumed by returning
        // true, and in other modes false leaves it unconsumed.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    // The menu offers four actions in this order: edit, rename, delete, upload.
                    final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());
                    timeBoxDialogSave.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setEdit(false);

                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_edit), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Uses the position captured from the long press, not the pos of the
                            // menu item.
                            DesignData data = galleryAdapter.getItem(position);
                            EventBus.getDefault().postSticky(data);
                            toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum
                                    .GALLERY_DESING_LOCAL_LONG_CLICK));
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_rename), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            editFileName(datas, position);
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_delete), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // After the record is removed, freshView reloads the list so that
                            // later positions match the grid again.
                            DesignDao.deteleRecordById(datas.get(position));
                            freshView();
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_upload), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Uploads the design file first. A null response shows the
                            // share-failed toast, and a non-zero return code shows the
                            // upload-failed toast. A zero code leads to sharing the returned
                            // FileId together with the design's name, fixed size and type
                            // constants, and its MD5.
                            final DesignModel designModel = new DesignModel();
                            designModel.uploadFile(datas.get(position))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FileResponse>() {
                                @Override
                                public void call(FileResponse fileResponse) {
                                    if (fileResponse == null) {
                                        // isAdded guards getString, which throws once the fragment
                                        // is detached, and the callback can arrive after that has
                                        // happened.
                                        if (isAdded())
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                        return;
                                    }
                                    if (fileResponse.getReturnCode() == 0) {
                                        FileRequest fileRequest = new FileRequest();
                                        fileRequest.setFileId(fileResponse.FileId);
                                        fileRequest.setFileName(datas.get(position).name);
                                        fileRequest.setFileSize(Constant.FILESIZE_ELEVEN);
                                        fileRequest.setFileType(Constant.FILETYPE_DESIGN);
                                        fileRequest.setFileMD5(designModel.getMD5FileString(datas.get(position)));
                                        designModel.shareDesign(fileRequest).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean aBoolean) {
                                                        // The success toast appears for any emitted value,
                                                        // whether aBoolean is true or false.
                                                        if (isAdded())
                                                            ToastUtils.showShortToast(getString(R.string.design_tip_success_download));
                                                    }
                                                });
                                    } else {
                                        if (isAdded())
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_upload));
                                    }
                                }
                            });
                        }
                    });
                    timeBoxDialogSave.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the tapped design for the plus button, and the adapter redraws to mark that position.
     */
    private void selectChange(int position, DesignData designData) {
        this.designData = designData;
        galleryAdapter.updatePostion(position);
        galleryAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the design's raw data to the device behind a progress dialog. The emission is delayed
     * by 500 ms and observed on the main thread, so the dialog stays up at least that long after
     * the send reports back and is then dismissed.
     */
    private void sendImage(DesignData data) {
        galleryBiz = new GalleryModel();
        if (pd == null) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.scrawl_sending));
        }
        pd.show();
        galleryBiz.sendDesignToDevice(data.data).delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        pd.dismiss();
                    }
                });
    }

    /**
     * Opens an editable dialog for a new name. Empty input is ignored. Otherwise
     * DesignDao.queryFiled answers asynchronously: true renames the record and refreshes the grid,
     * and false shows the rename tip toast.
     */
    public void editFileName(final List<DesignData> datas, final int position) {
        final DesignData data = datas.get(position);
        final TimeBoxDialog timeBoxDialogEdit;
        timeBoxDialogEdit = new TimeBoxDialog(getActivity());
        timeBoxDialogEdit.builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .setEdit(true).setMsg(getString(R.string.gallery_dialog_rename_title));
        timeBoxDialogEdit.setPositiveButton(getString(R.string.ok), new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                final String newFileName = timeBoxDialogEdit.getEditText();
                if (!TextUtils.isEmpty(newFileName)) {
                    DesignDao.queryFiled(newFileName)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // The record is changed in place, so the previous name is kept
                                // here and passed to updateDesign along with the updated record.
                                String beforFileName = data.name;
                                data.name = newFileName;
                                DesignDao.updateDesign(data, beforFileName);
                                freshView();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.gallery_dialog_rename_tip), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    });
                    timeBoxDialogEdit.setCancelable(true);
                }
            }
        });
        timeBoxDialogEdit.setNegativeButton(getString(R.string.cancel), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBoxDialogEdit.setCancelable(true);
            }
        });
        timeBoxDialogEdit.show();
    }

}
