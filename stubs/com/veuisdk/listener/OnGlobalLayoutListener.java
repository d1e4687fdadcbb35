// Stand-in for com.veuisdk.listener.OnGlobalLayoutListener of the VEUISDK editing UI (not served by any registry).
package com.veuisdk.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a text-input panel above the soft keyboard: on each layout of the content view it measures how much of the
 * window the keyboard covers and lifts the panel by that much; resetUI puts it back.
 */
public class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private final View keyboardLayout;
    private final View inputLayout;

    /** contentView: the window's content; keyboardLayout: the panel to lift; inputLayout: the input row within it. */
    public OnGlobalLayoutListener(View contentView, View keyboardLayout, View inputLayout) {
        this.contentView = contentView;
        this.keyboardLayout = keyboardLayout;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - visible.bottom;
        // Less than a quarter of the window is taken to be a navigation bar, not a keyboard.
        if (keyboardHeight > rootHeight / 4) {
            keyboardLayout.setTranslationY(-keyboardHeight);
            inputLayout.setVisibility(View.VISIBLE);
        } else {
            resetUI();
        }
    }

    public void resetUI() {
        keyboardLayout.setTranslationY(0);
    }
}
