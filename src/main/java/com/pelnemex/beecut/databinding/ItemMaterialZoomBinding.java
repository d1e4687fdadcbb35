/*
 * View holder for the material zoom item layout. It exposes only the thumbnail image and has no
 * bindable variables. Its inflate and bind overloads pass R.layout.item_material_zoom to the
 * library's DataBindingUtil, filling in the default component when the caller omits one.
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
import android.widget.ImageView;

import com.pelnemex.beecut.R;

public abstract class ItemMaterialZoomBinding extends ViewDataBinding {
  /**
   * No binding expression writes this image, so callers set its content directly.
   */
  @NonNull
  public final ImageView ivThum;

  protected ItemMaterialZoomBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThum = ivThum;
  }

  @NonNull
  public static ItemMaterialZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so it behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMaterialZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return DataBindingUtil.<ItemMaterialZoomBinding>inflate(inflater, R.layout.item_material_zoom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterialZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMaterialZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so no parent-derived layout parameters are applied.
    return DataBindingUtil.<ItemMaterialZoomBinding>inflate(inflater, R.layout.item_material_zoom, null, false, component);
  }

  public static ItemMaterialZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMaterialZoomBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Fetches the binding for a view already inflated from item_material_zoom.
    return (ItemMaterialZoomBinding)bind(component, view, R.layout.item_material_zoom);
  }
}
