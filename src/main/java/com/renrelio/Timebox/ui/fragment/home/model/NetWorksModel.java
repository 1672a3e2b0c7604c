/*
 * Uploads a new avatar and records it locally, with helpers for the avatar view, an offline
 * warning and a greeting for the hour. uploadFiles keeps the raw bytes in headImg, writes a copy
 * with a leading byte of 1 to a file on a new thread, and hands that file to uploadFile. When the
 * upload answers with return code 0, its file id goes onto the request and setHeadImg posts it.
 * When that post succeeds, headImg is stored in the local account row and passed to the chat
 * layer. Both network steps retry on HttpException or SocketTimeoutException, counted by static
 * fields shared across all calls.
 */
package com.renrelio.Timebox.ui.fragment.home.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.request.UpdateHeadPicRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.ui.fragment.chat.RongIMInit;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.io.File;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网络请求类
 */
public class NetWorksModel {
    /**
     * Holds the unprefixed bytes from the latest uploadFiles call. setHeadImg's success callback
     * reads it later, so if a second upload starts before the first finishes, the later bytes are
     * what gets saved.
     */
    private static byte[] headImg; //保存头像数据

    /**
     * Returns the prefixed copy at once, while the file write and the upload go on in the
     * background.
     */
    public static byte[] uploadFiles(final Context activity, final byte[] data, final UpdateHeadPicRequest request) {
        headImg = data;
        // Builds a copy one byte longer with 1 in slot 0 and the data from slot 1 on, so a 3-byte
        // input {a,b,c} becomes {1,a,b,c}.
        final byte[] newData = new byte[data.length + 1];
        newData[0] = 1;
        System.arraycopy(data, 0, newData, 1, data.length);
        // This only shows a dialog when there is no usable network; the upload below is still
        // attempted.
        getNetwork(activity);
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // The File passed on is built from Constant.PUBLIC_PATH and the same folder and
                // name given to FileUtils here.
                FileUtils.newFile("upload", "setHeadImg");
                FileUtils.writeFile("upload", "setHeadImg", newData);
                subscriber.onNext(new File(Constant.PUBLIC_PATH + "/upload/setHeadImg"));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    // If creating or writing the file throws, the error lands here and is dropped,
                    // so no upload is made.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final File file) {
                        // Runs on the observing new thread, not the UI thread.
                        uploadFile(activity, file, request);
                    }
                });
        return newData;
    }

    /**
     * Loads the stored avatar for an email into the image view in the background and returns
     * whether a non-empty avatar is stored. The return value is computed without waiting for the
     * bitmap.
     */
    public static boolean setHead(final StrokeImageView img, String email) {
        boolean have = false;
        List<Object> list = CreateDBUtils.selector("dibot_db", 2, AccountBean.class, "email", email);
        if (list != null && list.size() > 0) {
            AccountBean bean = (AccountBean) list.get(0);
            byte[] head = bean.getHead();
            ColorUtils._zoomBitmapFromBytes(bean.getHead(), 11, 11)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            img.setImageBitmap(bitmap);
                            // The ring size is the bitmap width times 3.5, truncated to int; for
                            // example, width 40 gives 140. Going through Double.toString keeps
                            // both factors as exact decimals.
                            BigDecimal b1 = new BigDecimal(Double.toString(bitmap.getWidth()));
                            BigDecimal b2 = new BigDecimal(Double.toString(3.5));
                            img.setSize(b1.multiply(b2).intValue());
                            img.setDrawLine(true);
                        }
                    });
            if (head != null && head.length > 0) {
                have = true;
            }
        }
        return have;
    }

    /**
     * Retry counter for setHeadImg, shared by every call.
     */
    private static int setHeadImg = 0;

    /**
     * Posts the "SetUserHead" request from a new thread, then updates the local account on
     * success.
     */
    public static void setHeadImg(final UpdateHeadPicRequest request, final Context activity) {
        Observable.just(request)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<UpdateHeadPicRequest>() {
                    @Override
                    public void call(UpdateHeadPicRequest updateHeadPicRequest) {
                        BaseParams.post(
                                new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.e("修改头像成功");
                                        // Updates the avatar on the account row for the current
                                        // email, or saves a new row if none exists; in both cases
                                        // it then passes the avatar to the chat wrapper as the
                                        // user's own info.
                                        List<Object> list = CreateDBUtils.selector("dibot_db", 2, AccountBean.class, "email", GlobalApplication.getInstance().getEmail());
                                        if (list != null && list.size() > 0) {
                                            AccountBean accountBean = (AccountBean) list.get(0);
                                            accountBean.setHead(headImg);
                                            CreateDBUtils.update("dibot_db", 2, accountBean);
                                            ChatRequestWrapper.setUserInfo(headImg, new BaseRequestJson().getUserId(), ChatRequestWrapper.UserType.Self.ordinal());
                                        } else {
                                            AccountBean bean = new AccountBean();
                                            bean.setEmail(GlobalApplication.getInstance().getEmail());
                                            bean.setHead(headImg);
                                            CreateDBUtils.save("dibot_db", 2, bean);
                                            ChatRequestWrapper.setUserInfo(headImg, new BaseRequestJson().getUserId(), ChatRequestWrapper.UserType.Self.ordinal());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        LogUtil.e("设置超时------》" + (ex instanceof HttpException) + "---->\t" + ex + "----------->\t" + ex.getMessage());
                                        // The counter is checked before it is raised. Starting
                                        // from 0, retries run while it reads 0 to 3, which is four
                                        // retries in total; after that, errors only raise it
                                        // further.
                                        if (ex instanceof HttpException | ex instanceof SocketTimeoutException) {
                                            if (setHeadImg <= 3) {
                                                setHeadImg(request, activity);
                                            }
                                            setHeadImg++;
                                        }
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                }, "SetUserHead", updateHeadPicRequest);
                    }
                });
    }

    /**
     * Reads connectivity through the application context. The given context is used only to build
     * the dialog and its button text.
     */
    public static void getNetwork(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) GlobalApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            new TimeBoxDialog(context).builder().setMsg(StringUtils.getString(R.string.login_network_timeout))
                    .setPositiveButton(context.getString(R.string.ok), null)
                    .show();
        }

    }

    /**
     * Retry counter for uploadFile, shared by every call and working like setHeadImg's.
     */
    private static int uploadIndex = 0;

    public static void uploadFile(final Context context, final File file, final UpdateHeadPicRequest request) {
        BaseParams.uploadFile(file, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                // Only return code 0 moves on to setHeadImg; any other code ends the flow without
                // a message.
                FileResponse responseJson = JSON.parseObject(result, FileResponse.class);
                if (responseJson.getReturnCode() == 0) {
                    request.setHeadId(responseJson.getFileId());
                    setHeadImg(request, context);
                    // This runs right after setHeadImg is started, not after its request succeeds.
                    RongIMInit.updateNotifyBuddy();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same rule as setHeadImg: the check comes before the increment, allowing four
                // retries from 0.
                if (ex instanceof HttpException | ex instanceof SocketTimeoutException) {
                    if (uploadIndex <= 3) {
                        uploadFile(context, file, request);
                    }
                    uploadIndex++;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Picks a greeting from the local hour. 5–9 gives morning, 13–14 afternoon and 17–22 evening;
     * 10–12, 15–16 and 23–4 give good_day. For example, 14:30 gives good_afternoon.
     */
    public static String matching() {
        Date date = new Date(System.currentTimeMillis());
        if (date.getHours() >= 5 & date.getHours() < 10) {
            return StringUtils.getString(R.string.good_monring);
        } else if (date.getHours() >= 10 & date.getHours() < 13) {
            return StringUtils.getString(R.string.good_day);
        } else if (date.getHours() >= 13 & date.getHours() < 15) {
            return StringUtils.getString(R.string.good_afternoon);
        } else if (date.getHours() >= 15 & date.getHours() < 17) {
            return StringUtils.getString(R.string.good_day);
        } else if (date.getHours() >= 17 & date.getHours() < 23) {
            return StringUtils.getString(R.string.good_evening);
        } else {
            return StringUtils.getString(R.string.good_day);
        }
    }

}
