/*
 * Puts a fake media store under MediaStore.AUTHORITY and runs PrepareMusicRetrieverTask against
 * it. The task reads the songs in the background and then hands the retriever to its listener on
 * the main thread. The test then checks the list size, the item lookup by index, and the content
 * URI built from a song's id.
 */
package com.renrelio.Timebox.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The song list the music service plays from, read in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicRetrieverTest {

    /** A media store holding two songs. */
    public static class Songs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the retriever asks for. Each row supplies five
            // values, so the retriever's projection must name exactly five columns in this order.
            // The first is the id, as the URI ending in 9 shows.
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{7L, "A", "First", "X", 1000L});
            songs.addRow(new Object[]{9L, "B", "Second", "Y", 2000L});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only for this test. Type, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void songsAreReadFromTheMediaStoreAndAMissingIndexGivesNone() throws Exception {
        // Registering under the media authority makes the resolver's queries to media URIs reach
        // Songs instead of the device's store.
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);

        MusicRetriever retriever = new MusicRetriever(RuntimeEnvironment.getApplication().getContentResolver());
        final List<MusicRetriever> prepared = new ArrayList<>();
        new PrepareMusicRetrieverTask(retriever, new PrepareMusicRetrieverTask.MusicRetrieverPreparedListener() {
            @Override
            public void onMusicRetrieverPrepared(MusicRetriever r) {
                prepared.add(r);
            }
        }).execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The listener must receive the very retriever passed to the task, not a copy.
        assertSame(retriever, prepared.get(0));
        assertEquals(2, retriever.getList().size());
        assertEquals("Second", retriever.getIndexItem(1).getTitle());
        // The URI is the external audio base with the song id 9 appended.
        assertEquals("content://media/external/audio/media/9", retriever.getIndexItem(1).getURI().toString());
        // Index 2 equals the list size. The retriever returns null for it instead of throwing.
        assertNull(retriever.getIndexItem(2));
    }
}
