/*
 * Runs PermissionsActivity under Robolectric through a refused request and the choices in its
 * refusal dialog. Each test checks the result code the activity sets and that it finishes. The
 * system's answer is played by calling onRequestPermissionsResult directly, and the main looper is
 * idled after a button click so that posted work runs before the checks. The settings tests grant
 * the permission on the application's shadow while the activity is away, then bring the activity
 * back.
 */
package com.pelnemex.permission.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Launches PermissionsActivity from a set-up plain Activity and reuses the intent that launch
     * recorded, so the activity under test gets exactly the extras PermissionsActivity.start
     * writes.
     */
    private ActivityController<PermissionsActivity> start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.start(caller, true, 9800, STORAGE);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // setup() runs create, start, post-create, resume and visible, so the first permission
        // request has already been made when this returns.
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
    }

    /** A refusal explains itself; Quit answers 1 (denied) and closes. */
    @Test
    public void refusedAnswersDenied() {
        PermissionsActivity activity = start().get();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Plays the system prompt's answer directly: STORAGE denied.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Settings opens the app's page; granted there, the way back answers granted. */
    @Test
    public void grantedInSettingsAnswersGranted() {
        ActivityController<PermissionsActivity> controller = start();
        PermissionsActivity activity = controller.get();
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records this intent and starts nothing, so the same activity stays in
        // place for the resume below.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // No callback is fed here, so the granted answer must come from what the activity does on
        // resume.
        controller.pause().resume();

        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** The same when the screen is made again (rotated, or its process ended) while the user is in the settings. */
    @Test
    public void grantedInSettingsAnswersGrantedAfterTheScreenIsMadeAgain() {
        ActivityController<PermissionsActivity> controller = start();
        controller.get().onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // recreate() passes saved state to a new instance but restores only the stopped state it
        // had, hence the explicit start and resume; controller.get() then returns the new
        // instance.
        controller.recreate();
        controller.start().resume();

        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
    }
}
