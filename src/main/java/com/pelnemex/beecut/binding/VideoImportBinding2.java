/*
 * Abstract data binding for a video import screen with three image views, two side layouts, a
 * list, a SurfaceView, a placeholder view and an included title bar binding, all final public
 * fields filled by the subclass constructor. The import state model and click handler sit in
 * protected fields changed through the abstract setters. The title bar is registered as a
 * contained binding, so it is rebound together with this one.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;

public abstract class VideoImportBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ImageView imageRight;
    /**
     * A nested binding for an included layout rather than a plain view.
     */
    @NonNull
    public final VideoImportBinding includedTitleBar;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final View placeholderView;
    /**
     * Protected so subclasses implementing the setters below can store their values here.
     */
    protected ToolState importModel;
    protected VideoImportActivity.ClickHandler videoImportHandler;

    protected VideoImportBinding2(Object bindingComponent, View view, int idx, ImageView imageLeft, ImageView imageCenter, ImageView imageRight, VideoImportBinding includedTitleBar, LinearLayout layoutLeft, LinearLayout layoutRight, LinearLayout includedStatus, RecyclerView recyclerList, SurfaceView surfaceView, View placeholderView, View includedEditActions, ViewPager viewPager) {
        super(bindingComponent, view, idx);
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.includedTitleBar = includedTitleBar;
        // Registering routes the title bar's rebind requests through this binding; it has to come
        // after the field assignment above, or null would be registered.
        this.setContainedBinding(this.includedTitleBar);
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.recyclerList = recyclerList;
        this.surfaceView = surfaceView;
        this.placeholderView = placeholderView;
    }

    public abstract void setImportModel(@Nullable ToolState importModel);

    /**
     * The handler type is the activity's ClickHandler; null is allowed.
     */
    public abstract void setHandler(@Nullable VideoImportActivity.ClickHandler handler);
}
