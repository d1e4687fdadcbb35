/*
 * Concrete binding for the caption-editing layout. The public constructor lets mapBindings()
 * resolve 14 slots from the view tree, using sIncludes for the four included layouts and
 * sViewsWithIds for views found by id. The private constructor then hands those slots to
 * CaptionEditBaseBinding. A long bitmask of dirty flags records what changed: setHandler() and
 * invalidateAll() set bits and request a rebind. executeBindings() takes and clears the mask under
 * a lock, then attaches or removes click listeners and runs the included bindings.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import com.pelnemex.beecut.ui.fragment.edit.CaptionEditFragment;

public class CaptionEditBinding extends CaptionEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots in all. The four included layouts hang off the view in slot 1 and land in
        // slots 4 to 7 in the order ttf, anim, color, stroke, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"subcaption_ttf_layout", "subcaption_anim_layout", "subcaption_color_layout", "subcaption_stroke_layout"}, new int[]{4, 5, 6, 7}, new int[]{com.pelnemex.beecut.R.layout.subcaption_ttf_layout, com.pelnemex.beecut.R.layout.subcaption_anim_layout, com.pelnemex.beecut.R.layout.subcaption_color_layout, com.pelnemex.beecut.R.layout.subcaption_stroke_layout});
        // Views found by id rather than by tag, each given a fixed slot from 8 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelnemex.beecut.R.id.llSubtitleMenu, 8);
        sViewsWithIds.put(com.pelnemex.beecut.R.id.subtitle_menu_group, 9);
        sViewsWithIds.put(com.pelnemex.beecut.R.id.subtitle_font, 10);
        sViewsWithIds.put(com.pelnemex.beecut.R.id.subtitle_anim, 11);
        sViewsWithIds.put(com.pelnemex.beecut.R.id.subtitle_color, 12);
        sViewsWithIds.put(com.pelnemex.beecut.R.id.subtitle_stroke, 13);
    }

    /**
     * Created on the first pass that has a handler and then reused; later passes only swap the
     * handler it forwards to.
     */
    private CaptionClickListener clickHandler;
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x20 before any pass runs.
     */
    private long dirtyFlags = -1;

    public CaptionEditBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CaptionEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 4. Slot mapping: 2 preview image, 3 icon image, 1 menu frame, 0
        // root layout, 9 menu group, 4 to 7 the included bindings. Slots 8 and 10 to 13 go to
        // parameters the base does not store.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[1]
                , (AbstractBottomListBinding) bindings[5]
                , (ColorPickerBaseBinding) bindings[6]
                , (ColorAdjustBaseBinding) bindings[7]
                , (ListContainerBinding) bindings[4]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[10]
                , (RadioGroup) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RadioButton) bindings[13]
        );
        // These four tags are cleared, and setRootTag() then points the root's tag at this
        // binding.
        this.previewImage.setTag(null);
        this.iconImage.setTag(null);
        this.menuFrame.setTag(null);
        this.menuLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if this binding's own mask is nonzero or any include has pending work.
        // The lock covers only the own-mask read, so the includes are asked outside it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ttfBinding.hasPendingBindings()) {
            return true;
        }
        if (animBinding.hasPendingBindings()) {
            return true;
        }
        if (colorBinding.hasPendingBindings()) {
            return true;
        }
        if (strokeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; it lies inside the 0x30 mask in executeBindings(), so
            // the next pass rebinds the click listeners. The includes are invalidated too, so they
            // also rewrite all their views.
            dirtyFlags = 0x20L;
        }
        ttfBinding.invalidateAll();
        animBinding.invalidateAll();
        colorBinding.invalidateAll();
        strokeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setHandler(@Nullable CaptionEditFragment.CaptionClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x10 marks the handler as changed. ORing keeps any other pending bit, such as 0x20
            // from an earlier invalidateAll().
            dirtyFlags |= 0x10L;
        }
        // Property id 1 is sent for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step. A setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptionEditFragment.CaptionClickHandler handler = this.handler;

        com.pelnemex.beecut.binding.CaptionEditBinding.CaptionClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        // 0x30 covers the handler bit 0x10 and the full-refresh bit 0x20. Example: after
        // setHandler() alone the mask is 0x10, and 0x10 & 0x30 = 0x10, so the listener is rebuilt.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null handler the listener stays null, and the setOnClickListener calls
                // below clear click handling from both images.
                if (handler != null) {
                    // read handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new CaptionClickListener()) : clickHandler).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both images share one listener object, so a click on either reaches the same
            // handler.
            this.previewImage.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.iconImage.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        // The includes are passed to executeBindingsOn() on every pass, even when this binding's own flags were
        // clear.
        ViewDataBinding.executeBindingsOn(ttfBinding);
        ViewDataBinding.executeBindingsOn(animBinding);
        ViewDataBinding.executeBindingsOn(colorBinding);
        ViewDataBinding.executeBindingsOn(strokeBinding);
    }
    // Listener Stub Implementations
    public static class CaptionClickListener implements android.view.View.OnClickListener{
        private CaptionEditFragment.CaptionClickHandler value;
        public CaptionClickListener setValue(CaptionEditFragment.CaptionClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the handler.
            this.value.onClick(arg0);
        }
    }

}
