package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PicDurationFragmentTest {

    @Test
    public void clipDurationBecomesTheNearestStepCappedAtTenSeconds() {
        PicDurationFragment fragment = new PicDurationFragment();
        // microseconds: 3 s is step 28 (0.2 s + 28 x 0.1 s)
        fragment.setDurationMs(3000000L);
        assertEquals(28, fragment.duration);
        // 0.7f - 0.2 is just below 0.5; the panel must still open on 0.7 s, not 0.6 s
        fragment.setDurationMs(700000L);
        assertEquals(5, fragment.duration);
        fragment.setDurationMs(60000000L);
        assertEquals(98, fragment.duration);
    }
}
