/*
 * Abstract binding for a clip item layout. Its one variable, an EditApplyItem, is held in a
 * protected field for a subclass's rebinding pass to read.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.model.EditApplyItem;

public abstract class ClipItemBaseBinding extends ViewDataBinding {
    // variables
    protected EditApplyItem clipItem;
    protected ClipItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setClipItem(@Nullable EditApplyItem clipItem);
}
