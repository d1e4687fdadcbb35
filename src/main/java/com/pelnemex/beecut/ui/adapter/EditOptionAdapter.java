/*
 * Binds a list of IconItem options into option cells and sends taps on enabled cells to one
 * ViewClickListener by adapter position. The list is held by reference. setOptions swaps it, and
 * setAllEnabled writes every item's flag in place. Both call notifyDataSetChanged, so each visible
 * cell is rebound and its alpha and clickability follow the new flag.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.listener.ViewClickListener;
import com.pelnemex.beecut.model.IconItem;

import java.util.List;

/**
 * The editor's option menu: one icon and label per IconItem. An item whose ignored flag is false
 * is dimmed and takes no clicks; clicks on the others go to the ViewClickListener by position.
 */
public class EditOptionAdapter extends RecyclerView.Adapter<EditOptionAdapter.OptionViewHolder> {
    private Context context;
    private List<IconItem> options;
    private ViewClickListener listener;

    public EditOptionAdapter(Context context, List<IconItem> options) {
        this.context = context;
        this.options = options;
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<IconItem> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * The argument is written straight into each item's ignored flag, so true re-enables every
     * option and false dims them all. A null list is skipped, and then nothing is redrawn.
     */
    public void setAllEnabled(boolean enabled) {
        if (options == null) {
            return;
        }
        for (IconItem item : options) {
            item.setIgnored(enabled);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as empty, so no cell is bound while
        // it is null.
        return options == null ? 0 : options.size();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, final int position) {
        IconItem item = options.get(position);
        holder.iconView.setImageDrawable(item.getIcon());
        holder.labelView.setText(item.getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, position);
                }
            }
        });
        // This must come after setOnClickListener, which turns clickable on by itself. In the
        // other order, dimmed items would still take taps.
        holder.itemView.setClickable(item.isIgnored());
        holder.itemView.setAlpha(item.isIgnored() ? 1f : 0.5f);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView labelView;

        OptionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_option);
            labelView = itemView.findViewById(R.id.tv_option);
        }
    }
}
