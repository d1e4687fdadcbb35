/*
 * Starts, configures and stops one MuxerDataEncodeSync job that decodes the given clips and music
 * to an output path. setDecodeVideoCallback only takes effect after startDecode has created the
 * job, and stopDecode releases it. The callback interfaces let callers receive results, progress
 * and per-track completion.
 */
package com.pelnemex.beecut.mgr;

import com.pelnemex.beecut.encode.MuxerDataEncodeSync;
import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.beecut.model.MusicMaterialModel;

import java.util.List;

public class VideoDecodeManager {

    private final String TAG = VideoDecodeManager.class.getSimpleName();

    MuxerDataEncodeSync muxerDataEncode;

    private VideoDecodeManager() {
    }

    private static class Instance {
        public static final VideoDecodeManager INSTANCE = new VideoDecodeManager();
    }

    public static VideoDecodeManager getInstance() {
        return VideoDecodeManager.Instance.INSTANCE;
    }

    public void startDecode(List<DecodeModel> decodeModels, List<MusicMaterialModel> musicMaterialModels, String path, boolean audio, int width, int height) {
        // An empty model list starts nothing and keeps any earlier job; a null list throws
        // NullPointerException here.
        if(decodeModels.size() == 0){
            return;
        }
        // Each call replaces the stored reference with a new job; any earlier job is not stopped
        // here.
        muxerDataEncode = new MuxerDataEncodeSync(decodeModels,musicMaterialModels,audio,
                path,width,height);
        muxerDataEncode.startDecode();
    }

    public void setDecodeVideoCallback(DecodeVideoCallback decodeVideoCallback){
        // Before startDecode, or after stopDecode, there is no job, so the callback is ignored.
        if(muxerDataEncode == null){
            return;
        }
        muxerDataEncode.setDecodeVideoCallback(decodeVideoCallback);
    }

    public void stopDecode(){
        if(muxerDataEncode != null){
            muxerDataEncode.stopDecode();
            // Cleared so that later callback or stop calls do nothing until a new decode starts.
            muxerDataEncode = null;
        }
    }

    public void stopDecodeRightNow() {
        stopDecode();
    }


    public static interface DecodeVideoCallback {
        public void decodeOver(int decodeResult);
        public void notifyProgress(float progress);
        public void finishTrack(int trackType, int trackIndex);
    }
    public static interface ProgressCallback {
        public void notifyProgress(String fileId, long progress);
    }
}
