package com.pelnemex.beecut.viewmodel.edit;

import static org.junit.Assert.assertEquals;

import com.pelnemex.beecut.model.timeline.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicDurationViewModelTest {

    @Test
    public void stepsAreTenthsOfASecondFromAFifthAndApplyAllIsFrameMinusOne() {
        PicDurationViewModel viewModel = new PicDurationViewModel();
        viewModel.setDurationFromStep(0);
        assertEquals(0.2f, viewModel.getDurationState().getValue().getScale(), 0f);
        // 0.1f + 0.2f is not 0.3 in binary; the step is rounded to one decimal
        viewModel.setDurationFromStep(1);
        assertEquals(0.3f, viewModel.getDurationState().getValue().getScale(), 0f);
        viewModel.setDurationFromStep(98);
        assertEquals(10.0f, viewModel.getDurationState().getValue().getScale(), 0f);

        // the panel's apply-all toggle writes frame -1 (all pictures) or 0 (this one); the duration stays
        viewModel.setDuration(-1);
        Keyframe state = viewModel.getDurationState().getValue();
        assertEquals(-1, state.getFrame());
        assertEquals(10.0f, state.getScale(), 0f);
    }
}
