/*
 * Exports an edited timeline to an mp4 file. The timeline is the materials, music, captions and
 * output size that start packs into the intent. onCreate reads and checks those extras, creates a
 * timestamped output file, builds a VirtualVideoManager and calls startExport. The export listener
 * sends progress into ExportViewModel, and the observer in onCreate copies each value into the
 * data-bound layout. setStage decides success, which runs a media scan and a success report, or
 * failure, which runs a failure report. exportStatus is shared by setStage and releaseExporter, so
 * cancel and onDestroy skip cancelExport once success was reported. ExportActionHandler then
 * serves the retry, share, open, edit and home buttons.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ExportBaseBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.dialog.NormalDialog;
import com.pelnemex.beecut.util.FileIntentUtils;
import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.beecut.viewmodel.ExportViewModel;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.util.time.TimeFormatUtil;
import com.pelnemex.editor.AspectRatios;
import com.pelnemex.editor.caption.VirtualVideoManager;
import com.pelnemex.caption.callback.ProgressListener;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.vecore.models.caption.CaptionObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频导出界面
 */
public class VideoExportActivity extends BaseActivity {

    private final static String TAG = "VideoExportActivity";

    /**
     * Extra keys shared by start and onCreate. A missing width, height or material list makes
     * onCreate finish at once, because of its defaults and checks.
     */
    private final static String EXTRA_MATERIAL_LIST = "material_info_list";
    private final static String EXTRA_MUSIC_LIST = "music_info_list";
    private final static String EXTRA_CAPTIONS_LIST = "caption_info_list";

    private final static String EXTRA_WIDTH_KEY = "video_width_key";
    private final static String EXTRA_HEIGHT_KEY = "video_height_key";
    private final static String EXTRA_RESOLUTION = "video_resolution_key";
    private final static String EXTRA_ASPECT_RATIO_TYPE = "video_aspect_ratio_type";
    private ArrayList<MaterialInfoModel> materials = new ArrayList<>();
    private ArrayList<MusicMaterialModel> musicItems = new ArrayList<>();
    private ArrayList<CaptionObject> captions = new ArrayList<>();

    /**
     * 保存路径
     */
    private String savePath;

    private ExportBaseBinding binding;

    private ExportViewModel viewModel;

    private VirtualVideoManager exporter;

    private ImageView exportingImage;
    /**
     * Starts the export screen for a result, using VideoSeniorEditActivity.RESULT_CLOSE as the
     * request code. The iv_to_edit button later sets that same value as the result code. finish
     * plays the reverse of the slide pair set here.
     */
    public static void start(Activity activity, ArrayList<MaterialInfoModel> materials, ArrayList<MusicMaterialModel> musicItems, ArrayList<CaptionObject> captions, int videoWidth, int videoHeight, int aspectRatioType, int resolution) {
        Intent intent = new Intent(activity, VideoExportActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, materials);
        intent.putParcelableArrayListExtra(EXTRA_MUSIC_LIST, musicItems);
        intent.putParcelableArrayListExtra(EXTRA_CAPTIONS_LIST, captions);
        intent.putExtra(EXTRA_WIDTH_KEY, videoWidth);
        intent.putExtra(EXTRA_HEIGHT_KEY, videoHeight);
        intent.putExtra(EXTRA_ASPECT_RATIO_TYPE, aspectRatioType);
        intent.putExtra(EXTRA_RESOLUTION, resolution);
        activity.startActivityForResult(intent, VideoSeniorEditActivity.RESULT_CLOSE);
        activity.overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
    }


    /**
     * Kept in a field and handed to the binding in onCreate, so the layout's clicks reach this
     * handler.
     */
    private ExportActionHandler clickListener;
    /**
     * Copied from the intent in onCreate. Width and height are reused on retry, and
     * aspectRatioType and resolution only feed the success report.
     */
    private int videoWidth, videoHeight;
    private int aspectRatioType, resolution;
    /**
     * The click handler type the export layouts' bindings hold.
     */
    public interface ExportListener2 {
        void onClick(View view);
    }

    /**
     * Dispatches on the clicked view's id, and any id not listed is ignored. onExportClick simply
     * forwards to onClick, so a layout may bind either name.
     */
    public class ExportActionHandler implements ExportListener2 {
        public void onExportClick(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.iv_to_retry://重试
                    // Retry rebuilds the timeline and exports again into the same savePath, the
                    // file created on the first attempt.
                    synchronized (lock) {
                        startExport(videoWidth, videoHeight);
                    }
                    break;
                case R.id.tv_cancel://取消
                    Log.d(TAG, "onClick: cancel");
                    // Cancels the running export before finishing; onDestroy calls releaseExporter
                    // once more after that.
                    releaseExporter();
                    finish();
                    break;
                case R.id.tv_to_home://返回主页
                    finish();
                    HomeActivity.start2(VideoExportActivity.this);
                    break;
                case R.id.iv_to_share://分享
                    // Share and open both act on savePath, the file created in onCreate and
                    // written by the export.
                    List<String> paths = new ArrayList<>();
                    paths.add(savePath);
                    FileIntentUtils.shareFiles(VideoExportActivity.this, paths);
                    break;
                case R.id.iv_to_edit:
                    // Hands RESULT_CLOSE back to the starting activity before closing.
                    setResult(VideoSeniorEditActivity.RESULT_CLOSE);
                    finish();
                    break;
                case R.id.iv_export_thum:
                    FileIntentUtils.openFileByPath(VideoExportActivity.this, savePath);
                    break;
            }
        }
    }

    /**
     * Every exit, whether by button, back key or failed setup, plays this slide-out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
    }

    @Override
    public void onBackPressed() {

        // An index of 0 is treated as still exporting and asks for confirmation, and so is no
        // value yet (before the export's first report). Confirming only finishes; onDestroy then
        // cancels the export.
        TimelineParam exportData = viewModel.getExportData().getValue();
        if (exportData == null || exportData.getIndex() == 0) {
            // 显示提示对话框
            NormalDialog.newInstanceCancelable(getResources().getString(R.string.exporting_dialog_tips), false, true, new NormalDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                // Cancel leaves the export running and the screen open.
                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity shows, which covers the whole export.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_export);
        viewModel = ViewModelProviders.of(this).get(ExportViewModel.class);
        // Each value the view model posts for export data goes into the binding, which is how
        // progress and results reach the layout.
        viewModel.getExportData().observe(this, new Observer<TimelineParam>() {
            @Override
            public void onChanged(@Nullable TimelineParam data) {
                binding.setModel(data);
            }
        });
        clickListener = new ExportActionHandler();
        binding.setExportListener(clickListener);

        // musicItems and captions may come back null. Only materials and a non-zero size are
        // required below.
        materials = getIntent().getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);
        musicItems = getIntent().getParcelableArrayListExtra(EXTRA_MUSIC_LIST);
        captions = getIntent().getParcelableArrayListExtra(EXTRA_CAPTIONS_LIST);
        videoWidth = getIntent().getIntExtra(EXTRA_WIDTH_KEY, 0);
        videoHeight = getIntent().getIntExtra(EXTRA_HEIGHT_KEY, 0);
        aspectRatioType = getIntent().getIntExtra(EXTRA_ASPECT_RATIO_TYPE, 0);
        // Resolution defaults to 480 and is used only in the success report, as "480p".
        resolution = getIntent().getIntExtra(EXTRA_RESOLUTION, 480);
        // Leaving here means exporter stays null, which releaseExporter tolerates when onDestroy
        // runs.
        if (materials == null || materials.size() == 0 || videoWidth == 0 || videoHeight == 0) {
            finish();
            return;
        }

        // The writability check below also creates the file empty on disk, and the export later
        // writes into it.
        savePath = buildOutputPath();
        if (!isPathWritable(savePath)) {
            Toast.makeText(VideoExportActivity.this, getResources().getString(R.string.export_save_path_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 创建导出引擎
        exporter = new VirtualVideoManager(this);
        // 开始导出
        startExport(videoWidth, videoHeight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the export unless setStage has already reported success.
        releaseExporter();
    }

    /**
     * 生成导出路径
     * @return 导出文件路径
     */
    private String buildOutputPath() {
        // 以当前时间命名的mp4文件路径
        String outputDir = StorageUtil.APP_SAVE_DIR;
        // File names have one-second resolution. Two exports started within the same second get
        // the same path, and isPathWritable then rejects the second one because the file already
        // exists.
        StorageUtil.createDir(outputDir);
        String timeString = TimeFormatUtil.formatDate(System.currentTimeMillis(),
                "yyyyMMdd_HHmmss");

        // 拼装输出文件路径
        return outputDir + File.separator + timeString + ".mp4";
    }

    /**
     * 显示导出动画
     */
    private void showExportingAnimation() {
        // Looked up on every call, so a retry restarts the rotation on the same ImageView.
        exportingImage = (ImageView) findViewById(R.id.iv_exporting);
        // 加载动画
        RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotate_exporting);
        // 使用ImageView显示动画
        exportingImage.startAnimation(hyperspaceJumpAnimation);
    }


    /**
     * Only the value 1, stored by setStage on success, is tested. Any other value, including this
     * starting one, lets releaseExporter call cancelExport.
     */
    int exportStatus = 8193;

    /**
     * 释放导出引擎
     */
    public void releaseExporter() {

        // 1 表示导出已完成
        if (exportStatus == 1) {
            return;
        }

        // Null when onCreate finished before creating the exporter.
        if (exporter != null) {
            exporter.cancelExport();
        }
    }

    /**
     * Success handling is posted through this main-looper handler, so the destroyed check and
     * media scan start on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {};
    /**
     * Held only around the retry call to startExport.
     */
    Object lock = new Object();

    /**
     * 开始导出
     *
     * @param videoWidth  导出视频宽度
     * @param videoHeight 导出视频高度
     */
    private void startExport(int videoWidth, int videoHeight) {

        // Start time for the __timeSpent__ field, which is reported in whole seconds (95400 ms
        // gives 95).
        final long startTime = System.currentTimeMillis();

        showExportingAnimation();
        Log.d(TAG, "startExport: savePath=" + savePath);

        // 设置导出素材，音乐等数据 (on an emptied timeline, so a retry does not add them twice)
        exporter.resetVideo();
        exporter.addMaterials(materials);
        // Captions are optional: null or empty adds none.
        if (captions != null && captions.size() > 0) {
            for (CaptionObject object :
                    captions) {
                exporter.getVirtualVideo().addCaption(object);
            }
        }

        // Passed on as read from the intent, even when null.
        exporter.setMusics(musicItems);


        // 开始导出方法
        exporter.export(videoWidth, videoHeight, savePath, new ProgressListener() {

            @Override
            public void setProgress(float progress) {
                Log.d(TAG, "notifyProgress: " + progress);
                viewModel.updateProgress(progress);
            }

            @Override
            public void reset() {
                viewModel.resetExport();
            }

            @Override
            public void setStage(int stage) {

                LogUtil.d(TAG, "decodeOver: " + stage);
                //1成功，其他为失败
                if (stage == 1) {
                    // Stored before anything is posted, so from now on cancel and onDestroy skip
                    // cancelExport.
                    exportStatus = stage;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // 避免在界面销毁过后，继续执行消息相关代码
                            if (isDestroyed()) {
                                return;
                            }

                            // 扫描文件到媒体库
                            MediaScannerConnection.scanFile(
                                    VideoExportActivity.this,
                                    new String[]{savePath}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {

                                            viewModel.finishExport(savePath);
                                        }
                                    });
                        }
                    });


                    // Built right away on the callback's thread, without waiting for the scan. The
                    // ratio name is looked up by aspectRatioType, the resolution is sent as for
                    // example "720p", and the duration comes from the virtual video.
                    com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
                    log.PutContent("__ratio__", AspectRatios.ratioNames.get(aspectRatioType));
                    log.PutContent("__resolution__", resolution + "p");
                    log.PutContent("__videoDuration__", String.valueOf(exporter.getVirtualVideo().getDuration()));
                    log.PutContent("__timeSpent__", String.valueOf((System.currentTimeMillis() - startTime) / 1000));

                    BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.exposeEditPageExportSucceed, log);

                } else {
                    // The failure stage is passed as text to viewModel.startExport. exportStatus
                    // stays unchanged, so a later cancel still calls cancelExport.
                    viewModel.startExport(String.valueOf(stage));

                    // 导出失败动作上报
                    com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
                    // Text is the stage number followed directly by the words, so stage 3 gives
                    // "3timeout error".
                    log.PutContent("__causeOfFailure__", stage + "timeout error");

                    BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.exposeEditPageExportFailed, log);

                }
            }
        });
    }


    /**
     * 判断路径文件是否可以创建与写入
     *
     * @return 是否可写入
     */
    private boolean isPathWritable(String path) {
        boolean result = false;


        if (path == null) {
            return false;
        }

        File file = new File(path);
        try {
            // createNewFile returns false when the file already exists, so an existing path counts
            // as not writable. On IOException, result stays false.
            result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!result) {
            return false;
        }

        // The created file stays on disk either way; on success the export writes into it.
        if (file.exists() && file.canWrite()) {
            return true;
        } else {
            return false;
        }
    }

}
