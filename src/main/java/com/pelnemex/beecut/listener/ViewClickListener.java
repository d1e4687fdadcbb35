/*
 * Callback that receives the clicked view together with an integer position.
 */
package com.pelnemex.beecut.listener;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View v, int position);
}
