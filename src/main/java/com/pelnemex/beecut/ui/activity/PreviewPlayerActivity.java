/*
 * Previews the first file from a list passed in the intent. It is drawn in a GLSurfaceView by
 * PreviewRenderer using OpenGL ES 2 and rendered continuously. The player model from the view
 * model is bound to the layout. If the intent carries no list under "file_list_key", the activity
 * finishes with a slide animation and the view is never set up.
 */
package com.pelnemex.beecut.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AbstractPreviewPlayerBinding;
import com.pelnemex.beecut.model.EmptyModel;
import com.pelnemex.beecut.render.PreviewRenderer;
import com.pelnemex.beecut.viewmodel.PreViewPlayerViewModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.List;

public class PreviewPlayerActivity extends BaseActivity {
    AbstractPreviewPlayerBinding binding;
    private PreViewPlayerViewModel viewModel;
    private PreviewClickHandler clickHandler;
    List<MaterialInfoModel> materials;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_player);
        clickHandler = new PreviewClickHandler();
        binding.setHandler(clickHandler);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(PreViewPlayerViewModel.class);
        viewModel.getPlayerData().observe(this, new Observer<EmptyModel>() {
            @Override
            public void onChanged(@Nullable EmptyModel emptyModel) {
                binding.setPlayerModel(emptyModel);
            }
        });

        readIntent(getIntent());
        // nothing to render when no file list was passed in
        if (materials != null) {
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        materials = intent.getParcelableArrayListExtra("file_list_key");

        // finish() does not stop onCreate. The null check in onCreate is what keeps initView from
        // running.
        if (materials == null) {
            closeWithAnimation();
        }
    }

    private void closeWithAnimation() {
        finish();
        // The reverse of the slide used when opening the home screen.
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
    }

    /**
     * Bound to the layout but holds no handlers.
     */
    public class PreviewClickHandler {
    }

    private void initView() {
        // GLSurfaceView needs the client version set before setRenderer, and the render mode can
        // only be set after it.
        binding.mPreviewView.setEGLContextClientVersion(2);
        // Only the first material's path is rendered. The list must hold at least one item, since
        // get(0) throws on an empty list.
        binding.mPreviewView.setRenderer(new PreviewRenderer(this, materials.get(0).getPath()));
        binding.mPreviewView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
}
