// Stand-in for com.veuisdk.utils.Utils of the VEUISDK editing UI (not served by any registry).
package com.veuisdk.utils;

import android.graphics.PointF;

import java.util.List;

public class Utils {

    /**
     * Whether (x, y) lies in the parallelogram of the first three corners, taken as a corner and its two neighbours
     * (the order CaptionObject.getListPoint gives). False for fewer than three points.
     */
    public static boolean isContains(List<PointF> points, float x, float y) {
        if (points == null || points.size() < 3) {
            return false;
        }
        PointF origin = points.get(0);
        float ax = points.get(1).x - origin.x, ay = points.get(1).y - origin.y;
        float bx = points.get(2).x - origin.x, by = points.get(2).y - origin.y;
        float px = x - origin.x, py = y - origin.y;
        float lengthA = ax * ax + ay * ay;
        float lengthB = bx * bx + by * by;
        if (lengthA == 0 || lengthB == 0) {
            return false;
        }
        float u = (px * ax + py * ay) / lengthA;
        float v = (px * bx + py * by) / lengthB;
        return u >= 0 && u <= 1 && v >= 0 && v <= 1;
    }
}
