/*
 * Shows a list of materials as square thumbnails. setMaterials swaps in the list and rebinds
 * everything. onCreateViewHolder inflates a data-bound row and sizes its drag handle from
 * itemSize. onBindViewHolder loads each material's path into that handle through Glide, so
 * setItemSize has to be called before rows are created.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.DragItemBaseBinding;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialDragAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setMaterials is called.
     */
    List<MaterialInfoModel> materials = new ArrayList<>();
    /**
     * Pixel size that the handle is doubled from; it stays 0 until setItemSize, which gives 0-by-0
     * handles.
     */
    int itemSize;
    Context context;

    public MaterialDragAdapter(Context context) {
        // Handler on the calling thread's looper; the instance is not kept
        new Handler(Looper.myLooper()) {
        };
        this.context = context;
    }

    public void setMaterials(List<MaterialInfoModel> materials) {

        // The caller's list itself is kept, so later changes to it show only after another notify
        // call.
        this.materials = materials;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder only ever builds DragItemHolder, so this branch runs for every row.
        if (viewHolder instanceof DragItemHolder){

            DragItemHolder holder = (DragItemHolder) viewHolder;
            MaterialInfoModel material = materials.get(position);
            // If the path fails to load, the music default icon is shown; hardware bitmaps are
            // disallowed and the image is center-cropped into the handle.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.music_default_icon)
                    .dontAnimate().disallowHardwareConfig().centerCrop();
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(material.getPath());
            requestBuilder.apply(options);
            requestBuilder.into(holder.binding.dragHandle);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DragItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_drag_material_track,viewGroup, false);
        DragItemHolder holder = new DragItemHolder(binding);
        ViewGroup.LayoutParams layoutParams = holder.binding.dragHandle.getLayoutParams();

        // The handle is twice itemSize on each side, so an itemSize of 48 gives a 96 by 96 pixel
        // handle.
        layoutParams.width = itemSize * 2;
        layoutParams.height = itemSize * 2;


        holder.binding.dragHandle.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Does not notify, so holders already created keep their old size until new ones are built.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    class DragItemHolder extends RecyclerView.ViewHolder{

        private DragItemBaseBinding binding;

        public DragItemHolder(DragItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
