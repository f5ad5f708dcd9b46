/*
 * Serializable view model for one sticker's layout: its position as fractions of the container,
 * its scale, angle and sizes, and its z-translation. It binds a StickerComponent that is
 * transient, so after deserialization restoreTransient must copy it from a live instance, or view
 * operations silently do nothing. Identity rests on a random objectId, so two instances with equal
 * layout are still different stickers. Layout setters only store values and callers push them to
 * the view with notifyChanged, while setTranZ and setVisibility act on the view directly.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.dalveren.sz.mediasdk.sticker.StickerContainer;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.common.component.StickerComponent;

import java.io.Serializable;
import java.util.UUID;

/**
 * 动图的视图数据信息类
 */

public class StickerVm implements  Serializable{
    private static final String TAG = "StickerVm";
    private static final long serialVersionUID = 362498820763181260L;

    /**
     * Not serialized; null until bindComponent or restoreTransient runs, and every method that
     * touches the view checks it for null first.
     */
    private transient StickerComponent<StickerVm> component;

    public static final float UN_SET = 0;
    public String id;
    //xPoint占宽度的百分比
    public float pivotXPos;
    //yPoint占高度的百分比
    public float pivotYPos;
    //当前view控件的缩放比例
    public float scale; // 缩放比例
    // 单位dp 普通缩放
    public float fix_scale; // 控制点平均值 动图固定基准大小

    public int containerWidth;//初始化时容器的宽度
    public int containerHeight;//初始化时容器的高度
    public int uiWidth;//view控件的宽度
    public int uiHeight;//view控件的高度
    public int halfUiWidth;//view控件的半径宽度
    public int halfUiHeight;//view控件的半径高度

    public int angle; // 动图自身的角度
    public float tranZ; //z轴方向的当前位置

    /**
     * Assigned once per instance at construction and kept through serialization; equals and
     * hashCode use only this field.
     */
    public String objectId = UUID.randomUUID().toString();
    //控件是否还显示,控制被销毁
    public boolean controlVisibile;

    /**
     * view渲染类型(文字，图片，动图)
     */
    public int type;

    /**
     * Defaults place the sticker at the container center (0.5, 0.5), unrotated, at scale 1 and
     * with fix_scale 0.
     */
    public StickerVm() {
        setPivotXPos(0.5f);
        setPivotYPos(0.5f);

        setAngle(0);
        // 标准缩放比例,也就是建议大小
        setScale(1);
        // 单位dp 普通缩放
        this.fix_scale = 0F; // 控制点平均值 动图固定基准大小

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StickerVm stickerVm = (StickerVm) o;

        // Layout fields are ignored, so a deserialized copy equals its source and both hash alike
        // in sets and maps.
        return objectId.equals(stickerVm.objectId);
    }

    @Override
    public int hashCode() {
        return objectId.hashCode();
    }

    /**
     * Copies only the component reference from the given instance; the layout fields of this
     * instance stay as they are.
     */
    public void restoreTransient(StickerVm sticker) {
        component = sticker.component;
    }

    /**
     * c must be non-null, because refresh is called on it at once so the view shows the current
     * model right after binding.
     */
    public void bindComponent(StickerComponent<StickerVm> c) {
        Logger.log(TAG, "#bindComponent " + this);
        component = c;
        component.refresh(this);

    }

    /**
     * No-op while unbound, so changes made before binding only appear through the refresh in
     * bindComponent.
     */
    public void notifyChanged() {
        if (component != null) {
            Logger.log(TAG, "#notifyChanged " + this);
            component.refresh(this);
        }
    }

    /**
     * 设置可见状态
     */
    public void setVisibility(int state){
        if (component != null && component.getView()!=null){
            component.getView().setVisibility(state);
        }
    }

    /**
     * 获取当前view的实例
     */
    public View getStickerView(){
        if (component != null){
            return component.getView();
        }
        return null;
    }

    public void setTranZ(float tranZ) {
        this.tranZ = tranZ;
        // tranZ is stored either way, so the value survives serialization even when no view exists
        // yet.
        if (component != null && component.getView() != null ) {
            ViewCompat.setTranslationZ(component.getView(),tranZ);
        }

    }

    public float getTranZ() {
        return tranZ;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Passes the bound view, this model and the animation flag to the container's bindView;
     * nothing happens while unbound or without a view.
     */
    public void removeFromContainer(final StickerContainer stickerContainer, final boolean useAnim) {
        if (component != null && component.getView() != null) {
            Logger.log(TAG, "#removeFromContainer " + this);
            stickerContainer.bindView(component.getView(), this, useAnim);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out id, sizes and type, and includes the component's own toString, which helps
        // tell bound and unbound instances apart in logs.
        return "StickerVm{" +
                ", pivotXPos=" + pivotXPos +
                ", pivotYPos=" + pivotYPos +
                ", scale=" + scale +
                ", fix_scale=" + fix_scale +
                ", angle=" + angle +
                ", tranZ=" + tranZ +
                ", component=" + component +
                '}';
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public float getFix_scale() {
        return fix_scale;
    }

    public void setFix_scale(float fix_scale) {
        this.fix_scale = fix_scale;
    }

    public int getHalfUiHeight() {
        return halfUiHeight;
    }

    public void setHalfUiHeight(int halfUiHeight) {
        this.halfUiHeight = halfUiHeight;
    }

    public int getHalfUiWidth() {
        return halfUiWidth;
    }

    public void setHalfUiWidth(int halfUiWidth) {
        this.halfUiWidth = halfUiWidth;
    }

    public float getPivotXPos() {
        return pivotXPos;
    }

    public void setPivotXPos(float pivotXPos) {
        this.pivotXPos = pivotXPos;
    }

    public float getPivotYPos() {
        return pivotYPos;
    }

    public void setPivotYPos(float pivotYPos) {
        this.pivotYPos = pivotYPos;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getUiHeight() {
        return uiHeight;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public int getUiWidth() {
        return uiWidth;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

}
