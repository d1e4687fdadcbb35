/*
 * Lays out one horizontal row of clip tracks: setList builds, for each model, a DragSpringView
 * holding a VideoView, and chains each one to the right of the previous one. Clicks select a
 * track, and a long click starts a system drag. While the drag runs, the drag listener swaps
 * tracks between containers and swaps their models in the shared list. Edge drags move this view's
 * left margin and report seek times in seconds. Tap, drag and edge callbacks reach the host
 * through TrackCallback using indexes into that same list. oneSecondPix must be set before
 * setList, because every width and height is derived from it.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.Collections;
import java.util.List;

/**
 * 视频轨道数组管理
 */
public class MultiTrackViewGroup extends RelativeLayout {

    /**
     * Host-side events. Every index passed here is a position in the models list, not a child
     * position.
     */
    public interface TrackCallback {
        //触发切换
        void onTrackChanged(DragSpringView trackItem, int index, MaterialInfoModel model);

        //触发跳转
        void seekTo(float time);

        void onTrackMoved(DragSpringView trackItem, int index, final MaterialInfoModel model);

        //数据顺序变化
        void onModelsReordered(List<MaterialInfoModel> models);

        //触发轨道两两之间画面的切换
        void onTrackNeighborChanged(DragSpringView trackItem, int index, MaterialInfoModel model);
    }

    /**
     * The caller's own list, kept by reference: swapModels reorders it in place, and
     * onModelsReordered hands the same object back.
     */
    List<MaterialInfoModel> models;
    /**
     * May be null, and each call site checks for that.
     */
    TrackCallback callback;
    Context context;

    //直接设置每秒长度
    int oneSecondPix;

    //是否处于拖动状态,拦截事件
    boolean dragging = false;

    /**
     * Set on every track's moveContainer. The local state of the drag event is the VideoView
     * passed to startDrag.
     */
    OnDragListener dragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            switch (dragEvent.getAction()) {
                //Dragging just begin
                case DragEvent.ACTION_DRAG_STARTED:
                    Log.i("MultiTrackViewGroup", "开始");
                    break;
                //Dragging and view changed
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.i("MultiTrackViewGroup", "进入");
                    break;
                //Dragging and over a view
                case DragEvent.ACTION_DRAG_LOCATION:
                    Log.i("MultiTrackViewGroup", "位于");
                    View dragging = (View) dragEvent.getLocalState();
                    ViewGroup currentContainer = (ViewGroup) view;
                    View owner = currentContainer.getChildAt(0);
                    // Hovering over a container whose first child is a different clip swaps the
                    // two clips: first their models in the list, then their views between the two
                    // containers.
                    if (dragging != owner) {
                        ViewGroup draggingContainer = (ViewGroup) dragging.getParent();
                        if (dragging instanceof VideoView && owner instanceof VideoView) {
                            VideoView v = (VideoView) dragging;
                            VideoView o = (VideoView) owner;
                            swapModels(v, o);
                        }
                        // Both views are detached before being re-added, since a view can have
                        // only one parent at a time.
                        currentContainer.removeView(owner);
                        draggingContainer.removeView(dragging);
                        currentContainer.addView(dragging);
                        draggingContainer.addView(owner);
                        if (callback != null && models != null) {
                            //交换后的数据组
                            callback.onModelsReordered(models);
                            //开放触摸
                            MultiTrackViewGroup.this.dragging = false;
                        }
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // Undoes setChildWidthsFixed once the drag has ended, whether or not it ended
                    // in a swap.
                    wrapChildWidths();
                    //开放触摸
                    MultiTrackViewGroup.this.dragging = false;
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag is in progress, this view takes the touch stream so that children do not
        // react to it.
        return dragging || super.onInterceptTouchEvent(ev);
    }


    public MultiTrackViewGroup(Context context) {
        super(context);
        initContext(context);
    }

    public void setCallback(TrackCallback callback) {
        this.callback = callback;
    }

    /**
     * An empty or null list leaves the current tracks in place. Otherwise every child is rebuilt,
     * with ids counting up from 1000.
     */
    public void setList(List<MaterialInfoModel> models) {
        if (models == null || models.size() == 0)
            return;
        this.removeAllViews();
        this.models = models;
        int prevId = -1;
        int index = 1000;
        for (final MaterialInfoModel model : models) {
            DragSpringView vc = new DragSpringView(context);
            vc.setId(index);
            index++;
            LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, oneSecondPix * 2);
            vc.setTransitionVisible(false);

            // Every track after the first is placed RIGHT_OF the previous id and pulled left by
            // twice the drag icon width, so neighbours overlap. Only these later tracks show a
            // transition button.
            if (prevId != -1) {
                vc.setTransitionVisible(true);
                rp.addRule(RelativeLayout.RIGHT_OF, prevId);
                rp.leftMargin = -DragSpringView.dragIconWidth * 2;
            }
            prevId = vc.getId();
            //设置单击选中
            final VideoView videoItem = new VideoView(context);
            videoItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    deselectAllTracks();
                    // Goes up three parents from the clicked VideoView and acts only if that
                    // ancestor is a DragSpringView. The selected track is then brought to the
                    // front so that overlapping neighbours draw beneath it.
                    ViewParent p = v.getParent().getParent().getParent();
                    if (p != null && p instanceof DragSpringView) {
                        DragSpringView spring = (DragSpringView) p;
                        spring.setSelected(true);
                        bringChildToFront(spring);
                    }
                }
            });
            vc.moveContainer.addView(videoItem);
            videoItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // With a single track there is nothing to swap, so no drag is started.
                    if (MultiTrackViewGroup.this.getChildCount() <= 1)
                        return false;

                    // Every track is shrunk to 180 px before the drag begins, which makes the row
                    // short enough to hover over any target.
                    setChildWidthsFixed();

                    VideoView vi = (VideoView) view;
                    startDragging(view, vi.getVideoModel());
                    MultiTrackViewGroup.this.dragging = true;
                    return false;
                }
            });
            vc.setCallback(new DragSpringView.DragCallback() {
                // Accumulated seek position in the model's time units, which are divided by
                // 1,000,000 to give seconds for seekTo. Zero means that it is not yet seeded.
                long seekPosition;

                @Override
                public void onTransitionClick(DragSpringView ds) {
                    // The transition button belongs to the boundary between a track and the one
                    // before it, so the earlier list entry is reported. Clicking the third track
                    // gives index 1 and the second clip's model. The first track returns early.
                    int neo = indexOfTrack(ds) - 1;
                    if (neo < 0)
                        return;
                    MaterialInfoModel model = null;
                    DragSpringView indexTrack = findTrackByModel(models.get(neo));
                    if (indexTrack != null && indexTrack.moveContainer != null &&
                            indexTrack.moveContainer.getChildCount() > 0) {
                        model = ((VideoView) indexTrack.moveContainer.getChildAt(0)).getVideoModel();
                    }
                    if (callback != null)
                        callback.onTrackNeighborChanged(ds, neo, model);
                }

                //触发跳转
                @Override
                public void onLeftEdgeDrag(float startX, float totalX, float movedX, DragSpringView ds) {
                    // The parent must be a FrameLayout. The pixel delta of this move step shifts
                    // the whole row, and the margin is clamped at 0.
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
                    flp.leftMargin = flp.leftMargin + (int) (totalX - movedX);
                    if (flp.leftMargin < 0)
                        flp.leftMargin = 0;
                    Log.d("MultiTrackViewGroup", "flp.leftMargin:" + flp.leftMargin);
                    setLayoutParams(flp);
                    if (callback != null) {

                        // With oneSecondPix 50 and a 25 px step, moveSec is 0.5 and the position
                        // grows by 500000. The compound assignment truncates back to long.
                        float moveSec = (totalX - movedX) / oneSecondPix;
                        // The first step after onDragStart seeds the position from the clip's
                        // start time.
                        if (seekPosition == 0)
                            seekPosition = getModelOf(ds).getStartTime();
                        seekPosition += moveSec * 1000000;
                        callback.seekTo(seekPosition / 1000000f);
                    }
                }

                @Override
                public void onDragStart(DragSpringView ds) {
                    // Resets the seed so that the next edge drag starts from this clip's current
                    // start or end.
                    seekPosition = 0;
                }

                @Override
                public void onRightEdgeDrag(float startX, float totalX, float movedX, DragSpringView ds) {
                    if (callback != null) {
                        float moveSec = (totalX - movedX) / oneSecondPix;
                        // A right-edge drag seeks from the clip's end, which is its start plus its
                        // duration.
                        if (seekPosition == 0) {
                            MaterialInfoModel model = getModelOf(ds);
                            seekPosition = model.getStartTime() + model.getDuration();
                        }
                        seekPosition += moveSec * 1000000;
                        callback.seekTo(seekPosition / 1000000f);
                    }
                }

                @Override
                public void onSelected(DragSpringView ds) {
                    int trackIndex = indexOfTrack(ds);
                    if (callback != null) {
                        // The index can be -1 when the track holds no VideoView or its model is
                        // not in the list.
                        callback.onTrackMoved(ds, trackIndex, getModelOf(ds));
                    }
                }

                @Override
                public void onDragFinished(DragSpringView ds) {
                    int neo = indexOfTrack(ds);
                    MaterialInfoModel model;
                    if (ds.moveContainer != null && ds.moveContainer.getChildCount() > 0) {
                        model = ((VideoView) ds.moveContainer.getChildAt(0)).getVideoModel();
                    } else {
                        model = null;
                    }
                    if (callback != null) {
                        callback.onTrackChanged(ds, neo, model);
                    }
                }

                @Override
                public void onDragEnd(DragSpringView ds) {
                    // Copies this view's left margin to every sibling in the parent FrameLayout.
                    // Only a non-negative margin is passed to the grandparent, which must be a
                    // HorizontalViewGroup.
                    final int marginLeft = syncLeftMargins();
                    Log.d("MultiTrackViewGroup", "moveUp marginLeft:" + marginLeft);
                    if (marginLeft >= 0) {
                        ((HorizontalViewGroup) getParent().getParent()).setLeftOffset(marginLeft);
                    }
                }
            });
            // Called after addView(videoItem) and before setVideoModel. setVideoModel computes the
            // width from oneSecondPix and needs the layout params that addView supplied.
            videoItem.setOneSecondPix(oneSecondPix);
            videoItem.setVideoModel(model);
            videoItem.minTime = 1.0F;
            vc.moveContainer.setOnDragListener(dragListener);
            addView(vc, rp);
        }
        // Set the transition icons once all tracks exist, since each track reads the model before
        // it.
        refreshTrackData();
    }

    //拖动结束后恢复子轨道自适应宽度
    private void wrapChildWidths() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(lp);
        }
    }

    /**
     * Fixed drag-time width in raw pixels, not scaled to screen density.
     */
    private void setChildWidthsFixed() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = 180;
            child.setLayoutParams(lp);
        }
    }

    public MultiTrackViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public void setOneSecondPix(int pix) {
        this.oneSecondPix = pix;
    }

    public MultiTrackViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * Returns null when the track is empty or its first child is not a VideoView.
     */
    private MaterialInfoModel getModelOf(DragSpringView targetTrack) {
        if (targetTrack.moveContainer.getChildCount() > 0) {
            View child = targetTrack.moveContainer.getChildAt(0);
            if (child != null && child instanceof VideoView) {
                return ((VideoView) child).getVideoModel();
            }
        }
        return null;
    }

    /**
     * 返回当前轨道在轨道序列里的index
     */
    public int indexOfTrack(DragSpringView ds) {
        if (ds == null)
            return -1;
        if (ds.moveContainer.getChildCount() > 0) {
            View child = ds.moveContainer.getChildAt(0);
            if (child != null) {
                if (child instanceof VideoView) {
                    MaterialInfoModel model = ((VideoView) child).getVideoModel();
                    // The lookup uses the model's equals method, so -1 also covers a model that is
                    // not in the list.
                    return models.indexOf(model);
                }
            }
        }
        return -1;
    }

    /**
     * 查询指定轨道
     */
    private DragSpringView findTrackByModel(MaterialInfoModel model) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof DragSpringView) {

                final DragSpringView track = (DragSpringView) view;
                if (track.moveContainer.getChildCount() <= 0)
                    continue;

                View videoView = track.moveContainer.getChildAt(0);

                VideoView videoItem = null;

                if (videoView instanceof VideoView) {
                    videoItem = (VideoView) videoView;
                } else continue;

                if (videoItem.getVideoModel() != null) {
                    // Tracks are matched by uuid, not by identity. The first match in child order
                    // wins, and when there is no match the result is null.
                    if (model.getUuid().equals(videoItem.getVideoModel().getUuid())) {
                        return track;
                    }
                }
            }
        }
        return null;
    }

    public void removeModel(MaterialInfoModel model) {
        try {
            // Failures are caught and logged with the model's path, and no exception is passed on.
            removeView(findTrackByModel(model));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MultiTrackViewGroup", "移除失败 model path:" + model.getPath());
        }

    }

    public void refreshTrackData() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof DragSpringView) {
                final DragSpringView track = (DragSpringView) view;
                // Child i shows the transition state stored on model i-1, meaning the effect
                // between the previous clip and this one. Child 0 is skipped.
                final int c = i - 1;
                if (c >= 0 && c < models.size())
                    track.setTransitionImage(models.get(c).hasTransitionEffect());
            }
        }
    }


    private void deselectAllTracks() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof DragSpringView) {
                ((DragSpringView) childAt).setSelected(false);
            }
        }
    }

    public void clearSelection() {
        deselectAllTracks();
    }

    private void startDragging(View v, MaterialInfoModel model) {
        // The clip data carries uuid as the label and path as the text. The shadow is drawn from
        // the VideoView's container, and the VideoView itself is the local state that the drag
        // listener reads back.
        ClipData dragData = new ClipData(ClipData.newPlainText(model.getUuid(), model.getPath()));
        View parent = (View) v.getParent();
        v.startDrag(dragData, new DragShadowBuilder(parent), v, 0);
    }

    private void swapModels(VideoView v, VideoView o) {
        int indexV = models.indexOf(v.getVideoModel());
        int indexO = models.indexOf(o.getVideoModel());
        // Nothing changes unless both models are found in the list.
        if (indexV != -1 && indexO != -1) {
            Collections.swap(models, indexV, indexO);
        }
    }

    /**
     * 同步父布局中所有子视图的左边距
     */
    private int syncLeftMargins() {
        FrameLayout parentFl = (FrameLayout) getParent();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
        int marginLeft = flp.leftMargin;
        for (int i = 0; i < parentFl.getChildCount(); i++) {
            View child = parentFl.getChildAt(i);
            FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) child.getLayoutParams();
            clp.leftMargin = marginLeft;
            child.setLayoutParams(clp);
        }
        return marginLeft;
    }
}
