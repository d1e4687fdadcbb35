/*
 * Builds and rebuilds one VirtualVideo timeline from editor material and music models, keeping two
 * parallel sets: the main project (scenes, materials, musics) and an overlay set used to preview a
 * single clip, a single music track or the join between two clips. Each add call turns a model
 * into a vecore Scene or Music, appends it to the shared virtualVideo and records the model;
 * scenes are also keyed by material uuid so later filter and transition calls can find them. The
 * refresh and rebuild methods reset virtualVideo, re-add one set in list order, then call
 * bindPlayer so the view is rebuilt. Filter calls edit the stored Scene objects in place, and
 * syncTransition and getFilterKey copy an overlay scene's transition or filter onto the main scene
 * with the same uuid. Export encodes whatever virtualVideo holds at that moment and reports
 * progress and a stage code through a ProgressListener.
 */
package com.pelnemex.editor.caption;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.caption.callback.ProgressListener;
import com.pelnemex.editor.util.TimeUtils;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.Music;
import com.vecore.VirtualVideo;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.exception.InvalidStateException;
import com.vecore.listener.ExportListener;
import com.vecore.models.AspectRatioFitMode;
import com.vecore.models.MediaObject;
import com.vecore.models.PermutationMode;
import com.vecore.models.Scene;
import com.vecore.models.Transition;
import com.vecore.models.TransitionType;
import com.vecore.models.VideoConfig;
import com.vecore.models.VisualFilterConfig;
import com.veuisdk.SdkEntry;
import com.veuisdk.manager.UIConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualVideoManager {
    private Context context;

    // 场景数据存储 Map: UUID -> Scene
    private Map<String, Scene> scenes;
    /**
     * Scenes built for the overlay preview, keyed by material uuid; kept apart from scenes so a
     * preview rebuild never touches the main project's Scene objects.
     */
    private Map<String, Scene> overlayScenes;

    /**
     * The single timeline shared by both sets; it holds whichever set was added after the most
     * recent reset.
     */
    private VirtualVideo virtualVideo;

    // 视频数据源
    private List<MaterialInfoModel> materials;
    /**
     * The overlay models in insertion order; refreshOverlay walks this list to re-add
     * overlayScenes, so the map alone does not fix scene order.
     */
    private List<MaterialInfoModel> overlayMaterials;

    // 音频数据源
    private List<MusicMaterialModel> musics;
    /**
     * The overlay music models, replaced wholesale by replaceMusics and cleared by every rebuild
     * method.
     */
    private List<MusicMaterialModel> overlayMusics;
    /**
     * Created on the first successful bindPlayer and then kept, so later binds reuse the player
     * built around the first view.
     */
    private CaptionManager player;
    /**
     * Returned from onExporting on each progress tick; onExportStart sets it true and cancelExport
     * sets it false.
     */
    private boolean exporting = true;
    /**
     * Project-wide adjust config read by refreshFilter; set by setFilterConfig and also
     * overwritten by applyFilterConfig.
     */
    private MediaFilterConfigModel filterConfig;

    public VirtualVideoManager(Context context) {
        this.context = context;
        scenes = new HashMap<>();
        overlayScenes = new HashMap<>();
        virtualVideo = new VirtualVideo();

        materials = new ArrayList<>();
        overlayMaterials = new ArrayList<>();
        musics = new ArrayList<>();
        overlayMusics = new ArrayList<>();
    }

    // --- 调色配置逻辑 ---
    public static VisualFilterConfig createFilterConfig(MediaFilterConfigModel model) {
        // Returns null both for a missing model and for neutral settings, so callers can append
        // the result only when it is non-null and a neutral adjust never adds an extra filter
        // layer.
        if (model == null || isDefaultFilter(model)) return null;
        VisualFilterConfig config = new VisualFilterConfig(WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER_CONFIG.ordinal());
        config.setBrightness(model.getmBrightness());
        config.setContrast(model.getmContrast());
        config.setSaturation(model.getmSaturation());
        config.setSharpen(model.getmSharpen());
        config.setWhiteBalance(model.getmWhite());
        config.setExposure(model.getmExposure());
        return config;
    }

    public static boolean isDefaultFilter(MediaFilterConfigModel model) {
        // Neutral values are zero for brightness, sharpen, white balance and exposure and one for
        // contrast and saturation; a model differing in any single field counts as a real
        // adjustment. The comparison is exact float equality.
        return model.getmBrightness() == 0.0F && model.getmContrast() == 1.0F && model.getmSaturation() == 1.0F && model.getmSharpen() == 0.0F && model.getmWhite() == 0.0F && model.getmExposure() == 0.0F;
    }

    public VirtualVideo getVirtualVideo() {
        return this.virtualVideo;
    }

    /**
     * Clears the main scene map and drops virtualVideo, after which every method that calls
     * virtualVideo without a null check cannot be used; export and cancelExport check for null.
     */
    public void release() {
        if (virtualVideo != null) {
            virtualVideo.release();
            virtualVideo = null;
        }
        if (scenes != null) {
            scenes.clear();
            scenes = null;
        }
    }

    public void resetVideo() {
        virtualVideo.reset();
    }

    public void setFilterConfig(MediaFilterConfigModel filterConfig) {
        this.filterConfig = filterConfig;
    }

    public UIConfiguration getUiConfig() {
        return SdkEntry.getSdkService().getUIConfig();
    }

    /**
     * Null or empty input is ignored; each material is appended to the main set and to the current
     * timeline without a reset, so it is meant to follow a fresh or main-set timeline.
     */
    public void addMaterials(List<MaterialInfoModel> materials) {
        if (materials == null || materials.size() == 0) {
            return;
        }
        for (MaterialInfoModel materialInfoModel : materials) {
            addMaterial(materialInfoModel, false);
        }
    }

    public void refreshOverlay(WXMediaPlayerView wxMediaPlayerView) {
        // Rebuild order matters: reset first, then scenes in overlayMaterials order, then music,
        // then bind, so the player is built from the complete overlay timeline.
        virtualVideo.reset();
        for (MaterialInfoModel model : overlayMaterials) {
            virtualVideo.addScene(overlayScenes.get(model.getUuid()));
        }
        // A copy is passed because replaceMusics clears overlayMusics before iterating its
        // argument; handing it overlayMusics itself would empty the list and re-add nothing.
        List<MusicMaterialModel> order = new ArrayList<>(overlayMusics);
        replaceMusics(order, true);

        bindPlayer(wxMediaPlayerView);
    }

    /**
     * The overlay flag only decides which list and map record the model; the scene is appended to
     * virtualVideo either way. If the MediaObject throws InvalidArgumentException, nothing is
     * added or recorded.
     */
    public void addMaterial(MaterialInfoModel info, boolean overlay) {
        if (info == null) return;
        try {
            MediaObject object = new MediaObject(info.getPath());
            object.setClearImageDefaultAnimation(true);
            object.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO);
            object.setBackgroundFilterType(65548, 0.1f);
            object.setBackgroundVisiable(true);
            // 设置 SDK 变速 (配合 setTimeRange 的裁剪范围)
            object.setSpeed(info.getSpeed());

            // 设置裁剪范围 (TimeRange)
            // 从素材的 VideoStartTime 开始，截取 Duration 时长的画面
            object.setTimeRange(TimeUtils.toSeconds(info.getVideoStartTime()), TimeUtils.toSeconds(info.getVideoStartTime() + info.getDuration()));

            // For fileType 1 the timeline length is pinned to the duration; other file types keep
            // the SDK's own timeline range unless a transition below sets one.
            if (info.getFileType() == 1) {
                object.setTimelineRange(0.f, TimeUtils.toSeconds(info.getDuration()));
            }
            // Debug trace of the trim and timeline values; the timeline end logged here scales
            // duration by speed, which the setters above do not.
            Log.e("__duration", "path" + info.getPath() + " timelineStart" + TimeUtils.toSeconds(info.getStartTime()) + " timelineEnd" + TimeUtils.toSeconds((long) (info.getStartTime() + info.getDuration() * info.getSpeed())) + " trimStart " + TimeUtils.toSeconds(info.getVideoStartTime()) + " trimEnd" + TimeUtils.toSeconds(info.getVideoStartTime() + info.getDuration()) + " speed" + info.getSpeed());

            // Rotation codes 0 to 3 map to quarter turns; any other code leaves the media's angle
            // unset.
            switch (info.getRotate()) {
                case 0:
                    object.setAngle(0);
                    break;
                case 1:
                    object.setAngle(90);
                    break;
                case 2:
                    object.setAngle(180);
                    break;
                case 3:
                    object.setAngle(270);
                    break;
                default:
                    break;
            }

            Scene scene = VirtualVideo.createScene();
            scene.setPermutationMode(PermutationMode.LINEAR_MODE);
            scene.addMedia(object);

            // 基础滤镜
            List<VisualFilterConfig> filterConfigList = buildFilterList(info, info.getFilterConfigModel(), false);
            if (filterConfigList != null && filterConfigList.size() > 0) {
                scene.changeFilterList(filterConfigList);
            }

            if (info.getEffectModels() != null && info.getEffectModels().size() > 0) {
                for (EffectInfoModel model : info.getEffectModels()) {
                    // Only transition effects are handled here; filter effects are picked up by
                    // buildFilterList above. If several transitions are listed, the last one wins
                    // both the transition and the timeline length.
                    if (model.getEffectType() == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
                        Transition transition = decodeTransition(model.getEffectEnum());

                        // 闪黑/闪白转场不延长时间线，其余转场额外延长 1.0
                        float duration = transition.getType() == TransitionType.TRANSITION_BLINK_BLACK || transition.getType() == TransitionType.TRANSITION_BLINK_WHITE ? 0.f : 1.f;
                        // Overrides any timeline range set for fileType 1: for example a duration
                        // equal to 3 seconds becomes a range of 0 to 4 seconds, or 0 to 3 for a
                        // blink transition.
                        object.setTimelineRange(0.f, TimeUtils.toSeconds(info.getDuration()) + duration);
                        scene.setTransition(transition);
                    }
                }
            }
            virtualVideo.addScene(scene);
            if (overlay) {
                overlayMaterials.add(info);
                overlayScenes.put(info.getUuid(), scene);
            } else {
                materials.add(info);
                scenes.put(info.getUuid(), scene);
            }
        } catch (InvalidArgumentException e) {
        }
    }

    /**
     * Layers come back in a fixed order: every LUT filter effect of the material in list order,
     * then at most one adjust config. With no filter effects and a neutral, null or ignored adjust
     * model, the list is empty rather than null.
     */
    public static List<VisualFilterConfig> buildFilterList(MaterialInfoModel model, MediaFilterConfigModel filterConfigModel, boolean ignoreAdjustConfig) {
        List<VisualFilterConfig> list = new ArrayList<>();
        // 标准滤镜 (LUT)
        if (model.getEffectModels() != null && model.getEffectModels().size() > 0) {
            for (EffectInfoModel model1 : model.getEffectModels()) {
                if (model1.getEffectType() == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()) {
                    // The effect enum value is passed straight to the VisualFilterConfig
                    // constructor as the filter identifier.
                    list.add(new VisualFilterConfig(model1.getEffectEnum()));
                }
            }
        }
        // 参数调色
        if (filterConfigModel != null && !isDefaultFilter(filterConfigModel) && !ignoreAdjustConfig) {
            VisualFilterConfig config = new VisualFilterConfig(WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER_CONFIG.ordinal());
            config.setBrightness(filterConfigModel.getmBrightness());
            config.setContrast(filterConfigModel.getmContrast());
            config.setSaturation(filterConfigModel.getmSaturation());
            config.setSharpen(filterConfigModel.getmSharpen());
            config.setWhiteBalance(filterConfigModel.getmWhite());
            config.setExposure(filterConfigModel.getmExposure());
            list.add(config);
        }
        return list;
    }

    public void setMusics(List<MusicMaterialModel> musics) {
        replaceMusics(musics, false);
    }

    public CaptionManager getPlayer() {
        return player;
    }

    /**
     * Mirrors refreshOverlay for the main set; the musics copy is needed because replaceMusics
     * clears this.musics before iterating its argument.
     */
    public void refreshMain(WXMediaPlayerView wxMediaPlayerView) {
        virtualVideo.reset();
        for (MaterialInfoModel model : materials) {
            virtualVideo.addScene(scenes.get(model.getUuid()));
        }
        setMusics(new ArrayList<>(musics));
        bindPlayer(wxMediaPlayerView);
    }

    /**
     * Appends one track to the current timeline and records it in the chosen list. Music times are
     * multiplied by 1000 before toSeconds, unlike material times, which are passed as they are.
     */
    public void addMusic(MusicMaterialModel info, boolean overlay) {
        try {
            String path = info.getPath();

            // 1. 素材裁剪范围 (TimeRange)
            // 源音频从第几秒到第几秒
            float rangeStart = TimeUtils.toSeconds(info.getMusicStartTime() * 1000L);
            // 计算 End 时考虑变速
            long sourceDuration = info.getMusicEndTime() - info.getMusicStartTime();
            // Source end is start plus the source span scaled by speed: start 2, end 6, speed 2
            // gives toSeconds(2000 + 4 * 1000 * 2) = toSeconds(10000).
            float rangeEnd = TimeUtils.toSeconds((long) (info.getMusicStartTime() * 1000L + sourceDuration * 1000L * info.getSpeed()));
            // 2. 时间轴长度 (TimelineRange)
            float duration = TimeUtils.toSeconds(info.getMusicEndTime() * 1000L) - rangeStart;
            long delay = info.getEditVideoStartTime();
            // Timeline 起点
            float start = TimeUtils.toSeconds(delay * 1000L);
            int volume = info.getVolume();
            float speed = info.getSpeed();
            Music music = VirtualVideo.createMusic(path);
            // Fade in and fade out are each either one second long or off.
            music.setFadeInOut(info.isFadeIn() ? 1.f : 0.f, info.isFadeOut() ? 1.f : 0.f);
            // The model's volume is passed through unchanged as the mix factor.
            music.setMixFactor(volume);
            music.setSpeed(speed);

            // 应用配置
            music.setTimelineRange(start, duration + start);
            music.setTimeRange(rangeStart, rangeEnd);
            if (overlay) {
                overlayMusics.add(info);
            } else {
                this.musics.add(info);
            }
            virtualVideo.addMusic(music);
        } catch (InvalidArgumentException e) {
        }
    }

    /**
     * An empty or null list returns before clearing, so the recorded list and the timeline keep
     * their current tracks. Otherwise only the recorded list is cleared; tracks already added to
     * virtualVideo stay until the next reset, which is why every caller resets first or builds on
     * a fresh timeline.
     */
    public void replaceMusics(List<MusicMaterialModel> musicData, boolean overlay) {
        if (musicData == null || musicData.size() == 0) {
            return;
        }
        if (overlay) {
            overlayMusics.clear();
        } else {
            this.musics.clear();
        }

        for (MusicMaterialModel info : musicData) {
            addMusic(info, overlay);
        }
    }

    /**
     * Builds the timeline into the player view on every call, but creates the CaptionManager only
     * once; a build failure is logged and leaves the player as it was.
     */
    public void bindPlayer(WXMediaPlayerView wxMediaPlayerView) {
        try {
            if (virtualVideo != null) {
                virtualVideo.build(wxMediaPlayerView.getVirtualVideoView());
            }
            if (player == null) {
                player = new CaptionManager(virtualVideo, wxMediaPlayerView);
            }
        } catch (InvalidStateException e) {
            Log.d("WXVirtualVideoManager", "bindPlayer error:" + e.getMessage());
        }
    }

    /**
     * Produces the "type---path" key that decodeTransition parses, using the enum ordinal as the
     * type.
     */
    public String encodeTransition(Transition model) {
        return model.getType().ordinal() + "---" + model.getGrayAlphaPath();
    }

    public String joinTransitionKey(int type, String path) {
        return type + "---" + path;
    }

    public String filterPath(VisualFilterConfig config) {
        return config.getFilterFilePath();
    }

    /**
     * Reverses encodeTransition: "3---/a/b.png" yields a TransitionType at ordinal 3 with that
     * path as both gray-alpha path and tag, and a fixed duration of 1. Empty input or no separator
     * gives TRANSITION_NULL with an empty path.
     */
    public Transition decodeTransition(String path) {
        if (TextUtils.isEmpty(path) || !path.contains("---")) {
            return new Transition(TransitionType.TRANSITION_NULL, "");
        }
        // Only the text between the first and second separator is kept as the path. Input such as
        // "3---" splits into a single element and falls through to the plain TRANSITION_NULL at
        // the end.
        String[] type = path.split("---");
        if (type != null && type.length > 1) {
            String typeStr = type[0];
            try {
                // A non-numeric type or an ordinal outside TransitionType.values() throws here, is
                // printed, and falls through to TRANSITION_NULL.
                int typeInt = Integer.valueOf(typeStr);
                String tag = type[1];
                Transition transition = new Transition(TransitionType.values()[typeInt], tag);
                transition.setDuration(1.f);
                transition.setTag(tag);
                return transition;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Transition(TransitionType.TRANSITION_NULL);
    }

    /**
     * Only overlay scenes are changed, and only when the uuid is present; the main scene keeps its
     * transition until syncTransition copies it across.
     */
    public void setMaterialTransition(MaterialInfoModel info, Transition transition, WXMediaPlayerView wxMediaPlayerView) {
        if (info == null) {
            return;
        }
        if (overlayScenes.containsKey(info.getUuid())) {
            Scene scene = overlayScenes.get(info.getUuid());
            scene.setTransition(transition);
            overlayScenes.put(info.getUuid(), scene);
            refreshOverlay(wxMediaPlayerView);
        }
    }

    /**
     * Previews one material together with just the parts of the given music tracks that fall
     * inside its time window. The material is rebuilt in the overlay set, and each track is copied
     * and then shifted and trimmed to the window.
     */
    public void rebuildWithMusic(MaterialInfoModel material, List<MusicMaterialModel> musics, WXMediaPlayerView wxMediaPlayerView) {
        virtualVideo.reset();
        overlayScenes.clear();
        overlayMaterials.clear();
        overlayMusics.clear();
        // 1. 重建视频 (Overlay 模式)
        addMaterial(material, true);
        // 2. 重建音乐 (Overlay 模式)：只保留与素材时间窗口重叠的部分
        if (musics != null && musics.size() > 0) {
            // The window is expressed in music time units by dividing material times by 1000:
            // start 5000 and duration 4000 give the window 5 to 9.
            long uiSliderStart = material.getStartTime() / 1000L;
            long uiSliderEnd = uiSliderStart + material.getDuration() / 1000L;

            List<MusicMaterialModel> adjustedMusics = new ArrayList<>();

            for (MusicMaterialModel model1 : musics) {
                // 复制一份，不修改原数据
                MusicMaterialModel model = new MusicMaterialModel(model1);

                long nodeStart = model.getEditVideoStartTime();
                // The node's timeline extent is its edit start plus its source span, with speed
                // ignored.
                long nodeEnd = nodeStart + (model.getMusicEndTime() - model.getMusicStartTime());
                // 跳过与窗口不重叠的节点
                if (nodeStart >= uiSliderEnd || nodeEnd <= uiSliderStart) {
                    continue;
                }

                if (nodeStart > uiSliderStart) {
                    // 节点在窗口开始之后：平移到相对窗口的位置
                    model.setEditVideoStartTime(nodeStart - uiSliderStart);
                } else {
                    // 节点左侧被窗口截断：从 0 开始，并后移音频裁剪起点
                    model.setEditVideoStartTime(0L);
                    // Example with window 5 to 9 and a track with edit start 3 and source 10 to 14
                    // (node 3 to 7): it moves to timeline 0 and its source start becomes 12, so
                    // only 12 to 14 plays.
                    model.setMusicStartTime(model.getMusicStartTime() + Math.abs(nodeStart - uiSliderStart));
                }
                if (nodeEnd > uiSliderEnd) {
                    // 截掉超出窗口右侧的部分
                    model.setMusicEndTime(model.getMusicEndTime() - (nodeEnd - uiSliderEnd));
                }
                adjustedMusics.add(model);
            }
            // 应用到 Overlay 音乐
            replaceMusics(adjustedMusics, true);
        }
        // 3. 绑定
        bindPlayer(wxMediaPlayerView);
    }

    /**
     * Previews one music track with the materials that overlap it: the music starts at timeline 0
     * and each overlapping material is copied and repositioned relative to the music start.
     * Nothing happens for null music or an empty material list, and the timeline is left as it
     * was.
     */
    public void rebuildWithMaterials(MusicMaterialModel music, List<MaterialInfoModel> materials, WXMediaPlayerView wxMediaPlayerView) {
        if (music == null || materials == null || materials.size() == 0) {
            return;
        }
        virtualVideo.reset();
        overlayScenes.clear();
        overlayMaterials.clear();
        overlayMusics.clear();
        // 1. 重建音乐 (Overlay 模式)
        MusicMaterialModel musicModel = new MusicMaterialModel(music);
        musicModel.setEditVideoStartTime(0L);
        // The music window is converted to material time units by multiplying by 1000, and its
        // length comes from getDurationTime rather than from the source start and end.
        long musicStart = music.getEditVideoStartTime() * 1000L;
        // 这里使用了 时间轴显示时长
        long musicEnd = musicStart + music.getDurationTime() * 1000L;
        // 2. 重建视频 (Overlay 模式 + 时间轴重定位)
        for (MaterialInfoModel vidModel : materials) {
            long vidStart = vidModel.getStartTime();
            long vidEnd = vidModel.getStartTime() + vidModel.getDuration();
            long intersectStart = vidStart;
            // The loop stops at the first material starting at or after the music end, so any
            // later entries in the list are skipped even if they would overlap.
            if (intersectStart >= musicEnd) {
                // 素材已在音乐结束之后，后续不再处理
                break;
            }
            if (vidEnd <= musicStart) {
                continue;
            }
            // 提取对应的子集重建
            MaterialInfoModel subModel = new MaterialInfoModel(vidModel);
            // A material fully inside the music window only shifts its start: music 2000 to 7000
            // and a clip at 3000 to 5000 gives a start of 1000.
            if (vidStart > musicStart && vidEnd < musicEnd) {
                subModel.setStartTime(vidStart - musicStart);
            } else if (vidEnd > musicEnd) {
                // 视频比较长,视频末尾 > 音频末尾
                intersectStart = Math.max(vidStart, musicStart);
                // Example: music 2000 to 7000 and a clip at 5000 to 9000 give start 3000, an
                // unchanged source offset, and duration 2000.
                subModel.setStartTime(intersectStart - musicStart);
                subModel.setVideoStartTime(vidModel.getVideoStartTime() + (intersectStart - vidStart));
                subModel.setDuration(musicEnd - intersectStart);
            }
            // 丢进重建列表，标记 overlay = true
            addMaterial(subModel, true);
        }
        // The music is added after all scenes, so the overlay music list holds exactly this one
        // track.
        addMusic(musicModel, true);
        bindPlayer(wxMediaPlayerView);
    }

    /**
     * Previews the join between two clips: a short piece from the end of the first clip, followed
     * by a short piece from the start of the next one when it exists. The list of music models is
     * not used, and no music is added to this preview.
     */
    public void rebuildWithClips(MaterialInfoModel mModel, MaterialInfoModel ovResult, List<MusicMaterialModel> ovModels, WXMediaPlayerView wxMediaPlayerView) {
        virtualVideo.reset();

        overlayMaterials.clear();
        overlayScenes.clear();
        overlayMusics.clear();

        // 前一素材只保留末尾一段
        MaterialInfoModel head = new MaterialInfoModel(mModel);
        long headStart = head.getVideoStartTime();
        long headEnd = headStart + head.getDuration();
        // Keeps the last 500000 units of the trimmed source: offset 1000000 and duration 3000000
        // give a new offset of 3500000.
        head.setVideoStartTime(headEnd - 500000L);
        head.setDuration(500000L);
        addMaterial(head, true);

        // 后一素材只保留开头一段
        // The last clip has no next one: its tail is previewed alone.
        if (ovResult != null) {
            MaterialInfoModel end = new MaterialInfoModel(ovResult);
            // Keeps the next clip's own source offset and only shortens it, so the preview shows
            // its first 500000 units.
            end.setDuration(500000L);
            addMaterial(end, true);
        }

        bindPlayer(wxMediaPlayerView);
    }

    /**
     * Returns "" unless the uuid is in both maps. The overlay scene's first filter becomes the
     * main scene's first layer, with the master adjust config added after it. Without an overlay
     * filter only the adjust config stays on the main scene, and no filter path is returned.
     */
    public String getFilterKey(MaterialInfoModel mModel) {
        if (!overlayScenes.containsKey(mModel.getUuid()) || !scenes.containsKey(mModel.getUuid())) {
            return "";
        }

        List<VisualFilterConfig> filterConfigs = new ArrayList<>();
        // The overlay list's first entry is taken as the chosen filter; any adjust layer behind it
        // on the overlay scene is dropped.
        List<VisualFilterConfig> overlayFilters = overlayScenes.get(mModel.getUuid()).getFilterList();
        VisualFilterConfig overlayConfig = overlayFilters.isEmpty() ? null : overlayFilters.get(0);
        if (overlayConfig != null) {
            filterConfigs.add(overlayConfig);
        }

        VisualFilterConfig masterConfig = createFilterConfig(mModel.getFilterConfigModel());
        if (masterConfig != null) {
            filterConfigs.add(masterConfig);
        }

        try {
            Scene scene = scenes.get(mModel.getUuid());
            if (scene != null) {
                // The main scene's filters are replaced before the path is read; when both sources
                // are empty it gets an empty list, and get(0) then throws, which the catch turns
                // into "".
                scene.changeFilterList(filterConfigs);
            }
            return filterPath(filterConfigs.get(0));
        } catch (Exception ignored) {

        }
        return "";
    }

    /**
     * Requires the uuid in both maps; otherwise it returns "" and changes nothing. The overlay
     * Transition object itself, not a copy, is set on the main scene, and the main timeline is
     * rebuilt before the key is returned in the format joinTransitionKey uses.
     */
    public String syncTransition(MaterialInfoModel model, WXMediaPlayerView wxMediaPlayerView) {
        if (!scenes.containsKey(model.getUuid())) {
            return "";
        }
        if (!overlayScenes.containsKey(model.getUuid())) {
            return "";
        }
        Scene scene = overlayScenes.get(model.getUuid());
        Transition transition = scene.getTransition();
        Scene mainScene = scenes.get(model.getUuid());
        mainScene.setTransition(transition);
        refreshMain(wxMediaPlayerView);
        return joinTransitionKey(transition.getType().ordinal(), transition.getGrayAlphaPath());
    }

    /**
     * Pairs materials and transitions by index, ignores the extra entries of the longer list and
     * materials whose uuid has no main scene, then rebuilds the main timeline once after all
     * changes.
     */
    public void applyTransitions(List<MaterialInfoModel> materials, List<Transition> transitions, WXMediaPlayerView wxMediaPlayerView) {
        if (materials == null || transitions == null || materials.size() == 0 || transitions.size() == 0) {
            return;
        }

        int count = Math.min(materials.size(), transitions.size());
        for (int i = 0; i < count; i++) {
            MaterialInfoModel mModel = materials.get(i);
            Transition config = transitions.get(i);

            if (scenes.containsKey(mModel.getUuid())) {
                Scene scene = scenes.get(mModel.getUuid());
                if (scene != null) {
                    scene.setTransition(config);
                }
            }
        }
        refreshMain(wxMediaPlayerView);
    }

    /**
     * Pairs materials and filters by index like applyTransitions and gives each main scene the
     * given filter followed by its own adjust config. No rebuild follows, so the change relies on
     * the SDK applying filter-list changes to the bound timeline.
     */
    public void applyFilters(List<MaterialInfoModel> materials, List<VisualFilterConfig> filterConfigs) {
        if (materials == null || filterConfigs == null || materials.size() == 0 || filterConfigs.size() == 0) {
            return;
        }

        int count = Math.min(materials.size(), filterConfigs.size());

        for (int i = 0; i < count; i++) {
            MaterialInfoModel mModel = materials.get(i);
            VisualFilterConfig config = filterConfigs.get(i);

            List<VisualFilterConfig> layerFilters = new ArrayList<>();
            layerFilters.add(config);
            VisualFilterConfig configFilter = createFilterConfig(mModel.getFilterConfigModel());
            if (configFilter != null) {
                layerFilters.add(configFilter);
            }
            try {
                if (scenes.containsKey(mModel.getUuid())) {
                    Scene scene = scenes.get(mModel.getUuid());
                    if (scene != null) {
                        scene.changeFilterList(layerFilters);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The given filter is always the first layer, even when null, followed by the material's own
     * adjust config when it is not neutral.
     */
    public void applyFilter(MaterialInfoModel material, VisualFilterConfig filterConfig, boolean overlay) {
        if (material == null) {
            return;
        }
        try {
            List<VisualFilterConfig> layerFilters = new ArrayList<>();
            layerFilters.add(filterConfig);
            VisualFilterConfig configFilter = createFilterConfig(material.getFilterConfigModel());
            if (configFilter != null) {
                layerFilters.add(configFilter);
            }
            if (overlay) {
                if (overlayScenes.containsKey(material.getUuid())) {
                    Scene scene = overlayScenes.get(material.getUuid());
                    if (scene != null) {
                        scene.changeFilterList(layerFilters);
                    }
                }
                return;
            }
            if (scenes.containsKey(material.getUuid())) {
                Scene scene = scenes.get(material.getUuid());
                if (scene != null) {
                    scene.changeFilterList(layerFilters);
                }
            }

        } catch (InvalidArgumentException ignored) {
        }
    }

    /**
     * Stores the adjust model in the shared filterConfig field before applying it, so a later
     * refreshFilter on any material reuses it. The scene's LUT layers are rebuilt from the
     * material's effect list, not kept from the scene.
     */
    public void applyFilterConfig(MaterialInfoModel material, MediaFilterConfigModel filterModel, boolean overlay) {
        if (material == null) {
            return;
        }
        try {
            this.filterConfig = filterModel;
            if (overlay) {
                if (overlayScenes.containsKey(material.getUuid())) {
                    Scene scene = overlayScenes.get(material.getUuid());
                    if (scene != null) {
                        scene.changeFilterList(buildFilterList(material, filterModel, false));
                    }
                }
                return;
            }
            if (scenes.containsKey(material.getUuid())) {
                Scene scene = scenes.get(material.getUuid());
                if (scene != null) {
                    scene.changeFilterList(buildFilterList(material, filterModel, false));
                }
            }
        } catch (InvalidArgumentException ignored) {
        }
    }

    /**
     * Rebuilds a scene's filters from the material's effect list and the shared filterConfig field
     * rather than the material's own adjust model; with ignoreAdjustConfig set, only the LUT
     * layers remain.
     */
    public void refreshFilter(MaterialInfoModel material, boolean overlay, boolean ignoreAdjustConfig) {
        if (material == null) {
            return;
        }
        try {
            if (overlay) {
                if (overlayScenes.containsKey(material.getUuid())) {
                    Scene scene = overlayScenes.get(material.getUuid());
                    if (scene != null) {
                        scene.changeFilterList(buildFilterList(material, filterConfig, ignoreAdjustConfig));
                    }
                }
                return;
            }
            if (scenes.containsKey(material.getUuid())) {
                Scene scene = scenes.get(material.getUuid());
                if (scene != null) {
                    scene.changeFilterList(buildFilterList(material, filterConfig, ignoreAdjustConfig));
                }
            }
        } catch (InvalidArgumentException ignored) {
        }
    }

    /**
     * Encodes the current timeline to outputPath; if release has already run, nothing happens and
     * the listener is never called.
     */
    public void export(int width, int height, String outputPath, ProgressListener progressListener) {
        if (virtualVideo != null) {
            VideoConfig videoConfig = new VideoConfig(true);
            // 关键帧间隔
            videoConfig.setKeyFrameTime(1);
            // 帧率
            videoConfig.setVideoFrameRate(24);
            // 比特率
            videoConfig.setVideoEncodingBitRate(5000000);
            videoConfig.setVideoSize(width, height);
            virtualVideo.export(context, outputPath, videoConfig, new ExportListener() {
                @Override
                public void onExportStart() {
                    exporting = true;
                    if (progressListener != null) progressListener.reset();
                }

                @Override
                public boolean onExporting(int progress, int total) {
                    if (progressListener != null)
                        progressListener.setProgress(progress * 100.f / total);
                    return exporting;
                }

                @Override
                public void onExportEnd(int result) {
                    if (progressListener != null) {
                        // 1: 成功, 4112: 取消, 8193: 失败
                        int stage;
                        // Any result at or above RESULT_SUCCESS, or the key-frame success code,
                        // counts as success; only the exact cancel code maps to cancelled, and
                        // every other result to failure.
                        if (result >= VirtualVideo.RESULT_SUCCESS || result == VirtualVideo.RESULT_SUCCESS_AND_ALL_KEY_FRAMES) {
                            stage = 1;
                        } else if (result == VirtualVideo.RESULT_EXPORT_CANCEL) {
                            stage = 4112;
                        } else {
                            stage = 8193;
                        }
                        progressListener.setStage(stage);
                    }
                }
            });
        }
    }

    /**
     * Clears the flag first so the next onExporting tick also returns false, then asks the SDK to
     * cancel.
     */
    public void cancelExport() {
        exporting = false;
        if (virtualVideo != null) {
            virtualVideo.cancelExport();
        }
    }
}
