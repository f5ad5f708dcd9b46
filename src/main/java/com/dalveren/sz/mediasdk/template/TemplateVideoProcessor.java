/*
 * Drives template video preview and export on top of a TemplateProcessor session built from the
 * template data. The constructor creates the session, and loadSources and prepareSession feed it.
 * startProcessing then builds a VideoEnginePreviewProcessor that renders the session's view
 * actions into the preview view, with audio when the session has an audio entity. pause, resume,
 * seekTo, seekAndPlay and stop all act on that one processor. exportToFile renders a cloned copy
 * of the template to a file through a separate VideoProcessor, while exportAsync only queues a
 * compress report in the background.
 */
package com.dalveren.sz.mediasdk.template;

import android.content.Context;

import bolts.Task;

import com.dalveren.sz.graphics.Color;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressReportBuilder;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoengine.audioaction.AudioChainAction;
import com.dalveren.videorecorder.videoengine.audioaction.AudioPlayAction;
import com.dalveren.videorecorder.videoengine.audioaction.EncodedAudioAction;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.ProcessCallback;
import com.dalveren.videorecorder.videoprocessor.VideoEnginePreviewProcessor;
import com.dalveren.videorecorder.videoprocessor.VideoProcessor;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.Callable;

public class TemplateVideoProcessor {
    private TemplateProcessor session;
    private ProcessCallback listener;
    private Context context;
    /**
     * The output size defaults to 544x960. The setters only affect processors built by later calls
     * to startProcessing or exportToFile.
     */
    private int outputWidth = 544;
    private int outputHeight = 960;
    private SSZPreviewRendererView previewView;
    private SSZMediaTemplateData templateData;

    public void prepareSession() {
        session.reload();
    }

    /**
     * Null until startProcessing succeeds; each successful call stops the old processor and
     * replaces it.
     */
    private VideoEnginePreviewProcessor processor;

    /**
     * Needs a processor from startProcessing, because processor is used here without a null check.
     * The session's file range is updated first, and then playback restarts from position 0.
     */
    public void seekAndPlay(int index, long time) {
        session.updateFileRange(index, time);
        processor.seek(0);
        processor.resume();
    }


    public void pause() {
        if (processor != null) {
            processor.pause();
        }
    }


    public void setOutputWidth(int width) {
        this.outputWidth = width;
    }


    /**
     * Resumes by calling start on the existing processor and does nothing before startProcessing.
     */
    public void resume() {
        if (processor != null) {
            processor.start();
        }
    }


    public void startProcessing() {
        long totalDuration = session.getTotalDuration();
        VideoEngine audioAction = null;
        // Audio playback is attached only when the session has an audio entity; otherwise the
        // builder receives a null video engine.
        if (session != null && session.getAudioEntity() != null) {
            audioAction = new AudioPlayAction(0, totalDuration * 2);
            audioAction.setSourcePath(session.getAudioEntity().getPath());
        }

        try {
            if (processor != null) {
                // Stops any previous processor before building the replacement. If the builder
                // then throws, the method returns with the old processor stopped but still stored.
                processor.stop();
            }
            new Color(0.75f, 0.75f, 0.75f, 1);
            int bitrate = (int) (outputWidth * outputHeight * 20 * 0.2);
            // Worked example at the default 544x960: 544*960*20*0.2 = 2088960, and integer
            // division by 1000 gives an audio bitrate of 2088.
            int audioBitRate = bitrate / 1000;
            processor = new VideoEnginePreviewProcessor.Builder()
                    .setContext(context)
                    .setHardwareEncode(true)
                    .setEnableAudio(true)
                    .setKeyFrameInterval(48000)
                    .setLimitDuration(20)
                    .setBitRate(1)
                    .setAudioBitRate(audioBitRate)
                    .setEffectConfig(Color.DEFAULT)
                    .setListener(listener)
                    .setHeight(outputWidth  )
                    .setWidth(outputHeight  )
                    .setAudioMuted(true)
                    .setDisableHardware(false)
                    .setShouldRewind(true)
                    .setOfflineRender(session.getViewActionManager())
                    .setPreviewView(previewView)
                    .setVideoEngine(audioAction)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        processor.start();
    }

    /**
     * Only sends a compress report. It does nothing when templateData is null or has no media
     * files; otherwise reportTemplateCompress runs inside the Callable handed to Task.callInBackground.
     */
    public void exportAsync(final String path, final SSZTranscodeParams params, final long startTime, final long extractAudioDuration, final String previewConfig) {
        if (templateData != null) {
            final List mediaFiles = templateData.getMediaFileList();
            if (mediaFiles != null && mediaFiles.size() > 0) {
                // callInBackground runs the report off the calling thread. The returned Task is
                // not kept, so any exception from the report stays inside it.
                Task.callInBackground(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        CompressReportBuilder.reportTemplateCompress(path, JobUtils.getGeneralConfig(path), mediaFiles, params, startTime, extractAudioDuration, "template", previewConfig);
                        return null;
                    }
                });
            }
        }
    }

    public void exportToFile(String path, ProcessCallback processListener) throws FileNotFoundException {
        try {
            long startTime = System.currentTimeMillis();
            // Export works on a copy so the preview session's data stays untouched.
            SSZMediaTemplateData copyData = (SSZMediaTemplateData) templateData.clone();
            // The export session gets the preview session's filter, splice and transition lists.
            // It must run parseAll before its duration and view actions are read.
            TemplateProcessor ts = new TemplateProcessor(context, copyData);
            ts.setFilterList(session.getFilterList());
            ts.setSpliceGroupList(session.getSpliceGroupList());
            ts.setTransitionGroupList(session.getTransitionGroupList());
            ts.parseAll();
            long endTime = System.currentTimeMillis();

            long totalDuration = ts.getTotalDuration();
            AudioChainAction audioAction = null;
            // Audio is exported only when the copy has an audio entity. A chain covering 0 to
            // totalDuration wraps one encoded audio action over the same span, and setAudioEnabled
            // follows whether that chain exists.
            if (ts.getAudioEntity() != null) {
                audioAction = new AudioChainAction(0, totalDuration);
                VideoEngine action = new EncodedAudioAction(0, totalDuration, 0, totalDuration);
                action.setSourcePath(ts.getAudioEntity().getPath());
                audioAction.addAction(action);
            }

            float ratio = 1.5f;
            int frameRate = 30;
            int exportFrameRate = 25;
            int channel = 3;
            // Worked example at 544x960: 544*960*3 = 1566720, times 1.5 is 2350080, times 25 is
            // 58752000, divided by 30 is 1958400, and divided by 1000 is 1958.4, which the cast
            // turns into 1958 kbps.
            int bitrate = (int) (outputWidth * outputHeight * channel * ratio * exportFrameRate / frameRate / 1000);

            new VideoProcessor.Builder()
                    .setContext(context)
                    .setOutputPath(path)
                    .setAudioEnabled(audioAction != null)
                    .setVideoEnabled(true)
                    .setSampleRate(48000)
                    .setFrameRate(exportFrameRate)
                    .setAudioChannels(1)

                    .setVideoBitrateKbps(bitrate)
                    .setCallback(processListener)
                    .setAlignedWidth(outputWidth)
                    .setAlignedHeight(outputHeight)
                    .setHardwareEncode(true)
                    .setVideoEngine(audioAction)
                    .addOfflineRender(ts.getViewActionManager())
                    .build()
                    .startProcess();
        } catch (Exception e) {
            // A FileNotFoundException is rethrown with a fixed message, so the original message is
            // lost. Every other failure, including a null templateData or a failed clone, is only
            // printed.
            if (e instanceof FileNotFoundException) {
                throw new FileNotFoundException("source file not found");
            } else {
                e.printStackTrace();
            }

        }
    }

    /**
     * Releases both the session and the preview processor. The references stay set, so later calls
     * reach released objects.
     */
    public void release() {
        if (session != null) {
            session.release();
        }

        if (processor != null) {
            processor.release();
        }
    }


    /**
     * The preview session is built from the same templateData object that exportToFile later
     * clones for export.
     */
    public TemplateVideoProcessor(Context context, SSZPreviewRendererView previewView, SSZMediaTemplateData templateData, ProcessCallback listener) {
        this.context = context;
        this.templateData = templateData;
        session = new TemplateProcessor(context, templateData);
        this.previewView = previewView;
        this.listener = listener;
    }

    public int seekToProgress(int progress) {
        float s = (progress * 2 - 100) / 100f;
        float totalDuration = session.getTotalDuration() * s;
        int currentIndex = session.getFileIndexAtTime((long) totalDuration);
        return currentIndex;
    }

    /**
     * Delegates to the session's loadTemplate and lets its FileNotFoundException reach the caller.
     */
    public void loadSources() throws FileNotFoundException {
        session.loadTemplate();
    }

    public void seekTo(long time) {
        if (processor != null) {
            processor.seek(time);
        }
    }

    public void setOutputHeight(int h) {
        this.outputHeight = h;
    }

    /**
     * Only pauses the processor, the same as pause; the processor stays allocated until release.
     */
    public void stop() {
        if (processor != null) {
            processor.pause();
        }
    }
}
