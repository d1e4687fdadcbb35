/*
 * Stand-in for the video engine's watermark model (com.vecore.models), which no registry serves.
 */
package com.vecore.models;

public class Watermark {
    public static final int MODE_DEFAULT = 0;
}
