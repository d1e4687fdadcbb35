/*
 * Wraps the static WXOpenglAPI calls behind a process-wide singleton. Callers build
 * WXGLEffectEntry objects with createEffectEntry and pass an array of them to glEffect, which
 * forwards every argument unchanged to the engine.
 */
package com.pelnemex.beecut.mgr;

import wx.WXOpenglAPI;

/**
 * The app's door to the in-house image engine (wx.WXOpenglAPI): effect entries and glEffect, which
 * renders the entries over RGBA frames.
 */
public class ImageProcessManager {

    public static ImageProcessManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * An entry for one effect: its type (a WXGL_EFFECT_TYPE ordinal), its enum (a WXGL_FILTER or
     * WXGL_TRANSITION ordinal), the current time, a start time the engine keeps no more (both 0 from
     * every caller) and its duration in seconds.
     */
    public WXOpenglAPI.WXGLEffectEntry createEffectEntry(int effectType, int effectEnum, int curTime, int startTime, float duration) {
        // Fields not assigned below keep whatever the WXGLEffectEntry constructor gives them.
        WXOpenglAPI.WXGLEffectEntry entry = new WXOpenglAPI.WXGLEffectEntry();
        entry.effect_type = effectType;
        entry.effect_enum = effectEnum;
        entry.cur_time = curTime;
        entry.duration = duration;
        return entry;
    }

    /**
     * Renders the first count entries into out (width x height RGBA): filters over from, and an
     * active transition from from to to.
     */
    public void glEffect(WXOpenglAPI.WXGLEffectEntry[] entries, int count, byte[] out, int width, int height, byte[] from, byte[] to) {
        // RGBA at one byte a channel needs width * height * 4 bytes; for example, 1280 x 720 gives
        // 3686400.
        WXOpenglAPI.glEffect(entries, count, out, width, height, from, to);
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance exactly once.
     */
    private static class Holder {
        private static final ImageProcessManager INSTANCE = new ImageProcessManager();
    }
}
