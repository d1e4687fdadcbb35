/*
 * Binds the filter transfer screen by passing the Transform item and the transfer presenter to the
 * included apply layout's binding. Setters record bits 2 and 4 and request a rebind.
 * executeBindings swaps the bits out under the lock and forwards only what changed to applyBinding
 * as its item or callback. It then runs the included binding's pass straight away. Invalidation
 * and the pending check also reach the included binding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.Transform;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public class FilterTransferBindingImpl extends FilterTransferBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIds;
	static {
		// The root at index 0 includes layout_edit_apply as index 1, and ebb_filter is mapped to
		// index 2, which gives three binding slots.
		includes = new ViewDataBinding.IncludedLayouts(3);
		includes.setIncludes(
			0
			, new String[] {"layout_edit_apply"}
			, new int[] {1}
			, new int[] {R.layout.layout_edit_apply});
		viewIds = new SparseIntArray();
		viewIds.put(R.id.ebb_filter, 2);
	}
	// views
	@NonNull
	private final RelativeLayout layoutRoot;

	private long dirtyFlags = -1L;

	public FilterTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}

	private FilterTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The included apply binding is cast from bindings[1] and the bottom bar view from
		// bindings[2].
		super(bindingComponent, root, 1
			, (EditBottomBar) bindings[2]
			, (FilterTransferBinding2) bindings[1]
		);
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 8 is the invalidate bit, inside both 0xa (8|2) and 0xc (8|4), so a full refresh
			// re-sends the item and the callback.
			dirtyFlags = 8L;
		}
		// The child must be invalidated as well, or its own views would keep their old state after
		// a full refresh.
		this.applyBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the apply binding keeps this one reporting as pending.
		if (this.applyBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy-then-clear under the lock means a setter racing with this pass sets its bit for the
		// next one rather than being dropped.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Transform filterItem = mFilterItem;
		FilterTransferFragment.TransferClickHandler callback = mPresenter;
		// For example, after setFilterItem alone the flags are 2: 2 & 0xa is non-zero, so the item
		// is forwarded, while 2 & 0xc is zero and the callback is left alone.
		if ((dirtyFlags & 0xaL) != 0) {
			this.applyBinding.setItem(filterItem);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			this.applyBinding.setCallback(callback);
		}
		// Executes the child's bindings in this same pass, so the apply views reflect the new item
		// at once.
		executeBindingsOn(applyBinding);
	}

	@Override
	public void setFilterItem(@Nullable Transform FilterItem) {
		this.mFilterItem = FilterItem;
		synchronized(this) {
			// Bit 2 selects the item branch; property id 2 tells listeners which variable changed.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setPresenter(@Nullable FilterTransferFragment.TransferClickHandler Presenter) {
		this.mPresenter = Presenter;
		synchronized(this) {
			// Bit 4 selects the callback branch through the 0xc mask.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
}
