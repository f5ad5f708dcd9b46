/*
 * Opens a local PDF on a single background thread and hands out page bitmaps at a requested width.
 * loadDocument must finish before any other call, because it creates the renderer, the per-page
 * aspect-ratio table and the bitmap cache. getPageBitmap answers from the cache, or else queues a
 * render on the same thread and then renders a few following pages ahead of time. Every renderer
 * call runs on that one thread, so at most one page is open at once. close stops new rendering and
 * queues the renderer's shutdown behind any work already waiting.
 */
package com.dalveren.filepreview.pdf

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.collection.LruCache
import androidx.collection.SparseArrayCompat
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * 辅助类：使用子线程异步加载pdf中的每页
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class PdfPageRenderer(private val file: File) {

    /**
     * One worker thread makes every queued task run in submission order, which keeps renderer
     * access serial.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The lateinit fields are set only inside loadDocument's task; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var renderer: PdfRenderer
    /**
     * Page index to width/height ratio, filled for up to the first 50 pages at load and for other
     * pages as they are rendered.
     */
    private lateinit var aspectRatioArray: SparseArrayCompat<Float>
    private lateinit var bitmapCache: LruCache<Int, Bitmap>
    /**
     * Cleared by close; checked before allocating each bitmap and before prefetching, so queued
     * work skips rendering after close.
     */
    private var renderingEnabled = true

    companion object {
        // 本地pdf最多预加载的页数
        private const val MAX_PRELOAD_PAGES = 50
        // 预加载时渲染缩略图的页数
        private const val THUMBNAIL_COUNT = 15
        // 每次加载页面后预加载的后续页数
        private const val PREFETCH_RANGE = 5
    }

    /**
     * The result is in kilobytes, matching sizeOf below; with a 256 MB heap it is 262144 / 10 =
     * 26214 KB.
     */
    private fun computeCacheSize(): Int {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Use 1/10th of the available memory for this memory cache.
        return maxMemory / 10
    }

    /**
     * The callback runs on the worker thread, with true only if the file opened and every
     * preloaded page was measured and, where required, rendered.
     */
    fun loadDocument(callback: (Boolean) -> Unit) {
        executor.submit {
            try {
                // 打开pdf文件
                val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // The descriptor is closed here only when the renderer cannot be built; the error
                // is then rethrown to the outer catch.
                renderer = try {
                    PdfRenderer(fileDescriptor)
                } catch (t: Throwable) {
                    fileDescriptor.close()
                    throw t
                }

                val pageCount = renderer.pageCount
                // 记录每一页的宽高比
                aspectRatioArray = SparseArrayCompat(pageCount)
                // 缓存已预加载过的pdf页面，以bitmap形式缓存（有上限）
                bitmapCache = object : LruCache<Int, Bitmap>(computeCacheSize()) {
                    // A 1080 x 1528 ARGB_8888 thumbnail is 6600960 bytes, so 6446 KB; about four
                    // of them fill a 26214 KB cache.
                    override fun sizeOf(key: Int, value: Bitmap) = value.byteCount / 1024
                }

                // A 10-page file preloads 10 pages; a 200-page file preloads only pages 0 to 49.
                val preloadPages = Math.min(pageCount, MAX_PRELOAD_PAGES)
                for (i in 0 until preloadPages) {
                    // 遍历pdf每页，取宽高比 & 缓存缩略图
                    val pdfPage = renderer.openPage(i)
                    try {
                        val aspectRatio = pdfPage.width.toFloat() / pdfPage.height
                        aspectRatioArray.put(i, aspectRatio)

                        // load thumbnails for first pages
                        val contentWidth = Resources.getSystem().displayMetrics.widthPixels
                        // Only pages 0 to 14 get a cached bitmap, sized to the screen width; later
                        // requests for these pages get this bitmap whatever width they ask for.
                        if (i < THUMBNAIL_COUNT) {
                            // 有缩略图的页需要缓存
                            val bitmap = Bitmap.createBitmap(
                                contentWidth,
                                (contentWidth / aspectRatio).roundToInt(),
                                Bitmap.Config.ARGB_8888
                            )
                            pdfPage.render(
                                bitmap,
                                null,
                                null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )
                            bitmapCache.put(i, bitmap)
                        }
                    } catch (t: Throwable) {
                        try {
                            pdfPage.close()
                        } catch (ignored: Throwable) {
                        }
                        // Any failure on a page ends loading with false, and later pages are not
                        // measured.
                        callback(false)
                        return@submit
                    }
                    pdfPage.close()
                }
            } catch (t: Throwable) {
                callback(false)
                return@submit
            }
            callback(true)
        }
    }

    /**
     * Needs loadDocument to have created the renderer.
     */
    val pageCount: Int get() = renderer.pageCount

    /** may return null */
    fun getAspectRatio(pageIndex: Int): Float? {
        val aspectRatio = synchronized(aspectRatioArray) { aspectRatioArray.get(pageIndex) }
        // Returns null for a page with no recorded ratio and for a non-positive one.
        return if (aspectRatio == null || aspectRatio <= 0) null else aspectRatio
    }

    fun getPageBitmap(pageIndex: Int, width: Int, callback: (Bitmap?) -> Unit) {
        // Out-of-range indexes are answered at once on the caller's thread.
        if (pageIndex < 0 || pageIndex >= renderer.pageCount) {
            callback(null)
            return
        }

        val cachedImage = bitmapCache.get(pageIndex)
        // A cache hit calls back synchronously on the caller's thread; all other outcomes call
        // back on the worker thread.
        if (cachedImage != null) {
            // 从缓存取bitmap
            callback(cachedImage)
            return
        }
        executor.submit {
            var pdfPage: PdfRenderer.Page? = null
            try {
                val page = renderer.openPage(pageIndex)
                pdfPage = page
                // A stored positive ratio is reused; otherwise it is measured and stored. A 612 x
                // 792 page gives 0.7727, so width 1080 yields height 1398.
                val aspectRatio = aspectRatioArray.get(pageIndex)?.takeUnless { it <= 0 }
                    ?: (page.width.toFloat() / page.height.toFloat()).also {
                        synchronized(aspectRatioArray) { aspectRatioArray.put(pageIndex, it) }
                    }

                if (!(aspectRatio <= 0) && renderingEnabled) {
                    val bitmap = Bitmap.createBitmap(
                        width,
                        (width / aspectRatio).roundToInt(),
                        Bitmap.Config.ARGB_8888
                    )

                    page.render(
                        bitmap, null, null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    bitmapCache.put(pageIndex, bitmap)
                    // The callback runs while the page is still open, before the close below.
                    callback(bitmap)
                } else {
                    callback(null)
                }
                // PdfRenderer只能同时打开一页，预加载前先关闭当前页
                page.close()

                // The upper bound is the count of recorded ratios minus one, not the page count,
                // and prefetching happens only when that entry has no ratio yet.
                val nextToRender =
                    Math.min(pageIndex + PREFETCH_RANGE, aspectRatioArray.size() - 1)
                if (renderingEnabled &&
                    nextToRender > pageIndex &&
                    !aspectRatioArray.containsKey(nextToRender)
                ) {
                    for (i in pageIndex + 1..nextToRender) {
                        renderPage(i, width)
                    }
                }
            } catch (t: Throwable) {
                // On out-of-memory every cached bitmap is dropped so later renders have room, and
                // the caller gets null.
                if (t is OutOfMemoryError) {
                    bitmapCache.evictAll()
                }
                callback(null)
                try {
                    pdfPage?.close()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Runs only on the worker thread as part of a prefetch; it has no callback, so a failure just
     * leaves the page uncached.
     */
    @WorkerThread
    private fun renderPage(index: Int, width: Int) {
        var pdfPage: PdfRenderer.Page? = null
        try {
            val page = renderer.openPage(index)
            pdfPage = page
            val aspectRatio = aspectRatioArray.get(index)?.takeUnless { it <= 0 }
                ?: (page.width.toFloat() / page.height.toFloat()).also {
                    synchronized(aspectRatioArray) { aspectRatioArray.put(index, it) }
                }
            if (aspectRatio >= 0 && renderingEnabled) {
                val bitmap = Bitmap.createBitmap(
                    width,
                    (width / aspectRatio).roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
                page.render(
                    bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )
                bitmapCache.put(index, bitmap)
            }
            page.close()
        } catch (t: Throwable) {
            if (t is OutOfMemoryError) {
                bitmapCache.evictAll()
            }
            try {
                pdfPage?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Rendering stops first; renderer.close is queued behind pending tasks, and shutdown makes
     * later submit calls throw RejectedExecutionException.
     */
    fun close() {
        renderingEnabled = false
        executor.submit {
            renderer.close()
        }
        executor.shutdown()
    }
}
