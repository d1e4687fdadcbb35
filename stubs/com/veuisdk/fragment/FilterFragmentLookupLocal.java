// Stand-in for com.veuisdk.fragment.FilterFragmentLookupLocal, the filter panel of the VEUISDK editing UI (not served
// by any registry): a plain panel that lists the built-in lookup filters and calls the host's IFilterHandler and
// IEditPreviewHandler. The lookup files are named, not shipped: the engine stand-in renders nothing.
package com.veuisdk.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.vecore.models.VisualFilterConfig;
import com.veuisdk.IEditPreviewHandler;
import com.veuisdk.fragment.helper.IFilterHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterFragmentLookupLocal extends ChoiceFragment {
    /** Id of the filter that leaves the picture as it is. */
    private static final int FILTER_ID_NORMAL = 0;
    private static final List<String> LABELS = Arrays.asList("None", "Warm", "Cool", "Vivid", "Mono", "Vintage");
    /** Lookup file of each label; the first is none. */
    private static final List<String> PATHS = Arrays.asList(null, "lookup/filter_1.png", "lookup/filter_2.png",
            "lookup/filter_3.png", "lookup/filter_4.png", "lookup/filter_5.png");

    private String filterText = "";
    private IFilterHandler filterHandler;
    private IEditPreviewHandler previewHandler;

    public static FilterFragmentLookupLocal newInstance() {
        return new FilterFragmentLookupLocal();
    }

    public void setFilterText(String text) {
        this.filterText = text;
    }

    public void setShowApplyAll(boolean show) {
        this.showApplyAll = show;
    }

    /** Marks the filter with that lookup file as current; an empty path marks none. */
    public void setSelectedFilter(String path) {
        selected = TextUtils.isEmpty(path) ? 0 : PATHS.indexOf(path);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        filterHandler = context instanceof IFilterHandler ? (IFilterHandler) context : null;
        previewHandler = context instanceof IEditPreviewHandler ? (IEditPreviewHandler) context : null;
    }

    @Override
    protected String getTitle() {
        return filterText;
    }

    @Override
    protected List<String> getChoiceLabels() {
        return LABELS;
    }

    @Override
    protected void onChoice(int index) {
        if (filterHandler == null) {
            return;
        }
        List<VisualFilterConfig> filters = new ArrayList<>();
        for (int i = 0; i < copies(); i++) {
            String path = PATHS.get(index);
            filters.add(path == null ? new VisualFilterConfig(FILTER_ID_NORMAL) : new VisualFilterConfig(path));
        }
        filterHandler.changeFilterLookup(filters, applyAll);
    }

    /** Keeps the choice through sure(); without one the panel is left through cancel(). */
    @Override
    protected void onConfirm() {
        if (changed && filterHandler != null) {
            filterHandler.sure();
        } else {
            onCancel();
        }
    }

    @Override
    protected void onCancel() {
        if (previewHandler != null) {
            previewHandler.cancel();
        }
    }
}
