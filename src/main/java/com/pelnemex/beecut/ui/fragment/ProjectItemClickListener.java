/*
 * Turns a tap on a draft row into a load of that draft: it reads the RecordModel at the tapped
 * position and starts a DraftMaterialLoader on a new thread.
 */
package com.pelnemex.beecut.ui.fragment;

import android.util.Log;

import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.RecordModel;

class ProjectItemClickListener implements ItemClickListener {


    final HomeDraftFragment fragment;

    ProjectItemClickListener(HomeDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Log.d("HomeDraftFragment", "onItemClick:" + position);
        final RecordModel record = fragment.drafts.get(position);

        // getSize() is passed on as the project id and getCount() as the aspect ratio.
        long projectId = record.getSize();
        int canvasRatio = record.getCount();
        new Thread(new DraftMaterialLoader(this, projectId, position, canvasRatio)).start();

    }
}
