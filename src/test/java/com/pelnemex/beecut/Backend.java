/*
 * JUnit rule that runs a BackendServer around a test, or around a whole class when used as a
 * ClassRule, and publishes its API URL in the system property the app reads. serve swaps servers
 * mid-test, and waitUntil polls while the Robolectric main looper delivers results.
 */
package com.pelnemex.beecut;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import example.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in (stubs/example/backend) on a free port of this machine for one test
 * and points the app at it (system property beecut.api.url), serving server-data/ until serve()
 * is given another folder.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(new File("server-data"), 0);
        System.setProperty(BackendServer.API_PROPERTY, server.apiUrl());
    }

    /** Serves another data folder from now on, on a new port. */
    public void serve(File data) throws IOException {
        // Stops the old server first; the property is rewritten because the new server listens on
        // its own port.
        server.stop();
        server = new BackendServer(data, 0);
        System.setProperty(BackendServer.API_PROPERTY, server.apiUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(BackendServer.API_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until the answer is non-null and not false (network answers and worker
     * threads' results arrive through it), and returns it.
     */
    public static <T> T waitUntil(Callable<T> answer) throws Exception {
        // 500 rounds of idle plus a 20 ms sleep come to about 10 s; null and Boolean.FALSE keep it
        // waiting, and any other value (TRUE, a path, a list) ends the wait.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
        return null;
    }
}
