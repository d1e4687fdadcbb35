/*
 * Binds the activity_video_senior_edit layout: each view the code uses is exposed as a final
 * field, and the Presenter and Model variables are stored for a subclass to apply. The static
 * inflate and bind methods produce an instance through DataBindingUtil from a LayoutInflater or an
 * existing view. The abstract setters leave the variable handling to the implementing subclass,
 * while the getters here return whatever that subclass last stored. The nested header binding is
 * kept as its own object and registered as contained, so it can be driven from this binding.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.VideoSeniorEditModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;
import com.pelnemex.beecut.ui.widget.MaterialItemBorder;
import com.pelnemex.beecut.ui.widget.TextViewPlus;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;
import com.pelnemex.beecut.ui.widget.TrackManagerTestLayout;

public abstract class ActivityVideoSeniorEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flOrder;

  @NonNull
  public final TrackBGHScrollView hsvMaterial;

  @NonNull
  public final ImageView ivAddMaterial;

  @NonNull
  public final ImageView ivFunctionBack;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Binding of the included header layout rather than a plain view; the constructor registers it
   * as contained so its changes reach this binding.
   */
  @NonNull
  public final LayoutHeaderSeniorEditBinding layoutHeader;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final MaterialItemBorder mibItem;

  @NonNull
  public final RelativeLayout rlControlPlayer;

  @NonNull
  public final RelativeLayout rlMaterial;

  @NonNull
  public final RelativeLayout rlTrackMenu;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final SeekBar sbPlayer;

  @NonNull
  public final SurfaceView svPlayer;

  @NonNull
  public final TrackManagerTestLayout tmlEdit;

  @NonNull
  public final TextView tvFunctionAdd;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeMiddle;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextViewPlus tvpCopy;

  @NonNull
  public final TextViewPlus tvpDelete;

  @NonNull
  public final TextViewPlus tvpRedo;

  @NonNull
  public final TextViewPlus tvpUndo;

  /**
   * Set only through the subclass's setPresenter; getPresenter returns it unchanged and it may be
   * null.
   */
  @Bindable
  protected VideoSeniorEditActivity.Presenter mPresenter;

  /**
   * Set only through the subclass's setModel; null is allowed and getModel then returns null.
   */
  @Bindable
  protected VideoSeniorEditModel mModel;

  /**
   * The caller resolves every view beforehand and passes the count of locally observed fields on
   * to ViewDataBinding; the constructor only stores the references.
   */
  protected ActivityVideoSeniorEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragment, FrameLayout flOrder,
      TrackBGHScrollView hsvMaterial, ImageView ivAddMaterial, ImageView ivFunctionBack,
      ImageView ivPlay, LayoutHeaderSeniorEditBinding layoutHeader, LinearLayout llOptions,
      MaterialItemBorder mibItem, RelativeLayout rlControlPlayer, RelativeLayout rlMaterial,
      RelativeLayout rlTrackMenu, RecyclerView rvOptions, SeekBar sbPlayer, SurfaceView svPlayer,
      TrackManagerTestLayout tmlEdit, TextView tvFunctionAdd, TextView tvTimeEnd,
      TextView tvTimeMiddle, TextView tvTimeStart, TextViewPlus tvpCopy, TextViewPlus tvpDelete,
      TextViewPlus tvpRedo, TextViewPlus tvpUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.flOrder = flOrder;
    this.hsvMaterial = hsvMaterial;
    this.ivAddMaterial = ivAddMaterial;
    this.ivFunctionBack = ivFunctionBack;
    this.ivPlay = ivPlay;
    this.layoutHeader = layoutHeader;
    // Registers the included header so it is observed as a local field and can report changes back
    // to this binding.
    setContainedBinding(this.layoutHeader);
    this.llOptions = llOptions;
    this.mibItem = mibItem;
    this.rlControlPlayer = rlControlPlayer;
    this.rlMaterial = rlMaterial;
    this.rlTrackMenu = rlTrackMenu;
    this.rvOptions = rvOptions;
    this.sbPlayer = sbPlayer;
    this.svPlayer = svPlayer;
    this.tmlEdit = tmlEdit;
    this.tvFunctionAdd = tvFunctionAdd;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeMiddle = tvTimeMiddle;
    this.tvTimeStart = tvTimeStart;
    this.tvpCopy = tvpCopy;
    this.tvpDelete = tvpDelete;
    this.tvpRedo = tvpRedo;
    this.tvpUndo = tvpUndo;
  }

  /**
   * Implementations must store the value in mPresenter and schedule a rebind; this class never
   * reads the field itself.
   */
  public abstract void setPresenter(@Nullable VideoSeniorEditActivity.Presenter Presenter);

  @Nullable
  public VideoSeniorEditActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable VideoSeniorEditModel Model);

  @Nullable
  public VideoSeniorEditModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated hierarchy is added
   * to root.
   */
  @NonNull
  public static ActivityVideoSeniorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here or in the root-less variant below, all using the same
   * layout resource.
   */
  @NonNull
  public static ActivityVideoSeniorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoSeniorEditBinding>inflate(inflater, R.layout.activity_video_senior_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityVideoSeniorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so layout parameters from a parent are not applied.
   */
  @NonNull
  public static ActivityVideoSeniorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoSeniorEditBinding>inflate(inflater, R.layout.activity_video_senior_edit, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityVideoSeniorEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_video_senior_edit; binding a view from another
   * layout does not yield this type.
   */
  public static ActivityVideoSeniorEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityVideoSeniorEditBinding)bind(bindingComponent, view, R.layout.activity_video_senior_edit);
  }
}
