/*
 * Binds the advanced video editing screen to a ProjectModel and an EditClickHandler, with an
 * included header layout bound as toolbarBinding. setModel and setActivity store their value, set
 * a dirty bit and schedule a rebind. invalidateAll also invalidates the header, and
 * hasPendingBindings reports the header's pending work as well. executeBindings turns the model's
 * count, level, path and title into visibilities and texts. It also wraps the handler in one
 * reused SeniorEditClickListener on ten views, passes model and handler to the header, and finally
 * runs the header's pending bindings.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

public class SeniorEditBinding extends VideoSeniorEditBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 38 slots in all. Slot 16 is the included header, slots 17 to 37 are found by
        // id, and slots 1 to 15 are not listed by id, so mapBindings finds them by their binding
        // tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The include sits inside the root view (slot 0), and its binding is stored in slot 16,
        // which the constructor casts to VideoSeniorEditBinding.
        sIncludes.setIncludes(0, new String[]{"layout_header_senior_edit"}, new int[]{16},
                new int[]{R.layout.layout_header_senior_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_player, 17);
        sViewsWithIds.put(R.id.rl_control_player, 18);
        sViewsWithIds.put(R.id.ll_options, 19);
        sViewsWithIds.put(R.id.rv_options, 20);
        sViewsWithIds.put(R.id.tv_function_temp, 21);
        sViewsWithIds.put(R.id.rl_material, 22);
        sViewsWithIds.put(R.id.hsv_material, 23);
        sViewsWithIds.put(R.id.fl_track_content, 24);
        sViewsWithIds.put(R.id.taw_time, 25);
        sViewsWithIds.put(R.id.multiTrack, 26);
        sViewsWithIds.put(R.id.fl_music_track, 27);
        sViewsWithIds.put(R.id.captionTrackLayout, 28);
        sViewsWithIds.put(R.id.alignView, 29);
        sViewsWithIds.put(R.id.rl_track_menu, 30);
        sViewsWithIds.put(R.id.fl_fragment, 31);
        sViewsWithIds.put(R.id.fl_order, 32);
        sViewsWithIds.put(R.id.rl_custom_input, 33);
        sViewsWithIds.put(R.id.thelocation, 34);
        sViewsWithIds.put(R.id.ivClear, 35);
        sViewsWithIds.put(R.id.subtitle_et, 36);
        sViewsWithIds.put(R.id.subtitle_save, 37);
    }

    /**
     * Overlay view from slot 9, kept in this class rather than passed to the parent; its
     * visibility follows level 3 or 5.
     */
    @NonNull
    private final View mOverlayView;
    /**
     * Created on the first rebind with a non-null handler and reused afterwards.
     */
    private SeniorEditClickListener mClickListener;
    /**
     * The -1 lasts only until the constructor's invalidateAll sets 8.
     */
    private long mDirtyFlags = -1;

    public SeniorEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes,
                sViewsWithIds));
    }

    private SeniorEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters. Swapping two slots of
        // the same type would bind the wrong view, and swapping slots of different types fails the
        // cast at runtime.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[29]
                , (com.pelnemex.beecut.ui.widget.CaptionTrackLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[24]
                , (com.pelnemex.beecut.ui.widget.edit.HorizontalViewGroup) bindings[23]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.pelnemex.beecut.binding.VideoSeniorEditBinding) bindings[16]
                , (android.widget.LinearLayout) bindings[19]
                , (com.pelnemex.beecut.ui.widget.edit.MultiTrackViewGroup) bindings[26]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.support.v7.widget.RecyclerView) bindings[20]
                , (android.widget.SeekBar) bindings[3]
                , (android.widget.EditText) bindings[36]
                , (com.vecore.base.lib.ui.ExtButton) bindings[37]
                , (com.pelnemex.wxeditsdk.widget.WXMediaPlayerView) bindings[17]
                , (com.pelnemex.beecut.ui.widget.TimeAxisWidget) bindings[25]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[14]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[15]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[13]
                , (com.pelnemex.beecut.ui.widget.TextViewPlus) bindings[12]
        );
        // Clears the binding tags that mapBindings read on the views this class updates.
        this.undoButton.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        this.fullscreenButton.setTag(null);
        this.mOverlayView = (android.view.View) bindings[9];
        this.mOverlayView.setTag(null);
        this.topLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.seekBar.setTag(null);
        this.currentTimeText.setTag(null);
        this.totalTimeText.setTag(null);
        this.hintText.setTag(null);
        this.durationText.setTag(null);
        this.cutButton.setTag(null);
        this.copyButton.setTag(null);
        this.deleteButton.setTag(null);
        this.splitButton.setTag(null);
        // Marks the root as owned by this binding, then schedules the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The header is invalidated too, so that the same full rebind refreshes it when
        // executeBindingsOn runs at the end of executeBindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable VideoSeniorEditActivity.EditClickHandler activity) {
        // Stored in presenter before the bit is set, so the scheduled pass sees the new handler;
        // notifyPropertyChanged receives id 1 as it stands.
        this.presenter = activity;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ProjectModel model) {
        // Stored in the parent's item field; this setter differs from setActivity only in the
        // field, bit and property id it uses.
        this.item = model;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step; branch bits below are OR-ed into this
        // local copy only and never go back into mDirtyFlags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectModel model = item;
        VideoSeniorEditActivity.EditClickHandler activity = presenter;
        int modelCount = 0;
        int modelLevel = 0;
        java.lang.String modelPath = null;
        java.lang.String modelFirstArgVideoModelTitle = null;
        boolean modelCountNotEqual1 = false;
        boolean modelLevelEqual5 = false;
        int modelCountEqual17Visibility = 0;
        int modelCountNotEqual4Visibility = 0;
        int modelLevelEqual1Visibility = 0;
        int modelLevelNotEqual1Visibility = 0;

        SeniorEditClickListener androidDatabindingCollectionsDynamicListTRegisteredListeners = null;

        // 0x2: model changed, 0x4: activity changed, 0x8: full rebind; higher bits mark evaluated branches
        if ((dirtyFlags & 0xaL) != 0) {

            // A null model leaves count and level at 0 and path and title null. The zoom buttons
            // and the three texts then stay visible, while the fullscreen button, center layout,
            // overlay, current time and seek bar are hidden, and both texts are set to null.
            if (model != null) {
                // read model.count
                modelCount = model.getCount();
                // read model.level
                modelLevel = model.getLevel();
                // read model.path
                modelPath = model.getPath();
                // read model.title
                modelFirstArgVideoModelTitle = model.getTitle();
            }

            // Each comparison feeds a visibility below, and the branch bits that follow record
            // which way each one went.
            modelCountNotEqual1 = (modelCount) != (1);
            boolean modelCountEqual17 = (modelCount) == (17);
            boolean modelCountNotEqual4 = (modelCount) != (4);
            modelLevelEqual5 = (modelLevel) == (5);
            boolean modelLevelEqual1 = (modelLevel) == (1);

            // Only bits 0x20, 0x100000 and 0x80000 are read back later, where they gate the count
            // != 2, level == 3 and count != 6 tests; the other bits only record the branch.
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelCountNotEqual1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelCountEqual17) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelCountNotEqual4) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelLevelEqual5) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelLevelEqual1) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }

            // fullscreenButton shows only for count 17, the zoom-out button and three texts hide
            // only for count 4, and for level 1 zoomInButton hides while centerLayout shows.
            modelCountEqual17Visibility = modelCountEqual17 ? View.VISIBLE : View.GONE;
            modelCountNotEqual4Visibility = modelCountNotEqual4 ? View.VISIBLE : View.GONE;
            modelLevelNotEqual1Visibility = modelLevelEqual1 ? View.GONE : View.VISIBLE;
            modelLevelEqual1Visibility = modelLevelEqual1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null handler gives a null listener, which clears clicks on all ten views;
            // otherwise the cached wrapper is retargeted and returns itself.
            if (activity == null) {
                androidDatabindingCollectionsDynamicListTRegisteredListeners = null;
            } else {
                androidDatabindingCollectionsDynamicListTRegisteredListeners = mClickListener;
                if (androidDatabindingCollectionsDynamicListTRegisteredListeners == null) {
                    androidDatabindingCollectionsDynamicListTRegisteredListeners = new SeniorEditClickListener();
                    mClickListener = androidDatabindingCollectionsDynamicListTRegisteredListeners;
                }
                androidDatabindingCollectionsDynamicListTRegisteredListeners = androidDatabindingCollectionsDynamicListTRegisteredListeners.setHandler(activity);
            }
        }
        boolean modelCountNotEqual1And2 = false;
        // Evaluated only when count != 1, so a count of 1 never reaches this test.
        if ((dirtyFlags & 0x20L) != 0) {
            modelCountNotEqual1And2 = modelCount != 2;
        }
        boolean modelLevelEqual5Or3 = false;
        // Reached only when level is not 5; the level 5 case is set to true directly below.
        if ((dirtyFlags & 0x100000L) != 0) {
            modelLevelEqual5Or3 = modelLevel == 3;
        }
        int modelLevelEqual5Or3Visibility = 0;
        // Combines the short-circuited parts: overlay and current time show for level 3 or 5. E.g.
        // level 3 tests true above, level 5 is forced true here, and level 2 stays false and hides
        // both.
        if ((dirtyFlags & 0xaL) != 0) {
            if (!modelCountNotEqual1) {
                modelCountNotEqual1And2 = false;
            }
            if (modelLevelEqual5) {
                modelLevelEqual5Or3 = true;
            }
            if (modelCountNotEqual1And2) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
            if (modelLevelEqual5Or3) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            modelLevelEqual5Or3Visibility = modelLevelEqual5Or3 ? View.VISIBLE : View.GONE;
        } else {
            modelCountNotEqual1And2 = false;
        }
        boolean modelCountNotEqual1And2And6 = false;
        // Reached only when count is neither 1 nor 2.
        if ((dirtyFlags & 0x80000L) != 0) {
            modelCountNotEqual1And2And6 = modelCount != 6;
        }
        int fragmentContainerVisibility = 0;
        // Gives seekBar VISIBLE for count 1, 2 or 6 and GONE otherwise. E.g. 7 passes all three
        // tests and hides, 6 fails the last test and shows, and 1 stops at the first test and
        // shows.
        if ((dirtyFlags & 0xaL) != 0) {
            if (!modelCountNotEqual1And2) {
                modelCountNotEqual1And2And6 = false;
            }
            if (modelCountNotEqual1And2And6) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            fragmentContainerVisibility = modelCountNotEqual1And2And6 ? View.GONE : View.VISIBLE;
        }

        // On a handler change or full rebind, the one wrapper is attached to every clickable view
        // and the raw handler is handed to the header.
        if ((dirtyFlags & 0xcL) != 0) {
            this.undoButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.zoomInButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.zoomOutButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.fullscreenButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.toolbarBinding.setSeniorHandler(activity);
            this.centerLayout.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.currentTimeText.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.cutButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.copyButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.deleteButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.splitButton.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
        }
        // On a model change or full rebind, every visibility and text computed above is applied
        // and the model is passed to the header; totalTimeText shows the model path and
        // durationText shows its title.
        if ((dirtyFlags & 0xaL) != 0) {
            this.zoomInButton.setVisibility(modelLevelNotEqual1Visibility);
            this.zoomOutButton.setVisibility(modelCountNotEqual4Visibility);
            this.fullscreenButton.setVisibility(modelCountEqual17Visibility);
            this.toolbarBinding.setVideoModel(model);
            this.mOverlayView.setVisibility(modelLevelEqual5Or3Visibility);
            this.centerLayout.setVisibility(modelLevelEqual1Visibility);
            this.seekBar.setVisibility(fragmentContainerVisibility);
            this.currentTimeText.setVisibility(modelLevelEqual5Or3Visibility);
            TextViewBindingAdapter.setText(this.totalTimeText, modelPath);
            this.totalTimeText.setVisibility(modelCountNotEqual4Visibility);
            this.hintText.setVisibility(modelCountNotEqual4Visibility);
            TextViewBindingAdapter.setText(this.durationText, modelFirstArgVideoModelTitle);
            this.durationText.setVisibility(modelCountNotEqual4Visibility);
        }
        // Runs the header's pending bindings on every pass, after its variables were set above, so
        // header updates land in the same pass.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Forwards the clicked view to the handler, so one instance serves all ten views.
     */
    public static class SeniorEditClickListener implements View.OnClickListener {
        private VideoSeniorEditActivity.EditClickHandler handler;

        public SeniorEditClickListener setHandler(VideoSeniorEditActivity.EditClickHandler handler) {
            this.handler = handler;
            // Returns null for a null handler, so executeBindings attaches no wrapper that would
            // forward to null.
            return this.handler == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.handleClick(arg0);
        }
    }
}
