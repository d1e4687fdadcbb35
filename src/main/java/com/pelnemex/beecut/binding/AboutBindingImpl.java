/*
 * Binds an about screen layout to a label model and a click handler. Each setter stores its
 * variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then updates only the views whose inputs changed. Bit
 * 0x2 marks the model, 0x4 the handler and 0x8 a full invalidation, so mask 0xa selects the model
 * work and 0xc the handler work. The included title layout is invalidated, checked for pending
 * work and executed together with this binding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.AboutActivity;

public class AboutBindingImpl extends AboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The included title layout hangs under view index 0 and lands in slot
        // 7, and the view with id iv_check_update lands in slot 8. The private constructor expects
        // these slot numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {7},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_check_update, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the model label as its text.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * One of the five views that share the handler's click listener.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Listener reused across binding passes. It is created on the first non-null handler, and
     * afterwards only its target is replaced.
     */
    private AboutClickListener mAboutHandlerToolMenuClickAndroidViewViewOnClickListener;

    public AboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-element array, which the private
        // constructor below casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match those registered above: 7 for the title binding and 8 for
        // the image found by id.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (com.pelnemex.beecut.binding.AbstractTitleBarBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings has already located these views, so their tags are cleared. setRootTag then
        // records this binding on the root so it can be found again from that view.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.updateRow.setTag(null);
        this.versionLabel.setTag(null);
        this.feedbackLabel.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass binds every view, including those of
        // the title layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: bit 0x8 on its own satisfies both the model mask 0xa
                // and the handler mask 0xc.
                mDirtyFlags = 0x8L;
        }
        // The title binding is invalidated as well, so both layouts rebind in the same pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout counts as pending here, because it runs inside
        // this binding's pass.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAboutModel(@Nullable com.pelnemex.beecut.model.LabelModel AboutModel) {
        this.mAboutModel = AboutModel;
        synchronized(this) {
            // Bit 0x2 belongs to the model and is tested through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified with id 2 for the model, while the handler setter uses id 1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAboutHandler(@Nullable com.pelnemex.beecut.ui.activity.AboutActivity.AboutClickHandler AboutHandler) {
        this.mAboutHandler = AboutHandler;
        synchronized(this) {
            // Bit 0x4 belongs to the handler and is tested through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs while views are
            // being updated therefore sets its bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the whole pass works from one consistent pair.
        com.pelnemex.beecut.model.LabelModel aboutModel = mAboutModel;
        com.pelnemex.beecut.ui.activity.AboutActivity.AboutClickHandler aboutHandler = mAboutHandler;
        int aboutModelEnableViewVisibleViewInvisible = 0;
        java.lang.String aboutModelLabel = null;
        boolean aboutModelEnable = false;
        android.view.View.OnClickListener aboutHandlerToolMenuClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null model leaves the label null and enable false, so the content layout
                // becomes invisible and the label text is emptied.
                if (aboutModel != null) {
                    // read aboutModel.label
                    aboutModelLabel = aboutModel.getLabel();
                    // read aboutModel.enable
                    aboutModelEnable = aboutModel.isEnable();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(aboutModelEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read aboutModel.enable ? View.VISIBLE : View.INVISIBLE
                aboutModelEnableViewVisibleViewInvisible = ((aboutModelEnable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null handler the listener stays null, and the block below removes click
                // handling from all five views.
                if (aboutHandler != null) {
                    // read aboutHandler::onMenuClick
                    aboutHandlerToolMenuClickAndroidViewViewOnClickListener = (((mAboutHandlerToolMenuClickAndroidViewViewOnClickListener == null) ? (mAboutHandlerToolMenuClickAndroidViewViewOnClickListener = new AboutClickListener()) : mAboutHandlerToolMenuClickAndroidViewViewOnClickListener).setValue(aboutHandler));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All five views share one listener. onMenuClick receives the clicked view, which lets
            // the handler tell them apart.
            this.contentLayout.setOnClickListener(aboutHandlerToolMenuClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(aboutHandlerToolMenuClickAndroidViewViewOnClickListener);
            this.updateRow.setOnClickListener(aboutHandlerToolMenuClickAndroidViewViewOnClickListener);
            this.versionLabel.setOnClickListener(aboutHandlerToolMenuClickAndroidViewViewOnClickListener);
            this.feedbackLabel.setOnClickListener(aboutHandlerToolMenuClickAndroidViewViewOnClickListener);
        }
        // Runs when the model bit or the full-invalidation bit is set. For example, flags of 0x4
        // alone skip this block and only the listeners are updated.
        if ((dirtyFlags & 0xaL) != 0) {

            this.contentLayout.setVisibility(aboutModelEnableViewVisibleViewInvisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, aboutModelLabel);
        }
        // Runs the included title layout's pending bindings as part of this pass.
        executeBindingsOn(layoutTitle);
    }
    // Listener Stub Implementations
    public static class AboutClickListener implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to. Each rebind with a non-null handler replaces it.
         */
        private AboutActivity.AboutClickHandler value;
        public AboutClickListener setValue(AboutActivity.AboutClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller attaches no listener rather than one
            // that forwards nowhere.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onMenuClick. When executeBindings attached this listener,
            // value was non-null.
            this.value.onMenuClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
