/*
 * Mixes several background tracks against one shared editing timeline, giving each track its own
 * MusicPlayer keyed by the track's ID. The caller builds the players with initPlayer or addMusic
 * and positions the timeline with seekTo. startPlayer then runs a 100 ms Timer that advances
 * nowPlayerTime, and on each tick findPlayerPlayAndPause starts tracks whose timeline start falls
 * in the next window and pauses tracks whose end has passed. When a solo track is set, seeking,
 * starting and the per-tick checks act on that track alone. pausePlayer cancels the timer, and
 * releasePlayer also frees every player.
 */
package com.pelnemex.beecut.player;

import com.pelnemex.beecut.model.MusicMaterialModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * music list player
 */

public class MusicListPlayer {
    List<MusicMaterialModel> mMusicList = new ArrayList<>();
    /**
     * Maps a track ID to its player; entries exist only for tracks passed to initPlayer or
     * addMusic.
     */
    Map<String, MusicPlayer> mPlayerMap = new HashMap<>();
    Timer mPlayerTimer;

    /**
     * Current timeline position, set by seekTo; each tick adds MAX_CHECK_TIME while the timer
     * period is MAX_CHECK_TIME milliseconds, so it advances at real-time milliseconds.
     */
    long nowPlayerTime = 0;

    /**
     * Serves both as the timer period in milliseconds and as the width of the look-ahead window
     * that decides which tracks start on a tick.
     */
    final int MAX_CHECK_TIME = 100;

    /**
     * When non-null, seekTo, startPlayer and the timer tick handle only this track.
     */
    MusicMaterialModel mSoloMusic;

    public MusicListPlayer(List<MusicMaterialModel> musicList) {
        if (musicList != null) {
            // Copies the list so that later changes to the caller's list do not affect this
            // player.
            mMusicList = new ArrayList<>(musicList);
        }
    }

    public synchronized void addMusic(MusicMaterialModel music) {
        mMusicList.add(music);

        // false keeps the player from starting by itself once it is prepared.
        MusicPlayer player = new MusicPlayer(false);
        player.setPath(music.getPath());
        // Halves the volume before MusicPlayer's own scaling by 1/200, so a volume of 100 becomes
        // 50 and then 0.25.
        player.setVolume(music.getMusicVolume() / 2);
        player.seekTo((int) music.getMusicStartTimeMs());
        mPlayerMap.put(music.getID(), player);
    }

    /**
     * Unlike addMusic, leaves each player's volume and start position at their defaults.
     */
    public void initPlayer() {
        mPlayerMap.clear();
        for (MusicMaterialModel music : mMusicList) {
            MusicPlayer player = new MusicPlayer(false);
            player.setPath(music.getPath());
            mPlayerMap.put(music.getID(), player);
        }
    }

    public synchronized void removeMusic(MusicMaterialModel music) {
        if (mMusicList.contains(music)) {
            mMusicList.remove(music);
        }

        if (mPlayerMap.containsKey(music.getID())) {
            // Frees the player's MediaPlayer before the map entry is dropped.
            mPlayerMap.get(music.getID()).releasePlayer();
            mPlayerMap.remove(music.getID());
        }
    }

    public void changeMusicVolume(MusicMaterialModel music) {
        if (!mPlayerMap.containsKey(music.getID())) {
            return;
        }

        // Divides by the current track count: with two tracks, a volume of 100 becomes 50, which
        // MusicPlayer maps to 0.25.
        mPlayerMap.get(music.getID()).setVolume(music.getMusicVolume() / mMusicList.size());
    }

    public void seekTo(long microsecond) {
        nowPlayerTime = microsecond;

        if (mSoloMusic == null) {
            for (MusicMaterialModel music : mMusicList) {
                MusicPlayer player = mPlayerMap.get(music.getID());
                // Maps the timeline position to a position in the source file. Example: a track
                // placed at 5000 with clip 2000 to 8000 and now = 7000 gives 7000 - 5000 + 2000 =
                // 4000, inside the range, so it seeks to 4000; now = 4000 gives 1000, outside, so
                // the player is parked at 2000. Both bounds are exclusive, so exactly 2000 also
                // falls back to the clip start.
                if (player != null) {
                    //计算isTime
                    int isTime = (int) (nowPlayerTime - music.getEditVideoStartTime() + music.getMusicStartTimeMs());
                    //seek开始结束范围内
                    if (isTime > music.getMusicStartTimeMs() && isTime < music.getMusicEndTimeMs()) {
                        player.seekTo(isTime);
                    } else {
                        player.seekTo((int) music.getMusicStartTimeMs());
                    }
                }
            }
        } else {
            // Applies the same mapping as the loop above, to the solo track only.
            MusicPlayer player = mPlayerMap.get(mSoloMusic.getID());
            int isTime = (int) (nowPlayerTime - mSoloMusic.getEditVideoStartTime() + mSoloMusic.getMusicStartTimeMs());
            if (isTime > mSoloMusic.getMusicStartTimeMs() && isTime < mSoloMusic.getMusicEndTimeMs()) {
                player.seekTo(isTime);
            } else {
                player.seekTo((int) mSoloMusic.getMusicStartTimeMs());
            }
        }

    }

    public void startPlayer() {
        // Does nothing while a timer is already running, so repeated calls do not stack timers.
        if (mPlayerTimer == null) {
            mPlayerTimer = new Timer();
            mPlayerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    findPlayerPlayAndPause();
                    // The position is advanced after the check, so each tick tests the window that
                    // starts at the position it found.
                    nowPlayerTime = nowPlayerTime + MAX_CHECK_TIME;
                }
            }, 0, MAX_CHECK_TIME);

            //music play first time
            if (mSoloMusic == null) {
                // The timer only starts tracks whose start enters the look-ahead window, so tracks
                // already underway at the current position are started here. end_time is the
                // track's timeline end: for example 5000 + (8000 - 2000) = 11000, so the track
                // plays if 5000 <= now < 11000.
                for (MusicMaterialModel music : mMusicList) {
                    long end_time = music.getEditVideoStartTime() + (music.getMusicEndTimeMs() - music.getMusicStartTimeMs());

                    if (nowPlayerTime >= music.getEditVideoStartTime() && nowPlayerTime < end_time) {
                        MusicPlayer player = mPlayerMap.get(music.getID());
                        player.playMusic();
                    }
                }
            } else {
                //当前音乐开始，结束时间
                long end_time = mSoloMusic.getEditVideoStartTime() + (mSoloMusic.getMusicEndTimeMs() - mSoloMusic.getMusicStartTimeMs());

                // Same check as the loop, for the solo track only.
                if (nowPlayerTime >= mSoloMusic.getEditVideoStartTime() && nowPlayerTime < end_time) {
                    MusicPlayer player = mPlayerMap.get(mSoloMusic.getID());
                    player.playMusic();
                }
            }
        }
    }

    public void setSoloMusic(MusicMaterialModel music) {
        mSoloMusic = music;
    }

    /**
     * Synchronized on the same monitor as addMusic and removeMusic, so the timer thread never
     * iterates mMusicList while they change it.
     */
    private synchronized void findPlayerPlayAndPause() {

        if (mSoloMusic == null) {
            for (MusicMaterialModel music : mMusicList) {
                // A track starts when its timeline start lies in [now, now + 100): with now = 4950
                // and a start of 5000, it is seeked to its clip start and played. Successive
                // windows follow each other without gaps, so a start is matched on one tick unless
                // a seek moves the position.
                long end_time = music.getEditVideoStartTime() + (music.getMusicEndTimeMs() - music.getMusicStartTimeMs());
                //开始时间
                if (music.getEditVideoStartTime() >= nowPlayerTime && music.getEditVideoStartTime() < nowPlayerTime + MAX_CHECK_TIME) {
                    MusicPlayer player = mPlayerMap.get(music.getID());
                    player.seekTo((int) music.getMusicStartTimeMs());
                    player.playMusic();
                } else if (end_time <= nowPlayerTime && nowPlayerTime > end_time - MAX_CHECK_TIME) {
                    // Fires on every tick once the position has reached end_time; repeated calls
                    // have no effect because pauseMusic only acts on a playing player.
                    MusicPlayer player = mPlayerMap.get(music.getID());
                    player.pauseMusic();
                }
            }
        } else {
            //当前音乐开始，结束时间
            long end_time = mSoloMusic.getEditVideoStartTime() + (mSoloMusic.getMusicEndTimeMs() - mSoloMusic.getMusicStartTimeMs());
            if (mSoloMusic.getEditVideoStartTime() >= nowPlayerTime && mSoloMusic.getEditVideoStartTime() < nowPlayerTime + MAX_CHECK_TIME) {
                MusicPlayer player = mPlayerMap.get(mSoloMusic.getID());
                player.seekTo((int) mSoloMusic.getMusicStartTimeMs());
                player.playMusic();
            } else if (end_time <= nowPlayerTime && nowPlayerTime > end_time - MAX_CHECK_TIME) {
                MusicPlayer player = mPlayerMap.get(mSoloMusic.getID());
                player.pauseMusic();
            }
        }
    }

    public void pausePlayer() {
        // Only acts while the timer runs; otherwise the players are left as they are.
        if (mPlayerTimer != null) {
            mPlayerTimer.cancel();
            mPlayerTimer = null;

            // Pauses every listed track, including those not chosen as solo.
            for (MusicMaterialModel music : mMusicList) {
                MusicPlayer player = mPlayerMap.get(music.getID());
                player.pauseMusic();
            }
        }
    }

    public void releasePlayer() {
        // Cancels the timer first so no new tick is scheduled against players being released;
        // afterwards the map is empty and must be rebuilt with initPlayer or addMusic.
        pausePlayer();
        for (MusicPlayer player : mPlayerMap.values()) {
            player.releasePlayer();
        }
        mPlayerMap.clear();
    }
}
