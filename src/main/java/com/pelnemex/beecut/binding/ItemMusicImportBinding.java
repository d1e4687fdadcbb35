/*
 * Holds the typed view handles and the model slot of one imported-music row. A concrete subclass
 * passes the row's inflated views to the constructor and then binds data through setModel. Every
 * view field is final and set once from those arguments, so a handle always points at the same
 * view for the row's lifetime, while the model stays null until setModel stores one.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.ui.widget.MusicSeekBar;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

/**
 * Base of the item_music_import binding (MusicItemBinding): one music row with its model. The
 * slots are those of the layout's views: 9 the image frame (taken, not kept), 2 the playing icon,
 * 10 the cover, 1 the playing overlay, 8 the play button, 11 the trim bar, 5 the duration, 3 the
 * title, 4 the singer, 6 the "use" button.
 */
public abstract class ItemMusicImportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlaying;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView playingOverlay;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final MusicSeekBar musicSeekBar;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView deleteView;
    /**
     * Assigned by the subclass inside setModel; null until that first call, so code reading it
     * before binding gets null.
     */
    protected MusicMaterialModel model;

    protected ItemMusicImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flImage, ImageView ivPlaying, ImageView ivCover, ImageView playingOverlay,
            ImageView ivPlay, MusicSeekBar musicSeekBar, TextView durationText, TextView titleText,
            TextView subtitleText, TextView deleteView) {
        // Hands the root view and the count of observed local fields to the data-binding base
        // before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlaying = ivPlaying;
        this.ivCover = ivCover;
        this.playingOverlay = playingOverlay;
        this.ivPlay = ivPlay;
        this.musicSeekBar = musicSeekBar;
        this.durationText = durationText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.deleteView = deleteView;
    }

    public abstract void setModel(@Nullable MusicMaterialModel model);
}
