/*
 * Abstract parent for bindings that expose no views of their own; it only forwards construction to
 * ViewDataBinding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class BaseBinding extends ViewDataBinding{

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
