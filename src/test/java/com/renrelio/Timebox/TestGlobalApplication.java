package com.renrelio.Timebox;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Robolectric's host part for GlobalApplication (Robolectric takes "Test" + the manifest's
 * application class by itself): the app's own onCreate runs whole; around it, the image library
 * is told that no native loader exists, crash reports are closed again so that a background
 * exception fails a test instead of ending the JVM, and the start waits for the app's background
 * initialisation, as a device does before the first screen is drawn.
 */
public class TestGlobalApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        CrashReport.closeCrashReport();
        long end = System.currentTimeMillis() + 20000;
        while (!Fresco.hasBeenInitialized() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
