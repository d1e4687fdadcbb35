/*
 * Typed view holder for the video import item layout. It exposes the ordinal text, the select icon
 * and the rounded thumbnail, and holds the model and presenter variables whose setters subclasses
 * implement. Every inflate and bind overload ends in the library's DataBindingUtil with
 * R.layout.item_import_video, using the default component when the caller gives none.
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
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public abstract class ItemImportVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivOrdinal;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RoundImageView rivVideoThum;

  /**
   * Written by the subclass setters; getModel returns the last value stored, which may be null,
   * without triggering a rebind.
   */
  @Bindable
  protected MaterialInfoModel mModel;

  /**
   * The presenter receives thumbnail clicks in the subclass; while it is null, clicks are ignored
   * there.
   */
  @Bindable
  protected VideoImportActivity.ClickHandler mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemImportVideoBindingImpl passes 0.
   */
  protected ItemImportVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView ivOrdinal, ImageView ivSelect, RoundImageView rivVideoThum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrdinal = ivOrdinal;
    this.ivSelect = ivSelect;
    this.rivVideoThum = rivVideoThum;
  }

  /**
   * An implementation must also mark the binding dirty and request a rebind, because storing the
   * field alone would leave the views showing the old model.
   */
  public abstract void setModel(@Nullable MaterialInfoModel model);

  @Nullable
  public MaterialInfoModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable VideoImportActivity.ClickHandler presenter);

  @Nullable
  public VideoImportActivity.ClickHandler getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ItemImportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemImportVideoBinding>inflate(inflater, R.layout.item_import_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout parameters.
   */
  @NonNull
  public static ItemImportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemImportVideoBinding>inflate(inflater, R.layout.item_import_video, null, false, component);
  }

  public static ItemImportVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fetches the binding for a view already inflated from item_import_video, using the given
   * component.
   */
  public static ItemImportVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemImportVideoBinding)bind(component, view, R.layout.item_import_video);
  }
}
