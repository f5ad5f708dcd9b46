/*
 * Model base whose release hook BaseViewModel calls when clearing its cache.
 */
package com.dalveren.bke.biz.base.mvvm;

public abstract class BaseModel {
    /**
     * 释放由Model申请分配的资源
     */
    public void release() {

    }
}
