/*
 * Callback that receives the integer position of a clicked item.
 */
package com.pelnemex.beecut.listener;

public interface ItemClickListener {
    void onItemClick(int pos);
}
