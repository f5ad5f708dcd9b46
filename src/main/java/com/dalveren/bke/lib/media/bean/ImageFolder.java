/*
 * Groups the images found in one folder with the folder's path, name and cover image, and is
 * Serializable. Two folders are equal when both path and name match ignoring case, and hashCode
 * folds case the same way so equal folders hash alike.
 */
package com.dalveren.bke.lib.media.bean;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.Serializable;
import java.util.LinkedList;

public class ImageFolder implements Serializable {
  private static final String TAG = "ImageFolder";

  public String path;               // 当前文件夹的路径 E/XX..X
  public String name;               // 当前文件夹名 XX..X
  public LinkedList<ImageItem> images;   // 该文件夹下的所有图片
  public ImageItem cover;          // 当前文件夹的封面图片

  @Override
  public boolean equals(Object o) {
    try {
      ImageFolder other = (ImageFolder) o;
      return path.equalsIgnoreCase(other.path) && name.equalsIgnoreCase(other.name);
    } catch (ClassCastException e) {
      AdapterCore.getLogHandler().error(TAG, "equals is throw: ", e);
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return 31 * caseFoldHash(path) + caseFoldHash(name);
  }

  private static int caseFoldHash(String s) {
    if (s == null) {
      return 0;
    }
    int h = 0;
    for (int i = 0; i < s.length(); i++) {
      // Folding each char to upper then lower case matches how equalsIgnoreCase compares
      // characters, so "DCIM" and "dcim" get the same hash.
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
    }
    return h;
  }
}
