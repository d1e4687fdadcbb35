/*
 * Lists local music so the user can pick, preview and trim a track. Loading runs on the task
 * executor, and a handler message then builds the list on the main thread once the view model has
 * its data. Adapter callbacks pass selection, play, pause and seek actions to the view model, and
 * a delete callback returns the chosen track to the caller and closes the screen. Playback stops
 * in onPause and restarts in onResume if it was active, and the player and timer are released in
 * onDestroy.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AbstractMusicImportBinding;
import com.pelnemex.beecut.manager.TimerManager;
import com.pelnemex.beecut.model.SpacerModel;
import com.pelnemex.beecut.ui.adapter.MusicImportAdapter;
import com.pelnemex.beecut.viewmodel.MusicImportViewModel;
import com.pelnemex.util.thread.TaskExecutor;

public class MusicImportActivity extends BaseActivity {

    private MusicImportViewModel viewModel;
    AbstractMusicImportBinding binding;
    private MusicImportAdapter adapter;
    /**
     * The handler is created during construction on the main thread, so initView runs there.
     * Message 1 is the only one handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();
            }
        }
    };
    /**
     * Static, so it is shared by all instances. It is set in start and read when a track is
     * returned, and the latest start call wins.
     */
    private static int requestCode;
    /**
     * Read by the layout manager's canScrollVertically. The adapter clears it while the user
     * drags, so the list stops scrolling during that time.
     */
    boolean scrollEnabled = true;

    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, MusicImportActivity.class);
        requestCode = code;
        activity.startActivityForResult(intent, code);
    }




    //加载音乐
    private void loadMusic() {
        TaskExecutor.getDefault().execute(new Runnable() {
            @Override
            public void run() {
                viewModel.loadMusic();
                // Sent only after loadMusic returns, so initView sees the loaded list.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Set in onPause only if the player was in use. onResume consumes it and clears it.
     */
    boolean resumeAfterPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel.isPlayerAvailable()) {
            resumeAfterPause = true;
            viewModel.resetPlayer();
        }

    }

    private void initView() {

        // A null or empty list shows the tips text, but the adapter is still built with that same
        // list.
        if (viewModel.getMusicList() == null || viewModel.getMusicList().size() == 0) {
            binding.mTipsText.setVisibility(View.VISIBLE);

        } else {
            binding.mTipsText.setVisibility(View.GONE);
        }
        adapter = new MusicImportAdapter(this, viewModel.getMusicList());
        adapter.setListener(new MusicImportAdapter.OnMusicActionListener() {
            @Override
            public void setTracking(boolean enable) {
                Log.d("MusicImportActivity", "scrollEnable enable:" + enable);
                scrollEnabled = enable;
            }

            @Override
            public void onProgressChanged(int progress) {
                // Playback seeks 2000 ms ahead of the progress value, but never before the track's
                // start time. For example, with start 5000, progress 6000 gives 4000, which is
                // below 5000, so it seeks to 5000. Progress 9000 seeks to 7000.
                long startTime = viewModel.getSelectedMusic().getMusicStartTime();
                if (progress - 2000 < startTime) {
                    viewModel.seekTo((int) startTime);
                    viewModel.getSelectedMusic().setNowPlayingTime((int) startTime);
                } else {
                    viewModel.seekTo(progress - 2000);
                    viewModel.getSelectedMusic().setNowPlayingTime(progress - (long) 2000);
                }
            }

            @Override
            public void seekTo(int startTime) {
                Log.d("MusicImportActivity", "playOver! startTime:" + startTime);
                viewModel.seekTo(startTime);
                viewModel.getSelectedMusic().setNowPlayingTime(startTime);
            }

            @Override
            public void onDelete(int index) {
                // Hands the track at index back with the stored request code, then closes this
                // screen.
                viewModel.returnMusicResult(index, MusicImportActivity.this, requestCode);
                finish();
            }

            @Override
            public void onClick(int index) {
                // Tapping the already selected row does nothing. Otherwise the selection moves and
                // every row redraws.
                if (viewModel.getMusicList().get(index).isSelected()) return;
                viewModel.selectMusic(index);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void pause() {
                viewModel.resetPlayer();
            }

            @Override
            public void play() {
                viewModel.playSelected();
            }

            @Override
            public void onRightTrimChanged(int value) {
                viewModel.seekTo(value);
                viewModel.getSelectedMusic().setNowPlayingTime(value);
            }

        });

        // canScrollVertically reads the flag on each call, so toggling scrollEnabled takes effect
        // without rebuilding the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mMusicList.setLayoutManager(layoutManager);
        binding.mMusicList.setAdapter(adapter);
    }

    /**
     * Bound to the layout in onCreate. Only the back button is handled.
     */
    public class BackClickHandler {

        public void onClick2(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeAfterPause) {
            viewModel.playSelected();
            resumeAfterPause = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import_music);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(MusicImportViewModel.class);
        viewModel.getMusicState().observe(this, new Observer<SpacerModel>() {
            @Override
            public void onChanged(@Nullable SpacerModel musicDataModel) {
                binding.setMusic(musicDataModel);
            }
        });
        binding.setHandler(new BackClickHandler());
        loadMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and the shared timer are released when the screen goes away.
        viewModel.releasePlayer();
        TimerManager.getInstance().cancel();
    }


}
