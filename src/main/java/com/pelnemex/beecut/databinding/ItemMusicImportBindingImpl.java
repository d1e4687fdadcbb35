/*
 * Binds a MusicMaterialModel to one music list row. The constructor maps the inflated view tree
 * into an array once and keeps the row views. Each later pass copies the singer, the name, the
 * formatted duration, the playing state and the selection state onto those views. setModel and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then snapshots and clears those bits, and when either bit is set it recomputes
 * every value and writes all the views together.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class ItemMusicImportBindingImpl extends ItemMusicImportBinding {

    /**
     * No included layouts are declared, so mapBindings has no nested bindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding tag are located by id and stored in array slots 9 to 11, after the
        // tagged views in slots 0 to 8; the slot count passed to mapBindings (12) must exceed the
        // largest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_image, 9);
        sViewsWithIds.put(R.id.iv_music, 10);
        sViewsWithIds.put(R.id.msb_music, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    /**
     * Walks the inflated tree into a 12-slot array, one slot per bound or id-listed view, and
     * passes that array to the private constructor.
     */
    public ItemMusicImportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMusicImportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.pelnemex.beecut.ui.widget.MusicSeekBar) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each view's tag after mapping removes the binding marker the layout left on it;
        // setRootTag below then ties this binding to the root view.
        this.ivGitPlaying.setTag(null);
        this.ivMusicBg.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDuration.setTag(null);
        this.tvMusicName.setTag(null);
        this.tvSinger.setTag(null);
        this.tvUse.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the defaults for a null model until
        // setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it also drops the all-ones start value
                // and leaves only bit 0x2, which executeBindings treats the same as a model
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a model change or a full invalidation, means a bind pass
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (the model) is recognised; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.MusicMaterialModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.MusicMaterialModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, and it is set under the same lock that
            // executeBindings uses to read and clear the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setModel that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMusicSinger = null;
        com.pelnemex.beecut.model.MusicMaterialModel model = mModel;
        java.lang.String modelMusicName = null;
        long modelDurationTimeMs = 0;
        java.lang.String convertDataToMinuteModelDurationTimeMs = null;
        boolean modelPlayering = false;
        int ivGitPlayingAndroidVisibilityVISIBLEIvMusicBgAndroidVisibilityVISIBLE = 0;
        boolean modelSelected = false;
        android.graphics.drawable.Drawable modelPlayeringIvPlayMusicPauseIvPlayMusicPlay = null;
        int modelSelectedMboundView0MusicImportSelectedBgMboundView0MusicImportUnselectedBg = 0;
        int mboundView7AndroidVisibilityMboundView7AndroidVisibilityGONEMboundView7AndroidVisibilityVISIBLE = 0;

        // Mask 0x3 covers both the model bit and the invalidate bit, and either one recomputes
        // every bound value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: both texts are null, 0 ms goes
                // to the duration formatter, and both flags are false, so the row gets the play
                // icon, the unselected background and GONE visibilities.
                if (model != null) {
                    // read model.musicSinger
                    modelMusicSinger = model.getMusicSinger();
                    // read model.musicName
                    modelMusicName = model.getMusicName();
                    // read model.durationTimeMs
                    modelDurationTimeMs = model.getDurationTimeMs();
                    // read model.playering
                    modelPlayering = model.isPlayering();
                    // read model.selected
                    modelSelected = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelPlayering) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read ConvertUtil.convertDataToMinute(model.durationTimeMs)
                convertDataToMinuteModelDurationTimeMs = com.pelnemex.beecut.util.ConvertUtil.convertDataToMinute(modelDurationTimeMs);
                // read model.playering ? View.VISIBLE : View.GONE
                ivGitPlayingAndroidVisibilityVISIBLEIvMusicBgAndroidVisibilityVISIBLE = ((modelPlayering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.playering ? @drawable/music_pause : @drawable/music_play
                modelPlayeringIvPlayMusicPauseIvPlayMusicPlay = ((modelPlayering) ? (getDrawableFromResource(ivPlay, R.drawable.music_pause)) : (getDrawableFromResource(ivPlay, R.drawable.music_play)));
                // read model.selected ? @color/music_import_selected_bg : @color/music_import_unselected_bg
                modelSelectedMboundView0MusicImportSelectedBgMboundView0MusicImportUnselectedBg = ((modelSelected) ? (getColorFromResource(mboundView0, R.color.music_import_selected_bg)) : (getColorFromResource(mboundView0, R.color.music_import_unselected_bg)));
                // read model.selected ? View.VISIBLE : View.GONE
                mboundView7AndroidVisibilityMboundView7AndroidVisibilityGONEMboundView7AndroidVisibilityVISIBLE = ((modelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are written in one block, so a change to any model field refreshes the whole
        // row.
        if ((dirtyFlags & 0x3L) != 0) {

            // The playing visibility is shared: for example, playering true makes both
            // ivGitPlaying and ivMusicBg VISIBLE, and false makes both GONE.
            this.ivGitPlaying.setVisibility(ivGitPlayingAndroidVisibilityVISIBLEIvMusicBgAndroidVisibilityVISIBLE);
            this.ivMusicBg.setVisibility(ivGitPlayingAndroidVisibilityVISIBLEIvMusicBgAndroidVisibilityVISIBLE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlay, modelPlayeringIvPlayMusicPauseIvPlayMusicPlay);
            // The resolved color int is wrapped in a drawable and set as the root layout's
            // background; it is the selected or the unselected color depending on model.selected.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(modelSelectedMboundView0MusicImportSelectedBgMboundView0MusicImportUnselectedBg));
            this.mboundView7.setVisibility(mboundView7AndroidVisibilityMboundView7AndroidVisibilityGONEMboundView7AndroidVisibilityVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, convertDataToMinuteModelDurationTimeMs);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, modelMusicName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, modelMusicSinger);
            // tvUse shares the selected-driven visibility with mboundView7, so both show only
            // while the model is selected.
            this.tvUse.setVisibility(mboundView7AndroidVisibilityMboundView7AndroidVisibilityGONEMboundView7AndroidVisibilityVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
