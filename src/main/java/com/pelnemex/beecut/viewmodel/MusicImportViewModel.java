/*
 * Lists the device's audio files for picking music and previews them with one MusicPlayer.
 * loadMusic fills musicList from MediaStore. selectMusic marks one entry and points the player at
 * it, playSelected then seeks and starts playback, and returnMusicResult hands the chosen model
 * back to the calling activity. The selected and playing flags live on the models, and selectMusic
 * clears them on every entry before marking one.
 */
package com.pelnemex.beecut.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.model.SpacerModel;
import com.pelnemex.beecut.player.MusicPlayer;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * musicList is null until loadMusic runs, and getSelectedMusic, selectMusic and returnMusicResult
 * need it loaded. After releasePlayer, only isPlayerAvailable and seekTo tolerate the null
 * player.
 */
public class MusicImportViewModel extends ViewModel {

    public List<MusicMaterialModel> musicList;
    private MutableLiveData<SpacerModel> musicState;
    /**
     * Created with the ViewModel and released only through releasePlayer, which sets it to null.
     */
    private MusicPlayer musicPlayer = new MusicPlayer();

    public MusicImportViewModel() {
        musicPlayer.setVolume(100);

        musicState = new MutableLiveData<>();
        musicState.setValue(new SpacerModel());
    }

    public List<MusicMaterialModel> getMusicList() {
        return musicList;
    }

    public MutableLiveData<SpacerModel> getMusicState() {
        return musicState;
    }

    public MusicMaterialModel getSelectedMusic() {
        // Returns the first selected entry, or null when none is; selectMusic keeps at most one
        // entry selected.
        for (MusicMaterialModel model: musicList) {
            if (model.isSelected()) {
                return model;
            }
        }
        return null;
    }

    // 音频播放器是否可用
    public boolean isPlayerAvailable() {
        // Returns true only while the player exists and is playing, not merely when it exists.
        if (null == musicPlayer) {
            return false;
        }
        return musicPlayer.isPlaying();
    }

    // 加载数据
    public void loadMusic() {
        // The same list object is reused and cleared, so references taken from getMusicList see
        // the reload.
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        musicList.clear();
        final Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver contentResolver = GlobalApplication.getAppContext().getContentResolver();
        // No sort order is requested, so entries follow the provider's default order.
        final Cursor cursor = contentResolver.query(
                musicUri,
                null,
                null,
                null,
                null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                File musicFile = new File(path);
                if (!musicFile.exists()) {
                    continue;
                }
                // 判断是否为0时长的音频文件
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DURATION));
                // DURATION is in milliseconds; entries with zero or negative values are skipped.
                if (duration <= 0) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DISPLAY_NAME));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.ARTIST));
                MusicMaterialModel model = new MusicMaterialModel();
                model.setMusicName(name);
                model.setMusicSinger(artist);
                model.setVolume(100);
                model.setPlaying(false);
                model.setSelected(false);
                // A fresh random id is made on each load, so ids do not stay the same across calls
                // to loadMusic.
                model.setId(UUID.randomUUID().toString());
                model.setMusicStartTime(0L);
                model.setPath(path);
                model.setDurationTime(duration);
                model.setMusicEndTime(duration);
                // With start 0 and end equal to duration, the origin duration is the full length,
                // e.g. 180000 ms stays 180000.
                long dura = model.getMusicEndTime() - model.getMusicStartTime();
                model.setOriginDuration(dura);
                musicList.add(model);
            }
            cursor.close();
        }
    }

    public void resetPlayer() {
        musicPlayer.pauseMusic();
    }

    // 播放音频
    public void playSelected() {
        // Needs a selected entry, since getSelectedMusic returns null otherwise; playback starts
        // from that entry's now-playing time.
        long startTrim = getSelectedMusic().getNowPlayingTime();
        musicPlayer.seekTo((int)startTrim);
        musicPlayer.playMusic();
    }

    public void releasePlayer() {
        if (null == musicPlayer) {
            return;
        }
        musicPlayer.releasePlayer();
        musicPlayer = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }


    /**
     * Only sets the result under "music_export_key"; finishing the activity is left to the caller.
     */
    public void returnMusicResult(int currentIndex, Activity activity, int resultCode) {
        MusicMaterialModel model = musicList.get(currentIndex);
        Intent i = new Intent();
        i.putExtra("music_export_key", model);
        activity.setResult(resultCode, i);

    }

    public void selectMusic(int position) {
        for (MusicMaterialModel model: musicList) {
            model.setSelected(false);
            model.setPlaying(false);
        }
        // The entry is marked playing, and the player is pointed at its file and start time, but
        // playMusic is not called here.
        musicList.get(position).setSelected(true);
        musicPlayer.setPath(musicList.get(position).getPath());
        Log.d("MusicImportViewModel", "setMusicModelSelected position:" + position);
        musicPlayer.seekTo((int)musicList.get(position).getMusicStartTime());
        musicList.get(position).setPlaying(true);
    }

    public void seekTo(int position) {
        if (null == musicPlayer) {
            return;
        }
        musicPlayer.seekTo(position);
    }
}
