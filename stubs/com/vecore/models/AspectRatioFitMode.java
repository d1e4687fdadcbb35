// Stand-in for com.vecore.models.AspectRatioFitMode of the VECore video SDK (not served by any registry).
package com.vecore.models;

public enum AspectRatioFitMode {
    KEEP_ASPECTRATIO
}
