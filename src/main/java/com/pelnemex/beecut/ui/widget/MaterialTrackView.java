/*
 * Builds one timeline clip row: a horizontal thumbnail strip on the left with rounded corners, and
 * a 19dp transfer icon at the left edge, both vertically centred. initView creates the strip and
 * its adapter, which every adapter-using method depends on. Selecting the row notifies
 * SelectionCallback, brings it to front and hides the transfer icon. setOneSecondPix sizes
 * thumbnails and strip height to twice the scale. Touches more than 19dp from the left are
 * intercepted unless interceptDisabled is set.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.adapter.MaterialZoomViewAdapter;
import com.pelnemex.beecut.ui.decoration.RecyclerViewCornerRadius;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public class MaterialTrackView extends RelativeLayout {
    public MaterialTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler(Looper.getMainLooper()) {};
        initView();
    }

    RecyclerView recyclerView;
    protected int horizontalPadding;
    ImageView transferView;
    MaterialZoomViewAdapter adapter;

    public MaterialTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper()) {};
        initView();
    }
    /**
     * Runs after field initialisers, so the adapter is first given materialTime 1000. oneSecondPix
     * is then replaced by 30dp in pixels.
     */
    private void initView(){
        int margin = DensityUtils.dpToPx(getContext(), 2);
        setGravity(Gravity.CENTER_VERTICAL);
        oneSecondPix = DensityUtils.dpToPx(getContext(), 30);
        horizontalPadding = DensityUtils.dpToPx(getContext(), 10);

        int transferMarginLeft = DensityUtils.dpToPx(getContext(), 10);
        // Creating the strip here builds the adapter, which setMaterialInfoModel, setOneSecondPix
        // and setFileType rely on.
        View v = getMiddleView();

        v.setId(12326);
        // Starts 100px wide with a 10dp left margin, leaving room for the transfer icon, and 2dp
        // top and bottom margins.
        LayoutParams r = new LayoutParams(100,
                LayoutParams.WRAP_CONTENT);
        r.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        r.topMargin = DensityUtils.dpToPx(getContext(), 2);
        r.leftMargin = DensityUtils.dpToPx(getContext(), 10);
        r.bottomMargin = margin;
        addView(v, r);

        // The icon is added after the strip, so it draws above it. With no horizontal rule it sits
        // at the left edge.
        transferView = new ImageView(getContext());
        transferView.setImageResource(R.drawable.edit_material_transfer);
        r = new LayoutParams(DensityUtils.dpToPx(getContext(), 19),
                DensityUtils.dpToPx(getContext(), 19));
        r.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(transferView, r);

    }
    public long getMaterialTime() {
        return materialTime;
    }

    /**
     * Duration in pixels plus padding on both sides, for example 90 px/s and 2000 ms give 180 + 2
     * * horizontalPadding.
     */
    public int getWidgetWidth() {
        return (int) (oneSecondPix * materialTime / 1000) + horizontalPadding*2;
    }

    public View getTransferView(){
        return transferView;
    }

    /**
     * Needs the adapter built in initView.
     */
    public void setMaterialInfoModel(MaterialInfoModel infoModel) {
        infoModel.getPath();
        adapter.setModel(infoModel);
    }

    public View getMiddleView(){
        if (recyclerView == null){
            recyclerView = new RecyclerView(getContext());
            // Turning off horizontal scrolling keeps the thumbnail strip from scrolling on its own
            // inside the row.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),  LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MaterialZoomViewAdapter(getContext());
            adapter.refreshDuration(materialTime);
            recyclerView.setAdapter(adapter);
            RecyclerViewCornerRadius cornerRadius= new RecyclerViewCornerRadius(recyclerView);
            cornerRadius.setCornerRadius(DensityUtils.dpToPx(getContext(), 5));
            recyclerView.addItemDecoration(cornerRadius);
        }
        return recyclerView;
    }

    protected int oneSecondPix = 5;

    protected long materialTime = 1000;

    /**
     * 标识选中了此view
     */
    protected boolean selected = false;


    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The callback only fires when selecting, before the field is updated. Selected rows are
     * brought to front and hide the transfer icon, while deselected rows show it again.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected){
            if (callback!=null){
                callback.onSelected(this);
            }

            bringToFront();
        }
        this.selected = selected;
        if (getTransferView() != null){
            getTransferView().setVisibility(this.selected?View.GONE:View.VISIBLE);
        }
        invalidate();
    }

    public void setMaxTime(long time){
    }

    /**
     * Thumbnail size and strip height are both twice the scale, for example 30 px/s gives 60px.
     * The strip's width is not changed here.
     */
    public void setOneSecondPix(int oneSecondPix) {
        this.oneSecondPix = oneSecondPix;
        adapter.setThumbSize(oneSecondPix*2);
        LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = oneSecondPix * 2;
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("MaterialZoomView", "onInterceptTouchEvent evX"+ev.getX());
        if (interceptDisabled){
            return false;
        }
        // Touches beyond the 19dp icon width are taken by this row, so the strip never receives
        // them. Touches over the icon get default handling.
        if (ev.getX() > DensityUtils.dpToPx(getContext(), 19)){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int screenW = getMeasuredWidth();
        int screenH = getMeasuredHeight();
    }

    SelectionCallback callback;

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Switches the icon image between the transfer and no-transfer drawables.
     */
    public void setHaveTransfer(boolean haveTransfer){
        if (transferView == null){

        }else{
            Log.d("MaterialZoomView", "setHaveTransfer haveTransfer:"+haveTransfer);
            transferView.setImageResource(haveTransfer? R.drawable.edit_material_transfer:R.drawable.edit_material_transfer_none);
        }
    }

    public interface SelectionCallback {
        void onSelected(MaterialTrackView recordView);
    }

    /**
     * Copies the id onto the icon's tag. The null check covers calls made before initView creates
     * the icon.
     */
    @Override
    public void setId(int id) {
        super.setId(id);
        if (transferView != null){
            transferView.setTag(id);
        }
    }

    public boolean interceptDisabled = false;

    /**
     * Passing true hides the icon and removes the strip's left margin, so thumbnails start at the
     * row's left edge. Passing false changes nothing.
     */
    public void setFirstView(boolean haveTransferView){
        if (transferView == null){
            return;
        }
        if (haveTransferView){
            transferView.setVisibility(View.GONE);
            LayoutParams r = (LayoutParams) getMiddleView().getLayoutParams();
            r.leftMargin = 0;
            getMiddleView().setLayoutParams(r);
        }
    }

    public void setFileType(int fileType) {
        adapter.setSourceType(fileType);
    }


}
