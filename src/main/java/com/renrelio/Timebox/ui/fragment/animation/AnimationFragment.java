/*
 * Runs a frame animation editor: a four-column grid shows the frames of one AnimationData, a seek
 * bar sets the playback delay, and an image view loops a preview of the frames. State passes to
 * and from other screens through EventBus sticky events. Opening a frame or the gallery posts an
 * AnimationSaveEvent snapshot, and on return either initView or the sticky AnimationData
 * subscriber restores frames, speed and the copy-frame box. The preview turns frames into
 * drawables on a computation thread, while a main-thread timer cycles through them. Save,
 * upload-and-share and play each go through the presenter or AnimationModel, and their results are
 * handled on the main thread.
 */
package com.renrelio.Timebox.ui.fragment.animation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.OnItemClickListener;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AnimationAdapterIOS;
import com.renrelio.Timebox.event.AnimationReceiveEventIOS;
import com.renrelio.Timebox.event.AnimationSaveEvent;
import com.renrelio.Timebox.event.AnimationSendEventIOS;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.presenter.AnimationPresenter;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationDesignEnum;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.animation.biz.AnimationBiz;
import com.renrelio.Timebox.ui.fragment.animation.model.AnimationModel;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.ProgressDialogUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.fragment_animation)
public class AnimationFragment extends BaseFragment {
    /**
     * Column count of the frame grid's GridLayoutManager.
     */
    private static final int COL = 4;
    @ViewInject(R.id.speed)
    SeekBar speedBar;
    @ViewInject(R.id.list)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.imageview_preview)
    StrokeImageView iv_preview;
    @ViewInject(R.id.cb_copy_frame)
    CheckBox cb_copy_frame;
    @ViewInject(R.id.play)
    Button btn_play;
    @ViewInject(R.id.share)
    Button btn_share;

    /**
     * The animation being edited, which holds the frames in aniSet, name, interval and zType. It
     * is replaced wholesale by reset, by restored sticky events and by imported gallery data, so
     * other code should read it through this field rather than keep its own reference.
     */
    AnimationData mData;
    /**
     * Set from the zType of imported AnimationData, and set back to -1 after a name check during
     * save or after an update completes.
     */
    private int ZTYPE = -1;
    /**
     * Chooses which restore path initView takes and how onMessageEvent maps a stored interval back
     * to the seek bar.
     */
    AnimationEnum animationEnum;//标识动画引用的所在页面
    /**
     * Handle of the preview timer started in updatePreview. It is cancelled in onPause, in reset
     * and before each restart, so at most one timer ticks through this field.
     */
    Subscription rxPreviewSub;
    IToolBar toolbar;
    AnimationBiz animationBiz;
    /**
     * Drawables the preview timer cycles through. Only the conversion result in updatePreview
     * replaces it, and it stays null until the first conversion finishes.
     */
    List<BitmapDrawable> previewList;
    AnimationAdapterIOS mAdapter;
    /**
     * Created lazily on the first play and reused for later plays.
     */
    ProgressDialog progressDialog;
    private AnimationPresenter presenter;
    @Override
    public void onStart() {
        super.onStart();
        updatePreview();
    }

    @Override
    public void onPause() {
        // Stops only the preview timer; an unfinished bitmap conversion is not cancelled.
        super.onPause();
        unSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * toolbar and animationEnum are set only here, and setUI, initView and the click handlers
     * dereference toolbar, so the fragment must be built through this factory.
     */
    public static AnimationFragment getInstance(IToolBar toolbar, AnimationEnum animationEnum) {
        AnimationFragment ourInstance = new AnimationFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.animationEnum = animationEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        toolbar.recoveryState();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.design));
        toolbar.setBottomTabVisible(View.GONE);
        toolbar.setPlusOkVisibel(View.GONE);
        toolbar.setPlusVisible(View.VISIBLE);
        toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_design_up3x));
        // Logged-out users see a greyed upload icon and cannot press it; otherwise the plus button
        // calls share.
        if (!GlobalApplication.getInstance().isLogin()) {
            toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_design_up3x_unshare));
            toolbar.setPlusEnable(false);
        } else {
            toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_design_up3x));
        }
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes back to the home screen, not to the previous fragment.
                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Entry from home or from gallery-add begins a fresh design: stale sticky snapshots are
        // removed before register, so none of them is delivered to this instance.
        if (animationEnum == AnimationEnum.HOME_ANIMATION_ENUM || animationEnum == AnimationEnum.GALLERY_ADD_ANIMATION_ENUM) {
            EventBus.getDefault().removeStickyEvent(AnimationSendEventIOS.class);
            EventBus.getDefault().removeStickyEvent(AnimationData.class);
            EventBus.getDefault().removeStickyEvent(AnimationSaveEvent.class);
        }
        // mData may already have been assigned when the fragment is reused; only a missing one is
        // replaced by an empty AnimationData.
        if (mData == null) {
            mData = new AnimationData();
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), COL));
        mAdapter = AnimationAdapterIOS.getInstance(getActivity(), mData);
        mRecyclerView.setAdapter(mAdapter);
        setListener();
        // Registering delivers any pending sticky AnimationData to onMessageEvent right away, so
        // the adapter and listeners have to exist before this call.
        EventBus.getDefault().register(this);
        presenter = new AnimationPresenter();
        // Returning from editing one frame: restore the snapshot posted before leaving, then apply
        // the edited frame.
        if (animationEnum == AnimationEnum.ANIMATION_DESIGN_ANIMATION_ENUM) {
            AnimationSaveEvent event = EventBus.getDefault().getStickyEvent(AnimationSaveEvent.class);
            if (event == null) {
                return;
            }
            if (event.mData.interval == 0) {
                speedBar.setProgress(Constant.ANI_LOCAL_DEFAULT_TIME);
            } else {
                speedBar.setProgress(event.mData.interval);
            }
            mAdapter.updateDatas(event.mData);
            mAdapter.notifyDataSetChanged();
            mData = event.mData;
            // This overrides the interval-based progress set above. event.speed holds the raw seek
            // bar progress captured when the snapshot was posted, so the bar returns to where the
            // user left it.
            speedBar.setProgress(event.speed);
            cb_copy_frame.setChecked(event.copyFragme);

            // No AnimationReceiveEventIOS means the frame editor sent nothing back, so the
            // restored snapshot is left unchanged.
            AnimationReceiveEventIOS eventnew = EventBus.getDefault().getStickyEvent(AnimationReceiveEventIOS.class);
            if (eventnew == null) {
                return;
            }
            mAdapter.addItem(eventnew);
            mAdapter.notifyDataSetChanged();
            // Remove then insert at the same index, so the edited frame replaces the old one and
            // the list length stays the same.
            mData.aniSet.remove(eventnew.pos);
            mData.aniSet.add(eventnew.pos, eventnew.data);
            updatePreview();
        } else if (animationEnum == AnimationEnum.ANIMATION_DESIGN_ANIMATION_BACK_ENUM ||
                animationEnum == AnimationEnum.GALLERY_ANIMATION_BACK_ENUM) {
            AnimationSaveEvent event = EventBus.getDefault().getStickyEvent(AnimationSaveEvent.class);
            if (event == null) {
                return;
            }
            if (event.mData.interval == 0) {
                speedBar.setProgress(Constant.ANI_LOCAL_DEFAULT_TIME);
            } else {
                speedBar.setProgress(event.mData.interval);
            }
            mAdapter.updateDatas(event.mData);
            mAdapter.notifyDataSetChanged();
            mData = event.mData;
            updatePreview();
            speedBar.setProgress(event.speed);
            cb_copy_frame.setChecked(event.copyFragme);
        }
        // Play needs a connected device and share needs a login; otherwise both buttons are greyed
        // and disabled.
        if (!GlobalApplication.getInstance().getIsConnectDevice()) {
            btn_play.setBackground(getResources().getDrawable(R.drawable.icon_design_play_h3x));
            btn_play.setEnabled(false);
        }
        if (!GlobalApplication.getInstance().isLogin()) {
            btn_share.setBackground(getResources().getDrawable(R.drawable.icon_design_up_h3x));
            btn_share.setEnabled(false);
        }
    }

    private void setListener() {
        // A grid tap opens the frame editor through onItemClickListener.
        mAdapter.setOnItemClick(onItemClickListener);
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The preview restarts only when the thumb is released, not on every progress change,
            // which keeps conversions from piling up during a drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updatePreview();
            }
        });
    }

    @Event(value = {R.id.btn_send_text, R.id.gallery, R.id.play, R.id.reset, R.id.save, 2131230822})
    private void mClick(View view) {
        // Tap dispatch for the annotated view ids.
        switch (view.getId()) {
            case R.id.gallery:
                // Before the gallery opens, the current frames, raw progress and copy-frame state
                // are posted so that initView can restore them on return.
                EventBus.getDefault().postSticky(new AnimationSaveEvent(mData, speedBar.getProgress(), cb_copy_frame.isChecked()));
                toolbar.refreshFragment(GalleryFragment.getInstance(toolbar, GalleryEnum.ANIMATION_GALLERY));
                break;
            case R.id.play:
                play();
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.save:
                save();
                break;
            case R.id.btn_send_text:
                // Sends the frames to the device directly with the current delay, without the
                // progress dialog or the preview restart that play uses.
                AnimationModel.sendPlayAni(getSpeed(), mData.aniSet);
                break;
        }
    }

    private void share() {
        // An animation counted as empty by isEmptyAni cannot be uploaded.
        if (isEmptyAni(mData)) {
            if (isAdded()) {
                ToastUtils.showShortToast(getString(R.string.ani_tip_is_empty));
            }
            return;
        }
        // The share dialog is built once and reused; builder and the button setters run on each
        // call.
        if (timeBoxDialogShare == null) {
            timeBoxDialogShare = new TimeBoxDialog(getActivity());
        }

        timeBoxDialogShare.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setEdit(true)
                .setMsg(getString(R.string.scrawl_filename));
        timeBoxDialogShare.setPositiveButton(getString(R.string.design_upload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationBiz = new AnimationModel();
                final String name = timeBoxDialogShare.getEditText();
                if (TextUtils.isEmpty(name)) {
                    if (isAdded()) {
                        ToastUtils.showShortToast(getString(R.string.pop_save_name_empty));
                    }
                } else {
                    // animationData is the same object as mData, not a copy, so the entered name
                    // and the delay from getSpeed are written into the animation being edited.
                    final AnimationData animationData = mData;
                    animationData.name = name;
                    mData.interval = getSpeed();
                    animationBiz.uploadFile(animationData)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<FileResponse>() {
                                @Override
                                public void call(FileResponse fileResponse) {
                                    if (fileResponse == null) {
                                        if (isAdded()) {
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                        }
                                    } else if (fileResponse.getReturnCode() == 0) {
                                        FileRequest fileRequest = new FileRequest();
                                        fileRequest.setFileId(fileResponse.FileId);
                                        fileRequest.setFileName(mData.name);
                                        fileRequest.setFileSize(Constant.FILESIZE_ELEVEN);
                                        fileRequest.setFileType(Constant.FILETYPE_ANI);
                                        fileRequest.setFileMD5(animationBiz.getMD5FileString(animationData));
                                        animationBiz.shareDesign(fileRequest)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean aBoolean) {
                                                        BLog.h("--------------->动画上传完成aBoolean=" + aBoolean);
                                                        // Each toast is guarded by isAdded because these
                                                        // callbacks can arrive after the fragment has been
                                                        // detached.
                                                        if (isAdded()) {
                                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar_success));
                                                        }
                                                    }
                                                });
                                    } else {
                                        if (isAdded()) {
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                        }
                                    }
                                }
                            });

                    timeBoxDialogShare.setCancelable(true);
                }
            }
        });
        timeBoxDialogShare.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBoxDialogShare.setCancelable(true);
            }
        });
        timeBoxDialogShare.show();
    }

    private void reset() {
        // A new empty AnimationData replaces the frames; the adapter is pointed at it and the
        // preview is cleared and stopped.
        mData = new AnimationData();
        if (previewList != null) {
            previewList.clear();
        }
        previewList = null;
        mAdapter.updateDatas(mData);
        mAdapter.notifyDataSetChanged();
        if (rxPreviewSub != null) {
            rxPreviewSub.unsubscribe();
            rxPreviewSub = null;
        }
        iv_preview.setDrawLine(false);
        // With no frames left to cycle, the preview shows a plain black background with no grid
        // lines.
        iv_preview.setBackground(getResources().getDrawable(R.color.black));
        // Without this, a later registration could bring the imported gallery animation back.
        EventBus.getDefault().removeStickyEvent(AnimationData.class);
    }

    private TimeBoxDialog timeBoxDialogShare;

    /**
     * Same empty-animation guard as share, then the name dialog.
     */
    public void save() {
        if (isEmptyAni(mData)) {
            if (isAdded()) {
                ToastUtils.showShortToast(getString(R.string.ani_tip_is_empty));
            }
            return;
        }
        saveAniData();
    }

    private void saveAniData() {
        // A new dialog is built for each save, unlike the reused share dialog.
        final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());
        timeBoxDialogSave.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setEdit(true)
                .setMsg(getString(R.string.scrawl_filename));
        timeBoxDialogSave.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeBoxDialogSave != null) {
                    String name = timeBoxDialogSave.getEditText();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showLongToast(getString(R.string.pop_save_name_empty));
                    } else {
                        // Name, delay and a zType of 1 are written into mData before the name
                        // check, so they stay set even if the name is rejected.
                        mData.name = name;
                        mData.interval = getSpeed();
                        mData.zType = 1;
                        presenter._checkName(name)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        // true from _checkName lets the save go ahead; false shows
                                        // a repeat-name toast and the save is skipped.
                                        if (aBoolean) {
                                            saveAnimation(mData);
                                            timeBoxDialogSave.setCancelable(true);
                                        } else {
                                            ToastUtils.showLongToast(getString(R.string.animation_tip_repeat));
                                            timeBoxDialogSave.setCancelable(true);
                                        }
                                        ZTYPE = -1;

                                    }
                                });
                    }
                }
            }
        });
        timeBoxDialogSave.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBoxDialogSave.setCancelable(true);
            }
        });
        timeBoxDialogSave.show();
    }

    private void saveAnimation(AnimationData mData) {
        // The saved row id is not used; once the save is started, the soft keyboard is toggled
        // closed if it is active.
        presenter._rxSave(mData).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                    }
                });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void updateAniData() {
        // The stored interval here is the raw seek bar progress, not the delay that getSpeed
        // returns.
        mData.interval = speedBar.getProgress();
        presenter._rxUpdate(mData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        ToastUtils.showLongToast(getString(R.string.pop_save_done));
                        ZTYPE = -1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BLog.d("更新动画ID: " + aLong);
                    }
                });
    }

    private void play() {
        // Sending happens only when at least one frame has content.
        if (!checkEmpty(mData.aniSet)) {
            if (progressDialog == null) {
                progressDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.scrawl_sending));
            }
            progressDialog.show();
            presenter._rxPlay(mData, getSpeed())
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            // Completion also restarts the preview loop; the dialog is dismissed
                            // in every callback, so it closes whether the send succeeds or fails.
                            progressDialog.dismiss();
                            updatePreview();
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
    }

    private void updatePreview() {
        // A copy: the main thread may replace a frame in mData.aniSet while this one is converted.
        final List<byte[]> aniSet = new ArrayList<>(mData.aniSet);
        // With no frame content there is nothing to preview, and the current loop keeps running.
        if (!checkEmpty(aniSet)) {
            // updateing is true while a conversion is running, and a new call returns at once
            // rather than starting a second conversion or restarting the timer.
            if (updateing) {
                return;
            }
            updateing = true;
            // Each frame becomes a Bitmap, then a BitmapDrawable. toList gathers every drawable
            // into one list, so the preview updates in a single step and never half-filled.
            ColorUtils._rxbytes2Bitmap(aniSet, 11, 11)
                    .map(new Func1<Bitmap, BitmapDrawable>() {
                        @Override
                        public BitmapDrawable call(Bitmap bitmap) {
                            return new BitmapDrawable(getResources(), bitmap);
                        }
                    })
                    .toList()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<BitmapDrawable>>() {
                        @Override
                        public void onCompleted() {
                            updateing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateing = false;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<BitmapDrawable> bitmaps) {
                            // The old list is cleared before it is swapped out; it is cleared in
                            // place, so nothing else should keep a reference to it.
                            if (previewList != null) {
                                previewList.clear();
                                previewList = null;
                            }
                            previewList = bitmaps;
                        }
                    });

            // The timer restarts right away with the current delay and keeps showing the old
            // previewList until the new list arrives.
            unSubscribe();
            // Ticks every getSpeed milliseconds. For example, a progress of 3500 gives a 700 ms
            // tick.
            rxPreviewSub = Observable.interval(getSpeed(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            updateing = false;

                        }

                        @Override
                        public void onError(Throwable e) {
                            updateing = false;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long index) {
                            if (previewList != null && previewList.size() > 0) {
                                // The tick count wraps around the frame count, so the preview
                                // loops. For example, with 5 frames, tick 7 shows frame 2.
                                int pos = (int) (index % previewList.size());
                                iv_preview.setDrawLine(true);
                                iv_preview.setBackground(previewList.get(pos));
                            }
                        }
                    });
        }

    }

    /**
     * Maps progress to a delay in milliseconds as 4200 minus progress, capped at 4000. Progress
     * 200 gives 4000, progress 0 gives 4200 which is capped to 4000, and progress 3700 gives 500.
     * A higher progress therefore means a faster animation.
     */
    private int getSpeed() {
        int num = (speedBar.getProgress() - 4200) * -1;
        if (num >= 4000) {
            num = 4000;
        }
        return num;
    }

    private boolean checkEmpty(List<byte[]> aniSet) {
        // Returns true only when every entry is null or zero-length, and also when the list has no
        // entries at all.
        boolean isEmpty = true;
        for (byte[] bytes : aniSet) {
            if (bytes != null && bytes.length > 0) {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(AnimationData event) {
        // Receives AnimationData that the gallery posted as sticky; it may arrive during the
        // register call in initView.
        BLog.e("-----图库导入动画数据-------------->" + (event == null));
        if (event != null) {
            BLog.e("---------------------->" + event.aniSet.get(0).length);
            ZTYPE = event.zType;
            // For the system gallery, a stored interval of 1000 puts the bar at the local default
            // instead of being mapped through 4200 minus the interval.
            if (animationEnum == AnimationEnum.GALLERY_ANIMATION_ENUM_SYS) {
                if (event.interval == 1000) {
                    speedBar.setProgress(Constant.ANI_LOCAL_DEFAULT_TIME);
                } else {
                    // This is the reverse of the mapping in getSpeed, so a delay read back this
                    // way matches the delay it was saved with.
                    speedBar.setProgress(4200 - event.interval);
                }
            } else {
                // For example, an interval of 700 sets progress 3500, and getSpeed then returns
                // 700 again.
                speedBar.setProgress(4200 - event.interval);
            }
            mAdapter.updateDatas(event);
            mAdapter.notifyDataSetChanged();
            // Adopting the event object means later edits change the posted instance itself.
            mData = event;
            mData.interval = event.interval;
            updatePreview();
        }
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View v, int pos) {
            EventBus eventBus = EventBus.getDefault();
            // Decides what the frame editor receives: the tapped frame if it has content,
            // otherwise the previous frame when copy-frame is checked and a previous frame exists,
            // otherwise null.
            byte[] currentColors = mData.aniSet.get(pos);
            // The first frame has no predecessor to copy, so its content is sent as it is, even
            // when empty.
            if (pos == 0) {
                eventBus.postSticky(new AnimationSendEventIOS(pos, currentColors));
            } else if (pos > 0) {
                byte[] prevColors = mData.aniSet.get(pos - 1);
                if (currentColors == null || currentColors.length == 0) {
                    if (prevColors != null) {
                        if (cb_copy_frame.isChecked()) {
                            eventBus.postSticky(new AnimationSendEventIOS(pos, prevColors));
                        } else {
                            eventBus.postSticky(new AnimationSendEventIOS(pos, null));
                        }
                    } else {
                        eventBus.postSticky(new AnimationSendEventIOS(pos, null));
                    }
                } else {
                    eventBus.postSticky(new AnimationSendEventIOS(pos, currentColors));
                }
            }
            // Posts a snapshot of the whole animation next to the single-frame event, so that
            // initView can rebuild the grid after the frame editor sends its result back.
            EventBus.getDefault().postSticky(new AnimationSaveEvent(mData, speedBar.getProgress(), cb_copy_frame.isChecked()));
            toolbar.refreshFragment(AnimationDesignFragment.getInstance(toolbar, AnimationDesignEnum.ANIMATION_ITEM_ENUM));
        }
    };


    /**
     * Cancels only the preview timer and clears its handle, so updatePreview and onStart can start
     * a new one.
     */
    private void unSubscribe() {
        if (rxPreviewSub != null) {
            rxPreviewSub.unsubscribe();
            rxPreviewSub = null;
        }
    }

    /**
     * Guard flag used only by updatePreview and its subscribers, all of which run on the main
     * thread.
     */
    boolean updateing;

    public boolean isEmptyAni(AnimationData data) {
        // Counts zero-length frames and returns true only when exactly 12 of them are empty; any
        // other count means the animation has content.
        int i = 0;
        List<byte[]> demos = data.aniSet;
        for (byte[] demo : demos) {
            if (demo.length == 0) {
                i++;
            }
        }
        return i == 12 ? true : false;
    }
}
