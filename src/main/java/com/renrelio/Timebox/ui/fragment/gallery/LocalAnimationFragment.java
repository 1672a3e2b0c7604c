/*
 * Shows the user's locally stored animations in a grid and decides what a tap does from the
 * galleryEnum given at creation. getInstance sets the toolbar and mode, setUI wires the toolbar's
 * plus button, and initView calls freshView, which loads the records, builds the adapter and
 * attaches the tap and long-press listeners. In boot-animation mode a tap only records a selection
 * in data, and the plus button sends it. Most other modes post the tapped record as a sticky
 * EventBus event, then close the screen or switch fragments. In home mode a long press opens a
 * menu to edit, rename, delete or upload; rename and delete rebuild the grid through freshView.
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
import com.renrelio.Timebox.adapter.AnimationGridViewAdapterIOS;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.presenter.AnimationPresenter;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.ui.fragment.animation.AnimationFragment;
import com.renrelio.Timebox.ui.fragment.animation.model.AnimationModel;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.ui.fragment.gallery.model.SendDesAndAniMode;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.AppManager;
import com.renrelio.Timebox.util.ProgressDialogUtils;
import com.renrelio.Timebox.util.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_local_animation)
public class LocalAnimationFragment extends BaseFragment {

    /**
     * Host screen that swaps fragments, finishes the activity and owns the plus button; it is
     * assigned only in getInstance and is used without a null check.
     */
    IToolBar toolbar;

    @ViewInject(R.id.loca_animtation_grid_view)
    GridView gridView;

    AnimationGridViewAdapterIOS adapter;

    /**
     * Record picked in boot-animation mode; it stays null until the first tap, and then the plus
     * button sends nothing.
     */
    AnimationData data = null;

    /**
     * Created on the first play and reused for later plays.
     */
    ProgressDialog progressDialog;

    private AnimationPresenter presenter;

    /**
     * Mode that selects the behaviour of taps, long presses and the plus button.
     */
    GalleryEnum galleryEnum;

    /**
     * Both values are stored straight into fields rather than into the fragment's arguments, so
     * callers must create the fragment through this method.
     */
    public static LocalAnimationFragment getInstance(IToolBar toolbar, GalleryEnum galleryEnum) {
        LocalAnimationFragment ourInstance = new LocalAnimationFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boot mode sends the selected animation if there is one; subscribe() with no
                // callbacks ignores the result. In either case it then restores the toolbar and
                // returns to MoreFragment.
                if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    SendDesAndAni sendDesAndAni = new SendDesAndAniMode();
                    if (data != null) {
                        sendDesAndAni.sendAnimation(data).subscribe();
                    }
                    toolbar.recoveryState();
                    toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
                } else if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ADD_ANIMATION_ENUM));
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
     * Runs again after each delete or rename, so the grid always shows a fresh query. The
     * listeners capture this call's datas list, so a position in their callbacks indexes the list
     * that was on screen when they were attached.
     */
    public void freshView() {
        final List<AnimationData> datas = AnimationDao.queryUserDataAnim(1);

        adapter = new AnimationGridViewAdapterIOS(datas);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final AnimationData data = (AnimationData) adapter.getItem(position);
                // Modes that are not listed leave a tap with no effect.
                switch (galleryEnum) {
                    case HOME_GALLERY:
                        play(data);
                        break;
                    case BOOT_ANIMATION_GALLERY:
                        // Only marks the item; nothing is sent until the plus button is pressed.
                        selectChange(position, datas.get(position));
                        break;
                    case ANIMATION_GALLERY:
                        // Sticky, so the AnimationFragment created on the next line can still read
                        // the record after it registers.
                        EventBus.getDefault().postSticky(data);
                        toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ANIMATION_ENUM_LOCAL));
                        break;
                    case CHAT_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        Intent chatIntent = new Intent(getContext(), ConversationActivity.class);
                        // The chosen record travels as the sticky event; the result intent carries
                        // only this type marker.
                        chatIntent.putExtra("type", 2);
                        getActivity().setResult(Activity.RESULT_OK, chatIntent);
                        toolbar.finishActivity();
                        break;
                    case MEMORIAL_ANIMATION_GALLERY:
                        EventBus.getDefault().postSticky(data);
                        // Closes the current activity; the screen beneath reads the record from
                        // the sticky event.
                        AppManager.getAppManager().finishActivity();
                        break;
                    case ALARM_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        Intent alarmIntent = new Intent();
                        alarmIntent.putExtra(Model.NAME, data.name);
                        ((Activity) toolbar).setResult(Activity.RESULT_OK, alarmIntent);
                        toolbar.finishActivity();
                        break;
                    case LIGHT_GALLEY:
                        EventBus.getDefault().postSticky(data);
                        toolbar.finishActivity();
                        break;
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long press is consumed only in home mode. Returning false in the other modes
                // lets the grid treat the press as unhandled.
                if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());
                    timeBoxDialogSave.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setEdit(false);
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_edit), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Hands the record to the editor through a sticky event before opening
                            // it in long-click edit mode.
                            EventBus.getDefault().postSticky(datas.get(position));
                            toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_LOCAL_ANIMATION_LONG_CLICK));
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_rename), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            editFileName(datas.get(position));
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_delete), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // The deleted record is still in the captured list, so the grid is
                            // rebuilt from a fresh query.
                            AnimationDao.deteleRecordById(datas.get(position));
                            freshView();
                        }
                    });
                    timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_upload), "", new TimeBoxDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            final AnimationModel animationModel = new AnimationModel();

                            // Two steps run in turn: the upload comes first, and only a response
                            // with return code 0 leads to shareDesign. A null response gives the
                            // share-failure toast, and any other code gives the upload-failure
                            // toast.
                            animationModel.uploadFile(datas.get(position))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FileResponse>() {
                                        @Override
                                        public void call(FileResponse fileResponse) {
                                            if (fileResponse == null) {
                                                // The response can arrive after the fragment is
                                                // detached, and getString needs an attached
                                                // fragment, so each toast is guarded by isAdded.
                                                if (isAdded()) {
                                                    ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                                }
                                            } else {
                                                if (fileResponse.getReturnCode() == 0) {
                                                    FileRequest fileRequest = new FileRequest();
                                                    fileRequest.setFileId(fileResponse.FileId);
                                                    fileRequest.setFileName(datas.get(position).name);
                                                    // Size and type are fixed constants, while the MD5
                                                    // is computed from the same record that was
                                                    // uploaded.
                                                    fileRequest.setFileSize(Constant.FILESIZE_ELEVEN);
                                                    fileRequest.setFileType(Constant.FILETYPE_ANI);
                                                    fileRequest.setFileMD5(animationModel.getMD5FileString(datas.get(position)));
                                                    animationModel.shareDesign(fileRequest)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Action1<Boolean>() {
                                                                @Override
                                                                public void call(Boolean aBoolean) {
                                                                    // The success toast appears whenever shareDesign
                                                                    // emits, whatever the Boolean value is.
                                                                    if (isAdded()) {
                                                                        ToastUtils.showShortToast(getString(R.string.design_tip_success_download));
                                                                    }
                                                                }
                                                            });

                                                } else {
                                                    if (isAdded()) {
                                                        ToastUtils.showShortToast(getString(R.string.design_tip_fail_upload));
                                                    }
                                                }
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
     * Stores the picked record for the plus button and passes the position to the adapter so it
     * can highlight it. notifyDataSetChanged redraws the cells.
     */
    private void selectChange(int position, AnimationData data) {
        this.data = data;
        adapter.updatePostion(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog and calls _rxPlay with the record's own interval. The result is
     * delayed 500 ms and observed on the main thread; onNext, onCompleted and onError each dismiss
     * the dialog, so it closes on whichever arrives first.
     */
    private void play(AnimationData mData) {
        presenter = new AnimationPresenter();
        if (progressDialog == null)
            progressDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.scrawl_sending));
        progressDialog.show();
        presenter._rxPlay(mData, mData.interval).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Opens a text dialog that cannot be dismissed by touching outside it. An empty name does
     * nothing. Otherwise queryFiled decides whether the name may be used: on true the record is
     * renamed and the grid rebuilt, and on false a toast explains the refusal.
     */
    public void editFileName(final AnimationData data) {
        final TimeBoxDialog timeBoxDialogEdit = new TimeBoxDialog(getActivity());
        timeBoxDialogEdit.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setEdit(true)
                .setMsg(getString(R.string.gallery_dialog_rename_title));
        timeBoxDialogEdit.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newFileName = timeBoxDialogEdit.getEditText();
                if (!TextUtils.isEmpty(newFileName)) {
                    AnimationDao.queryFiled(newFileName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // The old name is kept because updataFileName receives it
                                // alongside the record, whose name has already been changed.
                                String beforFileName = data.name;
                                data.name = newFileName;
                                AnimationDao.updataFileName(data, beforFileName);
                                freshView();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.gallery_dialog_rename_tip), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    timeBoxDialogEdit.setCancelable(true);
                }
            }
        });
        timeBoxDialogEdit.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBoxDialogEdit.setCancelable(true);
            }
        });
        timeBoxDialogEdit.show();
    }

}
