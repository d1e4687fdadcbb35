/*
 * Moves editing projects between the Room database and the editor's in-memory models. Loading
 * reads a project's resource rows and rebuilds MaterialInfoModel objects with their filter and
 * transition effects and running start times, and reads music rows into MusicMaterialModel
 * objects. Saving writes the whole project anew: deleteProject removes any existing child rows,
 * the project row is inserted again, and music, caption, colour-adjustment, resource and effect
 * rows are written in that order. The project row is then updated with the totals. deleteProject
 * removes a project along with every child row it can reach.
 */
package com.pelnemex.beecut.manager;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.FilterProject;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.MusicResProject;
import com.pelnemex.wxeditsdk.room.bean.ProjectTable;
import com.pelnemex.wxeditsdk.room.bean.ResourceProject;
import com.pelnemex.wxeditsdk.room.bean.TransferProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Single shared instance. All persistence goes through ApowerEditDataBase.getInstance().
 */
public class ProjectManager {

    public static ProjectManager getInstance(){
        return ProjectManagerHolder.INSTANCE;
    }

    public ArrayList<CaptionProject> getCaptions(long projectId) {
        // The DAO's List is cast straight to ArrayList, so this relies on the DAO returning an
        // ArrayList.
        return (ArrayList<CaptionProject>) ApowerEditDataBase.getInstance().getCaptionDao().getByProjectId(projectId);
    }

    /**
     * 从数据库获取最近工程的媒体数据模型: the materials of the most recently saved project (none without one).
     */
    public ArrayList<MaterialInfoModel> getLastMaterialListFromDB() {
        List<ProjectTable> projects = ApowerEditDataBase.getInstance().getProjectDao().getAll();
        // An empty table gives a new empty list; otherwise the first row that getAll returns is
        // used.
        return projects.isEmpty() ? new ArrayList<MaterialInfoModel>() : getMaterials(projects.get(0).getId());
    }

    /**
     * 获取媒体素材List
     */
    public ArrayList<MaterialInfoModel> getMaterials(long projectId){
        ArrayList<MaterialInfoModel> materials =  new ArrayList<>();
        // Start times are running totals over the returned order. Example: speed-adjusted
        // durations of 4000, 2000 and 3000 give start times 0, 4000 and 6000.
        List<ResourceProject> resourceProjects = ApowerEditDataBase.getInstance().getResourceDao().getByProjectId(projectId);
        long startTime = 0;
        for (ResourceProject resourceProject : resourceProjects){
            MaterialInfoModel materialInfo = new MaterialInfoModel();
            // A new random uuid is made on every load, so it identifies the model only for this
            // session.
            materialInfo.setUuid(UUID.randomUUID().toString());
            long id = resourceProject.getId();

            // Filter effects are added before transition effects, so each material's effect list
            // keeps that order.
            materialInfo.addEffectModels(ApowerEditDataBase.getInstance().getFilterProjectDao().getByResourceId(id));
            List<TransferProject> transferProjects = ApowerEditDataBase.getInstance().getTransferProjectDao().getByResourceId(id);
            materialInfo.setId(resourceProject.getId());
            materialInfo.addEffectModels(transferProjects);

            materialInfo.setPath(resourceProject.getPath());
            materialInfo.setThumbPath(resourceProject.getThumPath());
            materialInfo.setFileType(resourceProject.getFileType());
            materialInfo.setVideoStartTime(resourceProject.getVideoStartTime());
            materialInfo.setDuration(resourceProject.getDuration());
            materialInfo.setRotate(resourceProject.getRotate());
            materialInfo.setAdjustApplyAll(resourceProject.getAdjustApplyAll());
            materialInfo.setSpeed(resourceProject.getSpeed());
            materialInfo.setOriginDuration(resourceProject.getOriginDuration());

            materialInfo.setFilterConfigModel(resourceProject.getConfigModel());

            //设置最大时长
            if (materialInfo.getFileType() == 0){
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(materialInfo.getPath());
                // The metadata duration is in milliseconds, and multiplying by 1000 turns it into
                // microseconds, so 5000 becomes 5000000.
                String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // release() declares IOException from API 29 on.
                    retr.release();
                    // A missing duration makes Long.valueOf throw NumberFormatException, which the
                    // catch logs, leaving the maximum unset; release has already run by that
                    // point.
                    materialInfo.setMaxDuration(Long.valueOf(duration) * 1000);
                }catch (Exception e){
                    Log.e("ProjectManager", "强制转换最大时长失败！");
                }
            }

            if(resourceProject.getConfigModel() != null){
                materialInfo.setFilterConfigModel(resourceProject.getConfigModel());
            }

            // The start time is set before this material's length is added, so the first material
            // starts at 0.
            materialInfo.setStartTime(startTime);
            materials.add(materialInfo);
            startTime += materialInfo.getSpeedAdjustedDuration();
        }

        return materials;
    }

    /**
     * 获取音效素材List
     */
    public ArrayList<MusicMaterialModel> getMusicMaterials(long projectId){
        // Each row becomes a new model with a newly generated random id, so ids do not survive a
        // save and reload.
        List<MusicResProject> musicResProjects = ApowerEditDataBase.getInstance().getMusicDao().getByProjectId(projectId);
        ArrayList<MusicMaterialModel> musicMaterialModels = new ArrayList<>();
        for (MusicResProject musicResProject : musicResProjects){
            MusicMaterialModel musicMaterialModel = new MusicMaterialModel();
            musicMaterialModel.setId(UUID.randomUUID().toString());
            musicMaterialModel.setPath(musicResProject.getPath());
            musicMaterialModel.setEditVideoStartTime(musicResProject.getVideoStartTime());
            musicMaterialModel.setMusicStartTime(musicResProject.getMusicStartTime());
            musicMaterialModel.setMusicEndTime(musicResProject.getMusicEndTime());
            musicMaterialModel.setDurationTime(musicResProject.getDuration());
            musicMaterialModel.setOriginDuration(musicResProject.getOriginDuration());
            musicMaterialModel.setFadeIn(musicResProject.isFadeIn());
            musicMaterialModel.setFadeOut(musicResProject.isFadeOut());
            musicMaterialModel.setVolume(musicResProject.getMusicVolume());
            musicMaterialModel.setMusicSinger(musicResProject.getMusicSinger());
            musicMaterialModel.setMusicName(musicResProject.getMusicName());
            musicMaterialModel.setSpeed(musicResProject.getSpeed());
            musicMaterialModels.add(musicMaterialModel);
        }

        return musicMaterialModels;
    }


    /**
     * 保存工程数据
     * @return 工程的项目ID
     */
    public long saveProject(long projectId, int aspectRatioType, ArrayList<MaterialInfoModel> materials, ArrayList<MusicMaterialModel> musicMaterials, ArrayList<CaptionProject> captionProjects){

        // Locks this instance so two saves cannot interleave their delete and reinsert steps;
        // deleteProject called on its own does not take this lock.
        synchronized (this) {
            // Null or empty materials leave the database untouched and return the id that was
            // passed in.
            if(materials == null || materials.size() == 0){
                return projectId;
            }

            ProjectTable projectTable = ApowerEditDataBase.getInstance().getProjectDao().getById(projectId);
            // An id with no project row gets a new row, with both constructor times set to now,
            // and projectId becomes the row id returned by insert.
            if(projectTable == null){
                projectTable = new ProjectTable(System.currentTimeMillis(), System.currentTimeMillis());
                projectId = ApowerEditDataBase.getInstance().getProjectDao().insert(projectTable);
                projectTable.setId(projectId);
            }
            //判断音乐素材是否存在，若存在，删除该工程
            List<MusicResProject> musicProject = ApowerEditDataBase.getInstance().getMusicDao().getByProjectId(projectId);
            if(musicProject != null && musicProject.size() > 0){
                deleteProject(projectId);
                ApowerEditDataBase.getInstance().getMusicDao().deleteAll(musicProject);
                projectId = ApowerEditDataBase.getInstance().getProjectDao().insert(projectTable);
                projectTable.setId(projectId);
            }

            //判断视频素材是否存在，若存在，删除该工程
            List<ResourceProject> projectList = ApowerEditDataBase.getInstance().getResourceDao().getByProjectId(projectId);
            if(projectList != null && projectList.size() > 0){
                deleteProject(projectId);
                ApowerEditDataBase.getInstance().getResourceDao().deleteAll(projectList);
                projectId = ApowerEditDataBase.getInstance().getProjectDao().insert(projectTable);
                projectTable.setId(projectId);
            }

            //判断字幕是否存在，若存在，删除该工程
            List<CaptionProject> captionList = ApowerEditDataBase.getInstance().getCaptionDao().getByProjectId(projectId);
            if(captionList != null && captionList.size() > 0 ){
                deleteProject(projectId);
                ApowerEditDataBase.getInstance().getCaptionDao().delete(captionList);
                projectId = ApowerEditDataBase.getInstance().getProjectDao().insert(projectTable);
                projectTable.setId(projectId);
            }

            //保存音频素材数据
            int musicIndex = 0;
            if (musicMaterials != null) {
                for(MusicMaterialModel musicModel : musicMaterials){
                    MusicResProject musicProjectModel = new MusicResProject();
                    musicProjectModel.initData(musicIndex, musicModel.getPath(), musicModel.getDurationTime(), musicModel.getEditVideoStartTime(), musicModel.getMusicStartTime(), musicModel.getMusicEndTime(), musicModel.isFadeIn(), musicModel.isFadeOut(), musicModel.getVolume(), musicModel.getMusicName(), musicModel.getMusicSinger(), projectId, musicModel.getSpeed());
                    musicProjectModel.setOriginDuration(musicModel.getOriginDuration());
                    ApowerEditDataBase.getInstance().getMusicDao().insert(musicProjectModel);
                    musicIndex++;
                }

            }

            //加入字幕
            if(captionProjects != null && captionProjects.size() > 0){
                for(CaptionProject captionProject : captionProjects){
                    if(captionProject.captionBoard != null){
                        CaptionBoardModel boardModel = new CaptionBoardModel(captionProject.captionBoard.color, captionProject.captionBoard.boardWidth);
                        captionProject.captionBoard.captionBoardId = ApowerEditDataBase.getInstance().getCaptionBoardDao().insert(boardModel);
                    }

                    if (captionProject.animation != null){
                        CaptionAnimationModel animation = new CaptionAnimationModel(captionProject.animation.animationType, captionProject.animation.inDuration, captionProject.animation.outDuration);
                        captionProject.animation.captionAnimationId = ApowerEditDataBase.getInstance().getCaptionAnimationDao().insert(animation);
                    }

                    captionProject.projectId = projectId;
                    ApowerEditDataBase.getInstance().getCaptionDao().insert(captionProject);
                }
            }

            //保存素材数据
            int position = 0;
            long totalDuration = 0;

            for (MaterialInfoModel materialInfoModel : materials) {
                // The project thumbnail comes from the first material's media path, not from its
                // thumbnail path.
                if (position == 0) {
                    projectTable.setThumPath(materialInfoModel.getPath());
                }
                ResourceProject resourceProject = new ResourceProject(position, materialInfoModel.getPath(), materialInfoModel.getThumbPath(), materialInfoModel.getFileType(), materialInfoModel.getDuration(), materialInfoModel.getVideoStartTime(), projectId,materialInfoModel.getSpeed(),materialInfoModel.getFilterConfigModel(), materialInfoModel.getAdjustApplyAll());
                resourceProject.setRotate(materialInfoModel.getRotate());
                resourceProject.setOriginDuration(materialInfoModel.getOriginDuration());

                // The colour settings are copied into a new MediaFilterConfigModel and inserted
                // before the resource row, so the id stored on the copy is already present when
                // the resource row is written.
                if(materialInfoModel.getFilterConfigModel() != null) {
                    MediaFilterConfigModel configModel = materialInfoModel.getFilterConfigModel();
                    MediaFilterConfigModel configModel1 = new MediaFilterConfigModel(configModel.getmBrightness(), configModel.getmContrast(), configModel.getmSaturation(),
                            configModel.getmSharpen(), configModel.getmWhite(), configModel.getmExposure());
                    resourceProject.setConfigModel(configModel1);

                    // The insert's long row id is narrowed to int here.
                    configModel1.filterConfigId = (int) ApowerEditDataBase.getInstance().getMaterialFilterDao().insert(configModel1);

                }
                // The effect rows below point to this new resource id.
                long id = ApowerEditDataBase.getInstance().getResourceDao().insert(resourceProject);

                if (materialInfoModel.getEffectModels() != null && materialInfoModel.getEffectModels().size() > 0) {
                    for (EffectInfoModel effectModel : materialInfoModel.getEffectModels()) {
                        // effectType is used as an ordinal into EffectType.values(). An out-of-range
                        // value throws ArrayIndexOutOfBoundsException, and reordering the enum
                        // changes which type each stored value maps to.
                        WXOpenglAPI.EffectType type = WXOpenglAPI.EffectType.values()[effectModel.getEffectType()];
                        switch (type) {
                            case WXGL_EFFECT_FILTER:
                                // An existing filter row is looked up by the effect model's id. If
                                // one is found, it is moved to this project and resource and
                                // updated; otherwise a new row is inserted and its id stored on
                                // it.
                                FilterProject filterProject = ApowerEditDataBase.getInstance().getFilterProjectDao().getById(effectModel.getId());
                                if(filterProject == null){
                                    filterProject = new FilterProject();
                                    filterProject.setProjectId(projectId);
                                    // An effect id of -1 is left out of a new filter row, so the
                                    // row keeps FilterProject's default, while an existing row
                                    // takes the value as it is, including -1.
                                    if (effectModel.getEffectId() != -1) {
                                        filterProject.setEffectId(effectModel.getEffectId());
                                    }
                                    filterProject.setResourceId(id);
                                    filterProject.setId(ApowerEditDataBase.getInstance().getFilterProjectDao().insert(filterProject));
                                }else{
                                    filterProject.setProjectId(projectId);
                                    filterProject.setEffectId(effectModel.getEffectId());
                                    filterProject.setResourceId(id);
                                    ApowerEditDataBase.getInstance().getFilterProjectDao().update(filterProject);
                                }

                                break;
                            case WXGL_EFFECT_TRANSITION:
                                // Transitions follow the same find-or-insert path as filters, but
                                // the effect id is always copied.
                                TransferProject transferProject = ApowerEditDataBase.getInstance().getTransferProjectDao().getById(effectModel.getId());
                                if(transferProject == null){
                                    transferProject = new TransferProject();
                                    transferProject.setEffectId(effectModel.getEffectId());
                                    transferProject.setProjectId(projectId);
                                    transferProject.setResourceId(id);
                                    transferProject.setId(ApowerEditDataBase.getInstance().getTransferProjectDao().insert(transferProject));
                                }else{
                                    transferProject.setEffectId(effectModel.getEffectId());
                                    transferProject.setProjectId(projectId);
                                    transferProject.setResourceId(id);
                                    ApowerEditDataBase.getInstance().getTransferProjectDao().update(transferProject);
                                }
                                break;
                            // Effect types other than filter and transition are not saved.
                            default:
                                break;
                        }
                    }
                }
                // Example: materials with speed-adjusted durations of 4000 and 2000 leave
                // totalDuration at 6000.
                totalDuration += materialInfoModel.getSpeedAdjustedDuration();
                position++;
            }

            projectTable.setAspectRatioType(aspectRatioType);
            projectTable.setDuration(totalDuration);
            projectTable.setLastTime(System.currentTimeMillis());
            // The update writes the thumbnail, aspect ratio, total duration and last-edit time
            // onto the row with the current id.
            ApowerEditDataBase.getInstance().getProjectDao().update(projectTable);


            return projectId;
        }

    }

    /**
     * 删除工程相关数据
     */
    public void deleteProject(long projectId){
        // An id with no project row deletes nothing.
        ProjectTable projectTable = ApowerEditDataBase.getInstance().getProjectDao().getById(projectId);
        if(projectTable == null){
            return;
        }
        // All child lists are read before anything is deleted, since the config, board and
        // animation objects come from these rows.
        List<ResourceProject> resourceProjects = ApowerEditDataBase.getInstance().getResourceDao().getByProjectId(projectId);
        List<TransferProject> transferProjects = ApowerEditDataBase.getInstance().getTransferProjectDao().getByProjectId(projectId);
        List<FilterProject> filterProjects = ApowerEditDataBase.getInstance().getFilterProjectDao().getByProjectId(projectId);
        List<MusicResProject> musicResProjects = ApowerEditDataBase.getInstance().getMusicDao().getByProjectId(projectId);

        List<CaptionProject> captionProjects = ApowerEditDataBase.getInstance().getCaptionDao().getByProjectId(projectId);
        // The colour adjustment, caption board and caption animation rows are found through the
        // ids that the resource and caption rows hold.
        List<MediaFilterConfigModel> configModels = new ArrayList<>();
        for (ResourceProject resourceProject : resourceProjects) {
            if (resourceProject.getConfigModel() != null) {
                configModels.add(resourceProject.getConfigModel());
            }
        }
        List<CaptionBoardModel> boardModels = new ArrayList<>();
        List<CaptionAnimationModel> animationModels = new ArrayList<>();
        for (CaptionProject captionProject : captionProjects) {
            if (captionProject.captionBoard != null) {
                boardModels.add(captionProject.captionBoard);
            }
            if (captionProject.animation != null) {
                animationModels.add(captionProject.animation);
            }
        }

        // Effect rows go first, then resources and music, then captions and the config, board and
        // animation rows collected above, with the project row last.
        ApowerEditDataBase.getInstance().getFilterProjectDao().delete(filterProjects);
        ApowerEditDataBase.getInstance().getTransferProjectDao().delete(transferProjects);
        ApowerEditDataBase.getInstance().getResourceDao().deleteAll(resourceProjects);
        ApowerEditDataBase.getInstance().getMusicDao().deleteAll(musicResProjects);

        ApowerEditDataBase.getInstance().getCaptionDao().delete(captionProjects);
        ApowerEditDataBase.getInstance().getMaterialFilterDao().delete(configModels);
        ApowerEditDataBase.getInstance().getCaptionBoardDao().delete(boardModels);
        ApowerEditDataBase.getInstance().getCaptionAnimationDao().delete(animationModels);
        ApowerEditDataBase.getInstance().getProjectDao().delete(projectTable);
    }

    private static class ProjectManagerHolder {
        public static final ProjectManager INSTANCE = new ProjectManager();
    }
}
