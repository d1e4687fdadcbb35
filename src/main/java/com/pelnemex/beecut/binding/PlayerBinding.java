/*
 * Binds the preview player layout, a GLSurfaceView under a root RelativeLayout. The constructor
 * maps two slots, hands the surface view to the abstract parent and schedules a first bind.
 * executeBindings updates no views and only clears the dirty flags, so hasPendingBindings turns
 * false after the first pass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.PreviewPlayerActivity;

public class PlayerBinding extends AbstractPreviewPlayerBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The surface view is found by id into slot 1; slot 0 is the root.
        viewsWithIds.put(R.id.glsv_player, 1);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits stay set until invalidateAll narrows the value to 4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public PlayerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private PlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GLSurfaceView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlayerModel(@Nullable com.pelnemex.beecut.model.EmptyModel playerModel) {
        }

    @Override
    public void setHandler(@Nullable PreviewPlayerActivity.PreviewClickHandler handler) {
        }
}
