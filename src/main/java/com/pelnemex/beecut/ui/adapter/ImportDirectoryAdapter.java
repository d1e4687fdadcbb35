/*
 * Lists the video folders as data-bound rows. Each row's binding receives the folder entry
 * together with the import screen's ClickHandler as its presenter. This adapter sets no listeners
 * of its own.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.VideoImportItemBinding;
import com.pelnemex.beecut.model.FileEntry;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;

import java.util.List;

/**
 * 视频文件夹列表
 */

public class ImportDirectoryAdapter extends RecyclerView.Adapter<ImportDirectoryAdapter.ImportDirectoryViewHolder> {
    private Context context;
    private List<FileEntry> items;
    private VideoImportActivity.ClickHandler callback;

    public ImportDirectoryAdapter(Context context, List<FileEntry> items, VideoImportActivity.ClickHandler callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ImportDirectoryViewHolder holder, final int position) {
        FileEntry fileEntry = items.get(position);
        // Writes the current row index into the entry itself on every bind, so the index read
        // through the binding stays correct after the list changes and rows are rebound.
        fileEntry.setIndex(position);
        holder.binding.setItem(fileEntry);
        holder.binding.setPresenter(callback);
        // Applies the entry and presenter at once so a reused row shows the new folder right away.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImportDirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoImportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_import_directory, parent, false);
        return new ImportDirectoryViewHolder(binding);
    }

    class ImportDirectoryViewHolder extends RecyclerView.ViewHolder {
        private VideoImportItemBinding binding;

        public ImportDirectoryViewHolder(VideoImportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
