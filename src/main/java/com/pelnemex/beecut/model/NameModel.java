/*
 * Holds one text field, null until setName, that the me page shows.
 */
package com.pelnemex.beecut.model;

/**
 * The "me" page's state: name holds the version name shown there.
 */
public class NameModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
