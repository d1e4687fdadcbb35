/*
 * Plain bean pairing an animation type code with its display name. setId stores any int, so only
 * callers keep it within -1 to 4.
 */
package com.pelnemex.beecut.model.timeline;

/**
 * One caption animation option: the animation type the caption manager reads (-1 none, 0 fade,
 * 1 to 4 move in from top, bottom, left, right) and its name.
 */
public class CaptionAnimModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
