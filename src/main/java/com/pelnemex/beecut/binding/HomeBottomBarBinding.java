/*
 * Abstract binding for the home bottom bar that holds a click presenter and a CounterModel item
 * and exposes the icon and two tab text views. A parent binding such as the home screen sets these
 * variables through the abstract setters. The third and fourth view arguments become tabDraft and
 * tabMe, in that order.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;
import com.pelnemex.beecut.ui.widget.TextViewPlus;

public abstract class HomeBottomBarBinding extends ViewDataBinding {

	// variables
	protected HomeActivity.HomeClickHandler mPresenter;
	protected CounterModel mItem;

	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextViewPlus tabDraft;
	@NonNull
	public final TextViewPlus tabMe;

	protected HomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView icon
		, LinearLayout layoutRoot
		, TextViewPlus title
		, TextViewPlus subtitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		// The view passed as title is exposed as tabDraft.
		this.tabDraft = title;
		this.tabMe = subtitle;
	}
	// abstract setters
	public abstract void setPresenter(@Nullable HomeActivity.HomeClickHandler Presenter);

	public abstract void setItem(@Nullable CounterModel Item);
}
