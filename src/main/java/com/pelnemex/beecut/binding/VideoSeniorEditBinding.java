/*
 * Holds the title and description text views of the advanced edit screen, with fields for a
 * project model and an edit click handler that a subclass's setters fill and rebind.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

public abstract class VideoSeniorEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    /**
     * Assigned through setVideoModel and may be null.
     */
    protected ProjectModel videoModel;

    /**
     * Assigned through setSeniorHandler and may be null.
     */
    protected VideoSeniorEditActivity.EditClickHandler seniorHandler;

    protected VideoSeniorEditBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvDesc) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    public abstract void setVideoModel(@Nullable ProjectModel videoModel);

    public abstract void setSeniorHandler(@Nullable VideoSeniorEditActivity.EditClickHandler seniorHandler);

}
