/*
 * Shows two NormalDialog instances in turn inside a bare Robolectric FragmentActivity. For each
 * one it checks the texts and button visibility the dialog sets up, checks that the second one is
 * not cancelable, and checks that each button fires its callback and then removes the dialog. Both
 * dialogs share one callback that appends to one StringBuilder, so the final assertion checks both
 * the number and the order of the calls. Every show and click is followed by
 * executePendingTransactions, because otherwise the show or dismiss transaction stays queued and
 * the view or tag lookups would see the old state.
 */
package com.pelnemex.beecut.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {

    @Test
    public void buttonsCallBackOnceAndCloseTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        NormalDialog.ButtonCallback callback = new NormalDialog.ButtonCallback() {
            @Override
            public void onConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel ");
            }
        };

        // the editor's back dialog: its own confirm text, the default cancel text, a single button
        NormalDialog save = NormalDialog.create("Save?", "Save", "", true, true, callback);
        // The empty tag is the key used below to check that the dialog fragment is gone.
        save.show(activity.getSupportFragmentManager(), "");
        activity.getSupportFragmentManager().executePendingTransactions();
        View view = save.getView();
        assertEquals("Save?", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Save", ((TextView) view.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_cancel).getVisibility());
        view.findViewById(R.id.tv_confirm).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // A null lookup after the click proves that the confirm button dismissed the dialog, not
        // only that it ran the callback.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));

        // two buttons, closed only by them
        NormalDialog delete = NormalDialog.newInstance("Delete?", false, callback);
        delete.show(activity.getSupportFragmentManager(), "delete");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(delete.isCancelable());
        TextView cancel = delete.getView().findViewById(R.id.tv_cancel);
        // newInstance is given no cancel text, so the button shows the dialog_cancel string
        // resource.
        assertEquals(activity.getString(R.string.dialog_cancel), cancel.getText().toString());
        cancel.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("delete"));

        // A repeated callback would add a repeated word here, so this string also proves each
        // button reported exactly once.
        assertEquals("confirm cancel ", calls.toString());
    }
}
