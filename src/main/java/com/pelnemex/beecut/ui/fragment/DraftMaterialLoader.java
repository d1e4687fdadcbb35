/*
 * Runs off the main thread to load one draft's video materials, music materials and captions from
 * ProjectManager. It then hands all three lists to a DraftOpenTask, which it posts to the draft
 * fragment's main-looper handler so that task can open the editor.
 */
package com.pelnemex.beecut.ui.fragment;

import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import java.util.ArrayList;

class DraftMaterialLoader implements Runnable {

    final ProjectItemClickListener listener;

    final long projectId;

    final int position;

    final int aspectRatio;

    DraftMaterialLoader(ProjectItemClickListener listener, long projectId, int position, int aspectRatio) {
        this.listener = listener;
        this.projectId = projectId;
        this.position = position;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void run() {

        ArrayList<MaterialInfoModel> materialInfoModels = ProjectManager.getInstance().getMaterials(projectId);

        ArrayList<MusicMaterialModel> musicMaterialModels = ProjectManager.getInstance().getMusicMaterials(projectId);

        ArrayList<CaptionProject> captionProjects = ProjectManager.getInstance()
                .getCaptions(projectId);

        // The editor has to be launched on the UI thread, so the lists cross over through the
        // handler instead of being used here.
        listener.fragment.handler.post(new DraftOpenTask(
                this, materialInfoModels, musicMaterialModels, captionProjects));

    }
}
