/*
 * Extracts evenly spaced thumbnails from a time range of a video, hands each bitmap and its index
 * to a callback, and reports decode counts and timings to tracking. loadThumbnails uses the
 * ffmpeg-based retriever and falls back to loadThumbnailsRx below API 17. loadThumbnailsRx runs
 * extractThumbnails with the platform MediaMetadataRetriever on a new thread. Both paths reset the
 * shared counters and decodeStartTime that reportTracking reads, so a report describes the most
 * recent load. Static helpers format durations, round doubles and save a bitmap as a JPEG.
 */
package com.dalveren.sz.mediasdk.trim.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import bolts.Task;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.sz.ssztracking.SSZTracker;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoThumbnailLoader {


    private static final String TAG = "l";
    private Disposable disposable;
    /**
     * Each Rx load increments this on the calling thread and the worker compares its captured
     * value against it, so volatile makes a newer load visible to an older worker, which then
     * stops delivering frames.
     */
    private volatile int loadId;
    public static final String THREAD_ID_KEY = "trim_load_thread_id";
    public static final int DEFAULT_THUMB_COUNT = 9;
    public FfmpegMediaMetadataRetriever retriever;
    private long decodeStartTime;

    private long lastFrameTime;
    private int frameCount;
    private int frameSuccessCount;
    private int frameFailCount;
    private boolean useFfmpeg = false;


    /**
     * At 61000 ms or more the difference is shown as mm:ss through formatSeconds, otherwise as
     * seconds with one truncated decimal, for example 1599 ms gives "1.5" and 61000 ms gives
     * "01:01"; if formatting throws, "0" is returned.
     */
    public static String formatDuration(long startDuration, long endDuration) {
        String duration = "0";
        long diff = endDuration - startDuration;
        try {
            if (diff >= 61000L) {
                duration = formatSeconds(String.valueOf(diff / 1000L));
            } else {
                // 秒数加一位小数（截断）
                duration = (diff / 1000L) + "." + (diff % 1000L / 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
    /**
     * The BigDecimal is built from the exact binary value of the double, so HALF_UP applies to
     * that value; 2.675 rounded to 2 places gives 2.67 because its binary value lies just below
     * 2.675.
     */
    public static final double roundDouble(double value, int scala) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(scala, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    //保存文件
    public static String saveBitmap(@NonNull Context context, Bitmap bm) {
        File f= new File(context.getExternalCacheDir()+ File.separator + "feeds");
        if (!f.exists()) {
            f.mkdir();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(f, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The date is formatted in UTC so the local offset cannot shift the result, and mm is minutes
     * within the hour, so 3725 seconds gives "02:05".
     */
    public static String formatSeconds(String seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        int tempSec = Integer.parseInt(seconds);
        return sdf.format(new Date(tempSec * 1000L));
    }

    /**
     * Frame i is taken at mStartPosition + interval * i ms, with times passed to the retriever in
     * microseconds; for start 0, end 9000 and 9 thumbs the interval is 1000 and frames are taken
     * at 0, 1000, up to 8000. A thumb count of zero throws ArithmeticException. Frames the
     * retriever cannot decode are put in invokeMap as index to time in ms.
     */
    private void extractThumbnails(Context context, Uri mVideoPath, long mEndPosition, long mStartPosition, int mTotalThumbsCount, int scaleWH, int height, LinkedHashMap<Integer, Long> invokeMap, ThumbCallback<Bitmap, Integer> callback, String threadId) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
        mediaMetadataRetriever.setDataSource(context, mVideoPath);


        long videoLengthInMs = (mEndPosition - mStartPosition);
        long interval = videoLengthInMs / mTotalThumbsCount;
        Log.i("test","endPosition = "+mEndPosition+"startPosition = "+mStartPosition+"totalThumbsCount = "+mTotalThumbsCount);
        for (int i = 0; i < mTotalThumbsCount; ++i) {

            long frameTime = mStartPosition + interval * i;
            Bitmap rawFrame = null;
            // From API 27 the retriever scales the frame itself; older versions decode the full
            // frame, scale it to exactly scaleWH by height, and pass it through an 80-quality JPEG
            // round trip.
            if (Build.VERSION.SDK_INT >= 27) {
                rawFrame = mediaMetadataRetriever
                        .getScaledFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST, scaleWH, height);
                lastFrameTime = System.currentTimeMillis();
                frameCount++;
                if (rawFrame == null) {
                    invokeMap.put(i, frameTime);
                    frameFailCount++;
                    continue;
                } else {
                    frameSuccessCount++;
                }
            } else {
                Bitmap fullFrame = mediaMetadataRetriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                lastFrameTime = System.currentTimeMillis();
                // Every iteration reaches this line after the reset to zero in loadThumbnailsRx,
                // so i + 1 equals the number of frames tried so far.
                frameCount = i + 1;//语义弄成个数，而不是 0 开始的
                if (fullFrame == null) {
                    invokeMap.put(i, frameTime);
                    frameFailCount++;
                    continue;
                }else{
                    frameSuccessCount++;
                }

                // If scaling or compression throws, rawFrame stays null, so the frame is skipped
                // with no invokeMap entry even though it was counted as a success.
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(fullFrame, scaleWH, height, false);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    byte[] byteArray = stream.toByteArray();
                    rawFrame = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (rawFrame != null) {
                // Checked only when a frame is ready, before the callback: the loop ends once this
                // load is disposed or a newer load has changed loadId.
                if ((disposable != null && disposable.isDisposed()) || !threadId.equals(String.valueOf(loadId))) {
                    return;
                }
                callback.onThumbnail(rawFrame, i);
            }
        }
        } finally {
            // Runs on normal end, on the early return and on exceptions, so each retriever is
            // freed once.
            mediaMetadataRetriever.release();
        }
    }


    /**
     * The field is cleared first and the old instance is released on a background task through a
     * local copy, so a new retriever can be created at once without waiting for the release.
     */
    public void release() {
        if (retriever != null) {
            FfmpegMediaMetadataRetriever current = retriever;
            retriever = null;
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (current != null) {
                        current.release();
                    }
                    return null;
                }
            });


        }
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Returns without reporting if no load has set decodeStartTime. The elapsed time runs from
     * decode start to the last frame, and the average is integer division, for example 900 ms over
     * 9 frames gives 100.
     */
    public void reportTracking(String path, int videoWidth, int videoHeight) {
        if (decodeStartTime <= 0) {
            //未执行上面的更新动作.
            return;
        }
        // With no frame delivered yet, the current time stands in as the end of decoding.
        if (lastFrameTime <= 0) {
            lastFrameTime = System.currentTimeMillis();
        }
        EventEntity eventEntity = new EventEntity();
        long diff = lastFrameTime - decodeStartTime;
        eventEntity.timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        TrackingUtils.addCommonFields(jsonObject);
        TrackingUtils.addPathInfo(jsonObject, path);
        try {
            jsonObject.put("videoType", TrackingUtils.getVideoType(path));
            jsonObject.put("videoWidth", videoWidth);
            jsonObject.put("videoHeight", videoHeight);//原视频参数
            jsonObject.put("frameNum", frameCount);
            jsonObject.put("frameSuccessNum", frameSuccessCount);
            jsonObject.put("frameFailNum", frameFailCount);
            jsonObject.put("frameDecodeTime", diff);
            jsonObject.put("useFfmpeg", (useFfmpeg ? 1 : 0));
            if (frameCount <= 0) {
                jsonObject.put("frameDecodeAverageTime", 0);
            } else {
                jsonObject.put("frameDecodeAverageTime", diff / frameCount);
            }
            Log.i(TAG, "SSZTracker report jsonObject = " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        eventEntity.eventId = 30001;
        eventEntity.jsonString = jsonObject.toString();
        eventEntity.sceneId = 11;
        SSZTracker.reportAt(eventEntity.sceneId, eventEntity.eventId, eventEntity.timestamp,
                eventEntity.jsonString);
    }


    /**
     * 在后台线程用 MediaMetadataRetriever 抽取缩略图。
     * @param context
     * @param scaleWH 缩略图的宽
     * @param height 缩略图的高
     */
    public void loadThumbnailsRx(final Context context, final int scaleWH, final int height,
                                   final Uri mVideoPath, final int mTotalThumbsCount,
                                   final long mStartPosition, final long mEndPosition,
                                   final LinkedHashMap<Integer, Long> invokeMap, final ThumbCallback<Bitmap, Integer> callback) {
        // Ending the previous load first keeps two Rx loads from calling the callback at the same
        // time.
        if (disposable != null) {
            disposable.dispose();
        }

        // The counters are reset before the new load starts, since the worker updates them as
        // frames arrive.
        decodeStartTime = System.currentTimeMillis();
        frameCount = 0;
        frameSuccessCount = 0;
        frameFailCount = 0;
        useFfmpeg = false;

        // The load id is passed on as threadId. Work runs on a new thread, and onThumbnail is called
        // there, since observeOn affects only later steps. The empty error handler ends a failed
        // load without a report.
        disposable = Flowable.just(String.valueOf(++loadId))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(s -> {
                    extractThumbnails(context, mVideoPath, mEndPosition, mStartPosition, mTotalThumbsCount, scaleWH, height, invokeMap, callback, s);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, error -> {
                });
    }

    /**
     * 用 FfmpegMediaMetadataRetriever 抽取缩略图，API 17 以下改用 loadThumbnailsRx。
     * @param context
     * @param scaleWH
     * @param height
     * @param mVideoPath
     * @param mTotalThumbsCount
     * @param mStartPosition
     * @param mEndPosition
     * @param invokeMap
     * @param callback
     */
    public void loadThumbnails(final Context context, final int scaleWH, final int height,
                               final Uri mVideoPath, final int mTotalThumbsCount,
                               final long mStartPosition, final long mEndPosition,
                               final LinkedHashMap<Integer, Long> invokeMap, final ThumbCallback<Bitmap, Integer> callback) {


            // Frees any earlier ffmpeg retriever and cancels any Rx load before starting.
            release();

            if (Build.VERSION.SDK_INT < 17) {
                loadThumbnailsRx(context, scaleWH, height, mVideoPath, mTotalThumbsCount, mStartPosition, mEndPosition, invokeMap, callback);
                return;
            }

            retriever = new FfmpegMediaMetadataRetriever(3, 48);
            // Only the path part of the Uri is passed, not the Uri itself.
            retriever.setDataSource(mVideoPath.getPath());

            long videoLengthInMs = (mEndPosition - mStartPosition);
            long interval = videoLengthInMs / (mTotalThumbsCount);
            Log.i(TAG, "endPosition = " + mEndPosition + "startPosition = " + mStartPosition + "totalThumbsCount = " + mTotalThumbsCount);

            // Reset after setDataSource, so the time spent opening the source is not counted as
            // decode time.
            decodeStartTime = System.currentTimeMillis();
            frameCount = 0;
            frameSuccessCount = 0;
            frameFailCount = 0;
            useFfmpeg = true;

            // Start and end are converted from ms to microseconds; frames go to the callback by
            // index and failures are only counted, with nothing put in invokeMap.
            retriever.getFrameInternal(mStartPosition * 1000, mEndPosition * 1000, mTotalThumbsCount, scaleWH, height, new FfmpegMediaMetadataRetriever.OnBitmapAvaiable() {
                @Override
                public boolean onBitmap(Bitmap bm, int index, long time, int w, int h) {
                    Log.d(getTag(), "get bitmapat:" + index + " time:" + time);
                    lastFrameTime = System.currentTimeMillis();
                    frameCount++;
                    if (bm != null) {
                        Log.d(getTag(), "it is ok");
                        callback.onThumbnail(bm, index);
                        frameSuccessCount++;
                    } else {
                        frameFailCount++;
                    }
                    return true;
                }

                @Override
                public void onDone(long took) {
                    Log.d(getTag(), "onDone:" + took);
                    // The retriever is freed once all frames are done; after onError it stays
                    // until the next release call.
                    release();
                }

                @Override
                public void onError(String error) {
                    Log.d(getTag(), "onError:" + error);
                }
            });
    }
}
