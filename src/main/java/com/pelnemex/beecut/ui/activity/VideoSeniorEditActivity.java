/*
 * Runs a multi-track video editor: it takes clips, music tracks and captions from an Intent, lays
 * them out on a scrollable timeline and previews them in a player. The timeline's horizontal
 * scroll offset is the current time, and pixelToTime and timeToScrollX convert between pixels and
 * milliseconds using the timeline's pixels-per-second. Menu taps become option codes in the view
 * model, whose observed edit state drives handleEditOption to open a panel fragment or run an
 * action such as a split. After any change to clips, music or captions, syncEditor rebuilds the
 * engine project and binds it to the player again. Player callbacks and background jobs report
 * back to the main thread through uiHandler messages and posts.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.pelnemex.core.AppContextHolder;
import com.pelnemex.audio.util.ToastUtil;
import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.VideoSeniorEditBinding2;
import com.pelnemex.beecut.listener.ViewClickListener;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.beecut.model.IconItem;
import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.adapter.EditOptionAdapter;
import com.pelnemex.beecut.ui.dialog.NormalDialog;
import com.pelnemex.beecut.ui.fragment.edit.CaptionEditFragment;
import com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment;
import com.pelnemex.beecut.ui.fragment.edit.FilterConfigFragment;
import com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment;
import com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment;
import com.pelnemex.beecut.ui.fragment.edit.MaterialSpeedFragment;
import com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment;
import com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;
import com.pelnemex.beecut.ui.widget.TrackManagerHelper;
import com.pelnemex.beecut.ui.widget.edit.DragSpringView;
import com.pelnemex.beecut.ui.widget.edit.MultiTrackViewGroup;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.FileCopier;
import com.pelnemex.beecut.util.FragmentUtils;
import com.pelnemex.beecut.util.TimeUtils2;
import com.pelnemex.beecut.viewmodel.VideoSeniorEditViewModel;
import com.pelnemex.editor.caption.VirtualVideoManager;
import com.pelnemex.caption.callback.CaptionProjectListener;
import com.pelnemex.editor.style.StyleInfoLoader;
import com.pelnemex.util.MainHandler;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.base.lib.utils.InputUtls;
import com.vecore.models.Transition;
import com.vecore.models.VisualFilterConfig;
import com.veuisdk.IEditPreviewHandler;
import com.veuisdk.fragment.FilterFragmentLookupLocal;
import com.veuisdk.fragment.TransitionFragment;
import com.veuisdk.fragment.helper.IFilterHandler;
import com.veuisdk.listener.OnGlobalLayoutListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoSeniorEditActivity extends BaseActivity implements IFilterHandler, IEditPreviewHandler, CaptionProjectListener {

    public static boolean sPlaybackEnabled = true;
    /**
     * Result code that a started screen can return to close the open panel; onActivityResult then
     * goes back to option 0.
     */
    public static int RESULT_CLOSE = 1;
    VideoSeniorEditBinding2 binding;
    VideoSeniorEditViewModel viewModel;
    EditClickHandler clickHandler;
    /**
     * Canvas shape code from 0 to 4, read by updateCanvasSize and passed on when saving or
     * exporting. savedAspectRatio keeps the value from before the ratio panel opened so that
     * cancelling it can restore it.
     */
    int aspectRatio;
    int savedAspectRatio;
    /**
     * Menu items the view model builds for the current editMode. The adapter shows this list, and
     * updateOperationButtons flags its entries by position.
     */
    List<IconItem> editOptions;
    /**
     * Project id from the Intent, or 0 if it is absent. Every save and delete path skips the
     * database when it is -1, and a save replaces it with the id that ProjectManager returns.
     */
    long projectId;
    long lastScrollTime;
    /**
     * Panel fragment shown at the moment. Option 0 removes it, and progress messages forward times
     * to it when it is the music volume panel.
     */
    Fragment currentFragment;
    private EditOptionAdapter optionAdapter;
    /**
     * Clips in timeline order. The timeline, the view model and the engine are all fed from this
     * list, so a change only reaches the preview after syncEditor or refreshEditor.
     */
    private ArrayList<MaterialInfoModel> materials;
    /**
     * May stay null when the Intent had no music; onActivityResult creates the list when the first
     * track is imported.
     */
    private ArrayList<MusicMaterialModel> musicMaterials;
    /**
     * Captions from the Intent at first. After each player preparation they are loaded onto the
     * caption track, and the field then points at the track's own list.
     */
    private List<CaptionProject> captions;
    private VirtualVideoManager effectManager;
    /**
     * Apply-to-all choices kept from the latest preview callback. sure and onSure read them when
     * the filter or transition panel is confirmed.
     */
    private boolean filterApplyAll;
    private boolean transitionApplyAll;
    private List<VisualFilterConfig> filterConfigs;
    private TrackManagerHelper timelineView;
    private View contentView;
    /**
     * Copies taken when the volume, speed or filter-config panel opens. The panels' cancel
     * callbacks put them back into the list at the selected index.
     */
    private MusicMaterialModel musicBackup;
    private MaterialInfoModel materialBackup;
    private OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Copy of the selected caption taken before its first style change in a caption panel.
     * applyCaption restores it on cancel, and both a committed caption and syncEditor discard it.
     */
    private CaptionProject captionBackup;
    private ArrayList<Transition> transitions;
    /**
     * Canvas size that updateCanvasSize derives from aspectRatio. Only the ratio reaches the
     * player; for code 0 that is 640 / 360 = 1.78.
     */
    int canvasWidth = 640;
    int canvasHeight = 360;

    /**
     * Menu level taken from the edit state. Level 3 shows the caption track and level 5 the music
     * track, and updateOperationButtons has its own rules for levels 5, 9 and 3.
     */
    int editMode = 1;
    /**
     * Option code being handled, where 0 is the main view. The observer compares it with each new
     * state to decide whether handleEditOption must run again.
     */
    int operationType = 0;
    /**
     * Set when a scroll or slider drag paused playback, so that the drag's end can restart it.
     * Jumps to a clip or a caption clear it.
     */
    boolean resumeAfterScroll = false;
    /**
     * Set in onPause so that onResume can restart playback that the pause interrupted.
     */
    boolean wasPlayingOnPause = false;

    // 1: data loaded, 3: playback progress, 5: playback completed
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Player callbacks can still deliver messages after the binding or view model is gone;
            // such messages are dropped.
            if (binding == null || viewModel == null) {
                return;
            }
            int nowTime;
            int pos;
            switch (msg.what) {
                // Posted from the background thread once the view model holds the clips and the
                // menu is built. The timeline and player are created on the main thread only at
                // that point.
                case 1:
                    initView();
                    initPlayer();
                    break;
                case 2:
                    int surplusTime = msg.arg1;
                    if (binding == null) {
                        return;
                    }
                    viewModel.updateTotalDurationText();
                    break;
                case 3:
                    pos = msg.arg1;
                    nowTime = msg.arg2;
                    if (binding == null
                            || binding.mainPanel == null || binding.trackPanel == null || binding.trackScroll == null || binding.seekBar == null) {
                        return;
                    }
                    if (viewModel == null) {
                        return;
                    }

                    // The slider works in milliseconds. For t = 2.5 the player sends 2500, the bar
                    // gets Math.round(2500.5) = 2501, and the view model receives 2501000.
                    int progress = (int) Math.round((pos * 1000 - 0) * 1.0f / 1000 + 0.5f);
                    binding.seekBar.setProgress(progress);
                    viewModel.updateTotalDurationText();
                    viewModel.setCurrentPosition(progress * 1000L);

                    // While the music volume panel is open (operationType 5), that panel follows
                    // the playhead and the main timeline stays where it is.
                    if (VideoSeniorEditActivity.this.operationType == 5) {
                        if (currentFragment != null && currentFragment instanceof MusicVolumeFragment) {
                            ((MusicVolumeFragment) currentFragment).scrollToTime((long) pos);
                        }
                        return;
                    }

                    // The timeline follows playback. At 100 px per second, 2500 ms becomes scrollX
                    // 250. These scrolls are not from the user, so the scroll listener does not
                    // seek back.
                    int scrollPos = timeToScrollX(pos);
                    binding.trackScroll.scrollTo(scrollPos, 0);
                    break;
                case 4:
                    int percentage = msg.arg1;
                    break;
                case 5:
                    // At the end of playback the slider, the player, the view model and the
                    // timeline all go back to time 0, and the play button shows the paused state.
                    binding.seekBar.setProgress(0);
                    binding.player.seekTo(0L);
                    viewModel.setCurrentPosition(0L);
                    if (VideoSeniorEditActivity.this.operationType == 5) {
                        if (currentFragment != null && currentFragment instanceof MusicVolumeFragment) {
                            ((MusicVolumeFragment) currentFragment).scrollToTime(0L);
                        }
                        return;
                    }
                    int scrollX = timeToScrollX(0L);
                    binding.trackScroll.scrollTo(scrollX, 0);
                    binding.playButton.setSelected(false);
                    break;
                case 6:
                    binding.playButton.setSelected(false);
                case 7:
                    binding.playButton.setSelected(true);
                    break;
            }

        }
    };

    /**
     * Starts the editor with the clips, optional music and captions, project id and ratio code as
     * extras. When a view is given, a shared-element transition named "share" starts from it.
     */
    public static void launch(Activity activity, ArrayList<MaterialInfoModel> fileList, ArrayList<MusicMaterialModel> musicList, ArrayList<CaptionProject> captionList, long projectId, int aspectRatio, View view) {
        Intent intent = new Intent(activity, VideoSeniorEditActivity.class);
        intent.putParcelableArrayListExtra("file_list_key", fileList);
        if (musicList != null) {
            intent.putParcelableArrayListExtra("music_list_key", musicList);
        }
        if (captionList != null) {
            intent.putParcelableArrayListExtra("caption_list_key", captionList);
        }
        intent.putExtra("project_id_key", projectId);
        intent.putExtra("aspect_ratio_key", aspectRatio);
        if (view != null) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "share").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Preview callback from the transition panel. It remembers the list and the apply-all choice,
     * then shows only the first transition on the selected clip; an empty list stops after
     * storing.
     */
    @Override
    public void onTransitionChanged(ArrayList<Transition> transitions, boolean applyAll) {
        transitionApplyAll = applyAll;
        this.transitions = transitions;
        if (transitions == null || transitions.size() < 1) {
            return;
        }

        MaterialInfoModel material = getSelectedMaterial();
        effectManager.setMaterialTransition(material, transitions.get(0), binding.player);
        resumePlayer();
    }

    @Override
    public void onSure() {
        // Apply-all path: the engine gets the whole list, then each clip stores the encoded
        // transition with the same index. The loop stops at the shorter list, so 5 clips and 3
        // transitions update clips 0 to 2.
        if (transitionApplyAll) {
            if (transitions == null) {
                return;
            }
            effectManager.applyTransitions(materials, transitions, binding.player);
            TaskExecutor.getExecutor("changeEffect").execute(() -> {
                for (int i = 0; i < Math.min(materials.size(), transitions.size()); i++) {
                    String str = effectManager.encodeTransition(transitions.get(i));
                    updateEffect(materials.get(i), WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal(), str);
                }
                // The loop runs on the executor, so the UI work is posted back to the main thread.
                // It closes the panel and hands the clips, with their new effect entries, to the
                // timeline and view model.
                uiHandler.postDelayed(() -> {
                    if (!isFinishing() && viewModel != null) {
                        viewModel.onOptionClicked(0);
                    }
                    timelineView.setMaterials(materials);
                    viewModel.setMaterials(materials);
                }, 100L);
            });
            // Reports the type of the first transition with the click event.
            com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
            log.PutContent("__trasitionName__", String.valueOf(transitions.get(0).getType()));
            BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);
            return;
        }
        // Single-clip path: the engine syncs the previewed transition to the selected clip on the
        // main thread. Only the string it returns is stored in the clip's effects in the
        // background.
        String str = effectManager.syncTransition(getSelectedMaterial(), binding.player);
        TaskExecutor.getExecutor("changeEffect").execute(new Runnable() {
            @Override
            public void run() {
                updateEffect(getSelectedMaterial(), WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal(), str);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && viewModel != null) {
                            viewModel.onOptionClicked(0);
                        }
                    }
                });
            }
        });
        // This path can run without any preview callback, so the report only happens when a
        // transition list exists.
        if (transitions != null && transitions.size() > 0) {
            com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
            log.PutContent("__trasitionName__", String.valueOf(transitions.get(0).getType()));
            BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while editing. The engine manager must exist before
        // initViewModel and loadIntentData, whose later steps use it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        contentView = this.findViewById(android.R.id.content);
        effectManager = new VirtualVideoManager(this);
        initViewModel();
        // loadIntentData finishes the screen itself when the clip list is empty.
        if (!loadIntentData(getIntent())) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources.
        if (binding.player != null) {
            binding.player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback state is recorded before pausing so that onResume knows whether to restart it.
        wasPlayingOnPause = binding.player.isPlaying();
        if (wasPlayingOnPause) {
            pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // removeMissingFiles returns false when files were dropped. In that case the view model
        // and menu are rebuilt in the background, and message 1 rebuilds the timeline and player.
        boolean removed = removeMissingFiles();
        if (!removed) {
            TaskExecutor.getDefaultExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    viewModel.setMaterials(materials);
                    editOptions = viewModel.buildMenuOptions(editMode);
                    uiHandler.sendEmptyMessage(1);
                }
            });
        }
        // Playback restarts only when no file was dropped and it was playing at pause time. The
        // flag is cleared either way.
        if (removed && wasPlayingOnPause) {
            resumePlayer();
        }
        wasPlayingOnPause = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent rebinds the layout and reloads all clips, music and captions from that
        // Intent.
        initViewModel();
        if (!loadIntentData(intent)) {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 36865 carries an imported track in music_export_key. The track is placed at
        // the current time, unselected, and trimmed so it ends within the free span the timeline
        // reports from there.
        if (resultCode == 36865) {
            MusicMaterialModel musicMaterial = data.getParcelableExtra("music_export_key");
            if (musicMaterial != null) {
                long start = getCurrentTime();
                musicMaterial.setEditVideoStartTime(start);
                musicMaterial.setSelected(false);
                long canUse = timelineView.getFreeSpan(start, musicMaterial.getDurationTime());
                // For example, a track cut from 0 to 30000 with a free span of 10000 gets its end
                // set to 10000; a track shorter than the span is kept whole.
                if (musicMaterial.getMusicEndTime() - musicMaterial.getMusicStartTime() > canUse) {
                    musicMaterial.setMusicEndTime(canUse + musicMaterial.getMusicStartTime());
                }
                timelineView.addMusicMaterial(musicMaterial);
                if (musicMaterials == null) {
                    musicMaterials = new ArrayList<>();
                }
                musicMaterials.add(musicMaterial);
                // The engine project is rebuilt so the new track plays, and progress 5 is set in
                // the view model.
                syncEditor();
                viewModel.setProgress(5);
            }
        } else if (resultCode == RESULT_CLOSE) {
            viewModel.onOptionClicked(0);
        }
    }

    @Override
    public void onBackPressed() {
        // With a panel open (operationType not 0), back only returns to the main options. In the
        // main view a dialog asks whether to save before leaving.
        if (operationType != 0) {
            viewModel.onOptionClicked(0);
        } else {
            NormalDialog dialog = NormalDialog.create(
                    getResources().getString(R.string.edit_back_tips),
                    getResources().getString(R.string.dialog_save),
                    "",
                    true,
                    true,
                    new NormalDialog.ButtonCallback() {
                        @Override
                        public void onConfirm() {
                            TaskExecutor.getExecutor("saveDB").execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The save runs on the "saveDB" executor, and exitEditor is
                                    // posted to the main thread only after it returns.
                                    if (projectId != -1) {
                                        projectId = ProjectManager.getInstance().saveProject(projectId, aspectRatio, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects);
                                    }
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            exitEditor();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Copies the "font" assets into "asset/font" on a new thread. initViewModel starts this each
     * time it runs.
     */
    private void copyFontAssets() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCopier.getInstance().copyAssets(GlobalApplication.getAppContext(), "font", "asset/font");
            }
        }).start();
    }

    /**
     * Stops the player and releases the engine before finishing. The finish and the exit animation
     * are posted so that they run after the current message.
     */
    private void exitEditor() {
        pausePlayback();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
            }
        });
    }

    /**
     * Null when nothing is selected or the index is out of range; getNextMaterial likewise returns
     * null for the last clip.
     */
    private MaterialInfoModel getSelectedMaterial() {
        return getMaterialAt(viewModel.getSelectedMaterialIndex());
    }

    private MaterialInfoModel getNextMaterial() {
        return getMaterialAt(viewModel.getSelectedMaterialIndex() + 1);
    }

    /**
     * Builds the horizontal option menu. A tap records the current time as startTime, so panels
     * can seek back to it, and passes the option id to the view model.
     */
    private void initOptionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.optionList.setLayoutManager(layoutManager);
        optionAdapter = new EditOptionAdapter(this, editOptions);
        optionAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                int id = editOptions.get(position).getId();
                // Option 21: without any music, the music import screen opens (request 36865) and
                // the option itself is not applied. With music, the option applies normally.
                if (id == 21) {
                    if (musicMaterials == null || musicMaterials.size() == 0) {
                        // Total duration is in microseconds. For a total of 10,000,000 and a
                        // cursor at 9500 ms, 10000 - 9500 = 500 < 1000, so a toast is shown
                        // instead.
                        if (viewModel.getTotalDuration() / 1000L - getCurrentTime() < 1000L) {
                            ToastUtil.showToast(R.string.edit_add_video_failed_tips);
                            return;
                        }
                        MusicImportActivity.start(VideoSeniorEditActivity.this, 36865);
                        return;
                    }
                    if (viewModel.getTotalDuration() / 1000L - getCurrentTime() < 1000L) {
                        ToastUtil.showToast(R.string.edit_add_video_failed_tips);
                        return;
                    }
                }
                viewModel.startTime = getCurrentTime();
                viewModel.onOptionClicked(id);
                // Option 11 also rebuilds the engine project and returns to the recorded start
                // time.
                if (id == 11) {
                    syncEditor();
                    seekToPendingPosition();
                }
            }
        });
        binding.optionList.setAdapter(optionAdapter);
    }

    /**
     * Maps the ratio code to a canvas size: 0 gives 640x360, 1 gives 360x640, 2 gives 480x480, 3
     * gives 480x360 and 4 gives 360x480. Any other code keeps the previous size.
     */
    private void updateCanvasSize() {
        switch (aspectRatio) {
            case 0:
                canvasWidth = 640;
                canvasHeight = 360;
                break;
            case 1:
                canvasWidth = 360;
                canvasHeight = 640;
                break;
            case 2:
                canvasWidth = 480;
                canvasHeight = 480;
                break;
            case 3:
                canvasWidth = 480;
                canvasHeight = 360;
                break;
            case 4:
                canvasWidth = 360;
                canvasHeight = 480;
                break;
        }
    }

    /**
     * Binds the layout and the view model. onNewIntent calls this again, which replaces the
     * binding, so every view reference must be read through the binding afresh.
     */
    private void initViewModel() {
        LogUtil.print("VideoSeniorEditA", "initViewModel");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_senior_edit2);
        clickHandler = new EditClickHandler();
        binding.setActivity(clickHandler);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(VideoSeniorEditViewModel.class);
        // Existing observers are removed first so that a second call does not leave two observers
        // reacting to each state.
        viewModel.getEditState().removeObservers(this);
        viewModel.getEditState().observe(this, new Observer<ProjectModel>() {
            @Override
            public void onChanged(@Nullable ProjectModel projectModel) {
                Log.d("VideoSeniorEditA", "onChanged model:" + projectModel.getPath());
                // The state's duration is in microseconds; the track time view gets milliseconds.
                binding.trackTimeView.setTrackTime(projectModel.duration / 1000L);
                if (editMode != projectModel.getLevel()) {
                    editMode = projectModel.getLevel();
                    refreshEditOptions();
                }

                // handleEditOption runs when the option code changes. Code 13 (split) runs again
                // even when it is unchanged, so that repeated splits each take effect.
                if (operationType != projectModel.getCount() || operationType == 13) {
                    operationType = projectModel.getCount();
                    pausePlayer();
                    handleEditOption();
                }

                // Deferred to a later loop pass, after the menu of the new mode is set.
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateOperationButtons();
                    }
                }, 10L);

                // The whole state goes to the layout binding after the mode and option handling
                // above.
                binding.setModel(projectModel);
            }
        });
        // Starts in the paused state and begins the background font copy.
        viewModel.setPlaybackState(false);
        copyFontAssets();
    }

    /**
     * Rebuilds the menu for the new editMode and pauses on entering the music level. The music
     * track is visible only at level 5, and the caption track only at level 3.
     */
    private void refreshEditOptions() {
        if (optionAdapter == null) {
            return;
        }
        if (editMode == 5) {
            pausePlayer();
        }
        editOptions = viewModel.buildMenuOptions(editMode);
        optionAdapter.setOptions(editOptions);
        if (binding != null && timelineView != null) {
            timelineView.setMusicTrackVisible(editMode == 5);
            timelineView.setCaptionTrackVisible(editMode == 3);
        }

    }

    /**
     * Opens the panel or runs the action of the option currently set in the edit state.
     */
    private void handleEditOption() {
        // Reads the code from the current edit state rather than from operationType, although the
        // observer has just made the two equal.
        int option = viewModel.getEditState().getValue().getCount();
        // Option 12 opens the sort panel over the order layout. Confirming replaces the clip list
        // with a copy of the sorted list and rebuilds the engine; both confirm and cancel return
        // to option 0.
        if (option == 12) {
            BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageSort);
            viewModel.startTime = getCurrentTime();
            pausePlayer();
            binding.orderLayout.setVisibility(View.VISIBLE);
            MaterialSortFragment fragment = new MaterialSortFragment();
            fragment.setItems(materials);
            fragment.setListener(new MaterialSortFragment.SortListener() {
                @Override
                public void onSorted(List<MaterialInfoModel> list) {
                    materials = new ArrayList<>(list);
                    timelineView.setMaterials(materials);
                    viewModel.setMaterials(materials);
                    syncEditor();
                    viewModel.onOptionClicked(0);
                }

                @Override
                public void cancel() {
                    viewModel.onOptionClicked(0);
                }
            });
            currentFragment = fragment;
            FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_order);
            return;
        }
        // Option 13 splits at the cursor. A selected music track is split if there is one;
        // otherwise the selected clip is split.
        if (option == 13) {
            pausePlayer();
            int trackIndex = viewModel.getSelectedTrackIndex();
            if (trackIndex >= 0 && trackIndex < musicMaterials.size()) {
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageEditMusicSplit);
                MusicMaterialModel music = musicMaterials.get(trackIndex);
                long now = getCurrentTime();
                long musicStart = music.getMusicStartTime();
                long musicEnd = music.getMusicEndTime();
                long editStart = music.getEditVideoStartTime();
                // both parts must last at least one second
                if (1000L <= musicEnd - musicStart + editStart - now && now - editStart >= 1000L && now != 0L) {
                    // For example, with a track placed at 2000, a cut from 0 to 10000 and the
                    // cursor at 5000, the offset is 3000. The first half keeps 0 to 2990, and the
                    // second starts at 5000 playing from 3010.
                    MusicMaterialModel first = new MusicMaterialModel(music);
                    long offset = now - music.getEditVideoStartTime();
                    first.setId(UUID.randomUUID().toString());
                    first.setSelected(false);
                    first.setMusicEndTime(music.getMusicStartTime() + offset - 10L);
                    MusicMaterialModel second = new MusicMaterialModel(music);
                    second.setId(UUID.randomUUID().toString());
                    second.setEditVideoStartTime(now);
                    second.setSelected(false);
                    second.setMusicStartTime(music.getMusicStartTime() + offset + 10L);
                    // The original is replaced by the two copies in both the timeline and the
                    // list. The selection is then cleared, the music option is reopened and the
                    // engine rebuilt.
                    timelineView.removeMusicMaterial(music);
                    musicMaterials.remove(music);
                    timelineView.addMusicMaterial(first);
                    musicMaterials.add(first);
                    timelineView.addMusicMaterial(second);
                    musicMaterials.add(second);
                    resetSelection();
                    viewModel.onOptionClicked(21);
                    viewModel.setMaterials(materials);
                    refreshEditor();
                    seekToPendingPosition();
                    return;
                }
                // The music part is too short on either side of the cursor, so a toast is shown
                // and no split happens.
                Toast.makeText(this, "分割区域异常！！", Toast.LENGTH_SHORT).show();
                return;
            }
            int materialIndex = viewModel.getSelectedMaterialIndex();
            if (materialIndex >= 0 && materialIndex < materials.size()) {
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageEditVideoSplit);
                MaterialInfoModel material = materials.get(materialIndex);
                // Clip times are in microseconds, so the millisecond cursor is multiplied by 1000.
                long splitTime = getCurrentTime() * 1000L;
                long start = material.getStartTime();
                // Each side must keep at least one second. For a clip starting at 0 that lasts
                // 5,000,000, with the cursor at 2000 ms, the first part lasts 2,000,000 and the
                // second starts 2,000,000 further into the source and lasts 3,000,000.
                if (splitTime <= material.getStartTime() + material.getDuration() - 1000000L && splitTime >= 1000000L + start) {
                    long firstDuration = splitTime - start;
                    long clipStart = material.getVideoStartTime() + firstDuration;
                    MaterialInfoModel second = new MaterialInfoModel(material);
                    second.setUuid(UUID.randomUUID().toString());
                    second.setStartTime(splitTime);
                    second.setVideoStartTime(clipStart);
                    second.setClipEndTime(material.getClipEndTime());
                    second.setDuration(material.getDuration() - firstDuration);
                    // The second part is inserted right after the first, which is shortened in
                    // place.
                    int insertIndex = materialIndex + 1;
                    if (insertIndex < materials.size()) {
                        materials.add(insertIndex, second);
                    } else {
                        materials.add(second);
                    }
                    material.setDuration(firstDuration);
                    resetSelection();
                    syncEditor();
                    timelineView.updateTotalTime(material);
                    viewModel.onOptionClicked(0);
                    return;
                }
                // The cursor is within one second of an edge, so the clip is left as it is and the
                // panel closes.
                viewModel.onOptionClicked(0);
            }
            return;
        }
        switch (option) {
            // Option 0 is the main view. It hides the sort area, drops a caption selection the
            // cursor has left and removes any panel. It also undoes unconfirmed caption style
            // changes, clears all selection, rebuilds the engine and seeks back to startTime.
            case 0: {
                binding.orderLayout.setVisibility(View.GONE);
                clearCaptionIfOutOfRange();
                if (currentFragment != null) {
                    FragmentUtils.removeFragment(getSupportFragmentManager(), currentFragment);
                }
                currentFragment = null;
                applyCaption(timelineView.getCaptionProject(), false, true);
                resetSelection();
                timelineView.setCaptionProject(null);
                syncEditor();
                seekToPendingPosition();
                break;
            }
            case 1: {
                // Option 1 is the filter panel. It pre-selects the clip's current filter; the loop
                // keeps the last filter entry when there are several.
                FilterFragmentLookupLocal filterFragment = FilterFragmentLookupLocal.newInstance();
                filterFragment.setSceneCount(materials.size());
                filterFragment.setFilterText(getResources().getString(R.string.edit_options_filter));
                filterFragment.setShowApplyAll(true);
                MaterialInfoModel model = getSelectedMaterial();
                if (model != null && model.getEffectModels() != null && model.getEffectModels().size() > 0) {
                    int found = -1;
                    for (int i = 0; i < model.getEffectModels().size(); i++) {
                        if (((EffectInfoModel) model.getEffectModels().get(i)).getEffectType()
                                == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()) {
                            found = i;
                        }
                    }
                    if (found != -1) {
                        filterFragment.setSelectedFilter(((EffectInfoModel) model.getEffectModels().get(found)).getEffectEnum());
                    }
                }
                FragmentUtils.showFragment(getSupportFragmentManager(), filterFragment, R.id.fl_fragment);
                currentFragment = filterFragment;
                // The preview is rebuilt from the selected clip and the music only, so the slider
                // range becomes that clip's length in milliseconds.
                if (model != null) {
                    effectManager.rebuildWithMusic(model, musicMaterials, binding.player);
                    binding.seekBar.setProgress(0);
                    binding.seekBar.setMax((int) (model.getDuration() / 1000L));
                }
                break;
            }
            case 2: {
                Log.d("VideoSeniorEditA", "VideoSeniorEditModel.OPT_FILTER_MODEL");
                pausePlayer();
                // Option 2 is the transition panel. It pre-selects the clip's stored transition,
                // decoded from its effect string, and previews the selected clip together with the
                // next one, which is null for the last clip.
                TransitionFragment fragment = new TransitionFragment();
                MaterialInfoModel model = getSelectedMaterial();
                if (model != null && model.getEffectModels() != null && model.getEffectModels().size() > 0) {
                    int found = -1;
                    for (int i = 0; i < model.getEffectModels().size(); i++) {
                        if (((EffectInfoModel) model.getEffectModels().get(i)).getEffectType()
                                == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
                            found = i;
                        }
                    }
                    if (found != -1) {
                        fragment.setCurTransition(effectManager.decodeTransition(((EffectInfoModel) model.getEffectModels().get(found)).getEffectEnum()));
                    }
                }
                fragment.setUrl(effectManager.getUiConfig().mResTypeUrl, effectManager.getUiConfig().transitionUrl);
                fragment.setSceneCount(materials.size());
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                effectManager.rebuildWithClips(model, getNextMaterial(), musicMaterials, binding.player);
                binding.seekBar.setProgress(0);
                // The slider range is fixed at 1000 for the transition preview.
                binding.seekBar.setMax(1000);
                break;
            }
            case 3: {
                // Option 3 sets a duration. The panel starts from the selected clip's duration in
                // microseconds; without a selected clip nothing opens.
                PicDurationFragment fragment = new PicDurationFragment();
                MaterialInfoModel model = getSelectedMaterial();
                if (model == null) {
                    return;
                }
                viewModel.startTime = getCurrentTime();
                fragment.setDurationMs(model.getDuration());
                fragment.setListener(new PicDurationFragment.DurationListener() {
                    @Override
                    public void onApply(int applyType, float seconds) {
                        // Apply type 0 changes only the selected clip; apply type -1 changes every
                        // clip whose file type is 1. After either one, or any other type, the
                        // panel closes.
                        if (applyType == 0) {
                            MaterialInfoModel selected = getSelectedMaterial();
                            if (selected == null) {
                                return;
                            }
                            // The limit is in microseconds. For a total of 3,550,000,000 and a
                            // selected clip of 5,000,000 set to 60 s, the result is 3,545,000,000
                            // + 60,000,000 = 3,605,000,000, which is over the limit, so a toast is
                            // shown.
                            long oldDuration = selected.getDuration();
                            float rest = viewModel.getTotalDuration() - oldDuration;
                            float newDuration = seconds * 1000.0F * 1000.0F;
                            // total length is limited to one hour
                            if (rest + newDuration > 3.6E09F) {
                                ToastUtil.showToast(R.string.edit_duration_max_one_hour);
                                return;
                            }
                            selected.setDuration((long) newDuration);
                            viewModel.setMaterials(materials);
                            timelineView.updateTotalTime(selected);
                            refreshEditor();
                        }
                        if (applyType == -1) {
                            // Sums the change for every type-1 clip before anything is modified,
                            // so either all of them change or none do. Two clips of 3 s set to 5 s
                            // add 4,000,000.
                            long added = 0L;
                            for (MaterialInfoModel item : materials) {
                                if (item.getFileType() == 1) {
                                    added = (long) (added + (seconds * 1000.0F * 1000.0F - item.getDuration()));
                                }
                            }
                            if (viewModel.getTotalDuration() + added > 3600000000L) {
                                ToastUtil.showToast(R.string.edit_duration_max_one_hour);
                                return;
                            }
                            for (MaterialInfoModel item : materials) {
                                if (item.getFileType() == 1) {
                                    item.setDuration((long) (seconds * 1000.0F * 1000.0F));
                                    timelineView.updateTotalTime(item);
                                }
                            }
                            viewModel.setMaterials(materials);
                            refreshEditor();
                        }
                        viewModel.onOptionClicked(0);
                    }

                    @Override
                    public void cancel() {
                        viewModel.onOptionClicked(0);
                    }
                });
                pausePlayer();
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            case 4: {
                // Option 4 is export. Confirming saves the project on the "saveDB" executor and
                // starts the export screen right away with the clips, music, captions and chosen
                // settings; the start does not wait for the save.
                ExportVideoFragment fragment = new ExportVideoFragment();
                fragment.setExportType(aspectRatio);
                fragment.setExportListener(new ExportVideoFragment.ExportListener2() {
                    @Override
                    public void onExport(int resolution, int bitrate, int frameRate) {
                        TaskExecutor.getExecutor("saveDB").execute(new Runnable() {
                            @Override
                            public void run() {
                                if (projectId != -1L) {
                                    projectId = ProjectManager.getInstance().saveProject(projectId, aspectRatio, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects);
                                }
                            }
                        });
                        VideoExportActivity.start(VideoSeniorEditActivity.this, materials, musicMaterials,
                                (ArrayList) effectManager.getPlayer().getCaptionObjects(), resolution, bitrate, aspectRatio, frameRate);
                    }
                });
                currentFragment = fragment;
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                break;
            }
            case 5: {
                // Option 5 is music volume and needs a selected track. A copy of the track is kept
                // so that cancel can put it back.
                if (viewModel.getSelectedTrackIndex() == -1) {
                    return;
                }
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageEditMusicVolume);
                viewModel.startTime = getCurrentTime();
                musicBackup = new MusicMaterialModel(musicMaterials.get(viewModel.getSelectedTrackIndex()));
                MusicMaterialModel music = musicMaterials.get(viewModel.getSelectedTrackIndex());
                MusicVolumeFragment fragment = new MusicVolumeFragment();
                fragment.setListener(new MusicVolumeFragment.VolumeListener() {
                    @Override
                    public void onScrollEnd() {
                        if (resumeAfterScroll) {
                            resumeAfterScroll = false;
                            resumePlayer();
                        }
                    }

                    @Override
                    public void onSeekStart() {
                        pausePlayer();
                    }

                    @Override
                    public void onSeekStop() {
                        // After a seek in the panel, the preview is rebuilt with the selected
                        // track and the clips, rewound to 0 and played.
                        MusicMaterialModel selected = musicMaterials.get(viewModel.getSelectedTrackIndex());
                        effectManager.rebuildWithMaterials(selected, materials, binding.player);
                        seekToTime(0L);
                        resumePlayer();
                    }

                    @Override
                    public void cancel() {
                        // Puts the copy back into the list, closes the panel and seeks the player
                        // back to the cursor time.
                        if (viewModel.getSelectedTrackIndex() >= 0
                                && viewModel.getSelectedTrackIndex() < musicMaterials.size()
                                && musicBackup != null) {
                            musicMaterials.set(viewModel.getSelectedTrackIndex(), musicBackup);
                        }
                        viewModel.onOptionClicked(0);
                        binding.player.seekTo(getCurrentTime() * 1000L);
                        viewModel.setProgress(5);
                    }

                    @Override
                    public void onScrollStart() {
                        if (binding.player.isPlaying()) {
                            pausePlayer();
                            resumeAfterScroll = true;
                        }
                    }

                    @Override
                    public void onPreview(int volume, boolean fadeIn, boolean fadeOut) {
                        if (viewModel.getSelectedTrackIndex() < 0) {
                            return;
                        }
                        MusicMaterialModel selected = musicMaterials.get(viewModel.getSelectedTrackIndex());
                        selected.setFadeOut(fadeOut);
                        selected.setFadeIn(fadeIn);
                        selected.setVolume(volume);
                    }

                    @Override
                    public void onSeek(long time) {
                        Log.d("VideoSeniorEditA", "seekProgress");
                        // The panel's time is in milliseconds; the player and view model get
                        // microseconds.
                        long position = time * 1000L;
                        binding.player.seekTo(position);
                        viewModel.setCurrentPosition(position);
                    }

                    @Override
                    public void onApply(int volume, boolean fadeIn, boolean fadeOut) {
                        if (viewModel.getSelectedTrackIndex() < 0) {
                            return;
                        }
                        MusicMaterialModel selected = musicMaterials.get(viewModel.getSelectedTrackIndex());
                        if (selected == null) {
                            return;
                        }
                        selected.setFadeOut(fadeOut);
                        selected.setFadeIn(fadeIn);
                        selected.setVolume(volume);
                        // Rebuilds the engine with the new volume and fades, returns to the
                        // recorded start time and closes the panel.
                        syncEditor();
                        seekToPendingPosition();
                        viewModel.onOptionClicked(0);
                        viewModel.setProgress(5);
                    }
                });
                // The preview plays the selected track with the clips, paused at 0. The panel gets
                // the timeline's pixels per second so that its scale matches the timeline.
                effectManager.rebuildWithMaterials(music, materials, binding.player);
                pausePlayer();
                binding.player.seekTo(0L);
                fragment.setDuration(timelineView.getOneSecondPix());
                fragment.setMaterial(music);
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            case 6: {
                // Option 6 is aspect ratio. The current code is kept in savedAspectRatio so that a
                // confirmed cancel can restore it.
                savedAspectRatio = aspectRatio;
                viewModel.startTime = getCurrentTime();
                MainRatioFragment fragment = new MainRatioFragment();
                fragment.setRatio(aspectRatio);
                fragment.setListener(new MainRatioFragment.RatioListener() {
                    @Override
                    public void onRatioChanged(int ratio) {
                        // Each ratio picked is previewed at once: the canvas and player ratio are
                        // updated, the engine rebuilt, the time restored and playback resumed.
                        aspectRatio = ratio;
                        updateCanvasSize();
                        binding.player.setDisAspectRatio(canvasWidth * 1.0F / canvasHeight);
                        syncEditor();
                        seekToPendingPosition();
                        resumePlayer();
                    }

                    @Override
                    public void onConfirm(int ratio) {
                        aspectRatio = ratio;
                        updateCanvasSize();
                        binding.player.setDisAspectRatio(canvasWidth * 1.0F / canvasHeight);
                        syncEditor();
                        viewModel.onOptionClicked(0);
                    }

                    @Override
                    public void cancel() {
                        // Cancel asks first. Confirming the dialog restores the saved ratio;
                        // dismissing it keeps the previewed ratio and just closes the panel.
                        NormalDialog.newInstance(getResources().getString(R.string.edit_apply_cancel), false, new NormalDialog.ButtonCallback() {
                            @Override
                            public void onCancel() {
                                viewModel.onOptionClicked(0);
                            }

                            @Override
                            public void onConfirm() {
                                aspectRatio = savedAspectRatio;
                                updateCanvasSize();
                                binding.player.setDisAspectRatio(canvasWidth * 1.0F / canvasHeight);
                                syncEditor();
                                viewModel.onOptionClicked(0);
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                });
                pausePlayer();
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            case 15: {
                // Option 15 is music speed and needs a selected track. A copy is kept for cancel,
                // and the panel starts at the track's current speed.
                if (viewModel.getSelectedTrackIndex() == -1) {
                    return;
                }
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageEditMusicSpeed);
                viewModel.startTime = getCurrentTime();
                musicBackup = new MusicMaterialModel(musicMaterials.get(viewModel.getSelectedTrackIndex()));
                MaterialSpeedFragment fragment = MaterialSpeedFragment.newInstance(musicMaterials.get(viewModel.getSelectedTrackIndex()).getSpeed());
                fragment.setListener(new MaterialSpeedFragment.SpeedListener() {
                    @Override
                    public void onSpeedChanged(float speed) {
                        if (viewModel.getSelectedTrackIndex() < 0) {
                            return;
                        }
                        MusicMaterialModel music = musicMaterials.get(viewModel.getSelectedTrackIndex());
                        if (musicBackup != null && music != null) {
                            // The cut is scaled back to its speed-1 length, then divided by the
                            // new speed. A cut of 0 to 10000 at speed 1 set to speed 2 becomes 0
                            // to 5000; going from 2 back to 0.5 gives 20000.
                            long length = (long) ((music.getMusicEndTime() - music.getMusicStartTime()) * music.getSpeed());
                            MusicMaterialModel probe = new MusicMaterialModel();
                            probe.setEditVideoStartTime(music.getEditVideoStartTime());
                            probe.setMusicStartTime(music.getMusicStartTime());
                            float start = music.getMusicStartTime();
                            float scaledLength = length / speed;
                            probe.setMusicEndTime((long) (start + scaledLength));
                            Log.e("duration",
                                    "start" + music.getMusicStartTime() + " end" + music.getMusicEndTime() + " duration" + length);
                            // the sped-up music must still fit on the track
                            if (!timelineView.canPlaceMusic(probe)) {
                                ToastUtil.showToast(R.string.music_duration_limit);
                                return;
                            }
                            music.setMusicEndTime((long) (music.getMusicStartTime() + scaledLength));
                            Log.e("duration",
                                    "start" + music.getMusicStartTime() + " end" + music.getMusicEndTime() + " duration" + length);
                            // The new end and speed are stored before the engine and the music
                            // track are rebuilt.
                            music.setSpeed(speed);
                            syncEditor();
                            seekToPendingPosition();
                            timelineView.setMusicMaterials(musicMaterials);
                            viewModel.onOptionClicked(0);
                            viewModel.setProgress(5);
                        }
                    }

                    @Override
                    public void cancel() {
                        if (viewModel.getSelectedTrackIndex() >= 0
                                && viewModel.getSelectedTrackIndex() < musicMaterials.size()
                                && musicBackup != null) {
                            musicMaterials.set(viewModel.getSelectedTrackIndex(), musicBackup);
                        }
                        viewModel.onOptionClicked(0);
                        binding.player.seekTo(getCurrentTime() * 1000L);
                        viewModel.setProgress(5);
                    }
                });
                pausePlayer();
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            case 16: {
                // Option 16 is clip speed and needs a selected clip. A copy is kept for cancel.
                if (viewModel.getSelectedMaterialIndex() == -1) {
                    return;
                }
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageEditVideoSpeed);
                viewModel.startTime = getCurrentTime();
                materialBackup = new MaterialInfoModel(materials.get(viewModel.getSelectedMaterialIndex()));
                MaterialSpeedFragment fragment = MaterialSpeedFragment.newInstance(materials.get(viewModel.getSelectedMaterialIndex()).getSpeed());
                fragment.setListener(new MaterialSpeedFragment.SpeedListener() {
                    @Override
                    public void onSpeedChanged(float speed) {
                        if (viewModel.getSelectedMaterialIndex() < 0) {
                            return;
                        }
                        MaterialInfoModel model = materials.get(viewModel.getSelectedMaterialIndex());
                        if (model != null && materialBackup != null) {
                            // The clip must last at least one second at the new speed. A duration
                            // of 3,000,000 at speed 4 gives 750,000, so a toast is shown and the
                            // speed is left unchanged.
                            if ((long) (materialBackup.getDuration() / speed) < 1000000L) {
                                ToastUtil.showToast("最小时段为1000");
                                return;
                            }
                            // Only the speed is stored; the engine is not rebuilt here, and
                            // progress 9 is set when the panel closes.
                            model.setSpeed(speed);
                            seekToPendingPosition();
                            viewModel.onOptionClicked(0);
                            viewModel.setProgress(9);
                        }
                    }

                    @Override
                    public void cancel() {
                        if (viewModel.getSelectedMaterialIndex() >= 0
                                && viewModel.getSelectedMaterialIndex() < materials.size()
                                && materialBackup != null) {
                            materials.set(viewModel.getSelectedMaterialIndex(), materialBackup);
                        }
                        viewModel.onOptionClicked(0);
                        binding.player.seekTo(getCurrentTime() * 1000L);
                        viewModel.setProgress(9);
                    }
                });
                pausePlayer();
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            case 17: {
                // Option 17 is filter adjustment for the selected clip. The engine gets the clip's
                // current settings, and the preview is rebuilt from this clip and the music.
                if (viewModel.getSelectedMaterialIndex() == -1) {
                    return;
                }
                viewModel.startTime = getCurrentTime();
                materialBackup = new MaterialInfoModel(materials.get(viewModel.getSelectedMaterialIndex()));
                MaterialInfoModel material = materials.get(viewModel.getSelectedMaterialIndex());
                effectManager.setFilterConfig(material.getFilterConfigModel());
                FilterConfigFragment fragment = FilterConfigFragment.newInstance(material.getFilterConfigModel(), material.getAdjustApplyAll());
                fragment.setListener(new FilterConfigFragment.FilterConfigListener() {
                    @Override
                    public void onConfigChanged(MediaFilterConfigModel config) {
                        // Adjustments are previewed on the clip captured when the panel opened.
                        effectManager.applyFilterConfig(material, config, true);
                    }

                    @Override
                    public void onCancel() {
                        if (viewModel.getSelectedMaterialIndex() >= 0
                                && viewModel.getSelectedMaterialIndex() < materials.size()
                                && materialBackup != null) {
                            // The copy replaces the clip in the list, and the copy's settings are
                            // applied again to the preview.
                            materials.set(viewModel.getSelectedMaterialIndex(), materialBackup);
                            effectManager.applyFilterConfig(material, materialBackup.getFilterConfigModel(), true);
                        }
                        viewModel.onOptionClicked(0);
                        binding.player.seekTo(getCurrentTime() * 1000L);
                    }

                    @Override
                    public void onApply(int applyType, MediaFilterConfigModel config) {
                        // Apply to all: each clip gets the settings, or null when they equal the
                        // default, and is marked with adjust flag 1. The list goes to the timeline
                        // and view model on the main thread.
                        if (applyType == -1) {
                            TaskExecutor.getExecutor("changeFilterConfig").execute(() -> {
                                for (MaterialInfoModel item : materials) {
                                    item.setFilterConfigModel(VirtualVideoManager.isDefaultFilter(config) ? null : config);
                                    item.setAdjustApplyAll(1);
                                }
                                uiHandler.postDelayed(() -> {
                                    if (!isFinishing() && viewModel != null) {
                                        timelineView.setMaterials(materials);
                                        viewModel.setMaterials(materials);
                                        viewModel.onOptionClicked(0);
                                    }
                                }, 10L);
                            });
                            return;
                        }
                        // Otherwise every clip from the same file path as the edited clip gets the
                        // settings, with adjust flag 0.
                        TaskExecutor.getExecutor("changeFilterConfig").execute(() -> {
                            for (MaterialInfoModel item : materials) {
                                if (item.getPath().equals(material.getPath())) {
                                    item.setFilterConfigModel(VirtualVideoManager.isDefaultFilter(config) ? null : config);
                                    item.setAdjustApplyAll(0);
                                }
                            }
                            uiHandler.post(() -> {
                                if (!isFinishing() && viewModel != null) {
                                    timelineView.setMaterials(materials);
                                    viewModel.setMaterials(materials);
                                    viewModel.onOptionClicked(0);
                                }
                            });
                        });
                    }
                });
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                effectManager.rebuildWithMusic(material, musicMaterials, binding.player);
                binding.seekBar.setProgress(0);
                binding.seekBar.setMax((int) (material.getDuration() / 1000L));
                break;
            }
            case 31: {
                // Option 31 edits the selected caption's text. The input is filled with the text,
                // the cursor goes to the end, and the keyboard opens with the layout that follows
                // it.
                if (timelineView.getCaptionProject() == null) {
                    return;
                }
                binding.captionInput.setText(timelineView.getCaptionProject().text);
                binding.captionInput.setSelection(timelineView.getCaptionProject().text.length());
                controlKeyboardLayout();
                InputUtls.showInput(binding.captionInput);
                break;
            }
            case 32:
            case 33:
            case 34:
            case 35: {
                // Options 32 to 35 open the caption style panel for the selected caption. Each
                // change is shown at once without committing, and the first change in a session
                // keeps a copy for cancel.
                CaptionEditFragment fragment = CaptionEditFragment.newInstance(option, timelineView.getCaptionProject());
                fragment.setListener(new CaptionEditFragment.CaptionEditListener() {
                    @Override
                    public void onFontChanged(String fontStyle) {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        if (captionBackup == null) {
                            captionBackup = new CaptionProject();
                            captionBackup.copy(timelineView.getCaptionProject());
                        }
                        timelineView.getCaptionProject().fontStyle = fontStyle;
                        Log.e("VideoSeniorEditA", fontStyle);
                        applyCaption(timelineView.getCaptionProject(), false, false);
                    }

                    @Override
                    public void onAnimChanged(int animationType) {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        if (captionBackup == null) {
                            captionBackup = new CaptionProject();
                            captionBackup.copy(timelineView.getCaptionProject());
                        }
                        // A new animation model replaces the old one and holds only the chosen
                        // type.
                        CaptionAnimationModel animation = new CaptionAnimationModel();
                        animation.animationType = animationType;
                        timelineView.getCaptionProject().animation = animation;
                        applyCaption(timelineView.getCaptionProject(), false, false);
                    }

                    @Override
                    public void onStrokeColorChanged(int color) {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        if (captionBackup == null) {
                            captionBackup = new CaptionProject();
                            captionBackup.copy(timelineView.getCaptionProject());
                        }
                        // The board model is created on the first stroke change.
                        if (timelineView.getCaptionProject().captionBoard == null) {
                            timelineView.getCaptionProject().captionBoard = new CaptionBoardModel();
                        }
                        timelineView.getCaptionProject().captionBoard.color = color;
                        applyCaption(timelineView.getCaptionProject(), false, false);
                    }

                    @Override
                    public void onTextColorChanged(int textColor) {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        if (captionBackup == null) {
                            captionBackup = new CaptionProject();
                            captionBackup.copy(timelineView.getCaptionProject());
                        }
                        timelineView.getCaptionProject().textColor = textColor;
                        applyCaption(timelineView.getCaptionProject(), false, false);
                    }

                    @Override
                    public void onCancel() {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        // Cancel restores the copy taken before the first change, closes the panel
                        // and reopens option 22.
                        applyCaption(timelineView.getCaptionProject(), false, true);
                        viewModel.onOptionClicked(0);
                        viewModel.onOptionClicked(22);
                    }

                    @Override
                    public void onStrokeWidthChanged(float boardWidth) {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        if (captionBackup == null) {
                            captionBackup = new CaptionProject();
                            captionBackup.copy(timelineView.getCaptionProject());
                        }
                        if (timelineView.getCaptionProject().captionBoard == null) {
                            timelineView.getCaptionProject().captionBoard = new CaptionBoardModel();
                        }
                        timelineView.getCaptionProject().captionBoard.boardWidth = boardWidth;
                        applyCaption(timelineView.getCaptionProject(), false, false);
                    }

                    @Override
                    public void onConfirm() {
                        if (timelineView.getCaptionProject() == null) {
                            return;
                        }
                        // Confirm commits the caption as it stands and discards the copy, then
                        // reopens option 22.
                        applyCaption(timelineView.getCaptionProject(), true, false);
                        viewModel.onOptionClicked(0);
                        viewModel.onOptionClicked(22);
                    }
                });
                pausePlayer();
                FragmentUtils.showFragment(getSupportFragmentManager(), fragment, R.id.fl_fragment);
                currentFragment = fragment;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs from message 1 and again when files were dropped on resume; each run creates a new
     * timeline helper. It wires the slider, the timeline scroll, the track callbacks, the caption
     * input and the long-press preview.
     */
    private void initView() {
        Log.d("VideoSeniorEditA", "initView");
        timelineView = new TrackManagerHelper(binding);
        initOptionList();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the progress messages also set the bar, and those updates
                // are not from the user.
                if (fromUser) {
                    Log.d("VideoSeniorEditA", "onProgressChanged fromUser:" + fromUser + "progress:" + progress);
                    binding.player.seekTo(progress * 1000L);
                    viewModel.setCurrentPosition(progress * 1000L);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        for (MaterialInfoModel item : materials) {
            item.getDuration();
        }

        // Playback pauses while the user scrolls the timeline and resumes when scrolling stops.
        binding.trackScroll.setScrollListener(new TrackBGHScrollView.ScrollListener() {
            @Override
            public void onScrollStart() {
                Log.d("VideoSeniorEditA", "startScroll");
                if (binding.player.isPlaying()) {
                    pausePlayer();
                    resumeAfterScroll = true;
                }
            }

            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt, boolean fromUser) {
                Log.d("VideoSeniorEditA", "scrollChange");
                Log.d("VideoSeniorEditA", "scrollChange nowScrollX:" + binding.trackScroll.getScrollX() + "dx:" + (l - oldl) + "fromUser:" + fromUser);
                // Scrolls made by code, such as progress following or seek helpers, are ignored
                // here, so they do not seek the player again.
                if (!fromUser) {
                    return;
                }
                long currentTime = getCurrentTime();
                // At the caption and music levels, the scrolled-to time becomes the time that
                // panels return to.
                if (editMode == 3 || editMode == 5) {
                    viewModel.startTime = currentTime;
                }

                lastScrollTime = System.currentTimeMillis();
                if (binding.player != null) {
                    binding.player.seekTo(currentTime * 1000L);
                }
                if (viewModel != null) {
                    viewModel.setCurrentPosition(currentTime * 1000L);
                }

                // Leaving a selected caption's time range clears the selection, and the button
                // states follow the new time.
                clearCaptionIfOutOfRange();
                updateOperationButtons();
            }

            @Override
            public void onScrollEnd() {
                Log.d("VideoSeniorEditA", "stopScroll isPlayingScrollToPause:" + resumeAfterScroll);
                if (resumeAfterScroll) {
                    resumeAfterScroll = false;
                    resumePlayer();
                }
            }
        });
        timelineView.setMaterialList(materials);
        timelineView.addMusicMaterials(musicMaterials);

        timelineView.setListener(new TrackManagerHelper.TrackChangeListener() {
            @Override
            public void onTrackChanged() {
                resetSelection();
            }

            @Override
            public void onTrackMoved(int index, int trackType, View touchView) {
                if (materials.size() == 0) {
                    return;
                }
                // Track type 1 selects the music track at that index, provided it is in range, and
                // sets progress 5. In every case playback pauses and the cursor snaps into the
                // selected clip.
                if (trackType == 1) {
                    if (index < 0 || index > musicMaterials.size() - 1) {
                        return;
                    }
                    musicMaterials.get(index).setSelected(true);
                    viewModel.setSelectedTrackIndex(index);
                    if (index >= 0) {
                        setSeekButtonEnabled(true);
                    }
                    viewModel.setProgress(5);
                }
                pausePlayer();
                seekToSelectedClip();
            }

            // A new clip list from the timeline is copied, handed to the timeline and view model,
            // and used to rebuild the engine.
            @Override
            public void onMaterialsChanged(List<MaterialInfoModel> updatedList) {
                materials = new ArrayList<>(updatedList);
                timelineView.setMaterials(materials);
                viewModel.setMaterials(materials);
                syncEditor();
            }

            @Override
            public void onMusicMaterialChanged(MusicMaterialModel selectedMaterial) {
                // Removes the reported track from the list and from the timeline; the engine is
                // not rebuilt here.
                musicMaterials.remove(selectedMaterial);
                timelineView.removeMusicMaterial(selectedMaterial);
            }

            @Override
            public void onCaptionChanged(CaptionProject underAppearProject) {

            }
        });

        binding.multiTrack.setCallback(new MultiTrackViewGroup.TrackCallback() {
            @Override
            public void onTrackMoved(DragSpringView view, int index, MaterialInfoModel model) {
                if (index < 0 || index > materials.size() - 1) {
                    return;
                }
                viewModel.setSelectedMaterialIndex(index);

                if (index >= 0) {
                    setSeekButtonEnabled(true);
                }

                seekToSelectedClip();

                if (timelineView.getCaptionProject() != null) {
                    effectManager.getPlayer().clearSelection();
                }
                viewModel.setProgress(model.getFileType() == 0 ? 9 : 7);
            }

            @Override
            public void seekTo(float textX) {
                seekToFraction(textX);
            }

            @Override
            public void onTrackNeighborChanged(DragSpringView view, int index, MaterialInfoModel model) {
                Log.d("VideoSeniorEditA", "switchToTransfer index:" + index);
                viewModel.startTime = getCurrentTime();
                viewModel.setSelectedMaterialIndex(index);
                pausePlayer();
                seekToSelectedClip();
                if (index >= 0) {
                    setSeekButtonEnabled(true);
                }
                viewModel.onOptionClicked(2);
            }

            @Override
            public void onTrackChanged(DragSpringView view, int index, MaterialInfoModel model) {
                timelineView.setMaterials(materials);
                viewModel.setMaterials(materials);
                refreshEditor();
            }

            // A reordered list replaces the clips only when it has entries, and the engine is then
            // rebuilt.
            @Override
            public void onModelsReordered(List<MaterialInfoModel> models) {
                if (models == null || models.isEmpty()) {
                    return;
                }
                materials = new ArrayList<>(models);
                timelineView.setMaterials(materials);
                viewModel.setMaterials(materials);
                refreshEditor();
            }
        });
        if (binding != null && timelineView != null) {
            timelineView.setMusicTrackVisible(editMode == 5);
            timelineView.setCaptionTrackVisible(editMode == 3);
        }

        binding.captionInput.addTextChangedListener(inputWatcher);
        binding.clearButton.setOnClickListener(clearClickListener);
        binding.confirmButton.setOnClickListener(confirmClickListener);

        // Holding this view previews the selected clip with refreshFilter(model, true, true).
        // Without a selection the press is consumed and nothing else happens.
        binding.longPressView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewModel.getSelectedMaterialIndex() == -1) {
                    return true;
                }
                MaterialInfoModel model = materials.get(viewModel.getSelectedMaterialIndex());
                effectManager.refreshFilter(model, true, true);
                return false;
            }
        });
    }

    //定义文本框改变事件
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Creates a caption at the cursor when none is selected, or otherwise commits the new text to
     * the selected caption. It then redraws it on the caption track, hides the keyboard and
     * removes the layout listener.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Editable input = binding.captionInput.getText();
            String text = input == null ? "" : input.toString();
            CaptionProject project;
            if (timelineView.getCaptionProject() == null) {
                project = createCaption(text);
                // A new caption that would end after the project is refused with a toast, and the
                // keyboard stays open.
                if (project.videoStartTime + project.duration > viewModel.getTotalDuration()) {
                    showToast(R.string.time_not_enough);
                    return;
                }

                addCaption(project);
            } else {
                project = timelineView.getCaptionProject();
                project.text = text;
                applyCaption(project, true, false);
            }
            binding.captionTrack.refreshCaption(project);
            InputUtls.hideKeyboard(binding.captionInput);
            removeInputListener();
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empties the caption input only; nothing is committed.
            binding.captionInput.setText("");
        }
    };

    /**
     * The old listener is removed first so that only one keyboard layout listener is ever
     * registered on the content view.
     */
    private void controlKeyboardLayout() {
        removeInputListener();
        if (this.contentView != null && binding.keyboardLayout != null && binding.bottomLayout != null) {
            keyboardLayoutListener = new OnGlobalLayoutListener(contentView, binding.keyboardLayout, binding.bottomLayout);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Sets the display ratio from the canvas size, routes player events into uiHandler messages
     * and builds the first engine project.
     */
    private void initPlayer() {
        Log.d("VideoSeniorEditA", "initPlayer ");
        binding.player.setDisAspectRatio(1f * canvasWidth / canvasHeight);
        binding.player.setVideoViewListener(new WXMediaPlayerView.VideoViewListener() {
            @Override
            public void onPrepared() {
                StyleInfoLoader.updateVideoSize(binding.player.getVirtualVideoView().getVideoWidth(), binding.player.getVirtualVideoView().getVideoHeight());
                // Captions are restored half a second after the player is prepared, as they stand on
                // the caption track then (at the first build, the ones the editor was opened with).
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (timelineView != null) {
                            timelineView.setCaptionProjects(captions == null ? null : new ArrayList<>(captions));
                            // The field now refers to the track's own list, so later preparations
                            // reload the captions as they stand on the track.
                            captions = timelineView.captionProjects;
                        }
                    }
                }, 500L);
            }

            @Override
            public void onProgress(float t) {
                Message msg = Message.obtain();
                msg.what = 3;
                // The float time is scaled by 1000 into arg1; case 3 of uiHandler turns it into
                // slider progress.
                msg.arg1 = (int) (t * 1000);
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onComplete() {
                uiHandler.sendEmptyMessage(5);
            }

            @Override
            public boolean onError(int i, int i1) {
                return false;
            }
        });
        syncEditor();
    }

    /**
     * Clears the selection everywhere: clip flags, both tracks, the caption track, the player's
     * caption and the view model indexes. It sets progress 1, enables all options and dims the
     * seek button.
     */
    public void resetSelection() {
        for (MaterialInfoModel materialInfoModel : materials) {
            materialInfoModel.isSelected = false;
        }
        binding.multiTrack.clearSelection();
        viewModel.setSelectedMaterialIndex(-1);
        viewModel.setSelectedTrackIndex(-1);
        viewModel.setProgress(1);
        timelineView.setMaterials(materials);
        viewModel.setMaterials(materials);
        timelineView.clearSelection();
        binding.captionTrack.resetSelection();
        effectManager.getPlayer().clearSelection();
        optionAdapter.setAllEnabled(true);
        setSeekButtonEnabled(false);
    }

    public long getCurrentTime() {
        // The scroll offset in milliseconds, or 0 before the binding exists; at 100 px per second,
        // scrollX 250 gives 2500.
        return binding != null && binding.trackScroll != null ? pixelToTime(binding.trackScroll.getScrollX()) : 0;
    }

    /**
     * Reads the extras, with a project id of 0 and ratio code 0 when absent, and sets the canvas
     * size. An empty list, or a null first clip, exits the editor and returns false.
     */
    private boolean loadIntentData(Intent data) {
        LogUtil.print("VideoSeniorEditA", "initData");
        materials = data.getParcelableArrayListExtra("file_list_key");
        musicMaterials = data.getParcelableArrayListExtra("music_list_key");
        captions = data.getParcelableArrayListExtra("caption_list_key");
        projectId = data.getLongExtra("project_id_key", 0L);
        aspectRatio = data.getIntExtra("aspect_ratio_key", 0);
        updateCanvasSize();

        if (materials == null || materials.size() == 0 || materials.get(0) == null) {
            LogUtil.print("VideoSeniorEditA", "data list error ！");
            exitEditor();
            return false;
        }
        // Files that disappeared are dropped before the view model and menu are built in the
        // background; message 1 then builds the views.
        removeMissingFiles();
        TaskExecutor.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                viewModel.setMaterials(materials);
                editOptions = viewModel.buildMenuOptions(editMode);
                uiHandler.sendEmptyMessage(1);
            }
        });
        return true;
    }

    /**
     * Drops materials whose files no longer exist; returns false if any were dropped.
     */
    private boolean removeMissingFiles() {
        // Without clips (the editor is finishing) there is nothing to check.
        if (materials == null) {
            // Without a clip list there is nothing to check, and this counts as no change.
            return true;
        }
        ArrayList<MaterialInfoModel> removeVideoItems = new ArrayList<>();
        boolean exception = false;
        // Collects clips whose path does not exist as a file, then removes them all at once so
        // that the index loop is not disturbed.
        for (int i = 0; i < materials.size(); i++) {
            String path = materials.get(i).getPath();
            File file = new File(path);
            if (!file.exists()) {
                removeVideoItems.add(materials.get(i));
                exception = true;
            }
        }
        materials.removeAll(removeVideoItems);

        if (musicMaterials != null) {
            ArrayList<MusicMaterialModel> removeAudioItems = new ArrayList<>();
            for (int i = 0; i < musicMaterials.size(); i++) {
                String path = musicMaterials.get(i).getPath();
                File file = new File(path);
                if (!file.exists()) {
                    removeAudioItems.add(musicMaterials.get(i));
                    exception = true;
                }
            }
            musicMaterials.removeAll(removeAudioItems);
        }

        // When anything was dropped, a dialog reports it. If no clips are left after confirming, a
        // second dialog offers the import screen (and finishes this one) or deleting the project
        // before exiting.
        if (exception) {
            NormalDialog.newInstanceCancelable(getResources().getString(R.string.edit_martial_error), false, false, new NormalDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    if (materials.size() == 0) {
                        NormalDialog.newInstance(getResources().getString(R.string.edit_martial_empty), false, new NormalDialog.ButtonCallback() {
                            @Override
                            public void onConfirm() {
                                VideoImportActivity.startWithData(VideoSeniorEditActivity.this, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects, projectId, aspectRatio, false);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (projectId != -1) {
                                            ProjectManager.getInstance().deleteProject(projectId);
                                        }
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                exitEditor();
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), "");
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the engine project from the current lists.
     */
    public void refreshEditor() {
        syncEditor();
    }

    /**
     * 告诉编辑器素材的变化
     * sync modify to editor
     */
    private void syncEditor() {
        // Pending caption style changes lose their undo copy here. The engine is cleared, refilled
        // with the clips and music and bound to the player, and this activity listens to its
        // caption events.
        captionBackup = null;
        effectManager.resetVideo();
        effectManager.addMaterials(materials);
        effectManager.setMusics(musicMaterials);
        effectManager.bindPlayer(binding.player);
        effectManager.getPlayer().setEditListener(this);
        timelineView.setCaptionManager(effectManager);
    }

    /**
     * Leaving the preview returns to the main options.
     */
    @Override
    public void onBack() {
        viewModel.onOptionClicked(0);
    }

    /**
     * Returns null for a missing list or view model, a negative index, or an index past the end.
     */
    private MaterialInfoModel getMaterialAt(int index) {
        if (materials == null || viewModel == null || index < 0 || index >= materials.size()) {
            return null;
        }
        return materials.get(index);
    }

    @Override
    public int getCurrentLookupIndex() {
        return 0;
    }

    @Override
    public void onTransitionDurationChanged(float duration, boolean applyAll) {

    }

    /**
     * 添加一段字幕对象
     *
     * @param text
     */
    private void addCaption(CaptionProject text) {
        // A failure in the player's caption call is printed and ignored, and the caption still
        // goes on the timeline.
        if (effectManager == null || text == null) {
            return;
        }
        try {
            effectManager.getPlayer().addCaption(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timelineView.addCaptionProject(text);
    }

    /**
     * A caption became selected in the player. Clip and music selection is cleared, the cursor
     * moves into the caption's range, and option 22 opens with all options and the seek button
     * enabled.
     */
    @Override
    public void onCaptionAdded(CaptionProject text) {
        viewModel.setSelectedMaterialIndex(-1);
        viewModel.setSelectedTrackIndex(-1);
        binding.multiTrack.clearSelection();
        timelineView.clearSelection();
        timelineView.setCaptionProject(text);
        pausePlayer();
        seekToCaption(text);
        viewModel.onOptionClicked(22);
        optionAdapter.setAllEnabled(true);
        setSeekButtonEnabled(true);
    }

    @Override
    public void onCaptionChanged(CaptionProject text) {
        // While a caption changes in the player, the timeline drops its selected caption and the
        // options are disabled.
        timelineView.setCaptionProject(null);
        optionAdapter.setAllEnabled(false);
    }

    @Override
    public void onCaptionRemoved(CaptionProject project) {
        // Acts on the caption the timeline holds as selected, not on the argument. It is removed
        // from the track, the list and the player, and then all selection is cleared.
        binding.captionTrack.removeCaption(timelineView.getCaptionProject());
        timelineView.captionProjects.remove(timelineView.getCaptionProject());
        effectManager.getPlayer().removeCaption(timelineView.getCaptionProject());
        resetSelection();
    }

    /**
     * Caption times are in microseconds. A caption starting at 2,000,000 and lasting 3,000,000
     * covers 2000 to 5000 ms, so a cursor at 8000 jumps to the middle, 3500.
     */
    private void seekToCaption(CaptionProject target) {
        resumeAfterScroll = false;
        long time = getCurrentTime();
        if (target == null) {
            return;
        }
        long startPosition = target.videoStartTime / 1000;
        long endPosition = (target.videoStartTime + target.duration) / 1000;
        if (time > endPosition || time < startPosition) {
            time = (startPosition + endPosition) / 2;
            int pos = timeToScrollX(time);
            binding.trackScroll.scrollTo(pos, 0);
            binding.player.seekTo(time * 1000);
        }
    }

    /**
     * Returns the time itself when it is inside the range, otherwise the nearer end; a tie goes to
     * the start. For 2000 to 5000, 6000 gives 5000 and 1000 gives 2000.
     */
    private long nearestBoundary(long startPosition, long endPosition, long time) {
        if (time <= endPosition && time >= startPosition) {
            return time;
        }

        long distanceToStart = Math.abs(time - startPosition);
        long distanceToEnd = Math.abs(time - endPosition);
        long shortestDistance = Math.min(distanceToStart, distanceToEnd);

        if (shortestDistance == distanceToStart) {
            return startPosition;
        }
        return endPosition;
    }

    @Override
    public int getDuration() {
        // The player's value is scaled by 1000, the inverse of the division in seekTo(int).
        return (int) (binding.player.getDuration() * 1000);
    }

    @Override
    public boolean isPlaying() {
        return binding.player.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return (int) (binding.player.getPosition() * 1000);
    }

    @Override
    public void seekTo(int time) {
        binding.player.seekTo((time * 1.0f / 1000));
    }

    @Override
    public void pause() {
        pausePlayer();
    }

    @Override
    public void start() {
    }

    /**
     * Cancelling the preview returns to the main options.
     */
    @Override
    public void cancel() {
        viewModel.onOptionClicked(0);
    }

    @Override
    public void changeFilterLookup(List<VisualFilterConfig> visualFilterConfigs, boolean applyAll) {
        // Preview only: the first configuration is shown on the selected clip. The list and the
        // apply-all choice are kept for sure.
        if (visualFilterConfigs == null || visualFilterConfigs.size() < 1) {
            return;
        }
        filterApplyAll = applyAll;
        filterConfigs = visualFilterConfigs;
        MaterialInfoModel model = getSelectedMaterial();
        effectManager.applyFilter(model, visualFilterConfigs.get(0), true);
    }

    @Override
    public void changeFilterType(int totalFilterType, int nFilterType) {
        Log.e("VideoSeniorEditA", "index" + totalFilterType + "   nFilterType" + nFilterType);
    }

    @Override
    public void sure() {
        // Confirming without any previewed filter just closes the panel.
        if (filterConfigs == null || filterConfigs.isEmpty()) {
            viewModel.onOptionClicked(0);
            return;
        }
        // The reported name is the last element TimeUtils2.splitNonDigits returns for the filter
        // path, or "-1" when the path is empty or nothing is returned.
        String path = filterConfigs.get(0).getFilterFilePath();
        String fileName = "-1";
        String[] strArray = null;
        if (!TextUtils.isEmpty(path)) {
            strArray = TimeUtils2.splitNonDigits(filterConfigs.get(0).getFilterFilePath());
            if (strArray != null && strArray.length > 0) {
                fileName = strArray[strArray.length - 1];
            }
        }

        if (filterApplyAll) {
            // Apply to all pairs clips with configurations by index up to the shorter list, and
            // stores each filter path as the clip's filter effect in the background.
            effectManager.applyFilters(materials, filterConfigs);
            TaskExecutor.getExecutor("changeEffect").execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < Math.min(materials.size(), filterConfigs.size()); i++) {
                        String str = effectManager.filterPath(filterConfigs.get(i));
                        updateEffect(materials.get(i), WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal(), str);
                    }
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && viewModel != null) {
                                viewModel.onOptionClicked(0);
                            }
                        }
                    }, 10L);
                }
            });
            com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
            log.PutContent("__filterName__", fileName);
            BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);
        } else {
            // The engine's key for the selected clip is read on the main thread and stored as its
            // filter effect in the background.
            String str = effectManager.getFilterKey(getSelectedMaterial());
            TaskExecutor.getExecutor("changeEffect").execute(new Runnable() {
                @Override
                public void run() {
                    updateEffect(getSelectedMaterial(), WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal(), str);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                if (viewModel != null) {
                                    viewModel.onOptionClicked(0);
                                }
                            }
                        }
                    });
                }
            });
            com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
            log.PutContent("__filterName__", fileName);
            BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);
        }
    }

    /**
     * Sets, replaces or removes the effect of the given type on a material; an empty
     * filter or transition value removes the existing one.
     */
    private void updateEffect(MaterialInfoModel model, int effectType, String effectInfo) {
        // With no effects yet, an empty filter or transition value changes nothing; any other
        // value is added as a new entry.
        if (model.getEffectModels().size() == 0) {
            if (TextUtils.isEmpty(effectInfo) && effectType == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()) {
                return;
            } else if (TextUtils.isEmpty(effectInfo) && effectType == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
                return;
            } else {
                model.getEffectModels().add(new EffectInfoModel(viewModel.getOrCreateEffectId(effectType, effectInfo), effectInfo, effectType));
                return;
            }
        }
        EffectInfoModel origin = null;
        // The first entry of the same type is updated in place with a new id and value, or, for an
        // empty filter or transition value, marked for removal.
        for (EffectInfoModel effectI : model.getEffectModels()) {
            if (effectI.getEffectType() == effectType) {
                if (TextUtils.isEmpty(effectInfo) && effectType == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()) {
                    origin = effectI;
                    break;
                } else if (TextUtils.isEmpty(effectInfo) && effectType == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
                    origin = effectI;
                    break;
                } else {
                    effectI.setEffectId(viewModel.getOrCreateEffectId(effectType, effectInfo));
                    effectI.setEffectEnum(effectInfo);
                    return;
                }
            }
        }
        if (origin != null) {
            model.getEffectModels().remove(origin);
            return;
        }
        // No entry of this type exists, so a new entry is added with an id from the view model.
        model.getEffectModels().add(new EffectInfoModel(viewModel.getOrCreateEffectId(effectType, effectInfo), effectInfo, effectType));
    }

    /**
     * 播放
     */
    private void resumePlayer() {
        // Play is posted to uiHandler, so it runs after the current message, such as a rebuild
        // made just before.
        Log.d("VideoSeniorEditA", "resumePlayer");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding.player != null) {
                    binding.player.play();
                }
                if (binding != null && binding.playButton != null) {
                    binding.playButton.setSelected(true);
                }
            }
        });
    }

    /**
     * 跟随选中片段
     */
    private void seekToSelectedClip() {
        // Moves the cursor into the selected clip when it lies outside. For a clip at 2000 to 5000
        // ms with the cursor at 6000, the nearest edge is 5000, and the scroll and seek go to
        // 4990.
        resumeAfterScroll = false;
        int selectedIndex = viewModel.getSelectedMaterialIndex();
        long pos = getCurrentTime();
        if (selectedIndex < 0 || selectedIndex >= materials.size()) {
            return;
        }
        MaterialInfoModel material = materials.get(selectedIndex);
        if (material == null) {
            return;
        }
        long startPosition = material.getStartTime() / 1000;
        long endPosition = (material.getStartTime() + material.getDuration()) / 1000;
        long nearest = nearestBoundary(startPosition, endPosition, pos);
        // stay just inside the clip when snapping to its end
        long newTime = nearest == endPosition ? nearest - 10L : nearest;
        if (nearest != pos) {
            int pos1 = timeToScrollX(newTime);
            binding.trackScroll.scrollTo(pos1, 0);
        }
        // The player seeks to the chosen time even when the timeline did not move.
        binding.player.seekTo(newTime * 1000);
    }

    /**
     * 暂停
     */
    private void pausePlayer() {
        // Pauses at once and shows the paused button state; each check allows the binding or its
        // views to be absent.
        if ((binding != null) && (binding.player != null)) {
            binding.player.pause();
        }
        if (binding != null && binding.playButton != null) {
            binding.playButton.setSelected(false);
        }
    }

    /**
     * Stops the player and releases the engine; used only when leaving the editor.
     */
    private void pausePlayback() {
        if (binding.player != null) {
            binding.player.stop();
        }
        if (effectManager != null) {
            effectManager.release();
        }
    }

    /**
     * Enables or greys out the option buttons depending on the edit mode and selection.
     */
    private void updateOperationButtons() {
        if (binding == null || optionAdapter == null) {
            return;
        }
        // Music level: the add button is enabled only when the timeline can place music at the
        // cursor. Options 0 and 2 are flagged when a track is selected.
        if (editMode == 5) {
            boolean clickable = timelineView.canPlaceAt(getCurrentTime());
            binding.functionAddView.setClickable(clickable);
            binding.functionAddView.setAlpha(clickable ? 1f : 0.5f);
            // Options are addressed by their position in the menu, so these checks depend on the
            // order buildMenuOptions produces for each mode.
            if (editOptions.size() > 0) {
                IconItem child = editOptions.get(0);
                if (child != null) {
                    if (viewModel.getSelectedTrackIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }

            // Option 1 is flagged when the cursor is more than 1000 ms inside both ends of the
            // selected track at speed 1. A track at 2000 with a cut of 0 to 10000 ends at 12000,
            // so a cursor at 2500 leaves it unflagged.
            if (editOptions.size() > 1) {
                IconItem child = editOptions.get(1);
                if (child != null) {
                    int selectedIndex = viewModel.getSelectedTrackIndex();
                    if (selectedIndex < 0) {
                        child.setIgnored(false);
                    } else {
                        MusicMaterialModel m = musicMaterials.get(selectedIndex);
                        if (m == null) {
                            child.setIgnored(false);
                        } else {
                            long start = m.getEditVideoStartTime();
                            long end = m.getEditVideoStartTime() + (m.getMusicEndTime() - m.getMusicStartTime());
                            long now = getCurrentTime();
                            boolean can = now - start > 1000 && end - now > 1000 && m.getSpeed() == 1.0f;
                            if (can) {
                                child.setIgnored(true);
                            } else {
                                child.setIgnored(false);
                            }
                        }
                    }
                }
            }

            if (editOptions.size() > 2) {
                IconItem child = editOptions.get(2);
                if (child != null) {
                    if (viewModel.getSelectedTrackIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }
        } else if (editMode == 9) {
            // Clip level: options 0, 1, 3 and 4 are flagged when a clip is selected.
            if (editOptions.size() > 0) {
                IconItem child = editOptions.get(0);
                if (child != null) {
                    if (viewModel.getSelectedMaterialIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }

            if (editOptions.size() > 1) {
                IconItem child = editOptions.get(1);
                if (child != null) {
                    if (viewModel.getSelectedMaterialIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }

            // Option 2 is flagged under the same rule as the music split, using the clip's times
            // converted from microseconds to milliseconds.
            if (editOptions.size() > 2) {
                IconItem child = editOptions.get(2);
                if (child != null) {
                    int index = viewModel.getSelectedMaterialIndex();
                    if (index < 0) {
                        child.setIgnored(false);
                    } else {
                        MaterialInfoModel m = materials.get(index);
                        if (m == null) {
                            child.setIgnored(false);
                        } else {
                            long start = m.getStartTime() / 1000;
                            long end = (m.getStartTime() + m.getDuration()) / 1000;
                            long now = getCurrentTime();
                            boolean can = now - start > 1000 && end - now > 1000 && m.getSpeed() == 1.0f;
                            if (can) {
                                child.setIgnored(true);
                            } else {
                                child.setIgnored(false);
                            }
                        }
                    }
                }
            }

            if (editOptions.size() > 3) {
                IconItem child = editOptions.get(3);
                if (child != null) {
                    if (viewModel.getSelectedMaterialIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }

            if (editOptions.size() > 4) {
                IconItem child = editOptions.get(4);
                if (child != null) {
                    if (viewModel.getSelectedMaterialIndex() >= 0) {
                        child.setIgnored(true);
                    } else {
                        child.setIgnored(false);
                    }
                }
            }
        } else if (editMode == 3) {
            // Caption level: without a selected caption all options are disabled. The add button
            // stays active either way.
            if (optionAdapter != null) {
                if (timelineView.getCaptionProject() == null) {
                    optionAdapter.setAllEnabled(false);
                }
                binding.functionAddView.setClickable(true);
                binding.functionAddView.setAlpha(1f);
            }
            binding.functionAddView.setClickable(true);
            binding.functionAddView.setAlpha(1f);
        } else {
            // A menu with fewer options is covered by the null check.
            IconItem child = editOptions.size() > 1 ? editOptions.get(1) : null;
            if (child != null) {
                child.setIgnored(true);
            }

            if (editOptions.size() > 0) {
                IconItem child2 = editOptions.get(0);
                if (child2 != null) {
                    child2.setIgnored(true);
                }
            }
        }
        // The states are kept on the options, so each button shows its own wherever the menu is scrolled.
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the caption selection when the cursor leaves the caption's range. With a start of
     * 2,000,000 and a duration of 3,000,000, any cursor outside 2000 to 5000 ms clears it.
     */
    private void clearCaptionIfOutOfRange() {
        if (viewModel == null || materials == null) {
            return;
        }
        long now = getCurrentTime();
        CaptionProject project = timelineView.getCaptionProject();
        if (project == null) {
            return;
        }
        long start = project.videoStartTime / 1000;
        if (now > project.duration / 1000 + start || now < start) {
            effectManager.getPlayer().clearSelection();
            resetSelection();
            timelineView.setCaptionProject(null);
        }
    }

    /**
     * Milliseconds to pixels, with integer division; 2500 ms at 100 px per second gives 250.
     * Returns 0 before the timeline exists.
     */
    private int timeToScrollX(long pos) {
        if (binding == null) {
            return 0;
        }
        return timelineView != null ? (int) (pos * timelineView.getOneSecondPix() / 1000) : 0;
    }

    private long pixelToTime(int x) {
        if (binding == null) {
            return 0;
        }
        // Pixels to milliseconds, with integer division; 255 px at 100 px per second gives 2550.
        // Returns 0 before the timeline exists.
        return timelineView != null ? x * 1000L / timelineView.getOneSecondPix() : 0;
    }

    private void showToast(int text) {
        // Shows the toast centred, 100 dp above the middle of the screen.
        Toast toast = Toast.makeText(AppContextHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -DensityUtils.dip2px(this, 100.0F));
        toast.show();
    }

    private void removeInputListener() {
        if (contentView != null && keyboardLayoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener.resetUI();
            keyboardLayoutListener = null;
        }
    }

    /**
     * A new caption starts at the cursor in microseconds, uses text color -1 and lasts 3 seconds.
     * It is shortened to the time left, but never below one second; with 10 s in total and a
     * cursor at 9.5 s it gets 1,000,000, and the confirm check then refuses it.
     */
    private CaptionProject createCaption(String text) {
        CaptionProject captionProject = new CaptionProject();
        captionProject.text = text;
        captionProject.videoStartTime = getCurrentTime() * 1000;
        captionProject.textColor = -1;
        captionProject.duration = 3 * 1000000;
        if (captionProject.videoStartTime + captionProject.duration > viewModel.getTotalDuration()) {
            captionProject.duration = viewModel.getTotalDuration() - captionProject.videoStartTime;
            if (captionProject.duration < 1000000) {
                captionProject.duration = 1 * 1000000;
            }
        }
        return captionProject;
    }

    /**
     * With backup set and a copy present, the copy is restored and committed. Otherwise the
     * caption is updated, committed when caption is true (which also discards the copy), and
     * player errors are printed.
     */
    private void applyCaption(CaptionProject project, boolean caption, boolean backup) {
        if (effectManager == null || project == null) {
            return;
        }
        if (backup && captionBackup != null) {
            project.copy(captionBackup);
            captionBackup = null;
            try {
                effectManager.getPlayer().updateCaption(project, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (caption) {
                captionBackup = null;
            }
            try {
                effectManager.getPlayer().updateCaption(project, caption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps the float time to the range from 0 to the player's duration before seeking.
     */
    private void seekToFraction(float time) {
        if (time < 0) {
            time = 0;
        }
        if (time > binding.player.getDuration()) {
            time = binding.player.getDuration();
        }
        binding.player.seekTo(time);
    }

    private void seekToTime(long time) {
        // Clamps to the project length in milliseconds, then moves the timeline, player and slider
        // together. The slider's maximum is reset to the project length.
        if (time > viewModel.getTotalDuration() / 1000) {
            time = viewModel.getTotalDuration() / 1000;
        }
        int pos = timeToScrollX(time);
        binding.trackScroll.scrollTo(pos, 0);
        binding.player.seekTo(time * 1000);
        binding.seekBar.setProgress((int) time);
        binding.seekBar.setMax((int) (viewModel.getTotalDuration() / 1000));
    }

    private void seekToPendingPosition() {
        // Returns to the time recorded when the current option was opened.
        seekToTime(viewModel.startTime);
    }

    private void setSeekButtonEnabled(boolean enabled) {
        // Enables or dims the seek button at half opacity; it is skipped before the binding
        // exists.
        if (binding != null && binding.operateButton != null) {
            binding.operateButton.setClickable(enabled);
            binding.operateButton.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    /**
     * Click target bound to the layout. Each view id runs one action on the activity's current
     * state.
     */
    public class EditClickHandler {
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_add_material:
                    // Adding clips reopens the import screen with everything edited so far and
                    // finishes this one.
                    VideoImportActivity.startWithData(VideoSeniorEditActivity.this, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects, projectId, aspectRatio, false);
                    finish();
                    break;
                case R.id.iv_function_back:
                    // The code is set to 7 first so that the observer sees option 0 as a change
                    // and handles it.
                    operationType = 7;
                    viewModel.onOptionClicked(0);
                    break;
                case R.id.iv_play:
                    if (binding.player.isPlaying()) {
                        Log.d("VideoSeniorEditA", "iv_play pause");
                        pausePlayer();
                    } else {
                        Log.d("VideoSeniorEditA", "iv_play play");
                        resumePlayer();
                    }
                    break;
                // Restores the selected clip's preview with refreshFilter(model, true, false);
                // without a selection nothing happens.
                case R.id.iv_restore_origin: {
                    if (viewModel.getSelectedMaterialIndex() == -1) {
                        return;
                    }
                    MaterialInfoModel model = materials.get(viewModel.getSelectedMaterialIndex());
                    effectManager.refreshFilter(model, true, false);
                    break;
                }
                case R.id.rl_function_temp:
                    AdvertLandingActivity.launch(VideoSeniorEditActivity.this);
                    BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageTemplate);
                    break;
                case R.id.tv_export:
                    Log.d("VideoSeniorEditA", "tv_export onClick");
                    viewModel.onOptionClicked(4);
                    pausePlayer();
                    break;
                case R.id.tv_function_add:
                    // At the music level a toast is shown when no track can start at the cursor;
                    // otherwise music import opens. At the caption level at least one second must
                    // remain after the cursor before the caption input opens.
                    if (editMode == 5) {
                        long now = getCurrentTime();
                        if (!timelineView.canPlaceAt(now)) {
                            Toast.makeText(VideoSeniorEditActivity.this, "轨道已满", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MusicImportActivity.start(VideoSeniorEditActivity.this, 36865);
                    }

                    if (VideoSeniorEditActivity.this.editMode == 3) {
                        if (viewModel.getTotalDuration() - getCurrentTime() * 1000 < 1 * 1000 * 1000) {
                            showToast(R.string.time_not_enough);
                            return;
                        }
                        effectManager.getPlayer().clearSelection();
                        timelineView.setCaptionProject(null);
                        binding.captionInput.setText("");
                        controlKeyboardLayout();
                        InputUtls.showInput(binding.captionInput);
                    }
                    break;
                case R.id.tv_save_project:
                    // Saves on the "saveDB" executor unless the id is -1, then exits on the main
                    // thread.
                    TaskExecutor.getExecutor("saveDB").execute(new Runnable() {
                        @Override
                        public void run() {
                            if (projectId != -1) {
                                projectId = ProjectManager.getInstance().saveProject(projectId, aspectRatio, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects);
                            }
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    exitEditor();
                                }
                            });
                        }
                    });
                    break;
                case R.id.tvp_delete: {
                    // Delete removes the selected clip if there is one, otherwise the selected
                    // caption, otherwise the selected music track.
                    if (materials == null) {
                        return;
                    }
                    int materialSelectedIndex = viewModel.getSelectedMaterialIndex();
                    if (materialSelectedIndex < materials.size() && materialSelectedIndex >= 0) {
                        pausePlayer();
                        MaterialInfoModel selected = materials.get(materialSelectedIndex);
                        materials.remove(selected);
                        timelineView.removeMaterial(selected);
                        resetSelection();
                        viewModel.setMaterials(materials);
                        refreshEditor();
                        seekToPendingPosition();
                        // After a clip is removed, the music track is redrawn. When no clips
                        // remain, a dialog offers the import screen or deleting the project before
                        // exiting.
                        timelineView.setMusicMaterials(musicMaterials);
                        if (materials.size() == 0) {
                            NormalDialog.newInstance(getResources().getString(R.string.edit_martial_empty), false, new NormalDialog.ButtonCallback() {
                                @Override
                                public void onCancel() {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (projectId != -1) {
                                                ProjectManager.getInstance().deleteProject(projectId);
                                            }
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    exitEditor();
                                                }
                                            });
                                        }
                                    }).start();
                                }

                                @Override
                                public void onConfirm() {
                                    VideoImportActivity.startWithData(VideoSeniorEditActivity.this, materials, musicMaterials, (ArrayList<CaptionProject>) timelineView.captionProjects, projectId, aspectRatio, false);
                                    finish();
                                }
                            }).show(getSupportFragmentManager(), "");
                        }
                        return;
                    }
                    if (timelineView.getCaptionProject() != null) {
                        binding.captionTrack.removeCaption(timelineView.getCaptionProject());
                        timelineView.captionProjects.remove(timelineView.getCaptionProject());
                        // The caption leaves the track, the list and the player, while the
                        // selection state is kept.
                        effectManager.getPlayer().removeCaption(timelineView.getCaptionProject());
                        return;
                    }
                    if (musicMaterials == null) {
                        return;
                    }
                    int audioSelectedIndex = viewModel.getSelectedTrackIndex();
                    // The track leaves the timeline and the list, progress 5 is set, and the
                    // engine is rebuilt before returning to the recorded time.
                    if (audioSelectedIndex < musicMaterials.size() && audioSelectedIndex >= 0) {
                        pausePlayer();
                        MusicMaterialModel selected = musicMaterials.get(audioSelectedIndex);
                        timelineView.removeMusicMaterial(selected);
                        resetSelection();
                        viewModel.setProgress(5);
                        musicMaterials.remove(selected);
                        viewModel.setMaterials(materials);
                        refreshEditor();
                        seekToPendingPosition();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
