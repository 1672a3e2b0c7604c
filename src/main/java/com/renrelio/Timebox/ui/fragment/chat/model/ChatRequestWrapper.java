/*
 * Static helpers send this app's profile, buddy and avatar requests to the server and apply each
 * result to the shared GlobalApplication state and to the views passed in. Each request builds a
 * params object, posts it with BaseParams.postSync off the main thread, and reacts on the main
 * thread with toasts, cache updates or view changes. Buddy handling is chained:
 * getBuddyInformation can open a confirm dialog, whose buttons call ConfirmBuddy or RefuseBuddy,
 * and ConfirmBuddy fetches the buddy info again before opening the chat. Avatar updates turn bytes
 * or a bitmap into a JPEG file whose Uri is pushed into the RongIM user-info cache.
 */
package com.renrelio.Timebox.ui.fragment.chat.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.request.DealBuddyRequest;
import com.renrelio.Timebox.http.request.RemoveBuddyRequest;
import com.renrelio.Timebox.http.request.RenameBuddyRequest;
import com.renrelio.Timebox.http.request.SetUserInfoRequest;
import com.renrelio.Timebox.http.request.UserSignRequest;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.ui.activity.Login.model.LoginServer;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc:网络请求层封装类
 */
public class ChatRequestWrapper {
    /**
     * Log tag for the DLog calls in this class.
     */
    private static final String TAG = "ChatFragment";

    /**
     * 更改用户的昵称
     */
    public static void setUserInfo(final EditText editText, final String userName) {
        // Every request below follows one pattern: the blocking POST runs on a new thread and the
        // Integer return code is delivered on the main thread, so the Action1 may touch views and
        // show toasts. A failed POST emits the local code 255 and returns; nothing is parsed.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                String result = "";
                SetUserInfoRequest requestParams = new SetUserInfoRequest();
                // Birthday and sex are taken from the cached profile, so the request carries the
                // current values of both fields along with the new nickname.
                requestParams.setBirthday(GlobalApplication.getInstance().getUserInfo().getBirthday());
                requestParams.setNickName(userName);
                requestParams.setSex(GlobalApplication.getInstance().getUserInfo().getSex());
                try {
                    result = BaseParams.postSync("SetUserInfo", requestParams);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DLog.i(TAG, " StackTrace");
                    // 255 is the local code for a failed request, and it never equals
                    // HTTP_SUCCESS, so the observer takes the failure branch.
                    subscriber.onNext(255);
                    subscriber.onCompleted();
                    return;
                }
                // The reply is parsed as GetUserInfoResponse, but only its return code is read and
                // emitted.
                GetUserInfoResponse response = BaseJson.parseObject(result, GetUserInfoResponse.class);
                subscriber.onNext(response.getReturnCode());
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (HTTP_CODE.HTTP_SUCCESS.getCode() == integer) {
                    //更改昵称成功
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_ok), Toast.LENGTH_SHORT).show();
                    // The cached nickname changes only after the server reports success; on
                    // failure the cache still holds the old name, which is what the else branch
                    // writes back into the EditText.
                    GlobalApplication.getInstance().getUserInfo().setNickname(userName);
                } else {
                    //更改昵称失败
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_fail), Toast.LENGTH_SHORT).show();
                    editText.setText(GlobalApplication.getInstance().getUserInfo().getNickname());
                }
            }
        });
    }

    /**
     * 请求好友
     */
    public static void ApplyBuddy(final String email) {
        // Input is checked locally before any request. TextUtils.isEmpty also covers null, so a
        // null or malformed email and the user's own address each end with a toast, with no
        // loading dialog and no request.
        if (TextUtils.isEmpty(email) || !StringUtils.matchEmail(email)) {
            Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.error_email), Toast.LENGTH_SHORT).show();
        } else if (email.equals(GlobalApplication.getInstance().getEmail())) {     //添加自己
            Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.cannot_add_myself), Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog opens before the request and is dismissed in the observer at the
            // end of every branch, so the user cannot interact until a code arrives.
            final TimeBoxDialog dialog = showLoading();
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    String result = "";
                    DealBuddyRequest requestParams = new DealBuddyRequest();
                    requestParams.setEmail(email);
                    try {
                        result = BaseParams.postSync("ApplyBuddy", requestParams);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        subscriber.onNext(255);
                        subscriber.onCompleted();
                        return;
                    }
                    BaseResponseJson responseJson = BaseJson.parseObject(result,
                            BaseResponseJson.class);
                    int responseCode = responseJson.getReturnCode();
                    subscriber.onNext(responseCode);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    BLog.d("返回Code" + integer);
                    String msg;
                    // Three server codes get their own message, and every other code falls through
                    // to the timeout text. For example, a failed POST emits 255, which matches
                    // none of the three, so the user sees the network timeout message.
                    if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) {
                        msg = StringUtils.getString(R.string.apply_buddy);
                    } else if (integer == HTTP_CODE.HTTP_ADD_BUDDY_ERROR.getCode()) {
                        msg = StringUtils.getString(R.string.buddy_had_apply);
                    } else if (integer == HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER.getCode()) {
                        msg = StringUtils.getString(R.string.login_logining_unregist);
                    } else {
                        msg = StringUtils.getString(R.string.login_network_timeout);
                    }
                    Toast.makeText(GlobalApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * 更改我的签名
     */
    public static void setUserSign(final EditText editText, final String UserSign) {
        // Same flow as the nickname update: the cached sign is replaced only on success, and on
        // failure the EditText is reset from the unchanged cache.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                String result = "";
                UserSignRequest requestParams = new UserSignRequest();
                requestParams.setUserSign(UserSign);
                try {
                    result = BaseParams.postSync("SetUserSign", requestParams);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    subscriber.onNext(255);
                    subscriber.onCompleted();
                    return;
                }
                BaseResponseJson responseJson = BaseJson.parseObject(result,
                        BaseResponseJson.class);
                int responseCode = responseJson.getReturnCode();
                subscriber.onNext(responseCode);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                BLog.d("返回Code" + integer);
                if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) { //更新签名成功
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_ok), Toast.LENGTH_SHORT).show();
                    GlobalApplication.getInstance().getUserInfo().setUserSign(UserSign);
                } else {
                    //更改签名失败
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_fail), Toast.LENGTH_SHORT).show();
                    editText.setText(GlobalApplication.getInstance().getUserInfo().getUserSign());
                }
            }
        });

    }

    /**
     * 设置好友的昵称
     */
    public static void setRename(final EditText editText, final String buddyName) {
        // An empty buddy name is rejected with a toast and no request is sent; the EditText keeps
        // whatever the user typed.
        if (TextUtils.isEmpty(buddyName)) {
            Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.buddy_nickname_can_not_empty), Toast.LENGTH_SHORT).show();

        } else {
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    String result = "";
                    RenameBuddyRequest requestParams = new RenameBuddyRequest();
                    requestParams.setRename(buddyName);
                    try {
                        result = BaseParams.postSync("SetRename", requestParams);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        subscriber.onNext(255);
                        subscriber.onCompleted();
                        return;
                    }
                    BaseResponseJson responseJson = BaseJson.parseObject(result, BaseResponseJson.class);
                    int responseCode = responseJson.getReturnCode();
                    subscriber.onNext(responseCode);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    BLog.d("返回Code" + integer);
                    if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) {   //更新好友昵称成功
                        Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_ok), Toast.LENGTH_SHORT).show();
                        // On success only the rename field of the cached buddy info is updated;
                        // the buddy's own nickname stays as it was.
                        GlobalApplication.getInstance().getBuddyInfo().setRename(buddyName);
                    } else {
                        //更改好友昵称失败
                        Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.set_fail), Toast.LENGTH_SHORT).show();
                        // On failure the EditText falls back to the cached rename if one exists,
                        // otherwise to the buddy's nickname. For example, with no rename set, the
                        // field shows the nickname again.
                        if (!TextUtils.isEmpty(GlobalApplication.getInstance().getBuddyInfo().getRename())) {
                            editText.setText(GlobalApplication.getInstance().getBuddyInfo().getRename());
                        } else {
                            editText.setText(GlobalApplication.getInstance().getBuddyInfo().getNickName());
                        }
                    }
                }
            });
        }
    }

    /**
     * 删除好友
     */
    public static void removeBuddy(final int buddyUserId, final LinearLayout buddyInfoLayout) {
        // The loading dialog stays up until the server answers and is dismissed after either
        // branch.
        final TimeBoxDialog dialog = showLoading();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                String result = "";
                RemoveBuddyRequest requestParams = new RemoveBuddyRequest();
                requestParams.setBuddyUserId(buddyUserId);
                try {
                    result = BaseParams.postSync("RemoveBuddy", requestParams);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    subscriber.onNext(255);
                    subscriber.onCompleted();
                    return;
                }
                BaseResponseJson responseJson = BaseJson.parseObject(result, BaseResponseJson.class);
                int responseCode = responseJson.getReturnCode();
                subscriber.onNext(responseCode);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                BLog.d("返回Code" + integer);
                if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) {   //删除好友信息成功
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.chat_delete_buddy) + StringUtils.getString(R.string.success), Toast.LENGTH_SHORT).show();
                    // On success the cached buddy is replaced with an empty GetBuddyInfoResponse
                    // and the hasBuddy flag is cleared, so later reads of getBuddyInfo see a blank
                    // record rather than the removed buddy. The info layout is hidden to match.
                    GlobalApplication.getInstance().setHasBuddy(false);
                    GlobalApplication.getInstance().setBuddyInfo(new GetBuddyInfoResponse());
                    buddyInfoLayout.setVisibility(View.GONE);
                } else {
                    //删除好友失败
                    Toast.makeText(GlobalApplication.getInstance(), StringUtils.getString(R.string.login_network_timeout), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认好友申请
     */
    public static void ConfirmBuddy(final String BuddyEmail) {
        // The request is sent only while the cached buddyFlag is not 1; getBuddyInformation stores
        // flag 1 when a buddy already exists. Otherwise the call does nothing and no dialog
        // appears.
        if (GlobalApplication.getInstance().getBuddyInfo().getBuddyFlag() != 1) {
            final TimeBoxDialog dialog = showLoading();
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    String result = "";
                    DealBuddyRequest requestParams = new DealBuddyRequest();
                    requestParams.setEmail(BuddyEmail);
                    try {
                        result = BaseParams.postSync("ConfirmBuddy", requestParams);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        subscriber.onNext(255);
                        subscriber.onCompleted();
                        return;
                    }
                    BaseResponseJson responseJson = BaseJson.parseObject(result,
                            BaseResponseJson.class);
                    int responseCode = responseJson.getReturnCode();
                    subscriber.onNext(responseCode);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    BLog.d("确认好友返回Code" + integer);
                    if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) {   //确认好友信息成功
                        // After a successful confirm, the buddy info is fetched again. With flag
                        // 1, getBuddyInformation stores the response in GlobalApplication, and the
                        // conversation below reads the buddy's user id from that cache, so the
                        // chat can only start inside this nested callback. The dialog is dismissed
                        // here, so one loading dialog covers both requests.
                        getBuddyInformation().subscribe(new Action1<GetBuddyInfoResponse>() {
                            @Override
                            public void call(GetBuddyInfoResponse response) {
                                dialog.dismiss();
                                // A null response means the fetch failed; the dialog still closes,
                                // but no conversation is opened and the current activity stays.
                                if (response != null) {
                                    // A private RongIM conversation is opened with the buddy's
                                    // user id as a string target id, and the current activity is
                                    // then finished.
                                    RongIM.getInstance().startConversation(GlobalApplication.getInstance().getCurActivity(),
                                            Conversation.ConversationType.PRIVATE
                                            , String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId())
                                            , "title");
                                    GlobalApplication.getInstance().getCurActivity().finish();
                                }
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 拒绝好友申请
     */
    public static void RefuseBuddy(final String BuddyEmail) {
        // The refuse request shows no loading dialog and no toast; the result code is only logged,
        // and nothing in the cache changes on either outcome.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                String result = "";
                DealBuddyRequest requestParams = new DealBuddyRequest();
                requestParams.setEmail(BuddyEmail);
                try {
                    result = BaseParams.postSync("RefuseBuddy", requestParams);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    subscriber.onNext(255);
                    subscriber.onCompleted();
                    return;
                }
                BaseResponseJson responseJson = BaseJson.parseObject(result,
                        BaseResponseJson.class);
                int responseCode = responseJson.getReturnCode();
                subscriber.onNext(responseCode);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                BLog.d("返回Code" + integer);
                if (integer == HTTP_CODE.HTTP_SUCCESS.getCode()) {   //拒绝好友信息成功
                    BLog.d("拒绝好友成功");
                }
            }
        });
    }

    /**
     * 确认好友申请框
     */
    public static void showConfirmBuddy(final GetBuddyInfoResponse response) {
        // The dialog appears only for buddyFlag 2 with a non-null, non-empty email, the same test
        // getBuddyInformation applies before calling this method. A null response would throw at
        // getBuddyFlag.
        if (response.getBuddyFlag() == 2 && response.getEmail() != null && !"".equals(response.getEmail())) {
            final Activity activity = GlobalApplication.getInstance().getCurActivity();
            // getBuddyInformation calls this method from its background thread, so the dialog is
            // built inside runOnUiThread on the current activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog cannot be cancelled by touch or back, so it closes only through
                    // one of its two buttons: refuse or confirm, each calling the matching request
                    // with the same email.
                    new TimeBoxDialog(activity).builder()
                            .setMsg(response.getEmail() + activity.getString(R.string.chat_add_you_as_buddy))
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setNegativeButton(activity.getString(R.string.chat_refuse_add), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RefuseBuddy(response.getEmail());
                                }
                            }).setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmBuddy(response.getEmail());
                        }
                    }).show();
                }
            });
        }
    }


    /**
     * 获取好友的信息
     */
    public static Observable<GetBuddyInfoResponse> getBuddyInformation() {
        // Returns an unstarted Observable, so nothing is sent until a caller subscribes, and each
        // subscription posts a new GetBuddyInfo request. The work runs on a new thread and the
        // response is delivered on the main thread.
        return Observable.create(new Observable.OnSubscribe<GetBuddyInfoResponse>() {
            @Override
            public void call(Subscriber<? super GetBuddyInfoResponse> subscriber) {
                String result = "";
                BaseRequestJson baseRequestJson = new BaseRequestJson();
                try {
                    result = BaseParams.postSync("GetBuddyInfo", baseRequestJson);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DLog.i(TAG, " StackTrace");
                    // null stands for a failed fetch, and subscribers such as ConfirmBuddy check
                    // for it.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                GetBuddyInfoResponse response = BaseJson.parseObject(result, GetBuddyInfoResponse.class);
                // The head image is requested only when the return code is success;
                // LoginServer.getHeadImg receives the head id and the Buddy ordinal.
                if (response.getReturnCode() == HTTP_CODE.HTTP_SUCCESS.getCode()) {
                    //获取好友的头像
                    LoginServer.getHeadImg(response.getHeadId(), UserType.Buddy.ordinal());
                }
                DLog.i(TAG, "GetBuddyInfoResponse " + response.getBuddyFlag() +
                        " " + response.getEmail() + " buddy ID" + response.getUserId());
                // buddyFlag drives the cache. 0 resets the buddy info to an empty response and
                // clears hasBuddy; 1 stores this response and sets hasBuddy; 2 with an email opens
                // the confirm dialog and leaves the cache as it was. Any other value also leaves
                // the cache untouched. In every case the response itself is emitted.
                if (response.getBuddyFlag() == 0) {              //没有好友
                    GlobalApplication.getInstance().setBuddyInfo(new GetBuddyInfoResponse());
                    GlobalApplication.getInstance().setHasBuddy(false);
                } else if (response.getBuddyFlag() == 1) {     //有好友
                    GlobalApplication.getInstance().setBuddyInfo(response);
                    GlobalApplication.getInstance().setHasBuddy(true);
                } else if (response.getBuddyFlag() == 2 && response.getEmail() != null && !"".equals(response.getEmail())) {
                    showConfirmBuddy(response);

                }
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置融云头像
     */
    public static void setUserInfo(Bitmap bitmap, final int userID, final int userType) {
        // The bitmap is wrapped in a one-item Observable so both avatar overloads share the same
        // file-and-cache pipeline.
        Bitmap2Uri(Observable.just(bitmap), userID, userType);
    }

    /**
     * 设置融云头像
     * @param bytes 传输过来的字节流
     * @param userId 用户的ID，告诉融云需要替换谁的头像
     */
    public static void setUserInfo(byte[] bytes, final int userId, final int userType) {
        // The bytes are decoded into a bitmap first. If bytes is null or empty, the filter in
        // bytes2Bitmap drops it, nothing is emitted, and no avatar is changed.
        Bitmap2Uri(bytes2Bitmap(bytes), userId, userType);
    }

    /**
     * Steps run in order: the bitmap is written to a JPEG file, the file becomes a file Uri, and
     * the Uri becomes a RongIM UserInfo. The mapping runs on an io thread, and only the final
     * cache refresh runs on the main thread. userType is one of the UserType ordinals.
     */
    private static void Bitmap2Uri(Observable<Bitmap> observable, final int userID, final int userType) {
        observable.map(new Func1<Bitmap, File>() {
            @Override
            public File call(Bitmap bitmap) {
                return bitmap2File(bitmap, userType);
            }
        }).map(new Func1<File, Uri>() {
            @Override
            public Uri call(File file) {
                return Uri.fromFile(file);
            }
        }).map(new Func1<Uri, UserInfo>() {
            @Override
            public UserInfo call(Uri uri) {
                UserInfo userInfo;
                // Only the Self ordinal (0) is treated as the user's own avatar; Buddy and any
                // other value take the buddy branch. Each branch stores the Uri in
                // GlobalApplication and names the UserInfo with the matching cached nickname.
                if (userType == UserType.Self.ordinal()) {
                    GlobalApplication.getInstance().setUserUri(uri);
                    userInfo = new UserInfo(String.valueOf(userID),
                            GlobalApplication.getInstance().getUserInfo().getNickname(), uri);
                } else {
                    GlobalApplication.getInstance().setBuddyUri(uri);
                    userInfo = new UserInfo(String.valueOf(userID),
                            GlobalApplication.getInstance().getBuddyInfo().getNickName(), uri);
                }
                return userInfo;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        // Pushing the new UserInfo into RongIM's cache makes its views use the new
                        // avatar Uri for this user id.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                });
    }

    /**
     * byte[] 装换为 Bitmap
     */
    private static Observable<Bitmap> bytes2Bitmap(byte[] bytes) {
        return Observable.just(bytes)
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        // An empty or null array stops the chain here, so no later step and no
                        // subscriber receive anything.
                        return (bytes != null && bytes.length > 0);
                    }
                })
                .map(new Func1<byte[], int[]>() {
                    @Override
                    public int[] call(byte[] bytes) {
                        return ColorUtils.bytes2rgbs(bytes);
                    }
                })
                .map(new Func1<int[], int[]>() {
                    @Override
                    public int[] call(int[] ints) {
                        // The pixel array is passed to zoomIn with 11 by 11 and true. createBitmap
                        // below reads width times height colors, that is (Constant.ZOOM * 11)
                        // squared, so the zoomed array must hold at least that many entries or
                        // createBitmap throws.
                        return ColorUtils.zoomIn(ints, 11, 11, true);
                    }
                })
                .map(new Func1<int[], Bitmap>() {
                    @Override
                    public Bitmap call(int[] ints) {
                        return Bitmap.createBitmap(ints, Constant.ZOOM * 11,
                                Constant.ZOOM * 11, Bitmap.Config.ARGB_8888);
                    }
                });
    }

    /**
     * 将bitmap文件转化为File
     */
    @NonNull
    private static File bitmap2File(Bitmap bitmap, int userType) {
        String userPath;
        if (userType == UserType.Self.ordinal()) {
            userPath = "/selfInfo";
        } else {
            userPath = "/buddyInfo";
        }
        // The per-type folder is deleted and recreated on each call, so it holds only the newest
        // image for that user type, and files behind earlier Uris are removed.
        File dirFile = new File(Constant.PUBLIC_PATH + userPath);
        if (dirFile.exists()) {
            FileUtils.delete(dirFile);
        }
        dirFile.mkdirs();
        // Math.random is in [0, 1), so the number runs from 0 to 99999; for example, 0.123456
        // gives 12345 and the name Img12345.jpg. Each call gets a new name, so the new Uri differs
        // from the previous one unless the random number repeats.
        String imgName = "Img" + (int) (Math.random() * 100000) + ".jpg";
        File file = new File(Constant.PUBLIC_PATH + userPath + "/" + imgName);
        // The folder was just recreated, so the file normally does not exist yet and is created
        // empty here before the JPEG is written into it.
        if (!file.exists()) {
            try {
                file.delete();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The bitmap is written as JPEG at quality 80. Any IO error is only printed, and the
            // file is still returned, possibly empty, so the Uri step always receives a File.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 清除聊天记录
     */
    public static void clearChatRecord() {
        // Messages are cleared for the private conversation whose target id is the cached buddy's
        // user id; both outcomes are only logged, and nothing is shown to the user.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DLog.i("删除消息回调", "删除成功" + aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                DLog.i("删除消息回调", "删除失败");
            }
        });
    }

    /**
     * The int userType parameters in this class are compared against these ordinals: Self is 0 and
     * Buddy is 1.
     */
    public enum UserType {
        Self, Buddy
    }

    /**
     * Builds a loading dialog on the current activity that cannot be dismissed by the user and
     * shows it at once. Callers keep the returned dialog and must dismiss it themselves when their
     * request finishes.
     */
    private static TimeBoxDialog showLoading() {
        final Activity activity = GlobalApplication.getInstance().getCurActivity();
        return new TimeBoxDialog(activity).builder().setLoading(activity.getString(R.string.Loading)).setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

}
