// Stand-in for com.veuisdk.fragment.TransitionFragment, the transition panel of the VEUISDK editing UI (not served by
// any registry): a plain panel that lists the engine's transition types and calls the host's IEditPreviewHandler.
// Nothing is downloaded from the URLs it is given.
package com.veuisdk.fragment;

import android.content.Context;

import com.vecore.models.Transition;
import com.vecore.models.TransitionType;
import com.veuisdk.IEditPreviewHandler;

import java.util.ArrayList;
import java.util.List;

public class TransitionFragment extends ChoiceFragment {
    private static final float DEFAULT_DURATION = 1f;
    private IEditPreviewHandler previewHandler;

    public TransitionFragment() {
        showApplyAll = true;
    }

    /** Marks the type of the given transition as current. */
    public void setCurTransition(Transition transition) {
        selected = transition == null ? -1 : transition.getType().ordinal();
    }

    /** Where the SDK would list and fetch more transitions; unused here. */
    public void setUrl(String resTypeUrl, String transitionUrl) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        previewHandler = context instanceof IEditPreviewHandler ? (IEditPreviewHandler) context : null;
    }

    @Override
    protected String getTitle() {
        return "Transition";
    }

    @Override
    protected List<String> getChoiceLabels() {
        List<String> labels = new ArrayList<>();
        for (TransitionType type : TransitionType.values()) {
            labels.add(type.name().substring("TRANSITION_".length()).replace('_', ' ').toLowerCase());
        }
        return labels;
    }

    @Override
    protected void onChoice(int index) {
        if (previewHandler == null) {
            return;
        }
        ArrayList<Transition> transitions = new ArrayList<>();
        for (int i = 0; i < copies(); i++) {
            Transition transition = new Transition(TransitionType.values()[index]);
            transition.setDuration(DEFAULT_DURATION);
            transitions.add(transition);
        }
        previewHandler.onTransitionChanged(transitions, applyAll);
    }

    /** Keeps the choice through onSure(); without one the panel is left through onBack(). */
    @Override
    protected void onConfirm() {
        if (changed && previewHandler != null) {
            previewHandler.onSure();
        } else {
            onCancel();
        }
    }

    @Override
    protected void onCancel() {
        if (previewHandler != null) {
            previewHandler.onBack();
        }
    }
}
