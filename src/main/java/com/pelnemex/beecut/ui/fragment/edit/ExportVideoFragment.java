/*
 * Shows the export options and turns a tap on one of them into an export request. onCreateView
 * builds the view model, binds its export state to the layout and seeds that state with a Counter
 * holding exportType, so setExportType must be called before the view is created. Each option maps
 * to a target height. The view model turns that height into a width and height pair, which goes to
 * the listener. The percent label is shown only on screens of at least 1920x1080 pixels.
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

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.ExportVideoBinding;
import com.pelnemex.beecut.model.timeline.Counter;
import com.pelnemex.beecut.viewmodel.edit.VideoExportViewModel;

public class ExportVideoFragment extends Fragment {

    ExportVideoBinding binding;

    VideoExportViewModel viewModel;

    private ExportClickHandler clickHandler;

    ExportListener2 exportListener;

    /**
     * Read only once, in onCreateView, so a value set after the view exists never reaches the
     * export state.
     */
    int exportType;

    public void setExportListener(ExportListener2 exportListener) {
        this.exportListener = exportListener;
    }

    public void setExportType(int type) {
        this.exportType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("FilterTransferFragment", "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export_video, container, false);
        View contentView = binding.getRoot();
        clickHandler = new ExportClickHandler();
        binding.setExportHandler(clickHandler);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(VideoExportViewModel.class);

        // Observing before setValue lets the binding receive the seeded Counter at once.
        viewModel.getExportState().observe(this, new Observer<Counter>() {
            @Override
            public void onChanged(@Nullable Counter counter) {
                binding.setExportModel(counter);
            }
        });
        Counter counter = new Counter();
        counter.setCount(exportType);
        viewModel.getExportState().setValue(counter);

        // Compares pixel areas, so orientation does not matter: 1080x1920 gives 2073600 and shows
        // the label, while 720x1280 gives 921600 and hides it.
        boolean advanced = GlobalApplication.screenHeight * GlobalApplication.screenWidth >= 1920 * 1080;
        binding.tvPercent.setVisibility(advanced ? View.VISIBLE : View.GONE);

        return contentView;
    }


    /**
     * Element 0 of the returned array is passed as the width and element 1 as the height. The
     * requested height itself goes in the third onExport argument. With no listener set, the
     * resolution is computed and dropped.
     */
    public void exportWithHeight(int height) {
        int[] param = viewModel.getExportResolution(height);
        if (exportListener != null) {
            exportListener.onExport(param[0], param[1], height);
        }
    }


    public interface ExportListener2 {
        void onExport(int width, int height, int bitrateindex);
    }


    public class ExportClickHandler {
        public void onClick(View view) {
            switch (view.getId()) {

                // Each option id maps to a fixed target height, and any other id is ignored.
                case R.id.tv_export_fast:
                    exportWithHeight(480);
                    break;
                case R.id.tv_export_normal:
                    exportWithHeight(720);
                    break;
                case R.id.tv_export_slow:
                    exportWithHeight(1080);
                    break;
            }


        }

    }
}
