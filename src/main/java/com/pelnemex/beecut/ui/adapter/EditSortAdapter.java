/*
 * Shows the chosen materials as numbered thumbnails for reordering. Each bind writes the row's
 * 1-based order into the model, binds the model and loads the thumbnail from the material's path.
 * A long press on a row asks the registered OnStartDragListener to begin a drag.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.MaterialItemBinding;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.List;

public class EditSortAdapter extends RecyclerView.Adapter<EditSortAdapter.EditSortViewHolder> {
    private Context context;
    private List<MaterialInfoModel> items;

    public EditSortAdapter(Context context, List<MaterialInfoModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EditSortViewHolder holder, final int position) {
        MaterialInfoModel model = items.get(position);
        // Stored on the shared model so the layout can show it: row 0 displays 1, and rows rebound
        // at new positions after items move get renumbered.
        model.position = position + 1;

        holder.binding.setMaterialInfo(model);
        holder.binding.executePendingBindings();

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dragListener != null) {
                    dragListener.onStartDrag();
                }
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling still runs.
                return false;
            }
        });

        // Glide loads the thumbnail from the material's path on every bind, replacing whatever the
        // recycled view showed.
        com.bumptech.glide.Glide.with(context).load(model.getPath()).into(holder.binding.thumbView);
    }

    @Override
    public EditSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_edit_sort, parent, false);
        EditSortViewHolder holder = new EditSortViewHolder(binding);
        return holder;
    }

    class EditSortViewHolder extends RecyclerView.ViewHolder {
        private MaterialItemBinding binding;

        public EditSortViewHolder(MaterialItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Optional; without it a long press does nothing beyond the default handling.
     */
    private OnStartDragListener dragListener;

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface OnStartDragListener {
        void onStartDrag();
    }
}
