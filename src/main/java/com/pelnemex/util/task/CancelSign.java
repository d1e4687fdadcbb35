/*
 * A one-way cancel flag that stays set once cancel runs. volatile makes the change visible to
 * other threads without locking.
 */
package com.pelnemex.util.task;

/**
 * A cancel flag shared between the thread that cancels and the tasks that check it.
 */
public class CancelSign {
    private volatile boolean canceled;

    public CancelSign(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
