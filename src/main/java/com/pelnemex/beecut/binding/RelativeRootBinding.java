/*
 * Abstract binding base for layouts with a RelativeLayout root. The constructor also takes a
 * TextView and another View, but it keeps only the root as a public field.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RelativeRootBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    protected RelativeRootBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , TextView tvAnim
            , View vItemSelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
