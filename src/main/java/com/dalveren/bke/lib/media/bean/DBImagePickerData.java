/*
 * Holds the options for picking an image: account and certificate flags, how many images may be
 * chosen, a size limit, a preview target, a device position, whether multiple selection, preview,
 * crop and edit are allowed, and the crop ratio and output image settings. Fields are plain
 * get/set pairs except the size limit, whose getter supplies a default. The cropRatio and
 * imageOption fields use the nested types of ImagePickerData from the bridge protocol, not the
 * CropData and ImageOption classes declared at the bottom of this class.
 */
package com.dalveren.bke.lib.media.bean;

import com.dalveren.react.sdk.bridge.protocol.ImagePickerData;

public class DBImagePickerData {
  private int accountType;
  private boolean isCertificate;
  private Object extend;
  private boolean selectFromInstagram;
  // 最大支持图片数量，默认1，建议只单选
  private int maxCount = 1;
  private boolean withBizLogic = false;

  private ImagePickerData.ImageOption imageOption;
  private int limitSize; // 原始图大小最大限制单位：kb 默认5M
  private String previewTarget;

  private int devicePosition;
  private boolean allowMultiple;
  private boolean allowPreview;
  private boolean allowCrop;
  private boolean allowEdit;
  private ImagePickerData.CropData cropRatio;

  public Object getExtend() {
    return extend;
  }

  public void setExtend(Object extend) {
    this.extend = extend;
  }

  public boolean isSelectFromInstagram() {
    return selectFromInstagram;
  }

  public void setSelectFromInstagram(boolean selectFromInstagram) {
    this.selectFromInstagram = selectFromInstagram;
  }

  /**
   * Unlike the other accessors, this getter has no get prefix and there is no matching setter in
   * the class.
   */
  public int devicePosition() {
    return devicePosition;
  }

  public int getAccountType() {
    return accountType;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  /**
   * The getter is named getCropData but returns the cropRatio field, which setCropRatio fills.
   */
  public ImagePickerData.CropData getCropData() {
    return cropRatio;
  }

  public boolean isCertificate() {
    return isCertificate;
  }

  public void setCertificate(boolean certificate) {
    isCertificate = certificate;
  }

  public boolean isAllowMultiple() {
    return allowMultiple;
  }

  public boolean isAllowPreview() {
    return allowPreview;
  }

  public boolean isAllowCrop() {
    return allowCrop;
  }

  public boolean isAllowEdit() {
    return allowEdit;
  }

  public void setAllowMultiple(boolean allowMultiple) {
    this.allowMultiple = allowMultiple;
  }

  public void setAllowPreview(boolean allowPreview) {
    this.allowPreview = allowPreview;
  }

  public void setAllowCrop(boolean allowCrop) {
    this.allowCrop = allowCrop;
  }

  public void setAllowEdit(boolean allowEdit) {
    this.allowEdit = allowEdit;
  }

  public void setCropRatio(ImagePickerData.CropData cropRatio) {
    this.cropRatio = cropRatio;
  }

  public boolean isWithBizLogic() {
    return withBizLogic;
  }

  public ImagePickerData.ImageOption getImageOption() {
    return imageOption;
  }

  public void setImageOption(ImagePickerData.ImageOption imageOption) {
    this.imageOption = imageOption;
  }

  public int getLimitSize() {
    // Zero or any negative value counts as unset and yields 5 * 1024 = 5120 kb; a stored 300 is
    // returned as 300.
    return limitSize <= 0 ? 5 * 1024 : limitSize;
  }

  public void setLimitSize(int limitSize) {
    this.limitSize = limitSize;
  }

  public String getPreviewTarget() {
    return previewTarget;
  }

  public void setPreviewTarget(String previewTarget) {
    this.previewTarget = previewTarget;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public void setWithBizLogic(boolean withBizLogic) {
    this.withBizLogic = withBizLogic;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  /**
   * Crop ratio that starts at 1:1 and exposes only getters.
   */
  public static class CropData {
    private int width = 1;
    private int height = 1;

    public int getWidthRatio() {
      return width;
    }

    public int getHeightRatio() {
      return height;
    }
  }

  /**
   * Output image settings with getters only: 800 by 800 at quality 80 by default, while the
   * thumbnail width and height start at 0.
   */
  public static class ImageOption {
    public static final int DEFAULT_WIDTH = 800;
    public static final int DEFAULT_HEIGHT = 800;
    public static final int DEFAULT_QUALITY = 80;
    private int tnWidth;
    private int tnHeight;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private int quality = DEFAULT_QUALITY;

    public int getThumbWidth() {
      return tnWidth;
    }

    public int getThumbHeight() {
      return tnHeight;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public int getQuality() {
      return quality;
    }
  }
}
