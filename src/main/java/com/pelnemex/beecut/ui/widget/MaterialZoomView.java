/*
 * A BaseZoomTouchView subclass whose middle part is a horizontal, non-scrolling thumbnail strip
 * with rounded corners, and whose transfer part is an icon stretched to its bounds. It supplies no
 * time view. setMaterialTime and setOneSecondPix pass the new duration and scale on to the
 * thumbnail adapter, and setOneSecondPix also makes both drag views twice the scale tall. The drag
 * hooks do nothing, and every touch is intercepted by this view.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.adapter.MaterialZoomViewAdapter;
import com.pelnemex.beecut.ui.decoration.RecyclerViewCornerRadius;
import com.pelnemex.beecut.util.DensityUtils;

public class MaterialZoomView extends BaseZoomTouchView {
    public MaterialZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    RecyclerView recyclerView;
    ImageView transferView;
    MaterialZoomViewAdapter adapter;

    public MaterialZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialZoomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaterialZoomView(Context context) {
        super(context);
    }

    @Override
    public View getMiddleView(){
        if (recyclerView == null){
            recyclerView = new RecyclerView(getContext());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),  LinearLayoutManager.HORIZONTAL, false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

            };
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MaterialZoomViewAdapter(getContext());
            // The adapter starts with whatever materialTime the view holds at first call, and
            // setMaterialTime refreshes it later.
            adapter.refreshDuration(materialTime);
            recyclerView.setAdapter(adapter);
            RecyclerViewCornerRadius cornerRadius= new RecyclerViewCornerRadius(recyclerView);
            cornerRadius.setCornerRadius(DensityUtils.dpToPx(getContext(), 5));
            recyclerView.addItemDecoration(cornerRadius);
        }
        return recyclerView;
    }

    @Override
    public View getTransferView(){
        // Created lazily and stretched with FIT_XY, so the icon fills whatever size its layout
        // params give.
        if (transferView == null){
            transferView = new ImageView(getContext());
            transferView.setImageResource(R.drawable.edit_material_transfer);
            transferView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return transferView;
    }

    /**
     * Returning null means this view supplies no time label.
     */
    @Override
    public View getMaterialTimeView() {
        return null;
    }

    @Override
    public void setMaterialTime(long materialTime) {
        super.setMaterialTime(materialTime);
        adapter.refreshDuration(materialTime);
    }

    /**
     * Drag start, move and end hooks are left empty, so drags trigger no extra work here.
     */
    @Override
    public void onDragStart(int start_t, int end_t, int diffTime, BaseZoomTouchView zoomView) {

    }

    @Override
    public void onDragEnd(int start_t, int end_t, int diffTime, BaseZoomTouchView zoomView) {

    }

    @Override
    public void onDragMove(int start_t, int end_t, int diffTime, BaseZoomTouchView zoomView) {

    }

    public void setFileType(int fileType) {
        adapter.setSourceType(fileType);
    }

    /**
     * Passing true hides the transfer icon. Before the icon exists, the call is a no-op.
     */
    public void setLastView(boolean b) {
        if (transferView == null){
            return;
        }
        transferView.setVisibility(b?GONE:VISIBLE);
    }

    @Override
    public void setOneSecondPix(int oneSecondPix) {
        super.setOneSecondPix(oneSecondPix);

        adapter.setThumbSize(oneSecondPix*2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)leftDragView.getLayoutParams();
        layoutParams.height = oneSecondPix * 2;
        leftDragView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams)rightDragView.getLayoutParams();
        layoutParams.height = oneSecondPix * 2;
        rightDragView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
