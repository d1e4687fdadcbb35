/*
 * Base for a tool item binding that exposes the item's root LinearLayout as a public final field,
 * set once by a subclass constructor from views found in the inflated layout.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ToolItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutRoot;

    protected ToolItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, LinearLayout layoutRoot, TextView tvTitle, View colorTag) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
    }

}
