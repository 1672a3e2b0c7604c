/*
 * Drives a pixel-drawing screen whose picture lives in a DrawGridView as int colours. Its buttons
 * shift, reset, undo, recolour, save locally, upload for sharing, open the gallery, or pass the
 * grid to DesignPresenter.getPlay. Starting content arrives through sticky EventBus events: a
 * DesignData holds a picture to load, and a DesignEvent holds the whole editor state when coming
 * back from the gallery. The DesignEnum given to getInstance steers most branches; the two chat
 * modes skip getPlay and instead hand the drawing back as a ChatDesignEvent. The @Subscribe
 * handlers receive events only between the register call in initView and the unregister in
 * onDestroy.
 */
package com.renrelio.Timebox.ui.fragment.design;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.event.ChangeColorEvent;
import com.renrelio.Timebox.event.ChatDesignEvent;
import com.renrelio.Timebox.event.CtrflagEvent;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.event.DesignEvent;
import com.renrelio.Timebox.event.DesignStepEvent;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.presenter.DesignPresenter;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.design.biz.DesignInterface;
import com.renrelio.Timebox.ui.fragment.design.model.DesignModel;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.DesignUitls;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.widget.ColorSelectBar;
import com.renrelio.Timebox.widget.DrawGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.fragment_design)
public class DesignFragment extends BaseFragment {
    private static final String RESULT_STR = "designResult";
    @ViewInject(R.id.play)
    public Button btn_play;
    @ViewInject(R.id.colorGroup2)
    RadioGroup colorGroup2;

    @ViewInject(R.id.color1)
    RadioButton radioButton1;

    @ViewInject(R.id.gridView1)
    public DrawGridView gv;
    @ViewInject(R.id.colorPicket)
    public ImageView colorPicket;
    @ViewInject(R.id.resetBackground)
    public CheckBox resetBackground;
    @ViewInject(R.id.colorSelector)
    public ColorSelectBar colorSelector;

    IToolBar toolbar;
    protected DesignPresenter mPresenter;

    /**
     * Overwritten by each ChangeColorEvent and passed into the DesignEvent built by
     * getDesignEvent; the starting value is used only until the first such event arrives.
     */
    int color = -131072;

    /**
     * Undo history of grid snapshots. DesignStepEvent appends the current colours, the back-step
     * button redraws and removes the newest entry, and reset empties the list.
     */
    public List<int[]> stepColorArrays = new ArrayList<>();

    DesignEnum designEnum;

    /**
     * Taken from the sticky DesignData in initView; imageData refers to the same event object.
     */
    private DesignData designData;
    DesignData imageData;

    /**
     * Every other method reads toolbar and designEnum, so the fragment has to be created here
     * rather than with the bare constructor.
     */
    public static DesignFragment getInstance(IToolBar toolbar, DesignEnum designEnum) {
        DesignFragment ourInstance = new DesignFragment();
        ourInstance.toolbar = toolbar;
        ourInstance.designEnum = designEnum;
        return ourInstance;
    }


    @Override
    public void setUI() {
        toolbar.recoveryState();
        toolbar.setBottomTabVisible(View.GONE);
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setPlusVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.design_titile));
        if (!GlobalApplication.getInstance().isLogin()) {
            toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_design_up3x_unshare));
            toolbar.setPlusEnable(false);
        } else
            toolbar.setPlusView(getResources().getDrawable(R.drawable.icon_design_up3x));
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat modes drop any pending DesignData so the next design screen does not load
                // it, then close the hosting activity. Every other mode swaps back to HomeFragment
                // inside the same activity.
                if (designEnum == DesignEnum.CHAT_DESING_CHAT || designEnum == DesignEnum.CHAT_DESING_CHAT_BACK) {
                    EventBus.getDefault().removeStickyEvent(DesignData.class);
                    toolbar.finishActivity();
                } else {
                    toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
                }

            }
        });

    }

    DesignInterface designInterface;

    @Override
    public void initView(View view) {
        designInterface = new DesignModel();
        mPresenter = new DesignPresenter();
        // Home mode always starts from an empty grid, so a DesignData left sticky by another
        // screen is discarded before the read below.
        if (designEnum == DesignEnum.HOME_DESING) {
            EventBus.getDefault().removeStickyEvent(DesignData.class);
        }

        // Other modes load the picture left by the caller. The sticky event is removed after
        // reading so that a later DesignFragment does not load it a second time.
        imageData = EventBus.getDefault().getStickyEvent(DesignData.class);
        if (imageData != null) {
            if (designData == null) {
                designData = new DesignData();
            }
            designData = imageData;
            EventBus.getDefault().removeStickyEvent(DesignData.class);
            updateDesign(imageData);
        }
        setListen();


        // From here until onDestroy, the ChangeColorEvent, DesignControlEvent, CtrflagEvent and
        // DesignStepEvent handlers can run.
        EventBus.getDefault().register(this);

        //返回更新数据
        if (designEnum == DesignEnum.GaALLERY_DESING_BACK
                || designEnum == DesignEnum.CHAT_DESING_CHAT_BACK) {
            // Restores the state that gallery() stored through getDesignEvent: fill checkbox, grid
            // colours, checked radio id, picker swatch, seek bar position and current drawing
            // colour. The DesignEvent is read here but not removed.
            DesignEvent event = EventBus.getDefault().getStickyEvent(DesignEvent.class);
            if (event != null) {
                resetBackground.setChecked(event.fill);
                updateDesign(event.designData);
                ((RadioButton) view.findViewById(event.colorNo)).setChecked(true);
                colorPicket.setBackgroundColor(event.colorPick);
                colorSelector.setProgress(event.colorSeekBar);
                gv.setCurrentColor(event.gvColor);
            }
        }


        // Without a connected device the play button is greyed out and disabled. Chat modes are
        // the exception, because play there returns the drawing to the chat instead of calling
        // getPlay.
        if (!GlobalApplication.getInstance().getIsConnectDevice()) {
            if (designEnum != DesignEnum.CHAT_DESING_CHAT && designEnum != DesignEnum.CHAT_DESING_CHAT_BACK) {
                btn_play.setBackground(getResources().getDrawable(R.drawable.icon_design_play_h3x));
                btn_play.setEnabled(false);
            }
        }
    }

    ProgressDialog pd;

    @Override
    public void initData() {
        // sendNoPd runs with whatever the grid holds right after initView, and in home mode that
        // grid was never filled from a sticky DesignData.
        if (designEnum == DesignEnum.HOME_DESING) {
            //进入此界面的时候发送数据，清除预览面板上之前的内容
            sendNoPd();
        }

    }

    /**
     * The stored bytes are converted with ColorUtils.bytes2rgbs and painted; a null or empty
     * result leaves the grid as it was. Only the home, gallery-click and cloud modes push the
     * loaded picture out at once through sendNoPd.
     */
    public void updateDesign(DesignData data) {
        EventBus.getDefault().removeStickyEvent(DesignData.class);
        int[] bt = ColorUtils.bytes2rgbs(data.data);
        if (bt != null && bt.length > 0)
            gv.updateData(bt);
        if (designEnum == DesignEnum.HOME_DESING || designEnum == DesignEnum.GALLERY_DESING_ITEM_CLICK || designEnum == DesignEnum.CLOUD_DESING) {
            sendNoPd();
        }
    }

    /**
     * Only releasing the seek bar has an effect. The chosen colour becomes both the drawing colour
     * and the swatch. If fill is ticked, the whole background is repainted with it, the box is
     * cleared so the flood happens once, and the new grid is sent.
     */
    private void setListen() {
        colorSelector.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                gv.setCurrentColor(colorSelector.getColor());
                colorPicket.setBackgroundColor(colorSelector.getColor());
                if (resetBackground.isChecked()) {
                    gv.setCurrentColor(colorSelector.getColor());
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
            }
        });

    }

    /**
     * Packs the grid's current colours into a new DesignData before the dialog opens, so later
     * edits are not part of the upload. An empty name only shows a toast.
     */
    private void share() {
        final DesignData shareData = new DesignData();
        int[] colors = gv.getColorValues();
        shareData.data = ColorUtils.int2bytesRGB(colors);
        final TimeBoxDialog ts = new TimeBoxDialog(getActivity());
        ts.builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .setEdit(true).setMsg(getString(R.string.scrawl_filename));
        ts.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ts.setCancelable(true);
            }
        });
        ts.setPositiveButton(getString(R.string.design_upload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ts.getEditText();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLongToast(getString(R.string.design_tip_name_no_empty));
                } else {
                    shareData.name = name;
                    // Sharing takes two steps. uploadFile stores the bytes and returns a
                    // FileResponse. Only a return code of 0 leads to shareDesign, which registers
                    // the stored file by FileId, name, the fixed size and type constants, and the
                    // MD5 from getMD5FileString. A null response or any other code shows the
                    // failure toast. The isAdded checks guard getString, which needs an attached
                    // fragment when the callback arrives later.
                    designInterface.uploadFile(shareData)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<FileResponse>() {
                                @Override
                                public void call(FileResponse fileResponse) {
                                    if (fileResponse == null) {
                                        if (isAdded())
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                    } else if (fileResponse.getReturnCode() == 0) {
                                        FileRequest request = new FileRequest();
                                        request.setFileId(fileResponse.FileId);
                                        request.setFileName(shareData.name);
                                        request.setFileSize(Constant.FILESIZE_ELEVEN);
                                        request.setFileType(Constant.FILETYPE_DESIGN);
                                        request.setFileMD5(designInterface.getMD5FileString(shareData));
                                        designInterface.shareDesign(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (isAdded())
                                                    ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar_success));
                                            }
                                        });
                                    } else {
                                        if (isAdded())
                                            ToastUtils.showShortToast(getString(R.string.design_tip_fail_shar));
                                    }
                                }
                            });

                    ts.setCancelable(true);
                }
            }
        });
        ts.show();
    }

    /**
     * Public entry used for saving; it only opens the naming dialog in saveDesign.
     */
    public void save() {
        saveDesign();

    }


    /**
     * 保存设计
     */
    private void saveDesign() {
        // Saves a named local copy. _checkName decides whether the name may be used: true leads to
        // saveDB, false shows the repeated-name toast. Unlike share, the grid colours are read
        // only when saveDB runs, not when the dialog opens.
        final TimeBoxDialog ts = new TimeBoxDialog(getActivity());
        ts.builder().setCancelable(true).setCanceledOnTouchOutside(false)
                .setEdit(true).setMsg(getString(R.string.scrawl_filename));
        final DesignData design_data = new DesignData();
        ts.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ts.getEditText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getString(R.string.design_tip_name_no_empty));
                } else {
                    design_data.tag = 0;
                    design_data.name = name;
                    //数据库查询数据
                    mPresenter._checkName(name).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            ts.setCancelable(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ts.setCancelable(true);

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                ts.setCancelable(true);
                                saveDB(design_data);
                            } else {
                                ToastUtils.showLongToast(getString(R.string.animation_tip_repeat));
                                ts.setCancelable(true);

                            }
                        }
                    });

                }
            }
        });
        ts.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ts.setCancelable(true);
            }
        });
        ts.show();
    }

    /**
     * Sets zType to 1, stores the grid as RGB bytes, and calls mPresenter.save. Both map steps run
     * on the io scheduler because of subscribeOn, and the Long that save returns is ignored.
     */
    void saveDB(DesignData data) {
        Observable.just(data)
                .map(new Func1<DesignData, DesignData>() {
                    @Override
                    public DesignData call(DesignData data) {
                        data.zType = 1;
                        data.data = ColorUtils.int2bytesRGB(gv.getColorValues());
                        return data;
                    }
                })
                .map(new Func1<DesignData, Long>() {
                    @Override
                    public Long call(DesignData data) {
                        return mPresenter.save(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                    }
                });
    }

    /**
     * In chat modes the colours are posted as a ChatDesignEvent and the activity closes, so
     * getPlay is never called. Otherwise one ProgressDialog is created on first use and reused.
     * The delay holds getPlay's result back by 500 ms, so the dialog is dismissed half a second
     * after the result arrives.
     */
    public void sendImage() {
        int[] colors = gv.getColorValues();
        if (designEnum == DesignEnum.CHAT_DESING_CHAT || designEnum == DesignEnum.CHAT_DESING_CHAT_BACK) {
            ChatDesignEvent event = new ChatDesignEvent();
            event.colorValues = colors;
            EventBus.getDefault().post(event);
            toolbar.finishActivity();
        } else {
            if (pd == null) {
                pd = new ProgressDialog(getActivity());
                pd.setMessage(getString(R.string.scrawl_sending));
            }
            pd.show();
            if (mPresenter == null) {
                mPresenter = new DesignPresenter();
            }
            mPresenter.getPlay(colors).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    pd.dismiss();
                }
            });
        }
    }

    /**
     * Fire-and-forget form of the send in sendImage: no dialog and no result handling. It relies
     * on mPresenter, so it must not run before initView has created it.
     */
    public void sendNoPd() {
        //聊天设计进去的话不发送
        if (designEnum != DesignEnum.CHAT_DESING_CHAT && designEnum != DesignEnum.CHAT_DESING_CHAT_BACK) {
            int[] colors = gv.getColorValues();
            mPresenter.getPlay(colors).subscribe();
        }
    }


    /**
     * Stores the editor state as a sticky DesignEvent before switching screens, so that a
     * DesignFragment later opened in a *_BACK mode can restore it in initView. Chat modes open the
     * chat variant of the gallery.
     */
    public void gallery() {
        EventBus.getDefault().postSticky(getDesignEvent());
        if (designEnum == DesignEnum.CHAT_DESING_CHAT || designEnum == DesignEnum.CHAT_DESING_CHAT_BACK) {
            toolbar.refreshFragment(GalleryFragment.getInstance(toolbar, GalleryEnum.CHAT_DESIGN_GALLERY));
        } else {
            toolbar.refreshFragment(GalleryFragment.getInstance(toolbar, GalleryEnum.DESIGN_GALLERY));
        }
    }

    /**
     * Snapshots the grid as RGB bytes. getCheckedRadioButtonId returns -1 when no colour radio is
     * checked, and that value is stored as it is.
     */
    public DesignEvent getDesignEvent() {
        DesignData data = new DesignData();
        int[] colors = gv.getColorValues();
        data.data = ColorUtils.int2bytesRGB(colors);
        return new DesignEvent(data, resetBackground.isChecked(), colorGroup2.getCheckedRadioButtonId(), color, colorSelector.getProgress(), gv.getCurrentColor());
    }

    /**
     * Applies a colour chosen elsewhere as swatch, stored colour and drawing colour. When fill is
     * ticked it also floods the background once and sends the grid. Without a threadMode, this
     * handler runs on whichever thread posts the event.
     */
    @Subscribe
    public void onMessageEvent(ChangeColorEvent event) {
        colorPicket.setBackgroundColor(event.colorValue);
        color = event.colorValue;
        gv.setCurrentColor(event.colorValue);
        if (resetBackground.isChecked()) {
            gv.resetBackGround();
            resetBackground.setChecked(false);
            sendNoPd();
        } else {
            color = event.colorValue;
            gv.setCurrentColor(event.colorValue);
        }
    }


    /**
     * Forwards drawing events to designInterface.sendDrawing, but only in the four listed modes;
     * both chat modes ignore them.
     */
    @Subscribe
    public void onMessageEvent(DesignControlEvent event) {
        if (designEnum == DesignEnum.HOME_DESING || designEnum == DesignEnum.GALLERY_DESING_ITEM_CLICK || designEnum == DesignEnum.CLOUD_DESING || designEnum == DesignEnum.GaALLERY_DESING_BACK) {
            if (event != null)
                designInterface.sendDrawing(event).subscribe();
        }
    }

    /**
     * In the same four modes, any ctrflag other than 1 resends the current grid; a value of
     * exactly 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CtrflagEvent event) {
        if (designEnum == DesignEnum.HOME_DESING || designEnum == DesignEnum.GALLERY_DESING_ITEM_CLICK || designEnum == DesignEnum.CLOUD_DESING || designEnum == DesignEnum.GaALLERY_DESING_BACK) {
            if (event != null && event.ctrflag != 1)
                sendNoPd();
        }
    }

    /**
     * One xUtils click handler for all the editor buttons. The colours are read up front because
     * the four shift cases pass them to DesignUitls and repaint the returned array.
     */
    @Event({R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6, R.id.color7, R.id.color8, R.id.design_up, R.id.design_down, R.id.design_left, R.id.design_right, R.id.save, R.id.reset, R.id.gallery, R.id.play, R.id.colorPicket, R.id.btn_back_step})
    private void mClick(View view) {
        int[] colors = gv.getColorValues();
        switch (view.getId()) {
            case R.id.colorPicket:
                Intent call = new Intent(getActivity(), ColorPicketActivity.class);
                startActivity(call);
                break;
            case R.id.design_up:
                colors = DesignUitls.getInstance().colorUp(colors);
                gv.updateData(colors);
                break;

            case R.id.design_down:
                colors = DesignUitls.getInstance().colorDown(colors);
                gv.updateData(colors);
                break;

            case R.id.design_left:
                colors = DesignUitls.getInstance().colorLeft(colors);
                gv.updateData(colors);
                break;

            case R.id.design_right:
                colors = DesignUitls.getInstance().colorRight(colors);
                gv.updateData(colors);
                break;
            case R.id.save:
                save();
                break;
            // Clearing the history here means back-step cannot bring back a picture from before
            // the reset.
            case R.id.reset:
                stepColorArrays.clear();
                gv.reset();
                sendNoPd();
                break;
            case R.id.gallery:
                gallery();
                break;
            case R.id.play:
                sendImage();
                break;
            // The colour is applied only if the child at index 0 of colorGroup2 is checked, so the
            // radio buttons must stay in layout order color1 to color8. If fill is ticked, the
            // background is then flooded with the current colour once and sent.
            case R.id.color1: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(0);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color1));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            // Same steps as color1, using child index 1; each later case moves the index up by
            // one, so color8 reads index 7.
            case R.id.color2: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(1);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color2));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color3: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(2);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color3));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color4: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(3);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color4));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color5: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(4);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color5));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color6: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(5);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color6));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color7: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(6);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color7));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            case R.id.color8: {
                RadioButton radioButton = (RadioButton) colorGroup2.getChildAt(7);
                if (radioButton.isChecked())
                    gv.setCurrentColor(getResources().getColor(R.color.color8));
                if (resetBackground.isChecked()) {
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
                break;
            }
            // Pops the newest snapshot: the grid is cleared, the snapshot painted and sent, and
            // the entry removed. For example, with three stored snapshots the one at index 2 is
            // shown and two remain.
            case R.id.btn_back_step:
                if (stepColorArrays != null && stepColorArrays.size() > 0) {
                    gv.reset();
                    int[] colorArray = stepColorArrays.get(stepColorArrays.size() - 1);
                    gv.updateData(colorArray);
                    sendNoPd();
                    stepColorArrays.remove(stepColorArrays.size() - 1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Appends the current grid to the undo history, converted to RGB bytes by getDesignEvent and
     * back to int colours by bytes2rgbs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DesignStepEvent event) {
        int[] colorArray = ColorUtils.bytes2rgbs(getDesignEvent().designData.data);
        stepColorArrays.add(colorArray);
    }


    /**
     * Unregisters so no further events reach this fragment, then calls setDrawingPadExit and
     * subscribes to the Observable it returns. The designInterface null check covers a fragment
     * destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (designInterface != null) designInterface.setDrawingPadExit().subscribe();
    }


}
