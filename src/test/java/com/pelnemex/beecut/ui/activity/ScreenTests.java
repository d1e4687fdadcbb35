package com.pelnemex.beecut.ui.activity;

import android.os.Looper;

import com.pelnemex.beecut.GlobalApplication;

import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the home and export screen tests share: waiting for the app's worker threads, reports, exit. */
final class ScreenTests {

    /** Runs the main looper until the answer is non-null and not false (worker threads post their results to it). */
    static <T> T until(Callable<T> answer) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("not reached in 10 s");
        return null;
    }

    /** Whether the behaviour log (the SLS stand-in writes each post to logcat) carries the text. */
    static boolean reported(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SLSLog")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether GlobalApplication.exitApp has queued its System.exit (left unrun: it would end the test JVM). */
    static boolean exitRequested() {
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        return queue.toString().contains("target=" + GlobalApplication.class.getName() + "$");
    }
}
