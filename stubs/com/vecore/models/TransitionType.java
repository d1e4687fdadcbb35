// Stand-in for com.vecore.models.TransitionType of the VECore video SDK (not served by any registry). The editor stores
// ordinals of this enum in its projects ("ordinal---grayAlphaPath"), so constants are only ever added at the end.
package com.vecore.models;

public enum TransitionType {
    /** No transition. */
    TRANSITION_NULL,
    /** A cross-fade from one scene into the next. */
    TRANSITION_OVERLAP,
    /** A flash through black; it does not lengthen the scene. */
    TRANSITION_BLINK_BLACK,
    /** A flash through white; it does not lengthen the scene. */
    TRANSITION_BLINK_WHITE
}
