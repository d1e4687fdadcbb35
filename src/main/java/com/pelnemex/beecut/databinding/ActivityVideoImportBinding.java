/*
 * Declares the binding type for the video import layout. It holds final references to that
 * layout's views, including the nested header binding, plus two bindable variables: a presenter
 * and an import model. A subclass must implement the setters, while the getters return the stored
 * fields. Every inflate and bind factory ends in android.databinding.DataBindingUtil with
 * R.layout.activity_video_import; the overloads without a component use the default component.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ImportModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;

public abstract class ActivityVideoImportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicPreview;

  @NonNull
  public final ImageView ivPreviewNone;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * The header is a nested binding rather than a plain view; the constructor registers it with
   * setContainedBinding as a child of this binding.
   */
  @NonNull
  public final LayoutHeaderImportBinding layoutHeader;

  @NonNull
  public final LinearLayout llTabPicture;

  @NonNull
  public final LinearLayout llTabVideo;

  @NonNull
  public final LinearLayout llTablayout;

  @NonNull
  public final RecyclerView rvDirectory;

  @NonNull
  public final SurfaceView svVideo;

  @NonNull
  public final View viewBgPreview;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final ViewPager viewpager;

  /**
   * These fields are protected so subclass setters can write them; the getters below only read
   * them back.
   */
  @Bindable
  protected VideoImportActivity.Presenter mPresenter;

  @Bindable
  protected ImportModel mModel;

  /**
   * The subclass passes every view in this fixed parameter order, already cast from its binding
   * array. _localFieldCount is passed through to ViewDataBinding.
   */
  protected ActivityVideoImportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPicPreview, ImageView ivPreviewNone,
      ImageView ivVideoPlay, LayoutHeaderImportBinding layoutHeader, LinearLayout llTabPicture,
      LinearLayout llTabVideo, LinearLayout llTablayout, RecyclerView rvDirectory,
      SurfaceView svVideo, View viewBgPreview, View viewDivide, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicPreview = ivPicPreview;
    this.ivPreviewNone = ivPreviewNone;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutHeader = layoutHeader;
    setContainedBinding(this.layoutHeader);
    this.llTabPicture = llTabPicture;
    this.llTabVideo = llTabVideo;
    this.llTablayout = llTablayout;
    this.rvDirectory = rvDirectory;
    this.svVideo = svVideo;
    this.viewBgPreview = viewBgPreview;
    this.viewDivide = viewDivide;
    this.viewpager = viewpager;
  }

  public abstract void setPresenter(@Nullable VideoImportActivity.Presenter presenter);

  @Nullable
  public VideoImportActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setModel(@Nullable ImportModel model);

  @Nullable
  public ImportModel getModel() {
    return mModel;
  }

  /**
   * Inflates with a parent, as LayoutInflater does: attachToRoot decides whether the new view is
   * added to root.
   */
  @NonNull
  public static ActivityVideoImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoImportBinding>inflate(inflater, R.layout.activity_video_import, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent yet.
   */
  @NonNull
  public static ActivityVideoImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoImportBinding>inflate(inflater, R.layout.activity_video_import, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * binding component.
   */
  public static ActivityVideoImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoImportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so the view passed in is treated as the root of
    // activity_video_import.
    return (ActivityVideoImportBinding)bind(bindingComponent, view, R.layout.activity_video_import);
  }
}
