/*
 * Edits the volume and two toggle flags of one music clip, lets the user scrub a track strip to
 * seek, and reports previews, seeks and the final values to a listener. setMaterial and
 * setDuration must be called before the view is created, because onCreateView reads the material's
 * volume, flags, name and start and end times and uses duration as pixels per second of track. The
 * view model holds a LayerState; each change is sent to the listener as a preview and then bound
 * to the layout, and confirm sends the current state as the applied values. The toggles go through
 * FadeClickHandler, and the volume through seek bar drags.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.MusicVolumeBaseBinding;
import com.pelnemex.beecut.model.timeline.LayerState;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;
import com.pelnemex.beecut.viewmodel.edit.MusicVolumeViewModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

public class MusicVolumeFragment extends Fragment {

    private static final String TAG = "MusicVolumeFragment";
    MusicVolumeBaseBinding binding;

    MusicVolumeViewModel viewModel;
    private FadeClickHandler clickHandler;
    VolumeListener listener;

    private MusicMaterialModel material;
    private int duration;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_volume, container,false);
        View view = binding.getRoot();
        clickHandler = new FadeClickHandler();
        binding.setListener(clickHandler);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(MusicVolumeViewModel.class);

        // Each state received is previewed before it is bound, with the state's locked flag passed
        // as the listener's mute argument.
        viewModel.getVolumeState().observe(this, new Observer<LayerState>() {
            @Override
            public void onChanged(@Nullable LayerState model) {
                if(listener!=null){
                    listener.onPreview(model.getIndex(),model.isVisible(),model.isLocked());
                }
                binding.setItem(model);
            }
        });

        // Seeding guarantees a non-null state for the confirm and toggle handlers, which read
        // getValue() directly.
        LayerState state = new LayerState();
        viewModel.getVolumeState().setValue(state);

        binding.trackScrollView.setScrollListener(new TrackBGHScrollView.ScrollListener() {

            @Override
            public void onScrollChanged2(int l2, int t2, int oldl2, int oldt2, boolean scrollByUser) {
                if (scrollByUser) {
                    // scroll offset in pixels to time, "duration" being pixels per second
                    float ratio = l2 * 1.0f / duration * 1000;
                    // For example, at 100 pixels per second an offset of 250 px gives 2500 ms; the
                    // cast to long drops any fraction of a millisecond.
                    long time = (long) ratio ;
                    Log.d(TAG, "TrackBGHScrollView TTTT scrollChange timeMs:"+time);
                    if (listener != null) {
                        // The scroll time is measured from the start of the strip, so the
                        // material's edit start time is added before seeking.
                        listener.onSeek(material.getEditVideoStartTime()+time);
                    }
                }
            }

            @Override
            public void onScrollStart() {
                if (listener != null) {
                    listener.onScrollStart();
                }
            }

            @Override
            public void onScrollEnd() {
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }
        });

        binding.editBottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                if(listener!=null){
                    LayerState value = viewModel.getVolumeState().getValue();
                    listener.onApply(value.getIndex(),value.isVisible(),value.isLocked());
                }
            }

            @Override
            public void onCancel() {
                if(listener!=null){
                    listener.cancel();
                }
            }
        });
        // Seeds the view model with the clip's stored volume and fades before the seek bar listener is
        // attached. Only user drags change it afterwards.
        viewModel.setVolume(material.getVolume());
        viewModel.setVolumeEnabled(material.isFadeIn());
        viewModel.setMuted(material.isFadeOut());

        binding.titleText.setText(material.getMusicName());
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags change the volume, so the progress set from the material does not
                // re-enter the view model.
                if(fromUser){
                   viewModel.setVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The start and stop callbacks bracket each volume drag for the listener.
                if(listener!=null){
                    listener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(listener!=null){
                    listener.onSeekStop();
                }
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // The title spans the clip's length in pixels: at 100 pixels per second, a clip from 2000
        // to 7000 ms is 100 × 5000 / 1000 = 500 px wide. Multiplying before dividing keeps
        // sub-second parts.
        layoutParams.width = (int) (duration * (material.getMusicEndTime() - material.getMusicStartTime()) / 1000L);
        binding.titleText.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.leftDivider.getLayoutParams();
        // Each divider is set to half the screen width, which depends on the device and so is
        // applied here rather than in the layout.
        layoutParams1.width = GlobalApplication.screenWidth/2;
        binding.leftDivider.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.rightDivider.getLayoutParams();
        layoutParams2.width = GlobalApplication.screenWidth/2;
        binding.rightDivider.setLayoutParams(layoutParams2);

        return view;
    }

    /**
     * Pixels per second of track, used for the title width, for converting scroll offsets to time
     * and in scrollToTime.
     */
    public void setDuration(int duration){
        this.duration = duration;
    }

    public void setMaterial(MusicMaterialModel material) {
        this.material = material;
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public interface VolumeListener{
        void onApply(int index,boolean visible,boolean mute);

        void cancel();

        void onPreview(int index, boolean visible, boolean mute);

        void onSeek(long timeMs);

        void onSeekStart();

        void onSeekStop();

        void onScrollStart();

        void onScrollEnd();
    }

    /**
     * Each case reads the current flag and writes its inverse, which relies on the state seeded in
     * onCreateView being non-null.
     */
    public class FadeClickHandler {

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvp_fade_in: {
                    boolean visible = viewModel.getVolumeState().getValue().isVisible();
                    viewModel.setVolumeEnabled(!visible);
                    break;
                }
                case R.id.tvp_fade_out: {
                    boolean isMuted = viewModel.getVolumeState().getValue().isLocked();
                    viewModel.setMuted(!isMuted);
                    break;
                }
            }
        }
    }

    /**
     * The inverse of the scroll conversion: 2500 ms at 100 pixels per second gives an offset of
     * 250 px, measured from the start of the strip.
     */
    public void scrollToTime(long time) {
        int l2 = (int) (time * duration /1000L);
        binding.trackScrollView.scrollTo(l2,0);
    }
}
