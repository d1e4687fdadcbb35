/*
 * Declares the typed binding for layout_edit_partition. It exposes the bottom bar ebbSplit, the
 * play image ivParttionPlay and the PartitionSeekBar as final fields, and keeps a
 * VideoEditActivity.Presenter and an EditModel as bindable variables. The static inflate and bind
 * factories pass R.layout.layout_edit_partition to DataBindingUtil, which returns an instance of a
 * concrete subclass. The getters read the protected fields that subclass setters assign.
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
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.PartitionSeekBar;

public abstract class LayoutEditPartitionBinding extends ViewDataBinding {
  @NonNull
  public final EditBottomBar ebbSplit;

  @NonNull
  public final ImageView ivParttionPlay;

  @NonNull
  public final PartitionSeekBar psbPartition;

  @Bindable
  protected VideoEditActivity.Presenter mPresenter;

  @Bindable
  protected EditModel mModel;

  /**
   * Stores the child views a subclass has already found, in parameter order. _localFieldCount is
   * handed to ViewDataBinding as the number of observable fields tracked.
   */
  protected LayoutEditPartitionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditBottomBar ebbSplit, ImageView ivParttionPlay,
      PartitionSeekBar psbPartition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebbSplit = ebbSplit;
    this.ivParttionPlay = ivParttionPlay;
    this.psbPartition = psbPartition;
  }

  public abstract void setPresenter(@Nullable VideoEditActivity.Presenter presenter);

  @Nullable
  public VideoEditActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Left to the concrete binding; a null model is accepted.
   */
  public abstract void setModel(@Nullable EditModel model);

  @Nullable
  public EditModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEditPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless it was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (LayoutEditPartitionBinding)DataBindingUtil.<LayoutEditPartitionBinding>inflate(inflater, R.layout.layout_edit_partition, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEditPartitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller attaches the returned root view.
    return (LayoutEditPartitionBinding)DataBindingUtil.<LayoutEditPartitionBinding>inflate(inflater, R.layout.layout_edit_partition, null, false, bindingComponent);
  }

  public static LayoutEditPartitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEditPartitionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from layout_edit_partition instead of inflating a new one.
    return (LayoutEditPartitionBinding)bind(bindingComponent, view, R.layout.layout_edit_partition);
  }
}
