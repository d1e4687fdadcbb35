/*
 * Shows five ratio choices and reports one outcome to the RatioListener: onConfirm with the
 * choice's index, or onCancel. Both paths close the dialog first, and only cancellation goes
 * through the OnCancelListener.
 */
package com.pelnemex.beecut.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.pelnemex.beecut.R;

/**
 * Asks for the project's aspect ratio before the editor opens. The ratios are the editor's
 * indices: 0 is 16:9, 1 is 9:16, 2 is 1:1, 3 is 4:3, 4 is 3:4. A tap on one confirms it; the
 * cancel button, and back when cancelable, report onCancel.
 */
public class AspectRatioDialog extends Dialog {

    private static final int[] OPTION_IDS = {R.id.tv_ratio_16_9, R.id.tv_ratio_9_16, R.id.tv_ratio_1_1,
            R.id.tv_ratio_4_3, R.id.tv_ratio_3_4};

    public AspectRatioDialog(Activity activity, boolean cancelable, final RatioListener listener) {
        super(activity, R.style.NormalDialogStyle);
        setContentView(R.layout.layout_dialog_aspect_ratio);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        for (int i = 0; i < OPTION_IDS.length; i++) {
            // The click listener captures this copy, because i itself keeps changing. The position
            // in OPTION_IDS is the index reported, so reordering the array changes the ratios.
            final int ratio = i;
            findViewById(OPTION_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss(), unlike cancel(), does not fire the OnCancelListener, so a
                    // confirmed choice is not also reported as onCancel.
                    dismiss();
                    listener.onConfirm(ratio);
                }
            });
        }
        findViewById(R.id.tv_ratio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog and fires the OnCancelListener below, which is the
                // same path the back key takes when the dialog is cancelable.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    public interface RatioListener {
        void onCancel();

        void onConfirm(int ratio);
    }
}
