package com.dalveren.sz.mediasdk.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.R;

/**
 * The notice at the end of the local music list that the user's own music is used under their
 * responsibility. It keeps the job it is shown for.
 */
public class SSZMediaMusicProtocol extends TextView {

    private String jobId;

    public SSZMediaMusicProtocol(Context context) {
        this(context, null);
    }

    public SSZMediaMusicProtocol(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.media_sdk_music_protocol);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }
}
