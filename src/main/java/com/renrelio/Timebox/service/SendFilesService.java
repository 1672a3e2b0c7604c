package com.renrelio.Timebox.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.renrelio.Timebox.util.FileUtils;

public class SendFilesService extends IntentService {

    public SendFilesService() {
        super("SendFilesService");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public SendFilesService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The database is copied first so the file the stream points at exists before the chooser
        // opens.
        FileUtils.copyDBFile();
        Intent mIntent = new Intent(Intent.ACTION_SEND); // it's not ACTION_SENDTO, no data address is set
        mIntent.putExtra(Intent.EXTRA_SUBJECT, "TimeBox图片数据");
        mIntent.putExtra(Intent.EXTRA_TEXT, "Sample User");
        mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/TimeBox/TimeBox.db"));
        mIntent.setType("image/*");
        // NEW_TASK is needed because startActivity is called from a service, which has no activity
        // task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);

    }

}
