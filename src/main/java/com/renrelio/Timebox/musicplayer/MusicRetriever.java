/*
 * Reads the device's media store for audio rows flagged as music and keeps them as a list of Item
 * values that the player reaches by position. prepare() fills a local list and assigns it to
 * mItems in one step, so getList and getIndexItem, which read the field, see either the old list
 * or the whole new one. Each Item keeps its row id and builds a content Uri from it when playback
 * needs one.
 */
package com.renrelio.Timebox.musicplayer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renrelio.Timebox.util.DLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The songs on the phone's external storage, read from the media store by prepare(), which
 * PrepareMusicRetrieverTask runs off the main thread; until then the list is empty.
 */
public class MusicRetriever {
    static final String TAG = "MusicRetriever";

    ContentResolver mContentResolver;
    /**
     * Public and replaced whole by prepare; it starts as an empty list rather than null, so
     * callers before prepare see size 0.
     */
    public List<Item> mItems = new ArrayList<>();
    Random mRandom = new Random();

    public MusicRetriever(ContentResolver cr) {
        mContentResolver = cr;
    }

    /**
     * Reads the music entries; without storage permission or a media store the list stays empty.
     * The new list replaces the old one whole, so a reader never sees it half filled.
     */
    public void prepare() {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        List<Item> items = new ArrayList<>();
        Cursor cur = null;
        try {
            // The projection order fixes the column indexes read below: 0 id, 1 artist, 2 title, 3
            // album, 4 duration. The selection leaves out audio rows the store does not mark as
            // music.
            cur = mContentResolver.query(uri, new String[]{
                    MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION
            }, MediaStore.Audio.Media.IS_MUSIC + " = 1", null, null);
            // ContentResolver.query may return null, for example when no provider answers, and the
            // list then stays empty.
            if (cur != null) {
                while (cur.moveToNext()) {
                    items.add(new Item(cur.getLong(0), cur.getString(1), cur.getString(2),
                            cur.getString(3), cur.getLong(4)));
                }
            }
        } catch (RuntimeException e) {
            // A SecurityException from a missing storage permission is a RuntimeException, so it
            // lands here; rows read before a failure are still published below.
            DLog.i(TAG, "media store not readable: " + e);
        } finally {
            // The cursor is closed on every path, including after a failure partway through the
            // rows.
            if (cur != null) {
                cur.close();
            }
        }
        mItems = items;
    }

    public List<Item> getList() {
        return mItems;
    }

    /**
     * The song at index, or null when there is none.
     */
    public Item getIndexItem(int index) {
        // The field is read once into a local, so the bounds check and the get use the same list
        // even if prepare swaps mItems in between.
        List<Item> items = mItems;
        // With 3 items, index 3 or -1 gives null, and index 2 gives the last song.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public static class Item {
        long id;
        String artist;
        String title;
        String album;
        /**
         * Duration as MediaStore reports it, in milliseconds.
         */
        long duration;

        public Item(long id, String artist, String title, String album, long duration) {
            this.id = id;
            this.artist = artist;
            this.title = title;
            this.album = album;
            this.duration = duration;
        }

        public String getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The row id is appended to the external audio Uri, so id 42 gives that Uri with "/42" on
         * the end.
         */
        public Uri getURI() {
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        }
    }
}
