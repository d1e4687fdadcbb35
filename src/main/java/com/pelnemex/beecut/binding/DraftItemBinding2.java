/*
 * Binds one draft row: a RecordModel supplies three strings to a rounded image and two text views,
 * and a DraftClickHandler receives clicks on the cover image. Each setter records the changed
 * input as a bit in dirtyFlags (1 for the model, 2 for the handler, 4 for a full invalidate) and
 * requests a rebind. executeBindings later reads and clears those bits under the lock and updates
 * only the views tied to them. The cover's click listener is a PositionClickListener built once in
 * the constructor, with this object as its ItemClickCallback.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.click.PositionClickListener;
import com.pelnemex.beecut.model.RecordModel;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment.DraftClickHandler;
import com.pelnemex.beecut.ui.widget.RoundImageView;
import com.pelnemex.beecut.util.ViewBindings;

public class DraftItemBinding2 extends DraftItemBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final View.OnClickListener itemClickListener;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 4;
     * each set bit marks an input whose views still need updating.
     */
    private long dirtyFlags = -1L;

    public DraftItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects the layout's 5 views into an array indexed 0 to 4, which the
        // private constructor casts into the named fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDraftModel(@Nullable RecordModel draftModel) {
        this.draftModel = draftModel;
        synchronized (this) {
            // The lock keeps this OR from interleaving with the read-and-clear in executeBindings,
            // so the bit cannot be lost.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable DraftClickHandler draftHandler) {
        this.draftHandler = draftHandler;
        synchronized (this) {
            // executeBindings tests only masks 5 and 4, so this bit alone changes no view;
            // onItemClick reads the handler field directly at click time instead.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the initial -1, means a rebind is still outstanding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning 4 drops any other bits, but 4 passes both tests in executeBindings
                    // (4 & 5 and 4 & 4), so every view and the listener are rebound.
                    this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    private DraftItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RoundImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clearing the tags removes the markers the layout placed on these views for mapBindings.
        this.coverImage.setTag(null);
        this.roundCover.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Created once, so the same listener instance is attached each time bit 4 triggers a
        // rebind.
        this.itemClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so a setter running during binding sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordModel draftModel = this.draftModel;
        String draftModelName = null;
        String draftModelPath = null;
        String draftModelThumbnail = null;
        // Example: after setDraftModel alone the flags are 1, so 1 & 5 passes and the strings are
        // read, while 1 & 4 fails and the listener is not reattached. A null model leaves all
        // three strings null.
        if ((dirtyFlags & 5L) != 0) {

            if (draftModel != null) {
                draftModelName = draftModel.getName();
                draftModelPath = draftModel.getPath();
                draftModelThumbnail = draftModel.getThumbnail();
            }
        }
        if ((dirtyFlags & 4L) != 0) {
            this.coverImage.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 5L) != 0) {
                    ViewBindings.loadRoundImage(this.roundCover, draftModelName);
                    TextViewBindingAdapter.setText(this.titleText, draftModelPath);
                    TextViewBindingAdapter.setText(this.dateText, draftModelThumbnail);
        }
    }
    // callback impl
    @Override
    public final void onItemClick(int position, View view) {
        RecordModel draftModel = this.draftModel;
        DraftClickHandler draftHandler = this.draftHandler;
        // Both fields must be set; a click that comes before setDraftModel and setHandler have
        // both run does nothing.
        if (draftHandler != null && draftModel != null) {
            draftHandler.onDeleteClick(view, draftModel.getSize());
        }
    }
}
