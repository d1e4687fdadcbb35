/*
 * Binds the fragment_draft layout, exposing its add-project image and project list, and stores the
 * Presenter and Model variables that a subclass applies. The static inflate and bind methods build
 * an instance through DataBindingUtil, using either the default or a supplied
 * DataBindingComponent.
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

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.DraftFragmentModel;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;

public abstract class FragmentDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddProject;

  @NonNull
  public final RecyclerView rvProject;

  /**
   * Written by the subclass's setPresenter; may be null.
   */
  @Bindable
  protected HomeDraftFragment.Presenter mPresenter;

  /**
   * Written by the subclass's setModel; may be null.
   */
  @Bindable
  protected DraftFragmentModel mModel;

  /**
   * Views are resolved by the caller; the constructor just keeps the two references.
   */
  protected FragmentDraftBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddProject, RecyclerView rvProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddProject = ivAddProject;
    this.rvProject = rvProject;
  }

  public abstract void setPresenter(@Nullable HomeDraftFragment.Presenter Presenter);

  @Nullable
  public HomeDraftFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable DraftFragmentModel Model);

  @Nullable
  public DraftFragmentModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component; attachToRoot decides whether root becomes the parent.
   */
  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each overload resolves to fragment_draft through DataBindingUtil, here or in the no-parent
   * variant below.
   */
  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentDraftBinding>inflate(inflater, R.layout.fragment_draft, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached with no parent; the caller adds the root view.
   */
  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachment.
   */
  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentDraftBinding>inflate(inflater, R.layout.fragment_draft, null, false, bindingComponent);
  }

  public static FragmentDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_draft.
   */
  public static FragmentDraftBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDraftBinding)bind(bindingComponent, view, R.layout.fragment_draft);
  }
}
