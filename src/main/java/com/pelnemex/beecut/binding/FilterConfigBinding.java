/*
 * Binds the filter configuration layout. The constructor collects its views into an eight-slot
 * array, and each setter records a dirty bit (0x1 model, 0x2 handler; 0x4 means a full refresh)
 * and asks for a rebind. When executeBindings runs, it takes the pending bits once and updates
 * only what they cover: the model picks the icon's radio drawable, and the handler becomes the
 * icon's click listener through a reusable FilterConfigClickListener.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.fragment.edit.FilterConfigFragment;

public class FilterConfigBinding extends AbstractFilterConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills; slot 0 (root) and slot 1
        // (icon) are found by binding tags instead, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_apply_all2, 2);
        sViewsWithIds.put(R.id.rl_progress, 3);
        sViewsWithIds.put(R.id.sb_filter, 4);
        sViewsWithIds.put(R.id.tv_current_value, 5);
        sViewsWithIds.put(R.id.rv_filter, 6);
        sViewsWithIds.put(R.id.ebb_filter, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    private FilterConfigClickListener mClickListener;

    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * then replaces this with 0x4.
     */
    private long mDirtyBits = -1L;
    public FilterConfigBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one past the highest index used (7, the bottom bar).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterConfigBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (com.pelnemex.beecut.ui.widget.ExtFilterSeekBar) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.mIconView.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setFilterModel(@Nullable com.pelnemex.beecut.model.timeline.Keyframe filterModel) {
        this.mFilterModel = filterModel;
        // Locked because executeBindings reads and clears mDirtyBits under the same lock, so this
        // bit cannot be lost between that read and reset.
        synchronized(this) {
            mDirtyBits |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable FilterConfigFragment.ApplyAllClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyBits |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyBits = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // marks the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
        boolean filterModelFrameEqualsNegative1 = false;
        com.pelnemex.beecut.model.timeline.Keyframe filterModel = mFilterModel;
        FilterConfigFragment.ApplyAllClickHandler handler = mHandler;
        android.graphics.drawable.Drawable mIconViewAndroidDrawableBtnRadioSelectedMIconViewAndroidDrawableBtnRadioUnselect = null;
        com.pelnemex.beecut.binding.FilterConfigBinding.FilterConfigClickListener handlerAndroidOnClickAddHandlerAndroidOnClickRemove = null;

        // 0x5 covers a model change or a full refresh. Example: a model with frame -1 picks
        // btn_radio_selected; frame 3, or a null model read as 0, picks btn_radio_unselect.
        if ((dirtyFlags & 0x5L) != 0) {


                // read filterModel.frame == -1
                filterModelFrameEqualsNegative1 = (((filterModel != null) ? (filterModel.getFrame()) : (0))) == (-1);
            if((dirtyFlags & 0x5L) != 0) {
                if(filterModelFrameEqualsNegative1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read filterModel.frame == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
                mIconViewAndroidDrawableBtnRadioSelectedMIconViewAndroidDrawableBtnRadioUnselect = ((filterModelFrameEqualsNegative1) ? (ViewDataBinding.getDrawableFromResource(mIconView, R.drawable.btn_radio_selected)) : (ViewDataBinding.getDrawableFromResource(mIconView, R.drawable.btn_radio_unselect)));
        }
        // 0x6 covers a handler change or a full refresh. A non-null handler is wrapped in the
        // single FilterConfigClickListener kept by this binding, created on first use; a null
        // handler leaves the listener null.
        if ((dirtyFlags & 0x6L) != 0) {

                if(handler != null) {
                    // read (handler) != (null) ? (handler::onClick) : (null)
                    handlerAndroidOnClickAddHandlerAndroidOnClickRemove = ((handler) == (null)) ? (null) : ((this.mClickListener == null) ? (this.mClickListener = new FilterConfigClickListener()) : this.mClickListener).bind(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null removes any listener set on an earlier pass, so clearing the handler
            // also stops icon clicks.
            this.mIconView.setOnClickListener(handlerAndroidOnClickAddHandlerAndroidOnClickRemove);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIconView, mIconViewAndroidDrawableBtnRadioSelectedMIconViewAndroidDrawableBtnRadioUnselect);
        }
    }
    /**
     * Adapts the handler to View.OnClickListener; one instance is reused and rebound to the
     * current handler on each pass.
     */
    public static class FilterConfigClickListener implements android.view.View.OnClickListener{
        private FilterConfigFragment.ApplyAllClickHandler mHandler;
        /**
         * Returns null for a null handler, so the caller can hand the result straight to
         * setOnClickListener.
         */
        public FilterConfigClickListener bind(FilterConfigFragment.ApplyAllClickHandler handler) {
            this.mHandler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.mHandler.onClick(view); 
        }
    }
}
