/*
 * Edits one animation frame on the inherited design grid and passes data to and from the animation
 * screen through sticky EventBus events. getInstance sets the toolbar and the entry mode. initView
 * reads the sticky frame event and picks its pixel source from that mode, then loads the colors
 * into gv. save turns the grid colors back into bytes and posts them under the same frame
 * position. gallery stores the editor state so a later GALLERY_BACK_ENUM entry can restore it.
 */
package com.renrelio.Timebox.ui.fragment.animation;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.event.AnimationReceiveEventIOS;
import com.renrelio.Timebox.event.AnimationSendEventIOS;
import com.renrelio.Timebox.event.DesignEvent;
import com.renrelio.Timebox.event.DesignStepEvent;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationDesignEnum;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.util.ColorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AnimationDesignFragment extends DesignFragment {


    /**
     * Frame being edited; its pos is reused on save so the edited bytes go back to the same slot.
     */
    AnimationSendEventIOS    item;
     /**
      * Set only through getInstance; initView uses it to choose where the frame's pixels come
      * from.
      */
     AnimationDesignEnum animationDesignEnum;
    IToolBar              toolbar;
    @ViewInject(R.id.play)
    Button                btn_play;

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.design_titile));
        toolbar.setCloseVisible(true);
        // Closing returns to the animation screen with the back mode and posts no result, so edits
        // are dropped.
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.ANIMATION_DESIGN_ANIMATION_BACK_ENUM));
            }
        });
        btn_play.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView(final View view) {
        btn_play.setVisibility(View.GONE);
        // The sticky event is only read here; saveImage is where it is removed.
        AnimationSendEventIOS itemEvent = EventBus.getDefault().getStickyEvent(AnimationSendEventIOS.class);
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (itemEvent != null) {
            // After a gallery or cloud pick, the chosen design's bytes replace the frame's bytes
            // while the frame position is kept.
            if (animationDesignEnum == AnimationDesignEnum.GALLERY_ENUM || animationDesignEnum == AnimationDesignEnum.CLOUD_ENUM) {
                DesignData designData = EventBus.getDefault().getStickyEvent(DesignData.class);
                itemEvent = new AnimationSendEventIOS(itemEvent.pos, designData.data);
            } else if (animationDesignEnum == AnimationDesignEnum.GALLERY_BACK_ENUM) {
                DesignEvent designEvent = EventBus.getDefault().getStickyEvent(DesignEvent.class);
                resetBackground.setChecked(designEvent.fill);
                updateDesign(designEvent.designData);
                ((RadioButton) view.findViewById(designEvent.colorNo)).setChecked(true);
                colorPicket.setBackgroundColor(designEvent.colorPick);
                colorSelector.setProgress(designEvent.colorSeekBar);
                gv.setCurrentColor(designEvent.gvColor);
            }
            this.item = itemEvent;
            // In back mode updateDesign has already filled the grid, so converting item.data is
            // skipped to avoid overwriting it.
            if (item.data != null && animationDesignEnum != AnimationDesignEnum.GALLERY_BACK_ENUM) {
                Observable<int[]> rx = ColorUtils._rxbytes2rgbs(item.data);
                rx.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<int[]>() {
                    @Override
                    public void call(int[] colors) {
                        gv.updateData(colors);
                    }
                });
            }
        }
        setListen();
    }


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
                // The color is applied only when the drag ends, not on every progress change.
                gv.setCurrentColor(colorSelector.getColor());
                colorPicket.setBackgroundColor(colorSelector.getColor());
                // With reset checked, the whole background is filled with the new color once, then
                // the box is cleared so later color changes affect only the brush.
                if (resetBackground.isChecked()) {
                    gv.setCurrentColor(colorSelector.getColor());
                    gv.resetBackGround();
                    resetBackground.setChecked(false);
                    sendNoPd();
                }
            }
        });
    }


    public static AnimationDesignFragment getInstance(IToolBar toolBar, AnimationDesignEnum animationDesignEnum) {
        AnimationDesignFragment ourInstance = new AnimationDesignFragment();
        ourInstance.toolbar = toolBar;
        ourInstance.animationDesignEnum=animationDesignEnum;
        return ourInstance;
    }


    @Override
    public void sendNoPd() {
    }

    @Override
    public void save() {
        saveImage();
    }


    private void saveImage() {
        // The conversion is asynchronous; posting the result and switching screens happen in the
        // callback.
        Observable<byte[]> rx = ColorUtils._rxRGBs2bytes(gv.getColorValues());
        rx.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                EventBus.getDefault().postSticky(new AnimationReceiveEventIOS(item.pos, bytes));
                toolbar.refreshFragment(AnimationFragment.getInstance(toolbar, AnimationEnum.ANIMATION_DESIGN_ANIMATION_ENUM));
            }
        });
        // This runs right after subscribing, possibly before the callback, which is why the
        // callback reads pos from item and not from the sticky event.
        EventBus.getDefault().removeStickyEvent(AnimationSendEventIOS.class);
    }

    @Override
    public void gallery() {
        // Kept sticky so the restore branch in initView can read it when the gallery returns.
        EventBus.getDefault().postSticky(getDesignEvent());
        toolbar.refreshFragment(GalleryFragment.getInstance(toolbar, GalleryEnum.ANIMATION_DESIGN_GALLERY));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DesignStepEvent ge) {
        // Each step event appends a snapshot of the current grid colors to stepColorArrays.
        int[] ints = ColorUtils.bytes2rgbs(getDesignEvent().designData.data);
        stepColorArrays.add(ints);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
