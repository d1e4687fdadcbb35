/*
 * Binds a list of MaterialInfoModel entries to track items in a RecyclerView and turns touches on
 * them into listener callbacks for selection, transition editing and drag. Each bind picks a
 * thumbnail or source path, sets the item's duration and time scale, and marks a transition when
 * the previous entry carries a transition effect. The long-click and touch listeners share two
 * adapter-wide flags, so a long press followed by a cancelled touch posts startDrag slightly later
 * through mHandler. The payload overload repeats the full bind but reads the model from the first
 * payload instead of mList.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.databinding.ItemEditEmptyTrackBinding;
import com.pelnemex.beecut.databinding.ItemEditMaterialTrackBinding;
import com.pelnemex.beecut.model.EffectInfoModel;
import com.pelnemex.beecut.model.MaterialInfoModel;
import com.pelnemex.beecut.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wx.WXOpenglAPI;

public class MaterialEditAdapter extends RecyclerView.Adapter {
    private final String TAG = "MaterialEditAdapter";
    /**
     * Models are held by reference, so the selection flags the click listener writes end up in the
     * caller's list.
     */
    List<MaterialInfoModel> mList = new ArrayList<>();
    private OnAdapterListener mOnAdapterListener;
    Context mContext;
    int mMaterialMargin;
    private final int VIEW_TYPE_HEAD = 1;
    private final int VIEW_TYPE_CONTENT = 2;
    public MaterialEditAdapter(Context context){
        mContext = context;
        // Four density-independent pixels converted to pixels for the current screen.
        mMaterialMargin = DisplayUtil.dip2px(mContext, 4);
    }

    int mLeftMargin;
    /**
     * Pixels per second of track time, handed to every item view at bind time.
     */
    int mOneSecondPix;
    public void setList(List<MaterialInfoModel> list){
        // Swaps in the caller's list without copying and redraws every item.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEditMaterialTrackBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.item_edit_material_track, parent, false);
        return new MaterialItemHolder(binding);
    }

    public void setLeftMargin(int leftMargin){
        mLeftMargin = leftMargin;
    }

    public void setOneSecondPix(int pix){
        // Does not trigger a redraw; item views take the new value at their next bind.
        mOneSecondPix = pix;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int realPosition = position;
        // Only MaterialItemHolder instances are bound; any other holder is left untouched.
        if (!(holder instanceof HeadItemHolder) && holder instanceof MaterialItemHolder) {
            final MaterialItemHolder itemHolder = (MaterialItemHolder) holder;
            MaterialInfoModel infoModel = mList.get(realPosition);
            itemHolder.mBinding.mzvMaterial.setFileType(infoModel.getFileType());
            String path = infoModel.getPath();
            // The thumbnail path wins only when it is non-empty and its file exists on disk;
            // otherwise the source path is shown.
            if(!TextUtils.isEmpty(infoModel.getThumPath()) && new File(infoModel.getThumPath()).exists()){
                path = infoModel.getThumPath();
            }
            itemHolder.mBinding.mzvMaterial.setFilePath(path);
            if(infoModel.getFileType() == 0){
                // Only entries of file type 0 get a max time, which is the duration divided by
                // 1000 (5,000,000 becomes 5,000).
                itemHolder.mBinding.mzvMaterial.setMaxTime(infoModel.getDuration() / 1000);
            }
            // An entry being dragged hides its transition view. Otherwise the marker is reset and
            // turned on only if the previous entry has a transition effect.
            if(infoModel.isDragging){
                itemHolder.mBinding.mzvMaterial.getTransferView().setVisibility(View.GONE);
            }else {
                itemHolder.mBinding.mzvMaterial.setHaveTransfer(false);
                if (realPosition-1 >= 0 && realPosition-1 < mList.size()) {
                    MaterialInfoModel lastInfoModel = mList.get(realPosition - 1);
                    // The item draws as selected when either it or the entry before it is
                    // selected. Position 0 has no previous entry, so this call is skipped there.
                    itemHolder.mBinding.mzvMaterial.setSelected(lastInfoModel.isSelected || infoModel.isSelected);
                    if (lastInfoModel.getEffectModels()!=null){
                        for(EffectInfoModel effectInfoModel: lastInfoModel.getEffectModels()){
                            if(effectInfoModel.getEffectType() == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()){
                                itemHolder.mBinding.mzvMaterial.setHaveTransfer(true);
                                break;
                            }
                        }
                    }
                }
            }
            itemHolder.mBinding.mzvMaterial.setOneSecondPix(mOneSecondPix);
            itemHolder.mBinding.mzvMaterial.setFirstView(realPosition == 0);

            // A long press is refused once the current gesture has been cancelled. Otherwise it
            // notifies the listener and records that a long press happened, so a later cancel can
            // start a drag.
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.d(TAG,"onLongClick");
                    if(isCancel){
                        return false;
                    }
                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.onLongClick(realPosition, itemHolder);
                    }
                    isLongClick = true;
                    return true;
                }
            });
            itemHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // ACTION_DOWN and ACTION_UP clear both flags so each gesture starts fresh. The
                    // flags live on the adapter, so all items share them.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.d(TAG,"ACTION_DOWN");
                            isLongClick = false;
                            isCancel = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d(TAG,"ACTION_UP");
                            isLongClick = false;
                            isCancel = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.d(TAG,"ACTION_MOVE");
                            break;
                        // A cancel after a long press posts startDrag 100 ms later and consumes
                        // the event. A cancel without a long press only sets isCancel, which
                        // blocks a long press arriving afterwards.
                        case MotionEvent.ACTION_CANCEL:
                            Log.d(TAG,"ACTION_CANCEL");
                            isCancel = true;
                            if(isLongClick && mOnAdapterListener!=null){
                                Log.d(TAG,"start Drag");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnAdapterListener.startDrag(realPosition);
                                    }
                                },100);
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"onClick");

                    // Leaves exactly one entry selected, the tapped one, then redraws every item
                    // so neighbours update their combined selected state.
                    for(int i = 0; i < mList.size(); i++){
                        if(i == realPosition) {
                            mList.get(i).isSelected = true;
                        }else{
                            mList.get(i).isSelected = false;
                        }
                    }
                    notifyDataSetChanged();

                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.viewSelected(realPosition, view);
                    }
                }
            });
            itemHolder.mBinding.mzvMaterial.getTransferView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"getTransferView onClick");
                    // The transition view reports the index of the previous entry, since the
                    // marker belongs to the pair made of that entry and this one. Position 0 has
                    // no previous entry and is ignored.
                    if(realPosition-1 < 0 ||
                            realPosition - 1 > mList.size() - 1){
                        return;
                    }
                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.viewTransfer(realPosition-1);
                    }
                }
            });
        }
    }

    boolean isLongClick = false;
    boolean isCancel = false;
    /**
     * Built with the looper of the thread that creates the adapter, so the delayed startDrag runs
     * on that thread.
     */
    Handler mHandler = new Handler(Looper.myLooper()){

    };
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos, List payloads) {
        // RecyclerView.Adapter's default implementation of this overload calls the two-argument
        // onBindViewHolder. So a full bind from mList runs first, and the branch below then
        // overwrites the views.
        super.onBindViewHolder(holder, pos, payloads);
        // With no payload this binds again from mList, the same as a plain bind.
        if(payloads == null || payloads.size() == 0){
            onBindViewHolder(holder,pos);
        }else{
            if(!(holder instanceof MaterialItemHolder)){
                return;
            }
            final MaterialItemHolder itemHolder = (MaterialItemHolder) holder;
            final int realPosition = pos;
            // Only the first payload is read, and it is cast to MaterialInfoModel, so callers must
            // pass that type first.
            MaterialInfoModel infoModel = (MaterialInfoModel) payloads.get(0);
            itemHolder.mBinding.mzvMaterial.setFileType(infoModel.getFileType());
            String path = infoModel.getPath();
            if(!TextUtils.isEmpty(infoModel.getThumPath()) && new File(infoModel.getThumPath()).exists()){
                path = infoModel.getThumPath();
            }
            itemHolder.mBinding.mzvMaterial.setFilePath(path);
            if(infoModel.getFileType() == 0){
                itemHolder.mBinding.mzvMaterial.setMaxTime(infoModel.getDuration() / 1000);
            }
            if(infoModel.isDragging){
                itemHolder.mBinding.mzvMaterial.getTransferView().setVisibility(View.GONE);
            }else {
                itemHolder.mBinding.mzvMaterial.setHaveTransfer(false);
                // The previous entry still comes from mList, while the current one comes from the
                // payload.
                if (pos-1 >= 0 && pos-1 < mList.size()) {
                    MaterialInfoModel lastInfoModel = mList.get(pos - 1);
                    itemHolder.mBinding.mzvMaterial.setSelected(lastInfoModel.isSelected || infoModel.isSelected);
                    if (lastInfoModel.getEffectModels()!=null){
                        for(EffectInfoModel effectInfoModel: lastInfoModel.getEffectModels()){
                            if(effectInfoModel.getEffectType() == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()){
                                itemHolder.mBinding.mzvMaterial.setHaveTransfer(true);
                                break;
                            }
                        }
                    }
                }
            }
            itemHolder.mBinding.mzvMaterial.setOneSecondPix(mOneSecondPix);
            itemHolder.mBinding.mzvMaterial.setFirstView(pos == 0);
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.d(TAG,"onLongClick");
                    if(isCancel){
                        return false;
                    }
                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.onLongClick(realPosition, itemHolder);
                    }
                    isLongClick = true;
                    return true;
                }
            });
            itemHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.d(TAG,"ACTION_DOWN");
                            isLongClick = false;
                            isCancel = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d(TAG,"ACTION_UP");
                            isLongClick = false;
                            isCancel = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.d(TAG,"ACTION_MOVE");
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            Log.d(TAG,"ACTION_CANCEL");
                            isCancel = true;
                            if(isLongClick && mOnAdapterListener!=null){
                                Log.d(TAG,"start Drag");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnAdapterListener.startDrag(realPosition);
                                    }
                                },100);
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"onClick");

                    for(int i = 0; i < mList.size(); i++){
                        if(i == realPosition) {
                            mList.get(i).isSelected = true;
                        }else{
                            mList.get(i).isSelected = false;
                        }
                    }
                    notifyDataSetChanged();

                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.viewSelected(realPosition, view);
                    }
                }
            });
            itemHolder.mBinding.mzvMaterial.getTransferView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"getTransferView onClick");
                    if(realPosition-1 < 0 ||
                            realPosition - 1 > mList.size() - 1){
                        return;
                    }
                    if(mOnAdapterListener!=null){
                        mOnAdapterListener.viewTransfer(realPosition-1);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Every list entry is one item, with no extra header position.
        return mList.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener){
        this.mOnAdapterListener = onAdapterListener;
    }

    /**
     * Positions passed back are adapter positions captured when the item was last bound.
     * viewTransfer receives the index of the entry before the tapped marker.
     */
    public interface OnAdapterListener{
        void startDrag(int pos);
        void viewSelected(int pos, View view);
        void viewTransfer(int pos);
        void onLongClick(int pos, RecyclerView.ViewHolder holder);
    }
    /**
     * Wraps the empty-track layout binding and exposes it through getBinding.
     */
    class HeadItemHolder extends RecyclerView.ViewHolder {
        private ItemEditEmptyTrackBinding mBinding;

        public HeadItemHolder(ItemEditEmptyTrackBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ItemEditEmptyTrackBinding getBinding(){
            return mBinding;
        }
    }
    /**
     * Holds the material track binding. The adapter reads mBinding directly to configure the item
     * view.
     */
    class MaterialItemHolder extends RecyclerView.ViewHolder {
        private ItemEditMaterialTrackBinding mBinding;

        public MaterialItemHolder(ItemEditMaterialTrackBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

        }

        public ItemEditMaterialTrackBinding getBinding(){
            return mBinding;
        }


    }
}
