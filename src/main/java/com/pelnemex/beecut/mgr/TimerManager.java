/*
 * Holds at most one shared java.util.Timer that repeatedly runs a single TimerTask. Starting and
 * stopping are serialized on mLock.
 */
package com.pelnemex.beecut.mgr;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    private final String TAG = TimerManager.class.getSimpleName();

    private Timer mTimer;

    private Object mLock = new Object();

    private TimerManager() {
    }

    private static class Instance {
        public static final TimerManager INSTANCE = new TimerManager();
    }

    public static TimerManager getInstance() {
        return TimerManager.Instance.INSTANCE;
    }

    /**
     * Does nothing while a timer already exists, so the task passed in is silently dropped until
     * stopTimer has run.
     */
    public void startTimer(TimerTask timerTask, long delay, long period) {
        synchronized (mLock) {
            if (mTimer == null) {
                mTimer = new Timer();
                mTimer.schedule(timerTask, delay, period);
            }
        }
    }

    public void stopTimer() {
        synchronized (mLock) {
            if (mTimer != null) {
                // A cancelled Timer cannot schedule again, so the field is cleared to let the next
                // startTimer create a new one.
                mTimer.cancel();
                mTimer = null;
            }
        }
    }
}
