/*
 * Material picker for starting or extending an edit project: it lists media folders, shows the
 * chosen folder's videos and pictures on two grid pages, previews the last tapped item and
 * collects picks capped at one hour in total. Folder and media lists are filled by tasks on
 * TaskExecutor, which then message uiHandler so the adapters refresh on the main thread. A
 * thumbnail tap first goes through updateSelection, which sets the preview and canChangeSelection,
 * and only then may add or remove the item. Next checks storage, asks for a ratio if none came in,
 * and runs compressAll, which extracts frames for each picked video while a timer feeds the
 * progress dialog. Unless cancelled, openEditor puts the incoming materials first and launches the
 * editor.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.VideoImportBinding2;
import com.pelnemex.beecut.manager.SettingManager;
import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.beecut.ui.adapter.BaseItemDecoration;
import com.pelnemex.beecut.ui.adapter.ImportDirectoryAdapter;
import com.pelnemex.beecut.ui.adapter.ImportPictureAdapter;
import com.pelnemex.beecut.ui.adapter.ImportVideoAdapter;
import com.pelnemex.beecut.ui.adapter.ImportViewPagerAdapter;
import com.pelnemex.beecut.ui.dialog.AspectRatioDialog;
import com.pelnemex.beecut.ui.dialog.ProgressDialog;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.beecut.util.NumberUtils;
import com.pelnemex.beecut.viewmodel.ImportViewModel;
import com.pelnemex.util.image.BitmapUtils2;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;
import com.vecore.VirtualVideo;
import com.veuisdk.utils.CheckSDSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 素材列表页
 * 选择视频、图片
 * <p>
 * Video chooser page.
 */
public class VideoImportActivity extends BaseActivity {

    private static final String TAG = "VideoImportActivity";

    /**
     * Intent extra keys written by startWithData and read back in onCreate and onNewIntent.
     */
    private static final String KEY_ADD_MORE_DATA = "key_add_more_data";
    private static final String KEY_TEMP_MUSIC_DATA = "key_temp_music_data";
    private static final String KEY_TEMP_CAPTION_DATA = "key_temp_caption_data";
    private static final String KEY_PROJECT_ID = "key_project_id";
    private static final String KEY_ASPECT_RATIO = "key_aspect_ratio";
    private static final String KEY_NEW_KEY = "key_new_key";

    private VideoImportBinding2 binding;

    /**
     * Pager pages, rebuilt by showDirectoryPages to hold the video grid, the picture grid, both or
     * neither, depending on the current folder.
     */
    private List<View> pages = new ArrayList<>();
    private ViewPager viewPager;
    private ImportViewPagerAdapter viewPagerAdapter;

    private int directoryHorizontalSpacing;
    private int directoryVerticalSpacing;

    private GridLayoutManager videoLayoutManager;
    private GridLayoutManager pictureLayoutManager;

    private BaseItemDecoration mediaDecoration;
    private int mediaHorizontalSpacing;
    private int mediaVerticalSpacing;
    private ImportVideoAdapter videoAdapter;
    private RecyclerView videoRecycler;
    private ImportPictureAdapter pictureAdapter;
    private RecyclerView pictureRecycler;

    /**
     * Folder entries refilled by refreshDirectories on a worker; the folder itself is taken as the
     * parent of each entry's path.
     */
    private List<FileEntry> directories = new ArrayList<>();
    private RecyclerView directoryRecycler;
    private ImportDirectoryAdapter directoryAdapter;
    /**
     * Index into directories of the folder on screen; selectDirectory compares against it so that
     * tapping the same folder again does not reload it.
     */
    private int currentDirectoryIndex;
    private GridLayoutManager directoryLayoutManager;
    private BaseItemDecoration directoryDecoration;

    /**
     * videoList and pictureList are refilled in place by loadMaterials; selectedList keeps the
     * picks in tap order, is given to both media adapters and is kept across folder changes.
     */
    private List<MaterialInfoModel> videoList = new ArrayList<>();
    private List<MaterialInfoModel> pictureList = new ArrayList<>();
    private ArrayList<MaterialInfoModel> selectedList = new ArrayList<>();

    private SurfaceView previewSurface;
    private int previewWidth, previewHeight;
    private MediaPlayer mediaPlayer;

    /**
     * True between surfaceCreated and surfaceDestroyed; updatePreview does nothing while it is
     * false.
     */
    private boolean surfaceReady;
    /**
     * False when opened from an existing project; cancel and back then return to the editor
     * instead of just closing.
     */
    private boolean newProject = true;

    private ImportViewModel importViewModel;
    private ClickHandler clickHandler;
    private ImageView playButton;
    private ImageView thumbnailView;

    private MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    /**
     * -1 means no ratio was passed in, which makes startCompress ask for one.
     */
    int aspectRatio = -1;
    /**
     * Running total of incoming material durations plus the current picks, checked against 3600L *
     * 1000 * 1000, the one-hour cap in microseconds.
     */
    long totalDuration = 0;

    ArrayList<MaterialInfoModel> addMoreData;
    ArrayList<MusicMaterialModel> tempMusicData;
    ArrayList<CaptionProject> tempCaptionData;
    long projectId;
    /**
     * Replaced in loadData by the next project id from the database, which is then given to the
     * view model.
     */
    long currentProjectId = 1L;
    /**
     * Item shown in the preview, or null; tapping the previewed item again clears it.
     */
    MaterialInfoModel selectedMaterial;
    /**
     * Set by updateSelection and read right after it in onMaterialThumbClicked to decide whether
     * the tap also adds or removes the item.
     */
    private boolean canChangeSelection;

    /**
     * Bound to the main looper so worker tasks can hand back adapter refreshes, dialog updates and
     * the editor launch; the message codes come from the loaders.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEO_LOAD_OVER:
                    onVideoLoaded();
                    break;
                case MSG_PICTURE_LOAD_OVER:
                    onPictureLoaded();
                    break;
                case DIRECTORY_LOAD_OVER:
                    long start = System.currentTimeMillis();
                    onDirectoryLoaded();
                    Log.d(TAG, "DIRECTORY_LOAD_OVER cast time:" + (System.currentTimeMillis() - start));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds both four-column media grids in code and wires the folder grid from the layout; it
     * uses clickHandler and binding, so it must run after onCreate has set them.
     */
    private void initView() {
        videoLayoutManager = new GridLayoutManager(this, 4);
        pictureLayoutManager = new GridLayoutManager(this, 4);
        mediaHorizontalSpacing = DensityUtils.dp2px(this, 6.0F);
        mediaVerticalSpacing = DensityUtils.dp2px(this, 6.0F);
        // Each side gets half the spacing, so two neighbours together leave the full 6dp gap; the
        // same decoration serves both media grids.
        mediaDecoration = new BaseItemDecoration(mediaHorizontalSpacing / 2,
                mediaHorizontalSpacing / 2,
                mediaVerticalSpacing / 2,
                mediaVerticalSpacing / 2);

        videoRecycler = new RecyclerView(this);
        videoAdapter = new ImportVideoAdapter(this, videoList, clickHandler, selectedList);
        videoRecycler.setAdapter(videoAdapter);
        videoRecycler.setLayoutManager(videoLayoutManager);
        videoRecycler.addItemDecoration(mediaDecoration);

        pictureRecycler = new RecyclerView(this);
        pictureAdapter = new ImportPictureAdapter(this, pictureList, clickHandler, selectedList);
        pictureRecycler.setAdapter(pictureAdapter);
        pictureRecycler.setLayoutManager(pictureLayoutManager);
        pictureRecycler.addItemDecoration(mediaDecoration);

        // The pager starts with the empty pages list; showDirectoryPages fills it once a folder is
        // known.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerAdapter = new ImportViewPagerAdapter(pages);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the view model's media type in step when the user swipes between pages.
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        directoryRecycler = (RecyclerView) findViewById(R.id.rv_directory);
        directoryAdapter = new ImportDirectoryAdapter(this, directories, clickHandler);
        directoryVerticalSpacing = DensityUtils.dp2px(this, 22.0F);
        directoryHorizontalSpacing = DensityUtils.dp2px(this, 10.0F);
        directoryDecoration = new BaseItemDecoration(
                directoryHorizontalSpacing / 2,
                directoryHorizontalSpacing / 2,
                directoryVerticalSpacing / 2,
                directoryVerticalSpacing / 2);

        directoryLayoutManager = new GridLayoutManager(this, 2);
        directoryRecycler.setLayoutManager(directoryLayoutManager);
        directoryRecycler.addItemDecoration(directoryDecoration);
        directoryRecycler.setAdapter(directoryAdapter);

        previewSurface = binding.surfaceView;
        // The player exists only while the surface does, because setDisplay needs its holder; a
        // preview chosen before the surface was ready is shown once the surface appears.
        previewSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated: ");
                initPlayer();
                // surfaceDestroyed clears the flag, so each time the surface is created again the
                // current preview is reloaded on the new player.
                if (!surfaceReady) {
                    surfaceReady = true;
                    updatePreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed: ");
                releasePlayer();
                surfaceReady = false;
            }
        });

        playButton = binding.imageRight;
        thumbnailView = binding.imageLeft;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For an existing project, leaving returns to the editor with the incoming materials
        // instead of just closing; the clips chosen here are left out.
        if (newProject) {
            finish();
        } else {
            selectedList.clear();
            openEditor(aspectRatio);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // Materials, music and captions of an existing project are kept as they are until
        // openEditor passes them to the editor.
        addMoreData = getIntent().getParcelableArrayListExtra(KEY_ADD_MORE_DATA);
        tempMusicData = getIntent().getParcelableArrayListExtra(KEY_TEMP_MUSIC_DATA);
        tempCaptionData = getIntent().getParcelableArrayListExtra(KEY_TEMP_CAPTION_DATA);
        // Incoming clip durations count toward the one-hour cap from the start; when there is no
        // list, an empty one is used in its place.
        if (addMoreData == null) {
            addMoreData = new ArrayList<>();
        } else {
            for (MaterialInfoModel materialInfoModel : addMoreData) {
                totalDuration += materialInfoModel.getDuration();
            }
        }
        // These defaults apply when the page is opened by start(): project id 0, ratio -1 and a
        // new project.
        projectId = getIntent().getLongExtra(KEY_PROJECT_ID, 0);
        aspectRatio = getIntent().getIntExtra(KEY_ASPECT_RATIO, -1);
        newProject = getIntent().getBooleanExtra(KEY_NEW_KEY, true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_import);
        clickHandler = new ClickHandler();
        binding.setHandler(clickHandler);
        importViewModel = ViewModelProviders.of(this).get(ImportViewModel.class);
        // Folder state pushed by the view model is bound straight into the layout.
        importViewModel.getFolderData().observe(this, new Observer<ToolState>() {
            @Override
            public void onChanged(@Nullable ToolState state) {
                binding.setImportModel(state);
            }
        });
        // loadData comes last because its worker posts updates to the views and adapters that
        // initView creates.
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Once the reference is null, any progress update still posted by a running compression
        // finds no dialog and skips.
        if (compressDialog != null) {
            compressDialog.dismiss();
            compressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

        // Only the material list is re-read here; each item's speed-adjusted duration is added
        // onto the running totalDuration, which is not reset.
        addMoreData = intent.getParcelableArrayListExtra(KEY_ADD_MORE_DATA);
        if (addMoreData == null) {
            addMoreData = new ArrayList<>();
        } else {
            for (MaterialInfoModel materialInfoModel : addMoreData) {
                totalDuration += materialInfoModel.getSpeedAdjustedDuration();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns early if a player exists, so both surfaceCreated and updateSelection can call it.
     */
    private void initPlayer() {
        if (mediaPlayer != null) {
            return;
        }

        Log.d(TAG, "initPlayer: ");

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(previewSurface.getHolder());
        // Returning false makes MediaPlayer call the completion listener after an error, which
        // clears the play button's selected state.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onError: " + what + "," + extra);
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setSelected(false);
            }
        });
    }

    /**
     * Nulling the field lets initPlayer make a new player later, and makes togglePlayback and
     * updatePreview skip while there is none.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs on TaskExecutor. The id query and the folder scan come first because the starting
     * folder index is searched in the freshly filled directories list.
     */
    private void loadData() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                currentProjectId = ApowerEditDataBase.getInstance().getProjectDao().queryNextId();
                importViewModel.setNextIndex(currentProjectId);
                refreshDirectories();

                currentDirectoryIndex = findInitialDirectoryIndex();
                showDirectoryPages(currentDirectoryIndex);
                loadMaterials(currentDirectoryIndex);
            }
        });
    }

    /**
     * Runs off the main thread; the shared list is refilled in place, then DIRECTORY_LOAD_OVER
     * makes uiHandler notify the folder adapter.
     */
    private void refreshDirectories() {
        List<FileEntry> fileEntries = importViewModel.loadFolders();

        directories.clear();
        directories.addAll(fileEntries);
        uiHandler.obtainMessage(DIRECTORY_LOAD_OVER).sendToTarget();
    }

    /**
     * Message codes handled by uiHandler; each loader sends its code after it has refilled the
     * matching list.
     */
    private static final int MSG_VIDEO_LOAD_OVER = 1;
    private static final int MSG_PICTURE_LOAD_OVER = 2;
    private static final int DIRECTORY_LOAD_OVER = 3;

    private void onDirectoryLoaded() {
        Log.d(TAG, "directoryLoadOver: ");
        directoryAdapter.notifyDataSetChanged();
    }

    private void onVideoLoaded() {
        Log.d(TAG, "videoLoadOver: ");
        videoAdapter.notifyDataSetChanged();
    }

    private void onPictureLoaded() {
        Log.d(TAG, "pictureLoadOver: ");
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a ready surface, an item to preview and a player. reset puts the player back to idle
     * so that a new data source can be set.
     */
    private void updatePreview() {
        if (!surfaceReady || selectedMaterial == null || mediaPlayer == null) return;
        mediaPlayer.reset();
        // file type 0: video, 1: picture
        if (selectedMaterial.getFileType() == 0) {
            thumbnailView.setVisibility(View.INVISIBLE);
            resizePreview(selectedMaterial.getPath());

            try {
                mediaPlayer.setDataSource(selectedMaterial.getPath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Seeking to 0 shows the first frame; the play button is enabled but unselected
            // because nothing plays yet.
            mediaPlayer.seekTo(0);
            playButton.setEnabled(true);
            playButton.setSelected(false);
        } else if (selectedMaterial.getFileType() == 1) {
            // Pictures are drawn into the image view by Glide, which falls back to file_error on
            // failure; playback is disabled for them.
            thumbnailView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.file_error)
                    .centerCrop();
            Glide.with(thumbnailView.getContext())
                    .load(selectedMaterial.getPath())
                    .apply(options)
                    .into(thumbnailView);
            playButton.setEnabled(false);
            playButton.setSelected(false);
        }
    }

    /**
     * Keeps the surface's current height and sets the width from the video's aspect ratio,
     * inverted when rotated 90 or 270 degrees: for 1920x1080 at rotation 90 with a 1000 px height,
     * 1.777 becomes 0.5625 and the width is 562 px, or 1777 px unrotated. Nothing changes when
     * width or height metadata is missing.
     */
    private void resizePreview(String path) {
        metadataRetriever.setDataSource(path);
        String width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        if (width != null && height != null) {
            float scale = 1f * Integer.parseInt(width) / Integer.parseInt(height);
            boolean swap = NumberUtils.parseInt(rotation) == 90 || NumberUtils.parseInt(rotation) == 270;
            previewHeight = previewSurface.getHeight();
            previewWidth = (int) (previewHeight * Math.pow(scale, swap ? -1 : 1));
            ViewGroup.LayoutParams layoutParams = previewSurface.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
            previewSurface.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs on a worker. An index out of range, such as 0 when there are no folders, is ignored;
     * each list is refilled in place before its load message is sent.
     */
    private void loadMaterials(int directoryIndex) {
        if (directoryIndex < 0 || directoryIndex >= directories.size()) {
            return;
        }

        String directoryPath = new File(directories.get(directoryIndex).getPath()).getParent();

        List<MaterialInfoModel> videoModels = importViewModel.loadVideos(directoryPath);
        List<MaterialInfoModel> pictureModels = importViewModel.loadImages(directoryPath);

        videoList.clear();
        videoList.addAll(videoModels);
        uiHandler.obtainMessage(MSG_VIDEO_LOAD_OVER).sendToTarget();

        pictureList.clear();
        pictureList.addAll(pictureModels);
        uiHandler.obtainMessage(MSG_PICTURE_LOAD_OVER).sendToTarget();
    }

    /**
     * Flips the play button's selected state, which togglePlayback uses to mirror playing or
     * paused.
     */
    private void toggleSelection() {
        boolean isSelected = playButton.isSelected();
        playButton.setSelected(!isSelected);
    }

    /**
     * Tab clicks pass 0 for video and 1 for picture, and the view model's media type gets the same
     * number.
     */
    private void showPage(int position) {
        viewPager.setCurrentItem(position);
        importViewModel.setMediaType(position);
    }

    /**
     * With no saved folder it scans from the end: a path containing DCIM wins at once, so the
     * highest-index DCIM entry is chosen; failing that, the lowest-index entry whose isHidden() is
     * true, because later hits overwrite earlier ones. If neither is found it returns 0.
     */
    private int findInitialDirectoryIndex() {
        String dir = SettingManager.getInstance().getSelectedDir();
        if (TextUtils.isEmpty(dir)) {
            FileEntry directory = null;
            for (int i = directories.size() - 1; i >= 0; i--) {
                FileEntry dir0 = directories.get(i);
                if (dir0.isHidden()) {
                    directory = dir0;
                }
                if (dir0.getPath().contains("DCIM")) {
                    directory = dir0;
                    break;
                }
            }
            if (directory != null) {
                return directories.indexOf(directory);
            }
        } else {
            // Returns the first entry whose path up to the last slash equals the saved folder,
            // e.g. "/sdcard/DCIM/Camera" for "/sdcard/DCIM/Camera/a.jpg"; with no match it falls
            // through to 0.
            int index = 0;
            for (FileEntry entry : directories) {
                if (dir.equals(entry.getPath().substring(0, entry.getPath().lastIndexOf("/")))) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * Worker job that switches folders: it rebuilds the pages first, then loads the media lists.
     */
    private class DirectoryLoadTask implements Runnable {

        private int index;

        public DirectoryLoadTask(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            showDirectoryPages(index);
            loadMaterials(index);
        }
    }

    /**
     * The last folder-switch job given to TaskExecutor, kept so that a newer tap can ask the
     * executor to remove it.
     */
    private DirectoryLoadTask progressTask;

    /**
     * Reloads only when the index changes, and saves the choice as the folder path so
     * findInitialDirectoryIndex restores it on a later launch. In every case the view model's
     * select-all state is toggled and the first page is shown.
     */
    private void selectDirectory(int index) {
        if (index != currentDirectoryIndex) {
            currentDirectoryIndex = index;
            if (progressTask != null) {
                TaskExecutor.getInstance().remove(progressTask);
            }
            progressTask = new DirectoryLoadTask(index);
            TaskExecutor.getInstance().execute(progressTask);

            String dir = new File(directories.get(index).getPath()).getParent();
            SettingManager.getInstance().setSelectedDir(dir);
        }
        importViewModel.toggleSelectAll();
        showPage(0);
    }

    /**
     * Uses the entry's isHidden() and isSelected() as the has-video and has-picture flags. The
     * pages list is rebuilt inside a runnable posted to uiHandler, together with the pager adapter
     * notification.
     */
    private void showDirectoryPages(int index) {
        if (index < 0 || index >= directories.size()) {
            return;
        }

        String name = directories.get(index).getName();
        boolean hasVideo = directories.get(index).isHidden();
        boolean hasPicture = directories.get(index).isSelected();

        importViewModel.updateSelectedFolder(name, hasVideo, hasPicture);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                pages.clear();
                if (hasVideo) {
                    pages.add(videoRecycler);
                }
                if (hasPicture) {
                    pages.add(pictureRecycler);
                }
                viewPagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Incoming project materials are inserted into selectedList ahead of the new picks, so they
     * come first in the list passed to the editor; the activity finishes after launching it.
     */
    void openEditor(int aspectRatio) {
        if (addMoreData != null && addMoreData.size() > 0) {
            selectedList.addAll(0, addMoreData);
        }
        VideoSeniorEditActivity.launch(this, selectedList, tempMusicData, tempCaptionData, projectId, aspectRatio, null);
        finish();
    }

    /**
     * Does nothing without a player; for a picture no source is set, but the play button is
     * disabled in that case.
     */
    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        toggleSelection();
    }

    /**
     * canChangeSelection is false only when the tapped item is already picked but is not the one
     * being previewed, so that tap just previews it. Tapping the previewed item again clears the
     * preview; any other tap makes the tapped item the preview.
     */
    private void updateSelection(int fileType, MaterialInfoModel info) {
        long startTime = System.currentTimeMillis();
        boolean isContainsInfo = selectedList.contains(info);
        if (isContainsInfo && !info.equals(selectedMaterial)) {
            canChangeSelection = false;
        } else {
            canChangeSelection = true;
        }

        // Example: tapping unpicked A with nothing previewed makes A the preview, and the caller
        // adds A. Tapping A again finds it picked and previewed, so the change is allowed, the
        // preview clears and the caller removes A.
        if (this.selectedMaterial != null) {
            if (this.selectedMaterial.equals(info)) {
                this.selectedMaterial = null;
            } else {
                this.selectedMaterial = info;
            }
        } else {
            this.selectedMaterial = info;
        }
        Log.d(TAG, "updateOrdinal cast time 1:" + (System.currentTimeMillis() - startTime));

        long startTime2 = System.currentTimeMillis();
        videoAdapter.setSelectedMaterial(selectedMaterial);
        pictureAdapter.setSelectedMaterial(selectedMaterial);
        videoAdapter.notifyDataSetChanged();
        pictureAdapter.notifyDataSetChanged();

        // The view model's select-all flag follows whether anything is being previewed.
        boolean selected = selectedMaterial != null;
        importViewModel.setSelectAll(selected);
        Log.d(TAG, "updateOrdinal cast time 2:" + (System.currentTimeMillis() - startTime2));
        long startTime3 = System.currentTimeMillis();
        // With no preview the player is released; with one, a player is created only if the
        // surface exists, and updatePreview loads the item.
        if (!selected) {
            releasePlayer();
            thumbnailView.setVisibility(View.INVISIBLE);
        } else {
            if (surfaceReady) {
                initPlayer();
            }
            updatePreview();
        }
        Log.d(TAG, "updateOrdinal cast time 3:" + (System.currentTimeMillis() - startTime3));
    }

    /**
     * Progress timer for one video; compressAll replaces it for each video so that the dialog's
     * percentage starts again.
     */
    private Timer progressTimer;

    /**
     * 1-based count of the item being processed, shown in the dialog as compressIndex of
     * selectedList.size().
     */
    int compressIndex = 1;

    /**
     * Runs on the compressVideo worker and checks the cancel flag before each item. Videos get
     * frames extracted under a fresh progress timer; pictures only move the counter forward. Every
     * item posts a dialog reset to 0% with the current count.
     */
    final void compressAll() {
        cancelProgressTimer();
        compressIndex = 1;
        for (MaterialInfoModel info : selectedList) {
            if (compressCancelled.get()) {
                break;
            }

            // only videos get thumbnails extracted
            if (info.getFileType() == 0) {
                cancelProgressTimer();
                startProgressTimer();
                extractThumbnails(info);
            }

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (compressDialog != null) {
                        compressDialog.setProgress(0);
                        compressDialog.setProgressText(getString(R.string.video_import_compress_dialog_progress, compressIndex, selectedList.size()));
                    }
                }
            });

            // Clamping keeps the text from reading, for example, 4 of 3 after the last item.
            compressIndex += 1;
            if (compressIndex > selectedList.size()) {
                compressIndex = selectedList.size();
            }
        }
        // Stops the last video's timer so that no progress ticks arrive after the run.
        cancelProgressTimer();
    }

    private ProgressDialog compressDialog;

    /**
     * Creates the dialog once and reuses it. Any dismissal calls cancelCompress, so compressAll
     * stops before its next item and the editor is not opened.
     */
    final void showCompressDialog() {
        if (compressDialog == null) {
            compressDialog = new ProgressDialog(this);
            compressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelCompress();
                }
            });
            compressDialog.setProgress(0);
            compressDialog.setProgressText(getString(R.string.video_import_compress_dialog_progress, compressIndex, selectedList.size()));
        }
        if (!compressDialog.isShowing()) {
            compressDialog.show();
        }
    }

    /**
     * Whole seconds, the frame position and the video length, written by extractThumbnails and
     * read on the timer thread to compute the percentage.
     */
    int compressCurrentTime;
    int compressTotalTime;

    /**
     * Starts only when no timer exists; it fires at once and then every 1000 ms. When the total is
     * 0, for example for a video under one second, ticks are skipped. Otherwise progress is
     * current*100/total, e.g. 4*100/7 = 57 for a 7.5 s video at its 4 s frame.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int totalTime = compressTotalTime;
                    if (totalTime == 0) {
                        Log.d(TAG, "startProgressTimer totalTime is error value:" + compressTotalTime);
                        return;
                    }

                    final int progress = compressCurrentTime * 100 / totalTime;
                    Log.d(TAG, "startProgressTimer curTime:" + compressCurrentTime + "totalTime:" + compressTotalTime + "progress:" + progress);

                    // The percentage is computed on the timer's thread; the dialog is changed only
                    // inside the runnable posted to uiHandler.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (compressDialog != null) {
                                compressDialog.setTestText("test 当前时间:" + compressCurrentTime + "总时间:" + compressTotalTime);
                                compressDialog.setProgress(progress);
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Set while a run is under way and cleared when it finishes, is cancelled or cancelCompress
     * runs; startCompress refuses to start another run while it is set.
     */
    boolean compressing = false;
    /**
     * Atomic because the cancelCompress task sets it while the compressVideo worker polls it.
     */
    AtomicBoolean compressCancelled = new AtomicBoolean(false);

    /**
     * Requires that no run is active and that CheckSDSize reports enough room under
     * FileUtils2.filesDir for the threshold 100; otherwise it shows a toast and stops.
     */
    private void startCompress() {
        if (compressing) {
            return;
        }

        //检测sd卡剩余空间
        boolean isEnough = CheckSDSize.getSDIsThanCurrentSize(FileUtils2.filesDir, 100);
        if (!isEnough) {
            Toast.makeText(this, R.string.import_video_sdcard_not_enough, Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a ratio, the dialog's CompressCallback repeats the steps of the else branch with
        // the ratio the user picks; with a ratio, the run starts at once.
        if (aspectRatio == -1) {
            new AspectRatioDialog(this, true, new CompressCallback(this)).show();
        } else {
            showCompressDialog();
            compressing = true;
            TaskExecutor.named("compressVideo").execute(new Runnable() {
                @Override
                public void run() {
                    // Clearing the flag first lets a new run go ahead after an earlier cancel; if
                    // the flag is set when compressAll returns, the editor is not opened.
                    compressCancelled.set(false);
                    compressAll();
                    if (compressCancelled.get()) {
                        compressing = false;
                        return;
                    }
                    uiHandler.post(() -> {
                        openEditor(aspectRatio);
                        compressing = false;
                    });
                }
            });
        }
    }

    /**
     * Sets the flag from a separate executor task. During a run the flag is checked only before
     * each item and when a video's extraction starts, so a frame loop already under way runs to
     * its end.
     */
    public void cancelCompress() {
        TaskExecutor.named("cancelCompress").execute(new Runnable() {
            @Override
            public void run() {
                compressCancelled.set(true);
                compressing = false;
            }
        });
    }

    /**
     * Saves one PNG snapshot every 2 seconds of video time into a folder derived from filesDir by
     * appendPathHash, starting at the clip's start time; dividing by 1,000,000 turns durations
     * into seconds. If the file is missing or any exception occurs, it ends without a result.
     */
    private void extractThumbnails(MaterialInfoModel info) {
        if (compressCancelled.get()) {
            return;
        }

        String path = info.getPath();
        File file = new File(path);
        try {
            if (!file.exists()) {
                return;
            }
            float videoDuration = info.getDuration() * 1.0f / 1000.0f / 1000.0f;
            // Default cover is 160x90. Landscape keeps width 160 and scales the height, e.g.
            // 1920x1080 gives 90; portrait or square fixes the height at 160 and scales the width,
            // e.g. 1080x1920 gives 90x160 and a square gives 160x160.
            int coverHeight = 90;
            int coverWidth = 160;

            File tmpDir = new File(info.appendPathHash(FileUtils2.filesDir));
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            float extractTime = info.getVideoStartTime() * 1.0f / 1000.0f / 1000.0f;

            compressTotalTime = (int) videoDuration;

            String w, h;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            w = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            h = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mediaMetadataRetriever.release();
            int width = NumberUtils.parseInt(TextUtils.isEmpty(w) ? "0" : w);
            int height = NumberUtils.parseInt(TextUtils.isEmpty(h) ? "0" : h);
            if (width != 0 && height != 0) {
                if (width > height) {
                    coverHeight = height * coverWidth / width;
                } else {
                    coverWidth = width * coverWidth / height;
                    coverHeight = 160;
                }
            }

            // Example: start 0 and length 7.5 s give frames at 0, 2, 4 and 6 s, saved as 0.png,
            // 2.png, 4.png and 6.png. A file that is already present and non-empty is not made
            // again, so a repeated run reuses earlier frames.
            while (extractTime < videoDuration) {
                compressCurrentTime = (int) extractTime;

                File file1 = new File(tmpDir, (int) Math.floor(extractTime) + ".png");

                if (!file1.exists() || file1.length() <= 0) {
                    String key = file1.getAbsolutePath();
                    Bitmap bitmap = Bitmap.createBitmap(coverWidth, coverHeight, Bitmap.Config.ARGB_8888);

                    boolean result = VirtualVideo.getSnapShot(info.getPath(), extractTime, bitmap);
                    if (result) {
                        BitmapUtils2.saveBitmap(bitmap, key);
                        bitmap.recycle();
                    }
                }
                extractTime += 2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after updateSelection allowed the change. Removing a pick subtracts its duration
     * and previews the last remaining pick, passing 17 for non-pictures and 18 for pictures.
     */
    private void toggleVideoSelection(MaterialInfoModel data) {
        long startTime = System.currentTimeMillis();

        boolean contains = selectedList.contains(data);
        if (contains) {
            selectedList.remove(data);
            totalDuration -= data.getDuration();
            if (selectedList.size() > 0) {
                MaterialInfoModel materialInfoModel = selectedList.get(selectedList.size() - 1);
                updateSelection(materialInfoModel.getFileType() != 1 ? 17 : 18, materialInfoModel);
            }
        } else {
            // Example: with 59 min already picked, a 2 min clip makes 61 min, above one hour, so
            // it is refused with a toast; if other picks exist, the preview moves back to the last
            // of them.
            if (totalDuration + data.getDuration() > 3600L * 1000 * 1000) {
                if (selectedList.size() == 0) {
                    Toast.makeText(this, R.string.edit_duration_max_one_hour, Toast.LENGTH_SHORT).show();
                    return;
                }
                MaterialInfoModel materialInfoModel = selectedList.get(selectedList.size() - 1);
                updateSelection(materialInfoModel.getFileType() != 1 ? 17 : 18, materialInfoModel);
                Toast.makeText(this, R.string.edit_duration_max_one_hour, Toast.LENGTH_SHORT).show();
                return;
            }
            totalDuration += data.getDuration();

            selectedList.add(data);
            videoAdapter.notifyDataSetChanged();
        }
        Log.d(TAG, "addVideoMaterial cast time:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Follows the same rules as toggleVideoSelection, including the one-hour cap on the running
     * total, but refreshes the picture adapter after an add.
     */
    private void togglePictureSelection(MaterialInfoModel info) {
        boolean contains = selectedList.contains(info);
        if (contains) {
            selectedList.remove(info);
            totalDuration -= info.getDuration();
            if (selectedList.size() > 0) {
                MaterialInfoModel materialInfoModel = selectedList.get(selectedList.size() - 1);
                updateSelection(materialInfoModel.getFileType() != 1 ? 17 : 18, materialInfoModel);
            }
        } else {
            if (totalDuration + info.getDuration() > 3600L * 1000 * 1000) {
                if (selectedList.size() == 0) {
                    Toast.makeText(this, R.string.edit_duration_max_one_hour, Toast.LENGTH_SHORT).show();
                    return;
                }
                MaterialInfoModel materialInfoModel = selectedList.get(selectedList.size() - 1);
                updateSelection(materialInfoModel.getFileType() != 1 ? 17 : 18, materialInfoModel);
                Toast.makeText(this, R.string.edit_duration_max_one_hour, Toast.LENGTH_SHORT).show();
                return;
            }
            totalDuration += info.getDuration();

            selectedList.add(info);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the layout through binding.setHandler and given to all three adapters, which report
     * the clicked view with a position or an item.
     */
    public class ClickHandler {

        public void onDirectoryThumbClicked(View view, int position) {
            if (view.getId() == R.id.riv_directory_thum) {
                selectDirectory(position);
            }
        }

        /**
         * updateSelection must run first, because it sets canChangeSelection, which decides
         * whether the tap also adds or removes the item; 17 and 18 are passed as the tap's type.
         */
        public void onMaterialThumbClicked(View view, MaterialInfoModel info) {
            switch (view.getId()) {
                case R.id.riv_video_thum:
                    updateSelection(17, info);
                    if (canChangeSelection) {
                        toggleVideoSelection(info);
                    }
                    break;
                case R.id.riv_picture_thum:
                    updateSelection(18, info);
                    if (canChangeSelection) {
                        Log.d(TAG, "riv_picture_thum mCanChange:" + canChangeSelection);
                        togglePictureSelection(info);
                    }
                    break;
                default:
                    break;
            }
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_video_play:
                    togglePlayback();
                    break;
                // Same choice as back: a new project just closes, while an existing one returns to
                // the editor with only its incoming materials.
                case R.id.tv_cancel:
                    if (newProject) {
                        finish();
                    } else {
                        selectedList.clear();
                        openEditor(aspectRatio);
                    }
                    break;
                case R.id.tv_next:
                    startCompress();
                    break;
                case R.id.ll_tab_video:
                    showPage(0);
                    break;
                case R.id.ll_tab_picture:
                    showPage(1);
                    break;
                case R.id.tv_title:
                    importViewModel.toggleSelectAll();
                    break;
            }
        }
    }

    /**
     * Opens the picker with no extras, so onCreate uses its defaults: a new project with no ratio.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VideoImportActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
    }

    /**
     * Adds material to an existing project: the lists, id, ratio and new-project flag go into
     * intent extras that onCreate reads back, while onNewIntent re-reads only the material list.
     */
    public static void startWithData(Activity activity,
                                     ArrayList<MaterialInfoModel> addMoreData,
                                     ArrayList<MusicMaterialModel> tempMusicData,
                                     ArrayList<CaptionProject> tempCaptionData,
                                     long projectId,
                                     int ratio, boolean isNewProject) {
        Intent intent = new Intent(activity, VideoImportActivity.class);
        intent.putParcelableArrayListExtra(KEY_ADD_MORE_DATA, addMoreData);
        intent.putParcelableArrayListExtra(KEY_TEMP_MUSIC_DATA, tempMusicData);
        intent.putParcelableArrayListExtra(KEY_TEMP_CAPTION_DATA, tempCaptionData);
        intent.putExtra(KEY_PROJECT_ID, projectId);
        intent.putExtra(KEY_ASPECT_RATIO, ratio);
        intent.putExtra(KEY_NEW_KEY, isNewProject);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
    }

}
