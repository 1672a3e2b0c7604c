/*
 * Stands in for the app's Application in Robolectric tests that need the device link. Its onCreate
 * never calls the parent's onCreate, so none of the app's start-up runs. It only writes this
 * instance into GlobalApplication's private static INSTANCE field, so that getInstance() returns
 * it.
 */
package com.renrelio.Timebox.bluetooth;

import com.renrelio.Timebox.GlobalApplication;

import java.lang.reflect.Field;

/**
 * The app's Application without its start-up (chat SDK, crash reports, image library), which the
 * device link does not use: it only becomes GlobalApplication.getInstance().
 */
public class LinkTestApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = GlobalApplication.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            // The field is static, so the target is null. If the field is renamed or access fails,
            // the test run stops with IllegalStateException instead of running on with a null
            // instance.
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
