package com.pelnemex.beecut.viewmodel.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.pelnemex.beecut.model.timeline.LayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicVolumeViewModelTest {

    @Test
    public void volumeFadeInAndFadeOutAreEachPublished() {
        MusicVolumeViewModel viewModel = new MusicVolumeViewModel();
        final List<String> seen = new ArrayList<>();
        viewModel.getVolumeState().observeForever(new Observer<LayerState>() {
            @Override
            public void onChanged(@Nullable LayerState state) {
                seen.add(state.getIndex() + "/" + state.isVisible() + "/" + state.isLocked());
            }
        });

        viewModel.setVolume(75);
        viewModel.setVolumeEnabled(true); // fade in
        viewModel.setMuted(true);         // fade out
        viewModel.setVolumeEnabled(false);

        LayerState state = viewModel.getVolumeState().getValue();
        assertEquals(75, state.getIndex());
        assertFalse(state.isVisible());
        assertTrue(state.isLocked());
        // the panel previews every change: the first value, then one per setter
        assertEquals(5, seen.size());
        assertEquals("75/true/true", seen.get(3));
    }
}
