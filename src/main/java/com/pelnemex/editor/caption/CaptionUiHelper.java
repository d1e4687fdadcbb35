/*
 * Lets the user pick and change captions directly on the video preview. The constructor lays a
 * FrameLayout holding a CaptionDrawRect over the player view, and touches there are hit-tested
 * against the outline points of captions whose timeline range contains the playback position.
 * Selecting a caption puts its CaptionObject into edit mode, draws its outline and attaches align,
 * delete, drag and scale-rotate callbacks that change both the CaptionObject and its
 * CaptionProject; clearSelection undoes this. The maps are normally the ones CaptionManager passes
 * to setCaptionMaps, and both classes lock the same captionObjects map.
 */
package com.pelnemex.editor.caption;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.caption.callback.CaptionProjectListener;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.VirtualVideo;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.caption.CaptionObject;
import com.veuisdk.ui.CaptionDrawRect;
import com.veuisdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionUiHelper {
    WXMediaPlayerView playerView;
    VirtualVideo virtualVideo;
    /**
     * selectedProject and selectedCaption are set together in selectProject and cleared together
     * by clearSelection and clearState. The callbacks are attached only after both have been set.
     */
    private CaptionProject selectedProject;
    private CaptionObject selectedCaption;
    /**
     * Size of the video view, captured at selection time and used to turn drag distances in pixels
     * into fractions.
     */
    private int viewWidth;
    private int viewHeight;
    private Map<CaptionProject, CaptionObject> captionObjects = new HashMap<>();
    private Map<CaptionProject, List<PointF>> captionPoints = new HashMap<>();
    /**
     * Guards only clearSelection; the selection code synchronizes on captionObjects instead.
     */
    private Object lock = new Object();
    private CaptionDrawRect drawRect;
    CaptionProjectListener editListener;


    public CaptionUiHelper(WXMediaPlayerView playerView, final VirtualVideo virtualVideo) {
        this.playerView = playerView;
        this.virtualVideo = virtualVideo;
        FrameLayout frameLayout = new FrameLayout(playerView.getContext());
        drawRect = new CaptionDrawRect(playerView.getContext(), null);
        drawRect.setClickListener(this.clickListener);

        drawRect.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        drawRect.initbmp();
        // The overlay reuses the video view's layout params object, so it covers the same area as
        // the rendered video.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) playerView.getVirtualVideoView().getLayoutParams();
        playerView.addView(frameLayout, param);
        frameLayout.addView(drawRect);
        frameLayout.setOnTouchListener(touchListener);
    }

    /**
     * A tap outside a visible outline deselects, and a tap while no outline is shown tries to
     * select. A tap inside a visible outline does nothing here.
     */
    private CaptionDrawRect.onClickListener clickListener = new CaptionDrawRect.onClickListener() {
        @Override
        public void onClick(float x, float y) {
            if (drawRect.isVisible() && !Utils.isContains(drawRect.getList(), x, y)) {
                clearSelection();
            } else if (!drawRect.isVisible()) {
                selectCaptionAt(x, y);
            }
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN triggers a hit test, and returning false leaves the event
            // unconsumed by this listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("CaptionUIHelper", "onTouch");
                // check if we have a caption under current time
                selectCaptionAt(event.getX(), event.getY());
            }
            return false;
        }
    };

    /**
     * While nothing is selected, the outline view has no align or touch callbacks, so gestures
     * cannot change a caption.
     */
    private void detachListeners() {
        drawRect.SetOnAlignClickListener(null);
        drawRect.SetOnTouchListener(null);
    }

    private void attachListeners() {
        drawRect.SetOnAlignClickListener(new CaptionDrawRect.OnUIClickListener() {
            @Override
            public void onAlignClick(int align) {
                selectedCaption.setTextAlignment(align);
                updateCaptionRect();
                selectedProject.textAlignment = align;
            }

            @Override
            public void onDeleteClick() {
                // remove caption
                if (selectedCaption != null && selectedProject != null) {
                    // Only notifies the listener; removing the caption is left to whoever handles
                    // onCaptionRemoved.
                    if (editListener != null) {
                        editListener.onCaptionRemoved(selectedProject);
                    }
                }
            }
        });
        drawRect.SetOnTouchListener(new CaptionDrawRect.OnTouchListener() {

            @Override
            public void onDrag(PointF prePointF, PointF nowPointF) {
                if (nowPointF != null && prePointF != null && selectedCaption != null) {
                    Log.d("CaptionUIHelper", "onDrag nowPointF:" + nowPointF.toString() + "prePointF:" + prePointF.toString());
                    // Turns the drag distance into a fraction of the video view; moving 50 px
                    // right in a 1000 px wide view gives x = 0.05.
                    float x = (nowPointF.x - prePointF.x) / viewWidth;
                    float y = (nowPointF.y - prePointF.y) / viewHeight;
                    Log.d("CaptionUIHelper", "onDrag x:" + x + "y:" + y + " nowx:" + selectedCaption.getCaptionDisplayRectF().centerX() + "nowY:" + selectedCaption.getCaptionDisplayRectF().centerY());
                    selectedCaption.offSetCenter(x, y);
                    updateCaptionRect();
                    // The project keeps the new centre in the display rectangle's coordinates.
                    selectedProject.setCenterPointF(new PointF(selectedCaption.getCaptionDisplayRectF().centerX(), selectedCaption.getCaptionDisplayRectF().centerY()));
                }
            }

            @Override
            public void onScaleAndRotate(float value, float angle) {
                if (selectedCaption != null) {
                    if (Math.abs(angle) != 0) {
                        // The argument is the current rotation minus the gesture angle, and the
                        // project then records whatever rotation the object reports.
                        selectedCaption.rotateCaption(selectedCaption.getRotateCaption() - angle);
                        updateCaptionRect();
                        selectedProject.rotate = selectedCaption.getRotateCaption();
                    }
                    if (value != 0) {
                        // The new scale is scale * (1 + value), clamped to 0.8 through 10.8 by
                        // recomputing value. For scale 1.0 and value -0.5 the result 0.5 is below
                        // 0.8, so value becomes (0.8 - 1.0) / 1.0 = -0.2 and the project scale is
                        // 0.8.
                        float scaledValue = selectedCaption.getScale() + selectedCaption.getScale() * value;
                        if (scaledValue <= 0.8f) {
                            value = (0.8f - selectedCaption.getScale()) / selectedCaption.getScale();
                            scaledValue = 0.8f;
                        } else if (scaledValue >= 10.8f) {
                            value = (10.8f - selectedCaption.getScale()) / selectedCaption.getScale();
                            scaledValue = 10.8f;
                        }
                        selectedCaption.offSetScale(value);
                        updateCaptionRect();
                        selectedProject.scale = scaledValue;
                    }
                }
            }
        });
    }

    public CaptionObject getSelectedCaption() {
        return selectedCaption;
    }

    /**
     * Redraws the outline from the caption's current points, then stores the project's width and
     * height as fractions of the video size. It also keeps a copy of the outline points for hit
     * testing. Does nothing without a selection or without points.
     */
    public void updateCaptionRect() {
        if (selectedCaption == null) {
            return;
        }
        if (selectedCaption.getListPoint() == null) {
            return;
        }
        drawRect.SetDrawRect(selectedCaption.getListPoint());
        List<PointF> pointFS = drawRect.getList();
        if (pointFS != null) {
            float left = pointFS.get(0).x;
            float top = pointFS.get(0).y;
            float right = pointFS.get(0).x;
            float bottom = pointFS.get(0).y;
            for (PointF pointF : pointFS) {
                left = Math.min(left, pointF.x);
                right = Math.max(right, pointF.x);
                top = Math.min(top, pointF.y);
                bottom = Math.max(bottom, pointF.y);
            }
            // Width is the distance from point 0 to point 2 and height the distance from point 0
            // to point 1, so at least three points are needed. With points (100,100), (100,150)
            // and (300,100) and a 1000 x 500 video, width is 200 / 1000 = 0.2 and height is 50 /
            // 500 = 0.1.
            float width = (pointFS.get(0).x - pointFS.get(2).x);
            float height = (pointFS.get(0).y - pointFS.get(2).y);
            double width1 = Math.sqrt(width * width + height * height);
            float height2 = (pointFS.get(0).x - pointFS.get(1).x);
            float width2 = (pointFS.get(0).y - pointFS.get(1).y);
            double height1 = Math.sqrt(width2 * width2 + height2 * height2);
            selectedProject.width = (float) (width1 / playerView.getVirtualVideoView().getVideoWidth());
            selectedProject.height = (float) (height1 / playerView.getVirtualVideoView().getVideoHeight());
            Log.d("CaptionUIHelper", "TTTTT width:" + width1 + "height:" + height1 + "VWidth:" + playerView.getVirtualVideoView().getVideoWidth() + "Vheight:" + playerView.getVirtualVideoView().getVideoHeight() + "SelectedCaptionProject.width :" + selectedProject.width + "mSelectedCaptionProject.height:" + selectedProject.height);
        }
        // A new list is stored, so later changes to the outline view's list do not alter the
        // hit-test points.
        captionPoints.put(selectedProject, new ArrayList<>(drawRect.getList()));
    }

    /**
     * Resets the selection without leaving edit mode or notifying the listener.
     */
    public void clearState() {
        drawRect.setVisibleUI(false);
        detachListeners();
        selectedProject = null;
        selectedCaption = null;
    }

    /**
     * After this call the helper and CaptionManager share the same map objects, so entries added
     * or removed there are visible here.
     */
    public void setCaptionMaps(Map<CaptionProject, CaptionObject> captionObjects, Map<CaptionProject, List<PointF>> captionPoints) {
        this.captionObjects = captionObjects;
        this.captionPoints = captionPoints;
    }

    /**
     * The caption leaves edit mode and loses its callbacks before the listener gets
     * onCaptionChanged. selectedProject is cleared only after the listener has received it.
     */
    public void clearSelection() {
        synchronized (lock) {
            if (selectedCaption != null) {
                drawRect.setVisibleUI(false);
                boolean isNeedRefresh = true;
                selectedCaption.quitEditCaptionMode(isNeedRefresh);
                detachListeners();

                selectedCaption = null;

                if (editListener != null) {
                    editListener.onCaptionChanged(selectedProject);
                }
                selectedProject = null;
            }else {
                // With no caption selected, this falls back to clearState, which hides the outline
                // and detaches the callbacks.
                clearState();
            }
        }
    }

    public void setEditListener(CaptionProjectListener editListener) {
        this.editListener = editListener;
    }
    /**
     * Returns true after selecting the first caption, in HashMap iteration order, that is on
     * screen at the playback position (start and end inclusive) and whose stored points contain
     * the tap. Runs with the captionObjects monitor held, so clearSelection takes its own lock
     * inside it.
     */
    private boolean selectCaptionAt(float x, float y){
        synchronized (captionObjects) {
            float Currenttime = playerView.getPosition();
            for (Map.Entry<CaptionProject, CaptionObject> entry : captionObjects.entrySet()) {
                CaptionObject caption = entry.getValue();
                CaptionProject project = entry.getKey();
                if (caption.getTimelineStart() <= Currenttime && Currenttime <= caption.getTimelineEnd()) {
                    if (captionPoints.containsKey(project) && Utils.isContains(captionPoints.get(project), x, y)) {
                        Log.d("CaptionUIHelper", "onTouch selected");
                        // Switching to another caption first clears the old one, so its project is
                        // reported through onCaptionChanged.
                        if (selectedProject != null && !selectedProject.equals(project)) {
                            clearSelection();
                        }
                        selectProject(project);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Selecting the current project again returns before any work, and projects not in
     * captionObjects are ignored.
     */
    public void selectProject(CaptionProject selectedCaptionProject) {
        if (selectedProject != null && selectedProject.equals(selectedCaptionProject)) {
            return;
        }
        synchronized (captionObjects) {
            if (captionObjects.containsKey(selectedCaptionProject)) {

                // The view size is read again on every selection, so drags use the current layout.
                viewWidth = playerView.getVirtualVideoView().getWidth();
                viewHeight = playerView.getVirtualVideoView().getHeight();
                this.selectedProject = selectedCaptionProject;
                selectedCaption = captionObjects.get(selectedCaptionProject);
                // A failure to enter edit mode is printed, and selection continues anyway.
                if (!selectedCaption.isEditing()) {
                    try {
                        selectedCaption.editCaptionMode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The outline and the hit-test points are refreshed before the callbacks are
                // attached.
                updateCaptionRect();
                attachListeners();
                applyCaptionEdit(selectedCaption);
            }
        }
    }

    /**
     * onCaptionAdded is sent on every selection, not only when a caption is created. The caption
     * is then bound to the video, removeCaption is called and the view refreshed, and it is bound
     * again before the outline is shown. A failed binding is only printed.
     */
    private void applyCaptionEdit(CaptionObject editingCaption) {
        Log.d("CaptionUIHelper", "onEditWordImp");
        if (editingCaption != null) {
            if (editListener != null) {
                editListener.onCaptionAdded(selectedProject);
            }
            try {
                editingCaption.setVirtualVideo(virtualVideo, playerView.getVirtualVideoView());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            editingCaption.removeCaption();
            playerView.getVirtualVideoView().refresh();
            try {
                editingCaption.setVirtualVideo(virtualVideo, playerView.getVirtualVideoView());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            drawRect.setVisibleUI(true);
        }
    }
}
