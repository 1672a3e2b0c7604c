/*
 * Sends standby images and animations to the device. The button opens PackingActivity with
 * GalleryEnum.LIGHT_GALLEY. AnimationData and DesignData objects that arrive on EventBus are
 * written as user-GIF commands on an RxJava io thread, so that waiting between writes does not
 * block the caller. The EventBus registration lasts from onCreateView until onDestroyView.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.util.BLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ten,container , false);
        ButterKnife.bind(this, view);
        // Registered without a guard on every view creation, so this depends on onDestroyView
        // having unregistered the previous view.
        EventBus.getDefault().register(this);
        return view;
    }

    @OnClick(R.id.btn_pixel)
    public void clickListener(View view){
        Intent t = new Intent(getActivity() , PackingActivity.class);
        t.putExtra("view_type", GalleryEnum.LIGHT_GALLEY);
        startActivity(t);
    }

    @Subscribe
    public void onMessageEvent(final AnimationData event) {
        // Sending happens inside map on Schedulers.io. The subscriber below only logs that the
        // sending has finished.
        Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                BLog.d("------------->异步发送待机动画");
                sendAnimation(event);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        BLog.d("------------->异步发送待机动画 完成");

                    }
                });
    }

    /**
     * Empty frames are dropped first, so the count and indexes cover only non-empty frames. For
     * example, frames of lengths 0, 64 and 64 are sent as (count 2, index 0) and (count 2, index
     * 1).
     */
    private void sendAnimation(AnimationData event) {
        ArrayList<byte[]> array = new ArrayList<>();
        for (int i = 0; i < event.aniSet.size(); i++) {
            if (event.aniSet.get(i).length != 0) {
                array.add(event.aniSet.get(i));
            }
        }
        for (int j = 0; j < array.size(); j++) {

            int interval = event.interval;
            // An interval of 0 is sent as 1000.
            if (interval == 0) {
                interval = 1000;
            }
            try {
                // Waits Constant.SEND_TIME before each frame, including the first, so a frame of n
                // items takes at least n times that delay.
                Thread.sleep(Constant.SEND_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Casting the count to byte wraps values above 127 into negative numbers.
            SPPService.getInstance().write(CmdManager.getSetUserGifCmd((byte) array.size(), j, interval, array.get(j)));
        }
        // The sticky copy is removed only after every frame has been written.
        EventBus.getDefault().removeStickyEvent(AnimationData.class);
    }

    @Subscribe
    public void onMessageEvent(final DesignData event) {
        Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                BLog.d("------------->异步发送待机图片");
                // A single image is sent as a one-frame animation: count 1, index 0 and a 1000
                // interval.
                SPPService.getInstance().write(CmdManager.getSetUserGifCmd((byte) 1, 0, 1000L, event.data));
                EventBus.getDefault().removeStickyEvent(DesignData.class);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                                           BLog.d("------------->异步发送待机图片 完成");

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view creation registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }
}
