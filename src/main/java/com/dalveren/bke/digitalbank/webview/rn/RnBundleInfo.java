/*
 * Response for the bundleInfo bridge call, holding the main bundle version as text.
 */
package com.dalveren.bke.digitalbank.webview.rn;

public class RnBundleInfo {

    public String currentVersion;

}
