/*
 * Abstract data binding for a draft list item: a cover image, a rounded cover, a title and a date
 * text, each a final public field supplied by the subclass constructor. The draft record and click
 * handler sit in protected fields, and the two abstract setters are what a concrete subclass
 * implements to change them.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.model.RecordModel;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public abstract class DraftItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RoundImageView roundCover;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    /**
     * Protected so a subclass implementing the setters below can store its values here.
     */
    protected RecordModel draftModel;
    protected HomeDraftFragment.DraftClickHandler draftHandler;

    protected DraftItemBinding(Object bindingComponent, View view, int idx, ImageView coverImage, RoundImageView roundCover, TextView titleText, TextView dateText) {
        // idx is passed to the library unchanged as the binding's local field count.
        super(bindingComponent, view, idx);
        this.coverImage = coverImage;
        this.roundCover = roundCover;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setDraftModel(@Nullable RecordModel draftModel);

    public abstract void setHandler(@Nullable HomeDraftFragment.DraftClickHandler handler);
}
