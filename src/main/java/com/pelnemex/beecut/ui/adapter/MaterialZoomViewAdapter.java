/*
 * Supplies an endless strip of square thumbnails for one material. For video (sourceType 0), each
 * position maps to a PNG named by an even second under the model's hashed folder in
 * FileUtils2.filesDir. The numbering starts from the clip's start time and falls back to the start
 * frame past the last one. For other types, every position shows the material's own path. setModel
 * reads the type and frame count from the model and must run before any bind, since binding reads
 * model.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.io.File;

public class MaterialZoomViewAdapter extends RecyclerView.Adapter<MaterialZoomViewAdapter.ThumbViewHolder> {

    private MaterialInfoModel model;
    private Context context;
    private int frameCount = 0;
    private int sourceType;
    /**
     * Side length in pixels for each thumbnail; defaults to 40 dp converted for the screen
     * density.
     */
    int thumbSize;

    public MaterialZoomViewAdapter(Context context) {
        this.context = context;
        thumbSize = DensityUtils.dip2px(context, 40.0F);
    }

    public void setModel(MaterialInfoModel model){
        this.model = model;
        // The model's file type replaces any value given earlier through setSourceType.
        this.sourceType = model.getFileType();
        long sourceDurationTime = model.getDuration() / 1000;
        this.frameCount = computeFrameCount();
        notifyDataSetChanged();
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        notifyDataSetChanged();
    }

    @Override
    public MaterialZoomViewAdapter.ThumbViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_material_zoom, null);
        return new ThumbViewHolder(view);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    public void refreshDuration(long duration) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( MaterialZoomViewAdapter.ThumbViewHolder holder, int position) {
        RelativeLayout.LayoutParams thumLayoutParams = (RelativeLayout.LayoutParams) holder.thumbView.getLayoutParams();
        // Width and height are forced to thumbSize on every bind, so a setThumbSize change reaches
        // rows as they rebind.
        thumLayoutParams.width = thumLayoutParams.height = thumbSize;
        holder.thumbView.setLayoutParams(thumLayoutParams);
        RequestOptions options = new RequestOptions().placeholder(R.color.transparent)
                .error(R.drawable.file_error)
                .disallowHardwareConfig().dontAnimate().centerCrop();
        if (sourceType == 0) {
            //计算起始秒数
            int startSeconds = (int) (Math.ceil(model.getVideoStartTime() * 1.0f / 1000 / 1000)) / 2 * 2;

            // startSeconds turns the microsecond start time into whole seconds rounded up, then
            // down to an even number: 4,100,000 gives 4.1, then ceil 5, then 4. Each position adds
            // two seconds, so position 3 reads 10.png.
            int index = position * 2 + startSeconds;
            //超出范围时使用起始帧
            if (index>=frameCount *2) {
                // With frameCount 5, any index of 10 or more is replaced by startSeconds, so the
                // strip repeats the start frame.
                index =  startSeconds;
            }

            String thumbPath = model.appendPathHash(FileUtils2.filesDir) + "/" + (index) + ".png";
            Log.d("MaterialZoomViewAdapter", "onBindViewHolder thumbPath exist:" + new File(thumbPath).exists() + "thumbPath:" + thumbPath+frameCount);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(thumbPath);
            requestBuilder.apply(options);
            requestBuilder.into(holder.thumbView);
        } else {
            // Non-video materials show the same image at every position.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(model.getPath());
            requestBuilder.apply(options);
            requestBuilder.into(holder.thumbView);
        }
    }

    private int computeFrameCount() {
        int result = -1;
        if (model.getFileType() == 0) {
            // One frame per two seconds of maximum duration in microseconds, rounded down, so
            // 11,000,000 gives 5; non-video models get -1.
            result = (int) (model.getMaxDuration() / 2000000L);
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so the strip scrolls without an end; for video, positions past
        // the last frame show the start frame.
        return Integer.MAX_VALUE;
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv_thum);
        }
    }
}
