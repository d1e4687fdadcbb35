/*
 * Binds the speed panel layout. The constructor finds the edit bottom bar, the speed container,
 * the seek bar and the text view by id, and passes them to the abstract parent. It keeps the root
 * here and schedules a first bind. No data is bound, so executeBindings only resets the dirty flag
 * set by invalidateAll.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public class SpeedBinding extends AbstractEditBottomBarBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids map to slots 1 to 4, which the private constructor casts to RelativeLayout, TextView,
     * SeekBar and EditBottomBar. Slot 0 is the root, making five slots in all.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_speed, 1);
        viewsWithIds.put(R.id.tv_speed, 2);
        viewsWithIds.put(R.id.sb_speed, 3);
        viewsWithIds.put(R.id.ebb_filter, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SpeedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SpeedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditBottomBar) bindings[4]
            , (RelativeLayout) bindings[1]
            , (SeekBar) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, which loses nothing here because this binding has no data
                // bits.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
