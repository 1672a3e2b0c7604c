/*
 * Sign-up form with text fields, a sex drop-down and a read-only birthday field. The register
 * button checks the fields in a fixed order and shows only the first rule that fails. register()
 * then builds a UserRegisterRequest and sends it on the io scheduler, delivering one return code
 * on the main thread. On success LoginServer.startLogin signs in with the same email and password,
 * and this activity, as the ILoginMsg, gets LoginOk and opens DeviceConnectActivity. The IDropEdit
 * callback does nothing, because the sex is read from the drop-down's text when the form is sent.
 */
package com.renrelio.Timebox.ui.activity.Register;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.HttpCommand;
import com.renrelio.Timebox.http.request.UserRegisterRequest;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Login.ILoginMsg;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.activity.Login.model.LoginServer;
import com.renrelio.Timebox.ui.base.IDropEdit;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.DropEditText;
import com.renrelio.Timebox.widget.MEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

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
 * Sign-up. The password goes to the server in the MD5 form that login sends; a good sign-up logs
 * in at once and opens the main screen. Back returns to LoginActivity, which closed itself.
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends AppCompatActivity implements IDropEdit, ILoginMsg {
    private static final String TAG = "RegisterActivity";
    @ViewInject(R.id.register_linear)
    LinearLayout mLinear;
    @ViewInject(R.id.register_nick)
    MEditText mNick;
    @ViewInject(R.id.register_email)
    MEditText mEmail;
    @ViewInject(R.id.register_password)
    MEditText mPassword;
    @ViewInject(R.id.register_confirm)
    MEditText mConfirm;
    @ViewInject(R.id.register_sex)
    DropEditText mSex;
    @ViewInject(R.id.register_birthday)
    MEditText mBirthday;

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
        // As on the account page: sex is picked from a list, the birthday from a date picker.
        mBirthday.setFocusable(false);
        mSex.setCannotInput();
        mSex.getmEditText().setHint(R.string.register_sex_hint);
        // The list shows woman first and then male; register maps the choice back by its text, not
        // by its position.
        ArrayList<String> sexList = new ArrayList<>();
        sexList.add(getString(R.string.woman));
        sexList.add(getString(R.string.male));
        mSex.setParent(mLinear, sexList, this);
    }

    @Event({R.id.register_button, R.id.register_birthday})
    private void registerButtonClick(View view) {
        switch (view.getId()) {
            case R.id.register_button:
                String nick = mNick.getText().toString();
                String email = mEmail.getText().toString();
                String password = mPassword.getText().toString();
                // Checks run in this order: nickname, email format, non-empty password, then
                // confirmation; the first failure shows a toast and nothing is sent.
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showShortToast(getString(R.string.buddy_nickname_can_not_empty));
                } else if (!StringUtils.matchEmail(email)) {
                    ToastUtils.showShortToast(getString(R.string.error_email));
                } else if (password.length() == 0) {
                    ToastUtils.showShortToast(getString(R.string.error_password_not_null));
                } else if (!password.equals(mConfirm.getText().toString())) {
                    ToastUtils.showShortToast(getString(R.string.register_password_mismatch));
                } else {
                    // The plain password is passed on; register hashes it for the request and
                    // keeps the typed text for the login that follows.
                    register(nick, email, password);
                }
                break;
            case R.id.register_birthday:
                choiceBirthday();
                break;
        }
    }

    private void register(String nick, final String email, final String password) {
        final UserRegisterRequest request = new UserRegisterRequest();
        request.setNickname(nick);
        request.setEmail(email);
        request.setPassword(MD5Util.string2MD5(password));
        // Compared against the displayed, localised strings; an empty field matches neither, so
        // sex is left unset.
        String sex = mSex.getText();
        // The server keeps sex as "male" or "female"; unset fields are left out.
        if (sex.equals(getString(R.string.male))) {
            request.setSex("male");
        } else if (sex.equals(getString(R.string.woman))) {
            request.setSex("female");
        }
        // The birthday is sent only when one was picked, already in the server's year-month-day
        // form.
        if (!TextUtils.isEmpty(mBirthday.getText())) {
            request.setBirthday(mBirthday.getText().toString());
        }
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // 0xFF remains when no reply parses, and it falls through to the network message
                // below.
                int code = 0xFF;
                try {
                    BaseResponseJson response = BaseJson.parseObject(
                            BaseParams.postSync(HttpCommand.UserRegister, request), BaseResponseJson.class);
                    if (response != null) {
                        code = response.getReturnCode();
                    }
                } catch (Throwable throwable) {
                    // Catching Throwable means the subscriber always gets one onNext and then
                    // onCompleted, never onError.
                    DLog.i(TAG, "register failed " + throwable);
                }
                subscriber.onNext(code);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        if (code == HTTP_CODE.HTTP_SUCCESS.getCode()) {
                            // The typed password, not its hash, is handed to startLogin.
                            LoginServer.startLogin(email, password, RegisterActivity.this, true);
                        } else if (code == HTTP_CODE.HTTP_REGISTER_ERROR1.getCode()) {
                            ToastUtils.showShortToast(getString(R.string.register_email_used));
                        } else if (code == HTTP_CODE.HTTP_REGISTER_ERROR2.getCode()) {
                            ToastUtils.showShortToast(getString(R.string.register_info_missing));
                        } else {
                            // Any other code, including 0xFF when no reply came, shows the network
                            // message.
                            ToastUtils.showShortToast(getString(R.string.login_network_timeout));
                        }
                    }
                });
    }

    private void choiceBirthday() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The server's form, e.g. 1990-05-07 (picker months start at 0).
                mBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void OnClickCallback(String text) {
    }

    @Override
    public TimeBoxDialog DialogShowMsg() {
        return new TimeBoxDialog(this).builder();
    }

    @Override
    public void LoginOk() {
        // Called once login succeeds; finish removes the form so back does not return to it.
        startActivity(new Intent(this, DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // A fresh LoginActivity is started because that screen finished itself when it opened this
        // one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
