/*
 * Declares the typed binding for layout_edit_duration. The bottom bar, apply-all image and text,
 * duration-adjust row and its SeekBar are final fields, and a VideoSeniorEditActivity.Presenter
 * and an EditModel are bindable variables. The static inflate and bind factories hand
 * R.layout.layout_edit_duration to DataBindingUtil, which returns an instance of a concrete
 * subclass. The getters read the protected fields that subclass setters assign.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class LayoutEditDurationBinding extends ViewDataBinding {
  @NonNull
  public final EditBottomBar ebbDuration;

  @NonNull
  public final ImageView ivApplyAll;

  @NonNull
  public final LinearLayout llAdjustDuration;

  @NonNull
  public final SeekBar sbPicDuration;

  @NonNull
  public final TextView tvApplyAll;

  @Bindable
  protected VideoSeniorEditActivity.Presenter mPresenter;

  @Bindable
  protected EditModel mModel;

  /**
   * Stores the child views a subclass has already found, in the order of its parameters.
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields tracked.
   */
  protected LayoutEditDurationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditBottomBar ebbDuration, ImageView ivApplyAll,
      LinearLayout llAdjustDuration, SeekBar sbPicDuration, TextView tvApplyAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebbDuration = ebbDuration;
    this.ivApplyAll = ivApplyAll;
    this.llAdjustDuration = llAdjustDuration;
    this.sbPicDuration = sbPicDuration;
    this.tvApplyAll = tvApplyAll;
  }

  public abstract void setPresenter(@Nullable VideoSeniorEditActivity.Presenter presenter);

  @Nullable
  public VideoSeniorEditActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable EditModel model);

  @Nullable
  public EditModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEditDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless it was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (LayoutEditDurationBinding)DataBindingUtil.<LayoutEditDurationBinding>inflate(inflater, R.layout.layout_edit_duration, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEditDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller attaches the returned root view.
    return (LayoutEditDurationBinding)DataBindingUtil.<LayoutEditDurationBinding>inflate(inflater, R.layout.layout_edit_duration, null, false, bindingComponent);
  }

  public static LayoutEditDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEditDurationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from layout_edit_duration instead of inflating a new one.
    return (LayoutEditDurationBinding)bind(bindingComponent, view, R.layout.layout_edit_duration);
  }
}
