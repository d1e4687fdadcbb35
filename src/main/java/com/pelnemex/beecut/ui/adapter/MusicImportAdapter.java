/*
 * Lists imported music tracks, each row with a cover, a playing animation, a play toggle, a delete
 * button and a trim seek bar. User actions write the playing flag and the trim start and end times
 * straight into the shared MusicMaterialModel list. They also forward these changes to an
 * OnMusicActionListener, which drives the actual playback. Without a listener, taps, play toggles
 * and seeks do nothing, but changes to the trim handles are still stored on the model. Every
 * handler looks up its row by the position captured at bind time.
 */
package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ItemMusicImportBinding;
import com.pelnemex.beecut.ui.widget.MusicSeekBar;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

import java.util.List;

public class MusicImportAdapter extends RecyclerView.Adapter<MusicImportAdapter.MusicViewHolder> {

    private List<MusicMaterialModel> musicList;
    private Context context;

    private OnMusicActionListener listener;


    /**
     * Callbacks the host implements to act on playback; the adapter only relays events and
     * positions to them.
     */
    public interface OnMusicActionListener{
        void pause();
        void play();
        void onProgressChanged(int progress);
        void onRightTrimChanged(int progress);
        void seekTo(int progress);
        void onDelete(int position);
        void onClick(int position);
        void setTracking(boolean isTracking);
    }

    class MusicViewHolder extends RecyclerView.ViewHolder{

        private ItemMusicImportBinding binding;

        public MusicViewHolder(ItemMusicImportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The list is kept by reference and edited in place by the row handlers.
     */
    public MusicImportAdapter(Context context, List<MusicMaterialModel> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Log.d("MusicImportAdapter", "onCreateViewHolder viewType:" + i);

        ItemMusicImportBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_music_import, viewGroup, false);
        return new MusicViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {

        Log.d("MusicImportAdapter", "onBindViewHolder position:" + position);

        MusicMaterialModel model = musicList.get(position);
        holder.binding.setModel(model);
        // Applies the bound model at once so a recycled row does not show the previous track
        // before the next frame.
        holder.binding.executePendingBindings();


        // Listeners are replaced on each bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( listener!= null){
                    listener.onClick(position);
                }
            }
        });

        holder.binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Flips the model's flag and mirrors it on the seek bar, then tells the
                    // listener to pause or play. Finally it rebinds the row so the data-bound
                    // views follow the new flag.
                    if (musicList.get(position).isPlaying()){
                        musicList.get(position).setPlaying(false);
                        holder.binding.musicSeekBar.setPlaying(false);
                        listener.pause();
                    }else {
                        musicList.get(position).setPlaying(true);
                        holder.binding.musicSeekBar.setPlaying(true);
                        listener.play();
                    }
                    notifyItemChanged(position);
                }
            }
        });

        holder.binding.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

        holder.binding.musicSeekBar.setTouchCallback(new MusicSeekBar.TouchCallback() {
            @Override
            public void onLayoutReady(MusicSeekBar seekBar) {

                int maxProgress = (int) musicList.get(position).getDurationTime();
                int leftProgress =  (int) musicList.get(position).getMusicStartTime();
                int rightProgress = (int) musicList.get(position).getMusicEndTime();
                int nowProgress = (int) musicList.get(position).getMusicStartTime();

                seekBar.setMaxProgress(maxProgress);

                seekBar.setNowProgress(nowProgress);

                seekBar.setLeftProgress(leftProgress);

                seekBar.setRightProgress(rightProgress);
                seekBar.setPlaying(musicList.get(position).isPlaying());

            }

            @Override
            public void onSeekStart() {
                if (listener != null) {
                    listener.setTracking(false);
                    if (musicList.get(position).isPlaying()) {
                        musicList.get(position).setPlaying(false);
                        listener.pause();
                        holder.binding.ivPlaying.setVisibility(View.GONE);
                        holder.binding.playingOverlay.setVisibility(View.GONE);
                        holder.binding.ivPlay.setImageResource(R.drawable.music_play);
                    }
                }

            }

            @Override
            public void onPlayFinished() {
                if (listener != null) {
                    listener.seekTo((int)musicList.get(position).getMusicStartTime());
                }

            }

            @Override
            public void onSeekEnd() {
                if (listener != null) {
                    listener.setTracking(true);
                    holder.binding.musicSeekBar.setNowProgress((int) musicList.get(position).getNowPlayingTime());
                    musicList.get(position).setPlaying(true);
                    listener.play();
                    holder.binding.ivPlaying.setVisibility(View.VISIBLE);
                    holder.binding.playingOverlay.setVisibility(View.VISIBLE);
                    holder.binding.ivPlay.setImageResource(R.drawable.music_pause);
                }
            }

            @Override
            public void onRightProgressChanged(int progress) {
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                musicList.get(position).setMusicEndTime(progress);
            }

            @Override
            public void onLeftProgressChanged(int progress) {
                if (listener != null) {
                    listener.onRightTrimChanged(progress);
                }
                musicList.get(position).setMusicStartTime(progress);
            }
        });

        // Loads the playing animation resource into its view on every bind.
        Glide.with(context).load(Integer.valueOf(R.drawable.music_playing)).into(holder.binding.ivPlaying);

        RequestOptions options = new RequestOptions()
                .error(R.drawable.music_default_icon)
                .dontAnimate().disallowHardwareConfig().centerCrop();
        // The cover comes from the track path; if it fails to load, the default music icon is
        // shown.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(model.getPath());
        requestBuilder.apply(options);
        requestBuilder.into(holder.binding.ivCover);

    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public void setListener(OnMusicActionListener listener) {
        this.listener = listener;
    }
}
