/*
 * Converts a video project between in-memory editing models and database rows reached through the
 * ApowerEditDataBase DAOs. Loading turns each stored resource row, with its filter and transition
 * rows, into a MaterialInfoModel, and each music row into a MusicMaterialModel. Saving runs under
 * saveLock: it finds or creates the project row, clears old rows, then writes music, resource and
 * effect rows under the resulting project id. Finally it updates the project row with the aspect
 * ratio, total duration and last-edit time. deleteProjectTableById removes a project and all of
 * its dependent rows, and saving relies on it to clear old data.
 */
package com.pelnemex.beecut.mgr;

import com.pelnemex.beecut.model.EffectInfoModel;
import com.pelnemex.beecut.model.MaterialInfoModel;
import com.pelnemex.beecut.model.MusicMaterialModel;
import com.pelnemex.beecut.room.bean.FilterProject;
import com.pelnemex.beecut.room.bean.FilterTable;
import com.pelnemex.beecut.room.bean.MusicResProject;
import com.pelnemex.beecut.room.bean.ProjectTable;
import com.pelnemex.beecut.room.bean.ResourceProject;
import com.pelnemex.beecut.room.bean.TransferProject;
import com.pelnemex.beecut.room.bean.TransferTable;
import com.pelnemex.beecut.room.database.ApowerEditDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import wx.WXOpenglAPI;

/**
 * 保存编辑信息
 */
public class ProjectManager {
    private final String TAG = ProjectManager.class.getSimpleName();
    public ProjectManager() {

    }
    /**
     * Holder class: the JVM creates INSTANCE the first time getInstance touches this class, so
     * creation is lazy and happens once.
     */
    private static class Instance {
        public static final ProjectManager INSTANCE = new ProjectManager();
    }

    public static ProjectManager getInstance() {
        return Instance.INSTANCE;
    }

    /**
     * 从数据库获取所有媒体数据模型
     * @param projectId 工程id
     */
    public ArrayList<MaterialInfoModel> getMaterialListFromDB(long projectId) {
        // Builds one model per resource row in the order the DAO returns them, placing the clips
        // back to back on the timeline.
        ArrayList<MaterialInfoModel> list = new ArrayList<>();
        List<ResourceProject> resourceProjectList = ApowerEditDataBase.getInstance()
                .getResourceProjectDao().getResourceProjectsByProjectId(projectId);
        // Running timeline offset: for durations 3000 and 5000 the clips get start times 0 and
        // 3000.
        long start = 0;
        for (ResourceProject project : resourceProjectList) {
            MaterialInfoModel materialInfoModel = new MaterialInfoModel();
            // A fresh random UUID is made on every load, so the same stored clip gets a different
            // uuid each time it is read.
            materialInfoModel.setUuid(UUID.randomUUID().toString());
            long resId = project.getId();
            List<FilterProject> filterProjectList = ApowerEditDataBase.getInstance()
                    .getFilterProjectDao().getFiltersByResId(resId);
            // Filter rows and transition rows are both attached through addEffectProject and found
            // by the resource row id, not the project id.
            materialInfoModel.addEffectProject(filterProjectList);
            List<TransferProject> transferProjectList = ApowerEditDataBase.getInstance()
                    .getTransferProjectDao().getTransfersByResId(resId);
            materialInfoModel.setId(project.getId());
            materialInfoModel.addEffectProject(transferProjectList);
            materialInfoModel.setPath(project.getPath());
            materialInfoModel.setThumPath(project.getThumPath());
            materialInfoModel.setFileType(project.getFileType());
            materialInfoModel.setVideoStartTime(project.getVideoStartTime());
            materialInfoModel.setDuration(project.getDuration());
            materialInfoModel.setRotate(project.getRotate());
            materialInfoModel.setStartTime(start);
            list.add(materialInfoModel);
            // Advances by the duration just copied from the row, so each clip starts where the
            // previous one ends.
            start += materialInfoModel.getDuration();
        }
        return list;
    }

    /**
     * Music rows are turned into models field by field; unlike clips, no start time is computed
     * here, because each row stores its own video start time.
     */
    public ArrayList<MusicMaterialModel> getMusicListFromDB(long projectId) {
        ArrayList<MusicMaterialModel> list = new ArrayList<>();
        List<MusicResProject> musicResProjectList = ApowerEditDataBase.getInstance()
                .getMusicResProjectDao().getMusicResProjectsByProjectId(projectId);
        for (MusicResProject project : musicResProjectList) {
            MusicMaterialModel musicModel = new MusicMaterialModel();
            musicModel.setID(UUID.randomUUID().toString());
            musicModel.setPath(project.getPath());
            musicModel.setEditVideoStartTime(project.getVideoStartTime());
            musicModel.setMusicStartTimeMs(project.getMusicStartTime());
            musicModel.setMusicEndTimeMs(project.getMusicEndTime());
            musicModel.setDurationTimeMs(project.getDuration());
            musicModel.setFadeIn(project.isFadeIn());
            musicModel.setFadeOut(project.isFadeOut());
            musicModel.setMusicVolume(project.getMusicVolume());
            musicModel.setMusicSinger(project.getMusicSinger());
            musicModel.setMusicName(project.getMusicName());

            list.add(musicModel);
        }

        return list;
    }

    /**
     * 从数据库获取最近工程的媒体数据模型
     */
    public ArrayList<MaterialInfoModel> getLastMaterialListFromDB() {
        // Loads the clips of whatever project id the resource DAO reports as last, using the same
        // path as getMaterialListFromDB.
        long projectId = ApowerEditDataBase.getInstance().getResourceProjectDao().getLastProjectId();
        return getMaterialListFromDB(projectId);
    }

    /**
     * Guards saveMaterialListToDB; the lock belongs to the instance, so only callers sharing one
     * instance, such as those going through getInstance, are serialized.
     */
    Object saveLock = new Object();

    /**
     * 将编辑模型填充到数据库
     * @param projectId 工程id
     * @param aspectRatioType 宽高比例
     * @param srcMaterialList 媒体信息列表
     * @param musicMaterialModels 音乐文件列表
     * @return 返回保存后的project id值
     */
    public long saveMaterialListToDB(long projectId, int aspectRatioType, ArrayList<MaterialInfoModel> srcMaterialList,
                                     ArrayList<MusicMaterialModel> musicMaterialModels){

        synchronized (saveLock) {
            // A null or empty clip list writes nothing, not even music, and hands back the given
            // id unchanged.
            if (srcMaterialList == null || srcMaterialList.size() == 0) {
                return projectId;
            }

            ProjectTable table = ApowerEditDataBase.getInstance().getProjectDao().getProjectTableById(projectId);
            // No project row for this id: a new one is inserted with both timestamps set to now,
            // and projectId becomes the id that save returns.
            if (table == null) {
                table = new ProjectTable(System.currentTimeMillis(), System.currentTimeMillis());
                projectId = ApowerEditDataBase.getInstance().getProjectDao().save(table);
                table.setId(projectId);
            }

            List<MusicResProject> musicResProjectList = ApowerEditDataBase.getInstance()
                    .getMusicResProjectDao().getMusicResProjectsByProjectId(projectId);
            // When old music rows exist, the whole project and its dependent rows are deleted and
            // the same table object is saved again; projectId then takes the id this new save
            // returns.
            if (musicResProjectList != null && musicResProjectList.size() > 0) {
                deleteProjectTableById(projectId);
                ApowerEditDataBase.getInstance()
                        .getMusicResProjectDao().removeAll(musicResProjectList);
                projectId = ApowerEditDataBase.getInstance().getProjectDao().save(table);
                table.setId(projectId);
            }


            List<ResourceProject> resourceProjectList = ApowerEditDataBase.getInstance()
                    .getResourceProjectDao().getResourceProjectsByProjectId(projectId);
            // Checked against the current projectId, which may already be the re-saved one; if
            // resource rows remain they are removed and the project row is saved again in the same
            // way.
            if (resourceProjectList != null && resourceProjectList.size() > 0) {
                //清除关联数据
                deleteProjectTableById(projectId);

                ApowerEditDataBase.getInstance().getResourceProjectDao().removeAll(resourceProjectList);
                projectId = ApowerEditDataBase.getInstance().getProjectDao().save(table);
                table.setId(projectId);
            }

            // Music and clip rows each store their position in the list as an index, starting from
            // 0.
            int index = 0;
            if (musicMaterialModels != null) {
                index = 0;
                for (MusicMaterialModel musicModel : musicMaterialModels) {
                    MusicResProject resProject = new MusicResProject();
                    // Every music row is linked to the final projectId.
                    resProject.initData(index, musicModel.getPath(), musicModel.getDurationTimeMs(),
                            musicModel.getEditVideoStartTime(), musicModel.getMusicStartTimeMs(), musicModel.getMusicEndTimeMs(),
                            musicModel.isFadeIn(), musicModel.isFadeOut(), musicModel.getMusicVolume(), musicModel.getMusicName(),
                            musicModel.getMusicSinger(), projectId);

                    ApowerEditDataBase.getInstance().getMusicResProjectDao().save(resProject);
                    index++;
                }
            }

            long totalDuration = 0;
            index = 0;
            // Clips are saved in list order; the first clip's media path is used as the project
            // thumbnail path.
            for (MaterialInfoModel materialInfoModel : srcMaterialList) {
                if (index == 0) {
                    table.setThumPath(materialInfoModel.getPath());
                }

                ResourceProject resProject = new ResourceProject(index, materialInfoModel.getPath(), materialInfoModel.getThumPath(),
                        materialInfoModel.getFileType(), materialInfoModel.getDuration(), materialInfoModel.getVideoStartTime(),
                        projectId);
                resProject.setRotate(materialInfoModel.getRotate());
                // The id returned for the new resource row links this clip's filter and transition
                // rows.
                long resId = ApowerEditDataBase.getInstance().getResourceProjectDao().save(resProject);
                if (materialInfoModel.getEffectModels() != null && materialInfoModel.getEffectModels().size() > 0) {
                    List<EffectInfoModel> effectInfoModelList = materialInfoModel.getEffectModels();
                    for (EffectInfoModel effectInfoModel : effectInfoModelList) {
                        // The stored int is used as an ordinal into WXGL_EFFECT_TYPE; a value
                        // outside the enum's range throws ArrayIndexOutOfBoundsException. Types
                        // other than filter and transition match no case and are not saved.
                        WXOpenglAPI.WXGL_EFFECT_TYPE effectType = WXOpenglAPI.WXGL_EFFECT_TYPE.values()[effectInfoModel.getEffectType()];
                        switch (effectType) {
                            case WXGL_EFFECT_FILTER:
                                FilterProject project = ApowerEditDataBase.getInstance()
                                        .getFilterProjectDao().getFilterProjectById(effectInfoModel.getId());
                                // If no filter row exists for the model's id, a new one is
                                // inserted and its effect id is set only when the model's value is
                                // not -1. Otherwise the existing row is re-linked to the current
                                // project and resource and updated.
                                if (project == null) {
                                    project = new FilterProject();
                                    project.setProjectId(projectId);
                                    if (effectInfoModel.getEffectID() != -1) {
                                        project.setEffectId(effectInfoModel.getEffectID());
                                    }
                                    project.setResourceId(resId);
                                    long id = ApowerEditDataBase.getInstance().getFilterProjectDao().save(project);
                                    project.setId(id);
                                } else {
                                    project.setProjectId(projectId);
                                    project.setEffectId(effectInfoModel.getEffectID());
                                    project.setResourceId(resId);
                                    ApowerEditDataBase.getInstance().getFilterProjectDao().update(project);
                                }
                                break;
                            case WXGL_EFFECT_TRANSITION:
                                TransferProject transferProject = ApowerEditDataBase.getInstance()
                                        .getTransferProjectDao().getTransferProjectById(effectInfoModel.getId());
                                // Same find-or-create logic as for filters, except that the effect
                                // id is always copied, including -1.
                                if (transferProject == null) {
                                    transferProject = new TransferProject();
                                    transferProject.setEffectId(effectInfoModel.getEffectID());
                                    transferProject.setProjectId(projectId);
                                    transferProject.setResourceId(resId);
                                    long id = ApowerEditDataBase.getInstance().getTransferProjectDao().save(transferProject);
                                    transferProject.setId(id);
                                } else {
                                    transferProject.setEffectId(effectInfoModel.getEffectID());
                                    transferProject.setProjectId(projectId);
                                    transferProject.setResourceId(resId);
                                    ApowerEditDataBase.getInstance().getTransferProjectDao().update(transferProject);
                                }
                                break;
                        }
                    }

                }

                // Total project duration is the sum of clip durations; for clips of 3000 and 5000
                // it is 8000.
                totalDuration += materialInfoModel.getDuration();
                ++index;
            }

            // The project row is written last, after all child rows, with the aspect ratio, summed
            // duration and the current time.
            table.setAspectRatioType(aspectRatioType);
            table.setDuration(totalDuration);
            table.setLastTime(System.currentTimeMillis());
            ApowerEditDataBase.getInstance().getProjectDao().update(table);
        }

        return projectId;

    }

    /**
     * 根据类型和索引获取效果id
     * @param effectType 效果类型
     * @param typeIndex 效果类型内的索引
     * @return 效果id，未找到时返回-1
     */
    private long getEffectId(int effectType, int typeIndex) {
        // The effect type is compared with enum ordinals. The filter table is searched first, then
        // the transition table; -1 comes back when the type matches neither or no row is found.
        if (effectType == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal()) {
            FilterTable table = ApowerEditDataBase.getInstance().getFilterTableDao().getFilterTableByType(typeIndex);
            if (table != null) {
                return table.getId();
            }
        }

        if (effectType == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()) {
            TransferTable table = ApowerEditDataBase.getInstance().getTransferTableDao().getTransferTableByType(typeIndex);
            if (table != null) {
                return table.getId();
            }
        }

        return -1;
    }

    /**
     * 清除数据
     * @param projectId 工程id
     */
    public void deleteProjectTableById(long projectId) {
        // Returns quietly if the project row does not exist. Otherwise it collects every dependent
        // list by project id before removing any of them.
        ProjectTable table = ApowerEditDataBase.getInstance().getProjectDao().getProjectTableById(projectId);
        if (table == null) {
            return;
        }
        List<ResourceProject> resourceProjectList = ApowerEditDataBase.getInstance()
                .getResourceProjectDao().getResourceProjectsByProjectId(projectId);

        List<TransferProject> transferProjectList = ApowerEditDataBase.getInstance()
                .getTransferProjectDao().getTransferProjectsByProjectId(projectId);

        List<FilterProject> filterProjectList = ApowerEditDataBase.getInstance()
                .getFilterProjectDao().getFilterProjectsByProjectId(projectId);

        List<MusicResProject> musicResProjectList = ApowerEditDataBase.getInstance()
                .getMusicResProjectDao().getMusicResProjectsByProjectId(projectId);

        // Filter and transition rows are removed first, then resources, music and finally the
        // project row itself.
        ApowerEditDataBase.getInstance().getFilterProjectDao().removeAll(filterProjectList);
        ApowerEditDataBase.getInstance().getTransferProjectDao().removeAll(transferProjectList);
        ApowerEditDataBase.getInstance().getResourceProjectDao().removeAll(resourceProjectList);
        ApowerEditDataBase.getInstance().getMusicResProjectDao().removeAll(musicResProjectList);
        ApowerEditDataBase.getInstance().getProjectDao().remove(table);
    }

    /**
     * 将编辑模型填充到数据库
     * @param srcMaterialList 媒体信息列表
     * @param musicMaterialModels 音乐文件列表
     */
    public void saveMaterialListToDB(ArrayList<MaterialInfoModel> srcMaterialList,
                                     ArrayList<MusicMaterialModel> musicMaterialModels) {
        // Uses project id 0 and aspect ratio type 0, so a new project row is created unless one
        // with id 0 already exists; the resulting id is discarded.
        saveMaterialListToDB(0, 0,srcMaterialList, musicMaterialModels);
    }


}
