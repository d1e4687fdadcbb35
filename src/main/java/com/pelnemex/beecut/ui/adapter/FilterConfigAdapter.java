/*
 * Shows the filter settings as icon-and-name cells and marks one selected cell. The selected index
 * is kept in the adapter and set only through setSelectedPosition, which redraws all cells. A tap
 * only passes its position to the listener. Each bind picks the icon, the text opacity and the
 * indicator state from whether the row is the selected one.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.FilterConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜配置适配器
 */
public class FilterConfigAdapter extends RecyclerView.Adapter<FilterConfigAdapter.FilterConfigViewHolder> {
    private Context context;
    private List<FilterConfigModel> items = new ArrayList<>();
    /**
     * Starts at 0, so the first filter appears selected until told otherwise.
     */
    private int selectedPosition = 0;
    private ItemClickListener listener;

    public FilterConfigAdapter(Context context, List<FilterConfigModel> items) {
        this.context = context;
        if (this.items != null) {
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterConfigViewHolder holder, final int position) {
        FilterConfigModel model = items.get(position);
        if (model == null) {
            return;
        }
        // The selected cell shows the model's selected icon and a full-opacity name; every other
        // cell shows the normal icon with its name at half opacity.
        holder.imageView.setImageDrawable(selectedPosition == position ? model.getSelectedIcon() : model.getNormalIcon());
        holder.nameText.setText(model.getName());
        holder.nameText.setAlpha(selectedPosition == position ? 1f : 0.5f);
        holder.useIndicator.setSelected(selectedPosition == position);
        // The indicator appears only on entries whose intensity equals 1; INVISIBLE rather than
        // GONE keeps its space, so cells keep the same layout either way.
        holder.useIndicator.setVisibility(model.getIntensity() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.container.setOnClickListener(view -> {
            if (listener != null) {
                // Reports the bind-time position; the selection moves only when
                // setSelectedPosition is called.
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public FilterConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_config_layout, parent, false);
        FilterConfigViewHolder holder = new FilterConfigViewHolder(view);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh restyles both the previously selected cell and the new one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class FilterConfigViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nameText;
        private ImageView imageView;
        private View useIndicator;

        public FilterConfigViewHolder(View view) {
            super(view);
            container = itemView.findViewById(R.id.rl_filter_config);
            nameText = itemView.findViewById(R.id.tv_filter);
            imageView = itemView.findViewById(R.id.iv_filter_config);
            useIndicator = itemView.findViewById(R.id.v_use);
        }
    }
}
