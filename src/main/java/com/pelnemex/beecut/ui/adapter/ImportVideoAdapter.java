/*
 * Shows the video thumbnails of the import screen as data-bound cells, with the same two kinds of
 * state as the picture grid. selectedMaterial marks the one highlighted video, and selectedList,
 * the caller's ordered list of picked videos, numbers each picked cell. The list is held by
 * reference and the setter does not refresh, so changes show only once the caller notifies the
 * adapter.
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
import com.pelnemex.beecut.binding.AbstractMaterialItemBinding;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

public class ImportVideoAdapter extends RecyclerView.Adapter<ImportVideoAdapter.ImportVideoViewHolder> {
    private Context context;
    private List<MaterialInfoModel> items;
    private VideoImportActivity.ClickHandler callback;

    private MaterialInfoModel selectedMaterial;
    private ArrayList<MaterialInfoModel> selectedList;

    public ImportVideoAdapter(Context context, List<MaterialInfoModel> items, VideoImportActivity.ClickHandler callback, ArrayList<MaterialInfoModel> list) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.selectedList = list;
    }

    public void setSelectedMaterial(MaterialInfoModel selectedMaterial) {
        this.selectedMaterial = selectedMaterial;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImportVideoViewHolder holder, int position) {
        MaterialInfoModel model = items.get(position);
        holder.binding.setMaterial(model);
        holder.binding.setHandler(callback);

        // Matched with equals; the highlighted cell gets the framed background and hides
        // mIconView, while every other cell shows it.
        final boolean isSelected = selectedMaterial != null && selectedMaterial.equals(model);
        // Glide reloads the thumbnail from the material's path on every bind, so a recycled cell
        // drops the previous video's image.
        Glide.with(context).load(model.getPath()).into(holder.binding.mThumbnail);
        holder.binding.mThumbnail.setBackgroundResource(isSelected ? R.drawable.shape_fg_thum : R.drawable.selector_fg_thum_none);
        holder.binding.mIconView.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        // Gives the 1-based place in the picked list: the second picked video shows 2, while a
        // video not in the list, or no list at all, gives 0 and the number is hidden.
        int position2 = selectedList != null ? selectedList.indexOf(model) + 1 : 0;
        holder.binding.mNameText.setVisibility(position2 > 0 ? View.VISIBLE : View.GONE);
        holder.binding.mNameText.setText(position2 + "");
    }

    @Override
    public ImportVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractMaterialItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_import_video, parent, false);
        ImportVideoViewHolder holder = new ImportVideoViewHolder(binding);
        return holder;
    }

    class ImportVideoViewHolder extends RecyclerView.ViewHolder {
        private AbstractMaterialItemBinding binding;

        public ImportVideoViewHolder(AbstractMaterialItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
