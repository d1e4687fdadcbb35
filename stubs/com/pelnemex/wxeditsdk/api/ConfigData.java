/*
 * Stand-in for the editing SDK's feature and resource configuration (com.pelnemex.wxeditsdk.api),
 * whose code is not in the project: the switches and URLs SdkInitializer reads, at their plain
 * defaults (features off, no resource server).
 */
package com.pelnemex.wxeditsdk.api;

import android.graphics.RectF;

public class ConfigData {
    /** Resource type, sound and effect URLs of the SDK's server. */
    public static String D0 = "";
    public static String E0 = "";
    public static String F0 = "";

    /** Resource URL used for MV, titling, font, effect, filter, transition and music lists. */
    public String a = "";
    /** Trailer video path, none by default. */
    public String b;
    public boolean c, d, e, f, g, h, i, j, k, l, m, n, o, p, r, s, t, u, v, w, x, y, z;
    public boolean A, B, C, E, F, L, N, W, u0, v0;
    public int G, H, I, J;
    /** Longest video, in seconds; 0 for no limit. */
    public float Q;
    public RectF P;

    public static void a(boolean init) {
    }
}
