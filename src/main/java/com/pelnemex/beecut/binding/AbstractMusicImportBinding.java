/*
 * Declares the music import screen's icon, list and tips views for Android data binding, plus the
 * back-click handler that subclasses store and attach when they rebind; MusicImportBinding is the
 * concrete form and wires the handler to the music icon.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AbstractMusicImportBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView mMusicIcon;
    @NonNull
    public final android.support.v7.widget.RecyclerView mMusicList;
    @NonNull
    public final android.widget.TextView mTipsText;
    /**
     * Read by MusicImportBinding during a rebind; when null, the music icon's click listener is
     * cleared.
     */
    protected com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler mHandler;


    protected AbstractMusicImportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView mMusicIcon
        , android.support.v7.widget.RecyclerView mMusicList
        , android.widget.TextView mTipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mMusicIcon = mMusicIcon;
        this.mMusicList = mMusicList;
        this.mTipsText = mTipsText;
    }




    public abstract void setMusic(@Nullable com.pelnemex.beecut.model.SpacerModel music);
    public abstract void setHandler(@Nullable com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler handler);
}
