/*
 * Stand-in for the video-edit SDK's service (com.veuisdk), which no registry serves: it keeps the
 * configurations it is given.
 */
package com.veuisdk;

import com.veuisdk.manager.ExportConfiguration;
import com.veuisdk.manager.UIConfiguration;

public class SdkService {
    private ExportConfiguration exportConfig;
    private UIConfiguration uiConfig;

    public void initConfiguration(ExportConfiguration exportConfig, UIConfiguration uiConfig) {
        this.exportConfig = exportConfig;
        this.uiConfig = uiConfig;
    }

    public UIConfiguration getUIConfig() {
        return uiConfig;
    }

    public ExportConfiguration getExportConfig() {
        return exportConfig;
    }
}
