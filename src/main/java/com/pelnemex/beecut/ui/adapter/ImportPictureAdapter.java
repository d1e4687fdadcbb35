/*
 * Shows the picture thumbnails of the import screen as data-bound cells. Two pieces of state shape
 * each cell: selectedMaterial, the one picture that is highlighted, and selectedList, the caller's
 * ordered list of picked pictures, whose order gives each picked cell its number. Changes to
 * either appear only after the caller notifies the adapter.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AbstractVideoImportItemBinding;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */

public class ImportPictureAdapter extends RecyclerView.Adapter<ImportPictureAdapter.ImportPictureViewHolder> {
    private Context context;
    private List<MaterialInfoModel> items;
    private VideoImportActivity.ClickHandler callback;

    private MaterialInfoModel selectedMaterial;
    /**
     * Held by reference and not copied, so the caller's edits to the list show on the next bind.
     */
    private ArrayList<MaterialInfoModel> selectedList;

    public ImportPictureAdapter(Context context, List<MaterialInfoModel> items, VideoImportActivity.ClickHandler callback, ArrayList<MaterialInfoModel> list) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.selectedList = list;
    }

    public void setSelectedMaterial(MaterialInfoModel selectedMaterial) {
        // Does not notify, so the highlight changes only after the caller refreshes the adapter.
        this.selectedMaterial = selectedMaterial;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImportPictureViewHolder holder, final int position) {
        System.currentTimeMillis();

        MaterialInfoModel model = items.get(position);
        holder.binding.setMaterial(model);
        holder.binding.setHandler(callback);
        holder.binding.executePendingBindings();

        // Uses equals, so the highlight follows the model's own equality rather than the row
        // index.
        final boolean isSelected = selectedMaterial != null && selectedMaterial.equals(model);
        Glide.with(context).load(model.getPath()).into(holder.binding.mThumbnail);
        holder.binding.mThumbnail.setBackgroundResource(isSelected ? R.drawable.shape_fg_thum : R.drawable.selector_fg_thum_none);

        // Turns the list index into a 1-based number: a picture third in selectedList gets 3, one
        // not in it gets 0, and with no list every cell gets 0.
        int position2 = selectedList != null ? selectedList.indexOf(model) + 1 : 0;
        // A numbered cell shows its number in place of the ordinal icon; an unpicked cell shows
        // the icon and hides the text.
        holder.binding.mOrdinalIcon.setVisibility(position2 > 0 ? View.GONE : View.VISIBLE);
        holder.binding.mNameText.setVisibility(position2 > 0 ? View.VISIBLE : View.GONE);
        holder.binding.mNameText.setText(position2 + "");

    }

    @Override
    public ImportPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractVideoImportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_import_picture, parent, false);
        return new ImportPictureViewHolder(binding);
    }

    class ImportPictureViewHolder extends RecyclerView.ViewHolder {
        private AbstractVideoImportItemBinding binding;

        public ImportPictureViewHolder(AbstractVideoImportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
