/*
 * Each test builds projects from plain model objects, saves them through the ProjectManager
 * singleton, and checks what the Room tables hold by reading them back, either through the manager
 * or by counting rows with raw SQL. setUp empties every table and inserts the filter and
 * transition catalogue rows whose ids the sample clip refers to. onWorker runs each call on a
 * fresh thread and blocks for its result, so the tests stay sequential.
 */
package com.pelnemex.beecut.manager;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;

import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.FilterTable;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.ProjectTable;
import com.pelnemex.wxeditsdk.room.bean.TransferTable;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Saving, listing, loading and deleting a project through ProjectManager on the real database.
 * Room refuses the main thread, so every call runs on a worker thread, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectManagerTest {

    /**
     * countRows counts these in this order and the tests compare the lists whole, so adding a
     * table changes every expected count, including the nine zeros in noMaterialsSavesNothing.
     */
    private static final String[] TABLES = {"ProjectTable", "ResourceProject", "FilterProject", "TransferProject",
            "MusicResProject", "caption_table", "caption_board_table", "caption_animation_table", "material_filter_config_table"};

    private final ProjectManager manager = ProjectManager.getInstance();
    /**
     * Both are set on the worker in setUp; Future.get in onWorker makes those writes visible to
     * the test thread.
     */
    private long filterId;
    private long transitionId;

    @Before
    public void setUp() throws Exception {
        onWorker(() -> {
            ApowerEditDataBase db = ApowerEditDataBase.getInstance();
            db.clearAllTables();
            // the effect catalogue rows that the editor creates when an effect is picked
            filterId = db.getFilterDao().insert(new FilterTable(0, "1---asset:///filter/warm.png", "warm", 0));
            transitionId = db.getTransferDao().insert(new TransferTable(0, "0---asset:///transition/fade.png", "fade", 0));
            return null;
        });
        // Any metadata read of /sdcard/a.mp4 while saving or loading reports 6000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("/sdcard/a.mp4"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
    }

    @Test
    public void savedProjectIsListedFirstAndLoadsBack() throws Exception {
        long older = save(0, pictureOnly());
        // Without the pause both saves could share a millisecond, and the newest-first order
        // checked below would not be fixed.
        Thread.sleep(5); // last_time is in ms
        long id = save(0, twoClips());

        List<ProjectTable> listed = onWorker(() -> ApowerEditDataBase.getInstance().getProjectDao().getAll());
        // The later save must come first.
        assertEquals(Arrays.asList(id, older), Arrays.asList(listed.get(0).getId(), listed.get(1).getId()));
        assertEquals(5_500_000L, listed.get(0).getDuration());   // 5 s at speed 2 + 3 s
        assertEquals(2, listed.get(0).getAspectRatioType());
        // The project's thumbnail is the first clip's own path, not its thumbPath /thumb/a.png.
        assertEquals("/sdcard/a.mp4", listed.get(0).getThumPath());

        List<MaterialInfoModel> materials = onWorker(() -> manager.getMaterials(id));
        assertEquals(2, materials.size());
        MaterialInfoModel video = materials.get(0);
        // Every field set on the clip comes back; max duration is never set, yet it must read
        // 6_000_000 like the origin duration.
        assertEquals(Arrays.asList("/sdcard/a.mp4", "/thumb/a.png", 0, 5_000_000L, 1_000_000L, 90, 2f, 6_000_000L, 6_000_000L, 1),
                Arrays.asList(video.getPath(), video.getThumbPath(), video.getFileType(), video.getDuration(), video.getVideoStartTime(),
                        video.getRotate(), video.getSpeed(), video.getOriginDuration(), video.getMaxDuration(), video.getAdjustApplyAll()));
        assertEquals(0.3f, video.getFilterConfigModel().mBrightness, 0f);
        // Effects come back in the order they were added, as id, enum string and type: 0 for the
        // filter and 1 for the transition, the ordinals used in twoClips.
        assertEquals(Arrays.asList(Arrays.asList(filterId, "1---asset:///filter/warm.png", 0),
                Arrays.asList(transitionId, "0---asset:///transition/fade.png", 1)), effects(video));
        assertTrue(video.hasTransitionEffect());
        MaterialInfoModel picture = materials.get(1);
        // The picture starts at 2_500_000, where the 5 s clip played at speed 2 ends, and it
        // carries no effects.
        assertEquals(Arrays.asList("/sdcard/b.png", 1, 3_000_000L, 2_500_000L, 0),
                Arrays.asList(picture.getPath(), picture.getFileType(), picture.getDuration(), picture.getStartTime(), picture.getEffectModels().size()));

        MusicMaterialModel music = onWorker(() -> manager.getMusicMaterials(id)).get(0);
        // fadeOut comes back false, the value never set in twoClips.
        assertEquals(Arrays.asList("/sdcard/song.mp3", 500L, 4500L, 4000L, 4000L, 1000L, 80, true, false, "Song", "Singer", 1.5f),
                Arrays.asList(music.getPath(), music.getMusicStartTime(), music.getMusicEndTime(), music.getDurationTime(),
                        music.getOriginDuration(), music.getEditVideoStartTime(), music.getVolume(), music.isFadeIn(),
                        music.isFadeOut(), music.getMusicName(), music.getMusicSinger(), music.getSpeed()));

        CaptionProject caption = onWorker(() -> manager.getCaptions(id)).get(0);
        // The board and animation submodels come back with the caption, although they are counted
        // in their own tables.
        assertEquals(Arrays.asList("hello", "fonts/a.ttf", 0xffff0000, 2_000_000L, 500_000L, 1.5f, 30f, "0.25_0.75", 0xff00ff00, 4f, 2, 0.5f, 0.8f),
                Arrays.asList(caption.text, caption.fontStyle, caption.textColor, caption.duration, caption.videoStartTime,
                        caption.scale, caption.rotate, caption.getCenterPoint(), caption.captionBoard.color,
                        caption.captionBoard.boardWidth, caption.animation.animationType, caption.animation.inDuration,
                        caption.animation.outDuration));
    }

    @Test
    public void savingAgainKeepsOneProject() throws Exception {
        long id = save(0, twoClips());
        // Snapshot after the first save; saving again must leave every table the same size.
        List<Integer> counts = onWorker(this::countRows);

        // Feeding the loaded lists back under the same id must replace the old rows rather than
        // add to them.
        long again = onWorker(() -> manager.saveProject(id, 2, manager.getMaterials(id), manager.getMusicMaterials(id), manager.getCaptions(id)));

        assertEquals(id, again);
        assertEquals(counts, onWorker(this::countRows));
        // Two effects, not four: effect rows are not duplicated either.
        assertEquals(2, onWorker(() -> manager.getMaterials(id)).get(0).getEffectModels().size());
    }

    @Test
    public void deletingLeavesNoneOfItsRows() throws Exception {
        // A second project whose rows must survive the delete.
        long other = save(0, pictureOnly());
        List<Integer> before = onWorker(this::countRows);
        long id = save(0, twoClips());

        onWorker(() -> {
            manager.deleteProject(id);
            return null;
        });

        // Counts return to the snapshot taken before id was saved, so every row of id is gone and
        // none of other's.
        assertEquals(before, onWorker(this::countRows));
        assertEquals(1, onWorker(() -> manager.getMaterials(other)).size());
    }

    @Test
    public void noMaterialsSavesNothing() throws Exception {
        // An empty material list answers the given id, 7, without writing even a ProjectTable row;
        // null music and caption lists are accepted.
        assertEquals(7L, onWorker(() -> manager.saveProject(7, 1, new ArrayList<>(), null, null)).longValue());
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0), onWorker(this::countRows));
    }

    @Test
    public void nextIdIsNotReusedAfterDelete() throws Exception {
        long id = save(0, pictureOnly());
        onWorker(() -> {
            manager.deleteProject(id);
            return null;
        });
        // Ids keep climbing: if the deleted project had id 1, the next is 2, not 1 again.
        assertEquals(id + 1, onWorker(() -> ApowerEditDataBase.getInstance().getProjectDao().queryNextId()).longValue());
    }

    @SuppressWarnings("unchecked")
    private long save(long projectId, Object[] project) throws Exception {
        return onWorker(() -> manager.saveProject(projectId, 2, (ArrayList<MaterialInfoModel>) project[0],
                (ArrayList<MusicMaterialModel>) project[1], (ArrayList<CaptionProject>) project[2]));
    }

    private Object[] pictureOnly() {
        // One picture and no music or captions, passed as null.
        return new Object[]{new ArrayList<>(Arrays.asList(picture())), null, null};
    }

    /** Two clips (the first with a filter, a colour adjustment and a transition), a music track and a caption. */
    private Object[] twoClips() {
        MaterialInfoModel video = new MaterialInfoModel();
        video.setPath("/sdcard/a.mp4");
        video.setThumbPath("/thumb/a.png");
        video.setFileType(0);
        video.setDuration(5_000_000L);
        video.setVideoStartTime(1_000_000L);
        video.setOriginDuration(6_000_000L);
        video.setRotate(90);
        video.setSpeed(2f);
        video.setAdjustApplyAll(1);
        video.setFilterConfigModel(new MediaFilterConfigModel(0.3f, 1f, 1f, 0f, 0f, 0f));
        video.getEffectModels().add(new EffectInfoModel(filterId, "1---asset:///filter/warm.png", WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()));
        video.getEffectModels().add(new EffectInfoModel(transitionId, "0---asset:///transition/fade.png", WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()));

        MusicMaterialModel music = new MusicMaterialModel();
        music.setPath("/sdcard/song.mp3");
        music.setMusicStartTime(500);
        music.setMusicEndTime(4500);
        music.setDurationTime(4000);
        music.setOriginDuration(4000);
        music.setEditVideoStartTime(1000);
        music.setVolume(80);
        music.setFadeIn(true);
        music.setMusicName("Song");
        music.setMusicSinger("Singer");
        music.setSpeed(1.5f);

        CaptionProject caption = new CaptionProject();
        caption.text = "hello";
        caption.fontStyle = "fonts/a.ttf";
        caption.textColor = 0xffff0000;
        caption.duration = 2_000_000L;
        caption.videoStartTime = 500_000L;
        caption.scale = 1.5f;
        caption.rotate = 30f;
        caption.setCenterPoint("0.25_0.75");
        caption.captionBoard = new CaptionBoardModel(0xff00ff00, 4f);
        caption.animation = new CaptionAnimationModel(2, 0.5f, 0.8f);

        return new Object[]{new ArrayList<>(Arrays.asList(video, picture())),
                new ArrayList<>(Arrays.asList(music)), new ArrayList<>(Arrays.asList(caption))};
    }

    /**
     * Only path, type 1 and a 3 s duration in microseconds are set; the start time is left for the
     * save to work out.
     */
    private MaterialInfoModel picture() {
        MaterialInfoModel picture = new MaterialInfoModel();
        picture.setPath("/sdcard/b.png");
        picture.setFileType(1);
        picture.setDuration(3_000_000L);
        return picture;
    }

    private List<List<Object>> effects(MaterialInfoModel model) {
        List<List<Object>> result = new ArrayList<>();
        for (EffectInfoModel effect : model.getEffectModels()) {
            result.add(Arrays.asList(effect.getEffectId(), effect.getEffectEnum(), effect.getEffectType()));
        }
        return result;
    }

    /**
     * Room's query refuses the main thread, so this too runs through onWorker; COUNT(*) always
     * yields one row, so moveToFirst needs no check.
     */
    private List<Integer> countRows() {
        List<Integer> counts = new ArrayList<>();
        for (String table : TABLES) {
            try (Cursor cursor = ApowerEditDataBase.getInstance().query("SELECT COUNT(*) FROM " + table, null)) {
                cursor.moveToFirst();
                counts.add(cursor.getInt(0));
            }
        }
        return counts;
    }

    /**
     * A new single-thread executor per call; get blocks until the call is done and rethrows a
     * failure wrapped in ExecutionException, and shutdown lets the thread end.
     */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }
}
