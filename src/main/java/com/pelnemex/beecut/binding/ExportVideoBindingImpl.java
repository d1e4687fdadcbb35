/*
 * Binds the export screen by attaching one shared click listener to its three text views. The
 * export handler, held by the superclass, is set through setExportHandler, which flags bit 2 and
 * requests a rebind. On the next pass executeBindings wraps the handler in a reused
 * ExportClickListener and sets it on all three views. A null handler yields a null listener, which
 * removes click handling from them. The export model setter accepts a value but marks nothing
 * dirty.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.Counter;
import com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment;

public class ExportVideoBindingImpl extends ExportVideoBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds = null;
	// views
	@NonNull
	private final LinearLayout layoutRoot;
	// variables
	private ExportClickListener clickHandler;

	/**
	 * Every bit is set until the constructor's invalidateAll replaces it with the single
	 * invalidate bit.
	 */
	private long dirtyFlags = -1L;

	public ExportVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root LinearLayout at 0 and the title, size and percent text views at 1
		// to 3, in the order the superclass constructor takes them.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
	}

	private ExportVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
		);
		this.layoutRoot = (LinearLayout) bindings[0];
		// Clearing the tags leaves each view's tag free for the binding's own bookkeeping once
		// setRootTag marks the root.
		this.layoutRoot.setTag(null);
		this.tvTitle.setTag(null);
		this.tvSize.setTag(null);
		this.tvPercent.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 4 falls inside the 6 mask (4|2), so the first pass always sets the listeners, even
			// before a handler is given.
			dirtyFlags = 4L;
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
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// exportHandler is a superclass field; it is copied to a local so the whole pass sees one
		// value.
		ExportVideoFragment.ExportClickHandler exportHandler = this.exportHandler;
		ExportClickListener androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex = null;

		// With no handler the listener stays null, and the views below get
		// setOnClickListener(null).
		if ((dirtyFlags & 6L) != 0) {
			if (exportHandler != null) {
				androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex =
					(clickHandler == null) ? (clickHandler = new ExportClickListener()) : clickHandler;
				androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex = androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex.bindPresenter(exportHandler);
			}
		}
		if ((dirtyFlags & 6) != 0) {
			// All three views share the same listener, so the handler tells them apart by the View
			// it is given.
			this.tvTitle.setOnClickListener(androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex);
			this.tvSize.setOnClickListener(androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex);
			this.tvPercent.setOnClickListener(androidViewViewOnClickListenerExportHandlerOnClickAndroidViewViewex);
		}
	}
	// Listener Stub Implementations
	public static class ExportClickListener implements android.view.View.OnClickListener{
		private ExportVideoFragment.ExportClickHandler presenter;
		/**
		 * Returning null for a null presenter lets the caller pass the result straight to
		 * setOnClickListener and clear the click handling.
		 */
		public ExportClickListener bindPresenter(ExportVideoFragment.ExportClickHandler presenter) {
			this.presenter = presenter;
			return (presenter == null) ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			// Forwards the tapped view to the bound handler.
			this.presenter.onClick(arg0);
		}
	}
	@Override
	public void setExportHandler(@Nullable ExportVideoFragment.ExportClickHandler ExportHandler) {
		this.exportHandler = ExportHandler;
		synchronized(this) {
			// Bit 2 is the handler bit that the 6 mask checks in executeBindings.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	// The export model is not bound in this layout.
	@Override
	public void setExportModel(@Nullable Counter ExportModel) {
	}

}
