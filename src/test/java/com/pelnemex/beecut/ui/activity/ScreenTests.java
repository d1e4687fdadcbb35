package com.pelnemex.beecut.ui.activity;

import android.os.Looper;

import com.pelnemex.beecut.GlobalApplication;

import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the screen tests share: the database off the main thread, reports, exit. */
final class ScreenTests {

    /** Runs the call on a worker thread and waits for its answer (Room refuses the main thread). */
    static <T> T onWorker(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    /** Whether the behaviour log (the SLS stand-in writes each post to logcat) carries the text. */
    static boolean reported(String text) {
        return reports(text) > 0;
    }

    /** How many reports sent so far contain text. */
    static long reports(String text) {
        return ShadowLog.getLogsForTag("SLSLog").stream().filter(item -> item.msg.contains(text)).count();
    }

    /** Whether GlobalApplication.exitApp has queued its System.exit (left unrun: it would end the test JVM). */
    static boolean exitRequested() {
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        return queue.toString().contains("target=" + GlobalApplication.class.getName() + "$");
    }
}
