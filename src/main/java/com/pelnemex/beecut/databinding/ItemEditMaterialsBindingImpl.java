/*
 * Binds an EditMaterialItem to one row layout: a thumbnail with an optional selection background,
 * an order number, a duration label and a transition icon. Setting the model or calling
 * invalidateAll marks bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads each model property once, and works out the
 * drawables, strings and visibilities. It then pushes them all to the views in one pass. A null
 * model still binds, using zero, false and null defaults.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;

public class ItemEditMaterialsBindingImpl extends ItemEditMaterialsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the delete icon is found by its resource id; mapBindings puts it in slot 5 of the
        // array, while the other views are found through binding tags.
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemEditMaterialsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six is the slot count 0 to 5: the root layout in slot 0, four tagged children in
        // slots 1 to 4, and the delete icon in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEditMaterialsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 1, 3 and 4 go to the parent in its parameter order; slots 0 and 2 are kept here
        // as private fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag after lookup removes the marker mapBindings used to find the view.
        this.ivThum.setTag(null);
        this.ivTransition.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvOrder.setTag(null);
        // Links the root view to this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the force bit and schedules the
        // first bind, so the views get their null-model defaults even before setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the force bit: it lies inside the 0x3 mask that executeBindings tests, so
                // every view is rebound even when the model is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a pass that has just
        // cleared the flags counts as done.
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
        // 2 is the variable id this layout uses for the model; any other id returns false so the
        // caller can tell the variable does not belong here.
        if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.EditMaterialItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelnemex.beecut.model.EditMaterialItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit under the lock, then notifies observers of property 2 and asks
            // for a rebind; the views change only when executeBindings runs, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside the model are not observed here, so only setModel and invalidateAll lead
        // to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the shared flags under the lock, so a setModel that arrives
            // mid-bind sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelOrdinal = 0;
        android.graphics.drawable.Drawable ivThumIsSelectedBgDrawableGetDrawableFromResourceC = null;
        boolean modelTypeValueIntOneModelTypeValueInt = false;
        boolean isLast = false;
        boolean modelIsSelected = false;
        boolean modelTypeValueInt = false;
        android.graphics.drawable.Drawable ivTransitionModelTypeValueIntOneDrawableGetDrawableFromResourceAndroidViewViewIvTransitionAndroidDrawableImgTransNoneAndroidDrawableImgTransAdded = null;
        java.lang.String modelDuration = null;
        int ivTransitionModelIsLastVIEWINVISIBLEVIEWVISIBLE = 0;
        com.pelnemex.beecut.model.EditMaterialItem model = mModel;
        java.lang.String tvOrderTransform = null;
        int mboundView2ModelTypeValueIntOneVIEWVISIBLEVIEWGONE = 0;

        // 0x3 covers both the model bit and the force bit, so any pending change recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the ordinal stays 0 and selection stays false, so the order
                // text becomes "0" and the thumbnail gets no background.
                if (model != null) {
                    // read model.ordinal
                    modelOrdinal = model.getOrdinal();
                    // read model.isSelected()
                    modelIsSelected = model.isSelected();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelIsSelected) {
                            // The 0x100 and 0x200 bits record which side of the selection test was
                            // taken; they live only in the local copy and steer the checks further
                            // down.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read String.valueOf(model.ordinal)
                tvOrderTransform = java.lang.String.valueOf(modelOrdinal);
                // read model.isSelected() ? @drawable/shape_fg_thum3 : null
                ivThumIsSelectedBgDrawableGetDrawableFromResourceC = modelIsSelected ? getDrawableFromResource(this.ivThum, R.drawable.shape_fg_thum3) : null;

            if ((dirtyFlags & 0x3L) != 0) {



                    if (model != null) {
                        // read model.isLast
                        isLast = model.isLast();
                        // read model.fileType
                        int modelFileType = model.getFileType();
                        // read model.fileType == 1
                        modelTypeValueIntOneModelTypeValueInt = (modelFileType) == (1);
                        // read model.transition
                        int modelTransition = model.getTransition();
                        // read model.transition == 0
                        modelTypeValueInt = (modelTransition) == (0);
                        // read model.duration
                        modelDuration = model.getDuration();
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(isLast) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(modelTypeValueIntOneModelTypeValueInt) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(modelTypeValueInt) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read model.isLast ? View.INVISIBLE : View.VISIBLE
                    ivTransitionModelIsLastVIEWINVISIBLEVIEWVISIBLE = isLast ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                    // read (model.fileType == 1) ? View.INVISIBLE : View.VISIBLE
                    mboundView2ModelTypeValueIntOneVIEWVISIBLEVIEWGONE = modelTypeValueIntOneModelTypeValueInt ? android.view.View.INVISIBLE : android.view.View.VISIBLE;

                // One of 0x40 or 0x80 is always set just above, and both branches evaluate the
                // same test, so the icon is resolved on every pass through this block.
                if((dirtyFlags & 0x40L) != 0) {
                    // read model.transition == 0 ? @drawable/img_trans_none : @drawable/img_trans_added
                    ivTransitionModelTypeValueIntOneDrawableGetDrawableFromResourceAndroidViewViewIvTransitionAndroidDrawableImgTransNoneAndroidDrawableImgTransAdded = modelTypeValueInt ? getDrawableFromResource(this.ivTransition, R.drawable.img_trans_none) : getDrawableFromResource(this.ivTransition, R.drawable.img_trans_added);
                }
                if((dirtyFlags & 0x80L) != 0) {
                    // read model.transition == 0 ? @drawable/img_trans_none : @drawable/img_trans_added
                    ivTransitionModelTypeValueIntOneDrawableGetDrawableFromResourceAndroidViewViewIvTransitionAndroidDrawableImgTransNoneAndroidDrawableImgTransAdded = modelTypeValueInt ? getDrawableFromResource(this.ivTransition, R.drawable.img_trans_none) : getDrawableFromResource(this.ivTransition, R.drawable.img_trans_added);
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                // read model.isLast ? View.INVISIBLE : View.VISIBLE
                ivTransitionModelIsLastVIEWINVISIBLEVIEWVISIBLE = isLast ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if((dirtyFlags & 0x8L) != 0) {
                // read model.isLast ? View.INVISIBLE : View.VISIBLE
                ivTransitionModelIsLastVIEWINVISIBLEVIEWVISIBLE = isLast ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if((dirtyFlags & 0x10L) != 0) {
                // read (model.fileType == 1) ? View.INVISIBLE : View.VISIBLE
                mboundView2ModelTypeValueIntOneVIEWVISIBLEVIEWGONE = modelTypeValueIntOneModelTypeValueInt ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if((dirtyFlags & 0x20L) != 0) {
                // read (model.fileType == 1) ? View.INVISIBLE : View.VISIBLE
                mboundView2ModelTypeValueIntOneVIEWVISIBLEVIEWGONE = modelTypeValueIntOneModelTypeValueInt ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if((dirtyFlags & 0x100L) != 0) {
                // read model.isSelected() ? @drawable/shape_fg_thum3 : null
                ivThumIsSelectedBgDrawableGetDrawableFromResourceC = modelIsSelected ? null : null;
            }
            if((dirtyFlags & 0x200L) != 0) {
                // read model.isSelected() ? @drawable/shape_fg_thum3 : null
                ivThumIsSelectedBgDrawableGetDrawableFromResourceC = modelIsSelected ? getDrawableFromResource(this.ivThum, R.drawable.shape_fg_thum3) : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: ordinal 3, selected, not last, fileType 1, transition 0 and duration "0:05"
            // bind "3" to the order text, shape_fg_thum3 as the thumbnail background, a visible
            // img_trans_none icon, and an invisible duration label that still holds "0:05".
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ivThum, ivThumIsSelectedBgDrawableGetDrawableFromResourceC);
            // loadImagePath receives the whole model rather than a path, so choosing the image is
            // left to that helper.
            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.ivThum, model);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTransition, ivTransitionModelTypeValueIntOneDrawableGetDrawableFromResourceAndroidViewViewIvTransitionAndroidDrawableImgTransNoneAndroidDrawableImgTransAdded);
            this.ivTransition.setVisibility(ivTransitionModelIsLastVIEWINVISIBLEVIEWVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDuration);
            this.mboundView2.setVisibility(mboundView2ModelTypeValueIntOneVIEWVISIBLEVIEWGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrder, tvOrderTransform);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isLast ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): model.isLast ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): (model.fileType == 1) ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): (model.fileType == 1) ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): model.transition == 0 ? @drawable/img_trans_none : @drawable/img_trans_added
        flag 7 (0x80L): model.transition == 0 ? @drawable/img_trans_none : @drawable/img_trans_added
        flag 8 (0x100L): model.isSelected() ? @drawable/shape_fg_thum3 : null
        flag 9 (0x200L): model.isSelected() ? @drawable/shape_fg_thum3 : null
    flag mapping end*/
}
