/*
 * Declares the edit-transition binding, which holds a presenter and a model and exposes only the
 * layout's root. Every inflate overload ends in DataBindingUtil.inflate with
 * layout_edit_transition, and the default component fills in when none is given. The bind
 * overloads wrap a view that has already been inflated. The subclass's setters decide whether a
 * change reaches the views.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoEditActivity;

public abstract class LayoutEditTransitionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public static LayoutEditTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so custom binding adapters apply only through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutEditTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. The root may be null.
        return android.databinding.DataBindingUtil.<LayoutEditTransitionBinding>inflate(inflater, R.layout.layout_edit_transition, root, attachToRoot, bindingComponent);
    }
	@NonNull
    public static LayoutEditTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutEditTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return android.databinding.DataBindingUtil.<LayoutEditTransitionBinding>inflate(inflater, R.layout.layout_edit_transition, null, false, bindingComponent);
    }
	public static LayoutEditTransitionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEditTransitionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the binder which binding class to build for the given view.
        return (LayoutEditTransitionBinding)bind(bindingComponent, view, R.layout.layout_edit_transition);
    }
	@Nullable
	public VideoEditActivity.Presenter getPresenter() {
		return mPresenter;
	}
	@Nullable
	public EditModel getModel() {
		return mModel;
	}

    /**
     * Implementations choose whether setting the model marks views dirty. The edit layouts only
     * store it.
     */
    public abstract void setModel(@Nullable EditModel Model);
	public abstract void setPresenter(@Nullable VideoEditActivity.Presenter Presenter);

    protected LayoutEditTransitionBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
	/**
	 * These fields are protected so that subclass setters can assign them directly. The getters
	 * return null until a setter runs.
	 */
	@Bindable
	protected VideoEditActivity.Presenter mPresenter;
	@Bindable
	protected EditModel mModel;
}
