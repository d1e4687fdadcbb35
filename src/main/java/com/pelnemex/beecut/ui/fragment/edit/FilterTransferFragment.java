/*
 * Picks a filter or a transition from a horizontal list. The type and position set before the view
 * is created seed a Transform in the view model: offsetY holds the effect type and offsetX the
 * selected index. The list is built later. postInit runs a task on TaskExecutor that posts message
 * 1 to the handler, and initAdapter then runs on the handler's thread. Each tap stores the new
 * index in the Transform and calls onSelected. Confirm passes the Transform's offsetY, offsetX and
 * angle to onApply.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.FilterTransferBinding;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.model.EditApplyItem;
import com.pelnemex.beecut.model.timeline.Transform;
import com.pelnemex.beecut.ui.adapter.EditApplyAdapter;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.viewmodel.edit.EditFilterViewModel;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;

/**
 * Introduction: 画面编辑 分类：滤镜/转场
 */
public class FilterTransferFragment extends Fragment {

    FilterTransferBinding binding;

    EditFilterViewModel viewModel;

    private TransferClickHandler clickHandler;

    private EditApplyAdapter adapter;

    private int type;

    private int position;

    TransferListener listener;


    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the fragment.
     * initAdapter therefore runs there, not on the executor thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initAdapter();
                    break;
            }
        }
    };

    /**
     * position must be a valid index into the filter list. It is marked selected before the
     * adapter is built so that the first draw shows it, and the list then scrolls to it.
     */
    private void initAdapter() {
        viewModel.getFilterList().get(position).setSelected(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.applyBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new EditApplyAdapter(getContext(), viewModel.getFilterList());
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clearing every flag before setting one keeps exactly one item selected. The
                // parameter shadows the field, so the field keeps its starting value.
                for (EditApplyItem item : viewModel.getFilterList()) {
                    item.setSelected(false);
                }
                viewModel.getFilterList().get(position).setSelected(true);
                adapter.setItems(viewModel.getFilterList());

                // Reuses the same Transform. Calling setValue again re-notifies the observer, so
                // the binding shows the new index.
                Transform item = viewModel.getFilterState().getValue();
                item.setOffsetX(position);
                viewModel.getFilterState().setValue(item);

                int type = viewModel.getFilterState().getValue().getOffsetY();
                if (listener != null) {
                    listener.onSelected(type, position);
                }
            }
        });
        binding.applyBinding.recyclerView.setAdapter(adapter);
        binding.applyBinding.recyclerView.scrollToPosition(position);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("FilterTransferFragment", "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        View contentView = binding.getRoot();
        clickHandler = new TransferClickHandler();
        binding.setPresenter(clickHandler);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(EditFilterViewModel.class);

        viewModel.getFilterState().observe(this, new Observer<Transform>() {
            @Override
            public void onChanged(@Nullable Transform transform) {
                binding.setFilterItem(transform);
            }
        });
        Transform item = new Transform();
        item.setOffsetY(type);
        item.setOffsetX(position);
        viewModel.getFilterState().setValue(item);

        // Any type other than the filter effect's ordinal gets the transition title.
        binding.bottomBar.setTitle(getString(type == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal() ? R.string.edit_options_filter : R.string.edit_options_transition));
        binding.bottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    Transform item = viewModel.getFilterState().getValue();
                    listener.onApply(item.getOffsetY(), item.getOffsetX(), item.getAngle());
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        // Runs after the view model and binding exist, because initAdapter uses both.
        postInit();

        return contentView;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    private void postInit() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        });
    }

    public class TransferClickHandler {
        public void onClick(View view) {
            switch (view.getId()) {
                // Passes special negative values to the view model instead of a list index.
                case R.id.iv_apply_all: // 应用全部
                    viewModel.selectFilter(-1);
                    break;
                case R.id.iv_apply_all_random: // 应用全部随机
                    viewModel.selectFilter(-2);
                    break;
            }
        }
    }


    /**
     * onSelected fires on each tap with the type and index. onApply fires on confirm with the
     * Transform's type, index and angle. cancel fires from the bottom bar.
     */
    public interface TransferListener {
        void onSelected(int type, int position);

        void onApply(int type, int position, int angle);

        void cancel();
    }


}
