/*
 * Keeps the latest 1000 log lines in memory and sends each one to BuglyLog; d sends at info level.
 * Every method prefixes the tag before queueing. getLog removes and returns lines oldest first,
 * one per call.
 */
package com.renrelio.Timebox.util;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogQueue {
    static BlockingQueue<String> mLogQueue = null;
    final static int LogQueueSize = 1000;

    static {
        mLogQueue = new LinkedBlockingQueue<String>(LogQueueSize);
    }

    public static void d(String tag, String msg) {
        log2Queue(tag + "  " + msg);
        BuglyLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        log2Queue(tag + "  " + msg);
        BuglyLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log2Queue(tag + "  " + msg);
        BuglyLog.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log2Queue(tag + "  " + msg);
        BuglyLog.i(tag, msg);
    }

    /**
     * When the queue is full, the oldest line is dropped first so add never throws for capacity.
     * synchronized keeps writers from interleaving the check and the add.
     */
    private static synchronized void log2Queue(String msg) {
        if (mLogQueue.size() == LogQueueSize) {
            mLogQueue.remove();
        }
        mLogQueue.add(msg + "\n");
    }

    /**
     * Returns null when the queue is empty.
     */
    public static String getLog() {
        if (mLogQueue.size() > 0)
            return mLogQueue.remove();
        else
            return null;
    }

}
