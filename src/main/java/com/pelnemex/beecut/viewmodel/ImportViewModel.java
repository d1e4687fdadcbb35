/*
 * Scans the device MediaStore to list the folders that hold media, and the videos or images inside
 * one chosen folder, turning each file into a MaterialInfoModel. Videos and images draw from one
 * id counter and the same path maps, so an id never repeats across the two types. Folder-bar state
 * lives in a single ToolState, which the update methods mutate and re-emit through folderData.
 * updateSelectedFolder posts and may run on any thread, while setMediaType, setSelectAll and
 * toggleSelectAll use setValue and need the main thread.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.manager.SettingManager;
import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gives every media path a stable id and uuid. pathIndexMap keeps the first id handed out, shared
 * by videos and images, so reloading a folder reuses ids while nextIndex only grows; pathUuidMap
 * does the same for uuids.
 */
public class ImportViewModel extends ViewModel {

    /**
     * Display names that replace the real directory names of the storage root and the camera
     * directory in loadFolders.
     */
    private String sdcardRootName;
    private String cameraName;
    private MutableLiveData<ToolState> folderData;
    /**
     * The one ToolState every folder-bar method mutates; folderData only ever carries this object.
     */
    private ToolState folderState;
    Map<String, Long> pathIndexMap = new HashMap<>();
    Map<String, String> pathUuidMap = new HashMap<>();

    /**
     * Next id to hand out to a path not seen yet. It starts at 0 unless setNextIndex moves it,
     * e.g. to 5, in which case the first new path gets 5 and the counter becomes 6.
     */
    long nextIndex;

    public void setNextIndex(final long nextIndex) {
        this.nextIndex = nextIndex;
    }

    public ImportViewModel() {
        sdcardRootName = GlobalApplication.getAppContext().getString(R.string.dir_name_sdcard_root);
        cameraName = GlobalApplication.getAppContext().getString(R.string.dir_name_camera);

        folderData = new MutableLiveData<>();
        folderState = new ToolState();
    }

    /* 根据文件夹获取文件列表 */
    public List<MaterialInfoModel> loadVideos(final String folderPath) {
        final File file = new File(folderPath);
        if (!file.exists()) {
            // A missing folder returns null rather than an empty list, so callers must tell the
            // two apart.
            return null;
        }
        List<MaterialInfoModel> list = new ArrayList<>();
        final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver contentResolver = GlobalApplication.getAppContext().getContentResolver();
        // The query is not limited to the folder: every external video is read, newest-modified
        // first, and filtered below, so the result keeps that order.
        final Cursor cursor = contentResolver.query(
                videosUri,
                null,
                null,
                null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (null != cursor) {
            while (cursor.moveToNext()) {
                //获取_data列的索引
                final int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                //根据索引值获取对应的数据
                final String data = cursor.getString(dataIndex);
                final File videoFile = new File(data);
                // MediaStore rows can outlive their files, so rows whose file is gone are skipped.
                if (!videoFile.exists()) {
                    continue;
                }
                // 判断不支持的格式
                if (data.toLowerCase().endsWith(".flv") || data.toLowerCase().endsWith(".asf") ||
                data.toLowerCase().endsWith(".webm") || data.toLowerCase().endsWith(".avi") ||
                data.toLowerCase().endsWith(".mov")) {
                    continue;
                }
                // DURATION is in milliseconds; with the check below, zero or negative durations
                // are dropped as well, and exactly 3600000, one hour, is still kept.
                final Long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // 跳过时长超过一小时的视频
                if (0 >= duration || duration > 3600000L) {
                    continue;
                }
                final String parent = videoFile.getParent();
                // Exact string match on the parent directory, so files in subfolders are excluded
                // and folderPath must be given without a trailing separator.
                if (!folderPath.equals(parent)) {
                    continue;
                }
                // lTime reads the same DURATION column again, so it equals duration.
                final long lTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                final MaterialInfoModel model = new MaterialInfoModel();
                if (pathIndexMap.containsKey(data)) {
                    model.setId(pathIndexMap.get(data));
                } else {
                    model.setId(nextIndex);
                    pathIndexMap.put(data, nextIndex);
                    nextIndex++;
                }
                // The uuid, like the id, stays tied to the path, so a clip chosen before a folder
                // change is still the same clip after it.
                if (!pathUuidMap.containsKey(data)) {
                    pathUuidMap.put(data, UUID.randomUUID().toString());
                }
                model.setUuid(pathUuidMap.get(data));
                model.setFileType(0);
                // MediaStore milliseconds become microseconds here, e.g. 2500 ms gives 2500000 for
                // max duration, duration and clip end.
                model.setMaxDuration(lTime * 1000);
                model.setPath(data);
                // 置零
                model.setVideoStartTime(0);
                model.setDuration(lTime * 1000);
                model.setClipEndTime(lTime * 1000);
                list.add(model);
            }
            cursor.close();
        }
        return list;
    }

    // 根据文件夹获取文件列表
    public List<MaterialInfoModel> loadImages(final String folderPath) {
        final File file = new File(folderPath);
        if (!file.exists()) {
            // As in loadVideos, a missing folder yields null.
            return null;
        }
        List<MaterialInfoModel> list = new ArrayList<>();
        final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver contentResolver = GlobalApplication.getAppContext().getContentResolver();
        // GIFs are excluded twice: by MIME type in the query, and again by the decoded type below,
        // which catches files whose stored MIME type says otherwise.
        final Cursor cursor = contentResolver.query(
                imagesUri,
                null,
                MediaStore.Images.ImageColumns.MIME_TYPE + " NOT LIKE 'image/gif'",
                null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (null != cursor) {
            final int dataRowNum = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                final String data = cursor.getString(dataRowNum);
                final File imageFile = new File(data);
                if (!imageFile.exists()) {
                    continue;
                }
                final long size = imageFile.length();
                if (size <= 0) {
                    continue;
                }
                if (data.toLowerCase().endsWith(".heic")) {
                    continue;
                }
                // The id and uuid maps are keyed by this File path, while the model keeps the raw
                // column value.
                final String path = imageFile.getPath();
                // With inJustDecodeBounds only the header is read, so outMimeType shows whether
                // BitmapFactory can read the file without loading its pixels; an empty type means
                // it cannot, and the file is skipped.
                final BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opt);
                final String mimeType = opt.outMimeType;
                if (TextUtils.isEmpty(mimeType)) {
                    continue;
                }
                if (mimeType.contains("gif")) {
                    continue;
                }
                final String parent = imageFile.getParent();
                if (!folderPath.equals(parent)) {
                    continue;
                }
                final MaterialInfoModel model = new MaterialInfoModel();
                if (pathIndexMap.containsKey(path)) {
                    model.setId(pathIndexMap.get(path));
                } else {
                    model.setId(nextIndex);
                    pathIndexMap.put(path, nextIndex);
                    nextIndex++;
                }
                if (!pathUuidMap.containsKey(path)) {
                    pathUuidMap.put(path, UUID.randomUUID().toString());
                }
                model.setUuid(pathUuidMap.get(path));
                // File type 1 marks an image, against 0 for videos.
                model.setFileType(1);
                model.setPath(data);
                // The default duration is scaled by 1000000 to the microsecond unit used for
                // videos, e.g. 3.0 becomes 3000000; images get no max duration or clip times.
                final float period  = SettingManager.getInstance().getDefaultDuration();
                model.setDuration(((long) (period * 1000.f * 1000.f)));
                list.add(model);
            }
            cursor.close();
        }
        return list;
    }

    /* 获取视频和图片文件的所有文件夹 */
    public List<FileEntry> loadFolders() {
        // entries and folders stay parallel until the sort below: entry i of folders is the parent
        // directory of entries[i], which indexOfFolder relies on.
        final List<FileEntry> entries = new ArrayList<>();
        List<String> folders = new ArrayList<>();
        final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver contentResolver = GlobalApplication.getAppContext().getContentResolver();
        // Video folders come first, walked in title order. A video is counted if its file exists
        // and its duration is positive, so the counts can include videos that loadVideos later
        // skips for format or length.
        final Cursor cursor = contentResolver.query(
                videosUri,
                null,
                null,
                null,
                MediaStore.Video.VideoColumns.TITLE);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                final int dataRowNum = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                final String path = cursor.getString(dataRowNum);
                final File itemVideo = new File(path);
                if (!itemVideo.exists()) {
                    continue;
                }
                final Long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                if (0 >= duration) {
                    continue;
                }
                final String folderName = itemVideo.getParentFile().getName();
                final String parentPath = itemVideo.getParent();
                final int index = indexOfFolder(folders, parentPath);
                if (-1 < index) {
                    final int size = entries.get(index).getSize();
                    entries.get(index).setSize(size + 1);
                } else {
                    final FileEntry entry = new FileEntry();
                    entry.setName(folderName);
                    entry.setSize(1);
                    // Hidden is set only on folders created from a video, marking that the folder
                    // holds videos.
                    entry.setHidden(true);
                    // The entry stores the path of its first media file, not the folder; the
                    // folder is recovered from it with getParent below.
                    entry.setPath(path);
                    entries.add(entry);
                    folders.add(parentPath);
                }
            }
            cursor.close();
        }
        final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor1 = contentResolver.query(
                imagesUri,
                null,
                MediaStore.Images.ImageColumns.MIME_TYPE + " NOT LIKE 'image/gif'",
                null,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        if (null != cursor1) {
            while (cursor1.moveToNext()) {
                final int dataRowNum = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                final String path = cursor1.getString(dataRowNum);
                final File itemImage = new File(path);
                if (!itemImage.exists()) {
                    continue;
                }
                final String folderName = itemImage.getParentFile().getName();
                final String parentPath = itemImage.getParent();
                final int index = indexOfFolder(folders, parentPath);
                if (-1 < index) {
                    final int size = entries.get(index).getSize();
                    entries.get(index).setSize(size + 1);
                    // Selected marks that the folder holds images, whether its entry was created
                    // from a video or an image.
                    entries.get(index).setSelected(true);
                } else {
                    final FileEntry entry = new FileEntry();
                    entry.setName(folderName);
                    entry.setSize(1);
                    entry.setSelected(true);
                    entry.setPath(path);
                    entries.add(entry);
                    folders.add(parentPath);
                }
            }
            cursor1.close();
        }
        for (FileEntry entry: entries) {
            final File file = new File(entry.getPath());
            String parentPath = file.getParent();
            // Only an exact parent match renames the entry, so subfolders of the storage root keep
            // their own names.
            if (StorageUtil.storageRoot.equals(parentPath)) {
                entry.setName(sdcardRootName);
            } else if (StorageUtil.cameraDir.equals(parentPath)) {
                entry.setName(cameraName);
            }
        }
        // Sorting uses FileEntry's own ordering, and indexes are assigned afterwards so each
        // matches the entry's sorted position, e.g. the first entry gets 0.
        Collections.sort(entries);
        for (int index = 0; index < entries.size(); index++) {
            entries.get(index).setIndex(index);
        }
        return entries;
    }

    // 获取指定文件夹的在集合中的index
    private int indexOfFolder(final List<String> folders, final String path) {
        // Linear search that returns the first match's position, or -1 when the path is absent;
        // path must not be null.
        int index = 0;
        for (String item: folders) {
            if (path.equals(item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public MutableLiveData<ToolState> getFolderData() {
        return folderData;
    }

    /**
     * show goes into locked and sdcard into enabled. Whenever show is true, expanded is turned on
     * and checked off, whatever sdcard is; otherwise the bar collapses with checked on. postValue
     * lets this run off the main thread.
     */
    public void updateSelectedFolder(final String title, final boolean show, final boolean sdcard) {
        final String name = title;
        folderState.setTitle(name);
        folderState.setEnabled(sdcard);
        folderState.setLocked(show);
        if (sdcard && show) {
            folderState.setExpanded(true);
            folderState.setChecked(false);
        } else if (show) {
            folderState.setExpanded(true);
            folderState.setChecked(false);
        } else {
            // 收起
            folderState.setExpanded(false);
            folderState.setChecked(true);
        }
        folderData.postValue(folderState);
    }

    public void setMediaType(final int type) {
        // Acts only when the folder has both videos (locked) and pictures (enabled), i.e. both tabs
        // exist; setValue needs the main thread.
        if (!folderState.isLocked() || !folderState.isEnabled()) {
            return;
        }
        // Type 0 turns expanded on and checked off; any other value does the reverse, e.g. 1
        // leaves checked on.
        if (type == 0) {
            folderState.setExpanded(true);
            folderState.setChecked(false);
        } else {
            folderState.setChecked(true);
            folderState.setExpanded(false);
        }
        folderData.setValue(folderState);
    }

    public void setSelectAll(final boolean enabled) {
        // Visible simply follows the argument.
        if (enabled) {
            folderState.setVisible(true);
        } else {
            folderState.setVisible(false);
        }
        folderData.setValue(folderState);
    }

    public void toggleSelectAll() {
        // Flips highlighted on each call, so two calls restore the previous value.
        folderState.setHighlighted(!folderState.isHighlighted());
        folderData.setValue(folderState);
    }
}
