/*
 * Gives one process-wide object whose openGLEffectLock field callers synchronise on. The holder
 * class builds it on the first getInstance call.
 */
package com.pelnemex.beecut.mgr;

/**
 * Locks shared by the old in-house rendering chain: openGLEffectLock guards the effect entries
 * handed to the GL engine while they are built or changed.
 */
public class LockManager {
    public final Object openGLEffectLock = new Object();

    public static LockManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final LockManager INSTANCE = new LockManager();
    }
}
