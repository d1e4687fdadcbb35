/*
 * Binds the home layout by handing the presenter and counter item down to the included bottom bar
 * binding. Each setter records a dirty bit and asks for a rebind. executeBindings then takes the
 * bits under the lock, copies only the changed variables into the bottom bar, and runs the bottom
 * bar's own bindings straight away. The included binding shares this object's pending state, so
 * invalidation and the pending check both reach into it.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIds;
	static {
		// The root (index 0) includes layout_home_bottom, whose binding lands at index 1 of the
		// bindings array; fl_fragment is mapped to index 2, so mapBindings is asked for three
		// slots.
		includes = new ViewDataBinding.IncludedLayouts(3);
		includes.setIncludes(
			0
			, new String[] {"layout_home_bottom"}
			, new int[] {1}
			, new int[] {R.layout.layout_home_bottom});
		viewIds = new SparseIntArray();
		viewIds.put(R.id.fl_fragment, 2);
	}
	// views
	@NonNull
	private final RelativeLayout layoutRoot;

	/**
	 * Starts with every bit set so the object counts as dirty before the constructor's
	 * invalidateAll narrows it.
	 */
	private long dirtyFlags = -1L;

	public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}

	private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (FrameLayout) bindings[2]
			, (HomeBottomBarBinding) bindings[1]
		);
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 8 is the invalidate bit, kept apart from the setter bits 2 and 4; it lies in both
			// masks, 0xa (8|2) and 0xc (8|4), so a full invalidate pushes both variables.
			dirtyFlags = 8L;
		}
		// The child is invalidated too, so a full refresh also redraws whatever the bottom bar
		// binds itself.
		this.bottomBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Work still queued in the bottom bar counts as pending for the whole screen.
		if (this.bottomBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are read and cleared in one locked step, so a setter on another thread either
		// lands before the swap or sets its bit for the next pass; it is never lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CounterModel homeItem = mHomeItem;
		HomeActivity.HomeClickHandler homePresenter = mHomePresenter;
		if ((dirtyFlags & 0xaL) != 0) {
			// Runs for the item bit 2 or the invalidate bit 8; with neither set, the bottom bar
			// keeps its current item.
			this.bottomBinding.setItem(homeItem);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			this.bottomBinding.setPresenter(homePresenter);
		}
		// Runs the bottom bar's bindings now, so its views match the values set above in the same
		// frame.
		executeBindingsOn(bottomBinding);
	}

	@Override
	public void setHomePresenter(@Nullable HomeActivity.HomeClickHandler HomePresenter) {
		this.mHomePresenter = HomePresenter;
		synchronized(this) {
			// Bit 4 feeds the 0xc mask, which updates the bottom bar's presenter on the next pass.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setHomeItem(@Nullable CounterModel HomeItem) {
		this.mHomeItem = HomeItem;
		synchronized(this) {
			// Bit 2 feeds the 0xa mask; notifyPropertyChanged(2) and (1) report which variable
			// changed to registered callbacks.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
}
