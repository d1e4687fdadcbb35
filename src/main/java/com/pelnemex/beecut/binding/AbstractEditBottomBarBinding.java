/*
 * Holds the bottom bar, seek bar and value text of an editing layout for Android data binding, so
 * screen code can reach them as public fields while ViewDataBinding handles rebinding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class AbstractEditBottomBarBinding extends ViewDataBinding {

    @NonNull
    public final EditBottomBar mBottomBar;
    @NonNull
    public final SeekBar mSeekBar;
    @NonNull
    public final TextView mValueText;


    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observable fields.
     */
    protected AbstractEditBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditBottomBar mBottomBar
        , RelativeLayout mProgressLayout
        , SeekBar mSeekBar
        , TextView mValueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBottomBar = mBottomBar;
        this.mSeekBar = mSeekBar;
        this.mValueText = mValueText;
    }




}
