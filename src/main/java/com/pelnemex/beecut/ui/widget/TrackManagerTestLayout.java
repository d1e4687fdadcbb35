/*
 * Builds the editing track area: a time ruler on top, a strip of material clips beneath it with a
 * compact RecyclerView that takes its place while clips are reordered, and up to two rows of music
 * clips below. Times are kept in milliseconds and turned into pixels as mOneSecondPix * ms / 1000,
 * which gives every view's leftMargin and width. Each music clip lives in four places that
 * addMusic, removeMusic and resetMusicView keep in step: the view list, mMusicMap keyed by view
 * id, mMusicDataList, and the per-row TrackModel lists in mMusicTrackZoneMap. A music drag begins
 * with startDown saving the clip's state, continues through moveTouch, leftMove or rightMove,
 * which snap to nearby times through getAdsorbTime, and ends with moveUp rebuilding every music
 * view from mMusicDataList. Clip reordering runs through mSortTouchHelper, which swaps
 * mMaterialList in place and reports the new order through TrackEventCallback when the drag ends.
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
import com.pelnemex.beecut.model.MaterialInfoModel;
import com.pelnemex.beecut.model.MusicMaterialModel;
import com.pelnemex.beecut.model.edit.TrackModel;
import com.pelnemex.beecut.ui.adapter.MaterialDragAdapter;
import com.pelnemex.beecut.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频编辑轨道区
 */
public class TrackManagerTestLayout extends RelativeLayout {

    public static final int STATE_LEFT_TOUCH = 1;
    public static final int STATE_RIGHT_TOUCH = 2;

    private final String TAG = "TrackManagerLayout";

    /**
     * White line, 1dp wide and full height, shown at the snap point while a music clip is snapped
     * and hidden again when it leaves the snap window or the finger lifts.
     */
    View mAlignView;

    private final int MATERIAL_ID_START = 2000;
    /**
     * Music views get ids MUSIC_ID_START + nowMusicId, such as 5000 and 5001; the same numbers are
     * the keys of mMusicMap, so a view and its model are matched through the view id.
     */
    private final int MUSIC_ID_START = 5000;

    /**
     * 素材归属的父布局的id
     */
    private final int MATERIAL_LAYOUT_ID = 9000;

    private int nowMaterialId = 0;

    /**
     * The normal clip strip; during reordering it is set GONE and mMaterialDragRV is shown in the
     * same container.
     */
    private MaterialTrackLayout mMaterialTrackLayout;
    private MaterialDragAdapter mDragAdapter;
    private RecyclerView mMaterialDragRV;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Replaced by the list passed to resetMaterialList, and that same list is handed to the strip
     * and the drag adapter; onMove swaps its entries in place and clearView reports it through
     * refreshMaterialList.
     */
    private List<MaterialInfoModel> mMaterialList = new ArrayList<>();

    /**
     * 记录素材组件的容器
     */
    private RelativeLayout mMaterialLayout;

    /**
     * 显示刻度尺
     */
    private TimeAxisWidget mTimeAxisWidget;


    //音乐和文字内容的显示 start

    private RelativeLayout mMusicTextLayout;

    /**
     * 音乐和文字的scrollview
     */
    private TrackVScrollView mMusicTextScrollView;

    /**
     * 音乐和文字的数据集合
     */
    private Map<Integer, MusicMaterialModel> mMusicMap = new HashMap<>();

    /**
     * Views in the order they were added; the index of a view here is the position sent to
     * selectedChange for music.
     */
    private List<MusicZoomView> mMusicViewList = new ArrayList<>();

    /**
     * The models that moveUp replays through resetMusicView; the drag handlers change these
     * models' times, so the rebuild places each clip at its new times.
     */
    private List<MusicMaterialModel> mMusicDataList = new ArrayList<>();
    //音乐和文字内容的显示 end


    /**
     * 缓存的音乐每个轨道的模型数据
     */
    private Map<Integer, List<TrackModel>> mMusicTrackZoneMap = new HashMap<>();

    /**
     * Not reset by resetMusicView, so the ids of rebuilt views keep counting upward and differ
     * from the ids of the views they replace.
     */
    private int nowMusicId = 0;


    /**
     * 一秒对应的像素值
     */
    int mOneSecondPix;

    /**
     * 所有素材轨道时长
     */
    private long mAllTrackTime;


    /**
     * 素材的边距
     */
    private int mMaterialMargin;

    /**
     * 素材容器距离顶部的距离
     */
    int materialTopMargin;

    /**
     * Returns null only if the clip strip is missing; otherwise the strip looks up the view for
     * the model.
     */
    public MaterialTrackView getTrackView(MaterialInfoModel infoModel){
        if(mMaterialTrackLayout == null){
            return null;
        }
        return mMaterialTrackLayout.getTrackView(infoModel);
    }


    /**
     * Outer horizontal scroller; showOrdinal returns at once while it is unset, and getAdsorbZone
     * reads its scroll offset with no null check, so it must be set before any music clip is
     * dragged.
     */
    TrackBGHScrollView mScrollView;

    /**
     * 设置横向滚动的scrollview
     *
     * @param mScrollView
     */
    public void setScrollView(TrackBGHScrollView mScrollView) {
        this.mScrollView = mScrollView;
    }

    public void setMaterialTrackLayoutLeftMargin(int leftMargin) {
        // The cast holds because the strip was added to mMaterialLayout, a RelativeLayout, with
        // RelativeLayout params.
        RelativeLayout.LayoutParams params = (LayoutParams) mMaterialTrackLayout.getLayoutParams();
        params.leftMargin = leftMargin;
        mMaterialTrackLayout.setLayoutParams(params);
    }


    /**
     * 当前scrollview的scrollx
     */
    int nowScrollX;

    /**
     * Switches to reorder mode: the ruler and clip strip are hidden, the compact drag list is
     * shown, and the scroller is moved so the compact item at nowPosition sits where the touched
     * clip was on screen.
     */
    private void showOrdinal(int nowPosition, View oldView) {
        if (mScrollView == null) {
            return;
        }
        // The scroller's static flag is cleared here and set back in hideOrdinal, so it stays off
        // for the whole reorder.
        TrackBGHScrollView.isScroll = false;
        mTimeAxisWidget.setVisibility(INVISIBLE);
        mMaterialDragRV.setVisibility(VISIBLE);
        mMaterialTrackLayout.setVisibility(GONE);
        int oldLeft = oldView.getLeft();
        int oldWidth = oldView.getWidth();
        int oldScrollX = mScrollView.getScrollX();
        Log.d(TAG, "showOrdinal left:" + oldLeft + "oldWidth:" + oldWidth + "oldScrollX:" + oldScrollX + "nowPosition:" + nowPosition);
        // Treats the center of compact item n as 2 * mOneSecondPix * n + mOneSecondPix from the
        // list start. Example with 50 px per second, clip left 400, width 200, scrollX 100, n 2:
        // -100 + 400 + 100 - 200 - 50 = 150, which is negated below to -150.
        int nowScrollX = -oldScrollX + oldLeft + oldView.getWidth() / 2 - 2 * mOneSecondPix * nowPosition - mOneSecondPix;
        nowScrollX = -nowScrollX;
        Log.d(TAG, "showOrdinal nowScrollX:" + nowScrollX);
        // A positive offset can be reached by scrolling; a negative one cannot, so the scroller
        // goes to 0 and the missing distance, 150 px in the example above, is added to the left
        // padding on top of the usual half-screen padding.
        if (nowScrollX > 0) {
            mScrollView.scrollTo(nowScrollX, 0);
        } else {
            mScrollView.scrollTo(0, 0);
            setPadding(GlobalApplication.mScreenW / 2 - getLeftMargin() + Math.abs(nowScrollX), 0, GlobalApplication.mScreenW / 2 - getLeftMargin(), 0);
        }
        this.nowScrollX = nowScrollX;

        // Every model is flagged while the compact list is up; hideOrdinal clears the flag on the
        // same list.
        for (MaterialInfoModel temp : mMaterialList) {
            temp.isDragging = true;
        }

        //调用拖拽排序
        View rvView = mMaterialDragRV.getChildAt(nowPosition);
        // getChildAt takes an index among the laid-out children, not an adapter position, and
        // returns null when there are not that many children; the drag then does not start.
        if (rvView == null) {
            Log.d(TAG, "rvView == null");
            return;
        }
        RecyclerView.ViewHolder viewHolder = mMaterialDragRV.getChildViewHolder(rvView);
        if (viewHolder == null) {
            Log.d(TAG, "viewHolder == null");
            return;
        }
        // Starting the drag makes the helper call onSelectedChanged with ACTION_STATE_DRAG, which
        // lifts the item by one second of pixels.
        mSortTouchHelper.startDrag(viewHolder);
    }

    /**
     * 调用隐藏排序view
     */
    private void hideOrdinal() {
        // Run from clearView when a reorder drag ends; it reverses every visibility change and the
        // scroll flag set in showOrdinal.
        mTimeAxisWidget.setVisibility(VISIBLE);
        mMaterialDragRV.setVisibility(INVISIBLE);
        mMaterialTrackLayout.setVisibility(VISIBLE);
        TrackBGHScrollView.isScroll = true;
        for (MaterialInfoModel temp : mMaterialList) {
            temp.isDragging = false;
        }
        // Left and right padding go back to half the screen width minus the ruler text margin,
        // dropping any extra left padding that showOrdinal added.
        setPadding(GlobalApplication.mScreenW / 2 - getLeftMargin(), 0, GlobalApplication.mScreenW / 2 - getLeftMargin(), 0);
    }


    /**
     * Type codes passed as the second argument of selectedChange: clips in the strip report
     * TRACK_MATERAIL and music views report TRACK_MUSIC.
     */
    public class TrackType {
        public static final int TRACK_MATERAIL = 0;
        public static final int TRACK_MUSIC = 1;
        public static final int TRACK_TEXT = 2;
    }

    /**
     * Outgoing events of the track area. Every call in this class checks mTrackCallback for null
     * first, so the area works without a listener; in moveTouch, though, the model and row updates
     * are skipped when none is set.
     */
    public interface TrackEventCallback {

        /**
         * 刷新素材组件选择状态
         *
         * @param position 选择素材的下标
         */
        void selectedChange(int position, int type, View itemView);

        /**
         * 删除音乐
         *
         * @param materialModel
         */
        void removeMusic(MusicMaterialModel materialModel);

        /**
         * 清空选择
         */
        void clearSelected();

        void moveMusicView(long startTime, long endTime, int trackType);

        void changeMaterialTime(int position, int trackType, long time);

        /**
         * 刷新素材列表的顺序
         *
         * @param materialList
         */
        void refreshMaterialList(List<MaterialInfoModel> materialList);

        /**
         * Called with the clip position forwarded from the strip's viewTransfer event.
         */
        void switchToTransfer(int position);
    }

    TrackEventCallback mTrackCallback;

    /**
     * Each constructor ends in initWeight, so every child view exists as soon as construction
     * returns.
     */
    public TrackManagerTestLayout(Context context) {
        super(context);
        initWeight();
    }

    public TrackManagerTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWeight();
    }

    public TrackManagerTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeight();
    }

    public TrackManagerTestLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWeight();
    }

    /**
     * getSystemService may return null when the device has no vibrator service; startVibrator then
     * does nothing.
     */
    private Vibrator mVibrator;

    /**
     * 初始化视频编辑轨道和音乐文字的view
     */
    private void initWeight(){
        //初始化震动器
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mMaterialMargin = DisplayUtil.dip2px(getContext(), 4.0f);
        materialTopMargin = DisplayUtil.dip2px(getContext(), 20.0f);

        // Seven seconds fill half the screen width, with integer division: a 1080 px wide screen
        // gives 1080 / 2 / 7 = 77 px per second.
        mOneSecondPix = GlobalApplication.mScreenW / 2 / 7;

        //时间刻度尺
        mTimeAxisWidget = new TimeAxisWidget(getContext());
        mTimeAxisWidget.setOneSecondPix(mOneSecondPix);
        // The ruler is 20dp tall, the same as materialTopMargin, so the clip container starts
        // right under it.
        LayoutParams timeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 20.0f));
        addView(mTimeAxisWidget, timeLp);

        //MaterialTrackLayout存放每个素材组件的容器
        mMaterialLayout = new RelativeLayout(getContext());
        // The music scroller is laid out BELOW this id, so the id must be set before that rule is
        // added.
        mMaterialLayout.setId(MATERIAL_LAYOUT_ID);
        // Clips are two seconds of pixels tall; with 77 px per second that is 154 px.
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (2 * mOneSecondPix));
        rlp.topMargin = materialTopMargin;
        // The ruler is created above, so getLeftMargin returns its text margin here and not the 0
        // it gives while the ruler is missing.
        rlp.leftMargin = getLeftMargin();
        addView(mMaterialLayout, rlp);
        //素材轨道显示的layout
        mMaterialTrackLayout = new MaterialTrackLayout(getContext());
        mMaterialTrackLayout.setOneSecondPix(mOneSecondPix);
        mMaterialTrackLayout.setOnAdapterListener(new MaterialTrackLayout.OnAdapterListener() {
            @Override
            public void onLongClick(int position, View mView) {
                // A long press on a clip clears the outside selection; the drag itself is started
                // through startDrag.
                Log.d(TAG, "onLongClick");
                if (mTrackCallback != null) {
                    mTrackCallback.clearSelected();
                }
            }

            @Override
            public void viewSelected(int position, View itemView) {
                // Music selection is cleared first, so a clip and a music view are never selected
                // at the same time.
                clearMusicViewSelected();
                if (mTrackCallback != null) {
                    mTrackCallback.selectedChange(position, TrackType.TRACK_MATERAIL, itemView);
                }
            }

            @Override
            public void startDrag(int position) {
                Log.d(TAG, "startDrag position:" + position);
                mDragPosition = position;
                // mLinearLayoutManager is assigned later in initWeight, but this callback only
                // runs after construction, when it is set.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                Log.d(TAG, "startDrag firstVisibleItemPosition:" + firstVisibleItemPosition);
                // Turns the adapter position into a child index: position 5 with first visible
                // item 3 gives child 2.
                position = position - firstVisibleItemPosition;
                Log.d(TAG, "startDrag position end:" + position);
                View listItemView = mMaterialDragRV.getChildAt(position);
                if (listItemView == null) {
                    Log.d(TAG, "listItemView == null");
                    return;
                }
                RecyclerView.ViewHolder viewHolder = mMaterialDragRV.getChildViewHolder(listItemView);
                mSortTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void viewTransfer(int position) {
                if (mTrackCallback != null) {
                    mTrackCallback.switchToTransfer(position);
                }
            }
        });
        LayoutParams mtrlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The strip fills mMaterialLayout, whose height is the clip height set above.
        mMaterialLayout.addView(mMaterialTrackLayout, mtrlp);


        //排序组件

        mMaterialDragRV = new RecyclerView(getContext());
        mDragAdapter = new MaterialDragAdapter(getContext());
        mDragAdapter.setOneSecondPix(mOneSecondPix);
        // The adapter receives the same list as the strip, so both views show the same order and
        // onMove can reorder it for both.
        mDragAdapter.setList(mMaterialList);
        // The compact list cannot scroll on its own; horizontal movement is left to the outer
        // scroller.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mMaterialDragRV.setLayoutManager(mLinearLayoutManager);
        mMaterialDragRV.setAdapter(mDragAdapter);
        // mSortTouchHelper is a field initializer, and Java runs those before the constructor
        // body, so it already exists here even though it is declared further down.
        mSortTouchHelper.attachToRecyclerView(mMaterialDragRV);

        LayoutParams drpMaterialParl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMaterialLayout.addView(mMaterialDragRV, drpMaterialParl);

        // Starts GONE; showOrdinal makes it VISIBLE and hideOrdinal makes it INVISIBLE.
        mMaterialDragRV.setVisibility(GONE);

        //音乐和文字显示的view

        mMusicTextScrollView = new TrackVScrollView(getContext());
        LayoutParams vlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vlp.addRule(RelativeLayout.BELOW,MATERIAL_LAYOUT_ID);
        addView(mMusicTextScrollView, vlp);

        mMusicTextLayout = new RelativeLayout(getContext());

        // The vertical scroller holds this single layout, and every music view is added to it.
        mMusicTextScrollView.addView(mMusicTextLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));



        //对齐的view

        mAlignView = new View(getContext());
        mAlignView.setBackgroundColor(Color.WHITE);
        // Added after all other children, so it is drawn on top of them.
        addView(mAlignView, new LayoutParams(DisplayUtil.dip2px(getContext(), 1), LayoutParams.MATCH_PARENT));

        mAlignView.setVisibility(GONE);

    }

    /**
     * 添加素材
     *
     * @param materialList
     */
    public void addMaterialList(List<MaterialInfoModel> materialList) {
        // Replaces the whole list rather than appending, since it only calls resetMaterialList.
        resetMaterialList(materialList);
    }

    public int getMaterialTopMargin() {
        return materialTopMargin;
    }

    /**
     * 刷新素材轨道
     *
     * @param materialList
     */
    public void resetMaterialList(List<MaterialInfoModel> materialList) {
        //数据准备
        mMaterialList = materialList;
        // The list becomes mMaterialList and is also given to the strip and the adapter, so later
        // swaps in onMove act on it.
        mMaterialTrackLayout.resetMaterialList(materialList);
        mDragAdapter.setList(materialList);
    }


    /**
     * 添加音乐
     *
     * @param musicList
     */
    public void addMusicList(List<MusicMaterialModel> musicList) {
        // A null or empty list changes nothing. The result of each addMusic call is not checked,
        // so a clip with no free row is left out without notice.
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        for (MusicMaterialModel materialModel : musicList) {
            addMusic(materialModel);
        }
    }


    /**
     * 设置所有视频轨道时间,单位us
     *
     * @param mAllTrackTime 视频轨道时常
     */
    public void setAllTrackTimeUs(long mAllTrackTime) {
        // Microseconds to milliseconds: 12,345,678 us becomes 12,345 ms.
        setAllTrackTimeMs(mAllTrackTime / 1000L);
    }

    public void setAllTrackTimeMs(long mAllTrackTime) {
        // Only the stored total and the ruler change; the strip width and music views are updated
        // by refreshMaterialView instead.
        this.mAllTrackTime = mAllTrackTime;
        mTimeAxisWidget.setTrackTime(mAllTrackTime);
    }

    /**
     * 获取容器的左边距
     */
    public int getLeftMargin() {
        // Returns 0 only when the ruler does not exist yet.
        if (mTimeAxisWidget == null) {
            return 0;
        }
        return mTimeAxisWidget.getMarginText();
    }


    /**
     * Vibration length in milliseconds for each new snap.
     */
    private final int VIBRATOR_TIME = 50;
    /**
     * A time within 200 ms either side of a snap point snaps to it, so 4,850 ms snaps to a point
     * at 5,000 ms and 4,790 ms does not.
     */
    private final int ADSORB_ZONE_TIME_MS = 200;

    /**
     * 调用震动
     */
    private void startVibrator(){
        if(mVibrator == null){
            return;
        }
        mVibrator.vibrate(VIBRATOR_TIME);
    }

    /**
     * 获取音乐或者文字的吸附区间
     *
     * @return 吸附区间  单位ms
     */
    private List<Long> getAdsorbZone() {
        // Collects snap points in milliseconds: each clip's start, converted from microseconds,
        // the total length, both edges of every clip on the other music row, and the time at the
        // current scroll offset.
        List<Long> adsorbTimeList = new ArrayList<>();
        for (MaterialInfoModel infoModel : mMaterialList) {
            adsorbTimeList.add(infoModel.getStartTime() / 1000L);
        }
        adsorbTimeList.add(mAllTrackTime);
        // mCurMusicTrackNum is 0 or 1 during a music drag and -1 otherwise; any value but 0 uses
        // row 0. The dragged clip's own row is never added, so its own edges and its neighbours on
        // that row are not snap targets.
        if (mCurMusicTrackNum == 0) {
            //当前在第0轨，吸附区间添加第1轨的音乐
            if (mMusicTrackZoneMap.containsKey(1)) {
                List<TrackModel> musicList = mMusicTrackZoneMap.get(1);
                for (TrackModel trackModel : musicList) {
                    adsorbTimeList.add(trackModel.getStartTime());
                    adsorbTimeList.add(trackModel.getEndTime());
                }
            }
        } else {
            if (mMusicTrackZoneMap.containsKey(0)) {
                List<TrackModel> musicList = mMusicTrackZoneMap.get(0);
                for (TrackModel trackModel : musicList) {
                    adsorbTimeList.add(trackModel.getStartTime());
                    adsorbTimeList.add(trackModel.getEndTime());
                }
            }
        }
        // Scroll offset in pixels converted to time: 385 px at 77 px per second gives 385 * 1000 /
        // 77 = 5000 ms.
        adsorbTimeList.add(mScrollView.getScrollX() * 1000L / mOneSecondPix);
        return adsorbTimeList;
    }

    /**
     * 获取吸附的时间
     *
     * @param nowTime 当前时间   单位ms
     * @return 吸附后的时间，没有可吸附的时间则返回当前时间  单位ms
     */
    private long getAdsorbTime(long nowTime) {
        // The first point in list order inside the window wins, not the nearest: at 4,900 ms with
        // points 5,000 and 4,950 in that order, 5,000 is returned.
        List<Long> adsorbZone = getAdsorbZone();
        for (long adsorbTime : adsorbZone) {
            if (nowTime > (adsorbTime + ADSORB_ZONE_TIME_MS) || nowTime < (adsorbTime - ADSORB_ZONE_TIME_MS)) {
                continue;
            }
            // Staying on the same point does not vibrate or move the line again, so the device
            // buzzes only once per new snap.
            if(mLastAdsorbTime == adsorbTime){
                return adsorbTime;
            }
            startVibrator();
            Log.d(TAG, "getAdsorbTime startVibrator mLastAdsorbTime:" + mLastAdsorbTime + "adsorbTime:" + adsorbTime);
            mAlignView.setVisibility(VISIBLE);

            LayoutParams layoutParams = (LayoutParams) mAlignView.getLayoutParams();
            // Line position is the snap time in pixels plus the ruler margin: 5,000 ms at 77 px
            // per second with a 30 px margin gives 385 + 30 = 415 px.
            layoutParams.leftMargin = (int) (mOneSecondPix * adsorbTime * 1.0f / 1000f) + getLeftMargin();
            mAlignView.setLayoutParams(layoutParams);

            mLastAdsorbTime = adsorbTime;
            return adsorbTime;
        }
        // Clearing the last point means that coming back to the same point later vibrates again.
        mLastAdsorbTime = -1;
        mAlignView.setVisibility(GONE);
        return nowTime;
    }

    /**
     * 清除音乐和文字被选择的状态
     */
    public void clearMusicViewSelected() {
        // Both the view flag and the model flag are cleared; each model is found through its
        // view's id in mMusicMap.
        for (MusicZoomView v : mMusicViewList) {
            v.setSelected(false);
            if (mMusicMap.containsKey(v.getId())) {
                mMusicMap.get(v.getId()).setSelected(false);
            }
        }
    }


    /**
     * 同步音效的数据，刷新界面
     *
     * @param musicList
     */
    public void resetMusicView(List<MusicMaterialModel> musicList) {
        // Rebuilds every music view from scratch; rows are chosen again through addMusic in list
        // order, so a clip can end up on a different row than before.
        mMusicTrackZoneMap.clear();
        mMusicMap.clear();
        mMusicViewList.clear();
        mMusicTextLayout.removeAllViews();
        // The argument is copied first because moveUp passes mMusicDataList itself, which is
        // cleared next; without the copy the loop would see an empty list.
        List<MusicMaterialModel> list = new ArrayList<>(musicList);
        mMusicDataList.clear();
        for (MusicMaterialModel model : list) {
            addMusic(model);
        }
    }

    /**
     * 隐藏或者显示音乐和文字的试图
     *
     * @param isShow
     */
    public void showOrHideMusicLayout(boolean isShow) {
        // Hides the music rows without removing them, so their data and views stay as they are.
        if (mMusicTextLayout == null) {
            return;
        }
        mMusicTextLayout.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * 获取一秒的像素值
     */
    public int getOneSecondPix() {
        return mOneSecondPix;
    }

    /**
     * 刷新素材组件
     *
     * @param nowModel 当前移动或者剪切改变长度的组件
     */
    public void refreshMaterialView(MaterialInfoModel nowModel) {
        // Recomputes the total from clip durations in microseconds: 3,000,000 and 4,500,000 us add
        // up to 7,500,000 us, which is 7,500 ms.
        long oldAllTime = mAllTrackTime;
        mAllTrackTime = 0L;
        for (MaterialInfoModel model : mMaterialList) {
            mAllTrackTime += model.getDuration();
        }
        mAllTrackTime = mAllTrackTime / 1000;
        mTimeAxisWidget.setTrackTime(mAllTrackTime);
        LayoutParams lp = (LayoutParams) mMaterialTrackLayout.getLayoutParams();
        // Strip width in pixels: 77 * 7500 / 1000 = 577 px, computed in long before the cast.
        lp.width = (int) (mOneSecondPix * mAllTrackTime / 1000);
        mMaterialTrackLayout.setLayoutParams(lp);
        mMaterialTrackLayout.refreshModel(nowModel);

        mDragAdapter.notifyDataSetChanged();

        //总时长变短时，移除或裁剪超出范围的音乐
        if (oldAllTime > mAllTrackTime) {
            for (MusicZoomView v : mMusicViewList) {
                TrackModel trackModel = v.getTrackModel();
                // A clip starting later than one second before the new end is too short to keep;
                // its removal is requested through the callback, and this loop itself does not
                // change the music collections.
                if (trackModel.getStartTime() > mAllTrackTime - MIN_MATERIAL_TIME) {
                    if (mMusicMap.containsKey(v.getId())) {
                        MusicMaterialModel materialModel = mMusicMap.get(v.getId());
                        if (mTrackCallback != null) {
                            mTrackCallback.removeMusic(materialModel);
                        }
                    }
                } else if (trackModel.getEndTime() > mAllTrackTime) {
                    // The view's TrackModel and the row entry are separate objects created in
                    // addMusic, so the row entry is found through equals and both are trimmed.
                    List<TrackModel> trackList = mMusicTrackZoneMap.get(v.getTrackNum());
                    if (trackList != null && trackList.contains(trackModel)) {
                        trackList.get(trackList.indexOf(trackModel)).setEndTime(mAllTrackTime);
                    }
                    trackModel.setEndTime(mAllTrackTime);
                    if (mMusicMap.containsKey(v.getId())) {
                        MusicMaterialModel materialModel = mMusicMap.get(v.getId());
                        // New length runs from the clip start to the new end: end 7,500 with start
                        // 6,000 gives 1,500 ms, and the music end becomes music start + 1,500.
                        long materialTime = mAllTrackTime - materialModel.getEditVideoStartTime();
                        materialModel.setMusicEndTimeMs(materialModel.getMusicStartTimeMs() + materialTime);
                        v.setMaterialTime(materialTime);
                    }
                }
            }
        }

    }

    public void addMaterial(int postion, MaterialInfoModel newMaterialInfo) {


    }

    /**
     * 删除一个素材
     */
    public void removeMaterial(MaterialInfoModel nowMaterial) {
        // After removal, refreshMaterialView shrinks the total and trims or drops music clips past
        // the new end.
        if(mMaterialList.contains(nowMaterial)){
            mMaterialList.remove(nowMaterial);
        }
        refreshMaterialView(nowMaterial);
    }

    /**
     * 添加音乐组件
     *
     * @param model
     * @return 返回添加是否成功
     */
    public boolean addMusic(MusicMaterialModel model) {
        // The view is built before the row check; when no row fits, false is returned, the view is
        // never added, and nowMusicId does not advance.
        MusicZoomView musicZoomView = new MusicZoomView(getContext());
        // Length of the used part of the source, which is also the clip's length on the timeline.
        long materialTime = model.getMusicEndTimeMs() - model.getMusicStartTimeMs();
        musicZoomView.setMaterialTime(materialTime);
        musicZoomView.setMaxTime(model.getDurationTimeMs());
        musicZoomView.setOneSecondPix(mOneSecondPix);
        musicZoomView.setSelected(model.isSelected());
        musicZoomView.setCallback(callback);
        musicZoomView.setText(model.getMusicName());
        musicZoomView.setId(MUSIC_ID_START + nowMusicId);
        musicZoomView.setDragImageWidth(getLeftMargin());
        musicZoomView.setAllTrackTime(mAllTrackTime);
        musicZoomView.setStartTime(model.getEditVideoStartTime());
        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int track = getMusicTrackNum(model);
        if (track == -1) {
            return false;
        }
        // Rows are stacked by height plus a 2dp gap, under a 5dp top gap: row 1 with a 60 px view,
        // 2dp = 6 px and 5dp = 15 px sits at 60 + 6 + 15 = 81 px.
        llp.topMargin = musicZoomView.getViewHeight() * track
                + DisplayUtil.dip2px(getContext(), 2) * track
                + DisplayUtil.dip2px(getContext(), 5);

        llp.leftMargin = (int) (mOneSecondPix * model.getEditVideoStartTime() / 1000);
        mMusicTextLayout.addView(musicZoomView, llp);

        // The view and the row list each get their own TrackModel with the same times; later code
        // matches the two through equals, via contains and indexOf.
        musicZoomView.setTrackModel(new TrackModel(model.getEditVideoStartTime(), model.getEditVideoStartTime() + materialTime));
        musicZoomView.setTrackNum(track);

        mMusicViewList.add(musicZoomView);

        if (mMusicTrackZoneMap.containsKey(track)) {
            mMusicTrackZoneMap.get(track).add(new TrackModel(model.getEditVideoStartTime(), model.getEditVideoStartTime() + materialTime));
        } else {
            List<TrackModel> list = new ArrayList<>();
            list.add(new TrackModel(model.getEditVideoStartTime(), model.getEditVideoStartTime() + materialTime));
            mMusicTrackZoneMap.put(track, list);
        }
        mMusicDataList.add(model);
        // The key is the view id set above, before the counter advances.
        mMusicMap.put(MUSIC_ID_START + nowMusicId, model);
        nowMusicId++;
        return true;
    }

    /**
     * 判断当前时间是否可以添加音频
     *
     * @param startTime 开始时间
     * @return true 可以添加  false 不能添加
     */
    public boolean checkNowTimeCanAddMusic(long startTime) {
        // Probes with a model whose only value set besides the start is an end of 1000; the probe
        // length is end minus the model's music start, as getMusicTrackNum computes it.
        MusicMaterialModel model = new MusicMaterialModel();
        model.setEditVideoStartTime(startTime);
        model.setMusicEndTimeMs(1000);
        int track = getMusicTrackNum(model);
        return track >= 0;
    }

    /**
     * 获取音乐最大时长
     *
     * @param startTime     音乐开始时间、
     * @param maxDurationMs 源文件的时长
     * @return 可插入的最大时长，-1表示无法插入
     */
    public long getMusicInsertMaxDurationMs(long startTime, long maxDurationMs) {
        // First tries the source length capped by the time left: total 10,000, start 4,000 and
        // source 8,000 give a 6,000 ms probe. If no row fits, it retries with MIN_MATERIAL_TIME,
        // and if that fails too, -1 is returned.
        MusicMaterialModel model = new MusicMaterialModel();
        model.setEditVideoStartTime(startTime);
        if (maxDurationMs < mAllTrackTime - startTime) {
            model.setMusicEndTimeMs(maxDurationMs);
        } else {
            model.setMusicEndTimeMs(mAllTrackTime - startTime);
        }
        int track = getMusicTrackNum(model);
        if (track == -1) {
            model.setMusicEndTimeMs(MIN_MATERIAL_TIME);
            track = getMusicTrackNum(model);
            if (track == -1) {
                return -1;
            }
        }
        // On an empty row the only limits are the track end and the source length.
        if (!mMusicTrackZoneMap.containsKey(track)) {
            return Math.min(mAllTrackTime - startTime, maxDurationMs);
        }
        List<TrackModel> list = mMusicTrackZoneMap.get(track);
        if (list.size() == 0) {
            return Math.min(mAllTrackTime - startTime, maxDurationMs);
        }
        Collections.sort(list);

        // Walks from the last clip backwards to find the clip just before startTime; the free span
        // runs to the next clip's start, or to the track end, and the source's length caps it.
        // Example with clips [1000,3000] and [5000,7000] at start 4000: this returns 5000 - 4000 =
        // 1000.
        for (int i = list.size() - 1; i >= 0; i--) {
            TrackModel trackModel = list.get(i);
            // Only at the first clip: a start before it may use the gap up to that clip's start.
            if (i - 1 < 0) {
                if (startTime < trackModel.getStartTime()) {
                    return Math.min(trackModel.getStartTime() - startTime, maxDurationMs);
                }
            }
            if (startTime >= trackModel.getEndTime()) {
                //加1之后才是需要插入的位置
                i += 1;
                // After the last clip, the track end is the limit.
                if (i > list.size() - 1) {
                    return Math.min(mAllTrackTime - startTime, maxDurationMs);
                } else {
                    return Math.min(list.get(i).getStartTime() - startTime, maxDurationMs);
                }
            }
        }
        // Reached when startTime is at or after the first clip's start but before every clip's
        // end.
        return -1;
    }

    /**
     * 获取音效可以放入的轨道
     *
     * @param model
     * @return 轨道下标，-1表示没有可放入的轨道
     */
    private int getMusicTrackNum(MusicMaterialModel model) {
        // Rows are tried from 0 up and the first that fits is returned, so row 0 is always
        // preferred.
        long startTime = model.getEditVideoStartTime();
        long endTime = startTime + (model.getMusicEndTimeMs() - model.getMusicStartTimeMs());

        for (int i = 0; i < MAX_MUSIC_TRACK_COUNT; i++) {
            if (musicCanPutTrackList(i, startTime, endTime)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Music can use only rows 0 and 1.
     */
    private final int MAX_MUSIC_TRACK_COUNT = 2;
    /**
     * Shortest length a music clip may be trimmed to, in ms; refreshMaterialView also drops clips
     * that start within this much of the end.
     */
    private final int MIN_MATERIAL_TIME = 1000;

    /**
     * 判断音效是否是可以加入
     *
     * @param trackNum
     * @param startTime
     * @param endTime
     */
    private boolean musicCanPutTrackList(int trackNum, long startTime, long endTime) {
        // The span fits when it ends by the track end and overlaps no clip on the row; touching
        // edges are allowed since both checks include equality.
        if (!mMusicTrackZoneMap.containsKey(trackNum)) {
            return endTime <= mAllTrackTime;
        }
        List<TrackModel> list = mMusicTrackZoneMap.get(trackNum);
        if (list == null) {
            return endTime <= mAllTrackTime;
        }
        if (list.size() == 0) {
            return endTime <= mAllTrackTime;
        }
        // Sorts the shared row list in place, so every later index into this row uses the sorted
        // order.
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            TrackModel model = list.get(i);
            if (model == null) {
                continue;
            }
            // The first clip starting after the new start decides: the new span must end by that
            // clip's start and begin at or after the previous clip's end. With clips [1000,3000]
            // and [5000,7000], the span [3000,5000] returns true at the second clip.
            if (startTime < model.getStartTime()) {
                return endTime <= model.getStartTime() && (i == 0 || startTime >= list.get(i - 1).getEndTime());
            }
            TrackModel nextModel = (i + 1) <= (list.size() - 1) ? list.get(i + 1) : null;
            if (nextModel == null) {
                // After the last clip the span must start at or after its end and end by the track
                // end: [7500,9000] with a 10,000 ms total fits.
                if (startTime >= model.getEndTime() && endTime <= mAllTrackTime) {
                    return true;
                }
            } else {
                TrackModel previousModel = (i - 1) >= 0 ? list.get(i - 1) : null;
                if (previousModel == null) {
                    if (endTime <= model.getStartTime()) {
                        return true;
                    }

                } else {
                    if (startTime >= model.getEndTime() && endTime <= nextModel.getStartTime()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 移除音效
     *
     * @param materialModel
     */
    public void removeMusic(MusicMaterialModel materialModel) {
        // The model is matched by getID string among mMusicMap's values; if several match, the
        // last one iterated wins.
        clearMusicViewSelected();
        if (mMusicDataList.contains(materialModel)) {
            mMusicDataList.remove(materialModel);
        }
        String id = materialModel.getID();
        int removeId = -1;
        for (int key : mMusicMap.keySet()) {
            if (mMusicMap.get(key).getID().equals(id)) {
                removeId = key;
            }
        }

        if (removeId != -1) {
            View view = mMusicTextLayout.findViewById(removeId);
            // When no view has that id, the method returns and the map and row entries stay.
            if(view == null){
                return;
            }
            mMusicTextLayout.removeView(view);
            mMusicViewList.remove(view);
            mMusicMap.remove(removeId);
            if (view instanceof MusicZoomView) {
                MusicZoomView zoomView = (MusicZoomView) view;
                int trackNum = zoomView.getTrackNum();
                TrackModel deleteItem = zoomView.getTrackModel();
                // The row entry is removed through equals on the view's TrackModel, since the row
                // holds its own copy of those times.
                if (mMusicTrackZoneMap.containsKey(trackNum)) {
                    List<TrackModel> list = mMusicTrackZoneMap.get(trackNum);
                    if (list != null && list.contains(deleteItem)) {
                        list.remove(deleteItem);
                    }
                }
            }
        }
    }

    public void setTrackEventCallback(TrackEventCallback mTrackCallback) {
        this.mTrackCallback = mTrackCallback;
    }


    /**
     * -1 means no music drag is running; startDown sets the dragged clip's row and moveUp resets
     * it.
     */
    int mCurMusicTrackNum = -1;
    /**
     * Track and source times saved at touch down. The trim handlers compute each move from these
     * values plus the total finger offset, so every event starts from the down state rather than
     * adding to the last one.
     */
    long mCurMusicTrackStartTime;
    long mCurMusicTrackEndTime;
    long mCurMusicStartTime;
    long mCurMusicEndTime;

    /**
     * Set by any move or trim, so moveUp rebuilds the music views only after a change.
     */
    boolean isMoveChange = false;

    /**
     * -1 means not snapped; getAdsorbTime uses it to vibrate only when a new point is reached.
     */
    long mLastAdsorbTime = -1;

    //移动音视频的回调
    BaseZoomTouchView.TouchCallback callback = new BaseZoomTouchView.TouchCallback() {
        // Clears both the music and the clip selection, then reports the music view's index in
        // mMusicViewList.
        @Override
        public void viewSelected(BaseZoomTouchView selectedView) {
            //选择当前view，其他view变成不选择的状态
            clearMusicViewSelected();
            if (mTrackCallback != null) {
                mTrackCallback.clearSelected();
            }
            if (selectedView instanceof MusicZoomView) {
                int position = mMusicViewList.indexOf(selectedView);
                if (position == -1) {
                    return;
                }
                if (position != -1) {
                    if (mTrackCallback != null) {
                        mTrackCallback.selectedChange(position, TrackType.TRACK_MUSIC, selectedView);
                    }
                }
            }
        }

        @Override
        public void startDown(BaseZoomTouchView downView) {
            // Saves the clip's track times, source times, row and leftMargin before any move, and
            // clears the last snap so the first snap of this drag vibrates.
            if (downView instanceof MusicZoomView) {
                MusicZoomView zoomView = (MusicZoomView) downView;
                TrackModel trackModel = zoomView.getTrackModel();
                mCurMusicTrackStartTime = trackModel.getStartTime();
                mCurMusicTrackEndTime = trackModel.getEndTime();

                MusicMaterialModel materialModel = mMusicMap.get(zoomView.getId());
                mCurMusicStartTime = materialModel.getMusicStartTimeMs();
                mCurMusicEndTime = materialModel.getMusicEndTimeMs();

                mCurMusicTrackNum = zoomView.getTrackNum();

                mLastAdsorbTime = -1;

                LayoutParams params = (LayoutParams) zoomView.getLayoutParams();
                mDownLeftMargin = params.leftMargin;
            }
        }

        @Override
        public void moveTouch(int startX, int moveX, int lastMoveX, BaseZoomTouchView moveView) {
            Log.d(TAG, "moveTouch downX:" + startX + "moveX:" + moveX + "lastX:" + lastMoveX);
            if (moveView instanceof MusicZoomView) {
                MusicZoomView musicZoomView = (MusicZoomView) moveView;
                TrackModel trackModel = musicZoomView.getTrackModel();
                int trackNum = musicZoomView.getTrackNum();
                if (!mMusicTrackZoneMap.containsKey(trackNum)) {
                    Log.d(TAG, "moveTouch \u8f68\u9053\u4fe1\u606f\u5f02\u5e38 trackNum:" + trackNum);
                    return;
                }
                List<TrackModel> list = mMusicTrackZoneMap.get(trackNum);
                Collections.sort(list);
                int trackItem = list.indexOf(trackModel);

                if (trackItem < 0) {
                    Log.d(TAG, "moveTouch \u6ca1\u627e\u5230");
                    return;
                }
                // The clip may move only inside the gap around it, keeping 50 ms from each
                // neighbour. Example: previous end 3,000, next start 8,000 and a 2,000 ms clip
                // give a start range of 3,050 to 5,950.
                long preTime = 0;
                long nextTime = mAllTrackTime;
                //小于当前轨道时间
                if (trackItem - 1 >= 0) {
                    TrackModel preModel = list.get(trackItem - 1);
                    preTime = preModel.getEndTime() + 50;
                }
                //大于当前轨道时间
                if (trackItem + 1 < list.size()) {
                    TrackModel nextModel = list.get(trackItem + 1);
                    nextTime = nextModel.getStartTime() - 50;
                }
                int preLeft = (int) (mOneSecondPix * preTime / 1000);
                // The right limit is for the start, so the clip length is taken off: the clip's
                // end then stays at or before nextTime.
                int nextLeft = (int) (mOneSecondPix * (nextTime - musicZoomView.getMaterialTime()) / 1000);

                //获取当下左边距
                final int nowLeftMargin = mDownLeftMargin + (moveX - startX);
                Log.d(TAG, "moveTouch viewLeftMargin:" + nowLeftMargin + "mDownLeftMargin:" + mDownLeftMargin
                        + "minLeftMargin:" + preLeft + "maxLeftMargin:" + nextLeft);
                int musicLeftMargin = nowLeftMargin >= preLeft ? nowLeftMargin : preLeft;
                musicLeftMargin = musicLeftMargin > nextLeft ? nextLeft : musicLeftMargin;

                //左边距转换成为时间
                long editVideoStartTimeMs = musicLeftMargin * 1000L / mOneSecondPix;
                //获取是否有吸附的时间
                long adsorbTime = getAdsorbTime(editVideoStartTimeMs);
                // A snap out of the gap is not used.
                if (adsorbTime < preTime || adsorbTime + musicZoomView.getMaterialTime() > nextTime) {
                    adsorbTime = editVideoStartTimeMs;
                }

                //根据吸附后的时间重新计算左边距
                musicLeftMargin = (int) (mOneSecondPix * adsorbTime / 1000);

                LayoutParams lp = (LayoutParams) musicZoomView.getLayoutParams();
                lp.leftMargin = musicLeftMargin;
                musicZoomView.setLayoutParams(lp);
                isMoveChange = true;
                if (mTrackCallback != null) {
                    MusicMaterialModel musicModel = mMusicMap.get(musicZoomView.getId());
                    if (musicModel == null) {
                        return;
                    }
                    musicModel.setEditVideoStartTime(adsorbTime);
                    trackModel.setStartTime(adsorbTime);
                    // The end is set to the start plus getDurationTimeMs.
                    trackModel.setEndTime(musicModel.getDurationTimeMs() + adsorbTime);
                    trackModel.setDuration(musicModel.getDurationTimeMs());

                    // The row entry is updated as well, since the row holds its own TrackModel.
                    list.get(trackItem).setStartTime(adsorbTime);
                    list.get(trackItem).setEndTime(adsorbTime + musicModel.getDurationTimeMs());
                    list.get(trackItem).setDuration(musicModel.getDurationTimeMs());
                }
            }
        }

        @Override
        public void leftMove(int downX, int moveX, int lastX, BaseZoomTouchView moveView) {
            if (!(moveView instanceof MusicZoomView)) {
                return;
            }

            MusicZoomView musicZoomView = (MusicZoomView) moveView;
            TrackModel trackModel = musicZoomView.getTrackModel();
            int trackNum = musicZoomView.getTrackNum();
            if (!mMusicTrackZoneMap.containsKey(trackNum)) {
                Log.d(TAG, "moveTouch \u8f68\u9053\u4fe1\u606f\u5f02\u5e38 trackNum:" + trackNum);
                return;
            }
            List<TrackModel> list = mMusicTrackZoneMap.get(trackNum);
            Collections.sort(list);
            int trackItem = list.indexOf(trackModel);
            if (trackItem < 0) {
                Log.d(TAG, "moveTouch \u6ca1\u627e\u5230");
                return;
            }

            // 拿到当前view对应的音频数据

            MusicMaterialModel model = mMusicMap.get(musicZoomView.getId());

            //目前已移动的的长度
            int moveLeftMargin = moveX - downX;
            Log.d(TAG, "leftMove dx:" + moveLeftMargin);

            // A negative offset means the finger went left, lengthening the clip.
            if (moveLeftMargin < 0) {
                //轨道开始时间
                long startTime = mCurMusicTrackStartTime;
                //素材开始时间
                long musicStartTime = mCurMusicStartTime;

                //最长可移动的长度
                long maxMoveTime = startTime;

                if ((trackItem - 1) >= 0) {
                    TrackModel previousModel = list.get(trackItem - 1);
                    maxMoveTime = startTime - previousModel.getEndTime();
                }

                // Lengthening stops at the previous clip's end, or at time 0 with no previous
                // clip, and at the source start. Start 5,000, previous end 3,000 and music start
                // 1,500 give min(2,000, 1,500) = 1,500 ms.
                maxMoveTime = maxMoveTime < musicStartTime ? maxMoveTime : musicStartTime;


                //获取相对应的音频移动到的时间
                long moveTime = Math.abs(moveLeftMargin * 1000 / mOneSecondPix);
                moveTime = moveTime > maxMoveTime ? maxMoveTime : moveTime;
                moveTime = startTime - moveTime;
                long adsorbTime = getAdsorbTime(moveTime);
                // A snap further left than the limit is not used; the capped time stays.
                if (adsorbTime >= startTime - maxMoveTime) {
                    moveTime = adsorbTime;
                }

                //获取可移动的时间
                moveTime = startTime - moveTime;

                //给与新的数据
                model.setEditVideoStartTime(startTime - moveTime);

                long materialMoveTimeMs = musicStartTime - moveTime;
                long editMoveTimeMs = startTime - moveTime;

                model.setMusicStartTimeMs(materialMoveTimeMs);

                //轨道数据
                trackModel.setStartTime(editMoveTimeMs);
                list.get(trackItem).setStartTime(trackModel.getStartTime());

                // New length is the source end saved at touch down minus the new source start.
                musicZoomView.setMaterialTime(mCurMusicEndTime - materialMoveTimeMs);

                LayoutParams params = (LayoutParams) musicZoomView.getLayoutParams();
                params.leftMargin = (int) (model.getEditVideoStartTime() * mOneSecondPix / 1000);
                musicZoomView.setLayoutParams(params);
            } else {
                //最大可裁剪的时间
                long maxCutTime = mCurMusicEndTime - mCurMusicStartTime;
                maxCutTime -= MIN_MATERIAL_TIME;
                long moveTime = Math.abs(moveLeftMargin * 1000 / mOneSecondPix);
                moveTime = moveTime > maxCutTime ? maxCutTime : moveTime;
                moveTime = mCurMusicTrackStartTime + moveTime;
                long adsorbTime = getAdsorbTime(moveTime);
                // A snap before the clip's start is not used.
                if (adsorbTime >= mCurMusicTrackStartTime) {
                    moveTime = adsorbTime;
                }
                // The snapped start is turned back into the distance cut, which moves the clip
                // start and the source start by the same amount.
                moveTime = moveTime - mCurMusicTrackStartTime;

                model.setEditVideoStartTime(mCurMusicTrackStartTime + moveTime);
                long materialMoveTimeMs = mCurMusicStartTime + moveTime;
                long editMoveTimeMs = mCurMusicTrackStartTime + moveTime;
                model.setMusicStartTimeMs(materialMoveTimeMs);

                //轨道数据
                trackModel.setStartTime(editMoveTimeMs);
                list.get(trackItem).setStartTime(trackModel.getStartTime());

                musicZoomView.setMaterialTime(mCurMusicEndTime - materialMoveTimeMs);

                LayoutParams params = (LayoutParams) musicZoomView.getLayoutParams();
                params.leftMargin = (int) ((model.getEditVideoStartTime() - 0) * mOneSecondPix * 1.0f / 1000f);
                musicZoomView.setLayoutParams(params);
            }
            isMoveChange = true;
        }

        @Override
        public void rightMove(int downX, int moveX, int lastX, BaseZoomTouchView moveView) {
            if (!(moveView instanceof MusicZoomView)) {
                return;
            }

            MusicZoomView musicZoomView = (MusicZoomView) moveView;
            TrackModel trackModel = musicZoomView.getTrackModel();
            int trackNum = musicZoomView.getTrackNum();
            if (!mMusicTrackZoneMap.containsKey(trackNum)) {
                Log.d(TAG, "moveTouch \u8f68\u9053\u4fe1\u606f\u5f02\u5e38 trackNum:" + trackNum);
                return;
            }
            List<TrackModel> list = mMusicTrackZoneMap.get(trackNum);
            Collections.sort(list);
            int trackItem = list.indexOf(trackModel);
            if (trackItem < 0) {
                Log.d(TAG, "moveTouch \u6ca1\u627e\u5230");
                return;
            }

            // 拿到当前view对应的音频数据

            MusicMaterialModel model = mMusicMap.get(musicZoomView.getId());

            //目前已移动的的长度
            int moveRightMargin = moveX - downX;
            if (moveRightMargin < 0) {
                //最大可裁剪的时间
                long maxCutTime = mCurMusicEndTime - mCurMusicStartTime;
                maxCutTime -= MIN_MATERIAL_TIME;

                long moveTime = Math.abs(moveRightMargin * 1000 / mOneSecondPix);
                moveTime = moveTime > maxCutTime ? maxCutTime : moveTime;
                moveTime = mCurMusicTrackEndTime - moveTime;
                moveTime = getAdsorbTime(moveTime);
                moveTime = moveTime - mCurMusicTrackEndTime;

                //轨道数据根据moveTime计算

                long materialTime = mCurMusicEndTime + moveTime;
                long editMaterialTime = mCurMusicTrackEndTime + moveTime;
                model.setMusicEndTimeMs(materialTime);
                //轨道数据
                trackModel.setEndTime(editMaterialTime);
                list.get(trackItem).setEndTime(trackModel.getEndTime());

                // Length is the new source end minus the source start saved at touch down.
                musicZoomView.setMaterialTime(model.getMusicEndTimeMs() - mCurMusicStartTime);
            } else {

                //不能大于音乐原始时长以及不能大于轨道的最大值
                long materialDuration = mCurMusicTrackEndTime;
                //获取下一个音频
                if ((trackItem + 1) < list.size()) {
                    TrackModel nextTrackModel = list.get(trackItem + 1);
                    materialDuration = nextTrackModel.getStartTime() - mCurMusicTrackEndTime;
                } else {
                    //没有下一个音频，以轨道总时长为界
                    materialDuration = mAllTrackTime - mCurMusicTrackEndTime;
                }

                // Also capped by the source left after the current end: track end 6,000, next
                // start 8,000, source 10,000 and music end 9,000 give min(2,000, 1,000) = 1,000
                // ms.
                long leftMaterialDuration = model.getDurationTimeMs() - mCurMusicEndTime;
                materialDuration = materialDuration < leftMaterialDuration ? materialDuration : leftMaterialDuration;


                long moveTime = Math.abs(moveRightMargin * 1000 / mOneSecondPix);
                moveTime = moveTime > materialDuration ? materialDuration : moveTime;
                moveTime = mCurMusicTrackEndTime + moveTime;

                long adsorbTime = getAdsorbTime(moveTime);
                // A snap past the limit is not used.
                if (adsorbTime <= mCurMusicTrackEndTime + materialDuration) {
                    moveTime = adsorbTime;
                }
                moveTime = moveTime - mCurMusicTrackEndTime;

                //给与新的数据
                long materialTime = mCurMusicEndTime + moveTime;
                long editMaterialTime = mCurMusicTrackEndTime + moveTime;
                model.setMusicEndTimeMs(materialTime);
                //轨道数据
                trackModel.setEndTime(editMaterialTime);
                list.get(trackItem).setEndTime(trackModel.getEndTime());

                musicZoomView.setMaterialTime(model.getMusicEndTimeMs() - mCurMusicStartTime);

            }
            isMoveChange = true;
        }

        @Override
        public void moveUp() {
            if (isMoveChange) {
                // The models in mMusicDataList already hold the new times, so the rebuild puts
                // every clip at its final place and may reassign rows.
                resetMusicView(mMusicDataList);
                isMoveChange = false;

            }
            mAlignView.setVisibility(GONE);
            mCurMusicTrackNum = -1;
        }

        @Override
        public void refreshAllTrackTime(BaseZoomTouchView moveView) {

        }

        @Override
        public void switchToTransfer(View nowView) {
            Log.d(TAG, "switchToTransfer view:" + nowView.getId());

        }
    };

    /**
     * Created as a field initializer so it exists when initWeight attaches it in the constructor.
     */
    private ItemTouchHelper mSortTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        boolean isStartDrag = false;

        /**
         * 返回true表示支持长按拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            Log.d(TAG, "isLongPressDragEnabled");
            return true;
        }


        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Items can be dragged in any direction; the 0 swipe flags match
            // isItemViewSwipeEnabled returning false.
            int flag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int moveFlag = makeMovementFlags(flag, 0);

            Log.d(TAG, "getMovementFlags moveFlag:" + moveFlag);
            return moveFlag;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            Log.d(TAG, "clearView");
            hideOrdinal();

            //还原
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                MarginLayoutParams params = (MarginLayoutParams) itemView.getLayoutParams();
                params.topMargin = 0;
                itemView.setLayoutParams(params);
            }

            isStartDrag = false;
            if (mTrackCallback != null) {
                mTrackCallback.refreshMaterialList(mMaterialList);
            }

        }


        /**
         * 长按选中Item的时候开始调用
         * 长按高亮
         * @param viewHolder
         * @param actionState
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

            Log.d(TAG, "onSelectedChanged: " + actionState);
            // Lifts the dragged item by one second of pixels through a negative top margin;
            // clearView sets it back to 0.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                View itemView = viewHolder.itemView;
                MarginLayoutParams params = (MarginLayoutParams) itemView.getLayoutParams();
                params.topMargin = -mOneSecondPix;
                itemView.setLayoutParams(params);
            }
        }

        /**
         * 开始移动的时候调用
         *
         * @param recyclerView
         * @param viewHolder
         * @param target
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the item one neighbour at a time so the others shift by one: from 1 to 3 in
            // [A,B,C,D] gives [A,C,D,B].
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动View的开始位置
            int toPosition = target.getAdapterPosition();//得到拖动到的 View 的位置
            Log.d(TAG, "onMove: fromPosition: " + fromPosition + "toPosition:" + toPosition);
            // A negative position means the holder is not bound to an item, so the move is
            // refused.
            if (fromPosition < 0) {
                return false;
            }
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mMaterialList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mMaterialList, i, i - 1);
                }
            }
            //刷新
            mDragAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Log.d(TAG, "onSwiped");
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    });

    /**
     * Adapter position passed to the last startDrag from the clip strip.
     */
    int mDragPosition;

    /**
     * The music view's leftMargin at touch down; moveTouch adds the finger offset to it.
     */
    int mDownLeftMargin;

    /**
     * Empty on purpose in effect: super is not called, so a child's request to stop interception
     * is neither stored here nor passed on to the parents.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
