/*
 * Checks the option menus that the editor's view model builds for each edit mode and how those
 * menus behave in a horizontal option bar. It also checks how tapping options changes the selected
 * clip or the edit state. Menus are compared as id lists. The bar test renders the text menu in a
 * real activity so that clicks and the disabled look can be read from the item views.
 */
package com.pelnemex.beecut.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.listener.ViewClickListener;
import com.pelnemex.beecut.model.IconItem;
import com.pelnemex.beecut.ui.adapter.EditOptionAdapter;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoSeniorEditViewModelTest {

    /**
     * Collects the option ids in order and returns the list's toString, so a menu compares as a
     * string such as "[5, 13, 15]".
     */
    private static String ids(List<IconItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (IconItem item : items) {
            ids.add(item.getId());
        }
        return ids.toString();
    }

    @Test
    public void eachEditModeHasItsOptionMenu() {
        VideoSeniorEditViewModel viewModel = new VideoSeniorEditViewModel();
        // main: music, text, ratio, sort
        assertEquals("[21, 22, 6, 12]", ids(viewModel.buildMenuOptions(1)));
        // text: edit, font, colour, animation, stroke
        assertEquals("[31, 32, 33, 34, 35]", ids(viewModel.buildMenuOptions(3)));
        // music: volume, split, speed
        assertEquals("[5, 13, 15]", ids(viewModel.buildMenuOptions(5)));
        // picture: duration, filter, colour adjustment, rotate
        assertEquals("[3, 1, 17, 11]", ids(viewModel.buildMenuOptions(7)));
        // video: filter, colour adjustment, split, speed, rotate
        assertEquals("[1, 17, 13, 16, 11]", ids(viewModel.buildMenuOptions(9)));

        // shown in the option bar: a tap reports the option; the text menu is dimmed without a caption
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final List<IconItem> options = viewModel.buildMenuOptions(3);
        final List<Integer> tapped = new ArrayList<>();
        EditOptionAdapter adapter = new EditOptionAdapter(host, options);
        adapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                tapped.add(options.get(position).getId());
            }
        });
        RecyclerView bar = new RecyclerView(host);
        bar.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        bar.setAdapter(adapter);
        host.setContentView(bar);
        // Idling the main looper lets the RecyclerView lay out its children, so that getChildAt
        // finds the items.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the second text option, id 32, and its label is the font string.
        assertEquals(host.getString(R.string.edit_option_font), ((TextView) bar.getChildAt(1).findViewById(R.id.tv_option)).getText().toString());
        // The click reaches the listener with position 1, and the listener turns that into id 32.
        bar.getChildAt(1).performClick();
        // Disabling all options needs another idle before the item views show it.
        adapter.setAllEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.getChildAt(2).isClickable());
        assertEquals(0.5f, bar.getChildAt(2).getAlpha(), 0f);
        // Only the one click made before disabling was recorded.
        assertEquals(Arrays.asList(32), tapped);
    }

    @Test
    public void rotateStepsTheClipsRotationAndMenusSwitchTheMode() {
        VideoSeniorEditViewModel viewModel = new VideoSeniorEditViewModel();
        MaterialInfoModel clip = new MaterialInfoModel();
        clip.setDuration(3000000L);
        clip.setMaxDuration(3000000L);
        // Rotation is stored as a quarter-turn step, starting here at 2.
        clip.setRotate(2);
        viewModel.setMaterials(new ArrayList<>(Arrays.asList(clip)));
        viewModel.setSelectedMaterialIndex(0);

        // Option 11 steps 2 to 3, and the second tap wraps 3 to 0, so four steps make a full turn.
        // The max duration is left unchanged.
        viewModel.onOptionClicked(11);
        assertEquals(3, clip.getRotate());
        viewModel.onOptionClicked(11);
        assertEquals(0, clip.getRotate());
        assertEquals(3000000L, clip.getMaxDuration());
        // rotating opens no panel
        assertEquals(0, viewModel.getEditState().getValue().getCount());

        // Option 21 opens level 5, the level whose menu buildMenuOptions(5) builds, and records 21
        // as the count. Option 22 then opens level 3, the text level.
        viewModel.onOptionClicked(21);
        assertEquals(5, viewModel.getEditState().getValue().getLevel());
        assertEquals(21, viewModel.getEditState().getValue().getCount());
        viewModel.onOptionClicked(22);
        assertEquals(3, viewModel.getEditState().getValue().getLevel());
    }
}
