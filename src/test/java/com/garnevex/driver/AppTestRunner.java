package com.garnevex.driver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves the local servers (com.garnevex.backend, Moquette) to the JVM's own class loader,
 * so every sandbox talks to the same running servers and sees the same data.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.garnevex.backend")
                .doNotAcquirePackage("io.moquette")
                .doNotAcquirePackage("io.netty")
                .build();
    }
}
