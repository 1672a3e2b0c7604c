/*
 * Email, code and new-password fields are wired by xUtils, and one click handler serves both
 * buttons after a shared email check. Requests go through post(), which runs a blocking call on
 * the io scheduler and emits a single return code on the main thread, so the callbacks can touch
 * views. The code button is disabled while a request or countdown is running. The countdown ticks
 * arrive as ForgetEvent on EventBus, so the registration in onCreate must be matched by the
 * unregister in onDestroy. GlobalApplication.forgetEmail keeps the last address, so the field is
 * filled again when the screen reopens.
 */
package com.renrelio.Timebox.ui.activity.Forget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.event.ForgetEvent;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.HttpCommand;
import com.renrelio.Timebox.http.request.FindPasswordRequest;
import com.renrelio.Timebox.http.request.SendCodeRequest;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.MEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Password reset: the server mails a code to the address, the code and a new password (MD5, as
 * login sends it) set the password. The send button counts down 60 s through the application's
 * timer. Back and success return to LoginActivity, which closed itself.
 */
@ContentView(R.layout.activity_forget)
public class ForgetActivity extends AppCompatActivity {
    private static final String TAG = "ForgetActivity";
    @ViewInject(R.id.forget_register_email)
    MEditText mEmail;
    @ViewInject(R.id.btn_send_code)
    Button mSendCode;
    @ViewInject(R.id.forget_verification_code)
    MEditText mCode;
    @ViewInject(R.id.activity_forget_new_pass)
    MEditText mNewPassword;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowUtils.setHide(getWindow().getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        GlobalApplication.getInstance().setCurActivity(this);
        // Fills in the last address a code was sent to, which can be null on first use.
        mEmail.setText(GlobalApplication.forgetEmail);
        // Registers after injection, because the tick handler writes to mSendCode.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // A countdown left running would go on with the next screen's button.
        if (GlobalApplication.getInstance().tag) {
            GlobalApplication.getInstance().stopTimeTask(mSendCode);
        }
        // Unregistering stops the bus from holding, and delivering ticks to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Event({R.id.btn_send_code, R.id.forget_send})
    private void onButtonClick(View view) {
        final String email = mEmail.getText().toString();
        // Both buttons need a valid address, so the check comes before the switch; a bad address
        // stops either action with one toast.
        if (!StringUtils.matchEmail(email)) {
            ToastUtils.showShortToast(getString(R.string.error_email));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send_code:
                // Stored before the request, so it is kept even if sending fails.
                GlobalApplication.forgetEmail = email;
                // Blocks repeat taps until the reply comes; success hands the button to the timer,
                // and failure makes it clickable again.
                mSendCode.setClickable(false);
                post(HttpCommand.SendIdentifyCode, new SendCodeRequest().setEmail(email))
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer code) {
                                if (code == HTTP_CODE.HTTP_SUCCESS.getCode()) {
                                    GlobalApplication.getInstance().startTimer(mSendCode, ForgetActivity.this);
                                } else {
                                    mSendCode.setClickable(true);
                                    // Only the server's no-user code gets the unregistered
                                    // message; every other code, including 0xFF when no reply
                                    // came, shows the network message.
                                    ToastUtils.showShortToast(getString(code == HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER.getCode()
                                            ? R.string.login_logining_unregist : R.string.login_network_timeout));
                                }
                            }
                        });
                break;
            case R.id.forget_send:
                int identifyCode;
                try {
                    // The code must parse as an int after trimming, so " 4821 " gives 4821, while
                    // "" or "48 21" shows the toast and sends nothing.
                    identifyCode = Integer.parseInt(mCode.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(getString(R.string.verify_code));
                    return;
                }
                final String password = mNewPassword.getText().toString();
                // Only an empty password is refused; no length or content rule is applied here.
                if (password.length() == 0) {
                    ToastUtils.showShortToast(getString(R.string.error_password_not_null));
                    return;
                }
                FindPasswordRequest request = new FindPasswordRequest()
                        .setIdentifyCode(identifyCode)
                        .setNewPassword(MD5Util.string2MD5(password));
                request.setEmail(email);
                post(HttpCommand.FindPassword, request).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        if (code == HTTP_CODE.HTTP_SUCCESS.getCode()) {
                            // the cached account logs in with the new password from now on
                            AccountBean bean = LoginModel.getCache(email);
                            if (bean != null) {
                                bean.setPassword(password);
                                LoginModel.saveCache(bean);
                            }
                            ToastUtils.showShortToast(getString(R.string.password_reset_success));
                            // Reuses the back path, which starts LoginActivity and closes this
                            // screen.
                            onBackPressed();
                        } else {
                            ToastUtils.showShortToast(getString(R.string.error_password_reset_error));
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the command off the main thread and delivers the reply's code on it, 0xFF when no
     * reply came.
     */
    private Observable<Integer> post(final String cmd, final BaseRequestJson request) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int code = 0xFF;
                try {
                    BaseResponseJson response = BaseJson.parseObject(BaseParams.postSync(cmd, request), BaseResponseJson.class);
                    if (response != null) {
                        code = response.getReturnCode();
                    }
                } catch (Throwable throwable) {
                    DLog.i(TAG, cmd + " failed " + throwable);
                }
                subscriber.onNext(code);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each second of the countdown; at 0 the application's timer has stopped and the button is
     * restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetEvent event) {
        // <= 0 also covers a count that has gone below zero.
        if (event.i <= 0) {
            GlobalApplication.getInstance().stopTimeTask(mSendCode);
        } else {
            // A tick of 37 shows "37 s" on the button.
            mSendCode.setText(event.i + " s");
        }
    }

    @Override
    public void onBackPressed() {
        // A fresh LoginActivity is started because that screen finished itself when it opened this
        // one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
