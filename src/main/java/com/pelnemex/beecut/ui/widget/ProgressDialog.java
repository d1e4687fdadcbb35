/*
 * Shows a non-cancelable, centered dialog whose image spins by a rotate animation while it is
 * shown. The animation is loaded once in the constructor and started again on every show.
 */
package com.pelnemex.beecut.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DisplayUtil;

public class ProgressDialog extends Dialog {
    private Activity mActivity;
    private RotateAnimation mAnimation;
    private ImageView mImageView;

    public ProgressDialog(@NonNull Activity activity) {
        super(activity, R.style.NormalDialogStyle);
        setContentView(R.layout.layout_dialog_progress);

        setCancelable(false);

        mActivity = activity;
        // The cast holds only if the animation resource's root element is a rotate.
        mAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotate_importing);
        mImageView = (ImageView)findViewById(R.id.iv_importing);

        initWindow();
    }

    private void initWindow(){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Shifts the window up from screen center by 49 dp converted to pixels.
        lp.y = DisplayUtil.dip2px(mActivity, -49);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Started on every show call, so a dialog shown again after dismissal spins again.
        mImageView.startAnimation(mAnimation);
    }
}
