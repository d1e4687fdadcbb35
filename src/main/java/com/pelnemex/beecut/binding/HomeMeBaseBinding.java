/*
 * Abstract binding for the home "me" screen. It exposes four RelativeLayout rows as public final
 * fields, each set once in the constructor. It also keeps a NameModel and a HomeMeListener as
 * protected variables whose abstract setters subclasses implement.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.ui.fragment.HomeMeFragment;

abstract public class HomeMeBaseBinding extends ViewDataBinding{

    @NonNull
    public final RelativeLayout itemFirst;
    @NonNull
    public final RelativeLayout itemSecond;
    @NonNull
    public final RelativeLayout itemThird;
    @NonNull
    public final RelativeLayout itemFourth;

    /**
     * Nullable, per the setModel signature; subclasses hold the current model here.
     */
    protected com.pelnemex.beecut.model.NameModel model;

    /**
     * Nullable listener variable, accepted through the abstract setListener.
     */
    protected HomeMeFragment.HomeMeListener listener;

    public abstract void setModel(@Nullable com.pelnemex.beecut.model.NameModel model);
    public abstract void setListener(@Nullable HomeMeFragment.HomeMeListener listener);

    protected HomeMeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivHelp
        , ImageView ivFeedback
        , ImageView ivRate
        , ImageView ivAbout
        , ImageView ivVersion
        , RelativeLayout itemFirst
        , RelativeLayout itemSecond
        , RelativeLayout itemThird
        , RelativeLayout itemFourth
) {
        super(bindingComponent, root, localFieldCount);
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
    }
}
