/*
 * Fetches the server's version record over HTTP, parses it with Gson and compares its version_code
 * with the installed package's versionCode. It then shows a dialog that opens the store page, or a
 * toast on a manual check only. Both outcomes run inside the OkHttpUtils callback and touch the
 * Activity, so each checks isFinishing first. The static check method is the start-up entry and
 * always passes auto = true.
 */
package com.pelnemex.beecut.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.api.ApiHelper;
import com.pelnemex.util.IntentHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks the server for the latest version (GET <api>/beecut/version: {version_code, version_name})
 * and, when it is newer than the installed one, offers the store page. The automatic check at start
 * stays silent otherwise; the manual one says when the app is up to date or the check failed.
 */
public class UpdateChecker {
    private final Activity activity;

    /**
     * Gson fills these by their JSON keys. A missing version_code stays 0, which is never greater
     * than an installed code, so no update is offered.
     */
    static class VersionInfo {
        int version_code;
        String version_name;
    }

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static void check(Activity activity) {
        new UpdateChecker(activity).checkUpdate(true);
    }

    /**
     * @param auto true for the silent check at start, false for the one the user asked for
     */
    public void checkUpdate(final boolean auto) {
        GetBuilder builder = OkHttpUtils.get();
        builder.url(ApiHelper.buildUrl("/beecut/version"));
        ApiHelper.addHeaders(builder);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!auto) {
                    toast(R.string.update_check_fail);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                VersionInfo info = null;
                try {
                    info = new Gson().fromJson(response, VersionInfo.class);
                } catch (RuntimeException e) {
                    // an unreadable answer counts as a failed check
                }
                if (info == null) {
                    // Reuses the error path, so an empty or unparseable body is silent on the
                    // automatic check and shows the failure toast on a manual one.
                    onError(null, null, id);
                } else if (info.version_code > installedVersionCode()) {
                    offerUpdate(info.version_name);
                } else if (!auto) {
                    toast(R.string.update_latest);
                }
            }
        });
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0, so any positive server code then offers an update.
            return 0;
        }
    }

    private void offerUpdate(String versionName) {
        // The answer can arrive after the user has left the screen; a dialog on a finishing
        // activity is skipped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.update_found, versionName))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentHelper.openMarketDetail(activity, activity.getPackageName());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void toast(int text) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
