// Part of the stand-in for the VEUISDK panels (FilterFragmentLookupLocal, TransitionFragment; not served by any
// registry): the plain panel both show, built in code: a title between cancel and confirm, a row of choices and, when
// asked for, an "apply to all" box.
package com.veuisdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

abstract class ChoiceFragment extends Fragment {
    protected int sceneCount = 1;
    protected boolean showApplyAll;
    protected boolean applyAll;
    /** The index of the current choice, -1 for none. */
    protected int selected = -1;
    /** Whether a choice was made in this panel. */
    protected boolean changed;
    private LinearLayout choiceRow;

    protected abstract String getTitle();

    protected abstract List<String> getChoiceLabels();

    /** A choice was tapped (or the apply-all box changed after one). */
    protected abstract void onChoice(int index);

    protected abstract void onConfirm();

    protected abstract void onCancel();

    public void setSceneCount(int sceneCount) {
        this.sceneCount = Math.max(1, sceneCount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#222222"));

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = label("✕");
        cancel.setOnClickListener(v -> onCancel());
        TextView title = label(getTitle());
        title.setGravity(Gravity.CENTER);
        TextView confirm = label("✓");
        confirm.setOnClickListener(v -> onConfirm());
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(confirm);
        root.addView(header);

        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        choiceRow = new LinearLayout(getContext());
        List<String> labels = getChoiceLabels();
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            TextView choice = label(labels.get(i));
            choice.setOnClickListener(v -> {
                selected = index;
                changed = true;
                markSelected();
                onChoice(index);
            });
            choiceRow.addView(choice);
        }
        scroll.addView(choiceRow);
        root.addView(scroll);

        if (showApplyAll && sceneCount > 1) {
            CheckBox applyAllBox = new CheckBox(getContext());
            applyAllBox.setText("Apply to all");
            applyAllBox.setTextColor(Color.WHITE);
            applyAllBox.setChecked(applyAll);
            applyAllBox.setOnCheckedChangeListener((button, checked) -> {
                applyAll = checked;
                if (changed) {
                    onChoice(selected);
                }
            });
            root.addView(applyAllBox);
        }
        markSelected();
        return root;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void markSelected() {
        if (choiceRow == null) {
            return;
        }
        for (int i = 0; i < choiceRow.getChildCount(); i++) {
            View child = choiceRow.getChildAt(i);
            child.setSelected(i == selected);
            child.setBackgroundColor(i == selected ? Color.parseColor("#FF6A00") : Color.TRANSPARENT);
        }
    }

    /** One copy per scene when applying to all, else one. */
    protected int copies() {
        return applyAll ? sceneCount : 1;
    }
}
