/*
 * Shows the media already added to a project as data-bound cells, each with a delete button. The
 * whole cell and its delete button report to the same ViewClickListener, passing the tapped view
 * and the row position. The listener therefore tells a selection from a deletion by which view it
 * receives. The list is held by reference.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ClipItemBinding;
import com.pelnemex.beecut.listener.ViewClickListener;
import com.pelnemex.beecut.model.MediaItemModel;
import com.pelnemex.beecut.util.DensityUtils;

import java.util.List;

/**
 * 已添加素材适配器
 */
public class EditMaterialAdapter extends RecyclerView.Adapter<EditMaterialAdapter.EditMaterialViewHolder> {
    private Context context;
    private List<MediaItemModel> items;


    /**
     * Optional; while it is null, taps on cells and delete buttons are ignored.
     */
    private ViewClickListener listener;

    public EditMaterialAdapter(Context context, List<MediaItemModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EditMaterialViewHolder holder, final int position) {
        MediaItemModel model = items.get(position);
        holder.binding.setClipModel(model);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                // Passes the cell's own view, which is how the listener knows this was not the
                // delete button.
                listener.onViewClick(v, position);
            }
        });

        holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                listener.onViewClick(v, position);
            }
        });
    }

    @Override
    public EditMaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClipItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_edit_materials, parent, false);
        EditMaterialViewHolder holder = new EditMaterialViewHolder(binding);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Takes 15 off the screen width and divides by 3.5 in floating point before truncating:
        // 1080 gives 1065 / 3.5 = 304.28, so cells are 304 wide and three and a half fit across.
        params.width = (int) ((DensityUtils.getScreenWidth(context) - 15) * 1.0f / 3.5f);
        holder.itemView.setLayoutParams(params);

        return holder;
    }

    class EditMaterialViewHolder extends RecyclerView.ViewHolder {
        private ClipItemBinding binding;

        public EditMaterialViewHolder(ClipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
