/*
 * Turns a requested export resolution into pixel dimensions for the aspect ratio index held in the
 * Counter's count field. Only 480, 720 and 1080 are recognised; any other resolution falls back to
 * the 480 size of the same ratio. An unknown ratio index behaves like index 0. getExportResolution
 * reads the LiveData's current value, which the constructor sets, and returns a new two-element
 * array on each call.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.timeline.Counter;

public class VideoExportViewModel extends ViewModel {

    private MutableLiveData<Counter> exportState;


    public VideoExportViewModel() {
        exportState = new MutableLiveData<>();
        exportState.setValue(new Counter());
    }

    public MutableLiveData<Counter> getExportState() {
        return exportState;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * For 16:9, 9:16 and 1:1, the shorter side equals the requested resolution; for example, index
     * 1 with 720 gives 720 by 1280. For 3:4 and 4:3, only 480 matches: 720 maps to 768 by 1024 and
     * 1080 maps to 1200 by 1600, with the sides swapped for 4:3.
     */
    public int[] getExportResolution(int resolution) {
        Counter counter = exportState.getValue();
        // The ratio index is whatever was last stored in the Counter; this method never changes
        // it.
        int ratioIndex = counter.getCount();

        int[] size = new int[2];

        int width = 0;
        int height = 0;

        switch (ratioIndex) {
            case 1: // 9:16
                if (resolution == 480) {
                    width = 480;
                    height = 852;
                } else if (resolution == 720) {
                    width = 720;
                    height = 1280;
                } else if (resolution == 1080) {
                    width = 1080;
                    height = 1920;
                } else {
                    width = 480;
                    height = 852;
                }

                break;
            case 0: // 16:9
                if (resolution == 480) {
                    width = 852;
                    height = 480;
                } else if (resolution == 720) {
                    width = 1280;
                    height = 720;
                } else if (resolution == 1080) {
                    width = 1920;
                    height = 1080;
                } else {
                    width = 852;
                    height = 480;
                }
                break;

            case 2: // 1:1
                if (resolution == 480) {
                    width = 480;
                    height = 480;
                } else if (resolution == 720) {
                    width = 720;
                    height = 720;
                } else if (resolution == 1080) {
                    width = 1080;
                    height = 1080;
                } else {
                    width = 480;
                    height = 480;
                }
                break;

            case 4: // 3:4
                if (resolution == 480) {
                    width = 480;
                    height = 640;
                } else if (resolution == 720) {
                    width = 768;
                    height = 1024;
                } else if (resolution == 1080) {
                    width = 1200;
                    height = 1600;
                } else {
                    width = 480;
                    height = 640;
                }
                break;
            case 3: // 4:3
                if (resolution == 480) {
                    width = 640;
                    height = 480;
                } else if (resolution == 720) {
                    width = 1024;
                    height = 768;
                } else if (resolution == 1080) {
                    width = 1600;
                    height = 1200;
                } else {
                    width = 640;
                    height = 480;
                }
                break;
            // Indices outside 0 to 4 reuse the 16:9 sizes, so index 7 with 1080 returns 1920 by
            // 1080.
            default:
                if (resolution == 480) {
                    width = 852;
                    height = 480;
                } else if (resolution == 720) {
                    width = 1280;
                    height = 720;
                } else if (resolution == 1080) {
                    width = 1920;
                    height = 1080;
                } else {
                    width = 852;
                    height = 480;
                }
                break;
        }

        // Index 0 holds the width and index 1 the height.
        size[0] = width;
        size[1] = height;

        return size;
    }
}
