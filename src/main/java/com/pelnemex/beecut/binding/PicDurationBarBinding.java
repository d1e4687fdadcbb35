/*
 * Base binding for the picture duration bar: it keeps the bottom bar, icon, seek bar and two text
 * views as public fields and declares setters for a Keyframe and an apply-all click handler that a
 * subclass implements.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.Keyframe;
import com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class PicDurationBarBinding extends ViewDataBinding {
    @NonNull
    public final EditBottomBar bottomBar;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final SeekBar durationSeekBar;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView unitText;

    /**
     * Protected so a subclass's setters and binding code can use them; this class itself never
     * reads them.
     */
    protected Keyframe picModel;
    protected PicDurationFragment.ApplyAllClickHandler listener;

    protected PicDurationBarBinding(Object bindingComponent, View root, int localFieldCount
        , EditBottomBar ebbSetting
        , ImageView ivLock
        , LinearLayout layoutEditBottom
        , SeekBar seekBar
        , TextView txvArg1
        , TextView txvArg2
    ) {
        // localFieldCount is passed through unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = ebbSetting;
        this.iconView = ivLock;
        this.durationSeekBar = seekBar;
        this.durationText = txvArg1;
        this.unitText = txvArg2;
    }

    public abstract void setPicModel(@Nullable Keyframe model);

    public abstract void setListener(@Nullable PicDurationFragment.ApplyAllClickHandler listener);

}
