/*
 * Binds one import list row: the entry's name, its count as text, and a rounded cover image loaded
 * from its cover path. setItem flags bit 1 and the constructor's invalidate flags bit 4, and
 * together these refresh the texts and image. Only the invalidate bit attaches the thumbnail click
 * listener, so it is set once. A tap reaches onItemClick through a PositionClickListener, which
 * reads the current item and presenter at that moment and reports the item's index to the
 * presenter.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.util.ViewBindings;
import com.pelnemex.beecut.click.PositionClickListener;
import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public class VideoImportItemBindingImpl extends VideoImportItemBinding implements PositionClickListener.ItemClickCallback  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIds = null;
	// views
	@NonNull
	private final LinearLayout layoutRoot;
	@NonNull
	private final TextView nameText;
	@NonNull
	private final TextView countText;
	/**
	 * Built once in the constructor, so later passes and clicks reuse the same listener.
	 */
	@Nullable
	private final android.view.View.OnClickListener mCallback2;

	private long dirtyFlags = -1L;

	public VideoImportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The root at 0, the thumbnail at 1, and the name and count text views at 2 and 3 make
		// four slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
	}

	private VideoImportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (RoundImageView) bindings[1]
		);
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.nameText = (TextView) bindings[2];
		this.nameText.setTag(null);
		this.countText = (TextView) bindings[3];
		this.countText.setTag(null);
		this.thumbnail.setTag(null);
		setRootTag(root);
		// listeners
		mCallback2 = new PositionClickListener(this, 1);
		// Runs after the listener exists, so the first pass can attach it.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 4 lies in both 0x5 and 0x4, so the first pass fills the row and attaches the click
			// listener.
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
		FileEntry item = mItem;
		String itemName = null;
		String itemCount = null;
		String itemCoverPath = null;

		// Bit 1 (item) or 4 (invalidate); with a null item the name and cover path stay null and
		// the count reads "0".
		if ((dirtyFlags & 0x5L) != 0) {

				// read item.name
			itemName = (item != null) ? item.getName() : null;
				// read item.count
			itemCount = String.valueOf((item != null) ? item.getCount() : 0);
				// read item.coverPath
			itemCoverPath = (item != null) ? item.getCoverPath() : null;
		}
		if ((dirtyFlags & 0x5) != 0) {
			TextViewBindingAdapter.setText(this.nameText, itemName);
			TextViewBindingAdapter.setText(this.countText, itemCount);
			// Cover loading goes through the project's ViewBindings helper with the path, which
			// may be null.
			ViewBindings.loadRoundImage(this.thumbnail, itemCoverPath);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Only a full invalidate reaches this, so setting a new item leaves the existing
			// listener in place.
			this.thumbnail.setOnClickListener(mCallback2);
		}
	}
	// callback impls
	@Override
	public final void onItemClick(int position, View view) {
		// localize variables for thread safety
		FileEntry item = mItem;
		// Both values are read at click time, so a presenter set after binding still receives
		// clicks.
		VideoImportActivity.ClickHandler presenter = mPresenter;
		if (presenter != null && item != null) {
			// The entry's own index is reported, not the position argument; with no presenter or
			// no item the tap is ignored.
			presenter.onDirectoryThumbClicked(view, item.getIndex());
		}
	}
	@Override
	public void setItem(@Nullable FileEntry Item) {
		this.mItem = Item;
		synchronized(this) {
			// Bit 1 falls under the 0x5 mask, which refreshes the name, count and cover on the
			// next pass.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	@Override
	public void setPresenter(@Nullable VideoImportActivity.ClickHandler Presenter) {
		this.mPresenter = Presenter;
		synchronized(this) {
			// No mask in executeBindings reads bit 2, since the presenter is used only when a
			// click happens.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
}
