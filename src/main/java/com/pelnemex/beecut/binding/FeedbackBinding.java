/*
 * Exposes the feedback screen's contact and email inputs, its submit button and an included title
 * bar binding. It also declares setters for a model and a send handler that a subclass implements.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.model.BaseModel;
import com.pelnemex.beecut.ui.activity.FeedbackActivity;

public abstract class FeedbackBinding extends ViewDataBinding {

    @NonNull
    public final EditText editConnect;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final AbstractTitleBarBinding layoutTitle;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The subclass wraps this handler in the submit button's click listener; null leaves the
     * button without one.
     */
    protected FeedbackActivity.SendClickHandler feedbackHandler;

    protected FeedbackBinding(Object bindingComponent, View root, int localFieldCount, EditText editConnect, EditText editEmail, ImageView ivEmail, AbstractTitleBarBinding layoutTitle, TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.editConnect = editConnect;
        this.editEmail = editEmail;

        this.layoutTitle = layoutTitle;
        // Registers the included title bar binding as contained in this one, so its rebinds are
        // driven through this binding.
        setContainedBinding(this.layoutTitle);
        this.tvSubmit = tvSubmit;

    }

    public abstract void setFeedbackModel(@Nullable BaseModel feedbackModel);

    public abstract void setFeedbackHandler(@Nullable FeedbackActivity.SendClickHandler feedbackHandler);

}
