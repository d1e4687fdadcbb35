/*
 * Holds the views of the advanced edit screen so that a subclass can bind a ProjectModel and a
 * click handler. The constructor assigns each view parameter to a primary field and then to one or
 * more alias fields, so several fields refer to the same view object. For example, player and
 * playerView are the same WXMediaPlayerView, and timelineScroll, trackScroll and trackScrollView
 * are the same HorizontalViewGroup. A change made through any alias, such as visibility or a
 * listener, shows through every other. The toolbar is an included binding registered as contained,
 * and the two abstract setters are left to the subclass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;
import com.pelnemex.beecut.ui.widget.CaptionTrackLayout;
import com.pelnemex.beecut.ui.widget.TextViewPlus;
import com.pelnemex.beecut.ui.widget.TimeAxisWidget;
import com.pelnemex.beecut.ui.widget.edit.HorizontalViewGroup;
import com.pelnemex.beecut.ui.widget.edit.MultiTrackViewGroup;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.base.lib.ui.ExtButton;

public abstract class VideoSeniorEditBinding2 extends ViewDataBinding {
    @NonNull
    public final View headerView;

    @NonNull
    public final CaptionTrackLayout captionTrack;

    @NonNull
    public final FrameLayout previewFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final HorizontalViewGroup timelineScroll;

    @NonNull
    public final ImageView undoButton;

    @NonNull
    public final ImageView redoButton;

    @NonNull
    public final ImageView zoomInButton;

    @NonNull
    public final ImageView zoomOutButton;

    @NonNull
    public final ImageView fullscreenButton;

    /**
     * Binding of the included toolbar layout; the constructor registers it as a contained binding
     * of this one.
     */
    @NonNull
    public final VideoSeniorEditBinding toolbarBinding;

    @NonNull
    public final MultiTrackViewGroup multiTrackView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout centerLayout;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final EditText captionEdit;

    @NonNull
    public final ExtButton confirmButton;

    @NonNull
    public final WXMediaPlayerView playerView;

    @NonNull
    public final TimeAxisWidget timeAxis;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextViewPlus cutButton;

    @NonNull
    public final TextViewPlus copyButton;

    @NonNull
    public final TextViewPlus deleteButton;

    @NonNull
    public final TextViewPlus splitButton;

    /**
     * The same views under the names the activity (first group) and TrackManagerHelper (second
     * group) use; the comment gives each one's layout id.
     */
    @NonNull
    public final WXMediaPlayerView player;            // sv_player
    /**
     * Same object as zoomOutButton, because the constructor assigns the zoomOutButton parameter to
     * both.
     */
    @NonNull
    public final ImageView playButton;                // iv_play
    /**
     * Same object as timelineScroll and trackScrollView; all three come from scrollTimeline.
     */
    @NonNull
    public final HorizontalViewGroup trackScroll;     // hsv_material
    /**
     * Same object as captionEdit; both come from the timeEdit parameter.
     */
    @NonNull
    public final EditText captionInput;               // subtitle_et
    /**
     * Same object as redoButton.
     */
    @NonNull
    public final ImageView clearButton;               // ivClear
    /**
     * Same object as toolbarLayout; both come from the toolbar parameter.
     */
    @NonNull
    public final LinearLayout keyboardLayout;         // thelocation
    /**
     * Same object as currentTimeText.
     */
    @NonNull
    public final TextView functionAddView;            // tv_function_add
    /**
     * Same object as multiTrackView and videoTrack.
     */
    @NonNull
    public final MultiTrackViewGroup multiTrack;      // multiTrack
    /**
     * Same object as timeAxis and timeRuler; all three come from timeLine.
     */
    @NonNull
    public final TimeAxisWidget trackTimeView;        // taw_time
    /**
     * Same object as overlayFrame.
     */
    @NonNull
    public final FrameLayout orderLayout;             // fl_order
    /**
     * Same object as deleteButton.
     */
    @NonNull
    public final TextViewPlus operateButton;          // tvp_delete
    /**
     * Same object as fullscreenButton.
     */
    @NonNull
    public final ImageView longPressView;             // iv_restore_origin
    /**
     * Holds the captionLayout parameter, which no other field stores.
     */
    @NonNull
    public final RelativeLayout mainPanel;            // rl_control_player
    /**
     * Holds the layoutControl parameter, which no other field stores.
     */
    @NonNull
    public final RelativeLayout trackPanel;           // rl_material

    @NonNull
    public final TimeAxisWidget timeRuler;            // taw_time
    @NonNull
    public final MultiTrackViewGroup videoTrack;      // multiTrack
    /**
     * Same object as previewFrame; both come from layoutCenter.
     */
    @NonNull
    public final FrameLayout musicTrack;              // fl_music_track
    @NonNull
    public final HorizontalViewGroup trackScrollView; // hsv_material
    /**
     * Same object as headerView.
     */
    @NonNull
    public final View adsorbLine;                     // alignView

    /**
     * Protected so the subclass's setModel and setActivity can store them; this class never reads
     * them.
     */
    protected ProjectModel item;
    protected VideoSeniorEditActivity.EditClickHandler presenter;

    protected VideoSeniorEditBinding2(Object bindingComponent, View root, int localFieldCount
        , View headerView
        , CaptionTrackLayout captionTrack
        , FrameLayout layoutBottom
        , FrameLayout layoutCenter
        , FrameLayout layoutContainer
        , FrameLayout layoutTop
        , HorizontalViewGroup scrollTimeline
        , ImageView undoButton
        , ImageView redoButton
        , ImageView zoomInButton
        , ImageView zoomOutButton
        , ImageView ivFull
        , VideoSeniorEditBinding layoutToolbar
        , LinearLayout footer
        , MultiTrackViewGroup multiTrack
        , RelativeLayout captionLayout
        , RelativeLayout bottomLayout
        , RelativeLayout topLayout
        , RelativeLayout centerLayout
        , RelativeLayout layoutControl
        , RelativeLayout timeLayout
        , RecyclerView optionList
        , SeekBar seekBar
        , EditText timeEdit
        , ExtButton confirmButton
        , WXMediaPlayerView playerView
        , TimeAxisWidget timeLine
        , LinearLayout toolbar
        , TextView txvCurTime
        , TextView textView
        , TextView totalTime
        , TextView txvTips
        , TextView duration
        , TextViewPlus cutButton
        , TextViewPlus copyButton
        , TextViewPlus deleteButton
        , TextViewPlus splitButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.captionTrack = captionTrack;
        this.previewFrame = layoutCenter;
        this.overlayFrame = layoutContainer;
        this.timelineScroll = scrollTimeline;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.fullscreenButton = ivFull;
        this.toolbarBinding = layoutToolbar;
        // Registering the toolbar as contained makes a rebind request on it go through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.multiTrackView = multiTrack;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.centerLayout = centerLayout;
        this.optionList = optionList;
        this.seekBar = seekBar;
        this.captionEdit = timeEdit;
        this.confirmButton = confirmButton;
        this.playerView = playerView;
        this.timeAxis = timeLine;
        this.toolbarLayout = toolbar;
        this.currentTimeText = txvCurTime;
        this.totalTimeText = totalTime;
        this.hintText = txvTips;
        this.durationText = duration;
        this.cutButton = cutButton;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.splitButton = splitButton;
        // Alias assignments start here; each one reuses a parameter already stored in a primary
        // field above, so no new views are introduced.
        this.player = playerView;
        this.playButton = zoomOutButton;
        // A chained assignment sets two fields to the same view at once; the same pattern appears
        // for multiTrack and trackTimeView below.
        this.trackScroll = this.trackScrollView = scrollTimeline;
        this.captionInput = timeEdit;
        this.clearButton = redoButton;
        this.keyboardLayout = toolbar;
        this.functionAddView = txvCurTime;
        this.multiTrack = this.videoTrack = multiTrack;
        this.trackTimeView = this.timeRuler = timeLine;
        this.orderLayout = layoutContainer;
        this.operateButton = deleteButton;
        this.longPressView = ivFull;
        this.mainPanel = captionLayout;
        this.trackPanel = layoutControl;
        this.musicTrack = layoutCenter;
        this.adsorbLine = headerView;
    }

    public abstract void setModel(@Nullable ProjectModel model);

    public abstract void setActivity(@Nullable VideoSeniorEditActivity.EditClickHandler presenter);

}
