/*
 * Binds a ToolState and a click handler to an import row. It sets the title, colours the size
 * label with the accent or the disabled colour and makes it clickable only when the state is
 * visible, and turns the arrow 180 degrees when the state is highlighted. Bit 0x1 marks the model,
 * 0x2 the handler and 0x4 a full invalidation. Mask 0x5 drives the model views, 0x6 the name and
 * row listeners, and 0x7 the size label's click binding, which needs both inputs.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.util.ViewBindings;

public class VideoImportBindingImpl extends VideoImportBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * With no id map and no includes, all six slots are filled from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final ImageView ivArrow;
    // variables
    private VideoImportClickListener clickHandler;

    // setters
    @Override
    public void setImportModel(@Nullable ToolState importModel) {
        this.mImportModel = importModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // update
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in all three masks (0x5, 0x6, 0x7), so a full invalidation refreshes
                // every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public VideoImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoImportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes nameView, slot 5 sizeView and slot 2 rowLayout, matching the setTag calls
        // below.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            );
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.ivArrow = (ImageView) bindings[4];
        this.ivArrow.setTag(null);
        this.nameView.setTag(null);
        this.sizeView.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setImportHandler(@Nullable VideoImportActivity.ClickHandler importHandler) {
        this.mImportHandler = importHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolState importModel = this.mImportModel;
        VideoImportActivity.ClickHandler importHandler = this.mImportHandler;

        int importModelHighlightedRotation180 = 0;
        int importModelVisibleColorSizeViewColorAccentTextColorDisable = 0;
        com.pelnemex.beecut.binding.VideoImportBindingImpl.VideoImportClickListener importHandlerOnViewClickedAndroidViewViewOnClickListener = null;
        java.lang.String importModelTitle = null;
        boolean importModelVisibleBoolean = false;

        // Runs on any change, because the size label's click binding at the end needs both the
        // visible flag and the listener.
        if ((dirtyFlags & 0x7L) != 0) {

                if (importModel != null) {
                    // read importModel.visible
                    importModelVisibleBoolean = importModel.isVisible();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(importModelVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // The listener is rebuilt whenever any bit is set, even for a model-only change,
                // since the size label's click binding below uses it. A null handler leaves it
                // null.
                if(importHandler != null) {
                    // read (importHandler)::onViewClicked
                    importHandlerOnViewClickedAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new VideoImportClickListener()) : clickHandler).setValue(importHandler));
                }

            // The colour, title and rotation depend only on the model, so they are recomputed
            // under 0x5.
            if ((dirtyFlags & 0x5L) != 0) {
                boolean importModelHighlighted = false;

                // read importModel.visible ? colorAccent : textColorDisable
                importModelVisibleColorSizeViewColorAccentTextColorDisable = importModelVisibleBoolean ? getColorFromResource(this.sizeView, R.color.colorAccent) : getColorFromResource(this.sizeView, R.color.textColorDisable);

                // With a null model, highlighted stays false and the title stays null, so tvTitle
                // is cleared and the arrow is left at 0 degrees.
                if (importModel != null) {
                    // read importModel.highlighted
                    importModelHighlighted = importModel.isHighlighted();
                    // read importModel.title
                    importModelTitle = importModel.getTitle();
                }
                if(importModelHighlighted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // read importModel.highlighted ? 180 : 0
                if (importModelHighlighted) {
                    // Only true gives 180; false keeps the initial 0, so the arrow points back
                    // when highlighting ends.
                    importModelHighlightedRotation180 = 180;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, importModelTitle);
            ViewBindings.setTextColorRes(this.sizeView, importModelVisibleColorSizeViewColorAccentTextColorDisable);
            // setRotation exists only from API level 11, so earlier builds leave the arrow
            // unrotated.
            if(getBuildSdkInt() >= 11) {

                    this.ivArrow.setRotation(importModelHighlightedRotation180);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // nameView and rowLayout share one listener, so the handler gets whichever view was
            // tapped.
            this.nameView.setOnClickListener(importHandlerOnViewClickedAndroidViewViewOnClickListener);
            this.rowLayout.setOnClickListener(importHandlerOnViewClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the listener and makes sizeView clickable only while the model is visible. For
            // example, visible false gives the disabled colour and no clicks.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.sizeView, importHandlerOnViewClickedAndroidViewViewOnClickListener, importModelVisibleBoolean);
        }
    }
    // Listener Stub Implementations
    public static class VideoImportClickListener implements View.OnClickListener{
        private VideoImportActivity.ClickHandler value;
        public VideoImportClickListener setValue(VideoImportActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's onViewClicked.
            this.value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
