/*
 * Declares the binding for the item_import_picture layout: it exposes an ordinal text view, a
 * selection image and a rounded picture thumbnail. It holds a VideoImportActivity.ClickHandler
 * presenter and a MaterialInfoModel. Static inflate and bind factories hand the layout id to the
 * library DataBindingUtil. The abstract setters leave dirty tracking and rebind scheduling to the
 * subclass.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemImportPictureBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView ivOrdinal;
  @NonNull
  public final android.widget.ImageView ivSelect;
  @NonNull
  public final com.pelnemex.beecut.ui.widget.RoundImageView rivPictureThum;
  // variables
  @Bindable
  protected com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler mPresenter;
  /**
   * The model type here is the SDK MaterialInfoModel, the same one the sort-list binding uses.
   */
  @Bindable
  protected com.pelnemex.wxeditsdk.model.MaterialInfoModel mModel;

  /**
   * The three views arrive already located, in the order ordinal, selection image, thumbnail;
   * localFieldCount sizes the parent's observed-field tracking.
   */
  protected ItemImportPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.TextView ivOrdinal
      , android.widget.ImageView ivSelect
      , com.pelnemex.beecut.ui.widget.RoundImageView rivPictureThum
  ) {
      // Each view is assigned only after the parent constructor has run, and the fields are final,
      // so they stay fixed for the life of the binding.
      super(bindingComponent, root, localFieldCount);
      this.ivOrdinal = ivOrdinal;
      this.ivSelect = ivSelect;
      this.rivPictureThum = rivPictureThum;
  }
  /**
   * Implementations store the handler and schedule a rebind.
   */
  public abstract void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler Presenter);
  @Nullable
  public com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler getPresenter() {
    return mPresenter;
  }
  /**
   * Implementations store the model and flag it dirty so the next bind pass reads it.
   */
  public abstract void setModel(@Nullable com.pelnemex.wxeditsdk.model.MaterialInfoModel Model);
  /**
   * Returns the last model set, or null if none has been set.
   */
  @Nullable
  public com.pelnemex.wxeditsdk.model.MaterialInfoModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemImportPictureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Uses the application-wide default component.
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImportPictureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (ItemImportPictureBinding)android.databinding.DataBindingUtil.<ItemImportPictureBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_import_picture, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemImportPictureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImportPictureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // Inflates detached from any parent, so no parent layout params apply.
      return (ItemImportPictureBinding)android.databinding.DataBindingUtil.<ItemImportPictureBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_import_picture, null, false, bindingComponent);
  }
  public static ItemImportPictureBinding bind(@NonNull View view) {
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from item_import_picture.
   */
  public static ItemImportPictureBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (ItemImportPictureBinding)bind(bindingComponent, view, com.pelnemex.beecut.R.layout.item_import_picture);
  }
}
