/*
 * Converts two timeline materials, a rotated video and a picture, into decode models with the flag
 * set. It checks that each model points at the clip after it and how effect strings become effect
 * numbers and durations. It also checks that the last clip loses its transition, and the
 * conversion is seen to change its input: the picture's own effect list ends up empty.
 */
package com.pelnemex.beecut.util;

import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConvertUtilTest {

    @Test
    public void clipsFollowEachOtherAndTheLastLosesItsTransitionForVip() {
        MaterialInfoModel video = new MaterialInfoModel(1, 0, "/a.mp4", 2_500_000L, 1_000_000L);
        video.setRotate(90);
        video.getEffectModels().add(new EffectInfoModel(1, "5---asset:///filter/warm.png", 0));
        video.getEffectModels().add(new EffectInfoModel(2, "asset:///transition/fade.png", 1));
        MaterialInfoModel picture = new MaterialInfoModel(2, 1, "/b.png", 3_000_000L, 7L);
        picture.getEffectModels().add(new EffectInfoModel(2, "7---asset:///transition/fade.png", 1));
        ArrayList<MaterialInfoModel> materials = new ArrayList<>(Arrays.asList(video, picture));

        // The test's name ties the second argument to VIP; with it set, the last clip's transition
        // is removed.
        List<DecodeModel> models = ConvertUtil.convertMaterialListToDecodeModelList(materials, true);

        DecodeModel first = models.get(0);
        // The first clip starts the timeline at 0 and keeps its 1 s source start. Its next path
        // and type come from the picture, and its count of 2 covers the filter and the transition.
        assertEquals(Arrays.asList(0L, 1_000_000L, 90, "/b.png", 1, 2),
                Arrays.asList(first.getStartTime(), first.getVideoStartTime(), first.getRotate(), first.getNextPath(),
                        first.getNextFileType(), first.getEffectCount()));
        // the effect number is the one before "---", else 0; durations are whole seconds plus one
        assertEquals(5, first.getEntries()[0].effect_enum);
        assertEquals(0, first.getEntries()[1].effect_enum);
        // The 3 fits the video's 2,500,000 µs: 2 whole seconds, plus one.
        assertEquals(3f, first.getEntries()[0].duration, 0f);
        // The entries array is longer than the effect count, and slots past the count stay null.
        assertNull(first.getEntries()[2]);
        DecodeModel last = models.get(1);
        // a picture starts from its beginning; the last clip's transition is dropped from the model too
        assertEquals(Arrays.asList(2_500_000L, 0L, null, 0),
                Arrays.asList(last.getStartTime(), last.getVideoStartTime(), last.getNextPath(), last.getEffectCount()));
        assertEquals(0, picture.getEffectModels().size());
    }
}
