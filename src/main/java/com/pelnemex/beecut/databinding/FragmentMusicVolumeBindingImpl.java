/*
 * Pushes a music volume model and a click presenter into the volume screen. Each setter records in
 * a bit set which variable changed and requests a rebind. executeBindings later takes a copy of
 * the bits and updates only the views affected. The model sets the seek bar progress, the
 * percentage text and the switch icons above the fade-in and fade-out toggles. Both toggles share
 * one click listener that wraps the presenter, and that listener object is cached and reused
 * across passes, with only the wrapped presenter replaced.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;

public class FragmentMusicVolumeBindingImpl extends FragmentMusicVolumeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Slots 5 to 11 hold views that have ids but no bound expressions. Slots 1 to 4 hold the
        // bound views (volume text, seek bar, fade in, fade out), and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tsv_music, 5);
        sViewsWithIds.put(R.id.v_left, 6);
        sViewsWithIds.put(R.id.tv_music, 7);
        sViewsWithIds.put(R.id.v_right, 8);
        sViewsWithIds.put(R.id.rl_volume, 9);
        sViewsWithIds.put(R.id.iv_volume, 10);
        sViewsWithIds.put(R.id.ebb_filter, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private OnClickListenerImpl mPresenterOnClickListener;

    public FragmentMusicVolumeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count: the root, four bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMusicVolumeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are registered, so views change only
        // through the setters and invalidateAll.
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[2]
            , (com.pelnemex.beecut.ui.widget.TrackBGHScrollView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[3]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapping used on the four bound views, like the root.
        this.sbVolume.setTag(null);
        this.tvVolume.setTag(null);
        this.tvpFadeIn.setTag(null);
        this.tvpFadeOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit. The listener mask 0x5 and the model mask 0x6
                // both contain it, so a full invalidation reapplies everything.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.edit.MusicVolumeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter, which selects only the listener update in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.edit.MusicVolumeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model, which selects the progress, text and icon updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: the volume is 0, so the seek bar shows 0
        // and the text shows "0%", and both fades are false, so both toggles get the
        // btn_switch_open icon.
        java.lang.String modelVolume = null;
        android.graphics.drawable.Drawable tvpFadeInAndroidDrawableBtnSwitchCloseTvpFadeInAndroidDrawableBtnSwitchOpenTvpFadeInAndroidDrawableBtnSwitchClose = null;
        android.graphics.drawable.Drawable tvpFadeOutAndroidDrawableBtnSwitchCloseTvpFadeOutAndroidDrawableBtnSwitchOpenTvpFadeOutAndroidDrawableBtnSwitchClose = null;
        boolean modelFadeOut = false;
        int modelVolumeInt = 0;
        boolean modelFadeIn = false;
        // Stays null when the presenter is null, so both toggles then have their click listeners
        // removed.
        OnClickListenerImpl presenterOnClickListener = null;
        com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment.Presenter presenter = mPresenter;
        com.pelnemex.beecut.model.edit.MusicVolumeModel model = mModel;

        // Builds the listener on first use and reuses it afterwards. setValue returns the cached
        // listener here because the presenter was checked to be non-null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickListener = (((mPresenterOnClickListener == null) ? (mPresenterOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // If the model is null, the defaults above are kept instead of reading the model.
                if (model != null) {
                    // read model.fadeIn
                    modelFadeIn = model.isFadeIn();
                    // read model.volume
                    modelVolumeInt = model.getVolume();
                    // read model.fadeOut
                    modelFadeOut = model.isFadeOut();
                }
            // Records in the local copy of the flags which branch each fade value took: 0x10 or
            // 0x8 for fade in, 0x40 or 0x20 for fade out.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelFadeIn) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelFadeOut) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read model.fadeIn ? @drawable/btn_switch_close : @drawable/btn_switch_open
                tvpFadeInAndroidDrawableBtnSwitchCloseTvpFadeInAndroidDrawableBtnSwitchOpenTvpFadeInAndroidDrawableBtnSwitchClose = modelFadeIn ? getDrawableFromResource(tvpFadeIn, R.drawable.btn_switch_close) : getDrawableFromResource(tvpFadeIn, R.drawable.btn_switch_open);
                // read String.valueOf(model.volume)
                modelVolume = java.lang.String.valueOf(modelVolumeInt);
                // read model.fadeOut ? @drawable/btn_switch_close : @drawable/btn_switch_open
                tvpFadeOutAndroidDrawableBtnSwitchCloseTvpFadeOutAndroidDrawableBtnSwitchOpenTvpFadeOutAndroidDrawableBtnSwitchClose = modelFadeOut ? getDrawableFromResource(tvpFadeOut, R.drawable.btn_switch_close) : getDrawableFromResource(tvpFadeOut, R.drawable.btn_switch_open);
                // read (String.valueOf(model.volume)) + ("%")
                modelVolume = (modelVolume) + ("%");
        }
        // For example, a model with volume 75, fadeIn true and fadeOut false gives progress 75,
        // the text "75%", the btn_switch_close icon over fade in and the btn_switch_open icon over
        // fade out.
        if ((dirtyFlags & 0x6L) != 0) {
            SeekBarBindingAdapter.setProgress(this.sbVolume, modelVolumeInt);
            TextViewBindingAdapter.setText(this.tvVolume, modelVolume);
            TextViewBindingAdapter.setDrawableTop(this.tvpFadeIn, tvpFadeInAndroidDrawableBtnSwitchCloseTvpFadeInAndroidDrawableBtnSwitchOpenTvpFadeInAndroidDrawableBtnSwitchClose);
            TextViewBindingAdapter.setDrawableTop(this.tvpFadeOut, tvpFadeOutAndroidDrawableBtnSwitchCloseTvpFadeOutAndroidDrawableBtnSwitchOpenTvpFadeOutAndroidDrawableBtnSwitchClose);
        }
        // Both toggles receive the same listener, so the presenter's onClick must tell them apart
        // by the view it receives.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvpFadeIn.setOnClickListener(presenterOnClickListener);
            this.tvpFadeOut.setOnClickListener(presenterOnClickListener);
        }
    }
    /**
     * Adapts View.OnClickListener to the presenter's onClick and passes the clicked view along.
     * setValue returns null for a null presenter, so the caller sets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The presenter is non-null whenever executeBindings attaches this listener, because
            // it only calls setValue after a non-null check.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.fadeIn false
        flag 4 (0x10L): model.fadeIn true
        flag 5 (0x20L): model.fadeOut false
        flag 6 (0x40L): model.fadeOut true
    flag mapping end*/
}
