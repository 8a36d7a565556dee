package com.talletia.linkpro.remotetransferlib;

/**
 * the WiFi signal coverage mode.
 */
public enum WifiCoverageMode {
    /**
     * Declaration order fixes ordinal() values 0 to 3.
     */
    MODE_NEAR,
    MODE_STANDARD,
    MODE_PENETRATE,
    MODE_AUTO
}
