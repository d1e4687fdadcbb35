/*
 * Robolectric tests drive ImportViewModel against media files registered through
 * MediaStoreFixture, with the fixture's decode shadow active. Each test seeds files under the
 * storage root and calls one loader: the videos of a folder, the images of a folder, or the folder
 * list. It then checks which entries get past the filters, their order, type codes and durations.
 * The last test drives folder selection and media-type changes, then reads the ToolState held in
 * the folder LiveData after idling the main looper.
 */
package com.pelnemex.beecut.viewmodel;

import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.beecut.MediaStoreFixture;
import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreFixture.DecodeFileWithMimeType.class)
public class ImportViewModelTest {
    private final File camera = new File(StorageUtil.cameraDir);
    private final File movies = new File(StorageUtil.storageRoot, "Movies");
    private ImportViewModel viewModel;

    @Before
    public void setUp() {
        MediaStoreFixture.install();
        viewModel = new ImportViewModel();
    }

    @Test
    public void videosOfTheFolderSkipUnsupportedFormatsAndClipsOverOneHour() throws Exception {
        // After the name come a duration in milliseconds and an ordering value; new.mp4 at 200
        // must come before old.mp4 at 100.
        MediaStoreFixture.video(movies, "old.mp4", 4000, 100);
        MediaStoreFixture.video(movies, "new.mp4", 3_600_000, 200);
        for (String name : new String[]{"a.mov", "b.flv", "c.avi", "d.webm", "e.asf"}) {
            MediaStoreFixture.video(movies, name, 4000, 300);
        }
        // One millisecond past the hour is dropped while new.mp4 at exactly 3_600_000 stays, so
        // the one-hour limit is inclusive.
        MediaStoreFixture.video(movies, "long.mp4", 3_600_001, 300);
        MediaStoreFixture.video(movies, "empty.mp4", 0, 300);
        // A file in another folder and a row whose file was deleted must both stay out of the
        // list.
        MediaStoreFixture.video(camera, "elsewhere.mp4", 4000, 300);
        MediaStoreFixture.video(movies, "gone.mp4", 4000, 300).delete();

        List<MaterialInfoModel> videos = viewModel.loadVideos(movies.getPath());

        assertEquals(2, videos.size());
        MaterialInfoModel newest = videos.get(0);
        assertEquals(new File(movies, "new.mp4").getPath(), newest.getPath());
        assertEquals(0, newest.getFileType());
        // 3_600_000 ms times 1000 gives 3_600_000_000, so durations come back in microseconds,
        // with the full length as both duration and max.
        assertEquals(3_600_000_000L, newest.getDuration());
        assertEquals(3_600_000_000L, newest.getMaxDuration());
        assertEquals(0, newest.getVideoStartTime());
        // a reload keeps each path's id and uuid
        List<MaterialInfoModel> again = viewModel.loadVideos(movies.getPath());
        // Index 0 is new.mp4 on both loads, so a matching id2 and uuid there, but different ones
        // at index 1, show the values follow the path and not the position.
        assertEquals(newest.getId2(), again.get(0).getId2());
        assertNotEquals(newest.getId2(), again.get(1).getId2());
        assertEquals(newest.getUuid(), again.get(0).getUuid());
        assertNotEquals(newest.getUuid(), again.get(1).getUuid());
    }

    @Test
    public void picturesSkipGifHeicAndUndecodableFiles() throws Exception {
        File pictures = new File(StorageUtil.storageRoot, "Pictures");
        MediaStoreFixture.picture(pictures, "a.png", "png", "image/png", 100);
        MediaStoreFixture.picture(pictures, "moving.gif", "gif", "image/gif", 200);
        // renamed.png has a PNG MIME type but decodes as gif and is still rejected; b.heic decodes
        // as png but is rejected by its MIME type.
        MediaStoreFixture.picture(pictures, "renamed.png", "gif", "image/png", 200);
        MediaStoreFixture.picture(pictures, "b.heic", "png", "image/heic", 200);
        // A null decoded format marks the file as undecodable, so it must be dropped.
        MediaStoreFixture.picture(pictures, "broken.jpg", null, "image/jpeg", 200);

        List<MaterialInfoModel> images = viewModel.loadImages(pictures.getPath());

        assertEquals(1, images.size());
        assertEquals(new File(pictures, "a.png").getPath(), images.get(0).getPath());
        assertEquals(1, images.get(0).getFileType());
        // An image gets type 1 and a fixed 3_000_000 µs, that is three seconds.
        assertEquals(3_000_000L, images.get(0).getDuration());
    }

    @Test
    public void foldersCountTheirMediaAndNameTheCameraFolder() throws Exception {
        MediaStoreFixture.video(camera, "v.mp4", 4000, 100);
        MediaStoreFixture.picture(camera, "p.png", "png", "image/png", 100);
        MediaStoreFixture.video(movies, "m.mp4", 4000, 100);
        MediaStoreFixture.video(movies, "n.mp4", 4000, 100);
        // zero.mp4 and g.gif are left out of the counts, so Camera counts one video plus one
        // picture and Movies counts two videos.
        MediaStoreFixture.video(movies, "zero.mp4", 0, 100);
        MediaStoreFixture.picture(movies, "g.gif", "gif", "image/gif", 100);

        List<FileEntry> folders = viewModel.loadFolders();

        assertEquals(2, folders.size());
        // The order of the folder list is not asserted, so Camera is found by name and Movies is
        // the other entry.
        FileEntry cameraEntry = folders.get(0).getName().equals("Camera") ? folders.get(0) : folders.get(1);
        FileEntry moviesEntry = folders.get(1 - folders.indexOf(cameraEntry));
        assertEquals(2, cameraEntry.getSize());
        assertTrue(cameraEntry.isHidden() && cameraEntry.isSelected());
        // An entry's path names a file inside the folder, not the folder itself.
        assertEquals(camera.getPath(), new File(cameraEntry.getPath()).getParent());
        assertEquals("Movies", moviesEntry.getName());
        assertEquals(2, moviesEntry.getSize());
        assertTrue(moviesEntry.isHidden());
        assertFalse(moviesEntry.isSelected());
        assertEquals(folders.indexOf(moviesEntry), moviesEntry.getIndex());
    }

    @Test
    public void tabChoiceMovesOnlyWhenTheFolderHasBothTabs() {
        viewModel.updateSelectedFolder("Camera", true, true);
        // Idling the main looper runs the work the update posted, so getValue sees the new
        // ToolState.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        viewModel.setMediaType(1);
        ToolState state = viewModel.getFolderData().getValue();
        assertTrue(state.isChecked());
        assertFalse(state.isExpanded());

        // With the first flag false, switching to media type 0 must leave the state read earlier
        // still checked and not expanded.
        viewModel.updateSelectedFolder("Pictures", false, true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        viewModel.setMediaType(0);
        assertTrue(state.isChecked());
        assertFalse(state.isExpanded());
    }
}
