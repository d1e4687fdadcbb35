/*
 * Typed view holder and factory for the fragment_my layout. It exposes the about, feedback, share
 * and star rows and their icons as final fields, and it keeps a HomeMeFragment presenter and a
 * MyFragmentModel as bindable variables whose setters are left to the concrete binding. The static
 * inflate and bind overloads go to DataBindingUtil with this layout, use the default component
 * when none is given, and cast the result to this type.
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
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.MyFragmentModel;
import com.pelnemex.beecut.ui.fragment.HomeMeFragment;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAboutArrow;
  @NonNull
  public final ImageView ivAboutIcon;
  @NonNull
  public final ImageView ivFeedbackIcon;
  @NonNull
  public final ImageView ivShareIcon;
  @NonNull
  public final ImageView ivStarIcon;
  @NonNull
  public final RelativeLayout rlAbout;
  @NonNull
  public final RelativeLayout rlFeedback;
  @NonNull
  public final RelativeLayout rlShare;
  @NonNull
  public final RelativeLayout rlStar;
  /**
   * getPresenter returns this field directly, and only the subclass setter writes it.
   */
  @Bindable
  protected HomeMeFragment.Presenter mPresenter;
  @Bindable
  protected MyFragmentModel mModel;

  /**
   * The parameter order must match the order in which the concrete binding passes its views. There
   * are five ImageViews and four RelativeLayouts in a row, so swapping two of them would still
   * compile but would bind the wrong rows or icons.
   */
  protected FragmentMyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivAboutArrow, ImageView ivAboutIcon, ImageView ivFeedbackIcon,
      ImageView ivShareIcon, ImageView ivStarIcon, RelativeLayout rlAbout, RelativeLayout rlFeedback,
      RelativeLayout rlShare, RelativeLayout rlStar) {
    super(bindingComponent, root, localFieldCount);
    this.ivAboutArrow = ivAboutArrow;
    this.ivAboutIcon = ivAboutIcon;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.ivShareIcon = ivShareIcon;
    this.ivStarIcon = ivStarIcon;
    this.rlAbout = rlAbout;
    this.rlFeedback = rlFeedback;
    this.rlShare = rlShare;
    this.rlStar = rlStar;
  }

  /**
   * Left abstract so the concrete binding can mark the variable dirty and schedule a rebind when
   * it is set.
   */
  public abstract void setPresenter(@Nullable HomeMeFragment.Presenter Presenter);

  @Nullable
  public HomeMeFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable MyFragmentModel Model);

  @Nullable
  public MyFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only because fragment_my maps to this binding type. With attachToRoot
    // true, the inflated root is added to the parent.
    return (FragmentMyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so layout params that would come from a parent
    // are not applied.
    return (FragmentMyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_my, null, false, bindingComponent);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view inflated from fragment_my. The argument order selects the
    // ViewDataBinding static bind, not the overload above.
    return (FragmentMyBinding)bind(bindingComponent, view, R.layout.fragment_my);
  }
}
