/*
 * Shows saved animations in a grid and handles a tapped item according to the gallery type the
 * fragment was opened with. In the home gallery a tap plays the animation on the device behind a
 * progress dialog. In the boot gallery a tap only marks the selection, which the toolbar's plus
 * button later sends. The other types post the item as a sticky EventBus event and then close or
 * switch screens. Long-pressing an item with a nonzero zType offers deletion and then rebuilds the
 * grid from the database.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AnimationGridViewAdapterIOS;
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
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.ui.fragment.gallery.model.SendDesAndAniMode;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.AppManager;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ProgressDialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.gallery_animation)
public class AnimationFragmentIOS extends BaseFragment {
    /**
     * Host toolbar, also used here for switching fragments and finishing the activity; set by
     * getInstance.
     */
    IToolBar toolbar;
    @ViewInject(R.id.locat_grid_view)
    GridView gridView;
    /**
     * Item chosen in the boot gallery; it stays null until a tap, and while null the plus button
     * sends nothing.
     */
    AnimationData animationData = null;

    /**
     * Created on the first play and reused for later ones.
     */
    ProgressDialog progressDialog;
    private AnimationPresenter presenter;

    AnimationGridViewAdapterIOS adapter;
    GalleryEnum galleryEnum;

    /**
     * Both fields are assigned directly on the new instance and must be set before setUI or
     * initView run, since both read them.
     */
    public static AnimationFragmentIOS getInstance(IToolBar toolbar, GalleryEnum galleryEnum) {
        AnimationFragmentIOS ourInstance = new AnimationFragmentIOS();
        ourInstance.toolbar = toolbar;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        // Only the home gallery makes the plus button visible here; for other types its visibility
        // is not changed.
        if (galleryEnum == GalleryEnum.HOME_GALLERY) {
            toolbar.setPlusVisible(View.VISIBLE);
            toolbar.setPlusListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ADD_ANIMATION_ENUM));
                }
            });
        }

        // Handles the plus button for both gallery types that use it: the boot gallery sends the
        // selected animation and returns to MoreFragment, and the home gallery opens
        // AnimationFragment in add mode.
        toolbar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryEnum == GalleryEnum.BOOT_ANIMATION_GALLERY) {
                    SendDesAndAni sendDesAndAni = new SendDesAndAniMode();
                    if (animationData != null)
                    {
                        // The subscription only starts the send; its Boolean result is not used,
                        // and the screen change below happens without waiting for it.
                        sendDesAndAni.sendAnimation(animationData)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {

                                    }
                                });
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

    public void freshView() {
        // Reloads from the database on every call, so calling this again after a delete rebuilds
        // the adapter with the current rows.
        final List<AnimationData> datas = AnimationDao.queryUserDataAnim(0);
        adapter = new AnimationGridViewAdapterIOS(datas);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnimationData data = adapter.getItem(position);
                BLog.e("---------------AnimationFragmentIOS------------->"+galleryEnum);
                // Any gallery type not listed here ignores the tap.
                switch (galleryEnum) {
                    case HOME_GALLERY:
                        play(data);
                        break;
                    case BOOT_ANIMATION_GALLERY:
                        selectChange(position, data);
                        break;
                    case ANIMATION_GALLERY:
                        // Sticky, so a subscriber that registers after this post still receives
                        // the item.
                        EventBus.getDefault().postSticky(data);
                        toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.GALLERY_ANIMATION_ENUM_SYS));
                        break;
                    case MEMORIAL_ANIMATION_GALLERY:
                        EventBus.getDefault().postSticky(data);
                        // Closes the current activity, leaving the item in the sticky event for
                        // whichever screen reads it.
                        AppManager.getAppManager().finishActivity();
                        break;
                    case ALARM_GALLEY://闹钟

                        EventBus.getDefault().postSticky(data);

                        Intent mIntent = new Intent();
                        mIntent.putExtra( Model.NAME, data.name);
                        ((Activity) toolbar).setResult(Activity.RESULT_OK, mIntent);
                        toolbar.finishActivity();

                        break;
                    case CHAT_GALLEY://聊天卡
                        EventBus.getDefault().postSticky(data);
                        // The result intent tags the pick with type 2; the animation itself
                        // travels in the sticky event.
                        Intent intent=new Intent(getContext(), ConversationActivity.class);
                        intent.putExtra("type",2);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        toolbar.finishActivity();
                        break;
                    case LIGHT_GALLEY://呼吸灯

                        EventBus.getDefault().postSticky(data);
                        toolbar.finishActivity();
                        break;
                }
            }
        });
        //为GridView设置长按事件的监听器
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView,
                                           View view, final int position, long l) {
                // Only rows with a nonzero zType can be deleted; long presses on other rows do
                // nothing but are still consumed.
                if (datas.get(position).zType != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.animation_tip_yes_no));
                    builder.setPositiveButton(getString(R.string.animation_tip_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the row captured when the grid was built, then rebuilds the
                            // grid so that positions match the database again.
                            AnimationDao.deteleRecordById(datas.get(position));
                            freshView();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.animation_tip_no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Remembers the item for the plus button, then moves the adapter's selected position to it and
     * redraws the grid.
     */
    private void selectChange(int postion, AnimationData data) {
        animationData = data;
        adapter.updatePostion(postion);
        adapter.notifyDataSetChanged();
    }

    private void play(AnimationData mData) {
        presenter = new AnimationPresenter();
        if (progressDialog == null)
            progressDialog = ProgressDialogUtils.obtain(getActivity(), getString(R.string.scrawl_sending));

        progressDialog.show();
        // The result is delayed 500 ms and delivered on the main thread, where the dialog can be
        // touched. The dialog is dismissed on a value, on completion or on error, so it closes
        // whichever way the send ends.
        presenter._rxPlay(mData, mData.interval).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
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
}
