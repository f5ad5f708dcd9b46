// Stand-in for React Native (react-android): com.facebook.react.views.image.ReactImageView.
package com.facebook.react.views.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * The native view of a JavaScript Image. It shows the first source's uri when that is local
 * (file, content or resource); remote images are fetched by the image pipeline, absent here.
 */
public class ReactImageView extends ImageView {

    private String mUri;
    private boolean mIsDirty;

    public ReactImageView(Context context) {
        super(context);
    }

    public void setSource(ReadableArray sources) {
        String uri = null;
        if (sources != null && sources.size() > 0) {
            ReadableMap source = sources.getMap(0);
            uri = source.hasKey("uri") ? source.getString("uri") : null;
        }
        mUri = uri;
        mIsDirty = true;
    }

    public String getUri() {
        return mUri;
    }

    public void maybeUpdateView() {
        if (!mIsDirty) {
            return;
        }
        mIsDirty = false;
        Uri uri = mUri == null || mUri.isEmpty() ? null : Uri.parse(mUri);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)) {
            setImageDrawable(null);
        } else {
            setImageURI(uri);
        }
    }
}
