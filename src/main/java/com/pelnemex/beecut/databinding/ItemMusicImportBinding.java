/*
 * View holder for the music import item layout. It exposes ten views, among them a MusicSeekBar,
 * the name, singer, duration and use labels, and several images, and it holds one bindable music
 * model. Unlike the picture and video import items, it carries no presenter variable. Every
 * inflate and bind overload resolves through the library's DataBindingUtil with
 * R.layout.item_music_import, defaulting the component when none is passed.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.MusicMaterialModel;
import com.pelnemex.beecut.ui.widget.MusicSeekBar;

public abstract class ItemMusicImportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImage;

  /**
   * Named as it stands in the layout; the field itself is a plain ImageView.
   */
  @NonNull
  public final ImageView ivGitPlaying;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicBg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as the project's MusicSeekBar widget, so the layout must declare that class for this
   * view.
   */
  @NonNull
  public final MusicSeekBar msbMusic;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvUse;

  /**
   * Set only through the abstract setModel; getModel returns the last value stored, which may be
   * null.
   */
  @Bindable
  protected MusicMaterialModel mModel;

  /**
   * The views arrive already mapped from the layout and are stored once. The fields are final and
   * never reassigned, even when the model changes.
   */
  protected ItemMusicImportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImage, ImageView ivGitPlaying, ImageView ivMusic, ImageView ivMusicBg,
      ImageView ivPlay, MusicSeekBar msbMusic, TextView tvDuration, TextView tvMusicName,
      TextView tvSinger, TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImage = flImage;
    this.ivGitPlaying = ivGitPlaying;
    this.ivMusic = ivMusic;
    this.ivMusicBg = ivMusicBg;
    this.ivPlay = ivPlay;
    this.msbMusic = msbMusic;
    this.tvDuration = tvDuration;
    this.tvMusicName = tvMusicName;
    this.tvSinger = tvSinger;
    this.tvUse = tvUse;
  }

  /**
   * An implementation is expected to mark the binding dirty and request a rebind so the views
   * reflect the new model.
   */
  public abstract void setModel(@Nullable MusicMaterialModel model);

  @Nullable
  public MusicMaterialModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMusicImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; otherwise it is the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMusicImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMusicImportBinding>inflate(inflater, R.layout.item_music_import, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMusicImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMusicImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no parent-derived layout parameters are applied to the item's
    // root.
    return DataBindingUtil.<ItemMusicImportBinding>inflate(inflater, R.layout.item_music_import, null, false, component);
  }

  public static ItemMusicImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMusicImportBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Fetches the binding for a view already inflated from item_music_import, with the given
    // component.
    return (ItemMusicImportBinding)bind(component, view, R.layout.item_music_import);
  }
}
