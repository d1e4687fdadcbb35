/*
 * Applies the Presenter and Model to the activity's views, tracking what changed in the bit set
 * mDirtyFlags. Each setter ORs in its bit and requests a rebind; executeBindings later snapshots
 * and clears the bits, then updates only the views whose inputs changed. The presenter's onClick
 * is installed on eight click targets and passed to the header binding. The model's functionType
 * and menuType decide which controls are VISIBLE or GONE, and its time strings fill the start and
 * end labels. The included header binding is invalidated, observed and executed alongside this
 * one.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;

public class ActivityVideoSeniorEditBindingImpl extends ActivityVideoSeniorEditBinding  {

    /**
     * Holds 26 binding slots, with the header layout included into root slot 0 at slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15–25 so views without binding tags can still be found; slots 1–13
     * are located by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_senior_edit"},
            new int[] {14},
            new int[] {R.layout.layout_header_senior_edit});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_player, 15);
        sViewsWithIds.put(R.id.rl_control_player, 16);
        sViewsWithIds.put(R.id.ll_options, 17);
        sViewsWithIds.put(R.id.rv_options, 18);
        sViewsWithIds.put(R.id.rl_material, 19);
        sViewsWithIds.put(R.id.hsv_material, 20);
        sViewsWithIds.put(R.id.tml_edit, 21);
        sViewsWithIds.put(R.id.mib_item, 22);
        sViewsWithIds.put(R.id.rl_track_menu, 23);
        sViewsWithIds.put(R.id.fl_fragment, 24);
        sViewsWithIds.put(R.id.fl_order, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    /**
     * Bits used: 0x1 header changed, 0x2 presenter, 0x4 model, 0x8 full invalidate; bits from 0x10
     * upward only record branch choices inside executeBindings. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the 26-slot array from the view tree before the private constructor casts
     * each slot.
     */
    public ActivityVideoSeniorEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed as the local field count covers the header binding, which onFieldChange refers
     * to as local field 0.
     */
    private ActivityVideoSeniorEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (com.pelnemex.beecut.ui.widget.TrackBGHScrollView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.pelnemex.beecut.databinding.LayoutHeaderSeniorEditBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (com.pelnemex.beecut.ui.widget.MaterialItemBorder) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.SeekBar) bindings[2]
            , (android.view.SurfaceView) bindings[15]
            , (com.pelnemex.beecut.ui.widget.TrackManagerTestLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[12]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[13]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[11]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[10]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views, once their
        // references are held.
        this.ivAddMaterial.setTag(null);
        this.ivFunctionBack.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.sbPlayer.setTag(null);
        this.tvFunctionAdd.setTag(null);
        this.tvTimeEnd.setTag(null);
        this.tvTimeMiddle.setTag(null);
        this.tvTimeStart.setTag(null);
        this.tvpCopy.setTag(null);
        this.tvpDelete.setTag(null);
        this.tvpRedo.setTag(null);
        this.tvpUndo.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so every view is set from the initial null
        // presenter and model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xa and 0xc, so the next pass applies presenter and
                // model work alike.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too; otherwise a full refresh here would leave its views
        // stale.
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the flags under the same lock the setters use keeps this check consistent
            // with concurrent setter calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindings runs the header's
        // bindings too.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the presenter variable, 2 the model variable
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.VideoSeniorEditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 and notifies id 1, matching the id setVariable routes to this setter.
     */
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4 and notifies id 2; a null model is accepted and binds defaults on the next
     * pass.
     */
    public void setModel(@Nullable com.pelnemex.beecut.model.VideoSeniorEditModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the header observe lifecycle-aware data under the same owner.
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHeader((com.pelnemex.beecut.databinding.LayoutHeaderSeniorEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHeader(com.pelnemex.beecut.databinding.LayoutHeaderSeniorEditBinding LayoutHeader, int fieldId) {
        // Only field id 0 marks the header dirty with bit 0x1; other ids return false and schedule
        // nothing here.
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
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDurationTime = null;
        android.view.View.OnClickListener modelPresenterOnClickAndroidViewViewOnClickListener = null;
        int modelFunctionType = 0;
        java.lang.String modelNowTime = null;
        int modelMenuType = 0;
        boolean modelFunctionTypeNotLevel1 = false;
        boolean modelFunctionTypeNotLevel1And2 = false;
        int functionLevel4Visibility = 0;
        int menuType1Visibility = 0;
        int menuType5Visibility = 0;
        int sbPlayerVisibility = 0;
        com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter presenter = mPresenter;
        com.pelnemex.beecut.model.VideoSeniorEditModel model = mModel;

        // The single OnClickListenerImpl is created once and reused; setValue returns null for a
        // null presenter, so the listeners below are then cleared.
        if ((dirtyFlags & 0xaL) != 0 && presenter != null) {
                // read presenter::onClick
                modelPresenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
        }
        // A null model leaves functionType and menuType at 0 and both time strings null, so the
        // label text becomes null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.functionType
                    modelFunctionType = model.getFunctionType();
                    // read model.menuType
                    modelMenuType = model.getMenuType();
                    // read model.durationTime
                    modelDurationTime = model.getDurationTime();
                    // read model.nowTime
                    modelNowTime = model.getNowTime();
                }

                // Keeps the 1 test outside the block because the later functionType 2 check
                // depends on it.
                modelFunctionTypeNotLevel1 = modelFunctionType != 1;
                boolean modelFunctionTypeNotLevel4 = modelFunctionType != 4;
                boolean modelMenuTypeIs1 = modelMenuType == 1;
                boolean modelMenuTypeIs5 = modelMenuType == 5;
            // These bits only record which branch each test took; the same visibility values are
            // also computed directly below.
            if((dirtyFlags & 0xcL) != 0) {
                if(modelFunctionTypeNotLevel1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelFunctionTypeNotLevel4) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelMenuTypeIs1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(modelMenuTypeIs5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // functionType 4 hides the play button and all three time labels; any other value
                // shows them.
                functionLevel4Visibility = modelFunctionTypeNotLevel4 ? android.view.View.VISIBLE : android.view.View.GONE;
                // menuType 1 hides the back icon; every other value, including the default 0,
                // shows it.
                menuType1Visibility = modelMenuTypeIs1 ? android.view.View.GONE : android.view.View.VISIBLE;
                // Only menuType 5 shows bound view 8 and the add label.
                menuType5Visibility = modelMenuTypeIs5 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // functionType != 2 is only read when functionType != 1
        boolean modelFunctionTypeNotLevel2 = ((dirtyFlags & 0x200L) != 0) && modelFunctionType != 2;
        // Worked case: functionType 3 is not 1, so bit 0x200 is set, 3 != 2 is true, and this
        // yields true and sets 0x8000.
        if ((dirtyFlags & 0xcL) != 0) {
            modelFunctionTypeNotLevel1And2 = modelFunctionTypeNotLevel1 ? modelFunctionTypeNotLevel2 : false;
            if (modelFunctionTypeNotLevel1And2) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // functionType != 6 is only read when functionType is neither 1 nor 2
        boolean modelFunctionTypeNotLevel6 = ((dirtyFlags & 0x8000L) != 0) && modelFunctionType != 6;
        // The seek bar is hidden only when functionType is outside 1, 2 and 6; for 3, 0x8000 is
        // set and 3 != 6, so it becomes GONE, while 6 keeps it VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean hideSbPlayer = modelFunctionTypeNotLevel1And2 ? modelFunctionTypeNotLevel6 : false;
            if (hideSbPlayer) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // A null model gives functionType 0, which is outside 1, 2 and 6, so the seek bar is
            // GONE.
            sbPlayerVisibility = hideSbPlayer ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs on a presenter change or a full invalidate; every click target shares the one
        // listener, which forwards to the presenter.
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivAddMaterial.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.ivFunctionBack.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.ivPlay.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.layoutHeader.setPresenter(presenter);
            this.tvFunctionAdd.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.tvpCopy.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.tvpDelete.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.tvpRedo.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
            this.tvpUndo.setOnClickListener(modelPresenterOnClickAndroidViewViewOnClickListener);
        }
        // All model-driven visibilities and texts are applied together whenever the model changes
        // or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                this.ivFunctionBack.setVisibility(menuType1Visibility);
                this.ivPlay.setVisibility(functionLevel4Visibility);
                // The header receives the same model object, possibly null.
                this.layoutHeader.setModel(model);
                this.mboundView8.setVisibility(menuType5Visibility);
                this.sbPlayer.setVisibility(sbPlayerVisibility);
                this.tvFunctionAdd.setVisibility(menuType5Visibility);
                TextViewBindingAdapter.setText(this.tvTimeEnd, modelDurationTime);
                this.tvTimeEnd.setVisibility(functionLevel4Visibility);
                this.tvTimeMiddle.setVisibility(functionLevel4Visibility);
                TextViewBindingAdapter.setText(this.tvTimeStart, modelNowTime);
                this.tvTimeStart.setVisibility(functionLevel4Visibility);
        }
        // Always run the header's pending bindings at the end of each pass, whatever the dirty
        // bits held.
        executeBindingsOn(layoutHeader);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the presenter whose onClick receives every click from the views that share this
         * listener.
         */
        private com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter means no listener is installed, so a click never
            // reaches a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the presenter tells the targets apart by the
            // view it gets.
            this.value.onClick(arg0); 
        }
    }
}
