/*
 * Drives CaptionEditFragment through its font, colour, animation and stroke tabs and checks the
 * exact sequence of listener calls they produce. Every callback appends a tagged entry to one
 * StringBuilder, so the single final assertion fixes both the values and their order. The tab
 * buttons change which list or picker is shown. The main looper is idled after each switch so that
 * RecyclerView rows and picker children exist before the helpers look them up.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CaptionEditFragmentTest {
    private FragmentActivity host;

    /**
     * Runs work queued on the main looper, such as the layout that binds list rows after a tab
     * switch.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the bound row at that adapter position. The holder lookup yields null if the list
     * has not been laid out yet, so callers idle first.
     */
    private View row(int list, int position) {
        return ((RecyclerView) host.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the swatch of that index in a colour row (white, black, grey, red, ...). */
    private void swatch(int picker, int index) {
        ((ViewGroup) ((ViewGroup) host.findViewById(picker)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void fontColourAnimationAndStrokeAreEachReported() throws Exception {
        host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        CaptionProject caption = new CaptionProject();
        caption.textColor = Color.WHITE;
        CaptionEditFragment fragment = CaptionEditFragment.newInstance(32, caption);
        fragment.setListener(new CaptionEditFragment.CaptionEditListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm");
            }

            @Override
            public void onCancel() {
                calls.append("cancel");
            }

            @Override
            public void onAnimChanged(int id) {
                calls.append("anim ").append(id).append(';');
            }

            @Override
            public void onFontChanged(String assetName) {
                calls.append("font ").append(assetName).append(';');
            }

            @Override
            public void onTextColorChanged(int color) {
                calls.append("colour ").append(Integer.toHexString(color)).append(';');
            }

            @Override
            public void onStrokeColorChanged(int color) {
                calls.append("stroke ").append(Integer.toHexString(color)).append(';');
            }

            @Override
            public void onStrokeWidthChanged(float width) {
                calls.append("width ").append(width).append(';');
            }
        });
        // commitNow attaches the fragment synchronously, so its views can be found right after the
        // idle that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        // option 32 opens on the fonts; a font is the path it is copied to
        assertEquals(View.VISIBLE, ((View) host.findViewById(R.id.llistview_ttf).getParent()).getVisibility());
        row(R.id.rl_ttf, 1).performClick();

        host.findViewById(R.id.subtitle_color).performClick();
        idle();
        // Index 3 of the colour row is red, which reaches the listener as ffff0000.
        swatch(R.id.scrollColorPicker, 3);

        // "From left" (type 3) stays chosen when the tab is left and opened again
        host.findViewById(R.id.subtitle_anim).performClick();
        idle();
        // Row 4 of the animation list reaches the listener as id 3, so here list positions and
        // animation ids differ by one.
        row(R.id.rl_anim, 4).performClick();
        host.findViewById(R.id.subtitle_color).performClick();
        host.findViewById(R.id.subtitle_anim).performClick();
        idle();
        // After the tab is shown again, the selection marker is back on row 4 and absent on row 1,
        // so the choice survives the tab switch.
        assertEquals(View.VISIBLE, row(R.id.rl_anim, 4).findViewById(R.id.v_item_selected).getVisibility());
        assertEquals(View.GONE, row(R.id.rl_anim, 1).findViewById(R.id.v_item_selected).getVisibility());

        // the first stroke colour also gives the stroke a visible width of 4; the bar sets 0..8
        host.findViewById(R.id.subtitle_stroke).performClick();
        idle();
        // Swatch 1 of the stroke row is black. The listener hears the width of 4.0 before the
        // colour ff000000.
        swatch(R.id.scrollStrokePicker, 1);
        SeekBar width = host.findViewById(R.id.sbStrokeWdith);
        // Progress 50 stands for width 4.0 and progress 100 for width 8.0, as the expected string
        // at the end shows.
        assertEquals(50, width.getProgress());
        // Setting the progress from code still calls the change listener, which reports width 8.0.
        width.setProgress(100);
        host.findViewById(R.id.ivAddSubSure).performClick();

        String font = FileUtils2.filesDir + File.separator + "asset" + File.separator + "font/mono.ttf";
        // The expected string is the whole sequence: font, colour, animation, the stroke's width
        // and colour, the new width and finally confirm, with no cancel.
        assertEquals("font " + font + ";colour ffff0000;anim 3;width 4.0;stroke ff000000;width 8.0;confirm", calls.toString());
    }
}
