/*
 * Runs a caption through the editor's preview. A one-clip manager is bound to a player laid out at
 * 640×360, and a caption is added through the player's caption manager, restyled and dragged by
 * touch events on its drawn box. The caption is then removed. The timeline is exported with the
 * helper from VirtualVideoManagerTest and the written JSON is read back. This shows that style and
 * position reach the export and that removal empties the caption list.
 */
package com.pelnemex.editor.caption;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.veuisdk.ui.CaptionDrawRect;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A caption on the editor's preview: added, restyled, dragged on the preview and removed. */
@RunWith(RobolectricTestRunner.class)
public class CaptionManagerTest {
    /**
     * Robolectric's application context, used for the files and the views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void captionIsAddedRestyledMovedAndRemoved() throws Exception {
        File clip = new File(context.getFilesDir(), "clip.mp4");
        // Writing one byte is enough for the material's path to exist.
        Files.write(clip.toPath(), new byte[]{1});
        MaterialInfoModel material = new MaterialInfoModel();
        material.setUuid("clip");
        material.setPath(clip.getPath());
        material.setDuration(6000000L);
        material.setSpeed(1f);

        VirtualVideoManager manager = new VirtualVideoManager(context);
        manager.addMaterials(Collections.singletonList(material));
        WXMediaPlayerView player = new WXMediaPlayerView(context);
        // The 16:9 ratio matches the 640×360 layout used below.
        player.setDisAspectRatio(16f / 9f);
        manager.bindPlayer(player);
        // The player is measured and laid out here so that the caption box has pixel coordinates
        // for the drag.
        layOut(player, 640, 360);
        CaptionManager captions = manager.getPlayer();

        CaptionProject project = new CaptionProject();
        project.text = "Hi";
        project.textColor = Color.WHITE;
        project.duration = 3000000L;
        captions.addCaption(project);
        assertEquals(1, captions.getCaptionObjects().size());

        // restyle the selected caption: colour, font, outline, fade
        captions.selectCaption(project);
        project.textColor = Color.RED;
        project.fontStyle = "/fonts/mono.ttf";
        project.captionBoard = new CaptionBoardModel(Color.BLACK, 2f);
        // The first argument, 0, is the fade type, which the export names MO_ANIMATION_TYPE_FADE.
        project.animation = new CaptionAnimationModel(0, 1f, 1f);
        captions.updateCaption(project, false);

        // drag it on the preview by a tenth of the video each way
        View box = ((ViewGroup) player.getChildAt(1)).getChildAt(0);
        PointF center = center(((CaptionDrawRect) box).getList());
        touch(box, MotionEvent.ACTION_DOWN, center.x, center.y);
        // 64 px and 36 px are a tenth of 640 and 360, so the centre moves from 0.5 to 0.6 of the
        // video on both axes.
        touch(box, MotionEvent.ACTION_MOVE, center.x + 64, center.y + 36);
        touch(box, MotionEvent.ACTION_UP, center.x + 64, center.y + 36);
        assertEquals(0.6f, project.getCenterPointF().x, 1e-4f);
        assertEquals(0.6f, project.getCenterPointF().y, 1e-4f);

        File out = new File(context.getFilesDir(), "out.mp4");
        // Stage 1 means a finished export, and the output file is then read as the JSON timeline.
        assertEquals(1, VirtualVideoManagerTest.export(manager, out, false));
        JSONObject caption = new JSONObject(new String(Files.readAllBytes(out.toPath()), "UTF-8"))
                .getJSONArray("captions").getJSONObject(0);
        assertEquals(Color.RED, caption.getInt("textColor"));
        assertEquals("/fonts/mono.ttf", caption.getString("fontPath"));
        // The outline width comes from the board's second argument, 2.
        assertEquals(2.0, caption.getDouble("strokeWidth"), 1e-6);
        assertEquals("MO_ANIMATION_TYPE_FADE", caption.getJSONObject("textAnim").getString("type"));
        assertEquals(0.6, caption.getDouble("centerX"), 1e-4);

        captions.removeCaption(project);
        assertTrue(captions.getCaptionObjects().isEmpty());
        // The same output file is written again, and its caption list is now empty.
        assertEquals(1, VirtualVideoManagerTest.export(manager, out, false));
        JSONArray left = new JSONObject(new String(Files.readAllBytes(out.toPath()), "UTF-8")).getJSONArray("captions");
        assertEquals(0, left.length());
    }

    private static void layOut(View view, int width, int height) {
        // Exact specs force the size, and layout then places the view at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static PointF center(List<PointF> points) {
        // Each point is divided by the count before adding, which gives the mean of the corners:
        // the box's centre.
        float x = 0, y = 0;
        for (PointF point : points) {
            x += point.x / points.size();
            y += point.y / points.size();
        }
        return new PointF(x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event whose down time equals its event time and hands it straight to the
        // view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
