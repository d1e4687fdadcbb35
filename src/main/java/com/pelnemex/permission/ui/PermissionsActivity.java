/*
 * Runs a runtime-permission request for a calling activity and returns the outcome as its result
 * code. start passes the permissions and the showTip flag as extras. onCreate asks only for the
 * permissions not yet held, or answers at once when none are missing, and
 * onRequestPermissionsResult decides the outcome. With showTip, a refusal opens a dialog whose
 * settings button sets inSettings, so onResume re-checks when the user returns. inSettings is
 * saved in the instance state so that re-check still happens if the activity is rebuilt while the
 * user is away.
 */
package com.pelnemex.permission.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.pelnemex.beecut.R;
import com.pelnemex.util.PermissionUtil;

/**
 * A see-through screen that asks for runtime permissions and answers its caller: PERMISSIONS_GRANTED
 * when all are granted, PERMISSIONS_DENIED (1) when any is refused. With showTip a refusal first
 * explains why and offers the app's settings page; the check runs again on the way back.
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    /**
     * The code for this activity's own permission request; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.pelnemex.permission.extra_permissions";
    private static final String EXTRA_SHOW_TIP = "com.pelnemex.permission.extra_show_tip";
    private static final String STATE_IN_SETTINGS = "com.pelnemex.permission.state_in_settings";

    private String[] permissions;
    private boolean showTip;
    /**
     * True while the user is on the app settings page opened from the dialog; the next onResume
     * clears it.
     */
    private boolean inSettings;

    /**
     * requestCode belongs to the caller and comes back with the result to its onActivityResult. It
     * is separate from REQUEST_CODE.
     */
    public static void start(Activity activity, boolean showTip, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_SHOW_TIP, showTip);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        showTip = getIntent().getBooleanExtra(EXTRA_SHOW_TIP, false);
        // After recreation neither the request nor the dialog is repeated. Only the settings flag
        // is restored, and onResume continues from there.
        if (savedInstanceState != null) {
            inSettings = savedInstanceState.getBoolean(STATE_IN_SETTINGS, false);
            return;
        }
        String[] denied = PermissionUtil.getDeniedPermissions(this, permissions);
        // A null array from getDeniedPermissions is treated as nothing missing, so the screen
        // closes with GRANTED without asking.
        if (denied == null) {
            answer(PERMISSIONS_GRANTED);
        } else {
            ActivityCompat.requestPermissions(this, denied, REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the settings page: check again
        if (inSettings) {
            // Cleared before the check, so a later resume does not run it a second time unless the
            // settings button sets it again.
            inSettings = false;
            if (PermissionUtil.hasAnyDenied(this, permissions)) {
                showMissingPermissionDialog();
            } else {
                answer(PERMISSIONS_GRANTED);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IN_SETTINGS, inSettings);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty grantResults array counts as a refusal.
        if (grantResults.length > 0 && PermissionUtil.verifyGrantResults(grantResults)) {
            answer(PERMISSIONS_GRANTED);
        } else if (showTip) {
            showMissingPermissionDialog();
        } else {
            answer(PERMISSIONS_DENIED);
        }
    }

    private void showMissingPermissionDialog() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it. It ends only
        // through a button: a DENIED answer or a trip to settings.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_content)
                .setCancelable(false)
                .setNegativeButton(R.string.permission_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(PERMISSIONS_DENIED);
                    }
                })
                .setPositiveButton(R.string.permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving, so onResume knows to re-check on the way back.
                        // onSaveInstanceState keeps the flag if the activity is rebuilt meanwhile.
                        inSettings = true;
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));
                    }
                })
                .show();
    }

    private void answer(int result) {
        // setResult must come before finish for the code to reach the caller.
        setResult(result);
        finish();
    }
}
