/*
 * Callback that receives the affected CaptionProject when a caption is added, removed or changed.
 */
package com.pelnemex.caption.callback;

import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

public interface CaptionProjectListener {

    void onCaptionAdded(CaptionProject project);

    void onCaptionRemoved(CaptionProject project);

    void onCaptionChanged(CaptionProject project);
}
