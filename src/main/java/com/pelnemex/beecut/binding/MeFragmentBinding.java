/*
 * Binds a screen whose title text shows the name from a NameModel and whose four clickable rows
 * forward clicks to a HomeMeListener. setModel and setListener each set a dirty bit and request a
 * rebind. executeBindings reads and clears the bits under the lock and updates only the title,
 * only the click listeners, or both. One MeClickListener is created lazily, reused, and pointed at
 * the current handler on each rebind.
 */
package com.pelnemex.beecut.binding;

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
import com.pelnemex.beecut.model.NameModel;
import com.pelnemex.beecut.ui.fragment.HomeMeFragment;

public class MeFragmentBinding extends HomeMeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * Created on the first rebind with a non-null listener and then kept, so later rebinds only
     * swap its handler.
     */
    private MeClickListener clickListener;
    /**
     * Bit 1 marks the model, bit 2 the listener, bit 4 a full invalidation; the constructor's call
     * to invalidateAll replaces -1 with 4.
     */
    private long dirtyFlags = -1L;

    public MeFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, the title at 2, the row layouts at 1, 3, 4 and 5, and the
        // image views at 6 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public void setModel(@Nullable NameModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings here, so this binding's own flags alone decide.
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 on its own passes both masks 5 and 6, so the title and the click listeners are
            // both reapplied.
            this.dirtyFlags = 4L;
        }

        super.requestRebind();
    }

    private MeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five ImageViews and four RelativeLayouts go to the base class constructor, which
        // exposes the rows as fields such as itemFirst.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Tags are cleared on the views that carry binding expressions once mapBindings has
        // located them.
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.itemThird.setTag(null);
        this.itemFourth.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setListener(@Nullable HomeMeFragment.HomeMeListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared in one locked step, so a setter running during this pass schedules
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        NameModel model = this.model;
        HomeMeFragment.HomeMeListener listener = this.listener;
        String modelNameGetName = null;
        // A null model leaves the name null, and the title is then set to null text.
        if ((dirtyFlags & 5L) != 0L && model != null) {
            modelNameGetName = model.getName();
        }

        MeClickListener listenerOnClickWithAndroidViewViewOnClickListener = null;
        // With a null listener the local stays null, and the rows' click listeners are cleared
        // below.
        if ((dirtyFlags & 6L) != 0L && listener != null) {
            MeClickListener listenerOnClickWithAndroidViewViewOnClickListener1 = this.clickListener;
            if (listenerOnClickWithAndroidViewViewOnClickListener1 == null) {
                listenerOnClickWithAndroidViewViewOnClickListener1 = new MeClickListener();
                this.clickListener = listenerOnClickWithAndroidViewViewOnClickListener1;
            }

            // The shared instance is returned, so every row gets the same listener object.
            listenerOnClickWithAndroidViewViewOnClickListener = listenerOnClickWithAndroidViewViewOnClickListener1.withHandler(listener);
        }

        if ((dirtyFlags & 5L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelNameGetName);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // All four rows share one listener; the handler gets the clicked row as its argument.
            this.itemFirst.setOnClickListener(listenerOnClickWithAndroidViewViewOnClickListener);
            this.itemSecond.setOnClickListener(listenerOnClickWithAndroidViewViewOnClickListener);
            this.itemThird.setOnClickListener(listenerOnClickWithAndroidViewViewOnClickListener);
            this.itemFourth.setOnClickListener(listenerOnClickWithAndroidViewViewOnClickListener);
        }

    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_about_icon, 6);
        viewsWithIds.put(R.id.iv_about_arrow, 7);
        viewsWithIds.put(R.id.iv_feedback_icon, 8);
        viewsWithIds.put(R.id.iv_share_icon, 9);
        viewsWithIds.put(R.id.iv_star_icon, 10);
    }

    public static class MeClickListener implements View.OnClickListener {
        /**
         * Replaced on every rebind through withHandler.
         */
        private HomeMeFragment.HomeMeListener handler;

        // Returns null when no handler is given, so the views get no click listener
        public MeClickListener withHandler(HomeMeFragment.HomeMeListener value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The binding installs this listener only after withHandler has been given a non-null
            // handler.
            this.handler.onClick(view);
        }
    }
}
