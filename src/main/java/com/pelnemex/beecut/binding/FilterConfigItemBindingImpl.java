/*
 * Binds a filter configuration list item that has no bound variables. The static id map places the
 * icon, label and usage marker at slots 1 to 3 with the root LinearLayout at slot 0, and these
 * views are handed to ToolItemBinding. invalidateAll and executeBindings keep only a dirty flag,
 * so a rebind just clears it and leaves the views unchanged.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;

public class FilterConfigItemBindingImpl extends ToolItemBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds = new SparseIntArray();
	static {
		// Each id maps to its index in the bindings array; the values must match the casts in the
		// private constructor.
		viewIds.put(R.id.iv_filter_config, 1);
		viewIds.put(R.id.tv_filter, 2);
		viewIds.put(R.id.v_use, 3);
	}

	private long dirtyFlags = -1L;

	public FilterConfigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots cover the root plus the three mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
	}

	private FilterConfigItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[0]
			, (TextView) bindings[2]
			, (View) bindings[3]
		);
		// layoutRoot is the LinearLayout passed to the superclass from bindings[0].
		this.layoutRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The one bit only marks the binding as pending; there are no variables behind it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Nothing is bound, so a pass just clears the flag and hasPendingBindings then returns
		// false.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
