package com.dalveren.bke.biz.base.rn.module.multi;

/**
 *  Bundle不存在时处理逻辑接口
 **/
public interface IBundleNotExistInterface {
    /**
     * Bundle不存在时是否进行处理
     */
    boolean isHandleBundleNotExist();
}
