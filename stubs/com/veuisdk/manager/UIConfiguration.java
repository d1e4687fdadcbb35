/*
 * Stand-in for the video-edit SDK's UI configuration (com.veuisdk.manager), which no registry
 * serves: the builder keeps every setting under its name; the configuration keeps the resource-type
 * and transition URLs, which the editor reads back.
 */
package com.veuisdk.manager;

import java.util.HashMap;
import java.util.Map;

public class UIConfiguration {
    public String mResTypeUrl;
    public String transitionUrl;

    private UIConfiguration(Map<String, Object> settings) {
        mResTypeUrl = (String) settings.get("resourceTypeUrl");
        transitionUrl = (String) settings.get("transitionUrl");
    }

    public enum EditAndExportModules {SOUNDTRACK, DUBBING, SOUND, MUSIC_MANY, FILTER, TITLING, SPECIAL_EFFECTS, EFFECTS, CLIP_EDITING}

    public enum ClipEditingModules {IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT, REVERSE, TRANSITION}

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder enableCollage(boolean enable) { return set("collage", enable); }
        public Builder enableCover(boolean enable) { return set("cover", enable); }
        public Builder enableGraffiti(boolean enable) { return set("graffiti", enable); }
        public Builder enableSoundEffect(boolean enable) { return set("soundEffect", enable); }
        public Builder enableDewatermark(boolean enable) { return set("dewatermark", enable); }
        public Builder enableDraft(boolean enable) { return set("draft", enable); }
        public Builder useCustomAlbum(boolean enable) { return set("customAlbum", enable); }
        public Builder enableWizard(boolean enable) { return set("wizard", enable); }
        public Builder enableAutoRepeat(boolean enable) { return set("autoRepeat", enable); }
        public Builder enableAlbumCamera(boolean enable) { return set("albumCamera", enable); }
        public Builder enableLocalMusic(boolean enable) { return set("localMusic", enable); }
        public Builder enableTitlingAndSpecialEffectOuter(boolean enable) { return set("titlingAndSpecialEffectOuter", enable); }
        public Builder setVoiceLayoutType(int type) { return set("voiceLayoutType", type); }
        public Builder setAlbumSupportFormat(int format) { return set("albumSupportFormat", format); }
        public Builder setVideoProportion(int proportion) { return set("videoProportion", proportion); }
        public Builder setFilterType(int type) { return set("filterType", type); }
        public Builder setMediaCountLimit(int limit) { return set("mediaCountLimit", limit); }
        public Builder setEditAndExportModuleVisibility(EditAndExportModules module, boolean visible) { return set(module.name(), visible); }
        public Builder setClipEditingModuleVisibility(ClipEditingModules module, boolean visible) { return set(module.name(), visible); }
        public Builder enableNewMV(boolean enable, String url) { set("newMV", enable); return set("newMVUrl", url); }
        public Builder setEffectUrl(String url) { return set("effectUrl", url); }
        public Builder setTitlingUrl(String url) { return set("titlingUrl", url); }
        public Builder setFontUrl(String url) { return set("fontUrl", url); }
        public Builder setSpecialEffectsUrl(String url) { return set("specialEffectsUrl", url); }
        public Builder setFilterUrl(String url) { return set("filterUrl", url); }
        public Builder setTransitionUrl(String url) { return set("transitionUrl", url); }
        public Builder setNewMusicUrl(String url) { return set("newMusicUrl", url); }
        public Builder setResouceTypeUrl(String url) { return set("resourceTypeUrl", url); }
        public Builder setAEUrl(String url) { return set("aeUrl", url); }

        public Builder setSoundUrl(String typeUrl, String url) {
            set("soundTypeUrl", typeUrl);
            return set("soundUrl", url);
        }

        public Builder setNewCloudMusicUrl(String typeUrl, String url, String artist, String homeTitle, String homeUrl, String sign, String licenseUrl) {
            return set("cloudMusic", new String[]{typeUrl, url, artist, homeTitle, homeUrl, sign, licenseUrl});
        }

        public UIConfiguration get() {
            return new UIConfiguration(settings);
        }
    }
}
