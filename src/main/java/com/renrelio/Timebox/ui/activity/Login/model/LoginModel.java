/*
 * Persists and restores the logged-in account, and draws its avatar. saveCache writes an
 * AccountBean to the "dibot_db" store on an IO thread, updating the row whose email matches or
 * inserting a new one. It also records the last email and keeps a de-duplicated email list in
 * shared preferences. getCache reads the same store synchronously by email. setHeadImage puts head
 * bytes into a StrokeImageView, or the built-in icon when there are none.
 */
package com.renrelio.Timebox.ui.activity.Login.model;

import android.graphics.Bitmap;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginModel {

    private static final String TAG = "LoginModel";

    //将登录上次的数据保存下来
    public static void saveCache(final AccountBean bean){

        // Observable.just(1) only carries a trigger value; subscribeOn moves the database and
        // preference writes off the caller's thread, so saveCache returns before anything is
        // stored.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                        SharedPerferenceUtils.saveLastEmail(bean.getEmail());
                        List<Object> list = CreateDBUtils
                                .selector("dibot_db", 2,
                                        AccountBean.class, "email", bean.getEmail());
                        // Any existing row for this email means update instead of insert, so
                        // repeated saves of one address do not add rows.
                        if(list != null && list.size() > 0){
                            DLog.i(TAG,"update " + bean.getUserId());
                            CreateDBUtils.update("dibot_db", 2,bean);
                        }else{
                            DLog.i(TAG,"save " + bean.getUserId());
                            CreateDBUtils.save("dibot_db", 2,bean);
                        }

                        //将email加入列表
                        boolean isExit = false;
                        // The list is scanned for an equal email; it is appended and saved again
                        // only when absent, so logging in again with a known address leaves it
                        // unchanged.
                        ArrayList<String> mList = (ArrayList<String>)SharedPerferenceUtils.getEmailList();
                        for(int i =0;i<mList.size();i++){
                            if(bean.getEmail().equals(mList.get(i))){
                                isExit = true;
                                break;
                            }
                        }

                        if(!isExit){
                            mList.add(bean.getEmail());
                            SharedPerferenceUtils.saveEmailList(mList);
                        }
                    }
                });




    }

    /**
     * Runs on the calling thread and returns the first row whose email column matches, or null
     * when the query yields null or an empty list.
     */
    public static AccountBean getCache(String email){

        List list = CreateDBUtils
                .selector("dibot_db", 2,
                        AccountBean.class, "email", email);
        AccountBean bean = null;
        if(list != null  && list.size() != 0){
            DLog.i(TAG,"get " + ((AccountBean) list.get(0)).getUserId());
            bean = (AccountBean) list.get(0);
        }
        return  bean;
    }

    public static void  setHeadImage(byte[] head, StrokeImageView imageView){

        // Null or empty head bytes select the default drawable with no outline, sized at
        // Constant.ZOOM * 11 * 6.
        if(head == null || head.length == 0){
            imageView.setImageDrawable(GlobalApplication.getInstance().getResources().getDrawable(R.drawable.icon_favicon_o3x));
            imageView.setDrawLine(false);
            imageView.setSize(Constant.ZOOM * 11 * 6);
        }else {
            // The bytes go to ColorUtils with arguments 11 and 11, and the result arrives on the
            // main thread. The view size is the bitmap width times 6, so a bitmap 22 pixels wide
            // gives 132. Errors are ignored, leaving the previous image in place.
            ColorUtils._zoomBitmapFromBytes(head,11,11).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            imageView.setImageBitmap(bitmap);
                            int size = (int) Math.ceil(bitmap.getWidth() * 6);

                            imageView.setSize(size);
                        }
                    });

        }

    }
}
