/*
 * Plays the materials passed in the intent through a WXMediaPlayerView driven by
 * VirtualVideoManager. The player listener logs every event. When the player is prepared, playback
 * starts and a snapshot of the first material at position 0 is taken into a 100×100 bitmap on the
 * "test" executor. The order in onCreate matters: the listener and aspect ratio are set before
 * binding, and the intent is read before the manager receives the materials.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.pelnemex.beecut.R;
import com.pelnemex.editor.caption.VirtualVideoManager;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.VirtualVideo;

import java.util.ArrayList;

public class TestTTTTTTActivity extends AppCompatActivity {
    WXMediaPlayerView playerView;
    VirtualVideoManager previewHelper;
    private ArrayList<MaterialInfoModel> materials;


    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.test_a);
        playerView = findViewById(R.id.sv_player);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        playerView.setVideoViewListener(new WXMediaPlayerView.VideoViewListener() {

            @Override
            public boolean onPlayerError(int what, int extra) {
                Log.d("TestTTTTTTActivity", "onPlayerError var1:" + what + "var2:" + extra);
                return false;
            }

            @Override
            public void onPlayerPrepared() {
                Log.d("TestTTTTTTActivity", "onPlayerPrepared");
                playerView.start();
                // The snapshot call runs on the executor named "test" rather than the main thread.
                TaskExecutor.get("test").execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                        // Reads the materials field, so it relies on readIntent having filled it
                        // in onCreate.
                        VirtualVideo.getSnapShot(materials.get(0).getPath(), 0.0F, bitmap);
                    }
                });
            }

            @Override
            public void onPlayerCompletion() {
                Log.d("TestTTTTTTActivity", "onPlayerCompletion");
            }

            @Override
            public void onGetCurrentPosition(float position) {
                Log.d("TestTTTTTTActivity", "onGetCurrentPosition var1:" + position);
            }
        });
        // A ratio of 1f gives a square display.
        playerView.setDisAspectRatio(1f);
        // Must come before addMaterials, because it is what sets the materials field.
        readIntent(getIntent());
        previewHelper = new VirtualVideoManager(this);
        previewHelper.addMaterials(materials);
        // Binding happens after the materials are added, so the player starts with the full list.
        previewHelper.bindPlayer(playerView);
    }


    private void readIntent(Intent data) {
        // Uses the same key that PreviewPlayerActivity reads its file list from.
        materials = data.getParcelableArrayListExtra("file_list_key");
        data.getParcelableArrayListExtra("music_list_key");
        data.getLongExtra("project_id_key", 0L);
        data.getIntExtra("aspect_ratio_key", 0);
    }
}
