/*
 * Lays out caption clips as draggable views on stacked horizontal rows, where x is time multiplied
 * by pixelsPerSecond and each row takes rowHeight plus rowGap. addCaption picks the first row
 * without overlap and places a DragSpringView holding a CaptionView. It records the clip's pixel
 * rectangle both in the rows map and on the view's tag, so later moves can find and replace it.
 * Touch flows through onInterceptTouchEvent and onTouchEvent. After a long-press on a selected
 * clip, events go to the ViewDragHelper, whose callback snaps the clip to rows and, on release,
 * commits or reverts the move; otherwise vertical swipes scroll the track. Placement and the
 * overflow check read pixelsPerSecond and widgetWidth, so their setters need to run before
 * captions are added.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.edit.CaptionView;
import com.pelnemex.beecut.ui.widget.edit.DragSpringView;
import com.pelnemex.beecut.ui.widget.edit.HorizontalViewGroup;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.common.utils.TimeUtils;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionTrackLayout extends FrameLayout{
    // view tag 的 key
    private static final int TAG_RECT = 100663296;
    /**
     * Holds the CaptionProject the view shows; lookups compare it with equals.
     */
    private static final int TAG_CAPTION = 83886080;

    private Context context;
    private ViewDragHelper dragHelper;
    private List<CaptionProject> projects;
    // 行号 -> 该行中已被字幕占用的区域
    private Map<Integer, List<RectF>> rows = new HashMap<>();
    CaptionProjectChangeListener changeListener;
    /**
     * The row pitch is rowHeight + rowGap = 60 px, so row n starts at top n*60; the same division
     * turns a stored top back into a row index.
     */
    private int rowHeight = 50;
    private int rowGap = 10;
    //一秒钟的时间对应多少像素的宽度
    private int pixelsPerSecond;
    /**
     * Set by setWidgetWidth; it bounds horizontal drags and sets the overflow limit checked in
     * overlaps.
     */
    private int widgetWidth = 0;
    /**
     * Height for the known rows plus one spare row; scrollTo uses it as its upper limit.
     */
    private int contentHeight = 0;
    private int touchSlop;

    private GestureDetector gestureDetector;

    public CaptionTrackLayout(Context context){
        this(context,null);
    }

    /**
     * Empties the track of clip views and row occupancy; the pixel scale and width are kept.
     */
    public void clearAll(){
        if(projects!=null) {
            projects.clear();
        }
        removeAllViews();
        rows.clear();
    }

    /**
     * Removes the stored rect from the row its top points to, then removes the view; the row key
     * stays in rows even when its list is left empty. Nothing happens when no view matches, and
     * any exception is logged.
     */
    public void removeCaption(CaptionProject project){
        DragSpringView captionView = findCaptionView(project);
        if(captionView instanceof DragSpringView){
            try {
                View view = captionView;
                RectF rectF = (RectF) view.getTag(TAG_RECT);
                // A clip on row 2 has top 120, and 120 / 60 gives index 2.
                int rowIndex = (int) (rectF.top / (rowHeight + rowGap));
                rows.get(rowIndex).remove(rectF);
                removeView(view);
            }catch(Exception ex){
                ex.printStackTrace();
                Log.e("CaptionTrackLayout","移除view失败");
            }
        }
    }
    /**
     * 选中对应的字幕轨道
     * @param project
     */
    public void selectCaption(CaptionProject project){
        // Clears every clip first, so at most one ends up selected; a null project only clears.
        clearSelection();
        if(project == null){
            return;
        }
        for(int i=0;i<getChildCount();i++){
            View view = getChildAt(i);
            if(view instanceof DragSpringView){
                DragSpringView captionView = (DragSpringView) view;
                Object cp =captionView.getTag(TAG_CAPTION);
                if(cp!=null && cp instanceof CaptionProject && ((CaptionProject) cp).equals(project)){
                    captionView.setSelected(true);
                    break;
                }
            }
        }
    }

    public CaptionTrackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public CaptionTrackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void  init(Context context){
        this.context = context;
        // Both the drag helper and the gesture detector are fed from this layout's own touch
        // handlers rather than attached to children.
        dragHelper = ViewDragHelper.create(this,dragCallback);
        // Threshold a mostly vertical move must pass before onInterceptTouchEvent takes it for
        // scrolling.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewConfiguration.getTapTimeout();
        gestureDetector = new GestureDetector(getContext(),gestureListener);
    }

    /**
     * Updates the CaptionView that addCaption placed as the first child of the clip's
     * moveContainer; the clip's width and position are not recalculated.
     */
    public void refreshCaption(CaptionProject project){
        DragSpringView captionView = findCaptionView(project);
        if (captionView.moveContainer.getChildCount()>0){
            View view = captionView.moveContainer.getChildAt(0);
            if(view!=null&&view instanceof CaptionView){
                ((CaptionView) view).setText(project.text);
                ((CaptionView) view).setCaption(project);
            }
        }
    }
    private void clearSelection(){
        for(int i=0;i<getChildCount();i++){
            View view = getChildAt(i);
            if(view instanceof DragSpringView){
                DragSpringView captionView = (DragSpringView) view;
                captionView.setSelected(false);
            }
        }
    }
    /**
     * Converts the project's microsecond start and duration to seconds, picks a free row, and adds
     * a DragSpringView. Its left margin is the start in pixels minus the left handle width, so the
     * caption body, not the handle, lines up with the start time. For example, a 2.5 s start at
     * 100 px/s gives 250 px minus the handle width.
     */
    public void addCaption(CaptionProject project,long totalTiime){
        float startTime = TimeUtils.microsToSeconds(project.videoStartTime);
        float duration = TimeUtils.microsToSeconds(project.duration);
        final float endTime = startTime+duration;
        DragSpringView dragView = new DragSpringView(context);
        // A long-press only arms a drag on an already selected clip. It sets dragging so touch
        // events go to dragHelper, and it disables HorizontalViewGroup interception until
        // onViewReleased restores it. Returning false leaves the long click unconsumed.
        dragView.moveContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!dragView.isSelected()){
                    return false;
                }
                dragging = true;
                HorizontalViewGroup.interceptEnabled = false;
                return false;
            }
        });
        // A tap selects only this clip and raises it above its siblings, so it draws on top and
        // gets touches first. It then reports the tagged project to the listener.
        dragView.moveContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                dragView.setSelected(true);
                dragView.bringToFront();
                if(changeListener!=null){
                    Object cp = dragView.getTag(TAG_CAPTION);
                    if(cp!=null && cp instanceof CaptionProject){
                        changeListener.onCaptionSelected((CaptionProject) cp);
                    }
                }
            }
        });
        FrameLayout.LayoutParams lfp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,rowHeight);
        int row = findRowIndex(startTime,endTime);
        Log.d("CaptionTrackLayout","addCaptionToTrack:"+ row);
        // Row 2 gives topMargin 2*50 + 2*10 = 120.
        lfp.topMargin = row*rowHeight+rowGap*row;
        lfp.leftMargin = (int)(pixelsPerSecond*startTime-dragView.getLeftDragWidth());
        addView(dragView,lfp);
        // Reuses the row's list when one exists; the list is stored back by rows.put once the
        // callback is set.
        List<RectF> rowRect = null;
        if(rows.containsKey(row)){
            rowRect = rows.get(row);
            if(rowRect==null){
                rowRect = new ArrayList<RectF>();
            }
        }else{
            rowRect = new ArrayList<RectF>();
        }
        // The occupied area is kept in pixels without the handle offset. A 2 s to 5 s clip at 100
        // px/s on row 1 gives (200, 60, 500, 110).
        RectF rect = new RectF(startTime * pixelsPerSecond,row*rowHeight+rowGap*row,endTime * pixelsPerSecond,row*rowHeight+rowGap*row+rowHeight);
        rowRect.add(rect);
        dragView.setTag(TAG_CAPTION,project);
        dragView.setTag(TAG_RECT,rect);
        dragView.setCallback(new DragSpringView.DragCallback() {
            @Override
            public void onDragStart(DragSpringView dragView) {

            }

            @Override
            public void onDragFinished(DragSpringView dragView) {

            }

            @Override
            public void onSelected(DragSpringView dragView) {

            }

            // When DragSpringView reports the end of a drag, the start is recomputed from the
            // view's left margin and the duration from the caption view's width. The old rect is
            // replaced in a copy of the row list, and the copy is stored. For example, leftMargin
            // 300 and width 250 at 100 px/s give a start of 3,000,000 µs and a duration of
            // 2,500,000 µs.
            @Override
            public void onDragEnd(DragSpringView dragView) {
                //拖动结束了，这个时候需要保存一些运行信息。
                Object rectf = dragView.getTag(TAG_RECT);
                Object cp = dragView.getTag(TAG_CAPTION);

                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                // 此时flp的topMargin和leftMargin是拖动后果的坐标，也就是dragview左上角点的坐标
                int top = flp.topMargin;
                int left = flp.leftMargin;
                if(rectf!=null && rectf instanceof RectF && cp!=null && cp instanceof CaptionProject){
                    RectF rect = (RectF) rectf;
                    CaptionProject caption = (CaptionProject) cp;
                    // The row comes from the current top margin, using the same 60 px pitch as
                    // placement.
                    int rowIndex = top/(rowHeight+rowGap);
                    List<RectF> rects = rows.get(rowIndex);
                    // remove drops the list entry equal to the stored rect before the new one is
                    // added.
                    List<RectF> copyCollection = new ArrayList(rects);
                    copyCollection.remove(rect);
                    float tmpLeft = left;
                    // 根据字幕view的宽度换算时长
                    View captionView = dragView.moveContainer.getChildAt(0);
                    float tmpWidth = captionView.getLayoutParams().width;
                    caption.videoStartTime = (long)(tmpLeft*1E06F/pixelsPerSecond);
                    caption.duration = (long)(tmpWidth*1E06F/pixelsPerSecond);
                    RectF newRect = new RectF(tmpLeft,top,tmpLeft+tmpWidth,top+rowHeight);
                    copyCollection.add(newRect);
                    //更新
                    dragView.setTag(TAG_RECT,newRect);
                    dragView.setTag(TAG_CAPTION,caption);
                    rows.put(rowIndex,copyCollection);
                    if(changeListener!=null){
                        changeListener.onCaptionChanged(caption);
                    }
                }
            }

            @Override
            public void onLeftEdgeDrag(float left, float top, float translationY, DragSpringView dragView) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                flp.leftMargin = flp.leftMargin + (int)(top - translationY);
                if(flp.leftMargin<0){
                    flp.leftMargin = 0;
                }
                Log.d("CaptionTrackLayout","flp.leftMargin:"+flp.leftMargin);
                dragView.setLayoutParams(flp);
            }

            @Override
            public void onRightEdgeDrag(float left, float top, float translationY, DragSpringView dragView) {

            }

            @Override
            public void onTransitionClick(DragSpringView dragView) {

            }
        });
        rows.put(row,rowRect);
        // A single line with end ellipsis keeps long captions on one row; the layout width below
        // sets the span shown.
        CaptionView captionView = new CaptionView(context);
        captionView.setTextColor(Color.WHITE);
        captionView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = DensityUtils.dp2px(context,3f);
        captionView.setPadding(padding,0,padding,0);
        captionView.setSingleLine(true);
        captionView.setMaxLines(1);
        captionView.setBackgroundColor(getResources().getColor(R.color.caption_background));
        captionView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        captionView.setText(project.text);
        // The width is the duration in pixels: 2.5 s at 100 px/s gives 250 px.
        LinearLayout.LayoutParams lllpp = new LinearLayout.LayoutParams((int)(pixelsPerSecond*duration), ViewGroup.LayoutParams.MATCH_PARENT);
        dragView.moveContainer.addView(captionView,lllpp);
        captionView.setCaption(project);
        captionView.totalTime = totalTiime;
        captionView.setOneSecondPix(pixelsPerSecond);
        // Reserves one spare row below the used ones as a drag target; 3 row keys give (3+1)*50 +
        // (3+1)*10 = 240 px. This needs the layout to already have layout params.
        contentHeight = ((rows.keySet().size()+1)*rowHeight)+((rows.keySet().size()+1)*rowGap);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = contentHeight;
        setLayoutParams(lp);
    }

    /**
     * Scans children in order and returns the first whose tagged project equals the argument, or
     * null when none does.
     */
    public DragSpringView findCaptionView(CaptionProject project){
        for(int i=0;i<getChildCount();i++){
            View view = getChildAt(i);
            if(view!=null && view instanceof DragSpringView){
                Object cp = view.getTag(TAG_CAPTION);
                if(cp!=null && cp instanceof CaptionProject){
                    CaptionProject caption = (CaptionProject) cp;
                    if(caption!=null && caption.equals(project)){
                        return (DragSpringView) view;
                    }
                }
            }
        }
        return null;
    }

    public void resetSelection(){
        clearSelection();
    }
    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        // The last position reported to onViewPositionChanged; onViewReleased commits these
        // values.
        int top;
        int left;
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            Log.d("CaptionTrackLayout","tryCaptureView touchY:"+touchY);
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // 做出范围限制
            int leftBound = 0;
            int rightBound = widgetWidth - child.getWidth();
            int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            Log.d("CaptionTrackLayout","clampViewPositionHorizontal()--left:"+ left+",dx:"+dx+"leftBound:"+leftBound+"rightBound:"+rightBound);
            return newLeft;
        }
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // 上下交换限制：根据touchY计算目标行，并限制在已有行数范围内
            final int oneLineTop = rowHeight+rowGap;
            // The target row comes from the finger's y (touchY) plus the scroll offset, not the
            // proposed top, and is snapped to a row top. For example, touchY 70 with a 60 px pitch
            // and no scroll gives index 1 and top 60.
            int newIndex = (int)((touchY + getScrollY())/oneLineTop) ;
            // The index may equal the row count, one past the last used row, which is the spare
            // row that contentHeight reserves.
            if(newIndex<0) {
                newIndex = 0;
            }else if(newIndex>rows.keySet().size()){
                newIndex = rows.keySet().size();
            }
            Log.d("CaptionTrackLayout","clampViewPositionVertical top:"+top+"index:"+newIndex+"oneLineTop:"+oneLineTop+"dy:"+dy+"touchY:"+touchY);
            return newIndex * oneLineTop;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            HorizontalViewGroup.interceptEnabled = true;
            Log.d("CaptionTrackLayout","onViewReleased xvel:"+xvel+"yvel:"+yvel+"top:"+top+"left:"+left+"width:"+releasedChild.getWidth());
            dragging = false;
            // The clamp keeps top at a multiple of the 60 px pitch, so this division is exact.
            int row = top/(rowHeight+rowGap);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) releasedChild.getLayoutParams();
            //查询对应的top 是否存在line集合里面
            if(rows.containsKey(row)){
                Object rectf = releasedChild.getTag(TAG_RECT);
                Object cp = releasedChild.getTag(TAG_CAPTION);
                if(rectf!=null && rectf instanceof RectF) {
                    if (cp != null && cp instanceof CaptionProject) {
                        RectF rect = (RectF) rectf;
                        CaptionProject caption = (CaptionProject) cp;
                        List<RectF> rectFs = rows.get(row);
                        // 由于需要判断区间是否重合，此时需要将拖动的clip从当前集合移除，然后进行判断。
                        List<RectF> copyCollection = new ArrayList(rectFs);
                        copyCollection.remove(rect);
                        // Positions are compared in pixels. A left of 400 with a 2 s clip at 100
                        // px/s gives the span 400..600.
                        float newStartTime = left;
                        float newEndTime = newStartTime + pixelsPerSecond * TimeUtils.microsToSeconds(caption.duration);
                        if (!overlaps(copyCollection, newStartTime, newEndTime)) {
                            caption.videoStartTime = (long)(newStartTime*1E06F/pixelsPerSecond);
                            lp.leftMargin = left;
                            lp.topMargin = top;
                            releasedChild.setLayoutParams(lp);
                            RectF newRect = new RectF(left,top,newEndTime,top+rowHeight);
                            copyCollection.add(newRect);
                            //更新
                            releasedChild.setTag(TAG_RECT,newRect);
                            releasedChild.setTag(TAG_CAPTION,caption);
                            rows.put(row,copyCollection);
                            // Takes the clip's old rect out of the row it came from, which is
                            // found from the old top.
                            List<RectF> originRow = rows.get((int) (rect.top / (rowHeight + rowGap)));
                            originRow.remove(rect);
                            //最后结束了后，需要把当前拖动的view从原来的行里面去掉。目前没有对行集合做出删除
                            if(changeListener!=null){
                                changeListener.onCaptionChanged(caption);
                            }
                            // Recomputed because the move may have added a row.
                            contentHeight = ((rows.keySet().size()+1)*rowHeight)+((rows.keySet().size()+1)*rowGap);
                            ViewGroup.LayoutParams lp1 = getLayoutParams();
                            lp1.height = contentHeight;
                            setLayoutParams(lp1);
                            return;
                        }
                    }
                }
            }else{
                Object rectf = releasedChild.getTag(TAG_RECT);
                Object cp = releasedChild.getTag(TAG_CAPTION);
                if(rectf!=null && rectf instanceof RectF) {
                    if (cp != null && cp instanceof CaptionProject) {
                        CaptionProject caption = (CaptionProject)cp;
                        RectF rect = (RectF) rectf;
                        float newStartTime = left;
                        float newEndTime = newStartTime +pixelsPerSecond*TimeUtils.microsToSeconds(caption.duration);
                        // A new row has no other clips, so passing null leaves only the right-edge
                        // overflow check.
                        if(!overlaps(null,newStartTime,newEndTime)){
                            // Uses long arithmetic: left 250 at 100 px/s gives 250*1,000,000/100 =
                            // 2,500,000 µs.
                            caption.videoStartTime = (long)left*1000000/pixelsPerSecond;
                            lp.leftMargin = left;
                            lp.topMargin = top;
                            releasedChild.setLayoutParams(lp);
                            // 重新生成一个集合，此时还不能直接添加。
                            List<RectF> rects = new ArrayList<RectF>();
                            RectF newRect = new RectF(left, top,  newEndTime,top+rowHeight);
                            rects.add(newRect);
                            List<RectF> originRow = rows.get((int) (rect.top / (rowHeight + rowGap)));
                            originRow.remove(rect);
                            //更新
                            releasedChild.setTag(TAG_RECT,newRect);
                            releasedChild.setTag(TAG_CAPTION,caption);
                            rows.put(row,rects);
                            if(changeListener!=null){
                                changeListener.onCaptionChanged(caption);
                            }

                            contentHeight = ((rows.keySet().size()+1)*rowHeight)+((rows.keySet().size()+1)*rowGap);
                            ViewGroup.LayoutParams lp1 = getLayoutParams();
                            lp1.height = contentHeight;
                            setLayoutParams(lp1);
                            return;
                        }
                    }
                }
            }
            // 无法放下时恢复到原来的位置
            Object rectf = releasedChild.getTag(TAG_RECT);
            if(rectf!=null && rectf instanceof RectF) {
                RectF rect = (RectF) rectf;
                lp.leftMargin = (int) rect.left;
                lp.topMargin = (int) rect.top;
                releasedChild.setLayoutParams(lp);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            Log.d("CaptionTrackLayout","onViewPositionChanged left:"+ left+"top:"+top+"dx:"+dx+"dy:"+dy);
            this.left = left;
            this.top = top;
        }
    };


    /**
     * Scans rows 0 up to the key count and returns the first row that is missing, empty, or free
     * of overlap with the pixel span. If all are taken, it returns the key count, which is a new
     * row; rows 0 and 1 both clashing gives 2. Because overlaps also flags overflow past the
     * width, an over-long span always lands on a new row.
     */
    private int findRowIndex(float startTime,float endTime){

        float start = startTime*pixelsPerSecond;
        float end = endTime*pixelsPerSecond;
        if(rows.keySet().size()==0){
            return 0;
        }
        int rowCount = 0;
        for(int i=0;i<rows.keySet().size();i++){
            if(!rows.containsKey(i)){
                return i;
            }
            if(rows.get(i)==null || rows.get(i).size()==0){
                return i;
            }else{
                if(!overlaps(rows.get(i),start,end)){
                    return rowCount;
                }else{
                    rowCount++;
                }
            }
        }
        return rowCount;
    }

    /**
     * Reports a clash when either end of the span lies inside a rect, or the span covers a rect.
     * Edges count, so a rect 200..500 clashes with a span 500..700. After the loop it also flags a
     * right end beyond widgetWidth minus two handle widths.
     */
    private boolean overlaps(List<RectF> rects,float desLeftPos,float desRightPos){
        if(rects!=null)
        for(RectF rect:rects){
            if(desLeftPos>=rect.left&&desLeftPos<=rect.right){
                return true;
            }
            if(desRightPos>=rect.left && desRightPos<=rect.right){
                return true;
            }
            if(desLeftPos<rect.left&&desRightPos>rect.right){
                return true;
            }
        }
        //检查是否溢出
        return desRightPos>widgetWidth-DragSpringView.dragIconWidth*2;
    }

    /**
     * Position of the last ACTION_DOWN, used to tell a vertical swipe from other moves.
     */
    float downX;
    float downY;
    /**
     * Set by the long-press on a selected clip and cleared in onViewReleased; it switches event
     * routing to dragHelper.
     */
    boolean dragging = false;
    /**
     * The latest finger y during a drag; clampViewPositionVertical reads it to pick the target
     * row.
     */
    float touchY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = ev.getX();
            downY = ev.getY();
            dragHelper.processTouchEvent(ev);
        }
        if(dragging){
           dragHelper.shouldInterceptTouchEvent(ev); //一旦开始拖动，需要自己控制事件的传递
           return true;
        }else{
            float dX = ev.getX() - downX;
            float dY = ev.getY() - downY;

            if(Math.abs(dX)<Math.abs(dY) && Math.abs(dY)>touchSlop){
                return true;
            }else{
                return super.onInterceptTouchEvent(ev);
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()){

        }
        Log.d("CaptionTrackLayout","onTouchEvent:"+event.getAction()+"x:"+x+"y:"+y);
        //事件分流，如果正在拖动就由dragHelper分发，否则交给gestureDetector处理竖直滚动
        if(dragging){
            touchY = y;
            dragHelper.processTouchEvent(event);
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * onDown returns true so the detector keeps the gesture and reports later scrolls; onScroll
     * declines mostly horizontal moves and scrolls only vertically.
     */
    GestureDetector.SimpleOnGestureListener gestureListener =new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(e1==null || e2==null){
                return false;
            }
            Log.d("CaptionTrackLayout","onScroll dy:"+(e2.getY() - e1.getY())+"distanceY:"+distanceY+"distanceX:"+distanceX);
            if(Math.abs(distanceX)>Math.abs(distanceY))
                return false;
            scrollBy(0, (int) distanceY);
            return true;
        }
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    };

    @Override
    public void scrollTo(int x, int y) {
        //可见区域的高度：一行的高度加上48dp
        int parentHeight = rowHeight+rowGap + DensityUtils.dp2px(getContext(),48)  ;

        //设置滚动高度,
        if (y > contentHeight - parentHeight) {
            y= contentHeight - parentHeight;
        }
        if (y < 0) {
            y = 0;
        }
        if (y != this.getScrollY()) {
            super.scrollTo(x, y);
        }
    }


    public void setCaptionProjectChangeListener(CaptionProjectChangeListener listener){
        this.changeListener = listener;
    }

    /**
     * Only clips added afterwards use the new scale; existing views keep their positions.
     */
    public void setOneSecondPix(int pixels){
        this.pixelsPerSecond = pixels;
    }

    /**
     * Sets both the view's width and the bound used by drag clamping and the overflow check;
     * layout params must already exist.
     */
    public void setWidgetWidth(int width){
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        widgetWidth = width;
        setLayoutParams(lp);
    }
    public interface CaptionProjectChangeListener{
        void onCaptionSelected(CaptionProject captionProject);
        void onCaptionChanged(CaptionProject caption);
    }
}
