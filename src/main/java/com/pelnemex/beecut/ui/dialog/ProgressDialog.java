/*
 * Modal progress dialog tied to an Activity. The constructor inflates the layout, looks up a
 * circular progress bar and two text views, and positions the window; setProgress, setProgressText
 * and setTestText then update those views. The back key dismisses it, but touches outside do not.
 */
package com.pelnemex.beecut.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.CircleProgressView;
import com.pelnemex.beecut.util.DensityUtils;

public class ProgressDialog extends Dialog {

    private Activity mActivity;

    CircleProgressView mRoundBar;

    TextView mTvProgress;

    TextView tv_test;

    private RotateAnimation mAnimation;

    public ProgressDialog(@NonNull Activity activity) {
        super(activity, R.style.NormalDialogStyle);
        setContentView(R.layout.layout_dialog_progress);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mActivity = activity;
        mRoundBar = (CircleProgressView) findViewById(R.id.rpb_importing);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        tv_test = (TextView) findViewById(R.id.tv_test);
        initWindow();
    }

    public void setProgress(int progress) {
        // These guards return quietly when the layout lacks the view, since findViewById gives
        // null for an id it cannot find.
        if (mRoundBar == null) {
            return;
        }
        mRoundBar.setCurrentProgress(progress);
    }

    public void setProgressText(String text) {
        if (mTvProgress == null) {
            return;
        }
        mTvProgress.setText(text);
    }

    public void setTestText(String text) {
        if (tv_test == null) {
            return;
        }
        tv_test.setText(text);
    }

    private void initWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is centred and then raised by 49 dp: with CENTER gravity a negative y offset
        // moves it up, converted to pixels for the screen density.
        lp.y = DensityUtils.dip2px(mActivity, -49);
        win.setAttributes(lp);
    }
}
