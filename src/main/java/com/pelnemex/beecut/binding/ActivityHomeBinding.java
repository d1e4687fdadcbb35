/*
 * Abstract binding for the home screen that holds the presenter and counter item variables and
 * exposes the included bottom bar as bottomBinding. Subclasses pass in views they have already
 * mapped and implement the two setters.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;

public abstract class ActivityHomeBinding extends ViewDataBinding {

	// variables
	protected HomeActivity.HomeClickHandler mHomePresenter;
	protected CounterModel mHomeItem;

	@NonNull
	public final HomeBottomBarBinding bottomBinding;

	protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FrameLayout flFragment
		, HomeBottomBarBinding bottomBinding
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomBinding = bottomBinding;
		// Marking the bottom bar as contained makes it part of this binding, so its rebinds are
		// driven from here rather than scheduled on their own.
		setContainedBinding(this.bottomBinding);
	}
	// abstract setters
	public abstract void setHomePresenter(@Nullable HomeActivity.HomeClickHandler HomePresenter);

	public abstract void setHomeItem(@Nullable CounterModel HomeItem);
}
