/*
 * Stand-in for the video-edit SDK's service (com.veuisdk), which no registry serves: it keeps the
 * UI configuration it is given, which the editor reads back.
 */
package com.veuisdk;

import com.veuisdk.manager.ExportConfiguration;
import com.veuisdk.manager.UIConfiguration;

public class SdkService {
    private UIConfiguration uiConfig;

    public void initConfiguration(ExportConfiguration exportConfig, UIConfiguration uiConfig) {
        this.uiConfig = uiConfig;
    }

    public UIConfiguration getUIConfig() {
        return uiConfig;
    }
}
