/*
 * Abstract binding type for the video edit layout, with no variables and no exposed views. It only
 * supplies static inflate and bind overloads. Each resolves R.layout.activity_video_edit through
 * DataBindingUtil or ViewDataBinding.bind and casts the result to this type. The overloads without
 * a DataBindingComponent use the default one.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;

public abstract class ActivityVideoEditBinding extends ViewDataBinding {
  /**
   * Takes no views, since this layout exposes none.
   */
  protected ActivityVideoEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when this layout inflates to a binding of this type.
    return (ActivityVideoEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_edit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching.
    return (ActivityVideoEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_edit, null, false, bindingComponent);
  }

  public static ActivityVideoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for an existing view using this layout's id.
    return (ActivityVideoEditBinding)bind(bindingComponent, view, R.layout.activity_video_edit);
  }
}
