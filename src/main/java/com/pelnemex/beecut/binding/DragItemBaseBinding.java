/*
 * Abstract binding that exposes the drag-handle image view of an item layout; the subclass passes
 * the view in as ivDrag and it is stored as dragHandle.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class DragItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView dragHandle;
    protected DragItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivDrag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragHandle = ivDrag;
    }
}
