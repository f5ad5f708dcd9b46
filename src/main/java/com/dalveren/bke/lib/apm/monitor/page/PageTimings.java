/*
 * Holds the timing marks and flags recorded for one page, with no logic beyond storing values and
 * counting draws. Time fields start at -1, meaning not yet recorded, except pageAppearTime, which
 * starts at 0. Callers set each value and read it back through the accessors. The page's view is
 * held through a WeakReference, so this object does not keep the view alive.
 */
package com.dalveren.bke.lib.apm.monitor.page;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class PageTimings {

    /**
     * Null until setViewRef() is called. Even after that, get() returns null once the view has
     * been collected, so callers must check both.
     */
    private WeakReference<View> viewRef;

    /**
     * 创建时间
     */
    private long createPageTime = -1;

    /**
     * 页面最后一次发生变化的时间
     */
    private long pageLastChangeTime = -1;

    /**
     * Only stored here. This class never adds it to, or removes it from, a ViewTreeObserver.
     */
    private ViewTreeObserver.OnDrawListener onDrawListener = null;

    private long navigationStartTime = -1;

    /**
     * first onDraw
     */
    private long firstDrawTime = -1;

    /**
     * loading start
     */
    private long loadingBegin = -1;

    /**
     * loading end
     */
    private long loadingEnd = -1;
    /**
     * Counts calls to incrementDrawCount(). It starts at 0 and is never reset in this class.
     */
    private int drawCount = 0;

    /**
     * the idleHandler's queueIdle end time.
     */
    private long idleHandlerEndTime = -1;

    /**
     * first onWindowFocusChanged true time
     */
    private long firstOnWindowFocusEndTime = -1;

    /**
     * 页面首次出现的时间
     */
    private long pageAppearTime = 0;

    /**
     * 页面性能上报事件是否已发送.
     */
    private boolean pageFinishReport;

    /**
     * pageFinishReport starts false and changes only through this setter.
     */
    public void setPageFinishReport(boolean pageFinishReport) {
        this.pageFinishReport = pageFinishReport;
    }

    /**
     * Returns idleHandlerEndTime, not navigationStartTime. The value is -1 until
     * setIdleHandlerEndTime() is called.
     */
    public long getNavigationStartTimeOrIdle() {
        return idleHandlerEndTime;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPageFinishReport() {
        return pageFinishReport;
    }

    public long getNavigationStartTime() {
        return navigationStartTime;
    }

    public ViewTreeObserver.OnDrawListener getOnDrawListener() {
        return onDrawListener;
    }

    public long getPageAppearTime() {
        return pageAppearTime;
    }

    public long getPageLastChangeTime() {
        return pageLastChangeTime;
    }

    /**
     * Plain increment with no bounds check, as each draw is reported.
     */
    public void incrementDrawCount() {
        drawCount++;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public long getCreatePageTime() {
        return createPageTime;
    }

    public WeakReference<View> getViewRef() {
        return viewRef;
    }

    public long getFirstDrawTime() {
        return firstDrawTime;
    }

    public long getFirstOnWindowFocusEndTime() {
        return firstOnWindowFocusEndTime;
    }

    public boolean isSteadyStatus() {
        return steadyStatus;
    }

    public long getLoadingBegin() {
        return loadingBegin;
    }

    public long getLoadingEnd() {
        return loadingEnd;
    }

    public void setLoadingBegin(long loadingBegin) {
        this.loadingBegin = loadingBegin;
    }

    public void setLoadingEnd(long loadingEnd) {
        this.loadingEnd = loadingEnd;
    }

    public void setFirstDrawTime(long firstDrawTime) {
        this.firstDrawTime = firstDrawTime;
    }

    public void setNavigationStartTime(long navigationStartTime) {
        this.navigationStartTime = navigationStartTime;
    }

    public boolean hasLottie() {
        return hasLottie;
    }

    public void setFirstOnWindowFocusEndTime(long firstOnWindowFocusEndTime) {
        this.firstOnWindowFocusEndTime = firstOnWindowFocusEndTime;
    }

    public void setHasLottie(boolean hasLottie) {
        this.hasLottie = hasLottie;
    }

    public void setOnDrawListener(ViewTreeObserver.OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setPageAppearTime(long pageAppearTime) {
        this.pageAppearTime = pageAppearTime;
    }

    public void setPageLastChangeTime(long pageLastChangeTime) {
        this.pageLastChangeTime = pageLastChangeTime;
    }

    public void setCreatePageTime(long createPageTime) {
        this.createPageTime = createPageTime;
    }

    public void setSteadyStatus(boolean steadyStatus) {
        this.steadyStatus = steadyStatus;
    }

    //加载GIF控件
    private boolean hasLottie;
    /**
     * Defaults to false, as do hasLottie and loading, until the matching setter is called.
     */
    private boolean steadyStatus;

    public void setIdleHandlerEndTime(long idleHandlerEndTime) {
        this.idleHandlerEndTime = idleHandlerEndTime;
    }

    public void setViewRef(WeakReference<View> viewReference) {
        this.viewRef = viewReference;
    }

    private boolean loading;

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }
}
