/*
 * Fills a material item view from a MaterialInfoModel. tvIndex shows the item's position and is
 * visible only while the item is dragged, and tvTitle shows the formatted duration for file type 0
 * and an empty string otherwise. Bit 0x1 marks a new model and 0x2 a full invalidation, and both
 * fall under the 0x3 guard. Inside that pass a local bit 0x20, set only for file type 0, decides
 * whether the duration is formatted at all.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.TimeUtils;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public class MaterialItemBindingImpl extends MaterialItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_thum is found by id and placed in slot 3, which becomes the image view passed to the
        // base constructor. Slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.iv_thum, 3);
    }
    // views
    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvIndex;

    // setters
    @Override
    public void setMaterialInfo(@Nullable MaterialInfoModel materialInfo) {
        // Every pass reads the model's fileType, position, isDragging and, for type 0, its
        // duration.
        this.mMaterialInfo = materialInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // update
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
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set; the 0x3 guard covers it along with the
                // model bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public MaterialItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, tvTitle and tvIndex from tags, and the thumbnail from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MaterialItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvIndex = (TextView) bindings[2];
        this.tvIndex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaterialInfoModel materialInfo = this.mMaterialInfo;

        java.lang.String tvTitleText = null;
        java.lang.String materialInfoDurationFormatted = null;
        boolean materialInfoFileTypeEqualsZero = false;
        java.lang.String materialInfoPositionString = null;
        int tvIndexVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int materialInfoFileType = 0;
            int materialInfoPositionInteger = 0;
            boolean materialInfoIsDraggingBoolean = false;

                // With a null model, fileType stays 0, position 0 and isDragging false. Such an
                // item shows "0" in a hidden index and the formatted value of a zero duration.
                if (materialInfo != null) {
                    // read materialInfo.fileType
                    materialInfoFileType = materialInfo.getFileType();
                    // read materialInfo.position
                    materialInfoPositionInteger = materialInfo.position;
                    // read materialInfo.isDragging
                    materialInfoIsDraggingBoolean = materialInfo.isDragging;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(materialInfoIsDraggingBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read materialInfo.fileType == 0
                materialInfoFileTypeEqualsZero = (materialInfoFileType) == (0);
                // read String.valueOf(materialInfo.position)
                materialInfoPositionString = java.lang.String.valueOf(materialInfoPositionInteger);
                // read materialInfo.isDragging ? View.VISIBLE : View.GONE
                tvIndexVISIBLEGONE = materialInfoIsDraggingBoolean ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x20 set here is what gates the duration formatting below.
                if(materialInfoFileTypeEqualsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Only file type 0 reaches this call. Other types skip formatting, and their duration
        // string stays null.
        if ((dirtyFlags & 0x20L) != 0) {
                // read TimeUtils.formatTimeHms(materialInfo.duration)
                materialInfoDurationFormatted = TimeUtils.formatTimeHms(materialInfo != null ? materialInfo.getDuration() : 0L);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read materialInfo.fileType == 0 ? formatted duration : ""
            tvTitleText = materialInfoFileTypeEqualsZero ? materialInfoDurationFormatted : "";
            // Worked case: fileType 0, position 2, isDragging true gives tvTitle the formatted
            // duration and tvIndex the text "2", shown. With fileType 1, tvTitle gets an empty
            // string instead of null, so earlier text is replaced.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, materialInfoPositionString);
            // tvIndex shows only while the item is being dragged and is GONE otherwise.
            this.tvIndex.setVisibility(tvIndexVISIBLEGONE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
