/*
 * Abstract parent for the thumbnail binding; it passes the binding component, root and local field
 * count on to ViewDataBinding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

abstract public class ThumbBaseBinding extends ViewDataBinding{

    protected ThumbBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivThum
) {
        super(bindingComponent, root, localFieldCount);
    }
}
