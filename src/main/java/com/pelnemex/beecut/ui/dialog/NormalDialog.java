/*
 * create packs the settings into a fragment arguments Bundle, and onCreateView reads them back to
 * fill the layout. The convenience factories call create with null button texts. The callback sits
 * in a field beside the arguments. Both buttons follow one pattern: dismiss first, then call the
 * matching ButtonCallback method.
 */
package com.pelnemex.beecut.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.beecut.R;

/**
 * Untitled message dialog with a confirm and a cancel button. A single-button dialog shows only
 * confirm. Each button dismisses the dialog after telling the ButtonCallback. Texts left empty
 * keep the layout's defaults.
 */
public class NormalDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONFIRM = "confirm";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_SINGLE = "single";

    /**
     * The callback is not stored in the arguments, so a dialog that the fragment manager recreates
     * from saved state has no callback. The null checks below then make the buttons only dismiss.
     */
    private ButtonCallback callback;

    public interface ButtonCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * @param singleButton shows the confirm button only
     * @param cancelable   whether the back key and a tap outside dismiss the dialog
     */
    public static NormalDialog create(String content, String confirmText, String cancelText, boolean singleButton, boolean cancelable, ButtonCallback callback) {
        NormalDialog dialog = new NormalDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_CONFIRM, confirmText);
        args.putString(KEY_CANCEL, cancelText);
        args.putBoolean(KEY_SINGLE, singleButton);
        dialog.setArguments(args);
        // The fragment keeps this value and passes it to its dialog when the dialog is built, so
        // it can be set before the dialog exists.
        dialog.setCancelable(cancelable);
        dialog.callback = callback;
        return dialog;
    }

    /**
     * A dialog that only its buttons close.
     */
    public static NormalDialog newInstance(String content, boolean singleButton, ButtonCallback callback) {
        return create(content, null, null, singleButton, false, callback);
    }

    public static NormalDialog newInstanceCancelable(String content, boolean singleButton, boolean cancelable, ButtonCallback callback) {
        return create(content, null, null, singleButton, cancelable, callback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the fragment builds its Dialog, for the no-title style
        // and theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.NormalDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_normal, container, false);
        Bundle args = getArguments();
        TextView content = view.findViewById(R.id.tv_content);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        content.setText(args.getString(KEY_CONTENT));
        // TextUtils.isEmpty is also true for null, so the factories' null texts keep the layout's
        // labels. The content, by contrast, is set even when it is null, which shows an empty
        // text.
        if (!TextUtils.isEmpty(args.getString(KEY_CONFIRM))) {
            confirm.setText(args.getString(KEY_CONFIRM));
        }
        if (!TextUtils.isEmpty(args.getString(KEY_CANCEL))) {
            cancel.setText(args.getString(KEY_CANCEL));
        }
        if (args.getBoolean(KEY_SINGLE)) {
            cancel.setVisibility(View.GONE);
            view.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismiss, this does not throw if the host's state has already been saved,
                // so a tap that arrives late still closes the dialog.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        return view;
    }
}
