/*
 * Shows a four-column, pull-to-refresh grid of cloud gallery items (CloudAnimationCache) and acts
 * on taps according to the gallery the host opened it for. Items are requested in windows of 20,
 * from the server when online or from a local cache when offline; cloudGalleryEnum picks the
 * category. Online listings are not added to the grid directly: the grid grows in mSubscre, one
 * AniEvent item at a time, and a counter of 20 or a complete flag on the event ends the refresh or
 * load-more and triggers a silent preload of the next window. A tap either sends the item to the
 * device, marks it as the selection for the toolbar plus button, or posts it as a sticky EventBus
 * event and then navigates or finishes the activity. Create instances only through getInstance,
 * because setUI and every handler read the toolbar and the two enums it sets; initView registers
 * with EventBus and onDestroyView unregisters.
 */
package com.renrelio.Timebox.ui.fragment.gallery.cloud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.CludGalleryAdapter;
import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.event.AniEvent;
import com.renrelio.Timebox.event.ChatImageEvent;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.http.request.AddDownloadsRequest;
import com.renrelio.Timebox.http.request.DeleteFileRequest;
import com.renrelio.Timebox.http.request.FileListRequest;
import com.renrelio.Timebox.http.response.FileListResponse;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationDesignEnum;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.CloudGalleryEnum;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;
import com.renrelio.Timebox.ui.fragment.animation.AnimationDesignFragment;
import com.renrelio.Timebox.ui.fragment.animation.AnimationFragment;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.biz.GalleryBiz;
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.ui.fragment.gallery.model.GalleryModel;
import com.renrelio.Timebox.ui.fragment.gallery.model.SendDesAndAniMode;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.NetUtil;
import com.renrelio.Timebox.util.ProgressDialogUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.widget.XFootView;
import com.renrelio.Timebox.widget.XHeadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_new_cloud)
public class NewCloudFragment extends BaseFragment {
    /**
     * Backing list for the grid; the adapter gets this same instance, so every change here must be
     * followed by a notify call. Refresh clears it, the offline cache callbacks and mSubscre
     * append to it, and adapter positions index straight into it.
     */
    private List<CloudAnimationCache> cloudAnimationCaches;
    // 开机动画图库中选中的项
    private CloudAnimationCache animationCache;

    /**
     * Host toolbar used for navigation and finishing; in the alarm and memorial cases it is also
     * cast to Activity to set the result, so there the host must be an Activity.
     */
    IToolBar toolbar;
    private GalleryBiz galleryBiz;
    /**
     * Decides what a tap, a long press and the toolbar plus button do.
     */
    private GalleryEnum galleryEnum;
    /**
     * Mapped to a request category in every fetch: NEW is 3, HOT is 2, DIVOOM is 1, SELF is 0.
     */
    private CloudGalleryEnum cloudGalleryEnum;

    @ViewInject(R.id.recycle_cloud)
    RecyclerView recycle_cloud;
    @ViewInject(R.id.xrefresh_view_cloud)
    XRefreshView xrefresh_view_cloud;
    private CludGalleryAdapter cludGalleryAdapter;

    /**
     * Start of the current 20-item window; with endNum it moves in steps of 20, so 1..20 becomes
     * 21..40.
     */
    private int startNum = 1;
    private int endNum = 20;
    /**
     * Fetch mode read by mSubscre: -1 before any fetch, 1 during a pull refresh, 2 during a
     * load-more.
     */
    private int i = -1;

    /**
     * Fields are assigned directly on the new instance rather than passed in a Bundle.
     */
    public static NewCloudFragment getInstance(IToolBar toolbar, GalleryEnum galleryEnum, CloudGalleryEnum cloudGalleryEnum) {
        NewCloudFragment ourInstance = new NewCloudFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.galleryEnum = galleryEnum;
        ourInstance.cloudGalleryEnum = cloudGalleryEnum;
        return ourInstance;
    }

    private ProgressDialog progressDialog;

    @Override
    public void setUI() {
        // What the plus button does depends only on galleryEnum; galleries not named below leave
        // it without effect.
        toolbar.setPlusListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Boot-animation mode needs an item chosen first through selectChange; without one
                // the tap does nothing. Type 1 is sent as a design and any other type as an
                // animation, both with no result handler, and then the toolbar is reset and
                // MoreFragment is shown.
                if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    if (animationCache != null) {
                        SendDesAndAni sendDesAndAni = new SendDesAndAniMode();
                        if (animationCache.getTpyte() == 1) {
                            sendDesAndAni.sendDesign(galleryBiz.getDesignModel(animationCache)).subscribe();
                        } else {
                            sendDesAndAni.sendAnimation(galleryBiz.getAnimationModel(animationCache)).subscribe();
                        }
                        // 设置为默认状态
                        toolbar.recoveryState();
                        toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
                    }
                } else if (galleryEnum == GalleryEnum.HOME_GALLERY) {
                    // 回到动画添加界面
                    toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ADD_ANIMATION_ENUM));
                } else if (galleryEnum == GalleryEnum.DESIGN_GALLERY || galleryEnum == GalleryEnum.ANIMATION_GALLERY ||
                        galleryEnum == GalleryEnum.ANIMATION_DESIGN_GALLERY || galleryEnum ==
                        GalleryEnum.MEMORIAL_ANIMATION_GALLERY) {
                    // In these galleries a tap on plus only hides the button.
                    toolbar.setPlusVisible(View.GONE);
                }

            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The model and the list must exist before the adapter is built, since the adapter keeps a
        // reference to this list.
        galleryBiz = new GalleryModel();
        cloudAnimationCaches = new ArrayList<>();
        cludGalleryAdapter = new CludGalleryAdapter(cloudAnimationCaches, getActivity());
        cludGalleryAdapter.setOnItemClickLitener(mOnItemClick);
        recycle_cloud.setAdapter(cludGalleryAdapter);
        xrefresh_view_cloud.setPinnedContent(true);//设置内容固定
        xrefresh_view_cloud.startRefresh();
        xrefresh_view_cloud.setPullLoadEnable(true);
        xrefresh_view_cloud.setXRefreshViewListener(mSimpleXRefreshListener);
        xrefresh_view_cloud.setCustomHeaderView(new XHeadView(getActivity()));
        recycle_cloud.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((DefaultItemAnimator) recycle_cloud.getItemAnimator()).setSupportsChangeAnimations(false);
        cludGalleryAdapter.setCustomLoadMoreView(new XFootView(getActivity()));
        xrefresh_view_cloud.setMoveForHorizontal(true);
        // Pairs with the unregister in onDestroyView; mSubscre receives no AniEvent until this
        // runs.
        EventBus.getDefault().register(this);
    }


    XRefreshView.SimpleXRefreshListener mSimpleXRefreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh restarts at window 1..20 and drops all shown items. Load-more stays
            // disabled until mSubscre re-enables it after a full batch, and setLoadComplete(false)
            // clears any earlier end-of-list state.
            i = 1;
            startNum = 1;
            endNum = 20;
            xrefresh_view_cloud.setPullLoadEnable(false);
            xrefresh_view_cloud.setLoadComplete(false);
            if (cloudAnimationCaches != null) {
                cloudAnimationCaches.clear();
                cludGalleryAdapter.notifyDataSetChanged();
            }
            getFileListRefresh();
        }

        // Load-more moves the window forward before requesting it. The window is moved back if
        // the request fails, so the next attempt asks for the same page again.
        @Override
        public void onLoadMore(boolean isSilence) {
            // Mode 2 makes mSubscre finish the load-more instead of the refresh; the first
            // load-more after a refresh asks for 21..40.
            i = 2;
            startNum = startNum + 20;
            endNum = endNum + 20;
            getFileListLoadMore();
        }
    };

    /**
     * Item type 1 is handled as a design and type 2 as an animation, through getDesignModel and
     * getAnimationModel. In most galleries an item of the wrong type is ignored without feedback.
     */
    CludGalleryAdapter.OnItemClickLitener mOnItemClick = new CludGalleryAdapter.OnItemClickLitener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (galleryEnum) {
                case HOME_GALLERY:
                    sendToDevice(position);
                    break;
                case BOOT_ANIMATION_GALLERY:
                    selectChange(position, cloudAnimationCaches);
                    break;
                case DESIGN_GALLERY://涂鸦

                    // The design model is posted sticky before the fragment swap, so the new
                    // fragment can still receive it after it registers.
                    if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        EventBus.getDefault().postSticky(galleryBiz.getDesignModel(cloudAnimationCaches.get(position)));
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CLOUD_DESING));
                    }
                    break;
                case CHAT_DESIGN_GALLERY://对话涂鸦
                    if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        EventBus.getDefault().postSticky(galleryBiz.getDesignModel(cloudAnimationCaches.get(position)));
                        toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.CHAT_DESING_CHAT));
                    }
                    break;
                case ANIMATION_DESIGN_GALLERY:
                    if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        EventBus.getDefault().postSticky(galleryBiz.getDesignModel(cloudAnimationCaches.get(position)));
                        toolbar.refreshFragment(AnimationDesignFragment.getInstance(toolbar, AnimationDesignEnum
                                .CLOUD_ENUM));
                    }
                    break;
                case ANIMATION_GALLERY:
                    if (cloudAnimationCaches.get(position).getTpyte()==2) {
                        EventBus.getDefault().postSticky(galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)));
                        toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.CLOUD_ENUM));
                    }
                    break;
                // The result intent carries 2 for an animation, posted as the model itself, or 1
                // for a design, wrapped in ChatImageEvent, so the caller knows which sticky event
                // to read.
                case CHAT_GALLEY://chat
                    if (cloudAnimationCaches.get(position).getTpyte()==2) {
                        EventBus.getDefault().postSticky(galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)));
                        Intent intent = new Intent(getContext(), ConversationActivity.class);
                        intent.putExtra("type", 2);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        toolbar.finishActivity();
                    }else if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        ChatImageEvent chatDesignEvent = new ChatImageEvent();
                        chatDesignEvent.data = galleryBiz.getDesignModel(cloudAnimationCaches.get(position));
                        EventBus.getDefault().postSticky(chatDesignEvent);
                        Intent intent = new Intent(getContext(), ConversationActivity.class);
                        intent.putExtra("type", 1);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        toolbar.finishActivity();
                    }
                    break;
                case HOME_HEAD_GALLER://HEAD
                    if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        HomeDesignEvent event = new HomeDesignEvent();
                        event.data = galleryBiz.getDesignModel(cloudAnimationCaches.get(position));
                        EventBus.getDefault().postSticky(event);
                        toolbar.finishActivity();
                    }
                    break;
                // The activity is finished whatever the type, even when nothing was posted.
                case LIGHT_GALLEY:
                    if (cloudAnimationCaches.get(position).getTpyte()==2) {
                        EventBus.getDefault().postSticky(galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)));
                    } else if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        EventBus.getDefault().postSticky(galleryBiz.getDesignModel(cloudAnimationCaches.get(position)));
                    }
                    toolbar.finishActivity();
                    break;
                // Both galleries return RESULT_OK with the item name under Model.NAME. An item
                // that is neither type 1 nor type 2 still returns RESULT_OK, with an empty intent.
                case ALARM_GALLEY:
                case MEMORIAL_ANIMATION_GALLERY:
                    Intent t = new Intent();
                    if (cloudAnimationCaches.get(position).getTpyte()==2) {
                        EventBus.getDefault().postSticky(galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)));
                        t.putExtra(Model.NAME, galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)).name);
                    } else if (cloudAnimationCaches.get(position).getTpyte()==1) {
                        EventBus.getDefault().postSticky(galleryBiz.getDesignModel(cloudAnimationCaches.get(position)));
                        t.putExtra(Model.NAME, galleryBiz.getDesignModel(cloudAnimationCaches.get(position)).name);
                    }
                    ((Activity) toolbar).setResult(Activity.RESULT_OK, t);
                    toolbar.finishActivity();
                    break;
            }
        }

        // Long press only acts in the home gallery. Managers get a delete-or-save menu; other
        // users go straight to the save-name dialog, and the download count request is sent at
        // once, before that dialog is confirmed.
        @Override
        public void onItemLongClick(View view, int position) {
            switch (galleryEnum) {
                case HOME_GALLERY:
                    BLog.e("-------------------------------->GlobalApplication.getInstance().getUserInfo().getManagerFlag()=" + GlobalApplication.getInstance().getUserInfo().getManagerFlag());
                    if (GlobalApplication.getInstance().
                            getUserInfo().getManagerFlag()) {
                        showSaveAndDelete(cloudAnimationCaches.get(position), position);
                    } else {
                        saveLocal(cloudAnimationCaches.get(position));
                        AddDownloadsRequest addDownloadsRequest = new AddDownloadsRequest();
                        addDownloadsRequest.setFileId(cloudAnimationCaches.get(position).getFileID());
                        galleryBiz.sendAddDownloads(addDownloadsRequest).subscribe();
                    }

                    break;
            }
        }
    };

    /**
     * Fetches the window startNum..endNum for a refresh. Online, the response is checked and
     * handed to getListAnimationNew; offline, cached items are appended directly and the refresh
     * spinner is stopped here.
     */
    private void getFileListRefresh() {
        if (NetUtil.checkNet(getActivity())) {
            FileListRequest fileListRequest = new FileListRequest();
            fileListRequest.setStartNum(startNum);
            fileListRequest.setEndNum(endNum);
            // Every listing request in this file sets file size 0.
            fileListRequest.setFileSize(0);
            switch (cloudGalleryEnum) {
                case CLOUD_GALLERY_NEW:
                    fileListRequest.setCategory(3);
                    break;
                case CLOUD_GALLERY_HOT:
                    fileListRequest.setCategory(2);
                    break;
                case CLOUD_GALLERY_DIVOOM:
                    fileListRequest.setCategory(1);
                    break;
                case CLOUD_GALLERY_SELF:
                    fileListRequest.setCategory(0);
                    break;

            }
            galleryBiz.getFileListRequest(fileListRequest).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FileListResponse>() {
                        @Override
                        public void call(FileListResponse fileListResponse) {
                            if (fileListResponse == null) {
                                BLog.e("---------Refresh-------->fileListResponse=null");
                                // getString needs an attached fragment, so the toast is skipped
                                // once the fragment is detached; the spinner is stopped either
                                // way.
                                if (isAdded()) {
                                    ToastUtils.showShortToast(getString(R.string.design_tip_fail_load_failed));
                                }
                                xrefresh_view_cloud.stopRefresh();
                                return;
                            }
                            if (fileListResponse.getReturnCode() == 0) {
                                // An empty listing stops the spinner. Load-more stays disabled,
                                // since only mSubscre turns it back on after onRefresh turned it
                                // off.
                                if (fileListResponse.getCurListNum() == 0) {
                                    xrefresh_view_cloud.stopRefresh();
                                    return;
                                }
                                // The current list size is passed as the offset for the incoming
                                // items. After a refresh it is 0, because the list was just
                                // cleared.
                                galleryBiz.getListAnimationNew(fileListResponse.getFileList(), fileListResponse.getCurListNum(), cloudAnimationCaches.size());
                            } else {
                                if (isAdded()) {
                                    ToastUtils.showShortToast(getString(R.string.design_tip_fail_load_failed));
                                }
                                xrefresh_view_cloud.stopRefresh();
                            }
                        }
                    });

        } else {
            int category = 0;
            switch (cloudGalleryEnum) {
                case CLOUD_GALLERY_NEW:
                    category = 3;
                    break;
                case CLOUD_GALLERY_HOT:
                    category = 2;
                    break;
                case CLOUD_GALLERY_DIVOOM:
                    category = 1;
                    break;
                case CLOUD_GALLERY_SELF:
                    category = 0;
                    break;
            }
            BLog.e("------getCache-----下拉---->没有网络  cloudGalleryEnum=" + cloudGalleryEnum + "  category=" + category);
            // The offline cache is looked up by category and the window start only, not by endNum.
            galleryBiz.getCache(category, startNum).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<CloudAnimationCache>>() {
                        @Override
                        public void call(List<CloudAnimationCache> caches) {
                            BLog.e("------下拉--------->getCache  caches.size()=" + caches.size());
                            if (caches != null && caches.size() > 0) {
                                cloudAnimationCaches.addAll(caches);
                                cludGalleryAdapter.notifyDataSetChanged();
                            }
                            xrefresh_view_cloud.stopRefresh();
                            // Fewer than 20 cached items means this was the last page; exactly 20
                            // leaves load-more open, and 0 changes nothing.
                            if (caches.size() > 0 && caches.size() < 20) {
                                xrefresh_view_cloud.setLoadComplete(true);
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as getFileListRefresh for the window that onLoadMore has already advanced.
     * Failures stop the load-more spinner instead of the refresh spinner.
     */
    private void getFileListLoadMore() {
        if (NetUtil.checkNet(getActivity())) {
            FileListRequest fileListRequest = new FileListRequest();
            fileListRequest.setStartNum(startNum);
            fileListRequest.setEndNum(endNum);
            fileListRequest.setFileSize(0);
            switch (cloudGalleryEnum) {
                case CLOUD_GALLERY_NEW:
                    fileListRequest.setCategory(3);
                    break;
                case CLOUD_GALLERY_HOT:
                    fileListRequest.setCategory(2);
                    break;
                case CLOUD_GALLERY_DIVOOM:
                    fileListRequest.setCategory(1);
                    break;
                case CLOUD_GALLERY_SELF:
                    fileListRequest.setCategory(0);
                    break;

            }
            galleryBiz.getFileListRequest(fileListRequest).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FileListResponse>() {
                        @Override
                        public void call(FileListResponse fileListResponse) {
                            if (fileListResponse == null) {
                                BLog.e("--------LoadMore--------->fileListResponse=null");
                                if (isAdded()) {
                                }
                                // A null response moves the window back by 20, so the next
                                // load-more asks for the same page. Unlike the refresh path, no
                                // toast is shown.
                                startNum = startNum - 20;
                                endNum = endNum - 20;
                                xrefresh_view_cloud.stopLoadMore();
                                return;
                            }
                            if (fileListResponse.getReturnCode() == 0) {
                                // An empty page stops load-more and keeps the advanced window.
                                if (fileListResponse.getCurListNum() == 0) {
                                    xrefresh_view_cloud.stopLoadMore();
                                    return;
                                }
                                // The offset is the current list size, so with 20 items shown the
                                // new items start at index 20.
                                galleryBiz.getListAnimationNew(fileListResponse.getFileList(), fileListResponse.getCurListNum(), cloudAnimationCaches.size());
                            } else {
                                if (isAdded()) {
                                    ToastUtils.showShortToast(getString(R.string.design_tip_fail_load_failed));
                                }
                                // A server error code moves the window back, as the null case
                                // does, after a toast when attached.
                                startNum = startNum - 20;
                                endNum = endNum - 20;
                                xrefresh_view_cloud.stopLoadMore();
                            }
                        }
                    });
        } else {
            BLog.e("------getCache-----上拉---->没有网络  cloudGalleryEnum=" + cloudGalleryEnum);

            int category = 0;
            switch (cloudGalleryEnum) {
                case CLOUD_GALLERY_NEW:
                    category = 3;
                    break;
                case CLOUD_GALLERY_HOT:
                    category = 2;
                    break;
                case CLOUD_GALLERY_DIVOOM:
                    category = 1;
                    break;
                case CLOUD_GALLERY_SELF:
                    category = 0;
                    break;
            }
            // Offline, the cache is read from the advanced start, such as 21 for the second page.
            galleryBiz.getCache(category, startNum).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<CloudAnimationCache>>() {
                        @Override
                        public void call(List<CloudAnimationCache> caches) {
                            BLog.e("------上拉--------->getCache  caches.size()=" + caches.size());
                            if (caches != null && caches.size() > 0) {
                                cloudAnimationCaches.addAll(caches);
                                cludGalleryAdapter.notifyDataSetChanged();
                            }
                            xrefresh_view_cloud.stopLoadMore();
                            if (caches.size() > 0 && caches.size() < 20) {
                                xrefresh_view_cloud.setLoadComplete(true);
                            }
                        }
                    });
        }
    }

    /**
     * Records the chosen item for the plus button and tells the adapter which position to mark. It
     * then notifies every item so the old mark is cleared; the chosen position is notified twice.
     */
    private void selectChange(int position, List<CloudAnimationCache> anis) {
        animationCache = anis.get(position);
        // The only caller passes this same list, so the reassignment leaves the field unchanged.
        cloudAnimationCaches = anis;
        for (int i = 0; i < anis.size(); i++) {
            if (i == position) {
                cludGalleryAdapter.updatePostion(position);
                cludGalleryAdapter.notifyItemChanged(position);
            }
            cludGalleryAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Public entry point for sending one item to the device while a progress dialog is shown. The
     * dialog is created lazily and nulled after dismissal, so each send that runs to completion
     * gets a fresh one.
     */
    public void sendToDevice(int position) {

        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.scrawl_sending));
        }

        // Designs send only their raw ZDATA1 payload. Animations go through getAnimationModel
        // first. An item of any other type creates the dialog but never shows it.
        if (cloudAnimationCaches.get(position).getTpyte()==1) {
            progressDialog.show();
            DesignData designData = new DesignData();
            designData.data = cloudAnimationCaches.get(position).getZDATA1();
            // delay holds the result 500 ms, so the dialog stays up at least that long after the
            // send emits.
            galleryBiz.sendDesignToDevice(designData.data).delay(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
        } else if (cloudAnimationCaches.get(position).getTpyte()==2) {
            progressDialog.show();
            galleryBiz.sendAniToDevice(galleryBiz.getAnimationModel(cloudAnimationCaches.get(position)))
                    .delay(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Builds a two-entry menu for a manager. Both entries act on the item and position captured at
     * long-press time.
     */
    private void showSaveAndDelete(final CloudAnimationCache cloudAnimationCache, final int postion) {
        final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());
        timeBoxDialogSave.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setEdit(false);
        timeBoxDialogSave.addItem(getString(R.string.gallery_dialog_delete), "", new TimeBoxDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                DeleteFileRequest deleteFileRequest = new DeleteFileRequest();
                deleteFileRequest.setFileId(cloudAnimationCache.getFileID());
                // On success the item is removed by the captured position and the whole grid is
                // redrawn; on failure only a toast appears.
                galleryBiz.deteleFile(deleteFileRequest).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    cloudAnimationCaches.remove(postion);
                                    cludGalleryAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShortToast("删除失败");
                                }
                            }
                        });
                timeBoxDialogSave.setCancelable(true);
            }
        });

        timeBoxDialogSave.addItem(getString(R.string.scrawl_save), "", new TimeBoxDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Save mirrors the non-manager long press: name dialog first, then a download
                // count request with an empty handler.
                saveLocal(cloudAnimationCache);
                AddDownloadsRequest addDownloadsRequest = new AddDownloadsRequest();
                addDownloadsRequest.setFileId(cloudAnimationCache.getFileID());
                galleryBiz.sendAddDownloads(addDownloadsRequest).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });
                timeBoxDialogSave.setCancelable(true);
            }
        });
        timeBoxDialogSave.show();
    }

    /**
     * Asks for a file name, filled in with the item's current name, before saving the item
     * locally.
     */
    private void saveLocal(final CloudAnimationCache cloudAnimationCache) {

        final TimeBoxDialog timeBoxDialogSave = new TimeBoxDialog(getActivity());
        timeBoxDialogSave.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setEdit(true)
                .setMsg(getString(R.string.scrawl_filename));
        timeBoxDialogSave.setEditText(cloudAnimationCache.getName());
        timeBoxDialogSave.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = timeBoxDialogSave.getEditText();
                // An empty name only shows a toast and keeps the dialog open, so nothing is saved.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getString(R.string.design_tip_name_no_empty));
                } else {
                    // The name is set on the item object from the grid list itself, so the grid
                    // shows the new name the next time that cell is bound.
                    cloudAnimationCache.setName(name);
                    galleryBiz.saveToLocal(cloudAnimationCache).subscribe();
                    timeBoxDialogSave.setCancelable(true);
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

    /**
     * Runs on the main thread and drives both fetch modes. A type 1 or 2 item is appended,
     * inserted at the end and written to the cache under the current gallery. Events whose item is
     * null or of another type still go through the counter and complete checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mSubscre(AniEvent event) {
        if (event != null) {
            if (event.cloudAnimationCaches != null && (event.cloudAnimationCaches.getTpyte() == 1
                    || event.cloudAnimationCaches.getTpyte() == 2)) {
                cloudAnimationCaches.add(event.cloudAnimationCaches);
                cludGalleryAdapter.notifyItemInserted(cloudAnimationCaches.size() - 1);
                galleryBiz.setCache(event.cloudAnimationCaches, cloudGalleryEnum).subscribe();
            }
            // A counter of 20 ends a refresh batch. The list is sorted by CloudAnimationCache's
            // own ordering, redrawn in full, load-more is re-enabled, and the next window is
            // preloaded. For example, after 1..20 the preload asks for 21..40.
            if (i == 1 && event.i == 20) {
                BLog.e("---------------->下拉刷新加载数据结束");
                Collections.sort(cloudAnimationCaches);
                cludGalleryAdapter.notifyDataSetChanged();
                xrefresh_view_cloud.stopRefresh();
                xrefresh_view_cloud.setPullLoadEnable(true);
                preLoading();
            }
            // The same counter ends a load-more batch as a success, then preloads the window after
            // the one just shown.
            if (i == 2 && event.i == 20) {
                BLog.e("---------------->上拉加载数据结束");
                xrefresh_view_cloud.stopLoadMore(true);
                preLoading();
            }
            // Set when the listing is exhausted, which stops further load-more from the footer.
            if (event.complete) {
                BLog.e("---------------数据加载完毕----->" + event.complete);
                xrefresh_view_cloud.setLoadComplete(true);
            }
        }
    }

    /**
     * Requests the window after the current one without moving the window: the local copies shadow
     * the fields, so onLoadMore still advances from the current values.
     */
    private void preLoading() {
        int startNum = this.startNum + 20;
        int endNum = this.endNum + 20;
        FileListRequest fileListRequest = new FileListRequest();
        fileListRequest.setStartNum(startNum);
        fileListRequest.setEndNum(endNum);
        fileListRequest.setFileSize(0);
        switch (cloudGalleryEnum) {
            case CLOUD_GALLERY_NEW:
                fileListRequest.setCategory(3);
                break;
            case CLOUD_GALLERY_HOT:
                fileListRequest.setCategory(2);
                break;
            case CLOUD_GALLERY_DIVOOM:
                fileListRequest.setCategory(1);
                break;
            case CLOUD_GALLERY_SELF:
                fileListRequest.setCategory(0);
                break;

        }
        galleryBiz.getFileListRequest(fileListRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileListResponse>() {
                    @Override
                    public void call(FileListResponse fileListResponse) {
                        if (fileListResponse == null) {
                            BLog.e("---------预加载-------->fileListResponse=null");
                            return;
                        }
                        if (fileListResponse.getReturnCode() == 0) {
                            if (fileListResponse.getCurListNum() == 0) {
                                return;
                            }
                            // The result goes to getListAniatmionCache with the current gallery,
                            // not to getListAnimationNew, and the grid is not touched. Null
                            // responses, empty pages and error codes are all dropped without
                            // feedback.
                            galleryBiz.getListAniatmionCache(fileListResponse.getFileList(), cloudGalleryEnum);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending network requests and stops EventBus delivery, so no callbacks reach this
        // fragment after its view is gone.
        galleryBiz.clearNetRequest().subscribe();
        EventBus.getDefault().unregister(this);
    }
}
