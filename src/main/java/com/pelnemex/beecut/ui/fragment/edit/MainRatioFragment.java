/*
 * Shows a set of aspect-ratio options, keeps the chosen index in a view model, and reports taps
 * and the final choice to a listener. onCreateView inflates the layout, gets a view model scoped
 * to this fragment, binds every Progress state it publishes to the layout, seeds a fresh state,
 * and then highlights the option for the index given earlier through setRatio. Taps go through
 * RatioClickHandler, which moves the highlight, passes an index from 0 to 4 to the view model and
 * reports the state's progress value. The bottom bar's confirm sends that same value, and cancel
 * only notifies.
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

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.RatioFragmentBinding;
import com.pelnemex.beecut.model.timeline.Progress;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.viewmodel.edit.MainRatioViewModel;

public class MainRatioFragment extends Fragment {

    private static final String TAG = "FilterTransferFragment";
    RatioFragmentBinding binding;

    private int ratio;

    RatioListener listener;
    MainRatioViewModel viewModel;
    private RatioClickHandler clickHandler;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_ratio, container,false);
        View view = binding.getRoot();
        clickHandler = new RatioClickHandler();
        binding.setHandler(clickHandler);

        // Passing this as the owner scopes the view model to this fragment, so it survives a
        // configuration change but is not shared with the activity or other fragments.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(MainRatioViewModel.class);

        viewModel.getRatioState().observe(this, new Observer<Progress>() {
            @Override
            public void onChanged(@Nullable Progress model) {
                binding.setRatioModel(model);
            }
        });

        // The state is replaced on every view creation, so each new view starts from a default
        // Progress; it also ensures getValue() is non-null for the confirm and tap handlers that
        // read it.
        Progress state = new Progress();
        viewModel.getRatioState().setValue(state);

        binding.editBottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                if(listener!=null){
                    // The value sent is the state's progress, not the local ratio field, so it
                    // reflects whatever the view model holds at confirm time.
                    int value = viewModel.getRatioState().getValue().getProgress();
                    listener.onConfirm(value);
                }
            }

            @Override
            public void onCancel() {
                if(listener!=null){
                    listener.cancel();
                }
            }
        });

        // This runs after the state is seeded, so whatever setRatio writes into the view model is
        // not overwritten by the fresh Progress above.
        syncSelection();

        return view;
    }

    /**
     * Only stored here; it takes effect the next time onCreateView runs syncSelection, so it must
     * be called before the view is created.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * Marks a single option and does not clear the others, relying on a freshly inflated layout.
     * For example, ratio 3 selects ratioOptionOne; a value outside 0 to 4 selects nothing but is
     * still passed to the view model.
     */
    private void syncSelection() {
        viewModel.setRatio(ratio);
        switch (ratio){
            case 0:
                binding.ratioOptionFour.setSelected(true);
                break;
            case 1:
                binding.ratioOptionTwo.setSelected(true);
                break;
            case 2:
                binding.ratioOptionThree.setSelected(true);
                break;
            case 3:
                binding.ratioOptionOne.setSelected(true);
                break;
            case 4:
                binding.ratioOptionFive.setSelected(true);
                break;
            default:
                break;
        }
    }

    public void setListener(RatioListener listener) {
        this.listener = listener;
    }

    /**
     * onRatioChanged fires on every tap with the state's progress value, while onConfirm fires
     * only from the bottom bar.
     */
    public interface RatioListener{
        void onRatioChanged(int ratio);

        void onConfirm(int value);

        void cancel();
    }

    /**
     * Clearing all five options first means exactly one stays highlighted after a tap.
     */
    private void clearSelection() {
        binding.ratioOptionOne.setSelected(false);
        binding.ratioOptionFive.setSelected(false);
        binding.ratioOptionThree.setSelected(false);
        binding.ratioOptionFour.setSelected(false);
        binding.ratioOptionTwo.setSelected(false);
    }

    public class RatioClickHandler {

        public void onClick(View view) {
            // A view whose id is not listed skips every case but still reaches the listener
            // notification below.
            switch (view.getId()) {
                case R.id.rl_sixteen_nine: {
                    clearSelection();
                    view.setSelected(true);
                    viewModel.setRatio(0);
                    break;
                }

                case R.id.rl_nine_sixteen: {
                    clearSelection();
                    view.setSelected(true);
                    viewModel.setRatio(1);
                    break;
                }

                case R.id.rl_one_one: {
                    clearSelection();
                    view.setSelected(true);
                    viewModel.setRatio(2);
                    break;
                }

                case R.id.rl_four_three: {
                    clearSelection();
                    view.setSelected(true);
                    viewModel.setRatio(3);
                    break;
                }

                case R.id.rl_three_four: {
                    clearSelection();
                    view.setSelected(true);
                    viewModel.setRatio(4);
                    break;
                }
            }
            // This runs after the view model has received the new index, so the listener reads the
            // state as updated by the tap.
            if(listener!=null){
                int value = viewModel.getRatioState().getValue().getProgress();
                listener.onRatioChanged(value);
            }
        }
    }
}
