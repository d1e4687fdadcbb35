/*
 * Shows saved drafts in a two-column grid and keeps that grid in step with storage. Drafts are
 * queried on a background executor when the view is created and on every resume, and the result
 * comes back through the main-looper handler, which refills the list the adapter shares. A row tap
 * goes to ProjectItemClickListener, which opens the draft in the editor. The add button opens
 * video import, and the delete button asks for confirmation, deletes the project on a named
 * executor and then reloads.
 */
package com.pelnemex.beecut.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.HomeDraftBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.FlagModel;
import com.pelnemex.beecut.model.RecordModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.adapter.BaseItemDecoration;
import com.pelnemex.beecut.ui.adapter.ProjectAdapter;
import com.pelnemex.beecut.ui.dialog.NormalDialog;
import com.pelnemex.beecut.viewmodel.HomeDraftViewModel;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.util.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿fragment
 */
public class HomeDraftFragment extends Fragment {
    /**
     * Created in onCreateView before initView, because the ProjectAdapter is built with it; it is
     * also set on the binding as its draft handler.
     */
    private DraftClickHandler clickHandler;
    HomeDraftBinding binding;

    HomeDraftViewModel viewModel;

    RecyclerView recyclerView;
    /**
     * Only the handler changes this list, on the main thread; ProjectItemClickListener reads rows
     * from it by adapter position.
     */
    List<RecordModel> drafts = new ArrayList<>();

    private ProjectAdapter adapter;

    /**
     * Bound to the main looper so refreshEmptyState() and the adapter refresh run on the UI
     * thread. Message what == 1 is sent by loadDrafts() with the loaded list.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Refilled here, on the main thread, so two loads running at once cannot
                // interleave their clear and addAll, and the adapter never sees a half-filled list.
                drafts.clear();
                drafts.addAll((List<RecordModel>) msg.obj);
                refreshEmptyState();
            }
        }
    };

    private void initView() {
        // Spacings are given in dp and turned into pixels for the screen density.
        int verticalSpace = DensityUtils.dp2px(getActivity(), 24f);
        int horizontalSpace = DensityUtils.dp2px(getActivity(), 11f);
        recyclerView = binding.draftList;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BaseItemDecoration baseItemDecoration = new BaseItemDecoration(0, verticalSpace, horizontalSpace, horizontalSpace);
        recyclerView.addItemDecoration(baseItemDecoration);
        // The adapter keeps this same drafts list, which the handler refills in place with
        // clear/addAll, so new rows appear after notifyDataSetChanged.
        adapter = new ProjectAdapter(getActivity(), drafts, clickHandler);
        // Row taps go to ProjectItemClickListener, which reads drafts by position, so list order
        // and adapter positions must stay aligned.
        adapter.setListener(new ProjectItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_draft, container, false);
        View root = binding.getRoot();
        clickHandler = new DraftClickHandler();

        initView();

        binding.setDraftHandler(clickHandler);

        // Scoped to this fragment, so a recreated view gets the same HomeDraftViewModel for as
        // long as the fragment lives.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(HomeDraftViewModel.class);
        viewModel.getDraftData().observe(this, new Observer<FlagModel>() {
            @Override
            public void onChanged(@Nullable FlagModel userModel) {
                binding.setDraftModel(userModel);
            }
        });

        // A fresh FlagModel gives the layout binding a non-null model as soon as the observer
        // fires.
        FlagModel flagModel = new FlagModel();
        viewModel.getDraftData().setValue(flagModel);

        // viewModel must be assigned before this call, because the background task calls
        // viewModel.loadDrafts(). The adapter from initView must also exist, because the handler's
        // refresh notifies it.
        loadDrafts();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that drafts saved or deleted while another screen was in
        // front show up; on first show this runs right after the load started in onCreateView.
        loadDrafts();
    }

    public class DraftClickHandler {

        public void onClick(View view) {
            // Only the add button is handled here; other view ids do nothing.
            if (view.getId() == R.id.iv_add_project) {
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickStartEdit);
                VideoImportActivity.start(getActivity());
            }
        }

        public void onDeleteClick(View view, final long id) {
            if (view.getId() == R.id.iv_delete_project) {
                Log.d("HomeDraftFragment", "onClick: delete " + id);
                NormalDialog.newInstance(getResources().getString(R.string.dialog_content_delete),
                        false, new NormalDialog.ButtonCallback() {
                            @Override
                            public void onConfirm() {
                                // The database delete runs off the main thread.
                                TaskExecutor.getNamed("deleteProjectTable").execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        //删除数据库
                                        ProjectManager.getInstance().deleteProject(id);

                                        // The reload is queued only after deleteProject returns,
                                        // so the new query no longer sees the removed draft.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadDrafts();
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getFragmentManager(), "");

            }
        }

    }

    /**
     * Queries drafts on the default executor, then sends them in message 1, so the shared list,
     * the empty flag and the adapter are updated on the main thread.
     */
    private void loadDrafts() {
        TaskExecutor.getDefault().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, not the UI thread.
                List<RecordModel> draftRecords = viewModel.loadDrafts();
                // The list travels as msg.obj with what set to 1; the handler ignores any other
                // what.
                handler.obtainMessage(1, draftRecords).sendToTarget();
            }
        });
    }

    private void refreshEmptyState() {
        // An empty result sets the empty flag to true, and the whole adapter is then redrawn.
        viewModel.setDraftEmpty(drafts == null || drafts.size() == 0);
        adapter.notifyDataSetChanged();
    }
}
