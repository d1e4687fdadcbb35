/*
 * Binds the home screen's bottom bar to a CounterModel and a HomeActivity.HomeClickHandler. Each
 * setter records a dirty bit (0x1 item, 0x2 presenter; 0x4 is a full refresh) and requests a
 * rebind. executeBindings then reads the item's count to choose the drawable-top image and text
 * color of tabDraft and tabMe. It also wraps the presenter in one reusable HomeBottomClickListener
 * shared by the icon and both tabs. The fields icon, tabDraft, tabMe, mItem and mPresenter are
 * inherited from HomeBottomBarBinding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;

public class HomeBottomBarBinding2 extends HomeBottomBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only ll_home_bottom is found by id, into slot 4; slots 0 to 3 (the root, the icon and
        // the two tabs) are found by binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_home_bottom, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    private HomeBottomClickListener mClickListener;

    /**
     * Starts with all bits set so the binding reads as pending; the constructor's invalidateAll
     * resets it to 0x4.
     */
    private long mDirtyBits = -1L;
    public HomeBottomBarBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeBottomBarBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[1]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[2]
        );
        this.icon.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tabDraft.setTag(null);
        this.tabMe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable CounterModel item) {
        this.mItem = item;
        // The bit is set under the same lock that executeBindings uses to take and clear the bits,
        // so it cannot be lost mid-pass.
        synchronized(this) {
            mDirtyBits |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable HomeActivity.HomeClickHandler presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyBits |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x4 on its own falls inside both the 0x5 and 0x6 masks, so
        // every view is refreshed.
        synchronized(this) {
                mDirtyBits = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step; setters that run during the pass mark bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
        int itemCount = 0;
        com.pelnemex.beecut.model.CounterModel item = this.mItem;
        com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler presenter = this.mPresenter;
        int titleAndroidColorWhite = 0;
        android.graphics.drawable.Drawable titleAndroidDrawableBottomTitleAndroidDrawableBottomHomeDraftHoverTitleAndroidDrawableBottomHomeDraft = null;
        android.graphics.drawable.Drawable subtitleAndroidDrawableBottomSubtitleAndroidDrawableBottomHomeUserHoverSubtitleAndroidDrawableBottomHomeUser = null;
        int subtitleAndroidColorWhiteSubtitleAndroidColorMainYellow = 0;
        boolean itemEquals1 = false;
        boolean itemCountEquals0 = false;
        com.pelnemex.beecut.binding.HomeBottomBarBinding2.HomeBottomClickListener presenterAndroidOnClickAddPresenterAndroidOnClickRemove = null;

        // 0x5 covers an item change or a full refresh; a null item leaves itemCount at 0. Example:
        // count 0 gives tabDraft home_draft_hover in main_yellow and tabMe home_user in white;
        // count 1 gives the reverse; count 2 gives both tabs their plain drawables in white.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.count
                    itemCount = item.getCount();
                }


                // read item.count == 1
                itemEquals1 = (itemCount) == (1);
                // read item.count == 0
                itemCountEquals0 = (itemCount) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemEquals1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCountEquals0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read item.count == 1 ? @color/main_yellow : @color/white
                subtitleAndroidColorWhiteSubtitleAndroidColorMainYellow = ((itemEquals1) ? (ViewDataBinding.getColorFromResource(tabMe, R.color.main_yellow)) : (ViewDataBinding.getColorFromResource(tabMe, R.color.white)));
                // read item.count == 1 ? @drawable/home_user_hover : @drawable/home_user
                subtitleAndroidDrawableBottomSubtitleAndroidDrawableBottomHomeUserHoverSubtitleAndroidDrawableBottomHomeUser = ((itemEquals1) ? (ViewDataBinding.getDrawableFromResource(tabMe, R.drawable.home_user_hover)) : (ViewDataBinding.getDrawableFromResource(tabMe, R.drawable.home_user)));
                // read item.count == 0 ? @drawable/home_draft_hover : @drawable/home_draft
                titleAndroidDrawableBottomTitleAndroidDrawableBottomHomeDraftHoverTitleAndroidDrawableBottomHomeDraft = ((itemCountEquals0) ? (ViewDataBinding.getDrawableFromResource(tabDraft, R.drawable.home_draft_hover)) : (ViewDataBinding.getDrawableFromResource(tabDraft, R.drawable.home_draft)));
                // read item.count == 0 ? @color/main_yellow : @color/white
                titleAndroidColorWhite = ((itemCountEquals0) ? (ViewDataBinding.getColorFromResource(tabDraft, R.color.main_yellow)) : (ViewDataBinding.getColorFromResource(tabDraft, R.color.white)));
        }
        // 0x6 covers a presenter change or a full refresh; a non-null presenter is bound into the
        // single HomeBottomClickListener, created on first use and reused afterwards.
        if ((dirtyFlags & 0x6L) != 0) {

                if(presenter != null) {
                    // read (presenter) != (null) ? (presenter::onClick) : (null)
                    presenterAndroidOnClickAddPresenterAndroidOnClickRemove = ((presenter) == (null)) ? (null) : ((this.mClickListener == null) ? (this.mClickListener = new HomeBottomClickListener()) : this.mClickListener).bind(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes on all three views, so the clicked view passed to onClick is
            // the only thing that tells them apart; a null presenter clears all three listeners.
            this.icon.setOnClickListener(presenterAndroidOnClickAddPresenterAndroidOnClickRemove);
            this.tabDraft.setOnClickListener(presenterAndroidOnClickAddPresenterAndroidOnClickRemove);
            this.tabMe.setOnClickListener(presenterAndroidOnClickAddPresenterAndroidOnClickRemove);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tabDraft, titleAndroidDrawableBottomTitleAndroidDrawableBottomHomeDraftHoverTitleAndroidDrawableBottomHomeDraft);
            // titleAndroidColorWhite is main_yellow when the count is 0 and white otherwise; the
            // tabMe color below follows count 1 in the same way.
            com.pelnemex.beecut.util.ViewBindings.setTextColorRes(this.tabDraft, titleAndroidColorWhite);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tabMe, subtitleAndroidDrawableBottomSubtitleAndroidDrawableBottomHomeUserHoverSubtitleAndroidDrawableBottomHomeUser);
            com.pelnemex.beecut.util.ViewBindings.setTextColorRes(this.tabMe, subtitleAndroidColorWhiteSubtitleAndroidColorMainYellow);
        }
    }
    /**
     * Adapts HomeClickHandler to View.OnClickListener; bind swaps in the current handler and
     * returns null for a null one.
     */
    public static class HomeBottomClickListener implements android.view.View.OnClickListener{
        private HomeActivity.HomeClickHandler mHandler;
        public HomeBottomClickListener bind(HomeActivity.HomeClickHandler handler) {
            this.mHandler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            // In this binding the listener is attached only after bind has stored a non-null
            // handler.
            this.mHandler.onClick(view); 
        }
    }
}
