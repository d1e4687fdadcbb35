/*
 * Abstract binding for one entry in the video import list, holding the click presenter and the
 * FileEntry shown. Only the thumbnail view is exposed to callers, and subclasses implement the two
 * setters.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public abstract class VideoImportItemBinding extends ViewDataBinding {

	// variables
	protected VideoImportActivity.ClickHandler mPresenter;
	protected FileEntry mItem;

	@NonNull
	public final RoundImageView thumbnail;

	protected VideoImportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, RoundImageView thumbnail
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.thumbnail = thumbnail;
	}
	// abstract setters
	public abstract void setPresenter(@Nullable VideoImportActivity.ClickHandler Presenter);

	public abstract void setItem(@Nullable FileEntry Item);
}
