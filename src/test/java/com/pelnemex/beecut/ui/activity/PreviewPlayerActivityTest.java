/*
 * Checks the preview player. Given a material list, it renders the first video through the
 * PreviewRenderer on its GLSurfaceView; without a list it closes at once. MediaStoreFixture is
 * installed before each test and supplies the video file, with a shadow for decoding by MIME type.
 * The test drives the renderer callbacks by hand, then follows play state through the activity
 * lifecycle.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.pelnemex.beecut.MediaStoreFixture;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.render.PreviewRenderer;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreviewPlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        MediaStoreFixture.install();
    }

    @Test
    @Config(shadows = MediaStoreFixture.DecodeFileWithMimeType.class)
    public void playsTheFirstMaterialFittedInTheSurfaceAndClosesWithoutAList() throws Exception {
        File video = MediaStoreFixture.video(folder.getRoot(), "clip.mp4", 4000, 0);
        MaterialInfoModel material = new MaterialInfoModel();
        material.setPath(video.getPath());
        ArrayList<MaterialInfoModel> materials = new ArrayList<>();
        materials.add(material);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPlayerActivity.class)
                .putParcelableArrayListExtra("file_list_key", materials);
        ActivityController<PreviewPlayerActivity> controller = Robolectric.buildActivity(PreviewPlayerActivity.class, intent).setup();
        PreviewPlayerActivity activity = controller.get();

        GLSurfaceView surface = activity.findViewById(R.id.glsv_player);
        // The renderer sits in GLSurfaceView's private mRenderer field, so reflection is used to
        // reach it.
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        PreviewRenderer renderer = (PreviewRenderer) field.get(surface);
        // what the GL thread does once the surface is there: a portrait view, the landscape video letterboxed
        renderer.onSurfaceCreated(null, null);
        // The null GL arguments are passed straight through.
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        assertTrue(renderer.isPlaying());
        // The expected y scale is the portrait view's ratio, 1080/1920 = 0.5625, over the
        // landscape frame's 1920/1080 ≈ 1.778, which is about 0.316. The video therefore spans the
        // full width and about a third of the height.
        assertArrayEquals(new float[]{1f, (1080f / 1920) / (1920f / 1080)}, renderer.getFitScale(), 1e-4f);
        // it plays while the screen is shown and is let go with it
        controller.pause();
        // Pause stops playback and resume restarts it.
        assertFalse(renderer.isPlaying());
        controller.resume();
        assertTrue(renderer.isPlaying());
        controller.pause().stop().destroy();
        assertFalse(renderer.isPlaying());

        // Built with no intent extras, the screen finishes during setup.
        PreviewPlayerActivity empty = Robolectric.buildActivity(PreviewPlayerActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
