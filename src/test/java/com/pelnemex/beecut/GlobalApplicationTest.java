/*
 * Checks what the Application's start-up leaves behind: config values read from the manifest, the
 * screen size, and a running log under the log folder.
 */
package com.pelnemex.beecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.util.path.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void onCreateLeavesConfigScreenAndLog() throws Exception {
        // Robolectric creates the Application the manifest names and runs its onCreate.
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The static instance must be the very object Robolectric created, so code that reaches it
        // statically sees the same Application.
        assertSame(app, GlobalApplication.getInstance());

        // meta-data: build_date -> channel, category -> version (the APK has no channel), debug_switch
        assertEquals("2026-12-15", AppConfig.channel);
        assertEquals("official", AppConfig.appVersion);
        assertFalse(AppConfig.enabled);

        // a phone keeps portrait values
        assertTrue(GlobalApplication.screenWidth > 0);
        // Height at least as large as width means the stored values are in portrait order.
        assertTrue(GlobalApplication.screenHeight >= GlobalApplication.screenWidth);

        File log = new File(FileUtils2.logDir + File.separator + PathUtil.getSubDirName(), "running_log.txt");
        assertTrue(log.isFile());
        // The log must exist and record its own path, which shows it was written after the path
        // was worked out.
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("logPath:" + log.getPath()));
    }
}
