package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialSortFragmentTest {

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void draggingAClipMovesItAndTheOthersKeepTheirOrder() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<MaterialInfoModel> clips = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c", "d"}) {
            MaterialInfoModel clip = new MaterialInfoModel();
            clip.setPath("/sdcard/" + name + ".jpg");
            clip.setFileType(1);
            clip.setDuration(3000000L);
            clips.add(clip);
        }
        final List<List<MaterialInfoModel>> sorted = new ArrayList<>();
        MaterialSortFragment fragment = new MaterialSortFragment();
        fragment.setItems(clips);
        fragment.setListener(new MaterialSortFragment.SortListener() {
            @Override
            public void onSorted(List<MaterialInfoModel> items) {
                sorted.add(items);
            }

            @Override
            public void cancel() {
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = host.findViewById(R.id.rv_materials_order);
        assertEquals(4, grid.getChildCount());

        // a long press starts the drag and every clip shows its position
        grid.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView index = (TextView) ((android.view.ViewGroup) grid.getChildAt(3)).getChildAt(2);
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals("4", index.getText().toString());

        // the drag carries b over c onto d, then the finger is lifted
        ItemTouchHelper helper = (ItemTouchHelper) field(fragment, MaterialSortFragment.class, "touchHelper");
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field(helper, ItemTouchHelper.class, "mCallback");
        RecyclerView.ViewHolder dragged = grid.findViewHolderForAdapterPosition(1);
        assertTrue(callback.onMove(grid, dragged, grid.findViewHolderForAdapterPosition(3)));
        callback.clearView(grid, dragged);
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.tv_order_sure).performClick();
        List<MaterialInfoModel> result = sorted.get(0);
        assertSame(clips, result);
        StringBuilder order = new StringBuilder();
        for (MaterialInfoModel clip : result) {
            order.append(clip.getPath().charAt(8));
            assertTrue(!clip.isDragging);
        }
        assertEquals("acdb", order.toString());
    }
}
