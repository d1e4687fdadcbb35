/*
 * Runs a full app start inside Robolectric and reports what ends up on screen. The Backend class
 * rule provides the server before the test method runs. start then waits for the start-up download
 * to reach that server, resolves and builds the launcher activity, and drains the main looper.
 * Finally it prints the view tree of the window and of any dialog on top, and draws the root view
 * into a PNG file.
 */
package com.pelnemex.beecut;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.beecut.util.FileCopier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric as Android does: the Application the manifest names (which
 * Robolectric creates before this runs), then the activity that answers the MAIN/LAUNCHER intent.
 * The app's backend (the stand-in in stubs/example/backend, serving server-data/) runs on a free port
 * of this machine from before the Application starts, and the app is pointed at it.
 * Prints the views on the screen with their texts and saves a screenshot to target/screenshot.png.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        System.out.println("Application started: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Backend: " + backend.server.apiUrl() + " serving server-data/");
        // the Application's start-up download: the template for its language, then the video it names
        Backend.waitUntil(() -> FileCopier.getInstance().getCurrentPath() != null
                && backend.server.requests().contains("GET /files/promo.mp4"));
        System.out.println("Backend requests: " + backend.server.requests());
        System.out.println("Promo video: " + FileCopier.getInstance().getCurrentPath());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Queries the manifest's MAIN/LAUNCHER filter limited to this package. found.get(0) throws
        // if no activity declares that filter.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        // asSubclass throws ClassCastException if the manifest's class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its layout is attached before it is read.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs whatever was posted to the main looper during start-up, so the printed tree and the
        // screenshot include it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher activity: " + name);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // getLatestDialog gives the last dialog created in this test, or null. Only a dialog that
        // is still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top of it:");
            print(dialog.getWindow().getDecorView(), "");
        }
        // A width or height of 0 (a root that was never measured) becomes 1, since createBitmap
        // rejects 0.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory. If the target folder does not exist,
        // FileOutputStream throws.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // NO_ID and other non-positive ids print no name; any other id is looked up as a resource
        // entry name.
        String id = view.getId() != View.NO_ID && view.getId() > 0
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Non-empty text is printed in quotes after the class and id, as in TextView #title
        // "Hello".
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so the indent shows the depth.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
