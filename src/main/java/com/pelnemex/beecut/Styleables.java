/*
 * Holds the attribute-id arrays that custom views pass to obtainStyledAttributes, so attribute i
 * of a set is read at index i of the returned TypedArray. The array references are final but their
 * elements are not, so changing an element here would change what every later lookup reads.
 */
package com.pelnemex.beecut;

/**
 * The attribute sets the custom views read with obtainStyledAttributes (res/values/attrs.xml).
 * Each array lists its attributes in the order of the indices the view reads.
 */
public final class Styleables {

    /** 0: title. */
    public static final int[] EditBottomBar = {R.attr.barTitle};

    /** 0 outerColor, 1 textColor, 2 innerColor, 3 maxProgress, 4 progressColor, 5 textSize, 6 ringWidth. */
    public static final int[] CircleProgressView = {R.attr.outerColor, R.attr.textColor, R.attr.innerColor,
            R.attr.maxProgress, R.attr.progressColor, R.attr.textSize, R.attr.ringWidth};

    /** 0: radius. */
    public static final int[] RoundImageView = {R.attr.radius};

    /** Width/height pairs of the bottom, left, right and top drawables. */
    public static final int[] TextViewPlus = {R.attr.bottom_width, R.attr.bottom_height, R.attr.left_width,
            R.attr.left_height, R.attr.right_width, R.attr.right_height, R.attr.top_width, R.attr.top_height};

    /**
     * No instances are made; the class only groups constants.
     */
    private Styleables() {
    }
}
