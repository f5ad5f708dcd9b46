/*
 * Groups the media of one folder with its name, path, cover path, count and position, and passes
 * the whole group through a Parcel, media included. Two methods sort the list in place, one by
 * select number and one by path. mediaCount is stored on its own and is not taken from the list
 * size.
 */
package com.dalveren.sz.mediasdk.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SSZLocalMediaFolder implements Parcelable {
    private String name;//文件名
    private String path; //文件路径
    private String coverPath;//封面路径
    private int mediaCount;//资源数量
    private int position;//图片角标
    private boolean selected;//是否选中
    /**
     * Can become null through setMedias or through a Parcel that carried a null list; getMedias
     * replaces null with an empty list, but the sort methods read the field directly.
     */
    private List<SSZLocalMedia> medias = new ArrayList<>();//图片数据

    public String getPath() {
        return path;
    }

    //按选中序号倒序排列
    public void sortBySelectNumber() {
        // Descending order: numbers 1, 3, 2 come out as 3, 2, 1, and media with no number (-1) go
        // last. A null entry compares as equal to every other entry, and Collections.sort is
        // stable, so ties keep their order.
        Collections.sort(medias, new Comparator<SSZLocalMedia>() {
            @Override
            public int compare(SSZLocalMedia o1, SSZLocalMedia o2) {
                if (o1 != null && o2 != null && o1.getSelectNumber() != null && o2.getSelectNumber() != null)
                    return o2.getSelectNumber().compareTo(o1.getSelectNumber());
                return 0;
            }
        });
    }

    /** Orders the media by their path; media without one go first. */
    public void sortByPath() {
        Collections.sort(medias, new Comparator<SSZLocalMedia>() {
            @Override
            public int compare(SSZLocalMedia o1, SSZLocalMedia o2) {
                // A null entry counts as an empty path. String.compareTo orders by UTF-16 code
                // unit, so upper case sorts before lower case, for example "B.jpg" before "a.jpg".
                String p1 = o1 == null || o1.getPath() == null ? "" : o1.getPath();
                String p2 = o2 == null || o2.getPath() == null ? "" : o2.getPath();
                return p1.compareTo(p2);
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMedias(List<SSZLocalMedia> medias) {
        this.medias = medias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public List<SSZLocalMedia> getMedias() {
        // Replaces a null list with an empty one on first access. The stored list itself is
        // returned, so changes the caller makes show in the folder.
        if (medias == null) medias = new ArrayList<>();
        return medias;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(coverPath);
        dest.writeInt(mediaCount);
        dest.writeInt(position);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Each media is written through its own writeToParcel; the order of fields here must match
        // the Parcel constructor.
        dest.writeTypedList(medias);
    }

    public SSZLocalMediaFolder() {
    }

    public SSZLocalMediaFolder(Parcel in) {
        name = in.readString();
        path = in.readString();
        coverPath = in.readString();
        mediaCount = in.readInt();
        position = in.readInt();
        this.selected = in.readByte() != 0;
        // Rebuilds the list with SSZLocalMedia.CREATOR; a null list written by writeTypedList
        // comes back as null.
        medias = in.createTypedArrayList(SSZLocalMedia.CREATOR);
    }

    public static final Creator<SSZLocalMediaFolder> CREATOR = new Creator<SSZLocalMediaFolder>() {
        @Override
        public SSZLocalMediaFolder createFromParcel(Parcel source) {
            return new SSZLocalMediaFolder(source);
        }

        @Override
        public SSZLocalMediaFolder[] newArray(int size) {
            return new SSZLocalMediaFolder[size];
        }
    };
}
