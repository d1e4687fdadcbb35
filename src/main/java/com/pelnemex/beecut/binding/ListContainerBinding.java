/*
 * Abstract data binding for a layout holding a RecyclerView and a LinearLayout container, both
 * exposed as final public fields that a subclass constructor supplies.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ListContainerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final LinearLayout containerLayout;

    protected ListContainerBinding(Object bindingComponent, View view, int idx, LinearLayout includedTitleBar, RecyclerView recyclerList, LinearLayout containerLayout) {
        // idx is passed through to the library as the local field count.
        super(bindingComponent, view, idx);
        this.recyclerList = recyclerList;
        this.containerLayout = containerLayout;
    }
}
