/*
 * Checks the About screen's texts, its contact row that copies to the clipboard, and the privacy
 * and terms rows that open WebViewActivity with a link and a title.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionCopiesContactAndOpensPrivacyPage() {
        // setupActivity takes the activity through create, start and resume, so its views are
        // ready.
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        assertEquals("About", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Version 1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // the contact row is shown only in Chinese
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_qq).getVisibility());

        // The click still copies while the row is invisible, since performClick ignores
        // visibility.
        activity.findViewById(R.id.ll_qq).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item carries the contact number.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.tv_privacy).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link and the title travel as string extras under these keys.
        assertEquals("https://videoapp.example/privacy", page.getStringExtra("EXTRA_LINK_URL"));
        assertEquals("Privacy Policy", page.getStringExtra("EXTRA_TOP_NAME"));
    }

    @Test
    @Config(qualifiers = "de")
    public void termsPageFollowsTheLocale() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        activity.findViewById(R.id.tv_service).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The de qualifier on this test gives a German locale, which puts /de into the terms URL.
        assertEquals("https://videoapp.example/de/terms", page.getStringExtra("EXTRA_LINK_URL"));
    }
}
