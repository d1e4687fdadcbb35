/*
 * Bean for one media directory. getCount and getCoverPath are second names for size and path, so
 * both names always read the same value. compareTo gives the directory list its order.
 */
package com.pelnemex.beecut.model;

/**
 * One media directory of the import page: name is the directory's name, size the number of
 * media files in it (the binding reads it as count), path the first file found (the binding shows
 * it as the cover), hidden whether it holds videos, selected whether it holds pictures, index its
 * place in the list. Directories with more files sort first, then by name.
 */
public class FileEntry implements Comparable<FileEntry> {
    private String name;
    private int size;
    private String path;
    private int index;
    private boolean hidden;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(FileEntry other) {
        if (size != other.size) {
            return size > other.size ? -1 : 1;
        }
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
