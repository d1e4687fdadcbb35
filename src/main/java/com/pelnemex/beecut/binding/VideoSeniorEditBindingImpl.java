/*
 * Binds the senior edit panel: it sets the root's visibility from the project model and gives the
 * title and description one shared click listener. setVideoModel sets bit 1 and setSeniorHandler
 * sets bit 2, and invalidateAll sets bit 4, which falls in both masks. executeBindings decides
 * visibility through a chain of branch bits (8 to 256) set only in its local copy of the flags. It
 * hides the root with INVISIBLE unless the count or level passes the checks, and it updates
 * listeners only when the handler bit or the invalidate bit is set.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

public class VideoSeniorEditBindingImpl extends VideoSeniorEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final RelativeLayout layoutRoot;
    // variables
    private SeniorEditClickListener clickHandler;

    private long dirtyFlags = -1L;

    public VideoSeniorEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, then the description at 1 and the title at 2,
        // handed to the superclass with the title first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private VideoSeniorEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is inside both 5 (4|1) and 6 (4|2), so the first pass sets both visibility and
            // listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // videoModel and seniorHandler are superclass fields, copied so this pass works on one
        // consistent value.
        ProjectModel videoModel = this.videoModel;
        SeniorEditClickListener androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex = null;
        VideoSeniorEditActivity.EditClickHandler seniorHandler = this.seniorHandler;
        int rootVisibility = 0;
        int videoModelCount;
        boolean countIsZero;

        // Visibility is only worked out when the model or invalidate bit is set; otherwise the
        // count and zero-check fall back to defaults and visibility is not touched.
        if ((dirtyFlags & 5L) != 0) {
            videoModelCount = (videoModel != null) ? videoModel.getCount() : 0;
            countIsZero = videoModelCount == 0;
            if ((dirtyFlags & 5L) != 0) {
                if (countIsZero) {
                    // Bits 32 to 256 are markers in the local copy only; they record which branch
                    // was taken and never reach the field.
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            videoModelCount = 0;
            countIsZero = false;
        }
        // A null handler leaves the listener null, so the two text views lose their click
        // handling.
        if ((dirtyFlags & 6L) != 0) {
            if (seniorHandler != null) {
                androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex =
                        (clickHandler == null) ? (clickHandler = new SeniorEditClickListener()) : clickHandler;
                androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex = androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex.bindPresenter(seniorHandler);
            }
        }
        // The root stays visible when the count is 0 or 4, or the level is 3
        boolean countMatches = (dirtyFlags & 32L) != 0 && videoModelCount == 4;
        // If neither bit 1 nor bit 4 is set, countMatches drops to false, so handler-only changes
        // skip the branches below.
        if ((dirtyFlags & 5L) != 0) {
            if (countIsZero) {
                countMatches = true;
            }
            if ((dirtyFlags & 5L) != 0) {
                if (countMatches) {
                    // Bit 256 means the count test passed; bit 128 lets the level check below run.
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        } else {
            countMatches = false;
        }
        // The level is read only when the count test failed; a null model counts as level 0.
        boolean visible = (dirtyFlags & 128L) != 0 && ((videoModel != null) ? videoModel.getLevel() : 0) == 3;
        if ((dirtyFlags & 5L) != 0) {
            if (countMatches) {
                visible = true;
            }
            if ((dirtyFlags & 5L) != 0) {
                // For example, count 2 and level 3 give bit 32, then 128, then visible through the
                // level; count 2 and level 1 leave visible false, so the root is set INVISIBLE.
                dirtyFlags |= visible ? 16L : 8L;
            }
            if (!visible) {
                // Anything not visible uses INVISIBLE, which keeps the layout space; otherwise
                // rootVisibility stays 0, which is View.VISIBLE.
                rootVisibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            // Visibility is applied only after a model or invalidate change, so a later handler
            // change cannot undo it.
            this.layoutRoot.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Both views share one listener, so the handler's handleClick gets the tapped view to
            // tell them apart.
            this.tvTitle.setOnClickListener(androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex);
            this.tvDesc.setOnClickListener(androidViewViewOnClickListenerSeniorHandlerOnClickAndroidViewViewex);
        }
    }

    @Override
    public void setVideoModel(@Nullable ProjectModel VideoModel) {
        this.videoModel = VideoModel;
        synchronized (this) {
            // Bit 1 drives the 5-masked visibility branches on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * A single instance is kept in clickHandler and rebound on each pass where the handler bit is
     * set.
     */
    public static class SeniorEditClickListener implements android.view.View.OnClickListener {
        private VideoSeniorEditActivity.EditClickHandler presenter;

        public SeniorEditClickListener bindPresenter(VideoSeniorEditActivity.EditClickHandler presenter) {
            this.presenter = presenter;
            // Null in gives null out, so the result can be passed straight to setOnClickListener
            // and clear it.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.handleClick(arg0);
        }
    }

    @Override
    public void setSeniorHandler(@Nullable VideoSeniorEditActivity.EditClickHandler SeniorHandler) {
        this.seniorHandler = SeniorHandler;
        synchronized (this) {
            // Bit 2 drives only the 6-masked listener branch, leaving visibility as it is.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
