/*
 * Declares the binding for the item_import_directory layout: it exposes the rounded directory
 * thumbnail and holds two bound variables, a VideoImportActivity.Presenter and an
 * ImportDirectoryItem model. Static inflate and bind factories hand the layout id to the library
 * DataBindingUtil, which builds the concrete binding. The setters are abstract so the subclass can
 * flag which variable changed and schedule a rebind.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemImportDirectoryBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.pelnemex.beecut.ui.widget.RoundImageView rivDirectoryThum;
  // variables
  @Bindable
  protected com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter mPresenter;
  /**
   * The model supplies the directory name, item count, thumbnail path and the id passed on a
   * click.
   */
  @Bindable
  protected com.pelnemex.beecut.model.ImportDirectoryItem mModel;

  /**
   * The thumbnail view is passed in already found; localFieldCount sizes the parent's
   * observed-field tracking.
   */
  protected ItemImportDirectoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , com.pelnemex.beecut.ui.widget.RoundImageView rivDirectoryThum
  ) {
      super(bindingComponent, root, localFieldCount);
      this.rivDirectoryThum = rivDirectoryThum;
  }
  /**
   * The presenter receives clicks on the thumbnail; implementations store it and request a rebind.
   */
  public abstract void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter Presenter);
  @Nullable
  public com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter getPresenter() {
    return mPresenter;
  }
  /**
   * Implementations store the model and flag it dirty; the row updates on the next bind pass.
   */
  public abstract void setModel(@Nullable com.pelnemex.beecut.model.ImportDirectoryItem Model);
  @Nullable
  public com.pelnemex.beecut.model.ImportDirectoryItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemImportDirectoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Uses the default component set for the application.
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImportDirectoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (ItemImportDirectoryBinding)android.databinding.DataBindingUtil.<ItemImportDirectoryBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_import_directory, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemImportDirectoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImportDirectoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      // No parent is given, so the returned root is detached and receives no parent layout params.
      return (ItemImportDirectoryBinding)android.databinding.DataBindingUtil.<ItemImportDirectoryBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_import_directory, null, false, bindingComponent);
  }
  public static ItemImportDirectoryBinding bind(@NonNull View view) {
      // For a view already inflated from item_import_directory.
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemImportDirectoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      return (ItemImportDirectoryBinding)bind(bindingComponent, view, com.pelnemex.beecut.R.layout.item_import_directory);
  }
}
