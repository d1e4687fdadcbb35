/*
 * Lays out an editing timeline: a time axis, a row of video materials that can be reordered by
 * long-press drag in a RecyclerView, and music clips drawn as MusicZoomView children on a track
 * below. Time maps to pixels at oneSecondPix per second, so a clip's left margin is its start in
 * milliseconds times oneSecondPix over 1000. addMusicMaterial places each music clip on a free
 * track, recording its range in trackSegments by track number and its model in musicModels by view
 * id. The zoomCallback handlers then trim a clip's end, move it, or trim its start against these
 * records, snapping to nearby times through adsorbTime and measuring from values captured in
 * onViewPressed. onTouchRelease rebuilds every clip view from musicMaterials when anything
 * changed, and reorders and selections are reported through TrackEventListener.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.model.timeline.TimeRange;
import com.pelnemex.beecut.ui.adapter.MaterialDragAdapter;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackManagerTestLayoutBack extends RelativeLayout {

    private TimeAxisWidget timeAxis;
    private MaterialTrackLayout materialTrackLayout;
    private TrackVScrollView vScrollView;
    private RelativeLayout trackContainer;
    private RelativeLayout materialContainer;
    int materialTopMargin;
    /**
     * Pixels per second of timeline, set in initViews to half the screen width over 7 with integer
     * division; a 1080 px screen gives 540 / 7 = 77 px per second.
     */
    int oneSecondPix;
    /**
     * Video material list handed to dragAdapter in initViews; onMove reorders it in place, and
     * getAdsorbZone reads its start times as snap points.
     */
    private List<MaterialInfoModel> materialInfos = new ArrayList<>();
    private RecyclerView dragRecyclerView;
    private MaterialDragAdapter dragAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Every music clip view added since the last setMaterials, in add order; a clip's index here
     * is what onViewSelected reports.
     */
    private List<MusicZoomView> zoomViews = new ArrayList<>();
    /**
     * Track number to the millisecond ranges occupied on that track; isTrackFree and the drag
     * handlers sort these lists in place before use, and setMaterials rebuilds them from scratch.
     */
    private Map<Integer, List<TimeRange>> trackSegments = new HashMap<>();
    /**
     * Total timeline length in milliseconds; it caps clip placement and is itself a snap point.
     */
    private long allTrackTime;
    private Vibrator vibrator;
    /**
     * Added to 5000 to form each clip view's id; it is never reset, so ids stay distinct across
     * rebuilds.
     */
    private int nextViewIndex = 0;
    TrackEventListener trackEventCallback;
    /**
     * View id to the model that view edits, so the touch callbacks can go from a pressed view to
     * its model.
     */
    private Map<Integer, MusicMaterialModel> musicModels = new HashMap<>();
    TrackBGHScrollView scrollView;
    /**
     * Thin vertical line shown at the snapped time while a snap is active, hidden otherwise.
     */
    View adsorbLine;
    /**
     * Models that were placed successfully, in add order; onTouchRelease rebuilds the clip views
     * from this list.
     */
    private List<MusicMaterialModel> musicMaterials = new ArrayList<>();

    /**
     * Long-press reordering of dragRecyclerView items: drag is allowed in all four directions and
     * swipe flags are zero, so items never swipe away.
     */
    private ItemTouchHelper dragTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int fromFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlag = 0;
            int moveFlag = makeMovementFlags(fromFlag, swipeFlag);
            Log.d("TrackManagerLayout", "getMovementFlags moveFlag:" + moveFlag);
            return moveFlag;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            Log.d("TrackManagerLayout", "isLongPressDragEnabled");
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            Log.d("TrackManagerLayout", "onMove: fromPosition: " + fromPosition
                    + "toPosition:" + toPosition);
            // A negative position means the holder has no adapter position, so the move is
            // refused.
            if (fromPosition < 0) {
                return false;
            }
            // Adjacent swaps move one item and shift the ones between; moving 1 to 3 in [A,B,C,D]
            // swaps (1,2) then (2,3), giving [A,C,D,B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(materialInfos, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(materialInfos, i, i - 1);
                }
            }
            // The list is reordered first so the adapter's move animation matches the data it will
            // bind.
            dragAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Log.d("TrackManagerLayout", "onSwiped");
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.d("TrackManagerLayout", "onSelectedChanged: " + actionState);
            // While held, the dragged item is raised by one second's worth of pixels through a
            // negative top margin; clearView puts the margin back to 0.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                    params.topMargin = -oneSecondPix;
                    view.setLayoutParams(params);
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.d("TrackManagerLayout", "clearView");
            // When the drag settles, the normal layout is restored, the item's margin reset, and
            // the final order reported with the reordered materialInfos.
            resetLayout();
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                params.topMargin = 0;
                view.setLayoutParams(params);
            }
            if (trackEventCallback != null) {
                trackEventCallback.onOrderChanged(materialInfos);
            }
        }
    });

    public TrackManagerTestLayoutBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TrackManagerTestLayoutBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Ignores children's requests and does not pass them up, so this layout and its parents can
     * still intercept touches during a child gesture.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //do nothing
    }

    /**
     * Offset taken from the time axis text margin and used for the snap line, the clips' drag
     * image width and the side padding; it is 0 until initViews has created timeAxis.
     */
    public int getLeftMargin() {
        if (timeAxis == null) {
            return 0;
        }
        return timeAxis.getMarginText();
    }

    public int getMaterialTopMargin() {
        return materialTopMargin;
    }

    public int getOneSecondPix() {
        return oneSecondPix;
    }

    /**
     * Must be called before clips are added: addMusicMaterial copies allTrackTime into each view,
     * and isTrackFree rejects any clip ending after it, so with 0 every clip of positive length
     * fails placement.
     */
    public void setAllTrackTimeMs(long allTrackTime) {
        this.allTrackTime = allTrackTime;
        timeAxis.setTrackTime(allTrackTime);
    }

    /**
     * Microseconds to milliseconds by integer division; 12,345,678 µs becomes 12,345 ms.
     */
    public void setAllTrackTimeUs(long allTrackTime) {
        setAllTrackTimeMs(allTrackTime / 1000L);
    }

    public void setMaterialTrackLayoutLeftMargin(int margin) {
        LayoutParams params = (LayoutParams) materialTrackLayout.getLayoutParams();
        params.leftMargin = margin;
        materialTrackLayout.setLayoutParams(params);
    }

    public void setScrollView(TrackBGHScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setTrackEventCallback(TrackEventListener trackEventCallback) {
        this.trackEventCallback = trackEventCallback;
    }

    /**
     * The copy is needed because onTouchRelease passes musicMaterials itself, which is cleared
     * just below; iterating the copy re-adds each model, and models that no longer fit a track
     * drop out of musicMaterials.
     */
    public void setMaterials(List<MusicMaterialModel> materials) {
        trackSegments.clear();
        musicModels.clear();
        zoomViews.clear();
        trackContainer.removeAllViews();
        List<MusicMaterialModel> clone = new ArrayList<>(materials);
        musicMaterials.clear();
        for (MusicMaterialModel musicMaterialModel : clone) {
            addMusicMaterial(musicMaterialModel);
        }
    }

    // 不允许有重叠的情况
    public boolean addMusicMaterial(MusicMaterialModel materialModel) {
        // Clip length is music end minus music start in milliseconds; the view is configured
        // before the free-track check, and when no track is free it is discarded with nothing
        // recorded and false returned.
        MusicZoomView zoomView = new MusicZoomView(getContext());
        long nums = materialModel.getMusicEndTime() - materialModel.getMusicStartTime();
        zoomView.setMaterialTime(nums);
        zoomView.setMaxTime(materialModel.getDurationTime());
        zoomView.setOneSecondPix(oneSecondPix);
        zoomView.setSelected(materialModel.isSelected());
        zoomView.setCallback(zoomCallback);
        zoomView.setText(materialModel.getMusicName());
        // The same id keys the model in musicModels further down, tying view and model together.
        zoomView.setId(nextViewIndex + 5000);
        zoomView.setDragImageWidth(getLeftMargin());
        zoomView.setAllTrackTime(allTrackTime);
        zoomView.setStartTime(materialModel.getEditVideoStartTime());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int trackNum = findFreeTrack(materialModel);
        if (trackNum == -1) {
            return false;
        }
        // Each track sits one view height plus 2dp below the previous one after a 5dp gap; since
        // findFreeTrack only yields 0 or -1, placed clips get a top margin of 5dp.
        layoutParams.topMargin = (zoomView.getViewHeight() + DensityUtils.dp2px(getContext(), 2)) * trackNum + DensityUtils.dp2px(getContext(), 5);
        // Start in milliseconds to pixels; a 3000 ms start at 77 px per second gives a 231 px left
        // margin.
        layoutParams.leftMargin = (int) (oneSecondPix * materialModel.getEditVideoStartTime() / 1000L);
        trackContainer.addView(zoomView, layoutParams);
        zoomView.setTrackModel(new TimeRange(materialModel.getEditVideoStartTime(),
                materialModel.getEditVideoStartTime() + nums));
        zoomView.setTrackNum(trackNum);
        zoomViews.add(zoomView);
        // Appends the clip's range to its track's list, creating the list on the track's first
        // clip.
        if (trackSegments.containsKey(trackNum)) {
            trackSegments.get(trackNum).add(new TimeRange(materialModel.getEditVideoStartTime(),
                    materialModel.getEditVideoStartTime() + nums));
        } else {
            List<TimeRange> segments = new ArrayList<>();
            segments.add(new TimeRange(materialModel.getEditVideoStartTime(),
                    materialModel.getEditVideoStartTime() + nums));
            trackSegments.put(trackNum, segments);
        }
        musicMaterials.add(materialModel);
        musicModels.put(nextViewIndex + 5000, materialModel);
        nextViewIndex++;
        return true;
    }

    /**
     * Collects snap candidates in milliseconds: video material starts, the timeline end, the other
     * track's segment edges and the current scroll position.
     */
    private List<Long> getAdsorbZone() {
        List<Long> times = new ArrayList<>();
        for (MaterialInfoModel materialInfo : materialInfos) {
            // Divided by 1000, the same scaling setAllTrackTimeUs applies to reach milliseconds.
            times.add(materialInfo.getStartTime() / 1000L);
        }
        times.add(allTrackTime);
        // Uses track 1's edges while dragging on track 0, and track 0's edges in every other case,
        // including when dragTrackNum is -1.
        if (dragTrackNum == 0) {
            if (trackSegments.containsKey(1)) {
                List<TimeRange> timeRanges = trackSegments.get(1);
                for (TimeRange timeRange : timeRanges) {
                    times.add(timeRange.getStart());
                    times.add(timeRange.getEnd());
                }
            }
        } else {
            if (trackSegments.containsKey(0)) {
                List<TimeRange> timeRanges = trackSegments.get(0);
                for (TimeRange timeRange : timeRanges) {
                    times.add(timeRange.getStart());
                    times.add(timeRange.getEnd());
                }
            }
        }
        // Scroll offset converted to milliseconds: scrollX 154 at 77 px per second is 2000 ms;
        // setScrollView must have been called before any drag reaches here.
        times.add(scrollView.getScrollX() * 1000L / oneSecondPix);
        return times;
    }

    public void clearSelection() {
        // Clears both the view's selected look and its model's flag, looking the model up by view
        // id.
        for (MusicZoomView zoomView : zoomViews) {
            zoomView.setSelected(false);
            if (musicModels.containsKey(zoomView.getId())) {
                musicModels.get(zoomView.getId()).setSelected(false);
            }
        }
    }

    /**
     * The loop bound of 1 checks only track 0, so the result is 0 or -1.
     */
    private int findFreeTrack(MusicMaterialModel materialModel) {
        long startTime = materialModel.getEditVideoStartTime();
        long endTime = startTime + (materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
        // 只有一个音轨
        for (int i = 0; i < 1; i++) {
            if (isTrackFree(i, startTime, endTime)) {
                return i;
            }
        }
        return -1;
    }

    // 吸附到最近的时间点（前后 200ms 以内）
    private long adsorbTime(long time) {
        // The first candidate in list order lying within 200 ms is taken; for time 4870 with
        // candidates [0, 5000], 0 is too far and 5000 is returned.
        for (Long zoneTime : getAdsorbZone()) {
            long adsorbTime = zoneTime;
            if (time <= adsorbTime + 200L && time >= adsorbTime - 200L) {
                // Vibration and line placement happen only when the snap target changes, so
                // holding near the same point buzzes once.
                if (mLastAdsorbTime != adsorbTime) {
                    vibrate();
                    Log.d("TrackManagerLayout", "getAdsorbTime startVibrator mLastAdsorbTime:"
                            + mLastAdsorbTime + "adsorbTime:" + adsorbTime);
                    adsorbLine.setVisibility(VISIBLE);
                    LayoutParams layoutParams = (LayoutParams) adsorbLine.getLayoutParams();
                    // The line lives in this layout while clips are offset by the axis margin, so
                    // that margin is added; 5000 ms at 77 px per second is 385 px plus the margin.
                    layoutParams.leftMargin = (int) (oneSecondPix * adsorbTime * 1.0f / 1000) + getLeftMargin();
                    adsorbLine.setLayoutParams(layoutParams);
                    mLastAdsorbTime = adsorbTime;
                }
                return adsorbTime;
            }
        }
        // No candidate in range: forgetting the last target lets the next snap vibrate again, and
        // the time passes through unchanged.
        mLastAdsorbTime = -1;
        adsorbLine.setVisibility(GONE);
        return time;
    }

    private void vibrate() {
        // getSystemService may give no vibrator, in which case snapping stays silent.
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(50);
    }

    /**
     * Ranges act as half-open, so a clip may touch a neighbour's edge; with segments [1000,3000]
     * and [5000,8000] and a 10000 ms timeline, 3000–5000 fits the gap and 8500–9500 fits after the
     * last, while 2500–4000 overlaps.
     */
    private boolean isTrackFree(int trackNum, long startTime, long endTime) {
        if (!trackSegments.containsKey(trackNum)) {
            return endTime <= allTrackTime;
        }
        List<TimeRange> trackSegment = trackSegments.get(trackNum);
        if (trackSegment == null) {
            return endTime <= allTrackTime;
        }
        if (trackSegment.size() == 0) {
            return endTime <= allTrackTime;
        }
        // Sorting changes the stored list itself, so later index lookups in the drag handlers see
        // the same order.
        Collections.sort(trackSegment);
        for (int i = 0; i < trackSegment.size(); i++) {
            TimeRange timeRange = trackSegment.get(i);
            if (timeRange == null) {
                continue;
            }
            // The new range starts before this segment, so it fits only if it ends by this
            // segment's start.
            if (startTime < timeRange.getStart()) {
                if (endTime <= timeRange.getStart()) {
                    return true;
                }
                return false;
            }
            // Starting inside this segment always overlaps.
            if (startTime < timeRange.getEnd()) {
                return false;
            }
            TimeRange nextTimeRange;
            if ((i + 1) <= (trackSegment.size() - 1)) {
                nextTimeRange = trackSegment.get(i + 1);
            } else {
                nextTimeRange = null;
            }
            // Past the last segment the only limit is the timeline end.
            if (nextTimeRange == null) {
                // 后面没有片段
                if (startTime >= timeRange.getEnd() && endTime <= allTrackTime) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // 有后面的片段
                TimeRange preRange;
                if ((i - 1) >= 0) {
                    preRange = trackSegment.get(i - 1);
                } else {
                    preRange = null;
                }
                // For the first segment this test cannot pass once startTime is at or after its
                // end, so the loop moves on and the next segment's start bounds the gap; a middle
                // segment checks the gap up to the next one directly.
                if (preRange == null) {
                    // 没有前片段
                    if (endTime <= timeRange.getStart()) {
                        return true;
                    }
                } else {
                    if (startTime >= timeRange.getEnd() && endTime <= nextTimeRange.getStart()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns to the normal view: axis and track layout shown, drag list hidden, every drag flag
     * cleared.
     */
    private void resetLayout() {
        timeAxis.setVisibility(VISIBLE);
        dragRecyclerView.setVisibility(INVISIBLE);
        materialTrackLayout.setVisibility(VISIBLE);
        // This is a static flag, so it re-enables intercepting for every TrackBGHScrollView at
        // once.
        TrackBGHScrollView.touchInterceptEnabled = true;
        for (MaterialInfoModel materialInfo : materialInfos) {
            materialInfo.isDragging = false;
        }
        // Pads each side by half the screen width less the axis margin; a 1080 px screen with a 40
        // px margin gives 500 px on both sides.
        setPadding(GlobalApplication.screenWidth / 2 - getLeftMargin(), 0,
                GlobalApplication.screenWidth / 2 - getLeftMargin(), 0);
    }

    /**
     * Builds the child hierarchy once per constructor: axis at the top, material container below
     * it, vertical scroller for clips under that, and the snap line over all.
     */
    private void initViews() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        DensityUtils.dp2px(getContext(), 4);
        materialTopMargin = DensityUtils.dp2px(getContext(), 20);
        oneSecondPix = GlobalApplication.screenWidth / 2 / 7;
        timeAxis = new TimeAxisWidget(getContext());
        timeAxis.setOneSecondPix(oneSecondPix);
        LayoutParams timeAxisParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(getContext(), 20));
        addView(timeAxis, timeAxisParams);
        materialContainer = new RelativeLayout(getContext());
        // The id lets vScrollView be placed below this container with a BELOW rule.
        materialContainer.setId(9000);
        // The container is two seconds of pixels tall.
        LayoutParams materialContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, oneSecondPix * 2);
        materialContainerParams.topMargin = materialTopMargin;
        // Valid here because timeAxis already exists; before that getLeftMargin would give 0.
        materialContainerParams.leftMargin = getLeftMargin();
        addView(materialContainer, materialContainerParams);

        materialTrackLayout = new MaterialTrackLayout(getContext());
        materialTrackLayout.setOneSecondPix(oneSecondPix);
        materialTrackLayout.setOnAdapterListener(new MaterialTrackLayout.AdapterListener() {
        });
        LayoutParams materialTrackLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        materialContainer.addView(materialTrackLayout, materialTrackLayoutParams);

        dragRecyclerView = new RecyclerView(getContext());
        dragAdapter = new MaterialDragAdapter(getContext());
        dragAdapter.setItemSize(oneSecondPix);
        dragAdapter.setMaterials(materialInfos);
        // Horizontal scrolling is refused, so the row stays put and items only change place
        // through drags.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        dragRecyclerView.setLayoutManager(layoutManager);
        dragRecyclerView.setAdapter(dragAdapter);
        dragTouchHelper.attachToRecyclerView(dragRecyclerView);
        LayoutParams dragRecyclerViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        materialContainer.addView(dragRecyclerView, dragRecyclerViewParams);
        // Starts GONE; resetLayout later leaves it INVISIBLE.
        dragRecyclerView.setVisibility(GONE);
        vScrollView = new TrackVScrollView(getContext());
        LayoutParams vScrollViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vScrollViewParams.addRule(BELOW, 9000);
        addView(vScrollView, vScrollViewParams);

        trackContainer = new RelativeLayout(getContext());
        ViewGroup.LayoutParams trackContainerParams = new ViewGroup.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Music clip views are added to trackContainer, so they scroll vertically together.
        vScrollView.addView(trackContainer, trackContainerParams);
        adsorbLine = new View(getContext());
        adsorbLine.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new LayoutParams(DensityUtils.dp2px(getContext(), 1),
                LayoutParams.MATCH_PARENT);
        // A 1dp line spanning the full height, added last so RelativeLayout draws it above the
        // other children.
        addView(adsorbLine, params);
        adsorbLine.setVisibility(GONE);
    }

    /**
     * Track of the pressed clip, -1 when none; onViewPressed sets it, onTouchRelease clears it,
     * getAdsorbZone reads it.
     */
    int dragTrackNum = -1;

    /**
     * Events to the host: onTouchReleased then onItemSelected when a clip is selected, and
     * onOrderChanged when a video reorder drag ends.
     */
    public interface TrackEventListener {
        void onTouchReleased();

        void onItemSelected(int fromPosition, int toPosition, View targetView);

        void onOrderChanged(List<MaterialInfoModel> materialInfoModels);
    }

    /**
     * Press-time snapshots; the drag handlers work from these plus the total distance from downX,
     * so each move event recomputes from the gesture start instead of adding up steps.
     */
    int downLeftMargin;
    /**
     * Set by any drag handler so onTouchRelease knows to rebuild the clip views.
     */
    boolean trackChanged = false;
    long downTrackStart;
    long downTrackEnd;
    long downMaterialStart;
    long downMaterialEnd;
    /**
     * One callback shared by every clip view through setCallback.
     */
    BaseZoomTouchView.Callback zoomCallback = new BaseZoomTouchView.Callback() {
        @Override
        public void onViewPressed(BaseZoomTouchView v) {
            // Snapshots the clip's range, its model's music bounds, its track and its left margin,
            // and clears the last snap so the gesture's first snap vibrates.
            if (v instanceof MusicZoomView) {
                MusicZoomView zoomView = (MusicZoomView) v;
                TimeRange trackTimeRange = zoomView.getTrackModel();
                downTrackStart = trackTimeRange.getStart();
                downTrackEnd = trackTimeRange.getEnd();
                MusicMaterialModel materialModel = musicModels.get(zoomView.getId());
                downMaterialStart = materialModel.getMusicStartTime();
                downMaterialEnd = materialModel.getMusicEndTime();
                dragTrackNum = zoomView.getTrackNum();
                mLastAdsorbTime = -1;
                LayoutParams layoutParams = (LayoutParams) zoomView.getLayoutParams();
                downLeftMargin = layoutParams.leftMargin; //view的左侧间距
            }
        }

        @Override
        public void onViewReleased(BaseZoomTouchView v) {

        }

        @Override
        public void onViewSelected(BaseZoomTouchView v) {
            // Clears every selection, reports the touch, then passes the view's position in
            // zoomViews; a view not in zoomViews is ignored.
            clearSelection();
            if (trackEventCallback != null) {
                trackEventCallback.onTouchReleased();
            }
            if (v instanceof MusicZoomView) {
                int index = zoomViews.indexOf(v);
                if (index == -1) {
                    return;
                }
                if (index != -1) {
                    if (trackEventCallback != null) {
                        trackEventCallback.onItemSelected(index, 1, v);
                    }
                }
            }
        }

        @Override
        public void onDragStart(int downX, int moveX, int lastX, BaseZoomTouchView v) {
            if (!(v instanceof MusicZoomView)) {
                return;
            }
            MusicZoomView zoomView = (MusicZoomView) v;
            TimeRange timeRange = zoomView.getTrackModel();
            int trackNum = zoomView.getTrackNum();
            if (!trackSegments.containsKey(trackNum)) {
                Log.d("TrackManagerLayout", "moveTouch 轨道信息异常 trackNum:" + trackNum);
                return;
            }
            List<TimeRange> segments = trackSegments.get(trackNum);
            Collections.sort(segments);
            int index = segments.indexOf(timeRange);
            if (index < 0) {
                Log.d("TrackManagerLayout", "moveTouch 没找到");
                return;
            }
            MusicMaterialModel materialModel = musicModels.get(zoomView.getId());
            // dx is in pixels; dx * 1000 / oneSecondPix turns it into milliseconds with integer
            // arithmetic.
            int dx = moveX - downX;
            if (dx < 0) {
                // 减少持续时间
                // 最大减少时间，无法小于0
                long maxTime = downMaterialEnd - downMaterialStart - 1000;
                // Shortening keeps at least one second of music; with music 0–6000 ms and dx of
                // -154 px at 77 px per second, delta is 2000 ms, under the 5000 ms cap.
                long delta = Math.abs(dx * 1000 / oneSecondPix);
                if (delta > maxTime) {
                    delta = maxTime;
                }
                long newEndTime = downTrackEnd - delta;
                long adsorbTime = adsorbTime(newEndTime);
                // Delta is recomputed from the snapped end so the model's music end and the range
                // end move by the same amount.
                delta = downTrackEnd - adsorbTime;
                materialModel.setMusicEndTime(downMaterialEnd - delta);
                timeRange.setEnd(adsorbTime);
                segments.get(index).setEnd(timeRange.getEnd());
                // The view's length becomes the new music end minus the music start from the
                // press.
                zoomView.setMaterialTime(materialModel.getMusicEndTime() - downMaterialStart);
            } else {
                // 判断紧邻两个片段的间隙，小于dx，则为间隙的长度，不能有重叠
                long maxTime;
                // 判断后面是否有片段
                if (index + 1 < segments.size()) {
                    TimeRange nextTimeRange = segments.get(index + 1);
                    maxTime = nextTimeRange.getStart() - downTrackEnd;
                } else {
                    maxTime = allTrackTime - downTrackEnd;
                }
                // 不超过原素材的结束点
                maxTime = Math.min(maxTime, materialModel.getDurationTime() - downMaterialEnd);
                // The cap is the smaller of the gap to the next segment or timeline end and the
                // unused source after the music end; with the next clip 1500 ms away and 1000 ms
                // of source left, the end moves at most 1000 ms.
                long delta = Math.abs(dx * 1000 / oneSecondPix);
                if (delta > maxTime) {
                    delta = maxTime;
                }
                long newEndTime = downTrackEnd + delta;
                long adsorbTime = adsorbTime(newEndTime);
                // A snap past the limit is not used.
                if (adsorbTime > downTrackEnd + maxTime) {
                    adsorbTime = newEndTime;
                }
                delta = adsorbTime - downTrackEnd;
                // Music end and track end both advance by the snapped delta.
                materialModel.setMusicEndTime(downMaterialEnd + delta);
                timeRange.setEnd(adsorbTime);
                segments.get(index).setEnd(timeRange.getEnd());
                zoomView.setMaterialTime(materialModel.getMusicEndTime() - downMaterialStart);
            }
            trackChanged = true;
        }

        @Override
        public void onDragMove(int downX, int moveX, int lastX, BaseZoomTouchView v) {
            Log.d("TrackManagerLayout", "moveTouch downX:" + downX + "moveX:"
                    + moveX + "lastX:" + lastX);
            if (v instanceof MusicZoomView) {
                // 处理邻近效果
                MusicZoomView zoomView = (MusicZoomView) v;
                TimeRange timeRange = zoomView.getTrackModel();
                int trackNum = zoomView.getTrackNum();
                if (!trackSegments.containsKey(trackNum)) {
                    Log.d("TrackManagerLayout", "moveTouch 轨道信息异常 trackNum:" + trackNum);
                    return;
                }
                List<TimeRange> segments = trackSegments.get(trackNum);
                Collections.sort(segments);
                long dx = moveX - downX;
                int index = segments.indexOf(timeRange);
                if (index < 0) {
                    Log.d("TrackManagerLayout", "moveTouch 没找到");
                    return;
                }
                long maxWidth = allTrackTime;
                long minPosition = 0;
                long maxPosition = maxWidth;
                if (index - 1 >= 0 && index - 1 < segments.size()) {
                    // 找到左边邻近片段并计算间隙像素大小
                    TimeRange leftTimeRange = segments.get(index - 1);
                    // Neighbours are kept 50 ms apart; a left neighbour ending at 2000 ms gives
                    // minPosition 2050, which at 77 px per second is a 157 px minimum margin.
                    minPosition = leftTimeRange.getEnd() + 50;
                }
                if (index + 1 < segments.size()) {
                    TimeRange rightTimeRange = segments.get(index + 1);
                    maxPosition = rightTimeRange.getStart() - 50;
                }
                int minMargin = (int) (oneSecondPix * minPosition / 1000);
                // The right bound subtracts the clip's own length so its end stays before the
                // right neighbour's limit.
                int maxMargin = (int) (oneSecondPix * (maxPosition - zoomView.getMaterialTime()) / 1000);
                int currentMargin = (int) (downLeftMargin + dx);
                Log.d("TrackManagerLayout", "moveTouch viewLeftMargin:" + currentMargin
                        + "mDownLeftMargin:" + downLeftMargin + "minLeftMargin:" + minMargin
                        + "maxLeftMargin:" + maxMargin);
                if (currentMargin < minMargin) {
                    // 邻近最小处
                    currentMargin = minMargin;
                }
                if (currentMargin > maxMargin) {
                    // 邻近最大处
                    currentMargin = maxMargin;
                }
                // The clamped margin goes back to milliseconds before snapping.
                long newPosition = currentMargin * 1000L / oneSecondPix;
                long adsorbTime = adsorbTime(newPosition);
                // A snap out of the gap is not used.
                if (adsorbTime < minPosition || adsorbTime + zoomView.getMaterialTime() > maxPosition) {
                    adsorbTime = newPosition;
                }
                // The view always moves here, even when no listener is set.
                LayoutParams layoutParams = (LayoutParams) zoomView.getLayoutParams();
                int newLeft = (int) (oneSecondPix * adsorbTime / 1000);
                layoutParams.leftMargin = newLeft;
                zoomView.setLayoutParams(layoutParams);
                trackChanged = true;
                // The model and segment ranges are written only when a listener is set and the
                // model is found; otherwise only the view moves.
                if (trackEventCallback == null) {
                    return;
                }
                MusicMaterialModel musicMaterialModel = musicModels.get(zoomView.getId());
                if (musicMaterialModel == null) {
                    return;
                }
                musicMaterialModel.setEditVideoStartTime(adsorbTime);
                timeRange.setStart(adsorbTime);
                // The end is set to the new start plus the model's full duration time.
                timeRange.setEnd(musicMaterialModel.getDurationTime() + adsorbTime);
                timeRange.reset(musicMaterialModel.getDurationTime());
                segments.get(index).setStart(adsorbTime);
                segments.get(index).setEnd(adsorbTime + musicMaterialModel.getDurationTime());
                segments.get(index).reset(musicMaterialModel.getDurationTime());
            }
        }

        @Override
        public void onDragEnd(int downX, int moveX, int lastX, BaseZoomTouchView v) {
            if (!(v instanceof MusicZoomView)) {
                return;
            }
            MusicZoomView zoomView = (MusicZoomView) v;
            TimeRange timeRange = zoomView.getTrackModel();
            int trackNum = zoomView.getTrackNum();
            if (!trackSegments.containsKey(trackNum)) {
                Log.d("TrackManagerLayout", "moveTouch 轨道信息异常 trackNum:" + trackNum);
                return;
            }
            List<TimeRange> segments = trackSegments.get(trackNum);
            Collections.sort(segments);
            int index = segments.indexOf(timeRange);
            if (index < 0) {
                Log.d("TrackManagerLayout", "moveTouch 没找到");
                return;
            }
            MusicMaterialModel materialModel = musicModels.get(zoomView.getId());
            int dx = moveX - downX;
            Log.d("TrackManagerLayout", "leftMove dx:" + dx);
            if (dx < 0) {
                // 判断前面是否有片段
                long maxTime;
                if (index - 1 >= 0) {
                    TimeRange preTimeRange = segments.get(index - 1);
                    maxTime = downTrackStart - preTimeRange.getEnd();
                } else {
                    maxTime = downTrackStart;
                }
                // 不超过原素材的起始点
                maxTime = Math.min(maxTime, downMaterialStart);
                // The cap is the smaller of the gap back to the previous segment or 0 and the
                // music start; with start 4000, previous end 3000 and music start 1500, it is
                // 1000, so a 2000 ms drag moves the start to 3000.
                long delta = Math.abs(dx * 1000 / oneSecondPix);
                if (delta > maxTime) {
                    delta = maxTime;
                }
                long newStartTime = downTrackStart - delta;
                long adsorbTime = adsorbTime(newStartTime);
                // A snap reaching past the cap is dropped for the unsnapped start.
                if (adsorbTime < downTrackStart - maxTime) {
                    adsorbTime = newStartTime;
                }
                delta = downTrackStart - adsorbTime;
                materialModel.setEditVideoStartTime(adsorbTime);
                // Music start moves by the same delta as the track start, and the origin duration
                // is recomputed as music end minus music start.
                materialModel.setMusicStartTime(downMaterialStart - delta);
                materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
                timeRange.setStart(downTrackStart - delta);
                segments.get(index).setStart(timeRange.getStart());
                // Length is the music end from the press minus the new music start.
                zoomView.setMaterialTime(downMaterialEnd - materialModel.getMusicStartTime());
                LayoutParams layoutParams = (LayoutParams) zoomView.getLayoutParams();
                // Left margin recomputed from the new edit start in pixels.
                layoutParams.leftMargin = (int) (materialModel.getEditVideoStartTime() * oneSecondPix / 1000);
                zoomView.setLayoutParams(layoutParams);
            } else {
                // Trimming from the left keeps at least one second of music.
                long maxTime = downMaterialEnd - downMaterialStart - 1000;
                long delta = Math.abs(dx * 1000 / oneSecondPix);
                if (delta > maxTime) {
                    delta = maxTime;
                }
                long newStartTime = downTrackStart + delta;
                // 吸附效果
                long adsorbTime = adsorbTime(newStartTime);
                // A snap before the clip's start is not used.
                if (adsorbTime < downTrackStart) {
                    adsorbTime = newStartTime;
                }
                // Delta comes from the snapped start so track start, music start and margin all
                // move together.
                delta = adsorbTime - downTrackStart;
                materialModel.setEditVideoStartTime(downTrackStart + delta);
                materialModel.setMusicStartTime(downMaterialStart + delta);
                materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
                timeRange.setStart(downTrackStart + delta);
                segments.get(index).setStart(timeRange.getStart());
                zoomView.setMaterialTime(downMaterialEnd - materialModel.getMusicStartTime());
                LayoutParams layoutParams = (LayoutParams) zoomView.getLayoutParams();
                layoutParams.leftMargin = (int) (materialModel.getEditVideoStartTime() * oneSecondPix * 1.0f / 1000);
                zoomView.setLayoutParams(layoutParams);
            }
            trackChanged = true;
        }

        @Override
        public void onTouchRelease() {
            // Rebuilding from musicMaterials re-places every view and rebuilds trackSegments from
            // the edited models.
            if (trackChanged) {
                setMaterials(musicMaterials);
                // 刷新segment
                trackChanged = false;
            }
            adsorbLine.setVisibility(GONE);
            // Back to no pressed track, so getAdsorbZone falls to its default branch.
            dragTrackNum = -1;
        }
    };

    /**
     * Last snap target in milliseconds, -1 when none; adsorbTime vibrates only when the target
     * differs from it.
     */
    long mLastAdsorbTime = -1;
}
