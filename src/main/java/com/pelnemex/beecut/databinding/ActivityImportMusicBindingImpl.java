/*
 * Connects the music import layout to a back-click handler through one reusable
 * OnClickListenerImpl that forwards clicks from the back image. setPresenter sets bit 0x1 and asks
 * for a rebind. executeBindings takes and clears the dirty bits under the lock and, when the
 * presenter bit or the whole-refresh bit 0x4 is set, installs or clears the back image's listener.
 * Of the two variables, executeBindings reads only the presenter.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;

public class ActivityImportMusicBindingImpl extends ActivityImportMusicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no includes. rv_music and tv_tips are found by id into slots 2 and 3, while the
    // root in slot 0 and the back image in slot 1 are found by the binding tags that the
    // constructor clears.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_music, 2);
    sViewsWithIds.put(R.id.tv_tips, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // listeners
  private OnClickListenerImpl presenterOnClickListener;

  public ActivityImportMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityImportMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0: no observable is watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.ivBack.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the whole-refresh bit, so the first pass applies the listener state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside the 0x5 mask in executeBindings, so the next pass reapplies the click
        // listener.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 selects the presenter and id 2 the model. Any other id returns false.
    if (1 == variableId) {
      setPresenter((com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler) variable);
    }
    else if (2 == variableId) {
      setModel((com.pelnemex.beecut.model.SpacerModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(
      @Nullable com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setModel(@Nullable com.pelnemex.beecut.model.SpacerModel Model) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListenerImpl presenterOnClick = null;
    com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler presenter = mPresenter;

    // Example: after setPresenter(h) the flags are 0x1. 0x1 & 0x5 is not 0 and h is non-null, so
    // the single cached listener is pointed at h and returned.
    if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
      // read presenter::onClick
      presenterOnClick = ((presenterOnClickListener == null) ? (presenterOnClickListener = new OnClickListenerImpl()) : presenterOnClickListener).setValue(presenter);
    }
    // When the presenter is null, presenterOnClick stays null and the back image's click listener
    // is removed.
    if ((dirtyFlags & 0x5L) != 0) {
      this.ivBack.setOnClickListener(presenterOnClick);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The handler that clicks go to. It is replaced each time setValue runs.
     */
    private com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler value;
    public OnClickListenerImpl setValue(
        com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler value) {
      this.value = value;
      // Returning null for a null handler lets the caller pass the result straight to
      // setOnClickListener to remove the listener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Hands the clicked view to the handler's onClick2.
      this.value.onClick2(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): model
      flag 2 (0x4L): null
  flag mapping end*/
}
