/*
 * Changes only the per-method class-loader configuration of RobolectricTestRunner. It starts from
 * Robolectric's default and adds one class that the sandbox must not load itself.
 */
package com.renrelio.Timebox;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * A Robolectric runner that leaves ndk.NDKMain to the JVM's own class loader, so the native
 * library "timebox" is loaded once however many sandboxes the tests use (a second loader could
 * not load it again). Every test that creates GlobalApplication (it holds an NDKMain) runs with
 * this runner.
 */
public class NativeOnceRunner extends RobolectricTestRunner {

    public NativeOnceRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The configuration is built from the default, so every other choice stays Robolectric's.
        // The class is named by string, so a renamed NDKMain must be renamed here as well.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.renrelio.Timebox.ndk.NDKMain")
                .build();
    }
}
