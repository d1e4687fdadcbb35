/*
 * Keeps the advert landing views in step with an advert model and a click handler. It records
 * which inputs changed in a bit mask and applies only the affected view updates on the next
 * rebind. Each setter stores its value, sets its bit, notifies observers and requests a rebind.
 * executeBindings then snapshots and clears the mask under a lock, derives visibilities from the
 * model's type and countVisible values, and wraps the handler in one reusable click listener. Bit
 * 0x1 marks the model, 0x2 the handler and 0x4 a full invalidation, so mask 0x5 guards model work
 * and mask 0x6 guards listener work.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.SettingsModel;
import com.pelnemex.beecut.ui.activity.AdvertLandingActivity;
import com.pelnemex.beecut.ui.widget.TwoBallRotationProgressView;

public class AdvertLandingBindingImpl extends AdvertLandingBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings returns. For example,
        // iv_landing_icon lands in slot 8, which the private constructor casts to ivLandingIcon.
        // The lower slots come from views that carry binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_landing_icon, 8);
        sViewsWithIds.put(R.id.tv_landing_slogan, 9);
        sViewsWithIds.put(R.id.tb_loading, 10);
    }
    // views
    @NonNull
    private final RelativeLayout layoutRoot;
    // variables
    private AdvertLandingClickListener clickHandler;

    // setters
    @Override
    public void setAdvertModel(@Nullable SettingsModel advertModel) {
        this.advertModel = advertModel;
        // The lock guards dirtyFlags because executeBindings reads and clears the field under the
        // same monitor. A bit set here is therefore either picked up by a running pass or kept for
        // the next one.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // are handled in one pass.
        super.requestRebind();
    }

    // update
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones start value, so a new binding
        // reports pending work until its first executeBindings.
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
                // Assigns instead of ORing. Bit 0x4 alone is enough because both guards in
                // executeBindings (0x5 and 0x6) include it, so every bound view is refreshed.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public AdvertLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, one slot per tagged or
        // id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdvertLandingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (SurfaceView) bindings[1]
            , (TwoBallRotationProgressView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // Once mapBindings has located the tagged views, their binding tags are reset to null.
        this.ivSkip.setTag(null);
        this.layoutSkip.setTag(null);
        this.layoutLogo.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutTop.setTag(null);
        this.surfaceVideo.setTag(null);
        this.tvSlogan.setTag(null);
        this.tvCountdown.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full bind even if no setter is called. With a null model, every
        // type-dependent view ends up GONE.
        invalidateAll();
    }

    @Override
    public void setAdvertHandler(@Nullable AdvertLandingActivity.ButtonClickHandler advertHandler) {
        this.advertHandler = advertHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A setter that runs while views are being updated then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsModel advertModel = this.advertModel;
        AdvertLandingActivity.ButtonClickHandler advertHandler = this.advertHandler;

        int advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE = 0;
        int advertModelTypeEqualsIntegerThreeViewVISIBLEViewGONE = 0;
        boolean advertModelTypeEqualsIntegerThree = false;
        boolean advertModelTypeEqualsIntegerFour = false;
        int advertModelCountVisible = 0;
        boolean advertModelCountVisibleBoolean = false;
        com.pelnemex.beecut.binding.AdvertLandingBindingImpl.AdvertLandingClickListener advertHandlerOnButtonClickAndroidViewViewOnClickListener = null;
        int advertModelType = 0;

        // Runs when the model changed or everything was invalidated. With a null model the
        // defaults stay at type 0 and countVisible false, so every view updated in the 0x5 block
        // below gets GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (advertModel != null) {
                    // read advertModel.type
                    advertModelType = advertModel.getType();
                    // read advertModel.countVisible
                    advertModelCountVisibleBoolean = advertModel.isCountVisible();
                }
            // The extra bits set in these branches go only into the local copy and never reach the
            // field.
            if((dirtyFlags & 0x5L) != 0) {
                if(advertModelCountVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read advertModel.type == 4
                advertModelTypeEqualsIntegerFour = (advertModelType) == (4);
                // read advertModel.type == 3
                advertModelTypeEqualsIntegerThree = (advertModelType) == (3);
                // read advertModel.countVisible ? View.VISIBLE : View.GONE
                advertModelCountVisible = advertModelCountVisibleBoolean ? View.VISIBLE : View.GONE;

            if((dirtyFlags & 0x5L) != 0) {
                if(advertModelTypeEqualsIntegerFour) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(advertModelTypeEqualsIntegerThree) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read advertModel.type == 4 ? View.VISIBLE : View.GONE
                advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE = advertModelTypeEqualsIntegerFour ? View.VISIBLE : View.GONE;
                // read advertModel.type == 3 ? View.VISIBLE : View.GONE
                advertModelTypeEqualsIntegerThreeViewVISIBLEViewGONE = advertModelTypeEqualsIntegerThree ? View.VISIBLE : View.GONE;
        }
        // Runs when the handler changed or on full invalidation. The listener object is created
        // once and reused; only the handler it forwards to is swapped.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null handler leaves the listener null, so the three views below lose their
                // click listeners.
                if(advertHandler != null) {
                    // read (advertHandler)::onButtonClick
                    advertHandlerOnButtonClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new AdvertLandingClickListener()) : clickHandler).setValue(advertHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivSkip.setOnClickListener(advertHandlerOnButtonClickAndroidViewViewOnClickListener);
            this.layoutLogo.setOnClickListener(advertHandlerOnButtonClickAndroidViewViewOnClickListener);
            this.tvSlogan.setOnClickListener(advertHandlerOnButtonClickAndroidViewViewOnClickListener);
        }
        // Worked case: type 4 shows layoutSkip, layoutTop, surfaceVideo and tvSlogan and hides
        // layoutLogo. Type 3 shows only layoutLogo and hides the other four. Any other type hides
        // all five. tvCountdown follows countVisible alone.
        if ((dirtyFlags & 0x5L) != 0) {

            this.layoutSkip.setVisibility(advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE);
            this.layoutLogo.setVisibility(advertModelTypeEqualsIntegerThreeViewVISIBLEViewGONE);
            this.layoutTop.setVisibility(advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE);
            this.surfaceVideo.setVisibility(advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE);
            this.tvSlogan.setVisibility(advertModelTypeEqualsIntegerFourViewVISIBLEViewGONE);
            this.tvCountdown.setVisibility(advertModelCountVisible);
        }
    }
    // Listener Stub Implementations
    public static class AdvertLandingClickListener implements View.OnClickListener{
        private AdvertLandingActivity.ButtonClickHandler value;
        /**
         * Returns null for a null handler, so the result can go straight into setOnClickListener
         * and clear the listener.
         */
        public AdvertLandingClickListener setValue(AdvertLandingActivity.ButtonClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged to the handler's onButtonClick.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
