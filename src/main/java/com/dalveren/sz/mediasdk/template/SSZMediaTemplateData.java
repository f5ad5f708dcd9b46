/*
 * Holds an ordered list of template media files and a zip file path. Null files are skipped when
 * added, and clone copies the file list.
 */
package com.dalveren.sz.mediasdk.template;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSZMediaTemplateData implements Serializable, Cloneable {
    private List<SSZMediaTemplateFile> mediaFileList = new ArrayList<>();

    private String zipFilePath;


    public void addMediaTemplateFile(SSZMediaTemplateFile file) {
        if (file == null) {
            return;
        }
        mediaFileList.add(file);
    }


    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the list, so it is replaced with a new list of cloned files. Each
        // file clone is shallow and still shares its MediaActionExpand.
        SSZMediaTemplateData cloneObject = (SSZMediaTemplateData) super.clone();
        List<SSZMediaTemplateFile> cloneList = new ArrayList<>();
        for (SSZMediaTemplateFile file : mediaFileList) {
            cloneList.add((SSZMediaTemplateFile) file.clone());
        }
        cloneObject.mediaFileList = cloneList;
        return cloneObject;
    }

    public List<SSZMediaTemplateFile> getMediaFileList() {
        return mediaFileList;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setMediaFileList(List<SSZMediaTemplateFile> mediaFileList) {
        // Stores the caller's list itself, not a copy; a null list makes addMediaTemplateFile and
        // clone throw.
        this.mediaFileList = mediaFileList;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }
}
