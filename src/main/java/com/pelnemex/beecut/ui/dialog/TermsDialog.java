/*
 * The dialog wires its two buttons in onCreate, which runs on first show. It leaves closing itself
 * to the TermsListener, since neither button dismisses it. TermsHelper holds the only state: a
 * boolean in a private preferences file that shouldShowTerms reads and setAccepted sets.
 */
package com.pelnemex.beecut.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnemex.beecut.R;

/**
 * First-run dialog with the terms of service and privacy policy. Agree remembers the acceptance
 * (TermsHelper) before telling the listener; Disagree only tells the listener. It cannot be
 * dismissed any other way.
 */
public class TermsDialog extends Dialog {

    public interface TermsListener {
        void onCancel();

        void onSure();
    }

    private TermsListener listener;

    public TermsDialog(Activity activity) {
        super(activity, R.style.NormalDialogStyle);
    }

    public void setListener(TermsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_terms);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The listener is used unchecked, so setListener has to be called before the dialog is
        // shown.
        findViewById(R.id.tv_terms_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_terms_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before onSure so the listener already sees shouldShowTerms as false.
                // apply() updates the in-memory value at once and writes to disk in the
                // background.
                TermsHelper.setAccepted(getContext());
                listener.onSure();
            }
        });
    }

    /**
     * The stored acceptance of the terms.
     */
    public static class TermsHelper {
        private static final String FILE = "terms_info";
        private static final String KEY_ACCEPTED = "terms_accepted";

        public static boolean shouldShowTerms(Context context) {
            // Defaults to false when the key was never written, so a fresh install shows the
            // terms.
            return !context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_ACCEPTED, false);
        }

        public static void setAccepted(Context context) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACCEPTED, true).apply();
        }
    }
}
