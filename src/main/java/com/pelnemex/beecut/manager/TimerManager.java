/*
 * Keeps at most one Timer running at a time across the app, guarded by a private lock.
 */
package com.pelnemex.beecut.manager;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    private Timer timer;
    private Object lock = new Object();

    public static TimerManager getInstance(){
        return TimerManagerHolder.INSTANCE;
    }

    private TimerManager(){

    }

    public void schedule(TimerTask timerTask, long delay, long millis){

        synchronized (lock){
            // While a timer exists the new task is ignored, not queued; call cancel first to
            // replace it.
            if(timer != null){
                return;
            }
            timer = new Timer();
            // delay is the wait before the first run, and millis is the gap between later runs.
            timer.schedule(timerTask, delay, millis);
        }
    }

    public void cancel(){
        synchronized (lock){
            if(timer != null){
                // Cancelling stops the timer's thread and drops its tasks, and a cancelled Timer
                // cannot be reused, so the field is cleared for the next schedule.
                timer.cancel();
                timer = null;
            }
        }
    }

    private static class TimerManagerHolder {
        public static final TimerManager INSTANCE = new TimerManager();
    }
}
