/*
 * Declares the draft section's public views, a thumbnail and the draft list, along with its model
 * and handler variables, leaving the binding itself to a concrete subclass. The constructor stores
 * the two views already located in the inflated layout.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;

public abstract class HomeDraftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final RecyclerView draftList;
    /**
     * Handler that the subclass attaches only to thumbView.
     */
    protected HomeDraftFragment.DraftClickHandler mDraftHandler;
    /**
     * Model whose active state switches the display between the thumbnail area and the list.
     */
    protected com.pelnemex.beecut.model.FlagModel mDraftModel;

    protected HomeDraftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbView, RecyclerView draftList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbView = thumbView;
        this.draftList = draftList;
    }
    public abstract void setDraftModel(@Nullable com.pelnemex.beecut.model.FlagModel draftModel);
    public abstract void setDraftHandler(@Nullable HomeDraftFragment.DraftClickHandler draftHandler);
}
