/*
 * Checks that VideoEditActivity builds no content views. Its surface callbacks and its Presenter's
 * click handler must take null arguments without throwing or finishing the activity, which is then
 * taken through pause, stop and destroy.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Test
    public void startsAsAnEmptyScreenWhoseSurfaceCallbacksDoNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        VideoEditActivity activity = controller.get();

        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        activity.surfaceCreated(null);
        // Nulls and arbitrary sizes are passed on purpose: any dereference in these callbacks
        // would fail the test with an exception.
        activity.surfaceChanged(null, 0, 1080, 1920);
        activity.surfaceDestroyed(null);
        activity.new Presenter().onClick(null);
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
