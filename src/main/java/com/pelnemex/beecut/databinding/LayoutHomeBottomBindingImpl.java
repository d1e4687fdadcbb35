/*
 * Binds the home screen's bottom bar. A cut image and two TextViewPlus tabs get click listeners
 * from a HomeClickHandler presenter, and the two tabs get a top drawable and text colour chosen
 * from a CounterModel's count. Each setter stores its variable, ORs its bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those flags under the object's lock
 * and updates only the views whose inputs changed. A count of 0 highlights the draft tab, 1
 * highlights the me tab, and any other value leaves both tabs in their plain style.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutHomeBottomBindingImpl extends LayoutHomeBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the LinearLayout is found by id, into slot 4 of the bindings array; the root and
        // the three bound views fill slots 0 to 3, which are cast below.
        sViewsWithIds.put(R.id.ll_home_bottom, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * One click listener reused across rebinds: it is created for the first non-null presenter and
     * repointed at each later one.
     */
    private OnClickListenerImpl presenterClickListener;

    public LayoutHomeBottomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into a 5-slot array, one slot per view this class keeps,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; slots 3, 4, 1 and 2
        // become ivCut, the LinearLayout, tvpDraft and tvpMe.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[1]
            , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[2]
            );
        this.ivCut.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvpDraft.setTag(null);
        this.tvpMe.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can find it.
        setRootTag(root);
        // Runs last, so the first executeBindings pass fills every view from whatever presenter
        // and model are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings (0x5 and 0x6), so a full
                // invalidation reruns both the listener branch and the tab-style branch; plain
                // assignment is enough because that covers every pending bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 are the presenter and model variable ids; any other id returns false so the
        // caller knows this layout has no such variable.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.CounterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler Presenter) {
        // The field is written before the bit is set, so a pass that sees 0x1 reads the new
        // presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable presenter property (id 1), then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.CounterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock: a setter that runs during this pass sets fresh bits
            // that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler presenter = mPresenter;
        OnClickListenerImpl presenterOnClick = null;
        int modelState = 0;
        boolean modelStateDraft = false;
        boolean modelStateMe = false;
        com.pelnemex.beecut.model.CounterModel model = mModel;
        android.graphics.drawable.Drawable tvpMeAndroidDrawableHomeUserTvpMeAndroidDrawableHomeUserHoverTvpMeAndroidDrawableHomeUser = null;
        int tvpMeAndroidColorTransparentTvpMeAndroidColorMainYellowTvpMeAndroidColorTransparentTvpMeAndroidColorWhite = 0;
        android.graphics.drawable.Drawable tvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraftTvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraft = null;
        int tvpDraftTextColor = 0;

        // Runs on bit 0x1 or 0x4. With a null presenter, presenterOnClick stays null and the
        // listeners are removed below.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            // reuse the cached listener, pointing it at the current presenter
            if (presenterClickListener == null) {
                presenterClickListener = new OnClickListenerImpl();
            }
            presenterOnClick = presenterClickListener.setValue(presenter);
        }
        // Runs on bit 0x2 or 0x4; a null model leaves modelState at 0, which selects the draft
        // tab. Example: setModel with a count of 1 gives dirtyFlags 0x2, draft is false and me is
        // true, so tvpDraft gets home_draft in white and tvpMe gets home_user_hover in
        // main_yellow.
        if ((dirtyFlags & 0x6L) != 0) {
                // read model.state, 0 when there is no model
                if (model != null) {
                    modelState = model.getCount();
                }

            // state 0: draft tab selected
            modelStateDraft = (modelState) == (0);
            // state 1: me tab selected
            modelStateMe = (modelState) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(modelStateDraft) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelStateMe) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // Each tab takes exactly one drawable and colour pair, resolved through that tab
                // view's own resources.
                if (modelStateDraft) {
                    tvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraftTvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraft = getDrawableFromResource(tvpDraft, R.drawable.home_draft_hover);
                    tvpDraftTextColor = getColorFromResource(tvpDraft, R.color.main_yellow);
                } else {
                    tvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraftTvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraft = getDrawableFromResource(tvpDraft, R.drawable.home_draft);
                    tvpDraftTextColor = getColorFromResource(tvpDraft, R.color.white);
                }
                if (modelStateMe) {
                    tvpMeAndroidColorTransparentTvpMeAndroidColorMainYellowTvpMeAndroidColorTransparentTvpMeAndroidColorWhite = getColorFromResource(tvpMe, R.color.main_yellow);
                    tvpMeAndroidDrawableHomeUserTvpMeAndroidDrawableHomeUserHoverTvpMeAndroidDrawableHomeUser = getDrawableFromResource(tvpMe, R.drawable.home_user_hover);
                } else {
                    tvpMeAndroidColorTransparentTvpMeAndroidColorMainYellowTvpMeAndroidColorTransparentTvpMeAndroidColorWhite = getColorFromResource(tvpMe, R.color.white);
                    tvpMeAndroidDrawableHomeUserTvpMeAndroidDrawableHomeUserHoverTvpMeAndroidDrawableHomeUser = getDrawableFromResource(tvpMe, R.drawable.home_user);
                }
        }

        // Passing null here clears any listener left over from an earlier presenter.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivCut.setOnClickListener(presenterOnClick);
            this.tvpDraft.setOnClickListener(presenterOnClick);
            this.tvpMe.setOnClickListener(presenterOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvpDraft, tvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraftTvpDraftAndroidDrawableHomeDraftHoverTvpDraftAndroidDrawableHomeDraft);
            com.pelnemex.beecut.util.DataBindingUtil.setTextColor(this.tvpDraft, tvpDraftTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvpMe, tvpMeAndroidDrawableHomeUserTvpMeAndroidDrawableHomeUserHoverTvpMeAndroidDrawableHomeUser);
            com.pelnemex.beecut.util.DataBindingUtil.setTextColor(this.tvpMe, tvpMeAndroidColorTransparentTvpMeAndroidColorMainYellowTvpMeAndroidColorTransparentTvpMeAndroidColorWhite);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    /**
     * Static, so it holds only the presenter and not the binding; setValue returns this, or null
     * for a null handler so that the views get no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // bit 0x1: presenter, bit 0x2: model, bit 0x4: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
