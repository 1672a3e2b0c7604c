/*
 * Wraps GlobalApplication.onCreate for the JVM. Two settings are made before the app starts, and
 * then startup waits, with a time limit, for the app's CrashHandler to become the default handler.
 * Only after that are the crash reporter closed, the default handler replaced, CrashHandler set up
 * again, the image library re-initialised and the sound lengths registered. These later steps
 * override what the app's own startup installs, so moving one before the wait would let the app's
 * background work undo it.
 */
package com.renrelio.Timebox;

import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.renrelio.Timebox.util.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.TempDirectory;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Robolectric's host part for GlobalApplication (Robolectric takes "Test" + the manifest's
 * application class by itself): the app's own onCreate runs whole; around it, the start waits for
 * the app's background initialisation, as a device does before the first screen is drawn, and
 * the host does what Android and the phone's libraries do natively:
 * - the image library is told that there is no native loader, and once the app has initialised it,
 *   it is initialised again with Java memory chunks and no native code (the JVM has no Fresco
 *   native library), so pictures decode;
 * - an uncaught exception on any thread, after the app's CrashHandler has done its part, ends
 *   this run of the app as Android ends the process: it is thrown again on the main looper, which
 *   fails the test that caused it, instead of the crash reporter ending the JVM;
 * - Robolectric's MediaPlayer is told the length of each raw sound that the app ships;
 * - external storage is a short path, as a phone's is: Robolectric's own is named after the test,
 *   and the download library names its lock for a file by a hash of the file's path in which, for
 *   a path of 120 characters or more, the file's own name barely counts, so two files often share
 *   a lock and of two downloads at once one fails ("download exists").
 */
public class TestGlobalApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        // This is set before super.onCreate, so the image library's loader is already in test mode
        // when the app starts the library.
        SoLoader.setInTestMode();
        // Also set before super.onCreate, so the app sees the short storage path from its very
        // first use.
        ShadowEnvironment.setExternalStorageDirectory(new TempDirectory("").getBasePath());
        super.onCreate();
        // The wait is capped at 20 seconds. If the handler never appears, startup goes on and the
        // steps below run anyway.
        long end = System.currentTimeMillis() + 20000;
        // CrashHandler is installed right after the app initialises the image library
        while (Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance()
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and startup carries on.
                break;
            }
        }
        CrashReport.closeCrashReport();
        // Whatever thread fails, the throw happens on the main thread the next time the test runs
        // the main looper, with the original exception kept as the cause.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException("uncaught exception on thread " + thread.getName(), e);
        }));
        CrashHandler.getInstance().init(this);
        // This second initialisation replaces the app's pipeline config: BUFFER_MEMORY chunks live
        // in Java memory, and native code is switched off.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        tellSoundLengths();
    }

    private void tellSoundLengths() {
        // The generated R.raw ids are read by reflection. Every raw resource must be audio that
        // javax.sound can open, or startup fails with an IllegalStateException naming it.
        for (Field raw : R.raw.class.getFields()) {
            try {
                int id = raw.getInt(null);
                try (AudioInputStream sound = AudioSystem.getAudioInputStream(
                        new BufferedInputStream(getResources().openRawResource(id)))) {
                    AudioFormat format = sound.getFormat();
                    // The length is frames times 1000 divided by the frame rate. For example,
                    // 22050 frames at 44100 frames per second give 500 ms.
                    int ms = (int) (sound.getFrameLength() * 1000 / format.getFrameRate());
                    // The length is registered under the android.resource URI with the numeric id.
                    // MediaInfo(ms, 0) gives that duration and no preparation delay.
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + id),
                            new ShadowMediaPlayer.MediaInfo(ms, 0));
                }
            } catch (Exception e) {
                throw new IllegalStateException("raw sound " + raw.getName(), e);
            }
        }
    }
}
