/*
 * Binds the video import screen to an ImportModel and a presenter. The model's flags choose which
 * tabs, preview parts, directory list and video surface are visible and which tab label is
 * highlighted. The presenter receives clicks from the play button and both tabs through one reused
 * listener. Setters set a dirty bit (0x2 presenter, 0x4 model, 0x8 full invalidation; a header
 * change sets 0x1) and request a rebind. executeBindings takes and clears the bits, derives every
 * visibility and color from the model, applies them, and hands the model and presenter to the
 * header binding before running its bindings.
 */
package com.pelnemex.beecut.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ImportModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.util.DataBindingUtil;

public class ActivityVideoImportBindingImpl extends ActivityVideoImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots. The root is slot 0 and includes the header binding at slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_import"},
            new int[] {12},
            new int[] {R.layout.layout_header_import});
        // Views that have ids but no expressions get slots 13 to 16, so the constructor can hand
        // them to the base-class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic_preview, 13);
        sViewsWithIds.put(R.id.view_divide, 14);
        sViewsWithIds.put(R.id.ll_tablayout, 15);
        sViewsWithIds.put(R.id.viewpager, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final View mboundView9;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivityVideoImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityVideoImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the header binding is observed as local field 0, and
        // onFieldChange routes that field. Each bindings[] index matches the base constructor's
        // parameter order; for example, ivPicPreview comes from slot 13.
        super(bindingComponent, root, 1
            , (ImageView) bindings[13]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LayoutHeaderImportBinding) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[11]
            , (SurfaceView) bindings[2]
            , (View) bindings[1]
            , (View) bindings[14]
            , (ViewPager) bindings[16]
            );
        // Tags are cleared only on views that mapBindings located by tag. The id-only views in
        // slots 13 to 16 are left as they are.
        this.ivPreviewNone.setTag(null);
        this.ivVideoPlay.setTag(null);
        this.llTabPicture.setTag(null);
        this.llTabVideo.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.rvDirectory.setTag(null);
        this.svVideo.setTag(null);
        this.viewBgPreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It passes both masks tested in executeBindings
                // (0xa and 0xc), so presenter and model values are both reapplied.
                mDirtyFlags = 0x8L;
        }
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((VideoImportActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((ImportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable VideoImportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 marks only the presenter, so changing it reattaches listeners without
            // recomputing model-driven visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable ImportModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the header binding registered through the base constructor.
            case 0 :
                return onChangeLayoutHeader((LayoutHeaderImportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHeader(LayoutHeaderImportBinding LayoutHeader, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change. Bit 0x1 is outside the 0xa and 0xc
        // masks, so it changes none of this layout's own views on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field VideoImportActivity.Presenter mPresenter
        VideoImportActivity.Presenter mPresenter = this.mPresenter;
        // field ImportModel mModel
        ImportModel mModel = this.mModel;
        boolean modelSelect = false;
        boolean modelPictureSelect = false;
        boolean modelVideoExist = false;
        int modelVideoSelectViewGONEViewVISIBLE = 0;
        int modelVideoExistViewGONEViewVISIBLE = 0;
        int modelPictureSelectViewGONEViewVISIBLE = 0;
        boolean modelVideoSelect = false;
        int colorColorAccentColorTextColor = 0;
        int colorColorAccentColorTextColor2 = 0;
        boolean modelPictureExist = false;
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        int modelOpenDirectoryViewGONEViewVISIBLE = 0;
        boolean modelOpenDirectory = false;
        int modelSelectViewGONEViewVISIBLE = 0;
        int modelPictureExistViewGONEViewVISIBLE = 0;
        int modelSelectViewINVISIBLEViewVISIBLE = 0;
        int modelSelectViewVISIBLEViewINVISIBLE = 0;

        // 0xa means either the presenter bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null presenter the listener stays null, so the three clickable views get a
            // null click listener below.
            if (mPresenter != null) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(mPresenter));
            }
        }
        // 0xc means either the model bit or the full-invalidation bit is set. A null model leaves
        // all six flags false.
        if ((dirtyFlags & 0xcL) != 0) {


            if (mModel != null) {
                // read model.videoExist
                modelVideoExist = mModel.isVideoExist();
                // read model.videoSelect
                modelVideoSelect = mModel.isVideoSelect();
                // read model.pictureSelect
                modelPictureSelect = mModel.isPictureSelect();
                // read model.select
                modelSelect = mModel.isSelect();
                // read model.pictureExist
                modelPictureExist = mModel.isPictureExist();
                // read model.openDirectory
                modelOpenDirectory = mModel.isOpenDirectory();
            }
            // These branch bits go only into the local copy, so the next pass starts from the
            // cleared mDirtyFlags.
            if((dirtyFlags & 0xcL) != 0) {
                if(modelVideoExist) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelVideoSelect) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelPictureSelect) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelSelect) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelPictureExist) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelOpenDirectory) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read model.videoExist ? View.VISIBLE : View.GONE
                modelVideoExistViewGONEViewVISIBLE = ((modelVideoExist) ? (View.VISIBLE) : (View.GONE));
                // read model.videoSelect ? View.VISIBLE : View.GONE
                modelVideoSelectViewGONEViewVISIBLE = ((modelVideoSelect) ? (View.VISIBLE) : (View.GONE));
                // read model.videoSelect ? @color/colorAccent : @color/textColor
                colorColorAccentColorTextColor = ((modelVideoSelect) ? (getColorFromResource(mboundView7, R.color.colorAccent)) : (getColorFromResource(mboundView7, R.color.textColor)));
                // read model.pictureSelect ? View.VISIBLE : View.GONE
                modelPictureSelectViewGONEViewVISIBLE = ((modelPictureSelect) ? (View.VISIBLE) : (View.GONE));
                // read model.pictureSelect ? @color/colorAccent : @color/textColor
                colorColorAccentColorTextColor2 = ((modelPictureSelect) ? (getColorFromResource(mboundView10, R.color.colorAccent)) : (getColorFromResource(mboundView10, R.color.textColor)));
                // read model.select ? View.VISIBLE : View.GONE
                modelSelectViewGONEViewVISIBLE = ((modelSelect) ? (View.VISIBLE) : (View.GONE));
                // read model.pictureExist ? View.VISIBLE : View.GONE
                modelPictureExistViewGONEViewVISIBLE = ((modelPictureExist) ? (View.VISIBLE) : (View.GONE));
                // read model.openDirectory ? View.VISIBLE : View.GONE
                modelOpenDirectoryViewGONEViewVISIBLE = ((modelOpenDirectory) ? (View.VISIBLE) : (View.GONE));
                // read model.select ? View.INVISIBLE : View.VISIBLE
                modelSelectViewINVISIBLEViewVISIBLE = ((modelSelect) ? (View.INVISIBLE) : (View.VISIBLE));
                // read model.select ? View.VISIBLE : View.INVISIBLE
                modelSelectViewVISIBLEViewINVISIBLE = ((modelSelect) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.ivPreviewNone.setVisibility(modelSelectViewINVISIBLEViewVISIBLE);
            this.ivVideoPlay.setVisibility(modelSelectViewVISIBLEViewINVISIBLE);
            this.layoutHeader.setModel(mModel);
            this.llTabPicture.setVisibility(modelPictureExistViewGONEViewVISIBLE);
            this.llTabVideo.setVisibility(modelVideoExistViewGONEViewVISIBLE);
            // Text colors go through the app's own DataBindingUtil from com.pelnemex.beecut.util,
            // not the android.databinding class used by the base type.
            DataBindingUtil.setTextColor(this.mboundView10, colorColorAccentColorTextColor2);
            this.mboundView6.setVisibility(modelVideoSelectViewGONEViewVISIBLE);
            DataBindingUtil.setTextColor(this.mboundView7, colorColorAccentColorTextColor);
            this.mboundView9.setVisibility(modelPictureSelectViewGONEViewVISIBLE);
            this.rvDirectory.setVisibility(modelOpenDirectoryViewGONEViewVISIBLE);
            this.svVideo.setVisibility(modelSelectViewGONEViewVISIBLE);
            this.viewBgPreview.setVisibility(modelSelectViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The play button and both tabs share one listener, so Presenter.onClick has to tell
            // them apart by the View it receives.
            this.ivVideoPlay.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.layoutHeader.setPresenter(mPresenter);
            this.llTabPicture.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.llTabVideo.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        // The header's bindings run in this same pass, after it has been given the current model
        // and presenter.
        executeBindingsOn(layoutHeader);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private VideoImportActivity.Presenter value;
        public OnClickListenerImpl setValue(VideoImportActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes the binding install no listener, rather
            // than a listener that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
