/*
 * Builds a horizontal clip strip: a left handle image, a middle view from the subclass, a right
 * handle image, and an optional transfer icon and duration label. The middle view's width is set
 * from materialTime times pixels per second. Every touch is taken from the children and handled
 * here. The press point picks a region, and while the view is selected each move is passed to one
 * of the three abstract drag hooks. The code shares static flags with HorizontalViewGroup
 * (scrolling) and VideoSeniorEditActivity (playback). setSelected and refreshWeightWidth find
 * children by index, so the order in which initViews adds them matters.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;
import com.pelnemex.beecut.ui.widget.edit.HorizontalViewGroup;
import com.pelnemex.beecut.util.DensityUtils;

public abstract class BaseZoomTouchView extends RelativeLayout {


    /** 控件宽高 */
    protected int measuredHeight, measuredWidth;

    /**
     * Handle width in pixels, 10dp after initViews; getWidgetWidth counts it twice, once for each
     * handle.
     */
    protected int leftDragWidth = 0;

    protected int rightDragWidth = 0;
    ImageView leftDragView;
    ImageView rightDragView;
    protected boolean selectedState = false;


    /**
     * Raw screen X at ACTION_DOWN, from getRawX rather than view-local X, so it stays valid while
     * the view itself moves.
     */
    float downX;

    /**
     * Raw X of the previous touch event. Drag hooks receive it as startLeft and it is then
     * updated, so a subclass can get the step since the last move.
     */
    int lastX;

    /** 素材时长 ms，默认1000*/

    protected long materialTime = 1000;

    /** 1秒 宽度 */
    protected int oneSecondWidth = 5;

    /** 是否长按 */
    boolean longPressed = false;

    /** 触摸位置 0:左侧拖动， 1:中间，2:右侧拖动*/
    int touchedPlace = 1;

    /**
     * Height in pixels given to both handle images, 30dp.
     */
    int dragHeight = 0;

    /**
     * Subtracted from the middle view width in refreshWeightWidth; it stays 0 unless changed
     * elsewhere.
     */
    private int widthOffset = 0;

    /** 回调 */
    Callback callback;


    /**
     * 构造函数
     * @param context
     */
    public BaseZoomTouchView(Context context) {
        // Each constructor calls initViews, which calls the abstract getters before any subclass
        // field initializers have run, so those getters must not rely on subclass fields.
        super(context);
        initViews();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public BaseZoomTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BaseZoomTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    public BaseZoomTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    /**
     * 初始化视图
     */
    private void initViews(){
        // Children are added in a fixed order: left handle (index 0), middle view (index 1), right
        // handle (index 2), then the optional transfer and time views. The hex IDs link
        // RelativeLayout rules between them. The middle view starts 100px wide until
        // refreshWeightWidth sizes it.
        this.setGravity(Gravity.CENTER_VERTICAL);
        oneSecondWidth = DensityUtils.dpToPx(getContext(),30); // 默认30 dp
        leftDragWidth = DensityUtils.dpToPx(getContext(),10); // 左侧拉动
        rightDragWidth = DensityUtils.dpToPx(getContext(),10); // 右侧拉动
        dragHeight = DensityUtils.dpToPx(getContext(),30); // 拖动区域的高度
        this.leftDragView = new ImageView(getContext()); // 左侧拖动区的缩放按钮
        leftDragView.setId(0x3022);
        leftDragView.setImageResource(R.drawable.left_drag_icon);
        leftDragView.setScaleType(ImageView.ScaleType.FIT_XY);
        leftDragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("BaseZoomTouchView","mLeftView onClick");
            }
        });
        LayoutParams lp = new LayoutParams(leftDragWidth,dragHeight);
        lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);// 垂直居中
        addView(leftDragView,lp);
        // 中间区域
        View middleView = getMiddleView();
        middleView.setId(0x3026);
        LayoutParams glp = new LayoutParams(100, LayoutParams.WRAP_CONTENT);
        glp.addRule(RelativeLayout.RIGHT_OF,0x3022);// 添加规则，在左侧拖动的右侧
        glp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);// 垂直居中
        glp.topMargin = DensityUtils.dpToPx(getContext(), 2); // 上下预留一点空
        glp.bottomMargin = DensityUtils.dpToPx(getContext(), 2);
        addView(middleView,glp);
        // 右侧拖动区
        rightDragView = new ImageView(getContext());
        rightDragView.setId(0x3024);
        rightDragView.setScaleType(ImageView.ScaleType.FIT_XY);
        rightDragView.setImageResource(R.drawable.right_drag_icon);
        rightDragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("BaseZoomTouchView", "mRightView onClick");
            }
        });
        LayoutParams rightlp = new LayoutParams(rightDragWidth,dragHeight);
        rightlp.addRule(RelativeLayout.RIGHT_OF,0x3026);// 添加规则，在中间区域的右侧
        rightlp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);// 垂直居中
        addView(rightDragView, rightlp);
        // getTransferView is called again here and in setSelected, so it must return the same
        // instance each time for the visibility toggling to reach the added view.
        if(getTransferView() != null){
            LayoutParams tlp = new LayoutParams(DensityUtils.dpToPx(getContext(),19),DensityUtils.dpToPx(getContext(),19));
            // The negative margin moves the 19dp icon 7dp left of the right handle's left edge, so
            // it sits across the seam between the middle and the handle.
            tlp.leftMargin = -DensityUtils.dpToPx(getContext(), 7);
            tlp.addRule(RelativeLayout.ALIGN_LEFT,0x3024);// 添加规则，和右侧拖动的左侧对齐
            tlp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);// 垂直居中
            addView(getTransferView(), tlp);
        }
        if(getMaterialTimeView() != null){
            LayoutParams diflp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            diflp.rightMargin = DensityUtils.dpToPx(getContext(), 18);
            diflp.topMargin = DensityUtils.dpToPx(getContext(), 2);
            // No vertical rule is set, so the label sits at the top, inset 18dp from the right
            // handle's right edge.
            diflp.addRule(RelativeLayout.ALIGN_RIGHT,0x3024);// 添加规则，和右侧拖动的右侧对齐
            addView(getMaterialTimeView(), diflp);
        }

        // Returns true so the long click is consumed; it also stops the parent strip from
        // scrolling until ACTION_UP or ACTION_CANCEL sets the flag back.
        this.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("BaseZoomTouchView","onLongClick");
                longPressed = true;
                HorizontalViewGroup.interceptEnabled = false;
                return true;
            }
        });
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("BaseZoomTouchView","onClick");
                // A plain tap selects the view, which shows its handles and notifies the callback.
                setSelected(true);
            }
        });
    }


    /**
     * 获取素材时长
     * @return
     */
    public long getMaterialTime(){
        return this.materialTime;
    }


    /**
     * 获取当前视图的总宽度
     * @return
     */
    public int getWidgetWidth(){
        int width;
        // With 90px per second (30dp at 3x density), 2500ms and 30px handles: 90*2500/1000 = 225,
        // plus 30*2 gives 285. The product is computed as a long and truncated by the division.
        width = (int)(this.oneSecondWidth * this.materialTime/1000) +this.leftDragWidth*2;
        return width;
    }
    /**
     * 获取当前的选中状态
     * @return
     */
    @Override
    public boolean isSelected(){
        // Returns the local flag set by setSelected, not the View's own selected state.
        return this.selectedState;
    }


    /**
     * 获取中间视图
     * @return
     */
    public abstract View getMiddleView();
    /**
     * 获取导航箭头图标视图
     */
    public abstract View getTransferView();
    /**
     * 获取素材时长文本
     * @return
     */
    public abstract View getMaterialTimeView();


    /**
     * 是否拦截事件
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("BaseZoomTouchView","onInterceptTouchEvent");
        // Always returns true, so children never receive touches and every gesture is handled by
        // onTouchEvent below.
        return true;
    }


    /**
     * 控制显示区域
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width is cached here for getTouchRegion; until the first layout it is 0, so no touch can
        // land in the right region.
        this.measuredWidth = this.getMeasuredWidth();
        this.measuredHeight = this.getMeasuredHeight();
    }

    /**
     * 获取触摸区域
     * @param x
     * @return 0：左侧拖动区，1：中间区域，2：右侧拖动区域
     */
    private int getTouchRegion(float x){
        // 10px is only a fallback. The real widths come from the handles' layout params, so
        // changes made by setDragImageWidth are seen here.
        int leftDragWidth = 10;
        int rightDragWidth = 10;

        if(leftDragView != null){
            ViewGroup.LayoutParams lvp = leftDragView.getLayoutParams();
            leftDragWidth = lvp.width;
        }

        if(rightDragView != null){
            ViewGroup.LayoutParams rvp = rightDragView.getLayoutParams();
            rightDragWidth = rvp.width;
        }
        int region = 1;
        // Bounds are strict. With width 300 and 30px handles, x=15 gives 0, x=280 gives 2, and
        // x=150 gives 1; x=0 or exactly 30 also gives 1.
        if (x < leftDragWidth && x > 0) {
            region = 0;
        }else if(x < this.measuredWidth && x > this.measuredWidth-rightDragWidth){
            region = 2;
        }
        return region;
    }


    /**
     * 执行拖动
     * @param downX 按下的X坐标
     * @param currentX 当前的X坐标
     * @param region 0：左侧拖动区，1：中间区域，2：右侧拖动区域
     * @param event 触摸事件
     */
    private void dispatchDrag(float downX,float currentX,int region,MotionEvent event){
        // Region 0 goes to onDragStart, region 2 to onDragMove, and the middle to onDragEnd only
        // after a long press. Each hook gets the press X, the current X and the previous X; for
        // example, a press at 200 and moves to 215 then 230 give (200,215,200) and then
        // (200,230,215).
        switch (region){
            case 0:
                this.onDragStart((int)this.downX,(int)currentX,lastX,this);
                lastX = (int)currentX;
                break;
            case 1:
                if(this.longPressed){
                    this.onDragEnd((int)this.downX,(int)currentX,lastX,this);
                    lastX = (int)currentX;
                }
                break;
            case 2:
                this.onDragMove((int)this.downX,(int)currentX,lastX,this);
                lastX = (int)currentX;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Drag coordinates are raw screen X, while the region test below uses view-local X from
        // event.getX().
        float currentX = event.getRawX();
        float currentY = event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.d("BaseZoomTouchView","onTouchEvent.ACTION_DOWN ");
                downX = currentX;
                lastX = (int)downX;

                // The region is fixed at press time and kept for the whole gesture, even if the
                // finger later crosses into another region.
                touchedPlace = getTouchRegion(event.getX());
                long spaceTime = getMaterialTime();
                // Pressing a handle of an already selected view stops the parent from scrolling,
                // so the move resizes the clip instead of scrolling the strip.
                if(touchedPlace != 1){
                    if(this.isSelected()){
                        HorizontalViewGroup.interceptEnabled = false;// 禁止滚动
                    }
                }
                if(this.callback != null){
                    this.callback.onViewPressed(this);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("BaseZoomTouchView","onTouchEvent.ACTION_MOVE mTouchedPlace:"+touchedPlace+"isSelected"+this.isSelected());
                float spaceX = currentX - downX;
                // Moves on an unselected view do nothing here, and the first drag move also turns
                // off playback through the shared static flag.
                if(this.isSelected()){// 当前view被选中则可以拖动
                    VideoSeniorEditActivity.sPlaybackEnabled = false;
                    this.dispatchDrag(downX,currentX,touchedPlace,event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.d("BaseZoomTouchView","onTouchEvent.ACTION_UP ");
                if(this.callback != null){
                    this.callback.onTouchRelease();
                    this.callback.onViewReleased(this);
                }

                // The long-press flag and parent scrolling are reset on both UP and CANCEL;
                // otherwise the parent would stay locked after an interrupted gesture.
                this.longPressed = false;
                HorizontalViewGroup.interceptEnabled = true;// 恢复滚动
                break;
        }
        Log.d("BaseZoomTouchView","onTouchEvent isLongClick:"+this.longPressed);
        // During a long press, events are consumed without going to super, so the base View stops
        // its click and long-click handling. The UP event, coming after the reset above, still
        // reaches super.
        if(this.longPressed){
            return  true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 设置素材总时长
     * @param allTime ms
     */
    public void setAllTrackTime(long allTime){

    }
    /**
     * 设置素材开始时间 ms
     * @param startTime
     */
    public void setStartTime(long startTime){

    }
    /**
     * 设置素材的时长 ms
     * @param materialTime
     */
    public void setMaterialTime(long materialTime){
        // Setting the duration resizes the middle view at once.
        this.materialTime = materialTime;
        // 根据素材的时长设置宽度
        this.refreshWeightWidth();
    }
    /**
     * 设置素材的最大时长 ms
     * @param maxTime
     */
    public void setMaxTime(long maxTime){

    }


    /**
     * 刷新拉伸权重的宽度
     */
    private void refreshWeightWidth(){
        // 根据素材的时长设置宽度
        View view = this.getChildAt(1);
        // Child index 1 is the middle view because of the order in initViews. With 90px per
        // second, 2000ms and an offset of 0, the width becomes 180px.
        ViewGroup.LayoutParams vlp = view.getLayoutParams();
        vlp.width = (int)(this.oneSecondWidth * this.materialTime /1000) - this.widthOffset;// 移动的偏移量
        Log.d("BaseZoomTouchView","refreshWeightWidth vlp.width:"+vlp.width);
        view.setLayoutParams(vlp);
        this.invalidate();
    }
    /**
     * 变更一秒所占用的 DP
     */
    public void setOneSecondDP(int dp){
        this.oneSecondWidth = DensityUtils.dpToPx(getContext(),dp);
        this.refreshWeightWidth();
    }
    /**
     * 变更一秒所占用的 像素
     */
    public void setOneSecondPix(int dp){
        // The argument is used directly as pixels, with no dp conversion.
        this.oneSecondWidth = dp;
        this.refreshWeightWidth();
    }

    /**
     * 设置左侧拖动区域的背景
     * @param imageId
     */
    public void setLeftDragImage(int imageId){
        this.leftDragView.setImageResource(imageId);
    }

    /**
     * 设置选中状态，选中时置于最前
     */
    @Override
    public void setSelected(boolean selected) {
        // Only selection notifies the callback and brings the view to the front of its parent;
        // deselection just updates the visuals.
        if(selected){
            if(this.callback != null){
                this.callback.onViewSelected(this);
            }
            this.bringToFront();
        }
        this.selectedState = selected;
        // Children 0 and 2 are the handles; they are shown only while the view is selected, and
        // the transfer icon is shown only while it is not.
        if(this.getChildCount()>0){
            View leftView = this.getChildAt(0);
            if(leftView != null){
                leftView.setVisibility(this.selectedState?VISIBLE:INVISIBLE);
            }
        }

        if(this.getChildCount()>2){
            View rightView = this.getChildAt(2);
            if(rightView != null){
                rightView.setVisibility(this.selectedState?VISIBLE:INVISIBLE);
            }
        }
        if(this.getTransferView() != null){
            this.getTransferView().setVisibility(this.selectedState?GONE:VISIBLE);
        }
        this.invalidate();
    }

    /**
     * 设置右侧拖动区域的背景
     * @param imageId
     */
    public void setRightDragImage(int imageId){
        this.rightDragView.setImageResource(imageId);
    }

    /**
     * Only the handle layout params change; getTouchRegion reads them, while getWidgetWidth still
     * uses the leftDragWidth field set in initViews.
     */
    public void setDragImageWidth(int width){
        if(this.leftDragView == null || this.rightDragView == null){
            return;
        }
        Log.d("BaseZoomTouchView","setDragImageWidth width:"+width);
        LayoutParams lvp = (LayoutParams) this.leftDragView.getLayoutParams();
        lvp.width = width;
        this.leftDragView.setLayoutParams(lvp);

        LayoutParams rvp = (LayoutParams) this.rightDragView.getLayoutParams();
        rvp.width = width;
        this.rightDragView.setLayoutParams(rvp);
    }


    /**
     * Called for moves that began on the left handle; all coordinates are raw screen X.
     */
    public abstract void onDragStart(int downX, int currentX, int startLeft, BaseZoomTouchView self);

    /**
     * Called for moves that began in the middle region, and only after a long press.
     */
    public abstract void onDragEnd(int downX, int currentX, int startLeft, BaseZoomTouchView self);

    /**
     * Called for moves that began on the right handle.
     */
    public abstract void onDragMove(int downX, int currentX, int startLeft, BaseZoomTouchView self);

    /**
     * 设置回调，包括进度回调和点击回调
     * @param callback 回调接口.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Order of calls from this view: onViewPressed on press, onViewSelected when selected, then
     * onTouchRelease followed by onViewReleased on UP or CANCEL.
     */
    public interface Callback {
        void onDragStart(int downX, int currentX, int startLeft, BaseZoomTouchView self);
        void onDragEnd(int downX, int currentX, int startLeft, BaseZoomTouchView self);
        void onDragMove(int downX, int currentX, int startLeft, BaseZoomTouchView self);

        void onViewSelected(BaseZoomTouchView self);
        void onViewReleased(BaseZoomTouchView self);
        void onViewPressed(BaseZoomTouchView self);

        void onTouchRelease();
    }
}
