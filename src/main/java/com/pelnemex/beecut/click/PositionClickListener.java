/*
 * Turns a view click into an item callback that carries the position fixed when the listener was
 * built, so each list item gets its own instance reporting which item was clicked.
 */
package com.pelnemex.beecut.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        /**
         * Receives the position bound to the listener and the clicked view.
         */
        void onItemClick(int position, View v);
    }
}
