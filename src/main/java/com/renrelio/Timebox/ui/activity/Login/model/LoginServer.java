/*
 * Logs a user in against the server and, on success, fills the shared session state. The user id
 * and token go into BaseRequestJson, and the email, login flag, IM token, buddy info and user info
 * go into GlobalApplication. It then starts avatar downloads, uploads cached track data and
 * connects the chat layer. The credential path sends a hashed password through Login, maps the
 * response to a return code on an IO thread, then reports success or an error dialog on the main
 * thread. The token path fetches the full user info with stored credentials and falls back to the
 * credential path on any failure.
 */
package com.renrelio.Timebox.ui.activity.Login.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.event.ChatEvent;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.request.GetUserInfoRequest;
import com.renrelio.Timebox.http.request.PostTrackRequest;
import com.renrelio.Timebox.http.request.UserLoginRequest;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.http.response.GetUserAllInfoResponse;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.http.response.UserLoginResponseJson;
import com.renrelio.Timebox.ui.activity.Login.ILoginMsg;
import com.renrelio.Timebox.ui.fragment.chat.RongIMInit;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginServer {

    static final String TAG = "LoginServer ";
    static final String OK = "OK";
    static final String ERROR = "ERROR";


    /**
     * Credential login; password is the plain text, hashed with string2MD5 only for the request,
     * while the plain value is what gets stored in the AccountBean. Auto-login is switched on
     * before the request, whatever the outcome. The loading dialog is always built against the
     * current activity, but isShowLoading alone decides whether it is shown and later dismissed.
     */
    public static void startLogin(final String email, String password, final ILoginMsg iLoginMsg, boolean isShowLoading){

        SharedPerferenceUtils.saveAutoLogin(true);
        final TimeBoxDialog LoadingDialog = new TimeBoxDialog(GlobalApplication.getInstance().getCurActivity()).builder();

        //显示对话框
        if(isShowLoading){
            LoadingDialog.setLoading(StringUtils.getString(R.string.login_logining))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .show();
        }
        // Login already subscribes on IO; observeOn(Schedulers.io()) keeps the map, which writes
        // session state and starts further work, off the main thread.
        Login(email,MD5Util.string2MD5(password))
                .observeOn(Schedulers.io())
                .map(new Func1<UserLoginResponseJson, Integer>() {
                    @Override
                    public Integer call(UserLoginResponseJson response) {

                        // 0xFF is the code used when no response arrived, because the request
                        // threw or parsing gave null; it reaches showErrorMsg like any other
                        // non-success code.
                        int code = 0xFF;
                        if(response != null){
                            code = response.getReturnCode();
                            if(HTTP_CODE.HTTP_SUCCESS.getCode() == code){
                                // User id and token are installed before the work below;
                                // getHeadImg's default-avatar path for the self user reads the id
                                // back through BaseRequestJson.
                                BaseRequestJson.setUserId(response.getUserId());
                                BaseRequestJson.setToken(response.getToken());

                                //将UserToken设为im的token
                                GlobalApplication.getInstance().setIMToken(response.getUserToken());
                                GlobalApplication.getInstance().setEmail(email);
                                GlobalApplication.getInstance().setIsLogin(true);

                                // An existing cached account is reused so fields not set here,
                                // such as stored head bytes, are kept; a fresh bean is created
                                // when this email has no row yet.
                                AccountBean bean = LoginModel.getCache(email);
                                if(bean == null){
                                    bean = new AccountBean();
                                }
                                bean.setEmail(email);
                                bean.setPassword(password);
                                bean.setToken(response.getToken());
                                bean.setUserToken(response.getUserToken());
                                bean.setUserId(response.getUserId());
                                bean.setAreaFlag(response.getAreaFlag());
                                LoginModel.saveCache(bean);

                                //下载用户头像
                                getHeadImg(response.getHeadId(),ChatRequestWrapper.UserType.Self.ordinal());

                                //监护人头像
                                getHeadImg(response.getBuddyHeadId(),ChatRequestWrapper.UserType.Buddy.ordinal());

                                //上传缓存的模块记录
                                postTrack();
                                // The buddy fields of the login response are copied into one
                                // GetBuddyInfoResponse held by GlobalApplication, which getHeadImg
                                // later reads for the buddy user id.
                                GetBuddyInfoResponse BuddyInfo = new GetBuddyInfoResponse();
                                BuddyInfo.setHeadId(response.getBuddyHeadId());
                                BuddyInfo.setNickName(response.getBuddyNickname());
                                BuddyInfo.setBuddyFlag(response.getBuddyFlag());
                                BuddyInfo.setEmail(response.getBuddyEmail());
                                BuddyInfo.setRename(response.getBuddyRename());
                                BuddyInfo.setUserId(response.getBuddyUserId());
                                BuddyInfo.setUserSign(response.getBuddyUserSign());
                                GlobalApplication.getInstance().setBuddyInfo(BuddyInfo);
                                // Only a buddyFlag of 1 sets hasBuddy; any other value leaves the
                                // previous setting as it was.
                                if(BuddyInfo.getBuddyFlag() == 1){
                                    GlobalApplication.getInstance().setHasBuddy(true);
                                }


                                GetUserInfoResponse userInfo = new GetUserInfoResponse();
                                userInfo.setNickname(response.getNickname());
                                userInfo.setSex(response.getSex());
                                userInfo.setBirthday(response.getBirthday());
                                userInfo.setUserSign(response.getUserSign());
                                userInfo.setHeadId(response.getHeadId());
                                userInfo.setManagerFlag(response.isManagerFlag());

                                GlobalApplication.getInstance().setUserInfo(userInfo);

                                // The chat connection uses the userToken from the response, the
                                // same value stored as IM token above; SetUserProvider is called
                                // after connecting.
                                RongIMInit.RongIMConnect(response.getUserToken());

                                RongIMInit.SetUserProvider();
                            }
                        }
                        return code;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        if(isShowLoading){
                            LoadingDialog.dismiss();
                        }
                        // Success calls LoginOk; code 0xFE runs the same credentials again without
                        // a loading dialog; every other code shows an error dialog.
                        if(HTTP_CODE.HTTP_SUCCESS.getCode() == code){

                            iLoginMsg.LoginOk();

                        }else if(code == 0xFE){
                            DLog.i(TAG ,"重新登陆");
                            startLogin(email,password,iLoginMsg,false);
                        }
                        else{
                            showErrorMsg(code,iLoginMsg);
                        }

                    }
                }, new Action1<Throwable>() {
                    // Network failures already become a null item upstream, so this handler only
                    // sees exceptions thrown inside the map, reported as 0xFF.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if(isShowLoading){
                            LoadingDialog.dismiss();
                        }
                        showErrorMsg(0xFF,iLoginMsg);
                    }
                });
    }
    /**
     * Token login from a cached account. The stored user id and token are installed first so the
     * GetUserAllInfo request carries them. Any failure, whether an exception, a null response or a
     * non-success code, falls back to credential login with the stored email and password and no
     * loading dialog. That password is the plain one saved earlier, which startLogin hashes again.
     */
    public static void startLogin(final AccountBean bean, final ILoginMsg iLoginMsg){
        SharedPerferenceUtils.saveAutoLogin(true);
        DLog.i(TAG,"UserId: "+bean.getUserId());
        BaseRequestJson.setUserId(bean.getUserId());
        BaseRequestJson.setToken(bean.getToken());

        Observable.create(new Observable.OnSubscribe<GetUserAllInfoResponse>() {
            @Override
            public void call(Subscriber<? super GetUserAllInfoResponse> subscriber) {

                GetUserInfoRequest request = new GetUserInfoRequest();

                String result;
                try {
                    // A thrown request error becomes a null item instead of onError, so the map
                    // turns it into 0xFF and onNext starts the fallback login.
                    result = BaseParams.postSync("GetUserAllInfo",request);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DLog.i(TAG," StackTrace");
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Unlike Login, this response is parsed with fastjson's JSON.parseObject directly.
                GetUserAllInfoResponse response = JSON.parseObject(result,GetUserAllInfoResponse.class);
                DLog.i(TAG,"result "+result);
                subscriber.onNext(response);
                subscriber.onCompleted();

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<GetUserAllInfoResponse, Integer>() {
                    @Override
                    public Integer call(GetUserAllInfoResponse response) {


                       // Same 0xFF code for a missing response as in the credential path.
                       int code =0xFF;
                        if(response != null){
                            code = response.getReturnCode();
                            if(HTTP_CODE.HTTP_SUCCESS.getCode() == code){
                                //用户及监护人头像
                                getHeadImg(response.getHeadId(),ChatRequestWrapper.UserType.Self.ordinal());
                                getHeadImg(response.getBuddyHeadId(),ChatRequestWrapper.UserType.Buddy.ordinal());
                                //上传缓存的模块记录
                                postTrack();

                                // Email and IM token come from the cached bean rather than this
                                // response; the response supplies profile and buddy data only.
                                GlobalApplication.getInstance().setEmail(bean.getEmail());
                                GlobalApplication.getInstance().setIsLogin(true);
                                GlobalApplication.getInstance().setIMToken(bean.getUserToken());

                                GetBuddyInfoResponse BuddyInfo = new GetBuddyInfoResponse();
                                BuddyInfo.setHeadId(response.getBuddyHeadId());
                                BuddyInfo.setNickName(response.getBuddyNickname());
                                BuddyInfo.setBuddyFlag(response.getBuddyFlag());
                                BuddyInfo.setEmail(response.getBuddyEmail());
                                BuddyInfo.setRename(response.getBuddyRename());
                                BuddyInfo.setUserId(response.getBuddyUserId());
                                BuddyInfo.setUserSign(response.getBuddyUserSign());

                                GlobalApplication.getInstance().setBuddyInfo(BuddyInfo);
                                if(BuddyInfo.getBuddyFlag() == 1){
                                    GlobalApplication.getInstance().setHasBuddy(true);
                                }


                                GetUserInfoResponse userInfo = new GetUserInfoResponse();
                                userInfo.setNickname(response.getNickname());
                                userInfo.setSex(response.getSex());
                                userInfo.setBirthday(response.getBirthday());
                                userInfo.setUserSign(response.getUserSign());
                                userInfo.setHeadId(response.getHeadId());
                                userInfo.setManagerFlag(response.isManagerFlag());

                                DLog.i(TAG,userInfo.toString());
                                GlobalApplication.getInstance().setUserInfo(userInfo);
                                DLog.i(TAG,"connect ok");
                                RongIMInit.RongIMConnect(bean.getUserToken());

                                RongIMInit.SetUserProvider();

                            }
                        }

                        return code;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors thrown in the map also fall back to credential login, so the
                        // caller hears only LoginOk or the outcome of that fallback.
                        startLogin(bean.getEmail(),bean.getPassword(),iLoginMsg,false);
                    }

                    @Override
                    public void onNext(Integer code) {
                        if(code == HTTP_CODE.HTTP_SUCCESS.getCode()){
                            iLoginMsg.LoginOk();
                        }else {
                            startLogin(bean.getEmail(),bean.getPassword(),iLoginMsg,false);
                        }

                    }
                });
    }

    /**
     * 登陆
     * @return
     */
    public static Observable<UserLoginResponseJson> Login(final String email, final String password){

        // Nothing is sent until the Observable is subscribed; then the blocking postSync runs on
        // an IO thread. It emits exactly one item: the parsed response, or null when the request
        // threw, never onError for a failed request. The password is sent exactly as passed in.
        return Observable.create(new Observable.OnSubscribe<UserLoginResponseJson>() {
            @Override
            public void call(Subscriber<? super UserLoginResponseJson> subscriber) {


                UserLoginRequest data = new UserLoginRequest();
                data.setEmail(email);
                data.setPassword(password);
                String result = "";
                try {
                    result = BaseParams.postSync("UserLogin",data);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DLog.i(TAG," StackTrace");
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // The log line allows for a null parse result, which startLogin maps to 0xFF.
                UserLoginResponseJson response = BaseJson.parseObject(result, UserLoginResponseJson.class);
                DLog.i(TAG,"result "+(response == null ? null : response.getReturnCode()));
                subscriber.onNext(response);
                subscriber.onCompleted();

            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Chooses the message by code: unknown user, wrong password, or the network-timeout text for
     * every other code, 0xFF included. The dialog comes from the caller through DialogShowMsg, and
     * its OK handler adds no action of its own.
     */
    private static void showErrorMsg(int code,ILoginMsg iLoginMsg){
        String msg;
        if(HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER.getCode() == code){
            msg  =StringUtils.getString(R.string.login_logining_unregist);
        }
        else if(HTTP_CODE.HTTP_LOGIN_ERROR_PASSWORD.getCode() == code){
            msg = StringUtils.getString(R.string.login_logininf_error);
        }
        else
            msg =   StringUtils.getString(R.string.login_network_timeout);

        iLoginMsg.DialogShowMsg().setMsg(msg)
                .setPositiveButton(StringUtils.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }


    /**
     * 下载保存头像
      * @param id
     */
    public static void getHeadImg(final String id, final int Type){

        // A null or empty id skips the download and registers the built-in favicon bitmap as the
        // avatar. Type picks the user id: the self id from BaseRequestJson or the buddy id from
        // GlobalApplication. A Type that matches neither ordinal does nothing.
        if(("").equals(id) || id == null){
            //如果没有头像id则使用默认头像

            Context context = GlobalApplication.getInstance();

            Bitmap bitmap =((BitmapDrawable) context.getResources().
                    getDrawable(R.drawable.icon_favicon_o3x)).getBitmap();


            if(Type == ChatRequestWrapper.UserType.Self.ordinal()){
                ChatRequestWrapper.setUserInfo(bitmap,new BaseRequestJson().getUserId(),Type);
            }else if(Type == ChatRequestWrapper.UserType.Buddy.ordinal()){
                ChatRequestWrapper.setUserInfo(bitmap,GlobalApplication.getInstance().getBuddyInfo().getUserId(),Type);
            }

            return;
        }
        LogUtil.e("准备下载头像--------》" +Type+" id "+id);

        //其余头像由头像id下载保存

        BaseParams.dowloadFile(id, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtil.e("正在下载-----》" + total +"--------->\t" + current);
            }

            @Override
            public void onSuccess(File result) {
                // The downloaded data is read back through FileUtils by id, not from the File
                // handed to onSuccess.
                byte[] bytes = FileUtils.readFile("download",id);
                // The account is looked up by the email GlobalApplication holds; when no cached
                // account exists, the downloaded head is not stored or published.
                AccountBean bean = LoginModel.getCache(GlobalApplication.getInstance().getEmail());
                // The first byte is dropped and the next 363 bytes become the head data, so the
                // file must hold at least 364 bytes or the copy throws. A 400-byte file yields
                // bytes 1 through 363, and the rest is ignored.
                byte[] tmp = Arrays.copyOfRange(bytes, 1, bytes.length);
                byte[] headData = new byte[363];
                System.arraycopy(tmp,0,headData,0,363);
                // Self heads are saved, posted on EventBus as the whole bean and registered with
                // ChatRequestWrapper. Buddy heads go into buddyHead and are announced with a
                // sticky ChatEvent, so a subscriber that registers later still receives it.
                if(Type == ChatRequestWrapper.UserType.Self.ordinal()){
                    if(bean != null){
                        bean.setHead(headData);

                        LoginModel.saveCache(bean);
                       EventBus.getDefault().post(bean);

                        ChatRequestWrapper.setUserInfo(headData,new BaseRequestJson().getUserId(),Type);
                    }
                }else if(Type == ChatRequestWrapper.UserType.Buddy.ordinal()){

                    if(bean != null){
                        bean.setBuddyHead(headData);
                        LoginModel.saveCache(bean);
                        ChatRequestWrapper.setUserInfo(headData,GlobalApplication.getInstance().getBuddyInfo().getUserId(),Type);

                        EventBus.getDefault().postSticky(new ChatEvent("Buddy update head"));
                    }
                }
            }

            // Download failures are ignored, so the cached head stays as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上传缓存的模块记录
     */
    public static void postTrack(){
        // Cached times are indexed by track type, and index 0 is skipped. An array of length 5
        // uploads types 1 to 4 with times array[1] to array[4]. Nothing is sent when the array is
        // null.
        final int[] array = SharedPerferenceUtils.getFragmentTrack();
        if(array != null){//将缓存的数据上传至服务器
            Observable.create(new Observable.OnSubscribe<BaseResponseJson>() {
                @Override
                public void call(Subscriber<? super BaseResponseJson> subscriber) {
                    DLog.i(TAG,"postTrack " + StringUtils.intArray2String(array));
                    PostTrackRequest request = new PostTrackRequest();
                    List<PostTrackRequest.TrackListBean> TrackList = new ArrayList<>();
                    for(int i =1;i < array.length;i++){
                        PostTrackRequest.TrackListBean bean = new PostTrackRequest.TrackListBean();
                        bean.setTrackType(i);
                        bean.setTrackTime(array[i]);
                        TrackList.add(bean);
                    }
                    request.setTrackList(TrackList);

                    String result;
                    try {
                        // A failed post returns without emitting, so the subscription simply ends;
                        // postTrack itself never clears the cached track array.
                        result = BaseParams.postSync("PostTrack",request);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        DLog.i(TAG," StackTrace");
                        return;

                    }
                    BaseResponseJson response = BaseJson.parseObject(result, BaseResponseJson.class);
                    subscriber.onNext(response);
                    subscriber.onCompleted();

                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Action1<BaseResponseJson>() {
                        @Override
                        public void call(BaseResponseJson baseResponseJson) {

                        }
                    });
        }
    }
}
