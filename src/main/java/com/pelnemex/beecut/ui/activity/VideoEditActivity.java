/*
 * Declares a SurfaceHolder.Callback activity whose three surface callbacks and Presenter.onClick
 * all have empty bodies.
 */
package com.pelnemex.beecut.ui.activity;

import android.view.SurfaceHolder;
import android.view.View;

public class VideoEditActivity extends BaseActivity implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    public class Presenter{
        public void onClick(View view){

        }
    }


}
