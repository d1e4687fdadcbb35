/*
 * Runs the home screen, which has a drafts tab, a "me" tab and a button that opens video import.
 * Tab changes go through the view model: the click handler only sets an index, and the observed
 * home data then chooses the fragment and the selected tab icons. On create, cache cleanup starts
 * off the main thread, a terms dialog runs ahead of the permission check when needed, and an
 * update check is posted for one second later. Permissions are requested with request code 9800,
 * and onActivityResult exits the app if any are still denied.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ActivityHomeBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.manager.UpdateChecker;
import com.pelnemex.beecut.ui.dialog.TermsDialog;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;
import com.pelnemex.beecut.ui.fragment.HomeMeFragment;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.beecut.util.FragmentUtils;
import com.pelnemex.beecut.viewmodel.HomeViewModel;
import com.pelnemex.permission.ui.PermissionsActivity;
import com.pelnemex.util.MainHandler;
import com.pelnemex.util.PermissionUtil;
import com.pelnemex.util.thread.TaskExecutor;

import java.io.File;

public class HomeActivity extends BaseActivity {

    ActivityHomeBinding binding;
    private HomeViewModel viewModel;
    /**
     * The same array is used to request permissions in checkPermission and to re-check them in
     * onActivityResult, so both look at one list.
     */
    private String[] permissions = AppConfig.PermissionList.permissions;
    private HomeClickHandler clickHandler;
    /**
     * Kept as a field so onSure can dismiss it and repeated calls reuse one instance.
     */
    private TermsDialog permissionDialog;

    public static void start2(Activity activity) {
        // back to the home screen already open under the others, closing those above it
        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Slide animation for the return to the home screen.
        activity.overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // leave the app when the permission screen returns while permissions are still missing
        if (requestCode == 9800 && resultCode == 1 && PermissionUtil.hasAnyDenied(getApplicationContext(), permissions)) {
            // 9800 is the request code passed to PermissionsActivity in checkPermission, and
            // result code 1 is the only result acted on.
            GlobalApplication.getInstance().exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        clickHandler = new HomeClickHandler();
        binding.setHomePresenter(clickHandler);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(HomeViewModel.class);

        // Each emission does two things: it rebinds the item and it calls switchTab with the count
        // as the tab index. That includes the first value delivered after observe.
        viewModel.getHomeData().observe(this, counter -> {
            binding.setHomeItem(counter);
            switchTab(counter.getCount());
        });
        // Cache setup and the a_2.d call run on the executor rather than the main thread.
        TaskExecutor.getDefault().execute(() -> {
            setupCache(); //设置缓存
            c.k.b.e.a_2.d(getApplicationContext());
        });
        // When the terms dialog shows, the permission check waits for the user's confirmation.
        // Otherwise it runs now.
        showPermissionDialogIfNeeded();
        scheduleDeferredCheck();
    }

    private void scheduleDeferredCheck() {
        // Runs 1000 ms after onCreate. The isFinishing check skips the update check if the
        // activity is already closing by then.
        MainHandler.getHandler().postDelayed(() -> {
            if (!isFinishing()) {
                UpdateChecker.check(this);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        c.k.b.e.a_2.e(this);
    }


    private void showPermissionDialogIfNeeded() {
        // Cancelling the dialog exits the app. Confirming runs the permission check and then
        // dismisses the dialog.
        if (TermsDialog.TermsHelper.shouldShowTerms(this)) {
            if (permissionDialog == null) {
                permissionDialog = new TermsDialog(this);
            }
            permissionDialog.setListener(new TermsDialog.TermsListener() {
                @Override
                public void onCancel() {
                    GlobalApplication.getInstance().exitApp();
                }

                @Override
                public void onSure() {
                    checkPermission();
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();
        } else {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Nothing is requested where runtime permissions are not supported.
        if (PermissionUtil.isRuntimePermissionSupported()) {
            Activity activity = this;
            new Thread(() -> {
                // The denied check runs on a new thread, and the permission screen is started only
                // if at least one permission is missing.
                if (PermissionUtil.hasAnyDenied(getApplicationContext(), permissions)) {
                    PermissionsActivity.start(activity, true, 9800, permissions);
                }
            }).start();
        }
    }

    //切换tab
    private void switchTab(int i) {
        // Index 0 shows drafts and index 1 shows "me". Any other value changes nothing. Each call
        // logs a click event and shows a new fragment instance.
        switch (i) {
            case 0: {
                //记录点击草稿评率
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickDraftPage);
                FragmentUtils.showFragment(getSupportFragmentManager(), new HomeDraftFragment(), R.id.fl_fragment);
                binding.bottomBinding.tabDraft.setSelected(true);
                binding.bottomBinding.tabMe.setSelected(false);
                break;
            }
            case 1:
                //记录点击我的评率
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickMyPage);
                FragmentUtils.showFragment(getSupportFragmentManager(), new HomeMeFragment(), R.id.fl_fragment);
                binding.bottomBinding.tabDraft.setSelected(false);
                binding.bottomBinding.tabMe.setSelected(true);
                break;
        }
    }

    /**
     * Bound to the layout as the home presenter. The tab buttons only change the view model's
     * index, and the observer in onCreate switches the tab.
     */
    public class HomeClickHandler {

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvp_draft: {
                    viewModel.setTabIndex(0);
                    break;
                }
                case R.id.tvp_me:
                    viewModel.setTabIndex(1);
                    break;
                case R.id.iv_cut:
                    //记录点击剪辑评率
                    BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickStartEdit);
                    VideoImportActivity.start(HomeActivity.this);
                    break;
            }

        }
    }

    /**
     * 缓存
     */
    private void setupCache() {
        new Thread(() -> {
            // 86400000 ms is 24 hours and 129600000 ms is 36 hours. These are passed as the expiry
            // values for the files directory and the log directory.
            FileUtils2.deleteExpiredFiles(FileUtils2.filesDir, 86400000L);
            FileUtils2.deleteExpiredFiles(FileUtils2.logDir, 129600000L);

            // copy the system permission list into the log directory once
            if (!new File(FileUtils2.logDir, "platform.xml").exists()) {
                File file = new File("system/etc/permissions/platform.xml");
                // If the source file is missing or unreadable, the copy is skipped and the
                // log-directory check repeats on the next run.
                if (file.exists() && file.canRead()) {
                    FileUtils2.copyFile(file.getAbsolutePath(), FileUtils2.logDir);
                }
            }

        }).start();
    }
}
