/*
 * Builds a multi-track timeline editor: a time ruler on top, a horizontal RecyclerView row of main
 * clips, and under it a vertical scroller whose inner RelativeLayout holds music clip views placed
 * by margins computed from their times. Times are in milliseconds and map to pixels through
 * mOneSecondPix, which is half the screen width divided by seven. Music clips go on one of two
 * tracks, and each track's occupied intervals are kept in mMusicTrackZoneMap; touch callbacks from
 * the music views move or trim a clip against those intervals. While a clip is dragged or trimmed,
 * its edge snaps to nearby edges, with a vibration and a white alignment line. A long press on a
 * main clip enters a sort mode run by an ItemTouchHelper, and the new order is reported through
 * TrackEventCallback when the drag ends; setScrollView must be called first, because sort mode and
 * snapping read the outer scroller's position.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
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
import com.pelnemex.beecut.ui.adapter.MaterialEditAdapter;
import com.pelnemex.beecut.ui.decoration.SpaceItemDecoration;
import com.pelnemex.beecut.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多轨管理View
 * 1.动态添加View(包括主轨素材，多轨音乐，文本)
 * 2.滚动联动
 * 3.选中效果
 * 4.主轨拖动
 * 5.素材转场
 */
public class TrackManagerLayout extends RelativeLayout {

    private final String TAG = "TrackManagerLayout";

    /**
     * 素材，音乐，文本管理分组ID
     */
    private final int MATERIAL_ID_START = 2000;
    /**
     * Music views get view ids MUSIC_ID_START + nowMusicId, and the same number is the key of
     * mMusicMap, so removeMusic can find a view with findViewById from a map key.
     */
    private final int MUSIC_ID_START = 5000;
    /**
     * Id given to the clip RecyclerView so that the music scroller can be laid out with a
     * RelativeLayout BELOW rule against it.
     */
    private final int MATERIAL_LAYOUT_ID = 9000;

    /**
     * 当前添加素材通过id控制
     */
    private int nowMaterialId = 0;
    /**
     * 时间轴
     */
    private TimeAxisWidget mTimeAxisWidget;
    /**
     * 主素材滚动列表
     */
    private RecyclerView mMaterialRV;
    /**
     * 音乐，文本画板与时间轴同步滑动
     */
    private TrackVScrollView mMusicTextScrollView;
    /**
     * 音乐文本管理
     */
    private RelativeLayout mMusicTextLayout;
    /**
     * 底下滚动条
     */
    TrackBGHScrollView mScrollView;
    /**
     * 音乐轨道最大数量
     */
    private final int MAX_MUSIC_TRACK_COUNT = 2;

    /**
     * Horizontal manager with its own scrolling turned off; startDrag also uses it to turn an
     * adapter position into a child index.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 素材与左侧距离
     */
    private int mMaterialMargin;
    /**
     * 素材与上方距离
     */
    int materialTopMargin;
    /**
     * 素材最小时长。进行拖动改变时长 ms为单位
     */
    private final int MIN_MATERIAL_TIME = 1000;
    /**
     * 1s对应像素
     */
    int mOneSecondPix;

    /**
     * Supplied by setTrackEventCallback and may be null; each call site checks it first.
     */
    TrackEventCallback mTrackCallback;

    /**
     * 长按排序时的滚动位置
     */
    int nowScrollX;

    /**
     * After resetMaterialList this field holds the caller's list object itself, so the swaps in
     * onMove and the removal in removeMaterial act on that list directly.
     */
    private List<MaterialInfoModel> mMaterialList = new ArrayList<>();
    private MaterialEditAdapter mEditAdapter;

    /**
     * 音乐列表
     */
    private Map<Integer, MusicMaterialModel> mMusicMap = new HashMap<>();

    /**
     * Music views in the order they were added; a view's index here is the position reported
     * through selectedChange for TRACK_MUSIC.
     */
    private List<MusicZoomView> mMusicViewList = new ArrayList<>();


    /**
     * Total timeline length in milliseconds; it bounds where music may end and is itself one of
     * the snap points.
     */
    private long mAllTrackTime;

    /**
     * 拖拽对准的view
     */
    View mAlignView;

    /**
     * 音乐数据列表
     */
    private List<MusicMaterialModel> mMusicDataList = new ArrayList<>();
    /**
     * 音乐轨道区间map
     * key:轨道号  value:轨道时间区间
     */
    private Map<Integer, List<TrackModel>> mMusicTrackZoneMap = new HashMap<>();

    /**
     * 音乐View的id计数
     */
    private int nowMusicId = 0;

    /**
     * Looked up from the context in initWeight; startVibrator does nothing when it is null.
     */
    private Vibrator mVibrator;

    /**
     * ms为单位
     */
    private final int VIBRATOR_TIME = 50;

    /**
     * 吸附区间 ms
     */
    private final int ADSORB_ZONE_TIME_MS = 200;


    /**
     * Each constructor finishes with initWeight. The instance initializer that creates
     * mSortTouchHelper runs right after super(), so the helper already exists when initWeight
     * attaches it to the list.
     */
    public TrackManagerLayout(Context context) {
        super(context);
        initWeight();
    }

    public TrackManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWeight();
    }

    public TrackManagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeight();
    }

    public TrackManagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWeight();
    }


    /**
     * The body is empty, so a child's request is not passed on to the parent and ancestors keep
     * the ability to intercept touches.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    private ItemTouchHelper mSortTouchHelper;

    {
        // Long-press dragging and swiping are both turned off here, so a drag starts only when the
        // adapter's startDrag callback calls mSortTouchHelper.startDrag.
        mSortTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            boolean isStartDrag = false;

            @Override
            public boolean isLongPressDragEnabled() {
                Log.d(TAG, "isLongPressDragEnabled");
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions and swiping in none.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                int moveFlag = makeMovementFlags(dragFlags, swipeFlags);
                Log.d(TAG, "getMovementFlags moveFlag:" + moveFlag);
                return moveFlag;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the drag ends: sort mode is undone, the lifted item's top margin is
                // reset, and the host gets the list in its new order.
                super.clearView(recyclerView, viewHolder);
                Log.d(TAG, "clearView");
                //恢复Item正常状态
                hideOrdinal();
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    //复位
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    layoutParams.topMargin = 0;
                    itemView.setLayoutParams(layoutParams);
                }
                isStartDrag = false;
                if (mTrackCallback != null) {
                    // mMaterialList has by now been reordered in place by the onMove swaps.
                    mTrackCallback.refreshMaterialList(mMaterialList);
                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.d(TAG, "onSelectedChanged: " + actionState);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Adjacent swaps shift the items in between by one, so the dragged item lands at
                // toPosition and the others keep their order. For example, moving 1 to 3 in
                // [A,B,C,D] swaps (1,2) and then (2,3) and gives [A,C,D,B], which matches the
                // single move that notifyItemMoved announces.
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                Log.d(TAG, "onMove: " + "fromPosition: " + fromPosition + "toPosition:" + toPosition);
                // getAdapterPosition gives a negative value (NO_POSITION) for a holder with no
                // current position, and returning false refuses the move.
                if (fromPosition < 0) {
                    return false;
                }
                // 交换位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        java.util.Collections.swap(mMaterialList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        java.util.Collections.swap(mMaterialList, i, i - 1);
                    }
                }
                mEditAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.d(TAG, "onSwiped");
            }


            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Once the item has moved sideways, its drawn offset is pushed right by one second
                // of pixels per index of the dragged item. With mOneSecondPix 77 and mDragPosition
                // 3, dX grows by 231. A zero dX is left alone, so the item is first drawn where it
                // is.
                if (dX != 0) {
                    dX = dX + mOneSecondPix * mDragPosition;
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder viewHolder, List<RecyclerView.ViewHolder> viewHolders, int x, int y) {
                Log.d(TAG, "chooseDropTarget curX:" + x + "size:" + viewHolders.size() + "left:" + viewHolder.itemView.getLeft());
                // The pointer x is moved by the sort-mode scroll stored in nowScrollX and by the
                // item's own left before the default logic picks a target. For example, x 300,
                // nowScrollX 85 and left 500 give -115.
                if (x != 0) {
                    x = x + nowScrollX - viewHolder.itemView.getLeft();
                }

                Log.d(TAG, "chooseDropTarget end curX:" + x);
                return super.chooseDropTarget(viewHolder, viewHolders, x, y);
            }

            // Only logs, then keeps the default behaviour.
            @Override
            public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {

                Log.d(TAG, "onMoved fromPos：" + fromPos + "toPos：" + toPos + "x:" + x + "y:" + y);

                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        });
    }

    /**
     * Enters sort mode. It picks a scroll for the outer scroller so that the point (2 * imagePos +
     * 1) * mOneSecondPix comes to rest where the pressed item's centre was on screen, then flags
     * every model as dragging. Without a scroller it returns before changing anything.
     */
    private void showOrdinal(final int imagePos, final RecyclerView.ViewHolder viewHolder) {
        if (mScrollView == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        //先滚动再显示

        TrackBGHScrollView.isScroll = false;
        // The static flag on TrackBGHScrollView stays cleared and the ruler stays hidden until
        // hideOrdinal sets both back.
        mTimeAxisWidget.setVisibility(INVISIBLE);
        int oldLeft = itemView.getLeft();
        int oldWidth = itemView.getWidth();
        int oldScrollX = mScrollView.getScrollX();
        Log.d(TAG, "showOrdinal left:" + oldLeft + "oldWidth:" + oldWidth + "oldScrollX:" + oldScrollX + "nowPosition:" + imagePos);


        // Example: mOneSecondPix 77, imagePos 2, left 500, width 200 and scroll 300 give -300 +
        // 500 + 100 - 308 - 77 = -85, so nowScrollX is 85 and the scroller moves to 85.
        int otnowScrollX = -oldScrollX + oldLeft + itemView.getWidth() / 2 - mOneSecondPix * 2 * imagePos - mOneSecondPix;

        int nowScrollX = -otnowScrollX;
        Log.d(TAG, "showOrdinal nowScrollX:" + nowScrollX);
        // A scroll cannot go below 0. A negative target instead scrolls to 0 and widens the left
        // padding by its size: -40 adds 40 pixels to the base padding of half the screen width
        // minus the ruler margin.
        if (nowScrollX > 0) {
            mScrollView.scrollTo(nowScrollX, 0);
        } else {
            mScrollView.scrollTo(0, 0);
            setPadding(GlobalApplication.mScreenW / 2 - getLeftMargin() + Math.abs(nowScrollX), 0,
                    GlobalApplication.mScreenW / 2 - getLeftMargin(), 0);
        }

        // Kept for chooseDropTarget, which takes it off the pointer x for as long as the drag
        // lasts.
        this.nowScrollX = nowScrollX;

        // Every model gets the dragging flag, and then the adapter is told that all data changed
        // so each item is bound again with the flag set.
        for (MaterialInfoModel item : mMaterialList) {
            item.isDragging = true;
        }


        mEditAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter position of the item whose drag began, set in startDrag and read by onChildDraw.
     */
    int mDragPosition;


    /**
     * Leaves sort mode. It shows the ruler, sets the scroller flag again, clears the dragging flag
     * on every model and rebinds them. It also sets the padding back to an equal
     * half-screen-minus-ruler-margin on both sides, which removes any extra left padding that
     * showOrdinal added.
     */
    private void hideOrdinal() {
        mTimeAxisWidget.setVisibility(VISIBLE);
        TrackBGHScrollView.isScroll = true;
        for (MaterialInfoModel item : mMaterialList) {
            item.isDragging = false;
        }

        mEditAdapter.notifyDataSetChanged();

        setPadding(GlobalApplication.mScreenW / 2 - getLeftMargin(), 0,
                GlobalApplication.mScreenW / 2 - getLeftMargin(), 0);

    }

    /**
     * Builds the children in this order: ruler, clip list, music scroller, alignment line. The
     * ruler comes first so that getLeftMargin returns its value for the adapter and the margins
     * below, since it returns 0 until the ruler exists. In a RelativeLayout the views added later
     * are drawn on top, so the alignment line is added last.
     */
    private void initWeight() {
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mMaterialMargin = DisplayUtil.dip2px(getContext(), 4);

        materialTopMargin = DisplayUtil.dip2px(getContext(), 20);


        //半屏显示7秒
        mOneSecondPix = (GlobalApplication.mScreenW / 2) / 7;

        // On a screen 1080 pixels wide, mOneSecondPix is 540 / 7 = 77 by integer division, and the
        // ruler is given the same scale as the clips and music.
        mTimeAxisWidget = new TimeAxisWidget(getContext());
        mTimeAxisWidget.setOneSecondPix(mOneSecondPix);
        // The ruler is 20dp tall, the same as materialTopMargin, so the clip row starts right
        // under it.
        addView(mTimeAxisWidget, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 20)));


        mMaterialRV = new RecyclerView(getContext());
        mMaterialRV.setId(MATERIAL_LAYOUT_ID);
        // The list cannot scroll by itself; horizontal movement comes from the outer scroller.
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mMaterialRV.setLayoutManager(mLinearLayoutManager);

        mEditAdapter = new MaterialEditAdapter(getContext());

        // The adapter gets the ruler margin and the pixel scale, so its items line up with the
        // ruler's seconds.
        mEditAdapter.setLeftMargin(getLeftMargin());
        mEditAdapter.setOneSecondPix(mOneSecondPix);
        mEditAdapter.setOnAdapterListener(new MaterialEditAdapter.OnAdapterListener() {
            @Override
            public void onLongClick(int position, RecyclerView.ViewHolder viewHolder) {
                Log.d(TAG, "onLongClick");
                if (mTrackCallback != null) {
                    mTrackCallback.clearSelected();
                }
                showOrdinal(position, viewHolder);


            }

            @Override
            public void viewSelected(int position, View view) {
                //清除其他轨道的选中
                clearMusicViewSelected();
                if (mTrackCallback != null) {
                    mTrackCallback.selectedChange(position, TrackType.TRACK_MATERAIL, view);
                }
            }

            @Override
            public void startDrag(int position) {
                Log.d(TAG, "startDrag position:" + position);
                mDragPosition = position;
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                Log.d(TAG, "startDrag firstVisibleItemPosition:" + firstVisibleItemPosition);

                position -= firstVisibleItemPosition;

                Log.d(TAG, "startDrag position end:" + position);
                //拖拽事件分发，以从监听触摸事件中调用startDrag()；
                View view = mMaterialRV.getChildAt(position);
                RecyclerView.ViewHolder holder = mMaterialRV.getChildViewHolder(view);
                mSortTouchHelper.startDrag(holder);
            }

            @Override
            public void viewTransfer(int position) {
                //转场事件
                if (mTrackCallback != null) {
                    mTrackCallback.switchToTransfer(position);
                }

            }

        });
        mMaterialRV.setAdapter(mEditAdapter);
        mSortTouchHelper.attachToRecyclerView(mMaterialRV);
        // The value under the key right_decoration is a negative 8dp.
        HashMap<String, Integer> param = new HashMap<>();
        param.put("right_decoration", -DisplayUtil.dip2px(getContext(), 8));
        mMaterialRV.addItemDecoration(new SpaceItemDecoration(param));
        // The 20dp top margin places the clip row just under the ruler.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = materialTopMargin;

        //素材减去的是缓冲器的一半  让滚动条的0到达时间轴的中心位置
        params.leftMargin = getLeftMargin() - DisplayUtil.dip2px(getContext(), 10);
        addView(mMaterialRV, params);

        // The music scroller sits below the clip list by the BELOW rule on MATERIAL_LAYOUT_ID.
        mMusicTextScrollView = new TrackVScrollView(getContext());
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, MATERIAL_LAYOUT_ID);


        addView(mMusicTextScrollView, params);

        // Every music view goes into this single RelativeLayout and is placed only by its top and
        // left margins.
        mMusicTextLayout = new RelativeLayout(getContext());
        mMusicTextScrollView.addView(mMusicTextLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // A 1dp white line the full height of the layout; it stays hidden until getAdsorbTime
        // finds a snap point.
        mAlignView = new View(getContext());
        mAlignView.setBackgroundColor(Color.WHITE);
        addView(mAlignView, new LayoutParams(DisplayUtil.dip2px(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        mAlignView.setVisibility(GONE);
    }


    /**
     * 将素材集合添加进来。
     *
     * @param dataList
     */
    public void addMaterialList(List<MaterialInfoModel> dataList) {
        // Replaces the current list instead of appending to it.
        resetMaterialList(dataList);

    }


    public int getMaterialTopMargin() {
        return materialTopMargin;
    }

    /**
     * The same list object is stored here and handed to the adapter.
     */
    public void resetMaterialList(List<MaterialInfoModel> dataList) {
        mMaterialList = dataList;
        mEditAdapter.setList(dataList);
    }

    /**
     * 将音乐集合添加进来
     *
     * @param dataList
     */
    public void addMusicList(List<MusicMaterialModel> dataList) {
        // Each model goes through addMusic. A model that fits on no track gets no view, because
        // addMusic returns false before adding anything.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        for (MusicMaterialModel musicMaterialModel : dataList) {

            addMusic(musicMaterialModel);
        }
    }


    /**
     * 需要转换为ms
     *
     * @param totalTimeUs
     */
    public void setAllTrackTimeUs(long totalTimeUs) {
        // Integer division drops the sub-millisecond part; 1,234,567 µs becomes 1234 ms.
        setAllTrackTimeMs(totalTimeUs / 1000);
    }

    /**
     * 毫秒为基准
     *
     * @param totalTimeMs
     */
    public void setAllTrackTimeMs(long totalTimeMs) {
        // Only the stored total and the ruler are updated; music views that already exist keep the
        // total they were given when created.
        this.mAllTrackTime = totalTimeMs;
        mTimeAxisWidget.setTrackTime(mAllTrackTime);

    }


    /**
     * 上方标尺的位置。
     *
     * @return
     */
    public int getLeftMargin() {
        // Returns 0 until initWeight has created the ruler.
        if (mTimeAxisWidget == null) {
            return 0;
        }
        return mTimeAxisWidget.getMarginText();
    }


    /**
     * 开始震动
     */
    private void startVibrator() {
        if (mVibrator == null) {
            return;
        }


        // Vibrates for VIBRATOR_TIME, which is 50 ms.
        mVibrator.vibrate(VIBRATOR_TIME);
    }

    /**
     * 上一次吸附时间点。解决频繁吸附不断的震动
     */
    long mLastAdsorbTime = -1;

    /**
     * 吸附时间点：素材起始时间，总时长，另一条音乐轨道的起止时间，当前滚动位置
     *
     * @return
     */
    private List<Long> getAdsorbZone() {
        // Collects snap points in milliseconds: each clip's start time divided by 1000, the
        // timeline end, the start and end of every interval on the other music track, and the time
        // at the scroll position. mCurMusicTrackNum 0 picks track 1; any other value, including -1
        // outside a gesture, picks track 0.
        List<Long> dataList = new ArrayList<>();
        for (MaterialInfoModel materialInfoModel : mMaterialList) {
            long start = materialInfoModel.getStartTime() / 1000;
            dataList.add(start);
        }

        dataList.add(mAllTrackTime);

        if (mCurMusicTrackNum == 0) {
            if (mMusicTrackZoneMap.containsKey(1)) {
                for (TrackModel trackModel : mMusicTrackZoneMap.get(1)) {
                    dataList.add(trackModel.getStartTime());
                    dataList.add(trackModel.getEndTime());

                }
            }
        } else {
            if (mMusicTrackZoneMap.containsKey(0)) {
                for (TrackModel trackModel : mMusicTrackZoneMap.get(0)) {
                    dataList.add(trackModel.getStartTime());
                    dataList.add(trackModel.getEndTime());

                }
            }

        }


        // Example: a scroll of 154 pixels at 77 pixels per second gives 154000 / 77 = 2000 ms.
        long mZeroTime = (mScrollView.getScrollX() * 1000L) / mOneSecondPix;
        dataList.add(mZeroTime);

        return dataList;
    }

    /**
     * Returns the first snap point in list order that lies within ADSORB_ZONE_TIME_MS of offTime,
     * which may not be the nearest one; with no match it returns offTime unchanged. For example,
     * points [0, 3000] and an offTime of 2900 return 3000. It vibrates and moves the line only
     * when the point differs from mLastAdsorbTime, so staying near one point does not buzz on
     * every move event.
     */
    private long getAdsorbTime(long offTime) {

        //遍历各个轨道

        List<Long> dataList = getAdsorbZone();

        for (long adsorbTime : dataList) {
            long fixAdsorbTime = adsorbTime;
            if (offTime <= fixAdsorbTime + ADSORB_ZONE_TIME_MS && offTime >= fixAdsorbTime - ADSORB_ZONE_TIME_MS) {
                if (mLastAdsorbTime != fixAdsorbTime) {
                    startVibrator();
                    Log.d(TAG, "getAdsorbTime startVibrator mLastAdsorbTime:" + mLastAdsorbTime + "adsorbTime:" + adsorbTime);
                    mAlignView.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams params = (LayoutParams) mAlignView.getLayoutParams();
                    // Example: 3000 ms at 77 pixels per second is 231 pixels, and the ruler margin
                    // is added because the line is placed in this layout's coordinates.
                    params.leftMargin = (int) (mOneSecondPix * fixAdsorbTime * 1.0f / 1000.0f) + getLeftMargin();
                    mAlignView.setLayoutParams(params);

                    mLastAdsorbTime = fixAdsorbTime;
                    return adsorbTime;
                } else {
                    return adsorbTime;
                }
            }
        }
        // Clearing the memory lets the next snap, even at the same point, vibrate again.
        mLastAdsorbTime = -1;
        mAlignView.setVisibility(GONE);
        return offTime;
    }


    /**
     * 为处理点击事件，以及选中效果
     */
    public void clearMusicViewSelected() {
        //主要针对多轨的选中清理
        for (MusicZoomView customView : mMusicViewList) {
            // Both the view and its model are deselected, so a later resetMusicView rebuilds the
            // view unselected.
            customView.setSelected(false);
            if (mMusicMap.containsKey(customView.getId())) {
                mMusicMap.get(customView.getId()).setSelected(false);
            }
        }
    }

    /**
     * 为音乐移动抬起事件使用
     * 按音乐实体类对象的位置重新添加音乐View
     *
     * @param dataList
     */
    public void resetMusicView(List<MusicMaterialModel> dataList) {

        // Throws away every view and index and rebuilds them from the models' current times,
        // choosing each track again through addMusic in list order. The copy is needed because
        // moveUp passes mMusicDataList itself, which is cleared here and then refilled by
        // addMusic; without the copy the loop would walk an emptied list. nowMusicId is not reset,
        // so the rebuilt views get new ids.
        mMusicTrackZoneMap.clear();
        mMusicMap.clear();
        mMusicViewList.clear();
        mMusicTextLayout.removeAllViews();
        List<MusicMaterialModel> copyList = new ArrayList<>(dataList);
        mMusicDataList.clear();
        for (MusicMaterialModel musicMaterialModel : copyList) {

            addMusic(musicMaterialModel);
        }

    }


    public int getOneSecondPix() {
        return mOneSecondPix;
    }

    /**
     * 负责素材触发的更新
     *
     * @param addModel
     */
    public void refreshMaterialView(MaterialInfoModel addModel) {
        // Adds up the clip durations in microseconds, turns the sum into milliseconds for the
        // ruler, and then notifies the adapter with addModel as the payload at the index that
        // indexOf finds.
        long oldTime = mAllTrackTime;
        mAllTrackTime = 0;
        for (MaterialInfoModel materialInfoModel : mMaterialList) {

            mAllTrackTime += materialInfoModel.getDuration();
        }
        mAllTrackTime = mAllTrackTime / 1000;
        mTimeAxisWidget.setTrackTime(mAllTrackTime);
        int nowAddPosition = mMaterialList.indexOf(addModel);
        mEditAdapter.notifyItemChanged(nowAddPosition, addModel);

        //如果时间缩短
        if (oldTime > mAllTrackTime) {
            //遍历各个轨道
            for (MusicZoomView customView : mMusicViewList) {
                TrackModel trackModel = customView.getTrackModel();
                if (trackModel.getStartTime() > mAllTrackTime - 1 * 1000) {
                    continue;
                }

                if (trackModel.getEndTime() < mAllTrackTime) {
                    continue;

                } else if (trackModel.getEndTime() == mAllTrackTime) {

                } else {

                }
            }
        }
    }

    /**
     * 移除素材并更新
     *
     * @param addModel
     */
    public void removeMaterial(MaterialInfoModel addModel) {
        // The list is shortened first so that the total computed in refreshMaterialView leaves the
        // removed clip out.
        if (mMaterialList.contains(addModel)) {
            mMaterialList.remove(addModel);
        }
        refreshMaterialView(addModel);
    }

    public void addMaterial(int position, MaterialInfoModel addModel) {

    }

    /**
     * 添加音乐到轨道上，增加轨道索引，音乐播放时间区域索引
     *
     * @param musicMaterialModel
     * @return true为添加成功
     * false 轨道无法存储。
     */
    public boolean addMusic(MusicMaterialModel musicMaterialModel) {

        // Sets up the view first, then asks getMusicTrackNum for a free track. When that returns
        // -1 the method ends before the view is added, and no id is used up.
        MusicZoomView musicZoomView = new MusicZoomView(getContext());

        // Length on the timeline is the trimmed part of the source, music end minus music start.
        long musicTime = musicMaterialModel.getMusicEndTimeMs() - musicMaterialModel.getMusicStartTimeMs();

        musicZoomView.setMaterialTime(musicTime);
        //设置外部大值，控制最大距离
        musicZoomView.setMaxTime(musicMaterialModel.getDurationTimeMs());
        musicZoomView.setOneSecondPix(mOneSecondPix);
        musicZoomView.setSelected(musicMaterialModel.isSelected());
        //点击事件，拖动事件回调
        musicZoomView.setCallback(callback);
        musicZoomView.setText(musicMaterialModel.getMusicName());
        musicZoomView.setId(MUSIC_ID_START + nowMusicId);

        musicZoomView.setDragImageWidth(getLeftMargin());
        musicZoomView.setAllTrackTime(mAllTrackTime);

        musicZoomView.setStartTime(musicMaterialModel.getEditVideoStartTime());

        LayoutParams musicParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int trackNum = getMusicTrackNum(musicMaterialModel);
        if (trackNum == -1) {

            return false;
        }
        // The vertical position stacks tracks. For example, a view height of 60 px with 2dp = 6 px
        // and 5dp = 15 px puts track 1 at 66 * 1 + 15 = 81.
        musicParams.topMargin = (musicZoomView.getViewHeight() + DisplayUtil.dip2px(getContext(), 2)) * trackNum + DisplayUtil.dip2px(getContext(), 5);
        // Example: a start of 2500 ms at 77 pixels per second gives 192500 / 1000 = 192 pixels.
        musicParams.leftMargin = (int) (mOneSecondPix * musicMaterialModel.getEditVideoStartTime() / 1000);

        mMusicTextLayout.addView(musicZoomView, musicParams);

        // The view and the map each get their own TrackModel with the same bounds. Later, indexOf
        // and contains find the map's entry through TrackModel.equals, and the drag code writes
        // each change into both.
        musicZoomView.setTrackModel(new TrackModel(musicMaterialModel.getEditVideoStartTime(), musicMaterialModel.getEditVideoStartTime() + musicTime));
        musicZoomView.setTrackNum(trackNum);
        mMusicViewList.add(musicZoomView);

        if (mMusicTrackZoneMap.containsKey(trackNum)) {
            List<TrackModel> trackList = mMusicTrackZoneMap.get(trackNum);
            trackList.add(new TrackModel(musicMaterialModel.getEditVideoStartTime(), musicMaterialModel.getEditVideoStartTime() + musicTime));
        } else {
            List<TrackModel> trackList = new ArrayList<>();
            trackList.add(new TrackModel(musicMaterialModel.getEditVideoStartTime(), musicMaterialModel.getEditVideoStartTime() + musicTime));
            mMusicTrackZoneMap.put(trackNum, trackList);
        }


        mMusicDataList.add(musicMaterialModel);
        // The key matches the view id set above, which links the view, the model and the map.
        mMusicMap.put(MUSIC_ID_START + nowMusicId, musicMaterialModel);
        nowMusicId++;
        return true;

    }

    /**
     * 判断当前时间能否进行音乐添加
     *
     * @param nowTime
     * @return
     */
    public boolean checkNowTimeCanAddMusic(long nowTime) {
        // Probes with a throwaway model that starts at nowTime and whose music ends 1000 ms into
        // its source, so it asks whether a short clip would fit at that time on either track.
        MusicMaterialModel musicMaterialModel = new MusicMaterialModel();
        musicMaterialModel.setEditVideoStartTime(nowTime);
        musicMaterialModel.setMusicEndTimeMs(1000);
        int trackNum = getMusicTrackNum(musicMaterialModel);
        if (trackNum < 0) {
            return false;
        } else {
            //在这个时间区间内文件可以被放置。
            return true;

        }
    }

    /**
     * 获取在该时间插入音乐时可用的最大时长
     * ms为单位
     *
     * @param insertTime
     * @return
     */
    public long getMusicInsertMaxDurationMs(long insertTime, long musicDurationTime) {
        // Caps the wanted length to what remains of the timeline and looks for a track with room.
        // If none has room, it tries again with a 1000 ms end, and returns -1 when even that fits
        // nowhere. For example, a total of 10000 with an insert at 8000 and a duration of 5000
        // tests an end of 2000.
        MusicMaterialModel musicMaterialModel = new MusicMaterialModel();
        musicMaterialModel.setEditVideoStartTime(insertTime);
        if (musicDurationTime < mAllTrackTime - insertTime) {
            musicMaterialModel.setMusicEndTimeMs(musicDurationTime);
        } else {
            musicMaterialModel.setMusicEndTimeMs(mAllTrackTime - insertTime);

        }
        int trackNum = getMusicTrackNum(musicMaterialModel);
        if (trackNum < 0) {
            musicMaterialModel.setMusicEndTimeMs(1000);
            trackNum = getMusicTrackNum(musicMaterialModel);
            if (trackNum < 0) {
                return -1;
            }
        }
        // A track with no intervals limits the length only by the timeline end and by the music's
        // own duration.
        if (!mMusicTrackZoneMap.containsKey(trackNum)) {
            return Math.min(mAllTrackTime - insertTime, musicDurationTime);
        }
        List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(trackNum);
        int tracksize = musicTrackList.size();
        if (tracksize == 0) {
            return Math.min(mAllTrackTime - insertTime, musicDurationTime);

        }
        // The sort is done in place, so the order of the stored list changes as well.
        Collections.sort(musicTrackList);
        TrackModel trackModel;
        // Walks the sorted zones from the end. Before the first zone, the gap runs to its start.
        // After a zone's end, the gap runs to the next start or to the timeline end. The music's
        // length caps each gap. With zones 1000–3000 and 5000–6000 and an insert at 4000, the
        // result is 1000. A time inside a zone gives -1.
        for (int i = musicTrackList.size() - 1; i >= 0; i--) {
            trackModel = musicTrackList.get(i);
            if (i - 1 < 0 && insertTime < trackModel.getStartTime()) {
                return Math.min(trackModel.getStartTime() - insertTime, musicDurationTime);
            }
            if (insertTime >= trackModel.getEndTime()) {
                if (i + 1 > musicTrackList.size() - 1) {
                    return Math.min(mAllTrackTime - insertTime, musicDurationTime);
                }
                trackModel = musicTrackList.get(i + 1);
                return Math.min(trackModel.getStartTime() - insertTime, musicDurationTime);
            }
        }

        return -1;
    }


    /**
     * Returns the lowest track index, from 0 up to MAX_MUSIC_TRACK_COUNT - 1, that has room for
     * the clip, so track 0 is chosen whenever it is free; otherwise it returns -1.
     */
    private int getMusicTrackNum(MusicMaterialModel materialModel) {
        //匹配轨道
        long start = materialModel.getEditVideoStartTime();
        long end = start + (materialModel.getMusicEndTimeMs() - materialModel.getMusicStartTimeMs());
        for (int i = 0; i < MAX_MUSIC_TRACK_COUNT; i++) {

            if (musicCanPutTrackList(i, start, end)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 音乐在某个轨道上可以放置
     *
     * @param trackNum
     * @param start
     * @param end
     * @return ture:可以放置，反之则不行
     */
    private boolean musicCanPutTrackList(int trackNum, long start, long end) {
        // Checks the track's intervals in TrackModel's sort order. With intervals 1000–3000 and
        // 5000–6000 and a total of 10000, a clip at 3500–4500 fits between them, 6500–9000 fits
        // after the last one, and 500–900 fits before the first one.
        if (!mMusicTrackZoneMap.containsKey(trackNum)) {
            return true;
        }
        List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(trackNum);
        int tracksize = musicTrackList.size();
        if (tracksize == 0) {
            return true;

        }
        Collections.sort(musicTrackList);
        TrackModel startTrack;
        TrackModel nextTrack;
        TrackModel preTrack;

        for (int i = 0; i < tracksize; i++) {
            startTrack = musicTrackList.get(i);
            if (startTrack == null) {
                continue;
            }
            // The first interval that starts after the clip decides the result: the clip fits only
            // if it ends by that start and begins at or after the end of the interval before it.
            if (start < startTrack.getStartTime()) {
                if (end <= startTrack.getStartTime() && (i == 0 || start >= musicTrackList.get(i - 1).getEndTime())) {
                    return true;
                } else {
                    return false;
                }
            } else {

                if (i + 1 > musicTrackList.size() - 1) {
                    nextTrack = null;
                } else {
                    nextTrack = musicTrackList.get(i + 1);
                }
                if (nextTrack == null) {
                    // Past the last interval, the clip must also end by the timeline end.
                    if (start >= startTrack.getEndTime() && end <= mAllTrackTime) {
                        return true;
                    }
                } else {
                    if (i - 1 < 0) {
                        preTrack = null;
                    } else {
                        preTrack = musicTrackList.get(i - 1);

                    }
                    if (preTrack == null) {
                        if (end <= startTrack.getStartTime()) {
                            return true;
                        }
                    } else {
                        if (start >= startTrack.getEndTime() && end <= nextTrack.getStartTime()) {
                            return true;
                        }
                    }

                }
            }

        }

        // Reached when no gap holds the clip.
        return false;
    }

    /**
     * 移除音乐 以ID查找素材。
     *
     * @param musicMaterialModel
     */
    public void removeMusic(MusicMaterialModel musicMaterialModel) {
        // Finds the map key by comparing getID strings; because the loop does not break, the last
        // match wins. It then removes the view, its list and map entries, and the matching
        // interval from its track.
        clearMusicViewSelected();
        if (mMusicDataList.contains(musicMaterialModel)) {
            mMusicDataList.remove(musicMaterialModel);
        }
        String musicid = musicMaterialModel.getID();
        int findId = -1;
        for (int mapId : mMusicMap.keySet()) {
            MusicMaterialModel mapModel = mMusicMap.get(mapId);
            if (mapModel.getID().equals(musicid)) {
                findId = mapId;
            }
        }
        if (findId != -1) {
            View findView = mMusicTextLayout.findViewById(findId);


            if (findView != null) {
                mMusicTextLayout.removeView(findView);
                mMusicViewList.remove(findView);
                mMusicMap.remove(findId);
                if (findView instanceof MusicZoomView) {
                    MusicZoomView musicZoomView = (MusicZoomView) findView;
                    int trackNum = musicZoomView.getTrackNum();
                    TrackModel needMove = musicZoomView.getTrackModel();
                    if (mMusicTrackZoneMap.containsKey(trackNum)) {

                        List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(trackNum);
                        if (musicTrackList != null) {
                            // Matching here goes through TrackModel.equals against the view's own
                            // TrackModel.
                            if (musicTrackList.contains(needMove)) {
                                musicTrackList.remove(needMove);

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 当前选中音乐轨道
     */
    int mCurMusicTrackNum = -1;
    //轨道开始的时间。
    long mCurMusicTrackStartTime;

    /**
     * These values are captured in startDown: the clip's start and end on the timeline and its
     * start and end in the source. The trim callbacks measure from these touch-down values instead
     * of the live ones, because the drag offsets they receive are measured from touch-down as
     * well.
     */
    long mCurMusicTrackEndTime;
    long mCurMusicStartTime;
    long mCurMusicEndTime;

    /**
     * The view's left margin at touch-down; moveTouch adds the total finger travel to it.
     */
    int mDownLeftMargin;
    /**
     * 是否拖动后位置发生了改变。如果没有改变就不用刷新数据了
     */
    boolean isMoveChange = false;

    /**
     * 音乐，文本回调
     */
    BaseZoomTouchView.TouchCallback callback = new BaseZoomTouchView.TouchCallback() {
        // Captures the touch-down state for a music view and records its track, which
        // getAdsorbZone uses to snap against the other track only.
        @Override
        public void startDown(BaseZoomTouchView baseZoomTouchView) {
            if (baseZoomTouchView instanceof MusicZoomView) {
                MusicZoomView musicZoomView = (MusicZoomView) baseZoomTouchView;

                TrackModel curTrackModel = musicZoomView.getTrackModel();
                mCurMusicTrackStartTime = curTrackModel.getStartTime();
                mCurMusicTrackEndTime = curTrackModel.getEndTime();

                // The model is found through the view id, which is the key given to it in
                // addMusic.
                MusicMaterialModel musicMaterialModel = mMusicMap.get(musicZoomView.getId());
                mCurMusicStartTime = musicMaterialModel.getMusicStartTimeMs();
                mCurMusicEndTime = musicMaterialModel.getMusicEndTimeMs();

                mCurMusicTrackNum = musicZoomView.getTrackNum();
                // Resetting the snap memory makes the first snap of a new gesture vibrate even at
                // the last point used.
                mLastAdsorbTime = -1;
                RelativeLayout.LayoutParams params = (LayoutParams) musicZoomView.getLayoutParams();
                mDownLeftMargin = params.leftMargin;


            }


        }


        // Trims the left edge. Dragging left moves the start earlier, limited by the gap to the
        // previous interval (or to time 0) and by the source start. Dragging right moves it later
        // while keeping at least MIN_MATERIAL_TIME. Example: start 5000, previous end 4000, source
        // start 1500 and a drag of -154 px at 77 gives 2000 ms, limited to 1000, so the new start
        // is 4000 and the source start is 500.
        @Override
        public void leftMove(int downX, int moveX, int lastX, BaseZoomTouchView view) {
            if (!(view instanceof MusicZoomView)) {
                return;

            }
            MusicZoomView musicZoomView = (MusicZoomView) view;
            TrackModel curTrackModel = musicZoomView.getTrackModel();

            int nowTrackNum = musicZoomView.getTrackNum();
            if (!mMusicTrackZoneMap.containsKey(nowTrackNum)) {
                Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + nowTrackNum);
                return;
            }
            List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(nowTrackNum);
            Collections.sort(musicTrackList);
            int index = musicTrackList.indexOf(curTrackModel);
            if (index < 0) {
                Log.d(TAG, "moveTouch 没找到");
                return;
            }
            MusicMaterialModel musicMaterialModel = mMusicMap.get(musicZoomView.getId());

            // The offset is the total travel since touch-down, not the change since the last
            // event.
            int dragOff = moveX - downX;
            Log.d(TAG, "leftMove dx:" + dragOff);
            long canMoveTime = 0;

            //正数代表向右移动
            if (dragOff < 0) {
                if (index - 1 < 0) {
                    canMoveTime = mCurMusicTrackStartTime;
                } else {
                    TrackModel preModel = musicTrackList.get(index - 1);
                    canMoveTime = mCurMusicTrackStartTime - preModel.getEndTime();
                }
                canMoveTime = Math.min(canMoveTime, mCurMusicStartTime);
            } else {
                long canAddTime = mCurMusicEndTime - mCurMusicStartTime;
                canMoveTime = canAddTime - MIN_MATERIAL_TIME;

            }
            // Pixels are turned into milliseconds with integer division; 100 px at 77 gives 1298
            // ms.
            long nowMoveTime = Math.abs(dragOff * 1000 / mOneSecondPix);
            if (nowMoveTime > canMoveTime) {
                nowMoveTime = canMoveTime;
            }

            RelativeLayout.LayoutParams params = (LayoutParams) musicZoomView.getLayoutParams();
            //向左移动变长
            if (dragOff < 0) {
                long refreTime = mCurMusicTrackStartTime - nowMoveTime;
                long fixrefreTime = getAdsorbTime(refreTime);
                if (fixrefreTime < mCurMusicTrackStartTime - canMoveTime) {
                    fixrefreTime = refreTime;
                }
                // The shift is taken from the snapped time, so the source start and the track
                // start move by the same amount. A snap past the clamp is not used.
                long canUpTime = mCurMusicTrackStartTime - fixrefreTime;
                musicMaterialModel.setEditVideoStartTime(fixrefreTime);
                musicMaterialModel.setMusicStartTimeMs(mCurMusicStartTime - canUpTime);
                curTrackModel.setStartTime(mCurMusicTrackStartTime - canUpTime);
                // The map holds its own TrackModel, so it gets the same start as the view's model.
                musicTrackList.get(index).setStartTime(curTrackModel.getStartTime());
                musicZoomView.setMaterialTime(mCurMusicEndTime - musicMaterialModel.getMusicStartTimeMs());
                params.leftMargin = (int) (musicMaterialModel.getEditVideoStartTime() * mOneSecondPix / 1000);
            } else {
                long refreTime = mCurMusicTrackStartTime + nowMoveTime;
                long fixrefreTime = getAdsorbTime(refreTime);
                // A snap before the clip's start is not used.
                if (fixrefreTime < mCurMusicTrackStartTime) {
                    fixrefreTime = refreTime;
                }
                long canUpTime = fixrefreTime - mCurMusicTrackStartTime;
                musicMaterialModel.setEditVideoStartTime(fixrefreTime);
                musicMaterialModel.setMusicStartTimeMs(mCurMusicStartTime + canUpTime);
                curTrackModel.setStartTime(mCurMusicTrackStartTime + canUpTime);
                musicTrackList.get(index).setStartTime(curTrackModel.getStartTime());
                musicZoomView.setMaterialTime(mCurMusicEndTime - musicMaterialModel.getMusicStartTimeMs());
                params.leftMargin = (int) (musicMaterialModel.getEditVideoStartTime() * mOneSecondPix * 1.0f / 1000.0f);
            }
            // isMoveChange makes moveUp rebuild every music view from the updated models.
            musicZoomView.setLayoutParams(params);
            isMoveChange = true;
        }

        @Override
        public void moveUp() {
            if (isMoveChange) {
                resetMusicView(mMusicDataList);
                isMoveChange = false;
            }

            mAlignView.setVisibility(GONE);
            mCurMusicTrackNum = -1;
        }

        // Trims the right edge. Dragging left moves the end earlier while keeping at least
        // MIN_MATERIAL_TIME. Dragging right is limited by the gap to the next interval (or the
        // timeline end) and by how much source is left after the current music end. Example: end
        // 6000, next start 8000 and 1500 ms of source left give a limit of 1500.
        @Override
        public void rightMove(int downX, int moveX, int lastX, BaseZoomTouchView view) {
            if (!(view instanceof MusicZoomView)) {
                return;

            }
            MusicZoomView musicZoomView = (MusicZoomView) view;
            TrackModel curTrackModel = musicZoomView.getTrackModel();

            int nowTrackNum = musicZoomView.getTrackNum();
            if (!mMusicTrackZoneMap.containsKey(nowTrackNum)) {
                Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + nowTrackNum);
                return;
            }
            List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(nowTrackNum);
            Collections.sort(musicTrackList);
            int index = musicTrackList.indexOf(curTrackModel);
            if (index < 0) {
                Log.d(TAG, "moveTouch 没找到");
                return;
            }
            MusicMaterialModel musicMaterialModel = mMusicMap.get(musicZoomView.getId());

            int dragOff = moveX - downX;
            long canMoveTime = 0;
            if (dragOff < 0) {
                canMoveTime = mCurMusicEndTime - mCurMusicStartTime;
                canMoveTime = canMoveTime - MIN_MATERIAL_TIME;
            } else {
                if (index + 1 > musicTrackList.size() - 1) {
                    canMoveTime = mAllTrackTime - mCurMusicTrackEndTime;
                } else {
                    TrackModel nextModel = musicTrackList.get(index + 1);
                    canMoveTime = nextModel.getStartTime() - mCurMusicTrackEndTime;

                }
                canMoveTime = Math.min(canMoveTime, musicMaterialModel.getDurationTimeMs() - mCurMusicEndTime);

            }
            // Same conversion as in leftMove: the total pixel travel becomes milliseconds, capped
            // at the limit.
            long nowMoveTime = Math.abs(dragOff * 1000 / mOneSecondPix);
            if (nowMoveTime > canMoveTime) {
                nowMoveTime = canMoveTime;
            }

            long refreTime = 0;
            if (dragOff < 0) {
                refreTime = mCurMusicTrackEndTime - nowMoveTime;
            } else {
                refreTime = mCurMusicTrackEndTime + nowMoveTime;

            }
            long fixrefreTime = getAdsorbTime(refreTime);
            // A snap past the limit is not used.
            if (dragOff > 0 && fixrefreTime > mCurMusicTrackEndTime + canMoveTime) {
                fixrefreTime = refreTime;
            }
            // The source end moves by the same signed amount as the timeline end, negative when
            // shortening.
            long canUpTime = fixrefreTime - mCurMusicTrackEndTime;
            long oldEndMusic = mCurMusicEndTime;
            musicMaterialModel.setMusicEndTimeMs(oldEndMusic + canUpTime);

            curTrackModel.setEndTime(fixrefreTime);
            musicTrackList.get(index).setEndTime(curTrackModel.getEndTime());


            // Only the length changes here; the start and the left margin stay where they were.
            musicZoomView.setMaterialTime(musicMaterialModel.getMusicEndTimeMs() - mCurMusicStartTime);
            isMoveChange = true;
        }

        // Only logs the view id.
        @Override
        public void switchToTransfer(View transferView) {
            Log.d(TAG, "switchToTransfer view:" + transferView.getId());
        }

        /**
         *
         * @param downX  down事件的数值
         * @param moveX move事件的数值
         * @param lastX  这一次的偏移
         * @param view
         */
        @Override
        public void moveTouch(int downX, int moveX, int lastX, BaseZoomTouchView view) {
            // Moves the whole clip. Its start must stay 10 ms after the previous interval's end,
            // and its end 10 ms before the next interval's start or at most the timeline end. The
            // finger travel is added to the touch-down margin, clamped, turned into a time,
            // snapped, and the snap is dropped if it breaks those bounds. Example: a touch-down
            // margin of 231 with +77 px at 77 gives 308 px, which is 4000 ms.
            Log.d(TAG, "moveTouch " + "downX:" + downX + "moveX:" + moveX + "lastX:" + lastX);

            if (view instanceof MusicZoomView) {
                MusicZoomView musicZoomView = (MusicZoomView) view;
                TrackModel curTrackModel = musicZoomView.getTrackModel();

                int nowTrackNum = musicZoomView.getTrackNum();
                if (!mMusicTrackZoneMap.containsKey(nowTrackNum)) {
                    Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + nowTrackNum);
                    return;
                }
                List<TrackModel> musicTrackList = mMusicTrackZoneMap.get(nowTrackNum);
                Collections.sort(musicTrackList);
                int index = musicTrackList.indexOf(curTrackModel);
                if (index < 0) {
                    Log.d(TAG, "moveTouch 没找到");
                    return;
                }


                //向左移动最小距离
                long minLeftTime = 0;
                long maxRightTime = 0;
                maxRightTime = mAllTrackTime;
                TrackModel trackModel;
                if (index - 1 >= 0) {
                    trackModel = musicTrackList.get(index - 1);
                    minLeftTime = trackModel.getEndTime() + 10;
                }

                if (index + 1 < musicTrackList.size()) {
                    trackModel = musicTrackList.get(index + 1);
                    maxRightTime = trackModel.getStartTime() - 10;
                }

                /**
                 * 正数，向右移动。负数向左移动
                 */
                int deltaX = moveX - downX;

                int leftMinMargin = (int) (mOneSecondPix * minLeftTime / 1000);
                //把音乐时间转为像素
                int maxMusicViewWidth = (int) (mOneSecondPix * (maxRightTime - musicZoomView.getMaterialTime()) / 1000);

                int nextLeftMargin = mDownLeftMargin + (deltaX);
                Log.d(TAG, "moveTouch " + "viewLeftMargin:" + nextLeftMargin + "mDownLeftMargin:" + mDownLeftMargin + "minLeftMargin:" + leftMinMargin + "maxLeftMargin:" + maxMusicViewWidth);
                //不能向左突破自身所在轨下限。
                if (nextLeftMargin < leftMinMargin) {
                    nextLeftMargin = leftMinMargin;
                }
                if (nextLeftMargin > maxMusicViewWidth) {
                    nextLeftMargin = maxMusicViewWidth;

                }

                // Computed in long: 308 * 1000 / 77 gives 4000 ms.
                long downTouchTime = nextLeftMargin * 1000L / mOneSecondPix;

                //吸附时间
                long adsorTime = getAdsorbTime(downTouchTime);
                // A snap out of the limits is not used.
                if (adsorTime < minLeftTime || adsorTime + musicZoomView.getMaterialTime() > maxRightTime) {
                    adsorTime = downTouchTime;
                }

                // The snapped time goes back to pixels, so the view shows where the snap landed.
                int addX = (int) (adsorTime * mOneSecondPix / 1000);
                //音乐UI更新
                RelativeLayout.LayoutParams params = (LayoutParams) musicZoomView.getLayoutParams();
                params.leftMargin = addX;
                musicZoomView.setLayoutParams(params);

                isMoveChange = true;

                // The model and the intervals are updated only when a TrackEventCallback has been
                // set; otherwise only the view moves.
                if (mTrackCallback != null) {

                    // The time is read back from the pixel margin, so the start is rounded to a
                    // whole pixel, for example 308 px giving 4000 ms.
                    long uoTime = (long) (addX * 1000 / mOneSecondPix);
                    MusicMaterialModel musicMaterialModel = mMusicMap.get(musicZoomView.getId());
                    if (musicMaterialModel == null) {
                        return;
                    }


                    musicMaterialModel.setEditVideoStartTime(uoTime);
                    curTrackModel.setStartTime(uoTime);
                    // The end here is the start plus the model's full duration in
                    // getDurationTimeMs.
                    curTrackModel.setEndTime(musicMaterialModel.getDurationTimeMs() + uoTime);
                    curTrackModel.setDuration(musicMaterialModel.getDurationTimeMs());

                    musicTrackList.get(index).setStartTime(uoTime);
                    musicTrackList.get(index).setEndTime(uoTime + musicMaterialModel.getDurationTimeMs());
                    musicTrackList.get(index).setDuration(musicMaterialModel.getDurationTimeMs());
                }


            }

        }


        @Override
        public void viewSelected(BaseZoomTouchView view) {
            //取消主轨的选中，取消其他轨道的选中
            clearMusicViewSelected();
            if (mTrackCallback != null) {
                mTrackCallback.clearSelected();
            }
            if (view instanceof MusicZoomView) {
                int position = mMusicViewList.indexOf(view);
                if (position == -1) {
                    return;
                }

                if (position != -1) {
                    if (mTrackCallback != null) {
                        mTrackCallback.selectedChange(position, TrackType.TRACK_MUSIC, view);
                    }
                }
            }

        }


        @Override
        public void refreshAllTrackTime(BaseZoomTouchView touchView) {

        }
    };


    /**
     * Int constants passed as the trackType argument of selectedChange.
     */
    public class TrackType {
        public static final int TRACK_MATERAIL = 0;
        public static final int TRACK_MUSIC = 1;
        public static final int TRACK_TEXT = 2;
    }

    /**
     * Implemented by the host screen. This class calls selectedChange, clearSelected,
     * refreshMaterialList after a sort, and switchToTransfer when the adapter reports a transition
     * tap.
     */
    public interface TrackEventCallback {
        void selectedChange(int position, int trackType, View view);

        void clearSelected();

        void changeMaterialTime(int trackType, int materialPostion, long startTime);

        void moveMusicView(long offTime, long videoTimeMs, int trackPos);

        void refreshMaterialList(List<MaterialInfoModel> mMaterialList);

        void scrollView(int left,int top);

        void switchToTransfer(int materialPostion);
    }

    /**
     * Must be set before a long press or any music drag: showOrdinal does nothing without it, and
     * getAdsorbZone reads its scroll position.
     */
    public void setScrollView(TrackBGHScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * The callback can be replaced or set to null at any time, because each use checks it first.
     */
    public void setTrackEventCallback(TrackEventCallback trackEventCallback) {
        mTrackCallback = trackEventCallback;

    }


}
