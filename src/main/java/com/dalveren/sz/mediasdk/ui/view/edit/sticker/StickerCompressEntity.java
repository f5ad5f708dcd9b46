package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A sticker as the export draws it onto a video: its picture file, placement in the edit view
 * (pivot as a fraction of the view, scale, rotation in degrees, sizes in pixels), and the four
 * corners that placement gives, as fractions of the view.
 */
public class StickerCompressEntity implements Parcelable, Serializable {
    private String path;
    private boolean gif;
    private String stickerId;
    private String text;
    private float pivotCenterXPos;
    private float pivotCenterYPos;
    private float scale;
    private float rotate;
    private int videoParentWidth;
    private int videoParentHeight;
    private int stickerWidth;
    private int stickerHeight;
    /** Left-top, right-top, right-bottom, left-bottom corners as x, y pairs. */
    private float[] realDstPoints = new float[8];

    public StickerCompressEntity(String path) {
        this.path = path;
    }

    protected StickerCompressEntity(Parcel in) {
        path = in.readString();
        gif = in.readByte() != 0;
        stickerId = in.readString();
        text = in.readString();
        pivotCenterXPos = in.readFloat();
        pivotCenterYPos = in.readFloat();
        scale = in.readFloat();
        rotate = in.readFloat();
        videoParentWidth = in.readInt();
        videoParentHeight = in.readInt();
        stickerWidth = in.readInt();
        stickerHeight = in.readInt();
        realDstPoints = in.createFloatArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (gif ? 1 : 0));
        dest.writeString(stickerId);
        dest.writeString(text);
        dest.writeFloat(pivotCenterXPos);
        dest.writeFloat(pivotCenterYPos);
        dest.writeFloat(scale);
        dest.writeFloat(rotate);
        dest.writeInt(videoParentWidth);
        dest.writeInt(videoParentHeight);
        dest.writeInt(stickerWidth);
        dest.writeInt(stickerHeight);
        dest.writeFloatArray(realDstPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerCompressEntity> CREATOR = new Creator<StickerCompressEntity>() {
        @Override
        public StickerCompressEntity createFromParcel(Parcel in) {
            return new StickerCompressEntity(in);
        }

        @Override
        public StickerCompressEntity[] newArray(int size) {
            return new StickerCompressEntity[size];
        }
    };

    /**
     * Computes the corners of the scaled and rotated sticker around its pivot, in pixels of the
     * parent view, and stores them as fractions of the parent. Needs the parent size.
     */
    public void calculationPoints() {
        if (videoParentWidth <= 0 || videoParentHeight <= 0) {
            return;
        }
        float cx = pivotCenterXPos * videoParentWidth;
        float cy = pivotCenterYPos * videoParentHeight;
        float halfW = stickerWidth * scale / 2f;
        float halfH = stickerHeight * scale / 2f;
        double radians = Math.toRadians(rotate);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float[] corners = {-halfW, -halfH, halfW, -halfH, halfW, halfH, -halfW, halfH};
        for (int i = 0; i < 8; i += 2) {
            float x = corners[i] * cos - corners[i + 1] * sin + cx;
            float y = corners[i] * sin + corners[i + 1] * cos + cy;
            realDstPoints[i] = x / videoParentWidth;
            realDstPoints[i + 1] = y / videoParentHeight;
        }
    }

    public float[] getRealDstPoints() {
        return realDstPoints;
    }

    public String getPath() {
        return path;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getPivotCenterXPos() {
        return pivotCenterXPos;
    }

    public void setPivotCenterXPos(float pivotCenterXPos) {
        this.pivotCenterXPos = pivotCenterXPos;
    }

    public float getPivotCenterYPos() {
        return pivotCenterYPos;
    }

    public void setPivotCenterYPos(float pivotCenterYPos) {
        this.pivotCenterYPos = pivotCenterYPos;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setVideoParentWidth(int videoParentWidth) {
        this.videoParentWidth = videoParentWidth;
    }

    public void setVideoParentHeight(int videoParentHeight) {
        this.videoParentHeight = videoParentHeight;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public void setStickerHeight(int stickerHeight) {
        this.stickerHeight = stickerHeight;
    }
}
