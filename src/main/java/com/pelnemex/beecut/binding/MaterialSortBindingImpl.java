/*
 * Binds one click handler to the thumbnail, the title and the whole row of a material sort item.
 * The handler setter sets bit 0x2 and invalidateAll sets bit 0x4, and executeBindings reacts to
 * either through mask 0x6. The handler is wrapped in a single reusable listener that all three
 * views share.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.Marker;
import com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment;

public class MaterialSortBindingImpl extends MaterialSortBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView in slot 3 is found by id. The root, thumbnail and title in slots 0 to 2
        // come from tagged views.
        sViewsWithIds.put(R.id.rv_materials_order, 3);
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    // variables
    private MaterialSortClickListener clickHandler;

    // setters
    @Override
    public void setMaterialModel(@Nullable Marker materialModel) {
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
                // 0x4 is the full-invalidation bit, and the 0x6 guard in executeBindings includes
                // it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMaterialHandler(@Nullable MaterialSortFragment.SortClickHandler materialHandler) {
        this.mMaterialHandler = materialHandler;
        synchronized(this) {
            // 0x2 marks a new handler.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MaterialSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MaterialSortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes thumbView, slot 3 the RecyclerView and slot 2 titleView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.thumbView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces the first bind so the three views get the current handler's listener, or none if
        // no handler was set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaterialSortFragment.SortClickHandler materialHandler = this.mMaterialHandler;

        com.pelnemex.beecut.binding.MaterialSortBindingImpl.MaterialSortClickListener materialHandlerOnClickAndroidViewViewOnClickListener = null;

        // Creates the listener once and reuses it. A null handler yields null, which clears the
        // click listeners set below.
        if ((dirtyFlags & 0x6L) != 0) {

                if(materialHandler != null) {
                    // read (materialHandler)::onClick
                    materialHandlerOnClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new MaterialSortClickListener()) : clickHandler).setValue(materialHandler));
                }
        }
        // thumbView, layoutRoot and titleView share the same listener, so the handler receives
        // whichever of these views was tapped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.thumbView.setOnClickListener(materialHandlerOnClickAndroidViewViewOnClickListener);
            this.layoutRoot.setOnClickListener(materialHandlerOnClickAndroidViewViewOnClickListener);
            this.titleView.setOnClickListener(materialHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MaterialSortClickListener implements View.OnClickListener{
        private MaterialSortFragment.SortClickHandler value;
        /**
         * Returns null for a null handler so the caller clears the listeners instead of attaching
         * one that forwards to nothing.
         */
        public MaterialSortClickListener setValue(MaterialSortFragment.SortClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view straight to the handler's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
