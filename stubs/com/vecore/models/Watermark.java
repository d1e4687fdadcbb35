// Stand-in for com.vecore.models.Watermark of the VECore video SDK (not served by any registry).
package com.vecore.models;

public class Watermark {
    /** Show mode of the SDK's default watermark, handed to UIConfiguration.Builder.setWatermarkShowMode. */
    public static final int MODE_DEFAULT = 0;
}
