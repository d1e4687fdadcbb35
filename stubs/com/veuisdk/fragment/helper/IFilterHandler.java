// Stand-in for com.veuisdk.fragment.helper.IFilterHandler of the VEUISDK editing UI (not served by any registry).
package com.veuisdk.fragment.helper;

import com.vecore.models.VisualFilterConfig;

import java.util.List;

/** What the filter panel asks of the editor that hosts it. */
public interface IFilterHandler {
    /** The chosen filter: one for the selected scene, or one per scene when applyAll. */
    void changeFilterLookup(List<VisualFilterConfig> filters, boolean applyAll);

    void changeFilterType(int totalFilterType, int filterType);

    int getCurrentLookupIndex();

    /** Keep the chosen filter (the panel's confirm). */
    void sure();
}
