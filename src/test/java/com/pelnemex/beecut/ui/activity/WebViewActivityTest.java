/*
 * Robolectric tests start WebViewActivity from intents carrying "EXTRA_LINK_URL" and
 * "EXTRA_TOP_NAME". They then check the title, the loaded URL, the progress bar across page start
 * and finish, the SSL-error dialog and closing. The WebViewClient is taken from the WebView shadow
 * and called directly, so no real page load happens.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Records each SslErrorHandler callback in call order; JUnit makes a new instance per test
     * method, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private WebViewActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so it has read its intent
        // extras before any assertion runs.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlUnderItsTitleWithProgressAndAsksOnSslErrors() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("EXTRA_LINK_URL", "https://videoapp.example/terms")
                .putExtra("EXTRA_TOP_NAME", "Terms of Service");
        WebViewActivity activity = open(intent);
        WebView web = activity.findViewById(R.id.fixed_wie_view);

        assertEquals("Terms of Service", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("https://videoapp.example/terms", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://videoapp.example/terms", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://videoapp.example/terms");
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ssl_alert), shadowOf(dialog).getMessage().toString());
        // Nothing is recorded before a button is pressed, which shows the client waits for the
        // user instead of calling proceed or cancel itself.
        assertEquals("[]", answers.toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before checking that the positive
        // button led to proceed().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[proceed]", answers.toString());

        // The close icon in the top bar finishes the activity.
        activity.findViewById(R.id.iv_top_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutAUrl() {
        WebViewActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("EXTRA_TOP_NAME", "Terms of Service"));

        // With no URL extra, the activity is already finishing once setup returns.
        assertTrue(activity.isFinishing());
    }
}
