/*
 * Background service that turns crash reports from its start intent into emails. onStartCommand
 * reads an optional Crashbean and an optional RongCrashbean extra and sends each one that is
 * present. The Crashbean goes through the single account picked by its areaFlag; the RongCrashbean
 * goes through both accounts. The host, port, address and password arrays are parallel and indexed
 * 0 or 1. Passwords are read from string resources on every send.
 */
package com.renrelio.Timebox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.Crashbean;
import com.renrelio.Timebox.bean.RongCrashbean;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.Mail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForeverService extends Service {
    public static String RONG_CRASH = "RONG_CRASH";
    /**
     * Parallel with port, email, email_rong and the password array built in sendEmail; index i of
     * each describes one mail account, so their orders must match.
     */
    private String[] host = {"smtp.126.com", "aspmx.l.google.com"};
    private int[] port = {25, 25};
    private String[] email = {"reporter.one@mail.example", "reporter.two@mail.example"};
    private String[] email_rong = {"reporter.three@mail.example", "reporter.four@mail.example"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Crashbean crashbean = null;
        RongCrashbean rongCrashbean = null;
        // A service restarted by the system can receive a null intent; then both beans stay null
        // and nothing is sent.
        if (intent != null) {
            crashbean = (Crashbean) intent.getSerializableExtra("CRASH_OBJECT_NAME");
            rongCrashbean = (RongCrashbean) intent.getSerializableExtra(RONG_CRASH);
        }
        BLog.d("--------------------------> onStartCommand   crashbean=" +(crashbean==null));
        if(crashbean!=null){
            sendEmail(crashbean);
        }
        if(rongCrashbean!=null){
            sendEmail(rongCrashbean);
        }
        // Returns the base Service result instead of choosing its own restart policy.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /************************
     * 发邮件
     *******************/
    private void sendEmail(Crashbean crashbean) {
        // areaFlag picks the account and must be 0 or 1; any other value throws
        // ArrayIndexOutOfBoundsException when the arrays are indexed below.
        int areaFlag = crashbean.getAreaFlag();
        String password_126 = getString(R.string.mail_password_126);
        String password_gmail = getString(R.string.mail_password_gmail);
        String[] emailPassword = {password_126, password_gmail};
        Mail mail = new Mail(host[areaFlag], port[areaFlag], email[areaFlag], emailPassword[areaFlag]);
        List<String> fileList = new ArrayList<>();
        List<String> to = new ArrayList<>();
        // The report is addressed to the sending account's own address, with no CC and no
        // attachments.
        to.add(email[areaFlag]);
        List<String> cc = new ArrayList<>();
        // The subject joins phone type, model, version name, the current local date and the user's
        // email; the body is the collected crash text followed by the device id.
        mail.setParams(to, cc, crashbean.getPhontType() + ":" + crashbean.getModel() + "--Vesion:" + crashbean.getVersionName() + " Date:" + new Date().toLocaleString() + " Email " + crashbean.getEmail()
                , crashbean.getSb().toString() + "   deviceId=" + crashbean.getDeviceID()
                , fileList);
        // The callback only logs progress; nothing is retried and no other account is tried on
        // SENDFAIL.
        mail.setJieEmailInfterface(new Mail.JieEmailInfterface() {
            @Override
            public void startSend() {
                BLog.d("-------------->开始发邮件");
                Log.e("CrashHandler", "开始发邮件");
            }

            @Override
            public void SendStatus(Mail.SendStatus sendStatus) {
                switch (sendStatus) {
                    case UNDO:
                        Log.e("CrashHandler", "UNDO");
                        break;
                    case SENDING:
                        Log.e("CrashHandler", "SENDING");
                        break;
                    case SENDOK:
                        Log.e("CrashHandler", "SEND OK");
                        break;
                    case SENDFAIL:
                        Log.e("CrashHandler", "SEND FAIL");
                        break;
                    default:
                        break;
                }
            }
        });
        mail.sendEmail();
    }

    private void sendEmail(RongCrashbean crashbean) {
        String password_126 = getString(R.string.mail_password_126);
        String password_gmail = getString(R.string.mail_password_gmail);
        String[] emailPassword = {password_126, password_gmail};
        // Unlike the Crashbean path, this report is sent twice: i = 0 and then i = 1, each through
        // that account to the email_rong address at the same index.
        for (int i = 0; i < 2; i++) {
            int areaFlag = i;
            Mail mail = new Mail(host[areaFlag], port[areaFlag], email_rong[areaFlag], emailPassword[areaFlag]);
            List<String> fileList = new ArrayList<>();
            List<String> to = new ArrayList<>();
            to.add(email_rong[areaFlag]);
            List<String> cc = new ArrayList<>();
            // The fixed prefix sets these subjects apart from ordinary crash mails, and unlike
            // them the user's email is left out.
            mail.setParams(to, cc, "----- Rong ----- " + crashbean.getPhontType() + ":" + crashbean.getModel() + "--Vesion:" + crashbean.getVersionName() + " Date:" + new Date().toLocaleString()
                    , crashbean.getSb().toString() + "   deviceId=" + crashbean.getDeviceID()
                    , fileList);
            mail.setJieEmailInfterface(new Mail.JieEmailInfterface() {
                @Override
                public void startSend() {
                    BLog.d("-------------->开始发邮件");
                    Log.e("CrashHandler", "开始发邮件");
                }

                @Override
                public void SendStatus(Mail.SendStatus sendStatus) {
                    switch (sendStatus) {
                        case UNDO:
                            Log.e("CrashHandler", "UNDO");
                            break;
                        case SENDING:
                            Log.e("CrashHandler", "SENDING");
                            break;
                        case SENDOK:
                            Log.e("CrashHandler", "SEND OK");
                            break;
                        case SENDFAIL:
                            Log.e("CrashHandler", "SEND FAIL");
                            break;
                        default:
                            break;
                    }
                }
            });
            mail.sendEmail();
        }
    }
}
