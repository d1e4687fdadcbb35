// Stand-in for com.vecore.listener.ExportListener of the VECore video SDK (not served by any registry).
package com.vecore.listener;

/**
 * Called on the export thread: onExportStart once, onExporting with a growing progress out of total (returning false
 * stops the export), then onExportEnd with a VirtualVideo.RESULT_* code or a failure code below RESULT_SUCCESS.
 */
public interface ExportListener {
    void onExportStart();

    boolean onExporting(int progress, int total);

    void onExportEnd(int result);
}
