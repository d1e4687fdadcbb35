/*
 * Holds a static, mutable map from the integer keys 0 through 4 to aspect-ratio labels, filled
 * once when the class loads.
 */
package com.pelnemex.editor;

import java.util.HashMap;

public class AspectRatios {
    public static HashMap<Integer, String> ratioNames = new HashMap<>();

    static{
        ratioNames.put(0, "16:9");
        ratioNames.put(1, "9:16");
        ratioNames.put(2, "1:1");
        ratioNames.put(3, "4:3");
        ratioNames.put(4, "3:4");
    }

}
