/*
 * Runs a full-screen landing page that plays a looping video from an address supplied by the view
 * model and offers a button that launches another app if it is installed, or otherwise opens a
 * landing address. The view model's LiveData drives the page through a mode number handled in
 * initView; initPlayer creates the player and prepares it asynchronously, and its prepared
 * callback reports status 4 back to the view model. A downward swipe, the back button or any other
 * finish ends the page, and finish logs whether the button was pressed and how many whole seconds
 * the page was shown. Pausing stops running playback, and resuming restarts it.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.sls.android.sdk.model.Log;
import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AdvertLandingBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.SettingsModel;
import com.pelnemex.beecut.viewmodel.AdLandingViewModel;
import com.pelnemex.util.AppContextProvider;
import com.pelnemex.util.IntentHelper;

import java.io.IOException;

public class AdvertLandingActivity extends BaseActivity {
    /**
     * Null until initPlayer runs; every use outside the surface callback checks for null first.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    private AdvertLandingBinding binding;
    private AdLandingViewModel viewModel;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin of the swipe test.
     */
    private float downX;
    private float downY;
    /**
     * Obtained on the first event of a gesture and recycled on ACTION_UP, so each gesture gets its
     * own tracker.
     */
    private VelocityTracker velocityTracker;

    /**
     * Sees every touch before the child views, so a swipe is detected wherever it starts; the
     * event always continues to super afterwards, so buttons still receive their taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        trackTouch(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // A positive currentY means the finger moved down. Example: down at (200, 300) and
                // a move to (230, 420) give currentX 30 and currentY 120; with a horizontal speed
                // under 1000 px/s and downY 300 above 100, the page finishes. A gesture that
                // starts at downY 80 never qualifies.
                int currentY = (int) (moveY-downY);
                int currentX = (int) (moveX-downX);
                int velocityX = getHorizontalVelocity();
                // 向下滑动且水平方向变化不大时关闭页面
                if (currentY > 100 && currentX < 50 && currentX >-50 && velocityX<1000 && downY>100 && !isFinishing()){
                    // The isFinishing() check in the condition stops later MOVE events of the same
                    // drag from calling finish, and so sending its log, a second time.
                    finish();
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Obtains the tracker on demand and records every event, DOWN included, so the velocity covers
     * the whole gesture.
     */
    private void trackTouch(MotionEvent event) {
        if(velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * A unit of 1000 gives pixels per second, and dropping the sign treats left and right drags
     * alike.
     */
    private int getHorizontalVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    /**
     * Returns the tracker to the system pool; setting it to null lets trackTouch obtain a fresh
     * one for the next gesture.
     */
    private void releaseTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Handed to the layout through setAdvertHandler in onCreate; dispatches on the tapped view's
     * id.
     */
    public class ButtonClickHandler {

        public void onButtonClick(View view) {
            switch (view.getId()) {
                case R.id.tv_experience:
                    //下载
                    downloaded = true;
                    if (IntentHelper.isAppInstalled(getApplicationContext(), AppConfig.lightMvPackage)){
                        IntentHelper.launchApp(getApplicationContext(), AppConfig.lightMvPackage);
                    }else {
                        IntentHelper.openUrl(getApplicationContext(), AppConfig.landingUrl);
                    }
                    BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickLightMvLandingPageDownload);
                    break;
                case R.id.ll_fail:
                    // The retry area asks the view model to load again.
                    viewModel.loadAd();
                    break;
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * Both times are wall-clock milliseconds: startTime is set in initView and endTime in onPause
     * or finish. An endTime of zero means no end has been recorded yet.
     */
    private boolean downloaded = false;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Set when onPause interrupts running playback, which tells onResume to start the player
     * again.
     */
    private boolean resumePlayback=false;
    /**
     * Creates the player, gives it the view model's address and registers the surface callback
     * only after the player exists, so surfaceCreated never sees a null player. prepareAsync
     * returns at once, and onPrepared later calls updateStatus(4). If setDataSource throws, the
     * trace is printed, the callback is not registered and the player is never prepared.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(viewModel.getVideoUrl());
            surfaceHolder = binding.surfaceVideo.getHolder();
            surfaceHolder.addCallback(new SurfaceCallback());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    viewModel.updateStatus(4);
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Measuring the time shown starts here, while the page is built.
        startTime = System.currentTimeMillis();
        binding.ivLandingIcon.setImageResource(AppContextProvider.isChineseVersion()?R.mipmap.lightmv_logo_cn:R.mipmap.lightmv_logo_en);
        // Width and height both scale with the screen height, which makes the view square; e.g. a
        // 1624 px tall screen gives 1624 * 373 / 812 = 746 px per side, with integer division
        // truncating any remainder.
        binding.surfaceVideo.getLayoutParams().width = GlobalApplication.screenHeight * 373 / 812;
        binding.surfaceVideo.getLayoutParams().height = GlobalApplication.screenHeight * 373 / 812;
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(AdLandingViewModel.class);
        viewModel.getLandingData().observe(this, new Observer<SettingsModel>() {
            @Override
            public void onChanged(@Nullable SettingsModel baseModel) {
                // A null value is still bound to the layout before the early return and then
                // ignored for playback.
                binding.setAdvertModel(baseModel);
                if (baseModel == null) {
                    return;
                }
                // Mode 2 creates the player, 1 shows the loader, 3 hides it, and 4 starts
                // playback. A screen recreated after a configuration change meets mode 4 before it
                // has a player: it creates one, which reports 4 again once prepared.
                if (baseModel.getMode() == 2) {
                    initPlayer();
                } else if (baseModel.getMode() == 1) {
                    binding.progressLoading.setVisibility(android.view.View.VISIBLE);
                    binding.progressLoading.start();
                } else if (baseModel.getMode() == 3) {
                    binding.progressLoading.setVisibility(android.view.View.GONE);
                    binding.progressLoading.stop();
                } else if (baseModel.getMode() == 4) {
                    if (mediaPlayer == null) {
                        initPlayer();
                        return;
                    }
                    // The exposure event fires each time mode 4 reaches an existing player, not
                    // once per page.
                    BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.exposeLightMvLandingPage);
                    binding.progressLoading.setVisibility(android.view.View.GONE);
                    binding.progressLoading.stop();
                    mediaPlayer.start();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, and keep-screen-on stops the display from sleeping
        // while the video loops.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_advert_landing);
        // The click handler is attached before initView creates the view model and its observer.
        binding.setAdvertHandler(new ButtonClickHandler());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is destroyed.
        if (mediaPlayer  != null) {
            mediaPlayer .release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause counts as the end of the visit only while the screen is on; if the screen is
        // already off, the earlier value, or zero, is kept.
        if (((PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            endTime = System.currentTimeMillis();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePlayback = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null && resumePlayback) {
            mediaPlayer.start();
        }
    }

    /**
     * The log is sent after super.finish(), once for each call, whichever path made it: the swipe,
     * the back view or the system back action.
     */
    @Override
    public void finish() {
        super.finish();
        // When no on-screen pause was recorded, the end is now. The duration is in whole seconds:
        // a start of 10,000 ms and an end of 35,500 ms give 25.
        if (endTime == 0){
            endTime = System.currentTimeMillis();
        }
        Log log=new Log();
        // Both values go in as strings: "1" or "0" for the button flag, and the duration as
        // decimal text.
        log.PutContent("__isDownload__",downloaded?"1":"0");
        log.PutContent("__duration__",""+(endTime-startTime)/1000);
        BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickLightMvLandingPageBack, log);
        // The bottom-out exit pairs with the bottom-in entry that launch uses.
        overridePendingTransition(R.anim.no_change, R.anim.translate_bottom_out);
    }

    /**
     * Attaches the player's output to the surface once the surface exists; surface changes and
     * destruction are left unhandled.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mediaPlayer.setDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    }

    /**
     * Entry point for other screens: starts this page sliding in from the bottom while the calling
     * screen stays still.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AdvertLandingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_bottom_in, R.anim.no_change);
    }
}
