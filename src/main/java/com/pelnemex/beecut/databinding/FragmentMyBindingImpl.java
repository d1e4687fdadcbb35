/*
 * Connects a settings-style layout to two bound variables: a presenter whose onClick handles taps
 * on four rows, and a model whose version string fills a text view. Setters store the variable, OR
 * a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then refreshes only the views whose bits are set. Bit 0x1 marks the presenter,
 * 0x2 the model and 0x4 a full refresh, so mask 0x5 means "presenter or everything" and mask 0x6
 * means "model or everything".
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no expressions get fixed slots 6 to 10 in the 11-slot array that
        // mapBindings fills; slots 0 to 5 are the tagged views the expressions touch.
        sViewsWithIds.put(R.id.iv_about_icon, 6);
        sViewsWithIds.put(R.id.iv_about_arrow, 7);
        sViewsWithIds.put(R.id.iv_feedback_icon, 8);
        sViewsWithIds.put(R.id.iv_share_icon, 9);
        sViewsWithIds.put(R.id.iv_star_icon, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentMyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 11-slot array. The private constructor
        // then casts each slot to its view type, so these slot numbers must stay in step with the
        // sViewsWithIds table and the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags only served to locate these views during mapBindings, so they are
        // cleared once the views are held.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlAbout.setTag(null);
        this.rlFeedback.setTag(null);
        this.rlShare.setTag(null);
        this.rlStar.setTag(null);
        setRootTag(root);
        // Queues a full first pass so the text and listeners are set even if no variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone passes both the 0x5 and
                // 0x6 masks in executeBindings, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: 1 goes to setPresenter and 2 to setModel. Any other id returns
     * false and changes nothing; a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = presenter, 2 = model
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.HomeMeFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.MyFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.HomeMeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of property 1, and requestRebind schedules
        // executeBindings, which is where the views actually change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.MyFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the same lock the setters use, so a setter racing
            // with this method either lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.HomeMeFragment.Presenter presenter = mPresenter;
        com.pelnemex.beecut.model.MyFragmentModel model = mModel;
        java.lang.String modelVersion = null;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Example: after only setPresenter, dirtyFlags is 0x1, so 0x1 & 0x5 is non-zero and the
        // listener is rebuilt, while 0x1 & 0x6 is zero and the version text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                        // One listener object is created lazily and reused across passes; setValue
                        // only swaps the presenter it forwards to.
                        mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, modelVersion stays null and that null is what reaches
                // setText.
                if (model != null) {
                    // read model.version
                    modelVersion = model.getVersion();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelVersion);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All four rows share one listener, so the presenter tells them apart by the view
            // passed to onClick. When the presenter is null the local stays null and each row's
            // listener is cleared.
            this.rlAbout.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlFeedback.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlShare.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlStar.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.HomeMeFragment.Presenter value;
        /**
         * Returns null for a null presenter so the result can go straight to setOnClickListener
         * and clear it.
         */
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.HomeMeFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the presenter stored by the latest setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
