/*
 * Shows one web page in a WebView. The URL comes from the EXTRA_LINK_URL extra and an optional
 * title from EXTRA_TOP_NAME, and missing extras or an empty URL finish the screen at once. A
 * nested WebViewClient shows a progress bar from each page start to its finish. On an SSL error it
 * asks the user through a dialog whether to continue loading. Back and the close button both leave
 * through closeActivity with a slide-out animation.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.FixedWebViewBinding;

public class WebViewActivity extends BaseActivity {
    FixedWebViewBinding binding;

    /**
     * 关闭界面
     */
    private void closeActivity() {
        // Single exit path, so the back key and the close button play the same slide-out.
        finish();
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        // getExtras is null when the intent carries no extras at all. Both that case and an empty
        // URL end the screen before anything loads.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        final String exLinkUrl = extras.getString("EXTRA_LINK_URL");
        if (TextUtils.isEmpty(exLinkUrl)) {
            finish();
            return;
        }

        // Optional; without it the layout's own title text stays.
        final String topName = getIntent().getStringExtra("EXTRA_TOP_NAME");
        if (!TextUtils.isEmpty(topName)) {
            binding.titleView.setText(topName);
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // Set before loadUrl, so the first page's start and finish callbacks already reach the
        // progress bar.
        binding.webView.setWebViewClient(new SslAwareWebViewClient());
        binding.webView.loadUrl(exLinkUrl);
    }

    public class SslAwareWebViewClient extends WebViewClient {

        /**
         * Hidden when a page finishes and shown again when the next one starts, so every new load
         * shows the bar.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setMessage(R.string.ssl_alert);
            builder.setPositiveButton(R.string.continue_default, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
                    // Only key-up of back is acted on, so one press cancels and dismisses once.
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }

                    // Other keys fall through to the dialog's default handling.
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

    }


}
