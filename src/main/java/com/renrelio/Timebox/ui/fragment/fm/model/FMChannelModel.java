/*
 * Overwrites the locally stored FM channel list with a new one on an RxJava IO thread, so the
 * caller returns before any database work runs. Existing rows are deleted first, then each
 * channel's number and favourite flag is saved as a new row.
 */
package com.renrelio.Timebox.ui.fragment.fm.model;

import com.renrelio.Timebox.bean.FMChannel;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * FM频道缓存
 */
public class FMChannelModel {

    public static void setChannellCache(final FmList fmList) {
        Observable.just(fmList).subscribeOn(Schedulers.io()).subscribe(new Action1<FmList>() {
            @Override
            public void call(final FmList fmList) {
                //查询有无数据  有则清空后存入

                List<Object> fmCaches = CreateDBUtils.selector("dibot_db", 2, FMChannel.class, "1", "1");
                // Deletes only when rows already exist, so the very first save skips the delete.
                if (fmCaches != null && fmCaches.size() > 0) {
                    CreateDBUtils.deleteFMChannel("dibot_db", 2);
                }
                for (int i = 0; i < fmList.getFmList().size(); i++) {
                    FMChannel fmA = new FMChannel(fmList.getFmList().get(i).number, fmList.getFmList().get(i).fav);
                    CreateDBUtils.save("dibot_db", 2, fmA);
                }
            }
        });
    }
}
