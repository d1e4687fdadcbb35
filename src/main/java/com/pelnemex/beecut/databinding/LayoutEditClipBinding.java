/*
 * Declares the typed binding for the layout_edit_clip layout. It exposes the clip seek bar, bottom
 * bar and play image as final fields and keeps a VideoEditActivity.Presenter and an EditModel as
 * bindable variables. The static inflate and bind factories hand R.layout.layout_edit_clip to
 * DataBindingUtil, which returns an instance of a concrete subclass. Callers then pass the
 * presenter and model through the abstract setters, and the getters read the protected fields
 * those setters assign.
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

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoEditActivity;
import com.pelnemex.beecut.ui.widget.ClipSeekBar;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class LayoutEditClipBinding extends ViewDataBinding {
  @NonNull
  public final ClipSeekBar csbCut;

  @NonNull
  public final EditBottomBar ebbCut;

  @NonNull
  public final ImageView ivClipPlay;

  @Bindable
  protected VideoEditActivity.Presenter mPresenter;

  @Bindable
  protected EditModel mModel;

  /**
   * Stores child views that a subclass has already found. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks.
   */
  protected LayoutEditClipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ClipSeekBar csbCut, EditBottomBar ebbCut, ImageView ivClipPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbCut = csbCut;
    this.ebbCut = ebbCut;
    this.ivClipPlay = ivClipPlay;
  }

  /**
   * The concrete binding decides when the change reaches the views; null is accepted.
   */
  public abstract void setPresenter(@Nullable VideoEditActivity.Presenter presenter);

  @Nullable
  public VideoEditActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable EditModel model);

  @Nullable
  public EditModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEditClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless it was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return (LayoutEditClipBinding)DataBindingUtil.<LayoutEditClipBinding>inflate(inflater, R.layout.layout_edit_clip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEditClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (LayoutEditClipBinding)DataBindingUtil.<LayoutEditClipBinding>inflate(inflater, R.layout.layout_edit_clip, null, false, bindingComponent);
  }

  public static LayoutEditClipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEditClipBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutEditClipBinding)bind(bindingComponent, view, R.layout.layout_edit_clip);
  }
}
