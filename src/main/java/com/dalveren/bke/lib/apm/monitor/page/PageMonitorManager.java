/*
 * Records per-page load timings for Activity and Fragment screens, keyed by page name in a
 * concurrent map of PageTimings, and receives page events through the ValueSink callbacks.
 * startMonitor resets a page's timings and attaches a draw listener to its root view. Each dirty
 * draw moves the page's last-change time and restarts a quiet-window timer, while a view-tree walk
 * spots loading views and opens or closes a loading span. Once no change occurs for
 * monitorDuration and nothing is loading, the page is marked steady. A later onObjectNamed then
 * derives the durations, adds memory figures, sends them to Apm and marks the page finished. All
 * delayed checks share one pendingRunnable slot on the main-thread handler, so posting for one
 * page cancels whatever was pending for another.
 */
package com.dalveren.bke.lib.apm.monitor.page;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.airbnb.android.react.lottie.ExtendLottieAnimationView;
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ValueSink;
import com.dalveren.bke.lib.apm.rn.APMRNPageView;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.listener.PageNameProvider;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single instance serves every page; it is built lazily by the holder class below.
 */
public class PageMonitorManager implements ValueSink<PageNameProvider> {
    private static final String TAG = "PageMonitorManager";
    /**
     * Differs from TYPE_NORMAL, so the two shorter startMonitor overloads reset a page's timings
     * on every call.
     */
    private static final int DEFAULT_TYPE = 1;
    private static final int TYPE_NORMAL = 0;
    /**
     * Marks a timestamp as not yet captured; isPageReady only accepts values above zero.
     */
    private static final long UNSET_TIME = -1l;
    /**
     * Both bounds are exclusive in setMonitorDuration, so 100 and 10000 are themselves rejected.
     */
    private static final long MAX_MONITOR_DURATION = 10 * 1000;
    private static final long MIN_MONITOR_DURATION = 100;

    /**
     * Quiet window in milliseconds: a page with no dirty draw for this long counts as settled. It
     * is also the lower limit onTime accepts for reportDuration.
     */
    private long monitorDuration = 300;
    /**
     * Delay before re-checking a page that is still loading when a report would otherwise happen.
     */
    private long reportDuration = 30 * 1000;
    private boolean printViewTree;
    /**
     * Every delayed check is posted here, so scheduled work runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One slot for all pages; each new post first removes whatever task is stored here.
     */
    private Runnable pendingRunnable;
    public DataReporter reporter = new DataReporter();
    private boolean debugEnabled;
    private final Map<String, PageTimings> pageInfos = new ConcurrentHashMap<>();
    /**
     * Reused for every report instead of being allocated each time.
     */
    public final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    /**
     * Resolved once, when the singleton is created, from the AppProxy context.
     */
    public ActivityManager activityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);

    public static class InstanceHolder {
        private static final PageMonitorManager instance = new PageMonitorManager();

        private InstanceHolder() { }

        public static PageMonitorManager getInstance() {
            return instance;
        }
    }

    private PageMonitorManager() {}

    public static PageMonitorManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A page is ready only after it has a creation time from startMonitor, a first dirty draw, and
     * a positive last-change time. Empty names and unknown pages are never ready.
     */
    private boolean isPageReady(String pageName) {
        return !TextUtils.isEmpty(pageName) && hasPageInfo(pageName)
                && pageInfos.get(pageName).getPageLastChangeTime() > 0
                && pageInfos.get(pageName).getCreatePageTime() > 0
                && pageInfos.get(pageName).getFirstDrawTime() > 0;
    }

    /**
     * Callers must already have an entry for pageName, because info is read from the map without a
     * null check.
     */
    private void addDrawListener(final View pageView, final String pageName, boolean isTraverseViewTree) {
        if (pageView == null) return;
        PageTimings info = pageInfos.get(pageName);
        ViewTreeObserver viewTreeObserver = pageView.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        // This must run before setViewRef below, since removeDrawListener finds the old listener
        // through the view reference stored earlier. Without it, repeated startMonitor calls would
        // stack listeners.
        removeDrawListener(pageName);
        info.setViewRef(new WeakReference<View>(pageView));

        ViewTreeObserver.OnDrawListener drawListener = () -> {
            onViewDraw(info, pageView, pageName, isTraverseViewTree);
        };
        try {
            viewTreeObserver.addOnDrawListener(drawListener);
        } catch (IllegalStateException e) {
            AdapterCore.getLogHandler().warn(TAG, "addOnDrawListener IllegalStateException error:" + e);
        }  catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "addOnDrawListener Exception error:" + e);
        }
        // The listener is recorded even when adding it threw, so a later removal attempt still has
        // something to pass.
        info.setOnDrawListener(drawListener);
    }

    /**
     * Removes the listener only while the stored view is still reachable and its observer is
     * alive; otherwise the listener is left as is.
     */
    private void removeDrawListener(String pageName) {
        if (TextUtils.isEmpty(pageName) || !hasPageInfo(pageName)) return;
        PageTimings info = pageInfos.get(pageName);
        if (info.getViewRef() != null && info.getViewRef().get() != null && info.getViewRef().get().getViewTreeObserver() != null && info.getViewRef().get().getViewTreeObserver().isAlive()) {
            AdapterCore.getLogHandler().debug(TAG, "clearListener pageName:" + pageName);
            try {
                info.getViewRef().get().getViewTreeObserver().removeOnDrawListener(info.getOnDrawListener());
                AdapterCore.getLogHandler().debug(TAG, "removeOnDrawListener success");
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn(TAG, "removeOnDrawListener error:" + e.toString());
            }
        }
    }

    /**
     * Cancels the shared pending task and marks the page finished. onViewDraw then ignores further
     * draws, and onObjectNamed no longer defers for it.
     */
    private void stopPendingReport(String pageName) {
        if (TextUtils.isEmpty(pageName)||!hasPageInfo(pageName))
            return;
        if(pendingRunnable!=null)
            mainHandler.removeCallbacks(pendingRunnable);
        PageTimings pageTimings=pageInfos.get(pageName);
        pageTimings.setPageFinishReport(true);
        pageTimings.setHasLottie(false);
    }

    /**
     * For example, 101 is accepted while 100 or 10000 only logs an error, and the previous
     * duration stays in force.
     */
    public void setMonitorDuration(long duration) {
        if (duration > MIN_MONITOR_DURATION && duration < MAX_MONITOR_DURATION) {
            monitorDuration = duration;
        }else{
            AdapterCore.getLogHandler().error(TAG,"set Monitor Duration error");
        }
    }


    @Override
    public void onNamedValue(String name, long value) {
        if (!TextUtils.isEmpty(name)) {
            if (hasPageInfo(name)) {
                pageInfos.get(name).setNavigationStartTime(value);
            } else {
                PageTimings info = new PageTimings();
                info.setNavigationStartTime(value);
                pageInfos.put(name, info);
            }
        }
    }

    @Override
    public void onFlag(boolean isPrintTree) {
        printViewTree = isPrintTree;
    }

    @Override
    public void onNamedFlag(String pageName, boolean flag) {
        if (!TextUtils.isEmpty(pageName)&&hasPageInfo(pageName)) {
            PageTimings info =pageInfos.get(pageName);
            if (flag && info.getLoadingBegin() == -1) {
                info.setLoadingBegin(System.currentTimeMillis());
            } else if(!flag && !info.isSteadyStatus()&& info.getLoadingBegin()>0){
                info.setLoadingEnd(System.currentTimeMillis());
                info.setPageLastChangeTime(info.getLoadingEnd());
            }
            info.setLoading(flag);
        }else{
            AdapterCore.getLogHandler().error(TAG,"mPageInfos does not contain page information");
        }
    }

    @Override
    public void startMonitor(PageNameProvider page) {
        startMonitor(page, monitorDuration);
    }

    @Override
    public void startMonitor(PageNameProvider page, long duration) {
        startMonitor(page, duration, DEFAULT_TYPE);
    }

    /**
     * Marks the page steady, or defers that while it is still loading, then detaches its draw
     * listener.
     */
    @Override
    public void onMessage(String msg) {
        scheduleReport(msg);
        removeDrawListener(msg);
    }

    @Override
    public void onWarning(String msg) {
        if (!TextUtils.isEmpty(msg) && hasPageInfo(msg) && pageInfos.get(msg).getFirstOnWindowFocusEndTime() == -1) {
            pageInfos.get(msg).setFirstOnWindowFocusEndTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onObject(Object page, String pageName) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pageName)) {
            if (hasPageInfo(pageName)) {
                pageInfos.get(pageName).setPageAppearTime(time);
            } else {
                PageTimings info = new PageTimings();
                info.setPageAppearTime(time);
                pageInfos.put(pageName, info);
            }
        } else {
            AdapterCore.getLogHandler().warn(TAG, "setOnPageAppear, page name can not be null");
        }
    }
    

    @Override
    public void onTime(long handlerEndTime) {
        if (handlerEndTime >= monitorDuration) {
            reportDuration = handlerEndTime;
        }
    }

    /**
     * An Activity is watched through its decor view without a view-tree walk. A Fragment is
     * watched through getView with the walk, and a null view makes addDrawListener return early.
     * Other page types are ignored. An out-of-range duration leaves the previous monitorDuration.
     */
    @Override
    public void startMonitor(PageNameProvider pageInterface, long duration, int type) {
        String pageName;
        boolean traverseViewTree = true;
        View pageView = null;
        if (pageInterface instanceof Activity) {
            pageName = pageInterface.getPageName();
            traverseViewTree = false;
            pageView = ((Activity) pageInterface).getWindow().getDecorView();
        } else if (pageInterface instanceof Fragment) {
            pageName = pageInterface.getPageName();
            pageView = ((Fragment) pageInterface).getView() != null ? ((Fragment) pageInterface).getView() : null;
        }  else{
            AdapterCore.getLogHandler().debug(TAG, "pageInterface instance of Activity/Fragment error");
            return;
        }
        setMonitorDuration(duration);
        // An empty page name falls back to the class name, so timings for such pages share one
        // entry per class.
        if (TextUtils.isEmpty(pageName)) {
            pageName = pageInterface.getClass().getName();
            AdapterCore.getLogHandler().error(TAG,pageName + "is null, startMonitor pageName use: " + pageName);
        }
        if (!hasPageInfo(pageName)) {
            PageTimings info = new PageTimings();
            pageInfos.put(pageName, info);
        }

        PageTimings info = pageInfos.get(pageName);
        // The count grows on every call, so with TYPE_NORMAL only exactly the second call re-arms
        // monitoring.
        info.incrementDrawCount();
        // With the normal type, monitoring only starts on the second call
        if (type != TYPE_NORMAL || info.getDrawCount() == 2) {
            // The loading span, last-change time and steady/finished flags are all reset, so the
            // first dirty draw afterwards is treated as a fresh first draw.
            info.setCreatePageTime(System.currentTimeMillis());
            info.setLoadingBegin(UNSET_TIME);
            info.setLoadingEnd(UNSET_TIME);
            AdapterCore.getLogHandler().info(TAG,"startMonitor, call startMonitor page name:" + pageName);
            info.setPageFinishReport(false);
            info.setPageLastChangeTime(UNSET_TIME);
            info.setSteadyStatus(false);
            addDrawListener(pageView, pageName, traverseViewTree);
        }
    }

    @Override
    public void onError(String pageName) {
        if (!TextUtils.isEmpty(pageName) && hasPageInfo(pageName)) {
            pageInfos.get(pageName).setIdleHandlerEndTime(System.currentTimeMillis());
        }
    }

    /**
     * All durations stay 0 unless the page is ready. For example, with create 1000, first draw
     * 1150, last change 1600 and loading 1200–1500: total 600, first 150, load 300, app 450. Load
     * is zeroed if it is negative or longer than total; aDuration is never set.
     */
    private void reportPageData(Object page, String pageName, long nowTime) {
        if(TextUtils.isEmpty(pageName)||!hasPageInfo(pageName))
            return;
        PageTimings pageTimings=pageInfos.get(pageName);

        long tuDuration = 0;
        long aDuration = 0;
        long lDuration = 0;
        long auDuration = 0;
        long nDuration = 0;
        long ftDuration = 0;
        if (isPageReady(pageName)) {
            tuDuration = pageTimings.getPageLastChangeTime() - pageTimings.getCreatePageTime();
            ftDuration = pageTimings.getFirstDrawTime() - pageTimings.getCreatePageTime();
            if (ftDuration <= 0) ftDuration = 0;

            lDuration = pageTimings.getLoadingEnd() - pageTimings.getLoadingBegin();
            if (lDuration > tuDuration || lDuration < 0) lDuration = 0;

            auDuration = pageTimings.getPageLastChangeTime() - pageTimings.getFirstDrawTime();
            nDuration = 0;
            if (pageTimings.getNavigationStartTimeOrIdle() > 0) {
                nDuration = pageTimings.getCreatePageTime() - pageTimings.getNavigationStartTimeOrIdle();
            }
            // The navigation span is dropped when it is negative, or when it is not smaller than
            // the creation timestamp itself.
            if (nDuration < 0 || nDuration >= pageTimings.getCreatePageTime()) nDuration = 0;

        }
        AdapterCore.getLogHandler().debug(TAG,"tuDuration: " + tuDuration + " aDuration: " + aDuration + " lDuration: " + lDuration + " auDuration:" + auDuration + " nDuration:" + nDuration + " ftDuration:" + ftDuration);
        // Nothing is sent unless the total time is positive, so pages that are not ready produce
        // only the debug log.
        if (tuDuration > 0) {
            AdapterCore.getLogHandler().debug(TAG,"doReport rn page data, page name:" + pageName);
            long totalMemory = 0;
            long freeMemory = 0;
            long usedMemory = 0;
            try {
                activityManager.getMemoryInfo(memoryInfo);
                totalMemory = memoryInfo.totalMem;
                freeMemory = memoryInfo.availMem;
                Debug.MemoryInfo pidMemoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(pidMemoryInfo);
                // getTotalPrivateDirty returns kilobytes, which is why the value is multiplied by
                // 1024 for the report below.
                usedMemory = pidMemoryInfo.getTotalPrivateDirty();
            } catch (Exception e) {
                AdapterCore.getLogHandler().errorWithThrowable(TAG, "there is execption get memory info： ", e);
            }
            AdapterCore.getLogHandler().debug(TAG,"totalMemory: " + totalMemory + " freeMemory: " + freeMemory + " usedMemory: " + usedMemory);
            ReactPageCostItem pageCostItem=new ReactPageCostItem();
            pageCostItem.setPage(pageName);
            pageCostItem.setAlloc(0L);
            pageCostItem.setBufferUsage(0L);
            pageCostItem.setAppUsage(auDuration > 0 ? auDuration : 0);
            pageCostItem.setTotalUsage(tuDuration);
            pageCostItem.setLoadTime(lDuration > 0 ? lDuration : 0);
            pageCostItem.setFirstTime(ftDuration > 0 ? ftDuration : 0);
            pageCostItem.setCount(nDuration > 0 ? nDuration : 0);
            pageCostItem.setTotalMemory(totalMemory > 0 ? totalMemory : 0);
            pageCostItem.setFreeMemory(freeMemory > 0 ? freeMemory : 0);
            pageCostItem.setUsedMemory((1024 * usedMemory) > 0 ? 1024 * usedMemory : 0);
            // The page is held weakly so the report item does not keep it alive.
            pageCostItem.setReferent(new WeakReference<>(page));
            long startTime = pageTimings.getPageAppearTime();
            pageCostItem.setStartTime4(nowTime - startTime);
            pageCostItem.setStartTime2(startTime);
            pageCostItem.setEndTime(nowTime);
            // The local callback only sees items while setDebugOpen(true) is in effect; Apm always
            // receives them.
            if (debugEnabled) {
                reporter.onReport(pageCostItem);
            }
            Apm.INSTANCE.reactPage().rnPageData(pageName,pageCostItem);
            // Marking the page finished here stops later draws and callbacks from producing a
            // second report for the same monitoring run.
            stopPendingReport(pageName);
        }
    }

    @Override
    public void onObjectNamed(Object page, String pageName) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pageName) && hasPageInfo(pageName)) {
            PageTimings pageInfo=pageInfos.get(pageName);
            if (pageInfo.isLoading()&&!pageInfo.isPageFinishReport()&&pendingRunnable!=null) {
                mainHandler.removeCallbacks(pendingRunnable);
                pendingRunnable=()->runDelayedCheck(pageName);
                long reportDelay=reportDuration;
                mainHandler.postDelayed(pendingRunnable, reportDelay);
                return;
            }
            if (isPageReady(pageName)) {
                pageInfo.setSteadyStatus(true);
                reportPageData(page, pageName, time);
            }
        }
    }

    /**
     * Walks the view tree to refresh hasLottie. If no loading view remains and a loading span had
     * begun, the span ends now and the page goes to scheduleReport.
     */
    private void onSkeletonEnd(final View pageView, final String pageName) {
        if(TextUtils.isEmpty(pageName)||!hasPageInfo(pageName))
            return;
        PageTimings pageTimings=pageInfos.get(pageName);
        // Traversing the tree sets hasLottie again while a loading view is still shown
        pageTimings.setHasLottie(false);
        printViewTree(pageView, 0, pageName);
        if (!pageTimings.hasLottie() && pageTimings.getLoadingBegin() > 0) {
            pageTimings.setLoadingEnd(System.currentTimeMillis());
            AdapterCore.getLogHandler().debug(TAG,"Skeleton screen rendering ends: " + pageName);
            scheduleReport(pageName);
        }
    }

    /**
     * Marks the page as steady, or postpones that by reportDuration while it is still loading.
     */
    private void scheduleReport(final String pageName) {
        if(TextUtils.isEmpty(pageName)||!hasPageInfo(pageName))
            return;
        PageTimings pageTimings=pageInfos.get(pageName);
        // Deferral happens only while another task is already pending; with no pending task, a
        // loading page is marked steady at once.
        if (pageTimings.isLoading()&&!pageTimings.isPageFinishReport()&&pendingRunnable!=null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable =()->runScheduledReport(pageName);
            long reportDelay=reportDuration;
            mainHandler.postDelayed(pendingRunnable, reportDelay);
            return;
        }
        pageTimings.setSteadyStatus(true);
    }

    /**
     * This and the two wrappers below all just call scheduleReport; they differ only in which
     * caller posted them.
     */
    private void runScheduledReport(String pageName) {
        scheduleReport(pageName);
    }

    private void runDelayedCheck(final String pageName) {
        scheduleReport(pageName);
    }

    private void runDelayedReport(final String pageName) {
        scheduleReport(pageName);
    }

    /**
     * Depth-first walk that always calls describeView, so loading detection runs even when
     * printing is off. Lines are logged only when printViewTree is set; level 2 gives the prefix
     * "[2]" and two tabs.
     */
    private void printViewTree(final View view, int level, String pageName) {
        if (view == null) return;
        String msg = describeView(view, pageName);
        if (printViewTree) {
            StringBuilder sb = new StringBuilder();
            sb.append("[" + level + "]");
            for (int i = 0; i < level; i++) {
                sb.append("\t");
            }
            AdapterCore.getLogHandler().debug(TAG,sb + msg);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childSize = viewGroup.getChildCount();
            for (int i = 0; i < childSize; i++) {
                printViewTree(viewGroup.getChildAt(i), level + 1, pageName);
            }
        }
    }

     /**
      * Draws after a finish or steady state, and draws of non-dirty views, are ignored. With
      * monitorDuration 300 and last change at 1000: a draw at 1250 moves the change to 1250 and
      * restarts the timer, while a draw at 1550 with no loading marks the page settled.
      */
     private void onViewDraw(PageTimings info, View pageView, String pageName, boolean isTraverseViewTree) {
        if (info.isPageFinishReport()||info.isSteadyStatus()) {
            return;
        }
        if (!pageView.isDirty()) return;
        long time =System.currentTimeMillis();
        // UNSET_TIME here means startMonitor has just reset the page, so this draw is the first
        // one.
        if (info.getPageLastChangeTime() == UNSET_TIME) {
            info.setPageLastChangeTime(time);
            info.setFirstDrawTime(time);
            //Post a delayed task to be called;
            postChangeCheck(pageName);
        } else if(info.getPageLastChangeTime()>0){
            //After exceeding the duration, it is perceived as page loading is complete;
            if ((time - info.getPageLastChangeTime()) >= monitorDuration
                    && !info.isLoading()) {
                // The last-change time moves only when a loading span had begun, so the total can
                // cover it.
                if(info.getLoadingBegin()>0){
                    info.setPageLastChangeTime(time);
                }
                scheduleReport(pageName);
            } else{
                info.setPageLastChangeTime(time);
                //Post a delayed task that runs after monitorDuration without further changes;
                postChangeCheck(pageName);
            }
        }else {
            AdapterCore.getLogHandler().debug(TAG,"mPageLastChangeTime non include " + pageName);
        }
        // The walk runs after every processed draw, so loading views appearing or disappearing are
        // noticed on each dirty frame.
        if (isTraverseViewTree) {
            onSkeletonEnd(pageView, pageName);
        }
    }

    /**
     * If no further dirty draw cancels this task within monitorDuration, scheduleReport marks the
     * page steady. Any other page's pending task is dropped as well.
     */
    private void postChangeCheck(final String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        if(pendingRunnable!=null)
            mainHandler.removeCallbacks(pendingRunnable);
        pendingRunnable=()->runDelayedReport(pageName);
        mainHandler.postDelayed(pendingRunnable, monitorDuration);
    }


    private String describeView(final View view, String pageName) {
        // Callers check the entry exists before walking; a missing entry would fail on the first
        // loading view found.
        PageTimings pageInfo=pageInfos.get(pageName);
        // A Lottie or RN page view in loading state starts the loading span if none has begun and
        // flags the page as still showing a loading view.
        if(view instanceof ExtendLottieAnimationView){
            if(((ExtendLottieAnimationView)view).getLoadingStatus()){
                if(pageInfo.getLoadingBegin()==-1){
                    pageInfo.setLoadingBegin(System.currentTimeMillis());
                }
                pageInfo.setHasLottie(true);
            }
        }

        if(view instanceof APMRNPageView){
            if(((APMRNPageView)view).getLoadingStatus()){
                if(pageInfo.getLoadingBegin()==-1){
                    pageInfo.setLoadingBegin(System.currentTimeMillis());
                }
                pageInfo.setHasLottie(true);
            }
        }
        if (printViewTree) {
            // The view id is printed in hex, and the four numbers are its left, top, right and
            // bottom edges.
            return "View Type: " + view.getClass().getSimpleName() + ", 0x" + Integer.toHexString(view.getId()) + " ("
                    + view.getLeft() + ", " + view.getTop() + ", " + view.getRight() + ", " + view.getBottom() + ")";
        } else {
            return "";
        }
    }

    public boolean hasPageInfo(String pageName) {
        // Also false when the name maps to null, although ConcurrentHashMap does not store null
        // values.
        return pageInfos.containsKey(pageName) && pageInfos.get(pageName) != null;
    }

    public long getReportDuration() {
        return reportDuration;
    }

    public long getMonitorDuration() {
        return monitorDuration;
    }

    public DataReporter getReporter() {
        return reporter;
    }

    /**
     * Forwards report items to the registered callback, or logs a debug line when none is set.
     */
    public static class DataReporter implements ReportCallback {
        private ReportCallback callback;
        @Override
        public void onReport(ReactPageCostItem data) {
            if (callback != null) {
                callback.onReport(data);
            } else {
                AdapterCore.getLogHandler().debug(TAG, "dataCallback not initialized");
            }
        }

        public void setCallback(ReportCallback callback) {
            this.callback = callback;
        }
    }

    public interface ReportCallback {
        void onReport(ReactPageCostItem data);
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the timings in use.
     */
    public Map<String, PageTimings> getPageInfos() {
        return pageInfos;
    }

    /**
     * Turns on delivery of each report to the reporter's callback as well as to Apm.
     */
    public void setDebugOpen(boolean open){
        debugEnabled=open;
    }
}
