/*
 * All four dp names end in dpToPx, so changing its rounding changes every caller's sizes.
 */
package com.pelnemex.beecut.util;

import android.content.Context;

/**
 * dp to pixel conversion (rounded) under the several names the views call it by, and the screen
 * width.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves up. With density 2.75, 10 dp is 27.5 and gives 28; with density
        // 3 it gives 30.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
