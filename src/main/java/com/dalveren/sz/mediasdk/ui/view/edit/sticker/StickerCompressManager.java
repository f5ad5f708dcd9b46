package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.util.BitmapSaver2;

import java.io.File;
import java.util.UUID;

/**
 * Draws each sticker view of an edit layer into a PNG in the job folder, so export can lay the
 * stickers over the output. The results are kept in the layer's map, by sticker.
 */
public class StickerCompressManager {

    private final String jobId;

    public StickerCompressManager(String jobId) {
        this.jobId = jobId;
    }

    /** Draws the sticker now and keeps the result in the layer; null when it has no view. */
    public StickerCompressEntity compress(StickerVm sticker, EditLayer layer) {
        StickerCompressEntity entity = createCompressEntity(sticker, layer);
        if (entity != null) {
            layer.getStickerCompressEntitys().put(sticker, entity);
        }
        return entity;
    }

    /** A text sticker just added. */
    public void compressSticker(TextEditInfo editInfo, EditLayer layer) {
        compress(editInfo, layer);
    }

    /** A text sticker whose text changed. */
    public void compressText(TextEditInfo editInfo, EditLayer layer) {
        compress(editInfo, layer);
    }

    /** Draws the sticker's view into a new PNG; null when it has no view or size. */
    public StickerCompressEntity createCompressEntity(StickerVm sticker, EditLayer layer) {
        View view = sticker.getStickerView();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String dir = MediaSDKFileUtils.getJobDir(MediaSDKSupportLibrary.get().getApplicationContext(), jobId);
        String path = new File(dir, UUID.randomUUID().toString().replace("-", "") + "_sticker.png").getPath();
        if (!BitmapSaver2.saveBitmap(null, bitmap, path, jobId)) {
            return null;
        }
        return new StickerCompressEntity(path);
    }
}
