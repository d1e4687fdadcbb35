/*
 * Creates, updates and removes caption overlays on a VirtualVideo, keyed by the CaptionProject
 * that holds each caption's settings. Two maps, one from project to its rendered CaptionObject and
 * one to that object's outline points, are created here and handed to CaptionUiHelper. The helper
 * hit-tests and edits them, so both classes read and lock the same map instances. addCaption
 * copies a project's text, colours, rotation, scale, font, time range and animation onto a new
 * CaptionObject, while updateCaption rewrites whichever caption the helper has selected. Edits
 * reach the app through the listener given to setEditListener.
 */
package com.pelnemex.editor.caption;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pelnemex.editor.SdkInitializer;
import com.pelnemex.caption.callback.CaptionProjectListener;
import com.pelnemex.editor.util.AssetReader;
import com.pelnemex.editor.style.StyleInfoLoader;
import com.pelnemex.editor.util.TimeUtils;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;
import com.vecore.VirtualVideo;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.caption.CaptionAnimation;
import com.vecore.models.caption.CaptionObject;
import com.veuisdk.model.StyleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionManager {
    /**
     * Its monitor is also the lock CaptionUiHelper uses. The writes in addCaption and clearAll and
     * the reads in getCaptionObjects hold it; removeCaption and removeAll do not.
     */
    private Map<CaptionProject, CaptionObject> captionObjects = new HashMap<>();
    private Map<CaptionProject, List<PointF>> captionPoints = new HashMap<>();
    private VirtualVideo virtualVideo;
    private WXMediaPlayerView playerView;
    /**
     * Stays null when the constructor gets a null player view. removeCaption, selectCaption,
     * updateCaption and clearAll dereference it, so they need a player view; clearSelection and
     * setEditListener check for null first.
     */
    private CaptionUiHelper uiHelper;

    public CaptionManager(VirtualVideo virtualVideo, WXMediaPlayerView playerView){
        this.virtualVideo = virtualVideo;
        this.playerView = playerView;
        if(playerView != null){
            uiHelper = new CaptionUiHelper(playerView, virtualVideo);
            uiHelper.setCaptionMaps(captionObjects, captionPoints);
        }
    }

    /**
     * Requires a non-null player view, and requires SdkInitializer.init to have run, because
     * loadStyle reads an asset through its context. Adding a project that is already a key
     * replaces both map entries for it.
     */
    public void addCaption(CaptionProject captionProject){
        // An InvalidArgumentException anywhere in this block is swallowed, and the caller gets no
        // sign that the caption was not registered.
        try{
            CaptionObject captionObj = new CaptionObject();
            StyleInfo styleInfo = loadStyle(captionProject);
            captionObj.setVirtualVideo(virtualVideo, playerView.getVirtualVideoView());
            // Frame geometry and stretch data come from the style loaded from the shared config
            // asset, not from the project.
            captionObj.setFrameArray(styleInfo.type, styleInfo.mShowRectF, styleInfo.getTextRectF(), "", styleInfo.lashen, styleInfo.getNinePitch(), styleInfo.onlyone, styleInfo.disf);
            captionObj.setTextColor(captionProject.textColor);
            captionObj.setText(captionProject.text);
            if(captionProject.captionBoard != null){
                captionObj.setShadowColor(captionProject.captionBoard.color);
                captionObj.setTextStrokeWidth(captionProject.captionBoard.boardWidth);
            }
            virtualVideo.addCaption(captionObj);
            // Rotation, scale, alignment, font, time range and animation are applied while the
            // object is in edit mode. It leaves edit mode only after its points are recorded.
            captionObj.editCaptionMode();
            // The argument is the project's rotation minus the object's current rotation; for
            // example, a project at 30 on an object at 0 gives 30 - 0 = 30.
            captionObj.rotateCaption(captionProject.rotate - captionObj.getRotateCaption());
            // offSetScale takes a relative change, in the same way CaptionUiHelper computes the
            // new scale as scale + scale * value. A target of 1.5 from a current 1.0 gives (1.5 -
            // 1.0) / 1.0 = 0.5, and 1.0 + 1.0 * 0.5 = 1.5.
            captionObj.offSetScale((captionProject.scale - captionObj.getScale()) / captionObj.getScale());
            captionObj.setTextAlignment(captionProject.textAlignment);
            captionObj.setFontByFilePath(captionProject.fontStyle);
            // The range runs from videoStartTime to videoStartTime + duration, with both ends
            // converted by TimeUtils.toTimelineTime.
            captionObj.setTimelineRange(TimeUtils.toTimelineTime(captionProject.videoStartTime), TimeUtils.toTimelineTime(captionProject.videoStartTime + captionProject.duration));
            // A missing animation is filled in on the project itself with type -1, which
            // createAnimation maps to no animation.
            if (captionProject.animation == null) {
                captionProject.animation = new CaptionAnimationModel();
                captionProject.animation.animationType = -1;
            }

            // set animation
            applyAnimation(captionObj, captionProject.animation.animationType);

            // CaptionUiHelper hit-tests taps on the player against these points.
            captionPoints.put(captionProject, captionObj.getListPoint());
            boolean isNeedRefresh = true;
            captionObj.quitEditCaptionMode(isNeedRefresh);

            // The object goes into the map last, so a caption that throws earlier is never added
            // to captionObjects.
            synchronized (captionObjects){
                captionObjects.put(captionProject, captionObj);
            }
        }catch (InvalidArgumentException ignored){}
    }

    /**
     * Does nothing for a project that is not in the map. Selection is cleared before the entries
     * are removed, so the helper stops pointing at the caption being deleted; this also fires
     * onCaptionChanged for the project that was selected.
     */
    public void removeCaption(CaptionProject captionProject){
        CaptionObject captionObject = captionObjects.get(captionProject);
        if(captionObject == null) {
            return;
        }
        uiHelper.clearSelection();
        captionObjects.remove(captionProject);
        captionPoints.remove(captionProject);
        virtualVideo.deleteCaption(playerView.getVirtualVideoView(), captionObject);
    }

    /**
     * Under the map lock, builds the list from a new CaptionObject constructed from each stored
     * one. The list follows HashMap iteration order.
     */
    public List<CaptionObject> getCaptionObjects() {
        synchronized (captionObjects) {
            List<CaptionObject> objectArrayList = new ArrayList<>();
            for (CaptionObject captionObj : captionObjects.values()) {
                objectArrayList.add(new CaptionObject(captionObj));
            }
            return objectArrayList;
        }
    }

    /**
     * Forgets every caption and resets the helper without leaving edit mode or notifying the
     * listener. Unlike removeAll, it never calls deleteCaption on the video.
     */
    public void clearAll(){
        synchronized (captionObjects){
            captionObjects.clear();
            captionPoints.clear();
            uiHelper.clearState();
        }
    }

    /**
     * Every caption starts from the same caption_config/config.json asset, and StyleInfoLoader
     * fills the StyleInfo in place using the project.
     */
    private StyleInfo loadStyle(CaptionProject mcaptionProject) {
        StyleInfo mStyleInfo = new StyleInfo(true, true);
        StyleInfoLoader.load(AssetReader.readAsset(SdkInitializer.getInstance().getContext(), "caption_config/config.json"), null, mStyleInfo, mcaptionProject);
        return mStyleInfo;
    }

    public void clearSelection() {
        if(uiHelper != null){
            uiHelper.clearSelection();
        }
    }

    /**
     * The helper ignores projects that are not in captionObjects, and selecting the project that
     * is already selected does nothing.
     */
    public void selectCaption(CaptionProject project){
        uiHelper.selectProject(project);
    }

    /**
     * Changes the caption the helper has selected, not one looked up by captionProject, which only
     * supplies the values. With nothing selected it returns at once. Rotation, scale and alignment
     * are not applied again here.
     */
    public void updateCaption(CaptionProject captionProject, boolean isDeselectCaption){
        CaptionObject captionObj = uiHelper.getSelectedCaption();
        if(captionObj == null){
            return;
        }

        captionObj.setFontByFilePath(captionProject.fontStyle);
        captionObj.setText(captionProject.text);
        captionObj.setTextColor(captionProject.textColor);
        if(captionProject.captionBoard != null){
            captionObj.setShadowColor(captionProject.captionBoard.color);
            captionObj.setTextStrokeWidth(captionProject.captionBoard.boardWidth);
        }
        captionObj.setTimelineRange(TimeUtils.toTimelineTime(captionProject.videoStartTime), TimeUtils.toTimelineTime(captionProject.videoStartTime + captionProject.duration));

        if (captionProject.animation == null){
            captionProject.animation = new CaptionAnimationModel();
            captionProject.animation.animationType = -1;
        }
        applyAnimation(captionObj, captionProject.animation.animationType);

        if(isDeselectCaption){
            uiHelper.clearSelection();
        }

    }

    /**
     * Returns null for -1 and for any type without a case, and applyAnimation passes that null on.
     * For a rectangle 200 wide and 100 high centred at (150, 80): type 1 gives the point (150,
     * -50), type 2 gives (150, 51), type 3 gives (-100, 80) and type 4 gives (101, 80). Type 0
     * builds a fade instead of a move.
     */
    public CaptionAnimation createAnimation(RectF r, int animationType) {
        CaptionAnimation captionAnimation = null;
        PointF pointF = null;
        switch (animationType) {
            case -1: {
                // no animation
                return null;
            }
            case 1: {
                captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
                pointF = new PointF(r.centerX(), -r.height() / 2);
                captionAnimation.setMove(pointF, 2.0F, null, 0.0F);
                break;
            }
            case 2: {
                captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
                pointF = new PointF(r.centerX(), r.height() / 2 + 1);
                captionAnimation.setMove(pointF, 2.0F, null, 0.0F);
                break;
            }

            case 3: {
                captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
                pointF = new PointF(-r.width() / 2, r.centerY());
                captionAnimation.setMove(pointF, 2.0F, null, 0.0F);
                break;
            }
            case 4: {
                captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
                pointF = new PointF(r.width() / 2 + 1, r.centerY());
                captionAnimation.setMove(pointF, 2.0F, null, 0.0F);
                break;
            }

            case 0: {
                captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE);
                captionAnimation.setFadeInOut(true, 1f, 1f);
                break;
            }

        }
        return captionAnimation;
    }

    public void removeAll(){
        // The keys are copied first because removeCaption removes from captionObjects, and
        // removing during iteration over its keySet would throw ConcurrentModificationException.
        List<CaptionProject> keys = new ArrayList<>();
        for (CaptionProject p: captionObjects.keySet()){
            keys.add(p);
        }
        for (CaptionProject project: keys){
            removeCaption(project);
        }
    }

    /**
     * One CaptionAnimation, built from the caption's current display rectangle, is set as both the
     * image animation and the text animation.
     */
    public void applyAnimation(CaptionObject captionObj, int animationType) {
        CaptionAnimation captionAnimation = createAnimation(captionObj.getCaptionDisplayRectF(), animationType);
        captionObj.setImageAnim(captionAnimation);
        captionObj.setTextAnim(captionAnimation);
    }

    /**
     * Ignored when there is no helper, that is, when the manager was built without a player view.
     */
    public void setEditListener(CaptionProjectListener editListener) {
        if(uiHelper != null){
            uiHelper.setEditListener(editListener);
        }
    }
}
