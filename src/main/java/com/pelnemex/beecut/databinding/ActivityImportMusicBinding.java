/*
 * Abstract binding type for the music import screen. It exposes the back image, the music list and
 * the tips text as final fields, holds a bindable presenter and model, and offers static inflate
 * and bind entry points. Each entry point resolves R.layout.activity_import_music through
 * DataBindingUtil or ViewDataBinding.bind and casts the result to this type. The setters are left
 * to a subclass, which decides when the values reach the views.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.SpacerModel;
import com.pelnemex.beecut.ui.activity.MusicImportActivity;

public abstract class ActivityImportMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvTips;

  /**
   * Read through getPresenter and written only through the abstract setter, so a subclass can mark
   * the change dirty.
   */
  @Bindable
  protected MusicImportActivity.BackClickHandler mPresenter;

  @Bindable
  protected SpacerModel mModel;

  /**
   * The views arrive already located, and the local field count tells the base class how many
   * observables the subclass watches.
   */
  protected ActivityImportMusicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView rvMusic, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvMusic = rvMusic;
    this.tvTips = tvTips;
  }

  /**
   * An implementation stores the handler and schedules the views to pick it up.
   */
  public abstract void setPresenter(@Nullable MusicImportActivity.BackClickHandler presenter);

  @Nullable
  public MusicImportActivity.BackClickHandler getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable SpacerModel model);

  @Nullable
  public SpacerModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityImportMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent that DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImportMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when this layout inflates to a binding of this type.
    return (ActivityImportMusicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_import_music, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityImportMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImportMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return (ActivityImportMusicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_import_music, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityImportMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityImportMusicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for the view using this layout's id.
    return (ActivityImportMusicBinding)bind(bindingComponent, view, R.layout.activity_import_music);
  }
}
