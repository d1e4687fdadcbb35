/*
 * Shows a list of caption animation entries by name and marks one of them as selected with an
 * indicator view. The selection is a single row index kept in the adapter, and setSelectedPosition
 * and selectById change it and redraw the whole list. A row tap only reports its position to the
 * registered listener, which has to call back to move the selection.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.timeline.CaptionAnimModel;

import java.util.ArrayList;
import java.util.List;

public class CaptionAnimAdapter extends RecyclerView.Adapter<CaptionAnimAdapter.CaptionAnimViewHolder> {
    private Context context;
    private List<CaptionAnimModel> items = new ArrayList<>();
    /**
     * Starts at 0, so the first entry is marked until a caller picks another.
     */
    private int selectedPosition = 0;
    private ItemClickListener listener;

    public CaptionAnimAdapter(Context context, List<CaptionAnimModel> items) {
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
    public void onBindViewHolder(@NonNull CaptionAnimViewHolder holder, final int position) {
        CaptionAnimModel model = items.get(position);
        // A null entry is skipped, so its row keeps whatever a recycled view last showed and gets
        // no new click handler.
        if (model == null) {
            return;
        }
        holder.titleView.setText(model.getName());
        // Only the row whose index equals selectedPosition shows the indicator; GONE on the others
        // also frees the indicator's layout space.
        holder.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position fixed at bind time; the adapter does not change the
                    // selection itself.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public CaptionAnimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anim_layout, parent, false);
        CaptionAnimViewHolder holder = new CaptionAnimViewHolder(view);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new selected rows must redraw.
        notifyDataSetChanged();
    }

    public void selectById(int id, boolean isIn) {
        // Resets to 0 first, so an id found in no entry falls back to the first row; with
        // duplicate ids the first match wins.
        selectedPosition = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                CaptionAnimModel model = items.get(i);
                if (model.getId() == id) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class CaptionAnimViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private View selectedIndicator;

        public CaptionAnimViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_caption);
            titleView = itemView.findViewById(R.id.tv_anim);
            selectedIndicator = itemView.findViewById(R.id.v_item_selected);
        }
    }
}
