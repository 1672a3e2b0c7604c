/*
 * Keeps a local socket between two app processes so each can tell when the other is gone. onCreate
 * starts an acceptor thread that blocks in accept and gives each link its own reader thread. The
 * reader throws away bytes until end of stream, which comes when the peer's socket closes or its
 * process ends, and then logs the loss. connectSocketServer is the client half; it runs in the
 * other process and keeps its socket in a static field, so the link lasts as long as that process.
 */
package com.renrelio.Timebox.service;

import android.app.Service;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.IBinder;

import com.renrelio.Timebox.util.DLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * A local socket in the main process that the chat ":ipc" process links to when it starts
 * (connectSocketServer), so each side sees the other go away: the server's read of a link ends
 * when that process ends.
 */
public class SocketServerService extends Service {
    public static final String TAG = "octopus.SocketServerService";
    /**
     * Both sides connect through this exact name, so it must match on the server and the client.
     */
    private static final String SOCKET_NAME = "com.renrelio.Timebox.SocketServer";

    /**
     * The ipc process's end, kept open for the life of that process.
     */
    private static LocalSocket client;
    /**
     * Created on the acceptor thread; onDestroy checks it for null because that thread may not
     * have created it yet.
     */
    private LocalServerSocket server;

    @Override
    public void onCreate() {
        super.onCreate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    server = new LocalServerSocket(SOCKET_NAME);
                    // Accepts one link each time a client process connects, with no upper bound.
                    while (true) {
                        final LocalSocket link = server.accept();
                        DLog.i(TAG, "ipc process linked");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    InputStream in = link.getInputStream();
                                    // read returns -1 only at end of stream; the bytes themselves
                                    // are ignored, and the loop only waits.
                                    while (in.read() != -1) {
                                    }
                                    link.close();
                                } catch (IOException e) {
                                    // A reset link also ends up here, and "gone" is still logged
                                    // after it.
                                    DLog.e(TAG, "link", e);
                                }
                                DLog.i(TAG, "ipc process gone");
                            }
                        }).start();
                    }
                } catch (IOException e) {
                    DLog.e(TAG, "server", e);
                }
            }
        }).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so a bindService call gets no binder; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            if (server != null) server.close();
        } catch (IOException e) {
            DLog.e(TAG, "close", e);
        }
        super.onDestroy();
    }

    public static void connectSocketServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call puts a fresh socket into the static field, replacing any earlier
                    // one.
                    client = new LocalSocket();
                    // Connecting fails if the main process's server is not listening yet; the
                    // error is logged and there is no retry.
                    client.connect(new LocalSocketAddress(SOCKET_NAME));
                } catch (IOException e) {
                    DLog.e(TAG, "connect", e);
                }
            }
        }).start();
    }
}
