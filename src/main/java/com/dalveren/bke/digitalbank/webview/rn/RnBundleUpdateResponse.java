/*
 * Response telling the page whether the manifest fetch succeeded.
 */
package com.dalveren.bke.digitalbank.webview.rn;

public class RnBundleUpdateResponse {

    public boolean isFetchSuccess;
}
