/*
 * Declares the views and the two bindable variables of the advert landing screen, and leaves the
 * model and click-handler setters to a subclass that rebinds the views when either value changes.
 * The subclass constructor passes in views it has already found in the inflated layout, and this
 * base keeps them as public final fields that the activity can use directly.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.model.SettingsModel;
import com.pelnemex.beecut.ui.activity.AdvertLandingActivity;
import com.pelnemex.beecut.ui.widget.TwoBallRotationProgressView;

public abstract class AdvertLandingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSkip;

    @NonNull
    public final ImageView ivLandingIcon;

    @NonNull
    public final LinearLayout layoutSkip;

    @NonNull
    public final LinearLayout layoutLogo;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final SurfaceView surfaceVideo;

    @NonNull
    public final TwoBallRotationProgressView progressLoading;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvCountdown;

    /**
     * Holds the model whose type and countVisible values decide which views are shown. It is set
     * through setAdvertModel and may be null.
     */
    protected SettingsModel advertModel;

    /**
     * Receives clicks from the skip icon, the logo layout and the slogan once bound. When it is
     * null, those views get no click listener.
     */
    protected AdvertLandingActivity.ButtonClickHandler advertHandler;

    /**
     * localFieldCount is the number of observable fields the base class tracks. The subclass
     * passes zero here.
     */
    protected AdvertLandingBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSkip, ImageView ivLandingIcon, LinearLayout layoutSkip, LinearLayout layoutLogo, RelativeLayout layoutTop, SurfaceView surfaceVideo, TwoBallRotationProgressView progressLoading, TextView tvSlogan, TextView tvCountdown, TextView tvLandingSlogan) {
        super(bindingComponent, root, localFieldCount);
        this.ivSkip = ivSkip;
        this.ivLandingIcon = ivLandingIcon;
        this.layoutSkip = layoutSkip;
        this.layoutLogo = layoutLogo;
        this.layoutTop = layoutTop;
        this.surfaceVideo = surfaceVideo;
        this.progressLoading = progressLoading;
        this.tvSlogan = tvSlogan;
        this.tvCountdown = tvCountdown;
    }

    public abstract void setAdvertModel(@Nullable SettingsModel advertModel);

    public abstract void setAdvertHandler(@Nullable AdvertLandingActivity.ButtonClickHandler advertHandler);

}
