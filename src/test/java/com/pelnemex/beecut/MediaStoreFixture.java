/*
 * Tests call install first to register this provider under the MediaStore authority, then video
 * and picture to write a file and insert its row through the content resolver, which lands in
 * insert below. The app's own MediaStore queries then read those rows through query. video also
 * registers player and metadata-retriever data for the path, and the nested shadow only takes
 * effect when a test lists it in its Robolectric config.
 */
package com.pelnemex.beecut;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The device's media for tests: a MediaStore provider over an in-memory table per collection
 * (video: _data, duration, title, date_modified; images: _data, mime_type, bucket_display_name,
 * date_modified) that answers the queries as written, and real files with their player and
 * metadata-retriever data sources.
 */
public class MediaStoreFixture extends ContentProvider {
    /**
     * In-memory database made in onCreate and kept for the provider's life; nothing ever deletes
     * or updates its rows.
     */
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
    }

    /** A video file of durationMs, 1920x1080, with a frame every 2 s, known to the player. */
    public static File video(File dir, String name, long durationMs, long modified) throws IOException {
        File file = write(dir, name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        row.put(MediaStore.Video.Media.TITLE, name);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // Data sources are keyed by path, so a player or retriever given the same path string
        // finds this data.
        DataSource source = DataSource.toDataSource(file.getPath());
        // MediaInfo takes an int, so durations past Integer.MAX_VALUE ms (about 24.8 days) are
        // clamped rather than wrapping negative.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) Math.min(durationMs, Integer.MAX_VALUE), 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // Frames are stored in microseconds at 0, 2000, 4000... ms, capped at 60 s: a 5000 ms
        // video gets frames at 0, 2 and 4 s, and a 2-minute one gets 30 frames up to 58 s.
        for (long ms = 0; ms < Math.min(durationMs, 60_000); ms += 2000) {
            ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        return file;
    }

    /** A picture whose content is an image in format (png, gif...), or bytes no decoder reads when format is null. */
    public static File picture(File dir, String name, String format, String mimeType, long modified) throws IOException {
        File file = new File(dir, name);
        // A null format writes plain text, so image decoders fail on the file, yet its row is
        // still inserted.
        if (format == null) {
            write(dir, name, "not an image".getBytes());
        } else {
            dir.mkdirs();
            // An 8x6 indexed-colour image; format must be one that ImageIO has a writer for.
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_BYTE_INDEXED), format, file);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // The bucket is the folder's own name, so every picture written into one folder shares a
        // bucket.
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static File write(File dir, String name, byte[] bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only these columns exist, so a query naming any other column fails in SQLite.
        db.execSQL("CREATE TABLE video (_data TEXT, duration INTEGER, title TEXT, date_modified INTEGER)");
        db.execSQL("CREATE TABLE images (_data TEXT, mime_type TEXT, bucket_display_name TEXT, date_modified INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        return "video".equals(uri.getPathSegments().get(1)) ? "video" : "images";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert gives the new row id, or -1 on failure, so the first video row answers
        // .../video/media/1.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * BitmapFactory.decodeFile as on a device, which names the decoded MIME type in the options
     * (Robolectric's legacy decodeFile leaves it unset; its decodeStream sets it).
     */
    @Implements(BitmapFactory.class)
    public static class DecodeFileWithMimeType extends ShadowBitmapFactory {
        /**
         * Reads through decodeStream, which fills in the options' MIME type; a missing or
         * unreadable file answers null, and the stream is closed either way.
         */
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(pathName))) {
                return decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
