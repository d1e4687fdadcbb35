/*
 * Abstract binding type for the video export layout. It holds a bindable presenter and an export
 * model but exposes no views, and offers static inflate and bind overloads. Each overload resolves
 * R.layout.activity_video_export through DataBindingUtil or ViewDataBinding.bind and casts the
 * result to this type, using the default DataBindingComponent when none is passed. Subclasses
 * implement the setters and decide how the values reach the layout.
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

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class ActivityVideoExportBinding extends ViewDataBinding {
  /**
   * Returned by getPresenter and written only through the abstract setter.
   */
  @Bindable
  protected VideoExportActivity.Presenter mPresenter;

  /**
   * Returned by getModel and written only through the abstract setModel.
   */
  @Bindable
  protected ExportModel mModel;

  protected ActivityVideoExportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation stores the presenter and schedules the layout to pick it up.
   */
  public abstract void setPresenter(@Nullable VideoExportActivity.Presenter presenter);

  @Nullable
  public VideoExportActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable ExportModel model);

  @Nullable
  public ExportModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when this layout inflates to a binding of this type.
    return (ActivityVideoExportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_export, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return (ActivityVideoExportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_export, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityVideoExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoExportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for the view using this layout's id.
    return (ActivityVideoExportBinding)bind(bindingComponent, view, R.layout.activity_video_export);
  }
}
