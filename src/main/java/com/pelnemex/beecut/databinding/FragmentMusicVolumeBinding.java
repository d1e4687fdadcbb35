/*
 * Typed view holder and factory for the music volume fragment layout. Its child views are exposed
 * as final fields, and it keeps a presenter and a model as bindable variables whose setters a
 * concrete subclass must supply to schedule rebinding. Every static inflate and bind overload goes
 * to DataBindingUtil with the fragment_music_volume layout, uses the default component when none
 * is passed, and casts the result to this type.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.MusicVolumeModel;
import com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.TextViewPlus;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;

/**
 * The views come from the subclass constructor and the fields are final, so a binding keeps the
 * same views for its whole life.
 */
public abstract class FragmentMusicVolumeBinding extends ViewDataBinding {
  @NonNull
  public final EditBottomBar ebbFilter;
  @NonNull
  public final ImageView ivVolume;
  @NonNull
  public final RelativeLayout rlVolume;
  @NonNull
  public final SeekBar sbVolume;
  @NonNull
  public final TrackBGHScrollView tsvMusic;
  @NonNull
  public final TextView tvMusic;
  @NonNull
  public final TextView tvVolume;
  @NonNull
  public final TextViewPlus tvpFadeIn;
  @NonNull
  public final TextViewPlus tvpFadeOut;
  @NonNull
  public final View vLeft;
  @NonNull
  public final View vRight;
  /**
   * getPresenter returns this field directly. Only the subclass setter writes it, and that setter
   * also marks it dirty so the views refresh.
   */
  @Bindable
  protected MusicVolumeFragment.Presenter mPresenter;
  @Bindable
  protected MusicVolumeModel mModel;

  /**
   * The parameter order must match the order in which the concrete binding passes its mapped
   * views. Several parameters share a type (two TextViews, two TextViewPlus, two Views), so
   * swapping them would still compile but would bind the wrong views. localFieldCount is the
   * number of observed slots, and the volume implementation passes 0.
   */
  protected FragmentMusicVolumeBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EditBottomBar ebbFilter, ImageView ivVolume, RelativeLayout rlVolume,
      SeekBar sbVolume, TrackBGHScrollView tsvMusic, TextView tvMusic, TextView tvVolume,
      TextViewPlus tvpFadeIn, TextViewPlus tvpFadeOut, View vLeft, View vRight) {
    super(bindingComponent, root, localFieldCount);
    this.ebbFilter = ebbFilter;
    this.ivVolume = ivVolume;
    this.rlVolume = rlVolume;
    this.sbVolume = sbVolume;
    this.tsvMusic = tsvMusic;
    this.tvMusic = tvMusic;
    this.tvVolume = tvVolume;
    this.tvpFadeIn = tvpFadeIn;
    this.tvpFadeOut = tvpFadeOut;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  /**
   * Left abstract so the concrete binding can record the change and request a rebind, something a
   * plain field assignment would not do.
   */
  public abstract void setPresenter(@Nullable MusicVolumeFragment.Presenter Presenter);

  @Nullable
  public MusicVolumeFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable MusicVolumeModel Model);

  @Nullable
  public MusicVolumeModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only because the layout resource maps to this binding type. With
    // attachToRoot true, the inflated root is added to the given parent.
    return (FragmentMusicVolumeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_music_volume, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so layout params that would come from a parent are not applied, and
    // the view is not attached.
    return (FragmentMusicVolumeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_music_volume, null, false, bindingComponent);
  }

  public static FragmentMusicVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMusicVolumeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from fragment_music_volume. The argument order (component,
    // view, layout id) selects the ViewDataBinding static bind, not the overload above.
    return (FragmentMusicVolumeBinding)bind(bindingComponent, view, R.layout.fragment_music_volume);
  }
}
