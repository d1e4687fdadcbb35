/*
 * Holds the list and footer views of one layout for Android data binding; ViewDataBinding does the
 * rebinding work, and a concrete subclass finds the views and passes them to this constructor.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class AbstractBottomListBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView mList;
    @NonNull
    public final LinearLayout mFooterLayout;


    protected AbstractBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mLayout
        , android.support.v7.widget.RecyclerView mList
        , LinearLayout mFooterLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mList = mList;
        this.mFooterLayout = mFooterLayout;
    }




}
