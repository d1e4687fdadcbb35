/*
 * Binds the ratio selection bar: five option layouts share one click listener that forwards to a
 * RatioClickHandler, and an EditBottomBar found by id is passed to the superclass. setHandler sets
 * bit 2 and invalidateAll sets bit 4; executeBindings reattaches the listener when either is set
 * (mask 6). setRatioModel stores nothing and sets no bit, so only the handler affects the views.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.Progress;
import com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public class RatioBarBinding extends RatioFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the bottom bar's id to slot 6 of the seven-slot array that mapBindings returns.
        sViewsWithIds.put(R.id.ebb_filter, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Created on first use and then reused, so the options keep one listener instance whose target
     * handler is replaced on each rebind.
     */
    private RatioClickListener ratioClickListener;

    private long dirtyFlags = -1L;

    public RatioBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRatioModel(@Nullable Progress ratioModel) {
    }

    @Override
    public void setHandler(@Nullable RatioClickHandler ratioHandler) {
        this.ratioHandler = ratioHandler;
        synchronized (this) {
            // Bit 2 lies inside mask 6, so the next executeBindings reattaches the listener with
            // this handler.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // 4 also lies inside mask 6, so the next pass reattaches listeners for whatever
            // handler is current.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    private RatioBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots in the order 6, 4, 2, 3, 1, 5, so its parameter order does
        // not follow slot numbers; slot 0 is the root.
        super(bindingComponent, root, 0
                , (EditBottomBar) bindings[6]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratioOptionOne.setTag(null);
        this.ratioOptionTwo.setTag(null);
        this.ratioOptionThree.setTag(null);
        this.ratioOptionFour.setTag(null);
        this.ratioOptionFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when the handler is null, which removes the click listener from all five
        // options.
        RatioClickListener ratioHandlerOnClick = null;

        RatioClickHandler ratioHandler = this.ratioHandler;
        if ((dirtyFlags & 6) != 0) {

            // A listener is only created once a non-null handler arrives; setValue returns this
            // for a non-null handler.
            if (ratioHandler != null) {
                // read ratioHandler::onClick
                ratioHandlerOnClick = (((ratioClickListener == null) ? (ratioClickListener = new RatioClickListener()) : ratioClickListener).setValue(ratioHandler));
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.ratioOptionOne.setOnClickListener(ratioHandlerOnClick);
            this.ratioOptionTwo.setOnClickListener(ratioHandlerOnClick);
            this.ratioOptionThree.setOnClickListener(ratioHandlerOnClick);
            this.ratioOptionFour.setOnClickListener(ratioHandlerOnClick);
            this.ratioOptionFive.setOnClickListener(ratioHandlerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class RatioClickListener implements android.view.View.OnClickListener {
        private RatioClickHandler value;

        public RatioClickListener setValue(RatioClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener to detach it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null while this listener is attached, because setValue returns this
            // only for a non-null handler.
            this.value.onClick(arg0);
        }
    }
}
