/*
 * Shows the clip edit entries as data-bound cells, each a quarter of the screen wide, and forwards
 * a tapped cell's position to a single listener. The item list is held by reference, and setItems
 * swaps it and redraws every cell.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ClipItemBaseBinding;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.EditApplyItem;
import com.pelnemex.beecut.util.DensityUtils;

import java.util.List;

/**
 * 片段编辑适配器
 */

public class EditApplyAdapter extends RecyclerView.Adapter<EditApplyAdapter.EditApplyViewHolder> {
    private Context context;
    private List<EditApplyItem> items;
    private ItemClickListener listener;

    public EditApplyAdapter(Context context, List<EditApplyItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<EditApplyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public EditApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClipItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_edit_apply, parent, false);
        EditApplyViewHolder holder = new EditApplyViewHolder(binding);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Fixes the width once per created view: on a 1080-pixel-wide screen each cell is 270, so
        // four cells span the screen.
        params.width = DensityUtils.getScreenWidth(context) / 4;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(EditApplyViewHolder holder, final int position) {
        EditApplyItem item = items.get(position);
        holder.binding.setClipItem(item);
        // Applies the new item at once instead of waiting for the next frame, so a reused cell
        // shows the item it was just given.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before any cell can be tapped.
                listener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class EditApplyViewHolder extends RecyclerView.ViewHolder {
        private ClipItemBaseBinding binding;

        public EditApplyViewHolder(ClipItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
