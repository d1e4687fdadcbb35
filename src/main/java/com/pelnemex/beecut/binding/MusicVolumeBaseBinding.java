/*
 * Abstract binding for the music volume panel. It exposes the bottom bar, volume seek bar, track
 * scroll view, title and value texts, two labels and two dividers as public final fields. It also
 * keeps a LayerState item and a FadeClickHandler as protected variables, set through abstract
 * setters.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.TextViewPlus;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;

abstract public class MusicVolumeBaseBinding extends ViewDataBinding{

    @NonNull
    public final EditBottomBar editBottomBar;
    @NonNull
    public final SeekBar volumeSeekBar;
    @NonNull
    public final TrackBGHScrollView trackScrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextViewPlus leftLabel;
    @NonNull
    public final TextViewPlus rightLabel;
    @NonNull
    public final android.view.View leftDivider;
    @NonNull
    public final android.view.View rightDivider;

    /**
     * Layer state the panel shows; nullable per setItem.
     */
    protected com.pelnemex.beecut.model.timeline.LayerState item;

    /**
     * Handler supplied through setListener.
     */
    protected MusicVolumeFragment.FadeClickHandler volumeListener;

    public abstract void setItem(@Nullable com.pelnemex.beecut.model.timeline.LayerState item);
    public abstract void setListener(@Nullable MusicVolumeFragment.FadeClickHandler listener);

    protected MusicVolumeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , EditBottomBar editBottomBar
        , ImageView ivVolume
        , RelativeLayout rlVolume
        , SeekBar volumeSeekBar
        , TrackBGHScrollView trackScrollView
        , TextView tvMusic
        , TextView valueText
        , TextViewPlus leftLabel
        , TextViewPlus rightLabel
        , android.view.View leftDivider
        , android.view.View rightDivider
) {
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned exactly once here, so the exposed views stay fixed for the
        // binding's lifetime.
        this.editBottomBar = editBottomBar;
        this.volumeSeekBar = volumeSeekBar;
        this.trackScrollView = trackScrollView;
        // The tvMusic view is exposed under the name titleText.
        this.titleText = tvMusic;
        this.valueText = valueText;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }
}
