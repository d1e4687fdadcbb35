/*
 * Abstract binding base that keeps five views of a transfer-options layout, including an option
 * RecyclerView, as public final fields. It also holds a Transform item and a click handler, which
 * concrete subclasses store and apply through the abstract setters. The first three constructor
 * arguments go straight to ViewDataBinding; the views are only stored.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.Transform;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;

public abstract class FilterTransferBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Written only through setItem and setCallback, so a subclass decides when these values reach
     * the views.
     */
    protected Transform item;
    protected FilterTransferFragment.TransferClickHandler callback;

    protected FilterTransferBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView primaryIcon
            , ImageView secondaryIcon
            , RecyclerView optionList
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        // The optionList argument is exposed under the field name recyclerView.
        this.recyclerView = optionList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable Transform item);

    public abstract void setCallback(@Nullable FilterTransferFragment.TransferClickHandler callback);

}
