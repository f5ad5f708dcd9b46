/*
 * Carries an edit layer path, two Rects for the edit bitmap's in and out areas, and a list of
 * sticker entries, so they can cross process or storage boundaries. It supports two transports. As
 * a Parcelable, it writes the path, both Rects and the typed sticker list in one fixed order. As a
 * Serializable, default serialization covers the path and list, and the two Rects are written by
 * hand after them, because Rect itself is not Serializable.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaRenderEntity implements Parcelable, Serializable {

    /**
     * Transient for Java serialization; writeObject and readObject carry both Rects instead.
     */
    private transient Rect editBitmapIn;
    private transient Rect editBitmapOut;
    private String editLayerPath;
    /**
     * Starts empty, so addStickerCompressEntity works on a new instance; the getter hands out this
     * same list, so callers' changes alter the entity.
     */
    private List<StickerCompressEntity> stickerCompressEntityList = new ArrayList<>();


    public MediaRenderEntity() {
    }

    public MediaRenderEntity(final String editLayerPath, final Rect editBitmapIn, final Rect editBitmapOut) {
        this.editLayerPath = editLayerPath;
        this.editBitmapIn = editBitmapIn;
        this.editBitmapOut = editBitmapOut;
    }

    public void addStickerCompressEntity(final StickerCompressEntity stickerCompressEntity) {
        stickerCompressEntityList.add(stickerCompressEntity);
    }

    public Rect getEditBitmapIn() {
        return editBitmapIn;
    }

    public Rect getEditBitmapOut() {
        return editBitmapOut;
    }

    public String getEditLayerPath() {
        return editLayerPath;
    }

    public List<StickerCompressEntity> getStickerCompressEntityList() {
        return stickerCompressEntityList;
    }

    public void setEditLayerPath(final String editLayerPath) {
        this.editLayerPath = editLayerPath;
    }

    /**
     * The Rects must follow defaultWriteObject in the same order readObject reads them, in then
     * out, or the ints land in the wrong fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        writeRect(out, editBitmapIn);
        writeRect(out, editBitmapOut);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        editBitmapIn = readRect(in);
        editBitmapOut = readRect(in);
    }

    /**
     * Writes a presence flag, then the four edges only when present, so Rect(0, 0, 100, 50)
     * becomes true, 0, 0, 100, 50 and null becomes just false.
     */
    private static void writeRect(ObjectOutputStream out, Rect rect) throws IOException {
        out.writeBoolean(rect != null);
        if (rect != null) {
            out.writeInt(rect.left);
            out.writeInt(rect.top);
            out.writeInt(rect.right);
            out.writeInt(rect.bottom);
        }
    }

    /**
     * Mirrors writeRect, so a false flag reads no ints and yields null.
     */
    private static Rect readRect(ObjectInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        final int left = in.readInt();
        final int top = in.readInt();
        final int right = in.readInt();
        final int bottom = in.readInt();
        return new Rect(left, top, right, bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a Parcel is read
        // back positionally.
        dest.writeString(this.editLayerPath);
        dest.writeParcelable(this.editBitmapIn, flags);
        dest.writeParcelable(this.editBitmapOut, flags);
        dest.writeTypedList(this.stickerCompressEntityList);
    }

    /**
     * Rebuilds from a Parcel in the order writeToParcel used; the sticker list becomes a new list
     * built with StickerCompressEntity.CREATOR.
     */
    public MediaRenderEntity(Parcel in) {
        this.editLayerPath = in.readString();
        this.editBitmapIn = in.readParcelable(Rect.class.getClassLoader());
        this.editBitmapOut = in.readParcelable(Rect.class.getClassLoader());
        this.stickerCompressEntityList = in.createTypedArrayList(StickerCompressEntity.CREATOR);
    }

    public static final Creator<MediaRenderEntity> CREATOR = new Creator<MediaRenderEntity>() {
        @Override
        public MediaRenderEntity createFromParcel(Parcel source) {
            return new MediaRenderEntity(source);
        }

        @Override
        public MediaRenderEntity[] newArray(int size) {
            return new MediaRenderEntity[size];
        }
    };
}
