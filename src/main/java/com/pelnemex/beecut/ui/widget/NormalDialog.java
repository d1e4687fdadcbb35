/*
 * Shows a centered dialog with one message and confirm and cancel buttons. Each button calls the
 * optional listener first and then dismisses the dialog, so the listener runs while the dialog is
 * still showing. The second constructor replaces the button labels only when non-empty text is
 * given, and does so after initView has bound the views.
 */
package com.pelnemex.beecut.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DisplayUtil;

/**
 * 无标题・Message+Cancel+Conform
 */
public class NormalDialog extends Dialog {
    private Activity mActivity;
    private String mContent;

    private OnDialogClickListener mOnDialogClickListener;

    private TextView mTextViewContent;
    private TextView mTextViewCancel;
    private TextView mTextViewConfirm;

    public interface OnDialogClickListener {
        void onCancelClick();

        void onConformClick();
    }

    public NormalDialog(Activity activity, String content, boolean cancelable, OnDialogClickListener onDialogClickListener) {
        super(activity, R.style.NormalDialogStyle);
        // The layout must be set before initView, whose findViewById calls look the views up in
        // it.
        setContentView(R.layout.layout_dialog_normal);

        // When false, the back key and outside taps don't close the dialog, leaving only the two
        // buttons.
        setCancelable(cancelable);

        mActivity = activity;
        mContent = content;
        mOnDialogClickListener = onDialogClickListener;

        initWindow();
        initView();
    }

    public NormalDialog(Activity activity, String content, String confirmText, String cancelText, boolean cancelable, OnDialogClickListener onDialogClickListener) {
        super(activity, R.style.NormalDialogStyle);
        setContentView(R.layout.layout_dialog_normal);

        setCancelable(cancelable);

        mActivity = activity;
        mContent = content;
        mOnDialogClickListener = onDialogClickListener;

        initWindow();
        initView();
        // Must follow initView, which assigns the TextView fields; null or empty text keeps the
        // layout's label.
        if (!TextUtils.isEmpty(confirmText)) {
            mTextViewConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            mTextViewCancel.setText(cancelText);
        }
    }

    private void initWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // With CENTER gravity, this negative offset moves the window up from the middle by 66 dp
        // converted to pixels.
        lp.y = DisplayUtil.dip2px(mActivity, -66);
        window.setAttributes(lp);
    }

    private void initView() {
        mTextViewContent = (TextView) findViewById(R.id.tv_content);
        mTextViewCancel = (TextView) findViewById(R.id.tv_cancel);
        mTextViewConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTextViewContent.setText(mContent);
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still closes.
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        mTextViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onConformClick();
                }
                dismiss();
            }
        });
    }

}
