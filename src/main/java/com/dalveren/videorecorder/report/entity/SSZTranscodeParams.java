package com.dalveren.videorecorder.report.entity;

/**
 * The parameters and outcome of one transcode, as reported when it finishes.
 */
public class SSZTranscodeParams {

    private int resultCode;
    private int resultSubCode;
    private long videoDuration;
    private int videoWidth;
    private int videoHeight;
    private int videoFps;
    private int videoBitrate;
    private String encodeType;
    private String encodeDatatype;
    private String decodeType;
    private boolean switchEncode;
    private int audioSampleRate;
    private int audioBitrate;
    private int audioChannel;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultSubCode() {
        return resultSubCode;
    }

    public void setResultSubCode(int resultSubCode) {
        this.resultSubCode = resultSubCode;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public String getEncodeDatatype() {
        return encodeDatatype;
    }

    public void setEncodeDatatype(String encodeDatatype) {
        this.encodeDatatype = encodeDatatype;
    }

    public String getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(String decodeType) {
        this.decodeType = decodeType;
    }

    public boolean isSwitchEncode() {
        return switchEncode;
    }

    public void setSwitchEncode(boolean switchEncode) {
        this.switchEncode = switchEncode;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }
}
