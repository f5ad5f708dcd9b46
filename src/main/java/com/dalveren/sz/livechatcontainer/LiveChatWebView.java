/*
 * WebView subclass that adds no behavior of its own. Each constructor forwards unchanged to the
 * matching WebView constructor, and the two-argument form is the one layout inflation calls.
 */
package com.dalveren.sz.livechatcontainer;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LiveChatWebView extends WebView {

    public LiveChatWebView(@NonNull Context context) {
        super(context);
    }

    public LiveChatWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires API 21 (Lollipop) or later, so callers on older versions must use one of the other
     * constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveChatWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
