/*
 * Launches TestTTTTTTActivity with two generated 3000 ms videos under the "file_list_key" extra.
 * Once the main looper has run its queued work, the test checks that sv_player is playing their
 * combined length.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.pelnemex.beecut.MediaStoreFixture;
import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestTTTTTTActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsThePassedMaterialsOnceThePlayerIsPrepared() throws Exception {
        MediaStoreFixture.install();
        ArrayList<MaterialInfoModel> materials = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            MaterialInfoModel material = new MaterialInfoModel();
            material.setPath(MediaStoreFixture.video(folder.getRoot(), name, 3000, 0).getPath());
            material.setFileType(0);
            // Durations are in microseconds: 3,000,000 per clip, so the two clips add up to the 6
            // seconds asserted below.
            material.setDuration(3000000L);
            material.setMaxDuration(3000000L);
            materials.add(material);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestTTTTTTActivity.class)
                .putParcelableArrayListExtra("file_list_key", materials);
        TestTTTTTTActivity activity = Robolectric.buildActivity(TestTTTTTTActivity.class, intent).setup().get();
        // Runs the work the activity's setup posted to the main looper, where the player is
        // started once prepared.
        shadowOf(Looper.getMainLooper()).idle();

        WXMediaPlayerView player = activity.findViewById(R.id.sv_player);
        assertTrue(player.isPlaying());
        assertEquals(6f, player.getDuration(), 0.01f);
    }
}
