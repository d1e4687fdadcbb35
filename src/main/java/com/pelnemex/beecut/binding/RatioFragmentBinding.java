/*
 * Abstract data binding for an edit screen with five ratio option views and an edit bottom bar,
 * each a final public field set by the subclass constructor. A Progress model and a ratio click
 * handler are changed through the two abstract setters. Only the handler has a protected field
 * here, so where the model is kept is up to the subclass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.model.timeline.Progress;
import com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class RatioFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditBottomBar editBottomBar;
    @NonNull
    public final RelativeLayout ratioOptionOne;
    @NonNull
    public final RelativeLayout ratioOptionTwo;
    @NonNull
    public final RelativeLayout ratioOptionThree;
    @NonNull
    public final RelativeLayout ratioOptionFour;
    @NonNull
    public final RelativeLayout ratioOptionFive;
    /**
     * Protected so a subclass implementing setHandler can store the handler here.
     */
    protected MainRatioFragment.RatioClickHandler ratioHandler;

    protected RatioFragmentBinding(Object bindingComponent, View view, int idx, EditBottomBar editBottomBar, RelativeLayout ratioOptionOne, RelativeLayout ratioOptionTwo, RelativeLayout ratioOptionThree, RelativeLayout ratioOptionFour, RelativeLayout ratioOptionFive) {
        // idx is passed to the library unchanged as the local field count.
        super(bindingComponent, view, idx);
        this.editBottomBar = editBottomBar;
        this.ratioOptionOne = ratioOptionOne;
        this.ratioOptionTwo = ratioOptionTwo;
        this.ratioOptionThree = ratioOptionThree;
        this.ratioOptionFour = ratioOptionFour;
        this.ratioOptionFive = ratioOptionFive;
    }

    public abstract void setRatioModel(@Nullable Progress ratioModel);

    public abstract void setHandler(@Nullable MainRatioFragment.RatioClickHandler handler);
}
