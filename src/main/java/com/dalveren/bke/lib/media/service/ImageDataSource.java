/*
 * Loads images from the MediaStore external images collection and groups them into folders for an
 * image picker, reporting each result through ImagesLoadedListener. The constructor starts a
 * LoaderManager cursor loader. On each accepted load, onLoadFinished first delivers up to 50
 * matching images as a single recent-images folder. When loadAll is set, it also splits the row
 * count into pages that queryPage fetches separately through AppThreads.executeIo. Each page
 * becomes folders in buildFolders and is stored by index in pageResults; when every page of the
 * current generation has arrived, mergeResults joins them in page order and the list is posted
 * through AppThreads.runOnMainThread. loadGeneration, finishedPageCount and pageResults are shared
 * by the loader callback and the page tasks and change under the instance lock.
 */
package com.dalveren.bke.lib.media.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * describe: 媒体数据处理实现类,包含扫描、分页、过滤、分组等
 *
 * {@link #gifMimeType} 定义了gif类型
 * {@link #defaultImageTypes} 定义了默认的外部过滤类型，主要是jpeg,png
 * {@link #allImageTypes} 定义了常规的过滤类型
 * {@link #resultDelivered} 用于判断是否已经成功加载，成功标记为true
 * {@link #buildQueryArgs} 用于在26及以上设备通过查询参数设置limit
 * {@link #queryPage} 用于实现SQL分页
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * buildFolders checks this separately: a row whose mime type ends in "gif" is kept only when
     * this value is in imageTypes.
     */
    private static final String gifMimeType = "image/gif";
    private static final String TAG = "ImageDataSource";

    /**
     * The constructor picks LOADER_ALL when path is null, otherwise LOADER_CATEGORY with the path
     * in a bundle; onCreateLoader returns null for any other id.
     */
    public static final int LOADER_ALL = 0;         //加载所有图片
    public static final int LOADER_CATEGORY = 1;    //分类加载图片

    //default media types.
    public static final String[] defaultImageTypes = new String[]{
            "image/jpeg",
            "image/png"
    };
    //all media types.
    public static final String[] allImageTypes = new String[]{
            "image/jpeg",
            "image/png",
            "image/heic",
            "image/bmp",
            "image/gif",
            "image/webp",
    };
    /**
     * These are the mime types kept. The constructors replace null with defaultImageTypes, and an
     * empty array makes queryPage return no folders.
     */
    private String[] imageTypes;
    /**
     * When false, only the preview of up to 50 images is delivered and no page queries run.
     */
    private boolean loadAll;
    private String path;                                                        //null loads every folder

    /**
     * Column order matters: the code reads these by index, 0 as file path, 1 as size, 2 as mime
     * type and 3 as date added.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED
    };                  //媒体资源返回字段类型

    /**
     * The merged list handed to the listener is this object itself, so the listener receives the
     * list mergeResults filled.
     */
    private LinkedList<ImageFolder> imageFolders = new LinkedList<>();                                  //所有的图片文件夹
    private FragmentActivity activity;                                                                  //当前上下文
    private ImagesLoadedListener listener;                                                              //图片加载完成的入口

    /**
     * Row count of the last cursor accepted by onLoadFinished. A later cursor with the same count
     * is treated as unchanged.
     */
    private int totalCount = 0;

    /**
     * Keyed by page index from 0 to page count minus one, so mergeResults can walk the pages in
     * order. Cleared at the start of each accepted load.
     */
    private ConcurrentHashMap<Integer, LinkedList<ImageFolder>> pageResults = new ConcurrentHashMap<>(); //分页查询结果
    /**
     * Counts the pages stored for the current generation; the task whose page brings it up to the
     * page count runs the merge.
     */
    private volatile int finishedPageCount = 0;                                                         //已完成页码
    /**
     * Each accepted load bumps this. Page tasks carry the value they started with and discard
     * their result if it has changed.
     */
    private volatile int loadGeneration = 0;                                                            //当前加载批次
    private synchronized int getFinishedPageCount() {
        return finishedPageCount;
    }
    private synchronized void incrementFinishedPageCount(){
        finishedPageCount++;
    }
    private synchronized void setFinishedPageCount(int count){
        finishedPageCount = count;
    }

    /**
     * Set when the listener receives a list. After that, empty or unchanged cursors no longer send
     * null.
     */
    private boolean resultDelivered = false;                                    //结果已发送标志

    /**
     * the public interface when load is finished.
     */
    public interface ImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    /**
     * constructor, uses the default image types.
     */
    public ImageDataSource(final FragmentActivity activity, String path, ImagesLoadedListener loadedListener) {
        this(activity, path, loadedListener, true, defaultImageTypes);
    }

    /**
     * constructor, uses the default image types.
     */
    public ImageDataSource(final FragmentActivity activity, String path, ImagesLoadedListener loadedListener,boolean loadAll) {
        this(activity, path, loadedListener, loadAll, defaultImageTypes);
    }

    public ImageDataSource(FragmentActivity activity, String path, ImagesLoadedListener loadedListener, String[] imageTypes) {
        this(activity, path, loadedListener, true, imageTypes);
    }

    /**
     * the constructor, user could filter the image types by self.
     */
    public ImageDataSource(final FragmentActivity activity, String path, ImagesLoadedListener loadedListener,boolean loadAll, String[] imageTypes) {
        // A null array falls back to defaultImageTypes.
        this.imageTypes = imageTypes == null ? defaultImageTypes : imageTypes;
        this.loadAll = loadAll;
        this.path = path;
        this.activity = activity;
        this.listener = loadedListener;
        this.totalCount = 0;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        // A null path loads every image; otherwise the path is matched as a substring of each file
        // path in onCreateLoader and in queryPage.
        if (path == null) {
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }
    }

    /**
     * 在工作线程查询一页数据，所有页完成后合并结果并回到主线程通知
     */
    private void loadPage(int index, int pageSize,int cpuCount, int generation){
        AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, params is indexpage: %s, pageSize: %s",
                Thread.currentThread().getName(), index, pageSize);
        long begin = System.currentTimeMillis();
        // queryPage runs outside the lock, so pages query in parallel; only storing and counting a
        // result is serialized.
        LinkedList<ImageFolder> ret = queryPage(activity, index, pageSize);
        AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, cost time: %s",  Thread.currentThread().getName(), (System.currentTimeMillis() - begin));
        synchronized (this) {
            // Pages from a load that has since been replaced are dropped.
            if (generation != loadGeneration)
                return;
            // Results are stored by index rather than appended, so merge order follows page order
            // whatever order the tasks finish in.
            pageResults.put(index, ret);
            incrementFinishedPageCount();
            // Only the task that stores the last page merges. For example, with 4 pages the merge
            // runs when the fourth stored result brings the count to 4.
            if (getFinishedPageCount() == cpuCount) {
                AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getFinishedPageCount());
                mergeResults();
                // The list is captured under the lock, so the posted runnable delivers this load's
                // result even if a newer load replaces imageFolders before it runs.
                final LinkedList<ImageFolder> merged = imageFolders;
                AppThreads.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //回到主线程
                        if (merged != null && listener != null) {
                            resultDelivered = true;
                            listener.onImagesLoaded(merged);
                        }
                    }
                });
            } else {
                AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, finalResultCount: %s", Thread.currentThread().getName(), getFinishedPageCount());
            }
        }
    }

    /**
     * 将 cursor 对象转换成ImageFolder 列表
     * @param data 数据cursor
     * @param dataCount = -1 的情况，当前为所有数据，使用之后，需要及时关闭cursor
     */
    private LinkedList<ImageFolder> buildFolders(Cursor data, int dataCount){
        // Any exception, such as a missing column from getColumnIndexOrThrow, yields an empty list
        // instead of a partial one.
        try{
            LinkedList<ImageItem> allImages = new LinkedList<>();   //所有图片的集合,不分文件夹
            LinkedList<ImageFolder> ret = new LinkedList<>();
            int count = 0;
            AdapterCore.getLogHandler().logInfo(TAG, "---image data---");

            while (data.moveToNext()) {
                String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                long size = data.getLong(data.getColumnIndexOrThrow(projection[1]));
                String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                long addTime = data.getLong(data.getColumnIndexOrThrow(projection[3]));
                // Rows with a null mime type or path are skipped, so one such row does not empty
                // the whole cursor.
                if (path == null || mimeType == null)
                    continue;
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItem.size = size;
                imageItem.mimeType = mimeType;
                imageItem.addTime = addTime;

                //gif格式的图片特殊处理，通过imageTypes来判定是否返回
                if (mimeType.endsWith("gif")) {
                    //imageTypes中不包含gif时跳过
                    if (imageTypes != null && !Arrays.asList(imageTypes).contains(gifMimeType))
                        continue;
                }
                // Types outside imageTypes are skipped, matching the mime filter of queryPage.
                if (imageTypes != null && !Arrays.asList(imageTypes).contains(mimeType))
                    continue;
                // A row reaches this point only after passing the gif check and the imageTypes
                // filter. For example, an image/heic row is dropped with defaultImageTypes but
                // kept with allImageTypes.
                allImages.add(imageItem);
                count++;

                // With dataCount 50 the loop stops at the 50th kept image, before the folder step,
                // so a preview returns only the recent folder. A value of 0, or a negative value
                // other than -1, reads every row without grouping.
                if (dataCount > 0 && count >= dataCount) {
                    //stop once dataCount images have been collected
                    break;
                }

                // Only a full read (-1) groups images by their parent directory.
                if (dataCount == -1){
                    File imageFile = new File(path);
                    File folderFile = imageFile.getParentFile();
                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.name = folderFile.getName();
                    imageFolder.path = folderFile.getAbsolutePath();
                    // Matching relies on ImageFolder equality through contains and indexOf. The
                    // first image seen for a folder becomes its cover; under the date-descending
                    // sort that is its newest image.
                    if (!ret.contains(imageFolder)) {
                        LinkedList<ImageItem> images = new LinkedList<>();
                        images.add(imageItem);
                        imageFolder.cover = imageItem;
                        imageFolder.images = images;
                        ret.add(imageFolder);
                    } else {
                        ImageFolder f = ret.get(ret.indexOf(imageFolder));
                        //存在，则获取之前的list对象，然后缓存
                        f.images.add(imageItem);
                    }
                }
            }

            // 添加 '所有图片' 的数据
            if (data.getCount() > 0 && allImages.size() > 0) {
                // The all-images folder goes first, at index 0, with path "/" and the bke_recent
                // name, holding every kept image in cursor order. It is left out when no row
                // passed the filters.
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.name = activity.getResources().getString(R.string.bke_recent);
                imageFolder.path = "/";
                imageFolder.cover = allImages.get(0);
                imageFolder.images = allImages;
                ret.add(0, imageFolder);
            }
            // Only full reads close the cursor here, because queryPage hands over its own cursor;
            // the preview reads the loader's cursor, which the CursorLoader keeps managing.
            if (dataCount == -1){
                //关闭cursor
                data.close();
            }
            return ret;
        }catch (Exception e){
            AdapterCore.getLogHandler().logFormatted(TAG, "---onLoadFinished--- error: %s", e.getMessage());
            return new LinkedList<>();
        }
    }

    /**
     * 合并每页的查询结果
     */
    private void mergeResults(){
        AdapterCore.getLogHandler().logInfo(TAG, "---wrapTheResult----");
        //保证按照顺序来合并查询结果,使用for 循环的方式从 0 -> pageResults.size()

        for (int i = 0;i < pageResults.size();i ++){
            // Pages are read by index from 0 up to the map size. This reaches every page, because
            // indexes 0 to page count minus one are all stored before the merge runs.
            LinkedList<ImageFolder> pageResult = pageResults.get(i);
            if (pageResult == null || pageResult.size() <= 0)
                continue;
            // The first non-empty page is added as it is, so its folder objects become the ones
            // that later pages append images to.
            if (imageFolders != null && imageFolders.isEmpty()){
                //说明是第一页
                imageFolders.addAll(pageResult);
            }else if (imageFolders != null){
                //其余页面的数据
                for (ImageFolder folder : pageResult) {
                    // A folder from a later page that equals an earlier one has its images
                    // appended to the earlier folder. Page k holds rows after page k-1 in the
                    // date-descending sort, so each folder stays newest-first.
                    if (!imageFolders.contains(folder)){
                        //不存在，则整体加入
                        imageFolders.add(folder);
                    }else{
                        //存在，则获取之前的list对象，然后缓存
                        ImageFolder f = imageFolders.get(imageFolders.indexOf(folder));
                        f.images.addAll(folder.images);
                    }
                }
            }
        }
    }

    /**
     * 创建查询条件的bundle
     */
    private static Bundle buildQueryArgs(String selection,
                                          String[] selectionArgs, String orderBy,int limit,int offset) {
        // With no selection, arguments or order, the limit is not applied either, and the query
        // runs with null args.
        if (selection == null && selectionArgs == null && orderBy == null) {
            return null;
        }

        final Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    selectionArgs);
        }
        if (orderBy != null) {
            queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, orderBy);
        }
        // Limit and offset go in as one string under ContentResolver's SQL limit key. For example,
        // limit 125 and offset 250 give "125 offset 250".
        queryArgs.putString("android:query-arg-sql-limit", limit + " offset " + offset);
        return queryArgs;
    }

    /**
     * 直接返回 limitCount 条数据 对应的数据集合
     * 注意底层对异常进行了处理
     */
    private LinkedList<ImageFolder> queryPage(Context context, int pageIndex, int limitCount) {
        // Without any types the mime selection cannot be built, so no query runs.
        if (imageTypes == null || imageTypes.length == 0)
            return new LinkedList<>();

        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            long begin = System.currentTimeMillis();
            // One placeholder is built per type, bound to imageTypes in order. For example, two
            // types give "mime_type =? or mime_type =?".
            StringBuffer buffer = new StringBuffer("mime_type =?");
            for (int i = 1; i < imageTypes.length; i++) {
                buffer.append(String.format(" or %s =?", projection[2]));
            }
            String selection = buffer.toString();
            String[] selectionArgs = imageTypes;
            // A folder load keeps the worker pages to the same path match as onCreateLoader.
            if (path != null) {
                selection = "(" + selection + ") and " + projection[0] + " like ?";
                // The copy adds one slot for the path pattern, so imageTypes itself is left
                // unchanged.
                selectionArgs = Arrays.copyOf(imageTypes, imageTypes.length + 1);
                selectionArgs[imageTypes.length] = "%" + path + "%";
            }
            // The offset is pageIndex times limitCount; for example, page 2 with 125 rows per page
            // skips 250 rows. Below Android O the limit rides on the sort order string.
            String sortOrderWithLimit = String.format("%s DESC limit %d offset %d",   MediaStore.Images.Media.DATE_ADDED, limitCount, pageIndex * limitCount);

            String sortOrder = String.format("%s DESC",   MediaStore.Images.Media.DATE_ADDED);

            Cursor cursor = null;
            // From Android O the same limit and offset go through the buildQueryArgs bundle, with
            // the plain sort order.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                cursor = context.getContentResolver().query(collection, projection, selection, selectionArgs,
                        sortOrderWithLimit);
            } else {
                cursor = context.getContentResolver().query(
                        collection,
                        projection,
                        buildQueryArgs(selection, selectionArgs, sortOrder, limitCount, pageIndex * limitCount),
                        null);
            }

            AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, pageindex is: %s, count is %s, search time is %s",
                    Thread.currentThread().getName(), pageIndex, cursor != null ? cursor.getCount() : -1, System.currentTimeMillis() - begin);

            // A non-empty cursor is handed to buildFolders with -1, which groups it by folder and
            // closes it; otherwise it is closed here.
            if (cursor != null && cursor.getCount() > 0){
                LinkedList<ImageFolder> ret = buildFolders(cursor,-1);
                return ret;
            }
            if (cursor != null){
                cursor.close();
            }
            return new LinkedList<>();
        }catch (Exception e){
            // A failed query yields an empty page, which mergeResults skips, so one failed page
            // does not block the merge.
            AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, exception is: %s", Thread.currentThread().getName(), e.getMessage());
            e.printStackTrace();
            return new LinkedList<>();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Neither query filters by mime type; rows outside imageTypes are dropped later in
        // buildFolders. An id other than the two constants yields null.
        CursorLoader cursorLoader = null;
        //加载所有的图片
        if (id == LOADER_ALL)
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                projection[3] + " DESC");
        //加载某个文件夹的图片
        if (id == LOADER_CATEGORY)
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                    projection[3] + " DESC");
        return cursorLoader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        System.out.println("--------");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        AdapterCore.getLogHandler().logFormatted(TAG, "----onLoadFinished---, threas name: %s", Thread.currentThread().getName());
        // A null or empty cursor sends null only while nothing has been delivered, so a list
        // already shown is not replaced with null.
        if (data == null || data.getCount() == 0) {
            if (listener != null &&! resultDelivered) {
                //failed to load and notify UI.
                listener.onImagesLoaded(null);
            }
            return;
        }

        // A row count equal to the last accepted one is taken as no change. On the first load
        // totalCount is 0, so any non-empty cursor passes.
        if (totalCount == data.getCount()) {
            AdapterCore.getLogHandler().logFormatted(TAG, "----onLoadFinished---, count is zero: %s", Thread.currentThread().getName());
            if (listener != null && !resultDelivered) {
                //failed to load and notify UI.
                listener.onImagesLoaded(null);
            }
            return;
        }

        // Replaced before the worker pages start, because mergeResults fills this list in place.
        synchronized (this) {
            loadGeneration++;
            imageFolders = new LinkedList<>();
            pageResults.clear();
        }
        // The count is recorded only after the checks, so only accepted loads update the value
        // compared above.
        totalCount = data.getCount();

        if (loadAll){
            // Page count starts as processors minus one, or 1 with two or fewer processors. Row
            // count then overrides it: up to 200 rows use 1 page, up to 1000 rows use 4, and
            // larger counts keep the processor figure.
            int cpuCount = Runtime.getRuntime().availableProcessors();
            cpuCount  = cpuCount <= 2 ? 1 : cpuCount - 1;
            AdapterCore.getLogHandler().logFormatted(TAG, "---thread: %s, cpu count %s, data count %s",Thread.currentThread().getName(), cpuCount, data.getCount());

            if (totalCount <= 200){
                cpuCount = 1;
            }else if(totalCount <= 1000){
                cpuCount = 4;
            }

            // pageSize is the ceiling of rows over pages. For example, 1001 rows on 8 processors
            // give 7 pages: 1001/7+1 = 144, and since 1001 % 7 is 0 it drops to 143. 500 rows give
            // 4 pages of 125.
            int pageSize = data.getCount() / cpuCount + 1;
            if (data.getCount() % cpuCount == 0){
                pageSize = pageSize - 1;
            }

            // The counter is reset before any task is submitted, so counting for this load starts
            // at zero.
            setFinishedPageCount(0);
            // The tasks capture this value; if a later onLoadFinished bumps loadGeneration, their
            // results are dropped.
            final int generation = loadGeneration;
            for (int i = 0; i < cpuCount; i++) {
                //final page index;
                final int pageIndex = i;
                //final page size
                final int pageSizeFinal = pageSize;
                final int cpuCountFinal = cpuCount; //为了保证页为上面获取的页的数量

                // Task i queries page i with offset i times pageSize.
                AppThreads.executeIo(() -> loadPage(pageIndex, pageSizeFinal, cpuCountFinal, generation));
            }
        }
        // This runs on every accepted load, ahead of the page results, and sends a quick preview:
        // one recent folder with up to 50 kept images. With loadAll set, the merged folders follow
        // later as a second call.
        LinkedList<ImageFolder> data20 = buildFolders(data,50);
        if (listener != null) {
            resultDelivered = true;
            listener.onImagesLoaded(data20);
        }
    }
}
