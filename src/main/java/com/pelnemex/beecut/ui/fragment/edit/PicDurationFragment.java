/*
 * Edits how long a picture is shown with a seek bar and an apply-to-all toggle, and reports the
 * view model's Keyframe frame and scale on confirm. setDurationMs must be called before the view
 * is created; it turns the given value into a bar step, which onCreateView passes to both the view
 * model and the bar. Afterwards only user drags change the duration, and the apply-to-all button
 * toggles through the state's frame.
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
import android.widget.SeekBar;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.PicDurationBarBinding;
import com.pelnemex.beecut.model.timeline.Keyframe;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.viewmodel.edit.PicDurationViewModel;

public class PicDurationFragment extends Fragment {

    PicDurationBarBinding binding;
    PicDurationViewModel viewModel;
    private ApplyAllClickHandler clickHandler;

    DurationListener listener;
    int duration;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("FilterTransferFragment","onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pic_duration, container,false);
        View view = binding.getRoot();
        clickHandler = new ApplyAllClickHandler();
        binding.setListener(clickHandler);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(PicDurationViewModel.class);

        viewModel.getDurationState().observe(this, new Observer<Keyframe>() {
            @Override
            public void onChanged(@Nullable Keyframe model) {
                binding.setPicModel(model);
            }
        });

        // Seeding guarantees a non-null state for the confirm and apply-all handlers.
        Keyframe state = new Keyframe();
        viewModel.getDurationState().setValue(state);

        binding.bottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                if(listener!=null){
                    Keyframe value = viewModel.getDurationState().getValue();
                    listener.onApply(value.getFrame(),value.getScale());
                }
            }

            @Override
            public void onCancel() {
                if(listener!=null){
                    listener.cancel();
                }
            }
        });

        binding.durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the view model; the setProgress call below reports fromUser as
                // false and changes nothing here.
                if(fromUser){
                    viewModel.setDurationFromStep(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The view model is seeded explicitly because setting the bar's position does not reach
        // it. Without an earlier setDurationMs call the step is 0.
        viewModel.setDurationFromStep(duration);
        binding.durationSeekBar.setProgress(duration);

        return view;
    }

    // converts the duration, capped at 10000000, to a seek bar step of 0.1 starting at 0.2
    public void setDurationMs(long ms){
        long duration = ms;
        if(duration>=10000000){
            duration = 10000000;
        }
        // For example, 3000000 gives (3.0 − 0.2) × 10 = 28, and the cap of 10000000 gives (10 −
        // 0.2) × 10 = 98.
        this.duration = (int) Math.round((duration*1.0f/1000.0f/1000.0f-0.2)*10);
    }

    public void setListener(DurationListener listener) {
        this.listener = listener;
    }

    /**
     * onApply receives the state's frame and scale as they stand when confirm is pressed.
     */
    public interface DurationListener{
        void onApply(int frame, float scale);

        void cancel();
    }

    public class ApplyAllClickHandler{

        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_apply_all: {
                    // A frame of -1 makes the view model receive 0, and any other frame makes it
                    // receive -1, so repeated taps alternate if setDuration writes that value back
                    // into the frame.
                    int frame = viewModel.getDurationState().getValue().getFrame();
                    if(frame ==-1){
                        viewModel.setDuration(0);
                    }else {
                        viewModel.setDuration(-1);
                    }
                    break;
                }
            }
        }
    }
}
