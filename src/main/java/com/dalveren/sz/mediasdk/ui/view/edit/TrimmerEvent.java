/*
 * Carries a path and new trimmer settings; the fragment ignores the event when the settings are
 * null.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;

public class TrimmerEvent {

    public String path;
    public SSZTrimmerEntity trimmerEntity;

}
