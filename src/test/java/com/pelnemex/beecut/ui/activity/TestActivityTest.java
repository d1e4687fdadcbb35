/*
 * Drives TestActivity's three buttons against a project saved in the database. The first button
 * decodes the saved clips on the "videoDecode" pool, the second adds effect entries to the
 * activity's array, and the third starts a rendering thread. setUp installs a default
 * uncaught-exception handler that collects throwables from any thread, so background failures
 * become assertions. tearDown puts the previous handler back.
 */
package com.pelnemex.beecut.ui.activity;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.room.bean.TransferTable;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import wx.WXOpenglAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() throws Exception {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on worker threads land in uncaught; the list is copy-on-write because
        // those threads add to it while the test thread reads it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void buttonsDecodeTheLastProjectAddEffectsAndRenderThem() throws Exception {
        // The database work runs off the main thread and get() with a timeout waits for the save.
        // The project holds two materials, each carrying an effect that points at the freshly
        // inserted fade row by its returned id.
        Executors.newSingleThreadExecutor().submit(() -> {
            ApowerEditDataBase db = ApowerEditDataBase.getInstance();
            db.clearAllTables();
            long fade = db.getTransferDao().insert(new TransferTable(0, "2---asset:///transition/fade.png", "fade", 0));
            ArrayList<MaterialInfoModel> materials = new ArrayList<>();
            for (String path : new String[]{"/sdcard/a.png", "/sdcard/b.png"}) {
                MaterialInfoModel material = new MaterialInfoModel(0, 1, path, 3_000_000L, 0);
                material.getEffectModels().add(new EffectInfoModel(fade, "2---asset:///transition/fade.png", 1));
                materials.add(material);
            }
            return ProjectManager.getInstance().saveProject(0, 0, materials, null, null);
        }).get(10, TimeUnit.SECONDS);
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);

        // one: the last project's clips become decode models on the "videoDecode" pool
        activity.findViewById(R.id.btn_func_one).performClick();
        // A task queued on the same pool after the click's work. Its countdown is taken as the
        // sign the decode tasks have run, and an empty uncaught list as the sign none of them
        // threw.
        CountDownLatch drained = new CountDownLatch(1);
        TaskExecutor.getInstance("videoDecode").execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        assertTrue(uncaught.toString(), uncaught.isEmpty());

        // two: a filter, then a transition, numbered from 2
        activity.findViewById(R.id.btn_func_two).performClick();
        activity.findViewById(R.id.btn_func_two).performClick();
        // Two clicks give two entries: a filter with enum 2, then a transition with enum 3, so the
        // numbering carries on across effect types.
        assertEquals(2, activity.length);
        assertEquals(WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal(), activity.entries[0].effect_type);
        assertEquals(2, activity.entries[0].effect_enum);
        assertEquals(WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal(), activity.entries[1].effect_type);
        assertEquals(3, activity.entries[1].effect_enum);

        // three: a thread renders the picture through the entries again and again, reading them afresh each pass
        activity.findViewById(R.id.btn_func_three).performClick();
        // Polls up to 500 times, 10 ms apart (about five seconds), for a live thread whose stack
        // holds a glEffect frame; that thread is taken to be the render loop.
        Thread renderer = null;
        for (int i = 0; i < 500 && renderer == null; i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    if (frame.getMethodName().equals("glEffect")) {
                        renderer = thread;
                    }
                }
            }
            Thread.sleep(10);
        }
        assertTrue(renderer != null);
        // no entries: the engine fails on them and the loop ends
        activity.entries = null;
        renderer.join(10_000);
        assertEquals(NullPointerException.class, uncaught.get(0).getClass());
    }
}
