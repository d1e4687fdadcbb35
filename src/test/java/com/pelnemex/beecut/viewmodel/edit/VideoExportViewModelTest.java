/*
 * Checks the export width and height that the export view model picks from a ratio held in its
 * export state and a requested resolution tier. Each call uses a new view model whose state
 * counter holds the ratio index. The result is read as width first, then height.
 */
package com.pelnemex.beecut.viewmodel.edit;

import static org.junit.Assert.assertArrayEquals;

import com.pelnemex.beecut.model.timeline.Counter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoExportViewModelTest {

    private static int[] sizeFor(int ratio, int tier) {
        VideoExportViewModel viewModel = new VideoExportViewModel();
        Counter counter = new Counter();
        counter.setCount(ratio);
        // The ratio index reaches the view model as the count of the Counter in its export state.
        viewModel.getExportState().setValue(counter);
        return viewModel.getExportResolution(tier);
    }

    @Test
    public void eachRatioExportsAt480720And1080() {
        // ratio index 0 16:9, 1 9:16, 2 1:1, 3 4:3, 4 3:4; the 4:3 and 3:4 tiers use 768 and 1200 short edges
        int[][][] expected = {
                {{852, 480}, {1280, 720}, {1920, 1080}},
                {{480, 852}, {720, 1280}, {1080, 1920}},
                {{480, 480}, {720, 720}, {1080, 1080}},
                {{640, 480}, {1024, 768}, {1600, 1200}},
                {{480, 640}, {768, 1024}, {1200, 1600}},
        };
        int[] tiers = {480, 720, 1080};
        for (int ratio = 0; ratio < expected.length; ratio++) {
            for (int t = 0; t < tiers.length; t++) {
                // The failure message names the ratio and tier that failed.
                assertArrayEquals("ratio " + ratio + " tier " + tiers[t], expected[ratio][t], sizeFor(ratio, tiers[t]));
            }
        }
    }

    @Test
    public void unknownTierGivesThe480SizeAndUnknownRatioExportsAs16By9() {
        // 540 is not a tier, so ratio 4 (3:4) falls back to 480 × 640. Ratio 7 is past the five
        // ratios and gives the 16:9 size for 720.
        assertArrayEquals(new int[]{480, 640}, sizeFor(4, 540));
        assertArrayEquals(new int[]{1280, 720}, sizeFor(7, 720));
    }
}
