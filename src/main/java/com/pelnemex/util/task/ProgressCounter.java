/*
 * Wraps an AtomicLong so many threads can add byte counts without losing updates while readers see
 * the running total.
 */
package com.pelnemex.util.task;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A byte count that download threads add to while others read it.
 */
public class ProgressCounter {
    private final AtomicLong value = new AtomicLong();

    public long get() {
        return value.get();
    }

    public void set(long newValue) {
        // Overwrites the total, including any adds made concurrently.
        value.set(newValue);
    }

    public void add(long delta) {
        value.addAndGet(delta);
    }
}
