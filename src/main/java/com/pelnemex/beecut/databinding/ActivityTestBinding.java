/*
 * Abstract binding type for the test screen, with three buttons as public final fields and a
 * bindable presenter. Its static inflate and bind overloads all resolve R.layout.activity_test and
 * cast the result to this type. When no DataBindingComponent is given, they use the default one
 * from DataBindingUtil. Setting the presenter is left to a subclass.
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
import android.widget.Button;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.TestActivity;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFuncOne;

  @NonNull
  public final Button btnFuncThree;

  @NonNull
  public final Button btnFuncTwo;

  /**
   * Returned by getPresenter and assigned only through the abstract setPresenter.
   */
  @Bindable
  protected TestActivity.Presenter mPresenter;

  /**
   * A subclass passes the buttons already located, so the final fields are set once here.
   */
  protected ActivityTestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnFuncOne, Button btnFuncThree, Button btnFuncTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFuncOne = btnFuncOne;
    this.btnFuncThree = btnFuncThree;
    this.btnFuncTwo = btnFuncTwo;
  }

  public abstract void setPresenter(@Nullable TestActivity.Presenter presenter);

  @Nullable
  public TestActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when this layout inflates to a binding of this type.
    return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching.
    return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for the view using this layout's id.
    return (ActivityTestBinding)bind(bindingComponent, view, R.layout.activity_test);
  }
}
