/*
 * Starts a load and lets callers cancel it.
 */
package com.ixtefen.android.uikit.image.loading;

public interface ImageLoadRequest {

    void execute();

    void cancelLoad();
}
