// Stand-in for com.veuisdk.ui.ColorPicker of the VEUISDK editing UI (not served by any registry): the project uses
// only its listener, which ColorDragScrollView calls.
package com.veuisdk.ui;

public class ColorPicker {

    public interface IColorListener {
        /** The colour picked and its place in the palette. */
        void getColor(int color, int position);
    }
}
