/*
 * Drives the login screen: it fills the form from the last saved email and that email's cached
 * account, decides whether to show the form at once, after a delay or not yet, and routes taps to
 * login, guest entry, password reset or registration. On the first creation in a process it also
 * shows a dialog about the companion app whose package is appPackageName, and that dialog's cancel
 * button starts the cached auto-login. onCreate sets GlobalApplication's current activity before
 * setUI, because the background database setup, openStore and LoginOk all read it. LoginServer is
 * handed this activity, which answers through ILoginMsg's DialogShowMsg and LoginOk.
 */
package com.renrelio.Timebox.ui.activity.Login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Forget.ForgetActivity;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.ui.activity.Login.model.LoginServer;
import com.renrelio.Timebox.ui.activity.Register.RegisterActivity;
import com.renrelio.Timebox.ui.base.IDropEdit;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.home.model.NetWorksModel;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;
import com.renrelio.Timebox.util.AppManager;
import com.renrelio.Timebox.util.PermissionUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.SystemUtil;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.widget.DropEditText;
import com.renrelio.Timebox.widget.MEditText;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity implements IDropEdit, ILoginMsg {
    /**
     * Prefix added to every log line written by this class.
     */
    private String TAG = "LoginActivity ";
    public static final String FIRST_LOGIN = "FIRST_LOGIN";
    @ViewInject(R.id.login_drop_edit)
    DropEditText dropEditText;
    @ViewInject(R.id.login_linear_layout)
    LinearLayout LoginLinearLayout;
    @ViewInject(R.id.login_logo)
    ImageView LoginLogo;
    @ViewInject(R.id.login_text_password)
    MEditText text_password;
    @ViewInject(R.id.login_check_auto_login)
    CheckBox checkAutoLogin;
    @ViewInject(R.id.login_user_linear)
    LinearLayout linear_user;
    @ViewInject(R.id.login_image_head)
    StrokeImageView image_head;
    @ViewInject(R.id.fragment_text_base_title)
    TextView textTitle;
    /**
     * Static, so it outlives this activity and is shared by later instances in the same process;
     * setUI clears it after its first run, which limits the delayed reveal and the companion-app
     * dialog to the first entry.
     */
    private static boolean mFirstEnter = true;
    /**
     * Read from the launch intent in onCreate and forwarded by LoginOk to the next screen.
     */
    private boolean mIsChat = false;
    LoginActivity mInstance = null;

    // 去其他app
    public static String DIVOOM_APP_URL = "http://www.vendor-downloads.example/download/";
    /**
     * Used both to build the launch intent in openDivoom and the market URI in openStore.
     */
    public static String appPackageName = "com.divoom.Divoom";


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs again on each focus gain, so setHide is reapplied whenever the window gets focus
        // back, for example after a dialog closes.
        if (hasFocus) {
            WindowUtils.setHide(getWindow().getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        // Injection must come before setUI, which uses the injected views.
        x.view().inject(this);
        GlobalApplication.getInstance().setCurActivity(this);
        setUI();

        mIsChat = getIntent().getBooleanExtra("ConversationActivity.ACTION_CHAT_NOTIFY", false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void setUI() {
        // Database defaults are set up on the application's executor, off the UI thread; it reads
        // the current activity, which onCreate set just before.
        GlobalApplication.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                SqlModel.initDefault(GlobalApplication.getInstance().getCurActivity());
            }
        });
        textTitle.setText(getString(R.string.login));
        String email = SharedPerferenceUtils.getLastEmail();
        // An empty stored email means none was saved, so the field is left as it is.
        if (!email.equals("")) {
            dropEditText.setText(email);
        }
        boolean isAuto = SharedPerferenceUtils.getAutoLogin();

        // Registers this activity as the drop-down's callback, so picking a saved email ends up in
        // OnClickCallback.
        dropEditText.setParent(linear_user, SharedPerferenceUtils.getEmailList(), this);
        AccountBean bean = LoginModel.getCache(email);
        if (bean != null) {
            text_password.setText(bean.getPassword());
            checkAutoLogin.setChecked(bean.isAuto());
            LoginModel.setHeadImage(bean.getHead(), image_head);
        } else {
            image_head.setDrawLine(false);
        }

        // The form stays hidden, with the logo showing, only on the first entry when an account is
        // cached and auto-login is on. Then the cancel button of the companion-app dialog logs in,
        // and DialogShowMsg reveals the form. Example: first entry, no cache: the form appears
        // after one second. Any later entry: it appears at once.
        if (!mFirstEnter || !(bean != null && isAuto)) {
            if (mFirstEnter && (bean == null || !isAuto)) {
                // The timer fires off the main thread; observeOn moves the view changes onto the
                // main thread.
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LoginLinearLayout.setVisibility(View.VISIBLE);
                        LoginLogo.setVisibility(View.GONE);
                    }
                });
            } else {
                LoginLinearLayout.setVisibility(View.VISIBLE);
                LoginLogo.setVisibility(View.GONE);
            }
        }
        dropEditText.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the email field. When setHead returns false for the
                // typed text, the default icon is shown without its outline.
                if (!NetWorksModel.setHead(image_head, s.toString())) {
                    image_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_favicon_o3x));
                    image_head.setDrawLine(false);
                } else {
                    image_head.setDrawLine(true);
                }
            }
        });
        // Read before it is cleared on the next line, so the dialog appears only on the first
        // setUI call in the process.
        if (mFirstEnter) {
            checkDivoom(isAuto, bean);
        }
        mFirstEnter = false;
    }

    private void checkDivoom(final boolean isAuto, final AccountBean bean) {
        // If the app is installed, the dialog offers to open it, otherwise to fetch it. Both OK
        // buttons end the process right after launching. Cancel starts a login with the cached
        // account, but only when auto-login is on.
        if (SystemUtil.checkDivoomExist(LoginActivity.this)) {
            new TimeBoxDialog(LoginActivity.this).builder()
                    .setMsg(getString(R.string.divoom_user_new_app))
                    .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDivoom();
                            System.exit(0);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAuto) {
                        LoginServer.startLogin(bean, LoginActivity.this);
                    }
                }
            }).show();
        } else {
            new TimeBoxDialog(LoginActivity.this).builder()
                    .setMsg(getString(R.string.divoom_download))
                    .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStore();
                            System.exit(0);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAuto) {
                        LoginServer.startLogin(bean, LoginActivity.this);
                    }
                }
            }).show();
        }
    }


    private void openStore() {
        Activity activity = GlobalApplication.getInstance().getCurActivity();
        try {
            // Tries the store's market URI first and falls back to the web page when nothing
            // handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DIVOOM_APP_URL)));
        }
    }

    private void openDivoom() {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(appPackageName);
        startActivity(intent);
    }


    @Event({2131231087,
            2131231088,
            2131231090,
            2131231096,
            2131231095})
    private void loginButtonClick(View view) {
        // Login, guest entry and registration first need PermissionUtils to report the permissions
        // as granted; otherwise they only ask for them, and the user must tap again. Password
        // reset is not gated.
        switch (view.getId()) {
            case R.id.login_button:
                LogUtil.i(TAG + "loginButtonClick");
                String email = dropEditText.getText();
                String password = text_password.getText().toString();
                if (checkEmailPassword(email, password)) {
                    if (PermissionUtils.getSingleton().resultBoolean()) {
                        LoginServer.startLogin(email, password, this, true);
                    } else {
                        PermissionUtils.getSingleton().checkPermission();
                    }
                }
                break;

            case R.id.login_button_guest:
                if (PermissionUtils.getSingleton().resultBoolean()) {
                    LogUtil.i(TAG + "loginButtonClick");
                    // Guests turn auto-login off and enter without finishing this screen, so Back
                    // returns here.
                    SharedPerferenceUtils.saveAutoLogin(false);
                    //游客进直接进入
                    startActivity(new Intent(this, DeviceConnectActivity.class));
                } else {
                    PermissionUtils.getSingleton().checkPermission();
                }
                break;


            case R.id.login_text_forget:
                LogUtil.i(TAG + "login_text_forget");
                startActivity(new Intent(this, ForgetActivity.class));
                // Reset and registration finish this screen, so they must start a new login screen
                // themselves to come back.
                finish();
                break;

            case R.id.login_text_new:
                LogUtil.i(TAG + "login_text_new");
                if (PermissionUtils.getSingleton().resultBoolean()) {
                    LogUtil.i(TAG + "loginButtonClick");
                    startActivity(new Intent(this, RegisterActivity.class));
                    finish();
                } else {
                    PermissionUtils.getSingleton().checkPermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. A badly formed email is reported
     * before an empty password. A null password passes, because only a non-null empty string is
     * rejected.
     */
    private boolean checkEmailPassword(String email, String password) {
        boolean result = false;
        if (!StringUtils.matchEmail(email)) {
            ToastUtils.showShortToast(getString(R.string.error_email));
        } else if (password != null && password.length() == 0) {
            ToastUtils.showShortToast(getString(R.string.error_password_not_null));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void OnClickCallback(String s) {
        LogUtil.e("邮箱-----------------》" + s);
        AccountBean bean = LoginModel.getCache(s);
        if (bean != null) {
            String password = bean.getPassword();
            text_password.setText(password);
            byte[] head = bean.getHead();
            LoginModel.setHeadImage(head, image_head);
        }
    }

    /**
     * Time in milliseconds of the last Back press that did not exit.
     */
    long mLastKeyDown = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Two Back presses within 2000 ms exit the app. Example: presses at 10000 and
                // 11500 differ by 1500, so AppExit runs; a press at 12500 instead records the time
                // and swallows the key. After AppExit, control falls through to the default
                // branch, so the superclass also gets the key.
                ToastUtils.showShortToast(getString(R.string.exit));
                long curKeyDown = System.currentTimeMillis();
                if (curKeyDown - mLastKeyDown < 2000) {
                    AppManager.getAppManager().AppExit(this);
                } else {
                    mLastKeyDown = curKeyDown;
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public TimeBoxDialog DialogShowMsg() {
        TimeBoxDialog timeBoxDialog = new TimeBoxDialog(this).builder();

        LoginLinearLayout.setVisibility(View.VISIBLE);
        LoginLogo.setVisibility(View.GONE);

        return timeBoxDialog;
    }

    @Override
    public void LoginOk() {
        // Posted to the UI thread so it can be called from any thread. The intent's context is the
        // application's current activity, and the chat flag is passed on only when this screen was
        // launched with it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GlobalApplication.getInstance().getCurActivity(), DeviceConnectActivity.class);
                if (mIsChat) {
                    intent.putExtra("ConversationActivity.ACTION_CHAT_NOTIFY", true);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        // Takes the current activity off the application's list before the superclass resume runs.
        GlobalApplication.getInstance().removeList(GlobalApplication.getInstance().getCurActivity());
        super.onResume();
    }
}
