/*
 * Shows one picture or video file inside a GLSurfaceView, scaled to keep its aspect ratio. On the
 * GL thread, onSurfaceCreated detects the file type, builds the texture and program, and either
 * uploads the bitmap or starts a looping MediaPlayer into a SurfaceTexture. onSurfaceChanged
 * records the view size and recomputes the fit matrix. onDrawFrame latches the newest video frame
 * and draws one textured quad. Lifecycle and frame callbacks arrive on other threads, so the
 * player, the frame flag and the matrices are guarded by this object's monitor.
 */
package com.pelnemex.beecut.render;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.Surface;

import com.pelnemex.util.log.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the file it is given on a GLSurfaceView (GLES 2), fitted and centred in the view: a picture as a
 * texture; a video through a MediaPlayer that plays it, looping, into a SurfaceTexture. Given a screen
 * (a LifecycleOwner), the video pauses and resumes with it and is released when it is destroyed.
 */
public class PreviewRenderer implements GLSurfaceView.Renderer, LifecycleObserver {
    private static final String TAG = "PreviewRenderer";
    /**
     * uMvp scales the quad for the fit. uTex maps texture coordinates: it stays identity for
     * pictures and takes each video frame's transform.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uMvp;\n"
            + "uniform mat4 uTex;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMvp * aPosition;\n"
            + "  vTexCoord = (uTex * aTexCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_PICTURE =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }\n";
    /**
     * Video frames land in an external OES texture, which needs this extension and
     * samplerExternalOES instead of sampler2D.
     */
    private static final String FRAGMENT_VIDEO =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }\n";
    // a quad as a triangle strip: x, y, u, v (v down, as bitmaps are uploaded)
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };

    private final String path;
    private final FloatBuffer quad;
    /**
     * Written by updateFit and read by onDrawFrame and getFitScale, always while holding the
     * monitor.
     */
    private final float[] mvp = new float[16];
    private final float[] texMatrix = new float[16];
    /**
     * Stays 0 until onSurfaceCreated; while it is 0, onDrawFrame only clears the screen.
     */
    private int program;
    private int texture;
    private boolean video;
    /**
     * Both stay 0 until the media size is known, which makes updateFit leave the identity matrix
     * in place.
     */
    private int mediaWidth;
    private int mediaHeight;
    private int viewWidth;
    private int viewHeight;
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    /**
     * Set on the SurfaceTexture callback and cleared on the GL thread once the frame is latched.
     */
    private boolean frameAvailable;

    public PreviewRenderer(Context context, String path) {
        // Without a LifecycleOwner nothing calls pause, resume or release, so whoever holds the
        // renderer has to call them.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        this.path = path;
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        Matrix.setIdentityM(mvp, 0);
        Matrix.setIdentityM(texMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Runs again whenever GL recreates its context, so the texture and program are built
        // afresh each time.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        // a file that no image decoder names is played as a video
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so the mime type is known without allocating the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A JPEG yields "image/jpeg" and is drawn as a picture. An MP4 leaves outMimeType null and
        // is played as video. So is any path that cannot be decoded, which then ends in
        // startVideo's catch.
        video = bounds.outMimeType == null || !bounds.outMimeType.startsWith("image/");
        int target = video ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(target, texture);
        // Without mipmaps, the default minifying filter would leave the picture texture incomplete
        // and sampling black, so linear is set for both filters.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = createProgram(VERTEX_SHADER, video ? FRAGMENT_VIDEO : FRAGMENT_PICTURE);
        if (video) {
            // Drops any player and SurfaceTexture left from an earlier surface, so a recreated
            // context does not leave two players running.
            release();
            startVideo();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            mediaWidth = bitmap.getWidth();
            mediaHeight = bitmap.getHeight();
            // GL copies the pixels into the texture, so the bitmap can be recycled right after.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
        }
        // On the first creation viewWidth is still 0, so this call does nothing and
        // onSurfaceChanged performs the fit.
        updateFit();
    }

    private void startVideo() {
        surfaceTexture = new SurfaceTexture(texture);
        // The callback can come on another thread, hence the lock around the flag.
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                synchronized (PreviewRenderer.this) {
                    frameAvailable = true;
                }
            }
        });
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setSurface(new Surface(surfaceTexture));
            player.setLooping(true);
            // Blocks the GL thread until the file is ready, so the size read and the start below
            // see a prepared player.
            player.prepare();
            // Must follow prepare, because its fallback asks the player for the video size.
            readVideoSize();
            player.start();
        } catch (Exception e) {
            // After the failure, release leaves player null, so isPlaying reports false and no
            // frame is ever latched.
            LogUtil.error(TAG, "cannot play " + path + ": " + e);
            release();
        }
    }

    /** The video's display size, from its metadata (turned by its rotation). */
    private void readVideoSize() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mediaWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mediaHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The metadata gives the stored size. A 1920 x 1080 clip tagged 90 is shown as 1080 x
            // 1920, so the sizes swap.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int width = mediaWidth;
                mediaWidth = mediaHeight;
                mediaHeight = width;
            }
        } catch (RuntimeException e) {
            // A missing key makes parseInt throw. The player's own size is then used, without the
            // rotation swap.
            mediaWidth = player.getVideoWidth();
            mediaHeight = player.getVideoHeight();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released either way
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        updateFit();
    }

    /** Scales the quad so that the media keeps its aspect ratio inside the view. */
    private synchronized void updateFit() {
        Matrix.setIdentityM(mvp, 0);
        if (mediaWidth <= 0 || mediaHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: a 1920 x 1080 video (1.78) in a 1080 x 1920 view (0.5625) takes the first
        // branch. y is scaled by 0.5625 / 1.78 = 0.316, so the picture fills the width with bars
        // above and below.
        float media = (float) mediaWidth / mediaHeight;
        float view = (float) viewWidth / viewHeight;
        if (media > view) {
            Matrix.scaleM(mvp, 0, 1f, view / media, 1f);
        } else {
            Matrix.scaleM(mvp, 0, media / view, 1f, 1f);
        }
    }

    /** The scale of the drawn quad in the view: {x, y}, 1 filling that side. */
    public synchronized float[] getFitScale() {
        // mvp is column-major, so elements 0 and 5 are the x and y scales; the result is {1, 1}
        // before any fit.
        return new float[]{mvp[0], mvp[5]};
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (program == 0) {
            return;
        }
        synchronized (this) {
            if (surfaceTexture != null && frameAvailable) {
                // updateTexImage needs the GL context current, which is why it runs here and not
                // in the callback. It takes the newest frame, so frames arriving between draws are
                // skipped.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(texMatrix);
                // the transform is for v up; the quad's v runs down
                Matrix.translateM(texMatrix, 0, 0f, 1f, 0f);
                // Together with the translate, this maps v to 1 - v before the SurfaceTexture
                // transform applies: the quad's top, v = 0, samples at 1.
                Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f);
                frameAvailable = false;
            }
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // A stride of 16 bytes is one x, y, u, v vertex. Positions start at float 0 and texture
        // coordinates at float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        synchronized (this) {
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(video ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public synchronized void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /** Stops the video player, if any. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void release() {
        // The fields are set to null, so a second call does nothing. It runs on surface creation,
        // after a playback failure and on destroy.
        if (player != null) {
            player.release();
            player = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Links the two compiled shaders into one program; a link failure is logged with GL's info
     * log.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            LogUtil.error(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
