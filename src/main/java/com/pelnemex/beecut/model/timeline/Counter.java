/*
 * Holds one integer count, zero until set, behind a getter and setter.
 */
package com.pelnemex.beecut.model.timeline;

public class Counter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
