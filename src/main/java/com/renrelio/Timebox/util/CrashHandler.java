/*
 * init installs this handler once and remembers the one it replaces. On a crash, uncaughtException
 * builds a Crashbean from the throwable and the app's state and starts ForeverService with it
 * under "CRASH_OBJECT_NAME", then hands the crash to the earlier handler, or kills the process
 * when there was none. Any failure while reporting is caught, so the chaining step always runs.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.bean.Crashbean;
import com.renrelio.Timebox.service.ForeverService;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions, hands a Crashbean to ForeverService, which mails it, and then lets
 * the handler that was installed before (the crash report SDK's) end the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    /**
     * The application context is kept, so this handler, which lives for the whole process, holds
     * no activity.
     */
    private Context mContext;
    /**
     * Null when no handler was installed before init.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Without this check a second init would save this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Throwable is caught so that a failure here cannot escape the crash handler and skip the
        // chaining below.
        try {
            Intent intent = new Intent(mContext, ForeverService.class);
            // The key must match the one ForeverService reads the Crashbean from.
            intent.putExtra("CRASH_OBJECT_NAME", getCrashbean(ex));
            mContext.startService(intent);
        } catch (Throwable t) {
            DLog.e(TAG, "crash report not sent", t);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to end the app, the process is ended here directly.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private Crashbean getCrashbean(Throwable ex) {
        StringWriter writer = new StringWriter();
        // The full trace, causes included, is built once and used both for the log and for the
        // report.
        ex.printStackTrace(new PrintWriter(writer));
        DLog.e(TAG, writer.toString());
        String email = GlobalApplication.getInstance().getEmail();
        Crashbean crashbean = new Crashbean()
                .setDeviceID(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID))
                .setPhontType(Build.MANUFACTURER)
                .setModel(Build.MODEL + " Android " + Build.VERSION.RELEASE)
                .setVersionName(GlobalApplication.getInstance().getVersion())
                .setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .setSb(new StringBuffer(writer.toString()));
        crashbean.setEmail(email);
        // ForeverService picks the mail account by this flag and knows only 0 and 1.
        AccountBean account = TextUtils.isEmpty(email) ? null : LoginModel.getCache(email);
        // No email or no cached account gives 0, and so does any areaFlag other than 1, e.g. 2.
        crashbean.setAreaFlag(account != null && account.getAreaFlag() == 1 ? 1 : 0);
        return crashbean;
    }
}
