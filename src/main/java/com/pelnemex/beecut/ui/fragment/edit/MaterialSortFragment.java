/*
 * Lets the user reorder a list of materials by dragging cells in a four-column grid and hands the
 * reordered list back on confirm. setItems must be called before the view is created: initAdapter
 * gives that list to the adapter, and the touch helper's onMove swaps entries in the same list
 * object, so the caller's list is reordered in place. A drag start reported by the adapter flags
 * every item as dragging, and the helper's clearView clears the flags when the drag ends. The view
 * model holds a Marker state that is bound to the layout.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.MaterialSortBinding;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.model.timeline.Marker;
import com.pelnemex.beecut.ui.adapter.BaseItemDecoration;
import com.pelnemex.beecut.ui.adapter.EditSortAdapter;
import com.pelnemex.beecut.viewmodel.edit.MaterialSortViewModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.util.Collections;
import java.util.List;

public class MaterialSortFragment extends Fragment {

    private static final String TAG = "MaterialSortFragment";
    MaterialSortBinding binding;

    SortListener listener;
    MaterialSortViewModel viewModel;
    private SortClickHandler clickHandler;
    EditSortAdapter adapter;
    List<MaterialInfoModel> items;
    GridLayoutManager layoutManager;
    BaseItemDecoration itemDecoration;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_sort, container,false);
        View view = binding.getRoot();
        clickHandler = new SortClickHandler();
        binding.setMaterialHandler(clickHandler);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(MaterialSortViewModel.class);

        viewModel.getSortState().observe(this, new Observer<Marker>() {
            @Override
            public void onChanged(@Nullable Marker model) {
                binding.setMaterialModel(model);
            }
        });

        // The Marker is set on the binding directly as well as on the view model, so the layout
        // has a model before the observer's first callback.
        Marker state = new Marker();
        viewModel.getSortState().setValue(state);
        binding.setMaterialModel(state);

        initAdapter();

        return view;
    }

    /**
     * The reference is kept, not copied, so every swap made during a drag changes the caller's
     * list.
     */
    public void setItems(List<MaterialInfoModel> items) {
        this.items = items;
    }

    /**
     * Flags every item while a drag is running and redraws the whole grid. It is set true when the
     * adapter reports a drag start and false when the touch helper clears the view. The cells are
     * rebound in place (a payload keeps each view holder), so the held cell stays and its drag goes on.
     */
    private void setAllSelected(boolean b) {
        for(MaterialInfoModel model : items){
            model.isDragging = b;
        }
        adapter.notifyItemRangeChanged(0, items.size(), b);
    }

    private void initAdapter() {
        // The adapter and onMove share one list, which keeps the displayed order and the swapped
        // order the same.
        adapter = new EditSortAdapter(getActivity(), items);

        adapter.setDragListener(new EditSortAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag() {
                setAllSelected(true);
            }
        });

        layoutManager = new GridLayoutManager(getActivity(),4);

        // Five dp of spacing is converted to pixels for both directions, so the gaps look the same
        // on every screen density.
        int vecticalSpace = DensityUtils.dpToPx(getActivity(), 5.0F);
        int horizontalSpace = DensityUtils.dpToPx(getActivity(), 5.0F);
        itemDecoration = new BaseItemDecoration(vecticalSpace, horizontalSpace);

        binding.materialList.setLayoutManager(layoutManager);
        binding.materialList.addItemDecoration(itemDecoration);
        binding.materialList.setAdapter(adapter);

        // touchHelper was created with the fragment instance; attaching it here connects its drag
        // callbacks to the grid.
        touchHelper.attachToRecyclerView(binding.materialList);
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    public interface SortListener{
        void onSorted(List<MaterialInfoModel> items);

        void cancel();
    }

    /**
     * Its callbacks use items and adapter, which are only valid once initAdapter has run in
     * onCreateView.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.d(TAG,"clearView");
            setAllSelected(false);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Log.d(TAG,"getMovementFlags");
            // drag in all four directions, no swipe
            return makeMovementFlags(15, 0);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.d(TAG,"onSelectedChanged: "+actionState);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            Log.d(TAG,"onMove: ");
            // Both positions are read before any swap, so they describe the move as the grid
            // currently shows it.
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            // The dragged item moves by adjacent swaps, so the items between shift by one place,
            // which is what notifyItemMoved expects. For example, moving from 1 to 3 in [A,B,C,D]
            // swaps 1 and 2 to give [A,C,B,D], then 2 and 3 to give [A,C,D,B].
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // Reporting a single move lets the grid animate it without rebinding, and returning
            // true tells the helper the move was accepted so the drag can continue from the new
            // position.
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            Log.d(TAG,"onSwiped");
        }
    });

    public class SortClickHandler{

        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_order_cancel:{
                    if(listener!=null){
                        listener.cancel();
                    }
                    break;
                }
                case R.id.tv_order_sure: {
                    if(listener!=null){
                        // The list passed on is the same instance given to setItems, now in its
                        // dragged order.
                        listener.onSorted(items);
                    }
                    break;
                }
            }
        }
    }
}
