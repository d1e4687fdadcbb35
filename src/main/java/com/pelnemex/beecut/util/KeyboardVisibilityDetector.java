/*
 * Infers whether the soft keyboard is visible from global layout passes of a root view. It
 * compares the root height with the visible window frame and notifies listeners only when the
 * shown state changes. The constructor registers the detector as a layout listener on the view
 * tree.
 */
package com.pelnemex.beecut.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener{
    private final View view;
    private boolean keyboardShown;
    private final List<KeyboardListener> listeners = new LinkedList<>();

    public KeyboardVisibilityDetector(View rootView, boolean show) {
        this.view = rootView;
        // The initial state should match reality. If it does not, the first real change is either
        // missed or reported twice.
        this.keyboardShown = show;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int heightDiff);
        void onKeyboardHidden();
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        // For example, a root of 2000 px with a visible frame of 1200 px gives 800, above 100, so
        // listeners get 800. A difference of exactly 100 changes nothing in either direction.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (!keyboardShown && keypadHeight > 100) {
            keyboardShown = true;
            notifyKeyboardShown(keypadHeight);
        } else if (keyboardShown && keypadHeight < 100) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    private void notifyKeyboardShown(int heightDiff) {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(heightDiff);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}
