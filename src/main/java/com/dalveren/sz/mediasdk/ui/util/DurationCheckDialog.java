package com.dalveren.sz.mediasdk.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.SSZMediaTrimView;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimCallbackManager;

/**
 * Opens the trimmer over a video that is outside the length limits. Confirming hands the chosen
 * range to the listeners registered in TrimCallbackManager under the request code, with the media
 * as the extra; cancelling just closes it.
 */
public final class DurationCheckDialog {

    private DurationCheckDialog() {
    }

    /** For a video picked in the album, whose loader keeps the width and height in the crop offsets. */
    public static void show(FragmentActivity activity, SSZLocalMedia media, int requestCode,
                            long minDuration, long maxDuration, String jobId) {
        TrimVideoParams params = buildParams(media.getPath(), media.getMimeType(), media.getCropOffsetX(),
                media.getCropOffsetY(), media.getSize(), MediaInfoUtils.getDuration(media.getPath()), minDuration, maxDuration);
        open(activity, params, requestCode, media);
    }

    /** For a video in the editor; the title and the filter flag are kept by the editor's trimmer menu. */
    public static void showDurationDialog(Activity activity, MediaEditBottomBarEntity entity, int requestCode,
                                          long minDuration, long maxDuration, String title, boolean filter) {
        TrimVideoParams params = buildParams(entity.getPath(), entity.getPictureType(), entity.getVideoWidth(),
                entity.getVideoHeight(), 0, entity.getDuration(), minDuration, maxDuration);
        open(activity, params, requestCode, entity);
    }

    /** The whole video is the range; the first choice is its start up to the longest allowed part. */
    static TrimVideoParams buildParams(String path, String mimeType, int width, int height, long size,
                                       long duration, long minDuration, long maxDuration) {
        TrimVideoParams params = new TrimVideoParams();
        params.setVideoPath(path);
        params.setPath(path);
        params.setMimeType(mimeType);
        params.setWidth(width);
        params.setHeight(height);
        params.setSize(size);
        params.setLeftRange(0);
        params.setRightRange(duration);
        params.setTrimMinTime(minDuration);
        params.setTrimMaxTime(maxDuration);
        params.setChooseLeftTime(0);
        params.setChooseRightTime(maxDuration > 0 ? Math.min(duration, maxDuration) : duration);
        return params;
    }

    private static void open(final Activity activity, TrimVideoParams params, final int requestCode, final Object extra) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final SSZMediaTrimView trimView = new SSZMediaTrimView(activity);
        dialog.setContentView(trimView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        trimView.setTrimVideoParams(params);
        trimView.setOnMediaTrimViewListener(new SSZMediaTrimView.MediaTrimViewListener() {
            @Override
            public void onCancel() {
                trimView.release();
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                TrimVideoParams chosen = trimView.getTrimVideoEditParam();
                trimView.release();
                dialog.dismiss();
                if (activity instanceof FragmentActivity) {
                    TrimCallbackManager.getInstance().dispatch(requestCode, (FragmentActivity) activity, chosen, extra);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                trimView.release();
            }
        });
        dialog.show();
    }
}
