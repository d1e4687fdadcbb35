/*
 * Runs on the main thread once a draft's materials are loaded. It reports the edit-page exposure
 * event, launches VideoSeniorEditActivity with the lists, the project id, the aspect ratio and the
 * tapped row's view, then sets the slide transition.
 */
package com.pelnemex.beecut.ui.fragment;

import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

import java.util.ArrayList;

class DraftOpenTask implements Runnable {

    final DraftMaterialLoader loader;

    final ArrayList materials;
    final ArrayList musicMaterials;
    final ArrayList captions;

    DraftOpenTask(DraftMaterialLoader loader, ArrayList materials, ArrayList musicMaterials, ArrayList captions) {
        this.loader = loader;
        this.materials = materials;
        this.musicMaterials = musicMaterials;
        this.captions = captions;
    }

    @Override
    public void run() {
        // The fragment may have been detached while the loader thread was reading, and then there
        // is no activity to launch from.
        if (loader.listener.fragment.getActivity() == null) {
            return;
        }
        View view = loader.listener.fragment.recyclerView.getLayoutManager().findViewByPosition(loader.position);
        BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.exposeEditPage);

        VideoSeniorEditActivity.launch(loader.listener.fragment.getActivity(), materials, musicMaterials, captions, loader.projectId, loader.aspectRatio, view);

        // This comes after the launch because overridePendingTransition applies to the transition
        // that has just been started.
        loader.listener.
                fragment.getActivity().overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
    }
}
