// Stand-in for com.vecore.VirtualVideo, the timeline and exporter of the VECore video SDK (not served by any
// registry). No decoder or encoder is rebuilt: export writes a JSON file that describes the timeline it was given.
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.vecore.exception.InvalidArgumentException;
import com.vecore.exception.InvalidStateException;
import com.vecore.listener.ExportListener;
import com.vecore.models.Scene;
import com.vecore.models.VideoConfig;
import com.vecore.models.caption.CaptionObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A timeline of scenes, laid one after another, with music and captions over it. build binds it to a preview view;
 * export runs on a thread of its own.
 */
public class VirtualVideo {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SUCCESS_AND_ALL_KEY_FRAMES = 1;
    public static final int RESULT_EXPORT_CANCEL = -1;
    /** The code an export ends with when its file cannot be written; like every failure it is below RESULT_SUCCESS. */
    private static final int RESULT_SAVE_FAILED = -2;
    /** Progress steps of an export and the pause between them. */
    private static final int EXPORT_STEPS = 10;
    private static final long EXPORT_STEP_MS = 20;

    private final List<Scene> scenes = new ArrayList<>();
    private final List<Music> musics = new ArrayList<>();
    private final List<CaptionObject> captions = new ArrayList<>();
    private volatile boolean cancelled;
    private boolean released;

    public static Scene createScene() {
        return new Scene();
    }

    /** Throws for an empty path or a file that does not exist. */
    public static Music createMusic(String path) throws InvalidArgumentException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new InvalidArgumentException("music file not found: " + path);
        }
        return new Music(path);
    }

    /**
     * Draws the frame of the video at the given second into the bitmap, scaled to fill it. Returns false when the file
     * has no frame there or cannot be read.
     */
    public static boolean getSnapShot(String path, float seconds, Bitmap bitmap) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime((long) (seconds * 1000000L), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return false;
            }
            new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized void addScene(Scene scene) {
        scenes.add(scene);
    }

    public synchronized void addMusic(Music music) {
        musics.add(music);
    }

    public synchronized void addCaption(CaptionObject caption) {
        captions.add(caption);
    }

    /** Takes the caption off the timeline and off the preview. */
    public void deleteCaption(VirtualVideoView view, CaptionObject caption) {
        synchronized (this) {
            captions.remove(caption);
        }
        caption.removeCaption();
        if (view != null) {
            view.refresh();
        }
    }

    /** Empties the timeline: scenes, music and captions. */
    public synchronized void reset() {
        scenes.clear();
        musics.clear();
        captions.clear();
    }

    /** Empties the timeline; build refuses to run afterwards. */
    public void release() {
        reset();
        released = true;
    }

    /** Seconds: the scenes laid one after another. */
    public synchronized float getDuration() {
        float duration = 0f;
        for (Scene scene : scenes) {
            duration += scene.getDuration();
        }
        return duration;
    }

    /** Binds the timeline to the view, which stops, rewinds and reports prepared. */
    public void build(VirtualVideoView view) throws InvalidStateException {
        if (released) {
            throw new InvalidStateException("the virtual video is released");
        }
        if (view == null) {
            throw new InvalidStateException("no player view");
        }
        view.bind(getDuration());
    }

    /**
     * Describes the timeline as it stands now and writes it to path on a thread of its own: onExportStart, then
     * onExporting with growing progress out of the duration in milliseconds (false, or cancelExport, stops it with
     * RESULT_EXPORT_CANCEL and removes the file), then onExportEnd with RESULT_SUCCESS, or a failure code when the
     * file cannot be written.
     */
    public void export(Context context, final String path, VideoConfig config, final ExportListener listener) {
        final String description = describe(config);
        final int total = Math.max(1, Math.round(getDuration() * 1000f));
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onExportStart();
                for (int step = 1; step <= EXPORT_STEPS; step++) {
                    boolean goOn = listener.onExporting(total * step / EXPORT_STEPS, total);
                    if (!goOn || cancelled) {
                        new File(path).delete();
                        listener.onExportEnd(RESULT_EXPORT_CANCEL);
                        return;
                    }
                    try {
                        Thread.sleep(EXPORT_STEP_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                try (OutputStream out = new FileOutputStream(path)) {
                    out.write(description.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    listener.onExportEnd(RESULT_SAVE_FAILED);
                    return;
                }
                listener.onExportEnd(RESULT_SUCCESS);
            }
        }, "VirtualVideoExport").start();
    }

    /** Stops a running export at its next progress step. */
    public void cancelExport() {
        cancelled = true;
    }

    private synchronized String describe(VideoConfig config) {
        try {
            JSONArray sceneJson = new JSONArray();
            for (Scene scene : scenes) {
                sceneJson.put(new JSONObject(scene.toString()));
            }
            JSONArray musicJson = new JSONArray();
            for (Music music : musics) {
                musicJson.put(new JSONObject(music.toString()));
            }
            JSONArray captionJson = new JSONArray();
            for (CaptionObject caption : captions) {
                captionJson.put(new JSONObject(caption.toString()));
            }
            return new JSONObject().put("videoConfig", new JSONObject(String.valueOf(config)))
                    .put("duration", getDuration()).put("scenes", sceneJson).put("musics", musicJson)
                    .put("captions", captionJson).toString(2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
