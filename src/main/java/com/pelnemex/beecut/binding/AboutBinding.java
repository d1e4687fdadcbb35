/*
 * Declares the public views and the variable setters for an about screen binding, leaving the
 * binding logic to a concrete subclass. The constructor receives views already located in the
 * inflated layout and stores the ones this class exposes as public fields.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.ui.activity.AboutActivity;

public abstract class AboutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout updateRow;
    @NonNull
    public final TextView versionLabel;
    @NonNull
    public final TextView feedbackLabel;
    @NonNull
    public final AbstractTitleBarBinding layoutTitle;
    /**
     * Click handler variable. The subclass attaches it to the clickable views during binding.
     */
    protected AboutActivity.AboutClickHandler mAboutHandler;
    /**
     * Model variable that supplies the label text and the enable flag controlling the content
     * section.
     */
    protected com.pelnemex.beecut.model.LabelModel mAboutModel;

    protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkUpdateView, AbstractTitleBarBinding layoutTitle, LinearLayout contentLayout, RelativeLayout updateRow, TextView versionLabel, TextView feedbackLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        // Registers the included title binding as contained in this one, so a rebind requested by
        // the title binding is routed through this binding.
        setContainedBinding(this.layoutTitle);
        this.contentLayout = contentLayout;
        this.updateRow = updateRow;
        this.versionLabel = versionLabel;
        this.feedbackLabel = feedbackLabel;
    }
    /**
     * The subclass stores the value and schedules a rebind. Null is accepted for either variable.
     */
    public abstract void setAboutModel(@Nullable com.pelnemex.beecut.model.LabelModel aboutModel);
    public abstract void setAboutHandler(@Nullable AboutActivity.AboutClickHandler aboutHandler);
}
