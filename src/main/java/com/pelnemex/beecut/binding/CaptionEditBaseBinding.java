/*
 * Declares the abstract binding for the caption-editing layout. It holds public final references
 * to two image views, a frame, a radio group, a linear layout and four bindings of included
 * layouts, plus a protected click-handler variable. A subclass resolves the views and hands them
 * to the protected constructor, which stores them and registers each included binding with the
 * ViewDataBinding base. Subclasses supply setHandler(), which stores the handler for their own
 * rebinding pass to read.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pelnemex.beecut.ui.fragment.edit.CaptionEditFragment;

public abstract class CaptionEditBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView previewImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final FrameLayout menuFrame;
    @NonNull
    public final AbstractBottomListBinding animBinding;
    @NonNull
    public final ColorPickerBaseBinding colorBinding;
    @NonNull
    public final ColorAdjustBaseBinding strokeBinding;
    @NonNull
    public final ListContainerBinding ttfBinding;
    @NonNull
    public final RadioGroup menuGroup;
    @NonNull
    public final LinearLayout menuLayout;
    // variables
    protected CaptionEditFragment.CaptionClickHandler handler;
    /**
     * Receives every resolved view but keeps only some of them as fields. The radio group arrives
     * as subtitleMenuGroup and is stored as menuGroup, and the LinearLayout passed as root becomes
     * menuLayout. The _localFieldCount goes straight to the ViewDataBinding base.
     */
    protected CaptionEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView previewImage, android.widget.ImageView iconImage, android.widget.LinearLayout llSubtitleMenu, android.widget.FrameLayout menuFrame, AbstractBottomListBinding animBinding, ColorPickerBaseBinding colorBinding, ColorAdjustBaseBinding strokeBinding, ListContainerBinding ttfBinding, android.widget.RadioButton subtitleAnim, android.widget.RadioButton subtitleColor, android.widget.RadioButton subtitleFont, RadioGroup subtitleMenuGroup, android.widget.LinearLayout root, android.widget.RadioButton subtitleStroke
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.menuFrame = menuFrame;
        this.animBinding = animBinding;
        // Each included binding goes to setContainedBinding() right after it is stored. Keep that pairing when
        // adding an include.
        setContainedBinding(this.animBinding);
        this.colorBinding = colorBinding;
        setContainedBinding(this.colorBinding);
        this.strokeBinding = strokeBinding;
        setContainedBinding(this.strokeBinding);
        this.ttfBinding = ttfBinding;
        setContainedBinding(this.ttfBinding);
        this.menuGroup = subtitleMenuGroup;
        this.menuLayout = root;
    }
    /**
     * Implementations store the handler in the protected field and schedule a rebind; the
     * annotation allows a null handler.
     */
    public abstract void setHandler(@Nullable CaptionEditFragment.CaptionClickHandler handler);
}
