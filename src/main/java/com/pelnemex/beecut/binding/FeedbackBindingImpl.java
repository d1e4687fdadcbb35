/*
 * Binds a send handler to the feedback screen's submit button and drives the included title bar
 * binding from its own rebind passes. The handler setter sets bit 0x4 and invalidateAll sets bit
 * 0x8; executeBindings acts on either through mask 0xc and then runs the title bar's pending
 * bindings. Pending-state checks and invalidation are both passed on to the title bar as well.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.BaseModel;
import com.pelnemex.beecut.ui.activity.FeedbackActivity;

public class FeedbackBindingImpl extends FeedbackBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include: under the view in slot 1 (layoutContent), the layout_title layout
        // fills slot 3, which the constructor casts to AbstractTitleBarBinding.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[] {"layout_title"}
                , new int[] {3}
                , new int[] {R.layout.layout_title});
        // Maps three view ids to slots 4 to 6. For example, edit_email lands in slot 6, which
        // becomes editEmail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_connect, 4);
        sViewsWithIds.put(R.id.iv_email, 5);
        sViewsWithIds.put(R.id.edit_email, 6);
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final RelativeLayout layoutContent;
    // variables
    private FeedbackClickListener clickHandler;

    // setters
    @Override
    public void setFeedbackModel(@Nullable BaseModel feedbackModel) {
    }

    // update
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the included title bar has some, even if this binding's
        // own mask is clear.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, and the 0xc guard in executeBindings includes
                // it.
                dirtyFlags = 0x8L;
        }
        // Invalidates the title bar too, since that binding is only refreshed through
        // executeBindingsOn at the end of executeBindings.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    public FeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the title bar's binding object rather than a view, because mapBindings
        // creates bindings for included layouts.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (ImageView) bindings[5]
            , (AbstractTitleBarBinding) bindings[3]
            , (TextView) bindings[2]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (RelativeLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFeedbackHandler(@Nullable FeedbackActivity.SendClickHandler feedbackHandler) {
        this.feedbackHandler = feedbackHandler;
        synchronized(this) {
            // 0x4 marks the handler; together with 0x8 it forms the 0xc mask that executeBindings
            // checks.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackActivity.SendClickHandler feedbackHandler = this.feedbackHandler;

        com.pelnemex.beecut.binding.FeedbackBindingImpl.FeedbackClickListener feedbackHandlerOnSendClickAndroidViewViewOnClickListener = null;

        // The listener is created once and reused. A null handler leaves it null, so tvSubmit
        // loses its click listener.
        if ((dirtyFlags & 0xcL) != 0) {

                if(feedbackHandler != null) {
                    // read (feedbackHandler)::onSendClick
                    feedbackHandlerOnSendClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new FeedbackClickListener()) : clickHandler).setValue(feedbackHandler));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvSubmit.setOnClickListener(feedbackHandlerOnSendClickAndroidViewViewOnClickListener);
        }
        // Runs after this binding's own updates, so the title bar's pending changes are applied in
        // the same pass.
        executeBindingsOn(layoutTitle);
    }
    // Listener Stub Implementations
    public static class FeedbackClickListener implements View.OnClickListener{
        private FeedbackActivity.SendClickHandler value;
        public FeedbackClickListener setValue(FeedbackActivity.SendClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's onSendClick.
            this.value.onSendClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
