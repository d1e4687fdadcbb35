/*
 * Lists saved project drafts, binding each RecordModel and the fragment's draft click handler into
 * a data-bound item_project row. Taps on the whole row go to a separate ItemClickListener set
 * through setListener, and are ignored until one is set. The draft handler from the constructor is
 * handed to the binding on each bind.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.DraftItemBinding;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.RecordModel;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RecordModel> projects;
    private ItemClickListener listener;
    HomeDraftFragment.DraftClickHandler draftListener;

    public ProjectAdapter(Context context, List<RecordModel> projects, HomeDraftFragment.DraftClickHandler listener) {

        // The list is kept by reference, so edits to it appear only after a notify call.
        this.projects = projects;
        this.draftListener = listener;

    }

    @Override
    public int getItemViewType(int viewType) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only makes ProjectViewHolder.
        ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
        RecordModel draftModel = projects.get(position);
        projectViewHolder.getBinding().setDraftModel(draftModel);
        projectViewHolder.getBinding().setHandler(draftListener);
        // Forces the new draft into the views now so a recycled row does not briefly show the old
        // one.
        projectViewHolder.getBinding().executePendingBindings();

        projectViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; with no listener set, the tap is dropped.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        DraftItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_project, viewGroup, false);

        ProjectViewHolder holder = new ProjectViewHolder(binding);
        holder.setBinding(binding);

        return holder;

    }

    class ProjectViewHolder extends RecyclerView.ViewHolder {

        private DraftItemBinding binding;

        public ProjectViewHolder(DraftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DraftItemBinding getBinding() {
            return binding;
        }

        public void setBinding(DraftItemBinding binding) {
            this.binding = binding;
        }


    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
