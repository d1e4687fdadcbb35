/*
 * Edits a playback speed with a seek bar whose steps are 0.1x starting at 0.2x, and reports the
 * chosen speed to a listener on confirm. newInstance stores the starting speed in the arguments,
 * onCreate reads it back with 1.0 as the default, and onCreateView inflates the layout and calls
 * initView to position the bar, show the label and attach the listeners. Only user drags change
 * the speed, through setSpeedFromProgress.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.annotation.SuppressLint;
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
import com.pelnemex.beecut.binding.AbstractEditBottomBarBinding;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MaterialSpeedFragment extends Fragment {

    private String TAG = "MaterialSpeedFragment";
    AbstractEditBottomBarBinding binding;

    private float speed = 1.0f;

    SpeedListener listener;

    /**
     * Positions the bar from the current speed: 1.0x gives round(10 × 0.8) = 8, and 1.5x gives 13.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // progress steps of 0.1x starting at 0.2x
        binding.mSeekBar.setProgress((int) Math.round(10*(speed-0.2)));
        binding.mValueText.setText(speed+"x");
        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The setProgress call in initView reports fromUser as false, so the starting
                // speed is not recomputed from the rounded step.
                if (fromUser) {
                    setSpeedFromProgress(progress);
                    binding.mValueText.setText(speed+"x");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.mBottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                if(listener!=null){
                    listener.onSpeedChanged(speed);
                }
            }

            @Override
            public void onCancel() {
                if(listener!=null){
                    listener.cancel();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without arguments keeps the 1.0x default.
        if (bundle == null) {
            return;
        }
        speed = bundle.getFloat("param_speed", 1.0f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_speed, container,false);
        View view = binding.getRoot();
        initView();
        return view;
    }

    /**
     * The speed goes into the arguments Bundle rather than a field because arguments are restored
     * when the system recreates the fragment.
     */
    public static MaterialSpeedFragment newInstance(float speed) {
        MaterialSpeedFragment fragment = new MaterialSpeedFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("param_speed",speed);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @SuppressLint("SetTextI18n")
    public void setSpeedFromProgress(int step) {
        // The float sum carries binary rounding error, and setScale(1, HALF_UP) removes it. For
        // example, step 8 gives about 1.0000001, which rounds to 1.0, and step 0 gives 0.2.
        BigDecimal bigDecimal = new BigDecimal(0.2f+step * 0.1f);
        BigDecimal decimal1 = bigDecimal.setScale(1,RoundingMode.HALF_UP);
        float value = decimal1.floatValue();
        Log.d(TAG,"duration:"+value+"x");
        speed = value;
    }

    /**
     * A plain field, so a recreated instance has no listener until this is called again.
     */
    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    public interface SpeedListener{
        void onSpeedChanged(float speed);

        void cancel();
    }
}
