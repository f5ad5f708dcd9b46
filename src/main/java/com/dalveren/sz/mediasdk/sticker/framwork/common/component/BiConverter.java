/*
 * Maps a pair of differently typed inputs to a single result, with no shared state.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.component;

public interface BiConverter<C, DATA, RET> {    //接收两个参数返回一种类型的转换工具接口
    RET convert(C c,DATA data);
}
