package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateData;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.template.TemplateVideoProcessor;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.ProcessCallback;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.io.FileNotFoundException;

/**
 * Previews a filled template under request code 105 (the media screen takes its result): each
 * slot's media plays for its slot's duration, one after another, with the effects of the
 * template's unpacked resources (the params' local path), drawn by the video engine on a preview
 * view.
 */
public class SSZMediaTemplatePreviewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 105;

    private SSZMediaGlobalConfig globalConfig;
    private TemplateVideoProcessor processor;

    public static void launch(Activity activity, SSZTemplatePreviewParams params, SSZMediaGlobalConfig config,
                              MusicInfo musicInfo, String templateId) {
        Intent intent = new Intent(activity, SSZMediaTemplatePreviewActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("params", params);
        extras.putParcelable("config", config);
        extras.putParcelable("music_info", musicInfo);
        extras.putString("template_id", templateId);
        intent.putExtra("STemplatePreview", extras);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("STemplatePreview");
        if (extras == null) {
            finish();
            return;
        }
        globalConfig = extras.getParcelable("config");
        SSZTemplatePreviewParams params = extras.getParcelable("params");
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        if (params != null && params.getTemplateEntityList() != null) {
            SSZPreviewRendererView previewView = new SSZPreviewRendererView(this);
            container.addView(previewView);
            SSZMediaTemplateData data = new SSZMediaTemplateData();
            data.setZipFilePath(params.getLocalPath());
            long begin = 0;
            for (SSZMediaTemplateEntity slot : params.getTemplateEntityList()) {
                SSZMediaTemplateFile file = new SSZMediaTemplateFile();
                file.setPath(slot.getData().getPath());
                file.setVideo(MediaInfoUtils.getMediaType(slot.getData().getMimeType()) == MediaInfoUtils.getVideoType());
                file.setWidth(slot.getData().getWidth());
                file.setHeight(slot.getData().getHeight());
                file.setDuration(slot.getRule().getDuration());
                file.setBeginTime(begin);
                begin += slot.getRule().getDuration();
                file.setEndTime(begin);
                data.addMediaTemplateFile(file);
            }
            processor = new TemplateVideoProcessor(this, previewView, data, new PreviewCallback());
            try {
                processor.loadSources();
                processor.startProcessing();
            } catch (FileNotFoundException e) {
                finish();
            }
        }
    }

    /** The preview's progress is not shown; a failed preview closes the page. */
    private class PreviewCallback implements ProcessCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onTranscodeCanceled(int code) {
        }

        @Override
        public void onTranscodeFailed(Throwable exception, int code) {
            runOnUiThread(SSZMediaTemplatePreviewActivity.this::finish);
        }

        @Override
        public void onTranscodeProgress(int progress) {
        }

        @Override
        public void onParams(SSZTranscodeParams params) {
        }

        @Override
        public void onFirstFrame(Bitmap frame) {
        }

        @Override
        public void onTranscodeFinished(SSZAVProcessType videoDecodeType, SSZAVProcessType videoEncodeType,
                                        SSZAVProcessType audioDecodeType, SSZAVProcessType audioEncodeType, int code) {
        }
    }

    @Override
    public void onDestroy() {
        if (processor != null) {
            processor.release();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    @Override
    public boolean shouldRefreshOnResume() {
        return false;
    }
}
