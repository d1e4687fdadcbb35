/*
 * Process-wide singleton that keeps a linked list of activities. Callers add an activity with
 * register and remove it with unregister, and each call returns whether the list changed.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    private List<Activity> activities = new LinkedList<>();

    /**
     * Lazy holder: INSTANCE is built the first time getInstance touches this nested class.
     */
    private static class InstanceHolder {
        public final static ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ActivityStack() {
    }

    public boolean register(Activity activity) {
        return activities.add(activity);
    }

    public boolean unregister(Activity activity) {
        return activities.remove(activity);
    }

}
