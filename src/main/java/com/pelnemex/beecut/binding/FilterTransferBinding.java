/*
 * Abstract binding for the filter transfer screen that holds a click presenter and the Transform
 * being edited. It exposes the bottom bar widget and the included apply layout's binding, and
 * subclasses implement the setters that pass these variables on to that included binding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.model.timeline.Transform;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class FilterTransferBinding extends ViewDataBinding {

	// variables
	protected FilterTransferFragment.TransferClickHandler mPresenter;
	protected Transform mFilterItem;

	@NonNull
	public final EditBottomBar bottomBar;
	@NonNull
	public final FilterTransferBinding2 applyBinding;

	protected FilterTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
		, EditBottomBar bottomBar
		, FilterTransferBinding2 applyBinding
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomBar = bottomBar;
		this.applyBinding = applyBinding;
		// Only the apply binding is contained; bottomBar is a plain view, so it has no bindings to
		// drive.
		setContainedBinding(this.applyBinding);
	}
	// abstract setters
	public abstract void setPresenter(@Nullable FilterTransferFragment.TransferClickHandler Presenter);

	public abstract void setFilterItem(@Nullable Transform FilterItem);
}
