/*
 * Builds a full editor timeline and exports it through a second manager. The timeline holds a
 * trimmed, rotated video with a transition, a picture with a lookup filter and a colour
 * adjustment, one music track and one caption. The export is read back as a JSON timeline and
 * checked field by field. Further tests cover a cancelled export, an export into a folder that
 * does not exist, and the panel previews that rebuild the player around one clip. The export
 * helper waits on a latch for the stage the manager reports, and CaptionManagerTest reuses it.
 */
package com.pelnemex.editor.caption;

import android.content.Context;
import android.graphics.Color;

import com.pelnemex.caption.callback.ProgressListener;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.models.Transition;
import com.vecore.models.TransitionType;
import com.vecore.models.caption.CaptionObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The export path of VideoExportActivity: the editor's timeline (a trimmed video with a transition, a picture with a
 * filter and a colour adjustment, music, a caption added through CaptionManager) handed to a new manager and
 * exported.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualVideoManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These one-byte files are made fresh in setUp, so every material and music path points at an
     * existing file.
     */
    private File video;
    private File picture;
    private File song;

    @Before
    public void setUp() throws Exception {
        video = file("clip.mp4");
        picture = file("photo.jpg");
        song = file("song.mp3");
    }

    @Test
    public void exportWritesTheTimelineWithEffectsMusicAndCaption() throws Exception {
        File out = new File(context.getFilesDir(), "out.mp4");
        // Stage 1 means the export finished.
        assertEquals(1, export(exporter(), out, false));

        JSONObject timeline = new JSONObject(new String(Files.readAllBytes(out.toPath()), "UTF-8"));
        JSONObject config = timeline.getJSONObject("videoConfig");
        // The width comes from the 1280 passed by the helper; the frame rate and bit rate are not
        // set by the test.
        assertEquals(1280, config.getInt("width"));
        assertEquals(24, config.getInt("frameRate"));
        assertEquals(5000000, config.getInt("bitRate"));

        JSONArray scenes = timeline.getJSONArray("scenes");
        // There is one scene per material, in list order.
        assertEquals(2, scenes.length());
        // the video: 1 s to 5 s of the file, lengthened by its 1 s transition
        JSONObject clip = scenes.getJSONObject(0).getJSONArray("media").getJSONObject(0);
        assertEquals(video.getPath(), clip.getString("path"));
        assertEquals(1.0, clip.getDouble("trimStart"), 1e-6);
        assertEquals(5.0, clip.getDouble("trimEnd"), 1e-6);
        // trimEnd is the 1 s source start plus the 4 s duration.
        assertEquals(5.0, clip.getDouble("duration"), 1e-6);
        // Rotation step 1 becomes 90 degrees.
        assertEquals(90, clip.getInt("angle"));
        assertEquals("TRANSITION_OVERLAP", scenes.getJSONObject(0).getJSONObject("transition").getString("type"));
        // the picture: 3 s, the lookup filter first and the colour adjustment after it
        JSONObject photo = scenes.getJSONObject(1);
        assertEquals(3.0, photo.getDouble("duration"), 1e-6);
        JSONArray filters = photo.getJSONArray("filters");
        assertEquals(2, filters.length());
        // The filters follow the material: first the lookup from the effect list, then the colour
        // adjustment from the first two values of MediaFilterConfigModel.
        assertEquals("lookup/filter_1.png", filters.getJSONObject(0).getString("filterFilePath"));
        assertEquals(0.3, filters.getJSONObject(1).getDouble("brightness"), 1e-6);
        assertEquals(1.2, filters.getJSONObject(1).getDouble("contrast"), 1e-6);
        // 5 s for the video scene plus 3 s for the picture.
        assertEquals(8.0, timeline.getDouble("duration"), 1e-6);

        // music: 0.5 s to 5.5 s of the song, placed from 1 s to 6 s at volume 60
        JSONObject music = timeline.getJSONArray("musics").getJSONObject(0);
        assertEquals(song.getPath(), music.getString("path"));
        assertEquals(60, music.getInt("mixFactor"));
        // The music's millisecond values become seconds. It is placed at 1000 ms and plays from
        // 500 to 5500 ms, so it ends at 1 + 5 = 6 s.
        assertEquals(1.0, music.getDouble("timelineStart"), 1e-6);
        assertEquals(6.0, music.getDouble("timelineEnd"), 1e-6);
        assertEquals(0.5, music.getDouble("trimStart"), 1e-6);
        // setFadeIn(true) gives a 1 s fade-in.
        assertEquals(1.0, music.getDouble("fadeIn"), 1e-6);

        JSONObject caption = timeline.getJSONArray("captions").getJSONObject(0);
        assertEquals("Hello", caption.getString("text"));
        // The caption's 2 s start and 3 s duration give a span from 2 s to 5 s.
        assertEquals(2.0, caption.getDouble("timelineStart"), 1e-6);
        assertEquals(5.0, caption.getDouble("timelineEnd"), 1e-6);
    }

    @Test
    public void cancelledExportEndsWith4112AndNoFile() throws Exception {
        File out = new File(context.getFilesDir(), "cancelled.mp4");
        // Cancelling at the first progress report ends with stage 4112 and leaves no output file.
        assertEquals(4112, export(exporter(), out, true));
        assertFalse(out.exists());
    }

    @Test
    public void unwritablePathEndsWith8193() throws Exception {
        // The parent folders are never created, so the export ends with stage 8193.
        File out = new File(context.getFilesDir(), "missing/folder/out.mp4");
        assertEquals(8193, export(exporter(), out, false));
    }

    /** The editor's panel previews: a clip with the music over it cut to the clip, and the last clip's transition. */
    @Test
    public void previewsCutTheMusicToTheClipAndPlayTheLastClipAlone() throws Exception {
        VirtualVideoManager editor = new VirtualVideoManager(context);
        WXMediaPlayerView player = new WXMediaPlayerView(context);
        MaterialInfoModel photo = photo();
        // The photo is placed at 2 s and lasts 3 s, so its window runs from 2 s to 5 s.
        photo.setStartTime(2000000L);
        editor.rebuildWithMusic(photo, new ArrayList<>(Arrays.asList(music())), player);
        File out = new File(context.getFilesDir(), "preview.mp4");
        assertEquals(1, export(editor, out, false));
        // the music (from 0.5 s of the song, at 1 s) enters the clip's window (2 s to 5 s) 1 s into itself
        JSONObject music = new JSONObject(new String(Files.readAllBytes(out.toPath()), "UTF-8")).getJSONArray("musics").getJSONObject(0);
        // The window starts 1 s after the music does. The trim therefore moves from 0.5 s to 1.5
        // s, and the music spans the clip's whole 3 s from 0.
        assertEquals(1.5, music.getDouble("trimStart"), 1e-6);
        assertEquals(0.0, music.getDouble("timelineStart"), 1e-6);
        assertEquals(3.0, music.getDouble("timelineEnd"), 1e-6);

        // the last clip has no next one: its last half second plays alone
        editor.rebuildWithClips(photo, null, null, player);
        assertEquals(0.5f, player.getDuration(), 1e-6f);
    }

    /** As VideoExportActivity.startExport: the editor's materials, its captions' copies and its music. */
    private VirtualVideoManager exporter() {
        VirtualVideoManager editor = new VirtualVideoManager(context);
        // The same material and music lists are later given to the exporter as well.
        ArrayList<MaterialInfoModel> materials = new ArrayList<>(Arrays.asList(videoClip(editor), photo()));
        ArrayList<MusicMaterialModel> musics = new ArrayList<>(Arrays.asList(music()));
        editor.addMaterials(materials);
        editor.setMusics(musics);
        // The player is bound before the caption is added through getPlayer.
        editor.bindPlayer(new WXMediaPlayerView(context));
        CaptionProject caption = new CaptionProject();
        caption.text = "Hello";
        caption.textColor = Color.WHITE;
        caption.videoStartTime = 2000000L;
        caption.duration = 3000000L;
        editor.getPlayer().addCaption(caption);

        // A second manager gets the same materials and music. The editor's CaptionObject instances
        // are added straight to its virtual video instead of adding the CaptionProject again.
        VirtualVideoManager exporter = new VirtualVideoManager(context);
        exporter.addMaterials(materials);
        for (CaptionObject object : editor.getPlayer().getCaptionObjects()) {
            exporter.getVirtualVideo().addCaption(object);
        }
        exporter.setMusics(musics);
        return exporter;
    }

    private MaterialInfoModel videoClip(VirtualVideoManager manager) {
        MaterialInfoModel clip = material(video, 0, 4000000L);
        clip.setVideoStartTime(1000000L);
        clip.setRotate(1);
        // The transition is stored in the effect's string field in the form encodeTransition
        // returns, tagged with the transition effect type's ordinal.
        String transition = manager.encodeTransition(new Transition(TransitionType.TRANSITION_OVERLAP));
        clip.setEffectModels(new ArrayList<>(Arrays.asList(
                new EffectInfoModel(1, transition, WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()))));
        return clip;
    }

    private MaterialInfoModel photo() {
        MaterialInfoModel photo = material(picture, 1, 3000000L);
        photo.setEffectModels(new ArrayList<>(Arrays.asList(
                new EffectInfoModel(2, "lookup/filter_1.png", WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()))));
        // Brightness 0.3 and contrast 1.2 are the first two values.
        photo.setFilterConfigModel(new MediaFilterConfigModel(0.3f, 1.2f, 1f, 0f, 0f, 0f));
        return photo;
    }

    private MaterialInfoModel material(File file, int fileType, long duration) {
        MaterialInfoModel material = new MaterialInfoModel();
        // The file name doubles as the uuid, so the video and the picture get distinct uuids.
        material.setUuid(file.getName());
        material.setPath(file.getPath());
        material.setFileType(fileType);
        material.setDuration(duration);
        material.setSpeed(1f);
        return material;
    }

    private MusicMaterialModel music() {
        MusicMaterialModel music = new MusicMaterialModel();
        music.setPath(song.getPath());
        // Music times are in milliseconds, while the materials use microseconds.
        music.setMusicStartTime(500L);
        music.setMusicEndTime(5500L);
        music.setEditVideoStartTime(1000L);
        music.setVolume(60);
        music.setFadeIn(true);
        music.setSpeed(1f);
        return music;
    }

    /** Exports at 1280x720 and waits for the stage; cancel cancels at the first progress. */
    static int export(VirtualVideoManager manager, File out, boolean cancel) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous listener write the stage back. The latch of one
        // releases on the first stage reported.
        int[] stage = {0};
        manager.export(1280, 720, out.getPath(), new ProgressListener() {
            @Override
            public void reset() {
            }

            @Override
            public void setProgress(float progress) {
                if (cancel) {
                    // Cancelling from inside the progress callback stops the export while it is
                    // running.
                    manager.cancelExport();
                }
            }

            @Override
            public void setStage(int index) {
                stage[0] = index;
                done.countDown();
            }
        });
        // The test fails if no stage arrives within 10 s, instead of waiting forever.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return stage[0];
    }

    private File file(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        // Writing one byte makes the file exist at the given path.
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }
}
