/*
 * Tracks activities in a process-wide stack of weak references, so they can be looked up, trimmed
 * or finished without the list keeping them alive. Index 0 is the oldest entry and the end is the
 * newest, so reverse scans and peek/pop work from the top. Nearly every method that reads or edits
 * the stack locks on the AppManager class, and entries whose activity was collected are dropped as
 * loops meet them or by removeCollected. exit finishes everything and then ends the process.
 */
package com.dalveren.bke.lib.toolkit;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.listener.PageNameProvider;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public final class AppManager {
    private static final String TAG = "AppManager";
    private static volatile AppManager instance;
    /**
     * Null until the first addActivity, so every reader checks for null first. Because entries are
     * weak, any get() may return null once the activity has been collected.
     */
    private volatile Stack<WeakReference<Activity>> activityStack;

    /**
     * SUCCESS and FAILURE are the return codes of finishTopActivities. FAILURE also means not
     * found in findPageIndex, since real indexes are never negative.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = -1;
    /**
     * These two classes are only stored and handed back here; nothing in this class acts on them.
     */
    private Class<?> baseRnActivityClass;
    private Class<?> loginActivityClass;

    /**
     * Double-checked locking: the volatile field makes sure a thread that sees a non-null instance
     * also sees it fully built, and the second null check stops two threads that both passed the
     * first from creating two instances.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取指定页面的下标
     *
     * @param pageName PAGE NAME
     * @return int
     */
    private int findPageIndex(final String pageName) {
        // Scans from the top down, so the newest activity with that page name wins, and only
        // activities implementing PageNameProvider can match. For example, in [A, B, C] where B
        // has the name, it returns 1. backToTargetPage calls this while already holding the same
        // lock, which works because Java monitors are reentrant.
        if (TextUtils.isEmpty(pageName)) {
            return FAILURE;
        }
        synchronized (AppManager.class) {
            if (activityStack != null) {
                for (int index = activityStack.size() - 1; index >= 0; index--) {
                    Activity activity = activityStack.get(index).get();
                    if (activity != null && activity instanceof PageNameProvider) {
                        if (TextUtils.equals(((PageNameProvider) activity).getPageName(), pageName)) {
                            return index;
                        }
                    }
                }
            }
            return FAILURE;
        }
    }

    /**
     * 退出应用程序
     */
    private void exitProcess() {
        //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        finishAllActivities();
        // finishAllActivities runs first so every tracked activity gets finish() before the
        // process stops.
        System.exit(0);
        // 调用系统API 干掉进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 从堆中移除Activity
     *
     * @param activity ACTIVITY
     */
    public void removeActivity(Activity activity) {
        // activity must be non-null, because the log line dereferences it before any check.
        AdapterCore.getLogHandler().d(TAG, "removeActivity:" + activity.getClass().getSimpleName());
        synchronized (AppManager.class) {
            if (activityStack != null) {
                // Removes every entry pointing at this exact object, not only the first, and
                // prunes collected entries on the same pass. Iterator.remove is used because
                // removing from the stack inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                while (iterator.hasNext()) {

                    Activity mActivity = iterator.next().get();

                    if (mActivity == null) {
                        iterator.remove();
                        continue;
                    } else if (mActivity == activity) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 获取当前主线程最上面的 activity
     *
     * @return activity
     */
    public Activity getTopActivity() {
        // Prunes first, then returns the highest entry that is neither finishing nor destroyed, so
        // the result can sit below the real top. With [A, B] and B finishing it returns A; it
        // returns null when no entry qualifies.
        removeCollected();

        synchronized (AppManager.class) {
            if (activityStack != null) {
                Activity mActivity;
                for (int index = activityStack.size() - 1; index >= 0; index--) {
                    mActivity = activityStack.get(index).get();
                    if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                        return mActivity;
                    }
                }
            }
            return null;
        }
    }

    public void exit() {
        try {
            // The catch only covers exceptions thrown by the runOnWorkerThread call itself.
            AppThreads.runOnWorkerThread(this::exitProcess);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "Exit exception", e);
        }
    }

    /**
     * 查找指定的Activity
     *
     * @param cls CLASS
     * @return activity
     */
    public Activity findActivity(Class<?> cls) {
        // Walks from the bottom and returns the oldest activity of exactly this class. Subclasses
        // do not match because getClass().equals is used; a null class gives null.
        synchronized (AppManager.class) {
            if (activityStack != null && cls != null) {
                for (WeakReference<Activity> reference : activityStack) {
                    Activity mActivity = reference.get();
                    if (mActivity != null) {
                        if (mActivity.getClass().equals(cls)) {
                            return mActivity;
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * 获取当前栈中的 只有一个的指定类Activity
     *
     * @param cls 指定的类名称
     * @return 获得了 指定的activity, 只有一个
     */
    public Activity getSingleInstanceActivity(Class<?> cls) {
        // In one pass it finishes and removes every activity not of exactly this class, plus every
        // extra instance found after the first. For example, [A, X1, B, X2] with class X finishes
        // A, B and X2, returns X1 and leaves [X1]. If no instance exists, every live entry is
        // finished and null is returned.
        synchronized (AppManager.class) {
            Activity mResult = null;
            if (activityStack != null && cls != null) {

                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                while (iterator.hasNext()) {
                    Activity mActivity = iterator.next().get();

                    if (mActivity == null) {
                        iterator.remove();
                        continue;
                    } else if (!mActivity.getClass().equals(cls)) {
                        iterator.remove();
                        AdapterCore.getLogHandler().d(TAG, mActivity.getClass().getSimpleName() + " will call finish");
                        mActivity.finish();
                    } else if (mResult != null) {
                        AdapterCore.getLogHandler().w(TAG, "already get " + cls.getSimpleName() + " will call finish");
                        iterator.remove();
                        mActivity.finish();
                    } else {
                        mResult = mActivity;
                    }
                }
            }

            return mResult;
        }
    }

    /**
     * 结束除指定类名外的所有Activity
     *
     * @param activityCanonicalName 指定的类名称
     */
    public void finishOthersByName(String activityCanonicalName) {
        // Compares canonical class names and keeps every instance of the named class, finishing
        // and removing all others. An empty or null name leaves the stack untouched.
        synchronized (AppManager.class) {
            if (activityStack != null) {
                if (!TextUtils.isEmpty(activityCanonicalName)) {

                    Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                    while (iterator.hasNext()) {
                        Activity mActivity = iterator.next().get();

                        if (mActivity == null) {
                            iterator.remove();
                            continue;
                        } else if (!mActivity.getClass().getCanonicalName().equals(activityCanonicalName)) {
                            iterator.remove();
                            AdapterCore.getLogHandler().d(TAG, mActivity.getClass().getSimpleName() + " will call finish");
                            mActivity.finish();
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "activity is " + mActivity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束不在指定类列表中的Activity
     *
     * @param activityClasses 需要保留的Activity类
     */
    public void finishActivitiesExcept(final Class<?>[] activityClasses) {

        // Membership means an exact class match against the array, checked linearly for each
        // entry. A null array leaves the stack alone, while an empty array finishes every live
        // activity.
        synchronized (AppManager.class) {
            if ((activityStack != null) && (activityClasses != null)) {

                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                while (iterator.hasNext()) {
                    Activity mActivity = iterator.next().get();

                    if (mActivity == null) {
                        iterator.remove();
                        continue;
                    }

                    Class cls = mActivity.getClass();
                    boolean isExist = false;
                    for (Class<?> aClass : activityClasses) {
                        if (cls.equals(aClass)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        iterator.remove();
                        mActivity.finish();
                    }
                }
            }
        }
    }

    public int finishTopActivities(int size) {
        synchronized (AppManager.class) {
            // Acts only when the stack holds strictly more than size entries, so at least one
            // entry always stays. With 3 entries and size 2 it pops and finishes the top two and
            // returns SUCCESS; with 2 entries it finishes nothing and returns FAILURE. A cleared
            // top reference stops it with FAILURE, and earlier pops stay done.
            if (activityStack != null && activityStack.size() > size) {
                for (int i = 0; i < size; i++) {
                    if (activityStack == null || activityStack.size() <= 0
                            || activityStack.peek() == null) {
                        return FAILURE;
                    }
                    Activity mActivity = activityStack.peek().get();

                    if (mActivity == null) {
                        return FAILURE;
                    }
                    activityStack.pop();
                    mActivity.finish();
                    // A transition of 0, 0 suppresses the closing animation.
                    mActivity.overridePendingTransition(0, 0);
                }
            } else {
                return FAILURE;
            }

            return SUCCESS;
        }
    }

    public void addActivity(Activity activity) {
        // A null activity is ignored. Duplicates are not checked, so adding the same activity
        // twice leaves two entries.
        if (activity == null) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "addActivity:" + activity.getClass().getSimpleName());
        synchronized (AppManager.class) {
            if (activityStack == null) {
                // The stack is created lazily here under the lock, so the first add from any
                // thread sets it up exactly once.
                activityStack = new Stack<>();
            }
            activityStack.add(new WeakReference<>(activity));
        }
    }

    /**
     * Returns true when there is nothing to do (empty name or no stack) and false when the page is
     * not in the stack. Otherwise it pops entries from the top down, finishing each one, until it
     * pops the newest page with that name. That page is pushed back and true is returned. For
     * example, [M, A, Home, B] targeting Home finishes B and leaves [M, A, Home].
     */
    public boolean backToTargetPage(final String pageName) {
        AdapterCore.getLogHandler().d(TAG, "call backToTargetPage:" + pageName);
        synchronized (AppManager.class) {
            if (TextUtils.isEmpty(pageName) || activityStack == null) {
                return true;
            }
            int index = findPageIndex(pageName);
            if (index < 0) {
                AdapterCore.getLogHandler().d(TAG, pageName + " do not in Stack!");
                return false;
            }
            Activity activity;
            while (!activityStack.isEmpty() && activityStack.size() > index) {
                activity = activityStack.pop().get();
                if (activity != null && activity instanceof PageNameProvider) {
                    AdapterCore.getLogHandler().d(TAG, "page Name is :" + ((PageNameProvider) activity).getPageName());
                    if (TextUtils.equals(((PageNameProvider) activity).getPageName(), pageName)) {
                        addActivity(activity);
                        return true;
                    }
                }
                // Activities of the MainActivity class named here are popped but not finished.
                if (activity != null && !activity.getClass().getCanonicalName().equals("com.dalveren.bke" +
                        ".digitalbank.ui.MainActivity")) {
                    activity.finish();
                }
            }
        }

        return true;
    }

    /**
     * Returns the internal stack itself, which may be null, and any use of it bypasses the class
     * lock the other methods take.
     */
    public Stack<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }

    public Class<?> getBaseRnActivityClass() {
        return baseRnActivityClass;
    }

    /**
     * Drops every entry whose activity has been collected. getTopActivity and getCurrentActivity
     * run this first so their top lookups land on a live activity.
     */
    public void removeCollected() {
        synchronized (AppManager.class) {

            if (activityStack != null) {

                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                while (iterator.hasNext()) {
                    if (iterator.next().get() == null) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 结束指定类名的Activity
     *
     * @param activityClass 栈的上面的一个必须是 这个，遇到第一个不同，就 break 了
     */
    public void finishActivitiesOf(Class<? extends Activity> activityClass) {
        // Only acts when the top entry is activityClass or a subclass of it. It pops that entry,
        // then pops and finishes each consecutive matching entry below it, and finishes the
        // original top last. [A, X, X] with X empties down to [A]; [X, A, X] removes only the top
        // X. A cleared top entry only logs and is not pruned.
        if (activityClass == null) {
            return;
        }
        synchronized (AppManager.class) {
            if (activityStack != null && !activityStack.empty()) {
                if (activityStack.peek() != null) {
                    Activity mActivity = activityStack.peek().get();
                    if (mActivity != null) {
                        if (activityClass.equals(mActivity.getClass())
                                || activityClass.isAssignableFrom(mActivity.getClass())) {
                            activityStack.pop();
                            if (!activityStack.empty()) {
                                Activity nextActivity = activityStack.peek().get();
                                while (nextActivity != null
                                        && (activityClass.equals(nextActivity.getClass())
                                        || activityClass.isAssignableFrom(nextActivity.getClass()))) {
                                    activityStack.pop();
                                    nextActivity.finish();
                                    nextActivity.overridePendingTransition(0, 0);

                                    if (!activityStack.empty() && activityStack.peek() != null) {
                                        nextActivity = activityStack.peek().get();
                                    } else {
                                        break;
                                    }
                                }
                            }
                            mActivity.finish();
                        }
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "the activity stack in AppManager is empty");
                    }
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes each live activity and then clears the whole list, collected entries included;
        // exitProcess relies on this before ending the process.
        synchronized (AppManager.class) {
            if (activityStack != null) {
                Activity activity;
                for (WeakReference<Activity> reference : activityStack) {
                    activity = reference.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                activityStack.clear();
            }
        }
    }

    /**
     * 当前不为这个 Activity  的，都 finish 了
     *
     * @param targetActivity 需要保留的Activity
     * @return 保留下来的Activity
     */
    public Activity retainActivity(Activity targetActivity) {
        // Compares by identity. It keeps the oldest entry pointing at targetActivity and finishes
        // and removes the entries of every other activity. It returns null when targetActivity is
        // not listed, after finishing all live entries.
        synchronized (AppManager.class) {
            Activity mResult = null;
            if (activityStack != null && targetActivity != null) {

                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();

                while (iterator.hasNext()) {
                    Activity mActivity = iterator.next().get();

                    if (mActivity == null) {
                        iterator.remove();
                        continue;
                    } else if (mActivity != targetActivity) {
                        iterator.remove();
                        mActivity.finish();
                    } else if (mResult != null) {
                        iterator.remove();
                        AdapterCore.getLogHandler().w(TAG, "already get " + targetActivity.getClass()
                                .getSimpleName() + " (new temp) will call finish");
                        mActivity.finish();
                    } else {
                        mResult = mActivity;
                    }
                }
            }
            return mResult;
        }
    }

    public void setBaseRnActivityClass(Class<?> mBaseRnActivityClass) {
        this.baseRnActivityClass = mBaseRnActivityClass;
    }

    public void setLoginActivityClass(Class<?> loginActivityClass) {
        this.loginActivityClass = loginActivityClass;
    }

    public Class<?> getLoginActivityClass() {
        return loginActivityClass;
    }

    public Activity getCurrentActivity() {
        // Pruning first makes lastElement usually live. Unlike getTopActivity, finishing or
        // destroyed activities are not skipped.
        removeCollected();
        synchronized (AppManager.class) {
            if (activityStack != null && !activityStack.isEmpty()) {
                return activityStack.lastElement().get();
            }
        }
        return null;
    }

    /**
     * 判断 activity 栈内是否还有 元素
     *
     * @return 栈为空时返回 true
     */
    public boolean isStackEmpty() {
        // Reads without the lock and without pruning, so a null stack counts as empty but cleared
        // entries still count as present.
        return (activityStack == null) || (activityStack.size() <= 0);
    }
}
