/*
 * Moves the blocking media-store query off the UI thread: doInBackground runs on AsyncTask's
 * worker thread, and onPostExecute then runs on the main thread, so the listener may touch views.
 */
package com.renrelio.Timebox.musicplayer;

import android.os.AsyncTask;

/**
 * Runs MusicRetriever.prepare() in the background and then tells the listener, on the main
 * thread, that the retriever is ready.
 */
public class PrepareMusicRetrieverTask extends AsyncTask<Void, Void, Void> {
    MusicRetriever mRetriever;
    MusicRetrieverPreparedListener mListener;

    public PrepareMusicRetrieverTask(MusicRetriever retriever, MusicRetrieverPreparedListener listener) {
        mRetriever = retriever;
        mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        mRetriever.prepare();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A null listener is allowed; prepare still runs, and only the callback is skipped.
        if (mListener != null) {
            mListener.onMusicRetrieverPrepared(mRetriever);
        }
    }

    /**
     * The caller implements this to learn when the retriever's list has been filled.
     */
    public interface MusicRetrieverPreparedListener {
        void onMusicRetrieverPrepared(MusicRetriever retriever);
    }
}
