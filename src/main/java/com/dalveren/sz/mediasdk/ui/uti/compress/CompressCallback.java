package com.dalveren.sz.mediasdk.ui.uti.compress;

/**
 * Results are matched to inputs by sourceIndex, not by call order.
 */
public interface CompressCallback {

    /**
     * @param sourceIndex 原始文件的idx索引
     * @param filePath 压缩后文件路径，如果该字段为空，则该文件压缩失败了
     * @param coverPath 视频压缩时为视频封面路径
     */
    void onResult(int sourceIndex, String filePath, String coverPath);
}
