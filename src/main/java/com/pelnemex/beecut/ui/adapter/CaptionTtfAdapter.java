/*
 * Lists caption fonts by title, drawing each title in its own typeface, and marks one selected
 * row. As in the animation list, the selected index lives in the adapter and changes only through
 * setSelectedPosition or selectByName, each of which redraws all rows. A tap only hands its
 * position to the listener. Rows reuse the animation item layout and its view ids.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.timeline.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class CaptionTtfAdapter extends RecyclerView.Adapter<CaptionTtfAdapter.CaptionTtfViewHolder> {
    private Context context;
    private List<MediaInfo> items = new ArrayList<>();
    private int selectedPosition = 0;
    private ItemClickListener listener;

    public CaptionTtfAdapter(Context context, List<MediaInfo> items) {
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
    public void onBindViewHolder(@NonNull CaptionTtfViewHolder holder, final int position) {
        MediaInfo model = items.get(position);
        if (model == null) {
            return;
        }
        holder.titleView.setText(model.getTitle());
        Typeface typeface;
        // A duration of -1 marks the entry that uses the system default font; any other entry has
        // a font file loaded from the app's assets at the path returned by getCoverUrl.
        if (model.getDuration() == -1) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), model.getCoverUrl());
        }
        // The typeface is set on every bind, since a recycled row may still carry another entry's
        // font.
        holder.titleView.setTypeface(typeface);
        holder.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position fixed at bind time; moving the selection is left to the
                    // listener.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public CaptionTtfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anim_layout, parent, false);
        CaptionTtfViewHolder holder = new CaptionTtfViewHolder(view);
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so the indicator leaves the old selection and appears on the new one.
        notifyDataSetChanged();
    }

    public void selectByName(String name) {
        // Resets to 0 first, so a name matched by no entry falls back to the first row; entries
        // are matched on their file path and the first match wins.
        selectedPosition = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                MediaInfo model = items.get(i);
                if (model.getFilePath().equals(name)) {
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

    class CaptionTtfViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private View selectedIndicator;

        public CaptionTtfViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_caption);
            titleView = itemView.findViewById(R.id.tv_anim);
            selectedIndicator = itemView.findViewById(R.id.v_item_selected);
        }
    }
}
