/*
 * Runs diagnosis tasks as a tree of TaskNodes and collects their results under one chain id. Each
 * node runs its task, serializes the result with Gson into a DiagnosisPo added to the chain's list
 * in DiagnosisCache, then runs its children in parallel on the thread pool and waits for them.
 * When the root node finishes, the collected records are time-stamped, inserted into the database,
 * passed to the listener and uploaded, and the cache entry is cleared. Nodes share the chain id
 * and listener, which the builder methods push onto each node they add.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.netdiagnosis.core.cache.DiagnosisCache;
import com.dalveren.bke.lib.netdiagnosis.core.cache.DiagnosisDbManager;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisListener;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DiagnosisBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.netdiagnosis.core.upload.DiagnosisReporter;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class TaskChain {

    /**
     * root never changes; tail is where new nodes attach, and only appendTask moves it.
     */
    private final TaskNode root;
    private TaskNode tail;
    private DiagnosisListener callback;
    /**
     * Random per chain and used as the key of the record list in DiagnosisCache; merge overwrites
     * the id of each chain merged in.
     */
    private String chainId = UUID.randomUUID().toString();

    private TaskChain(DiagnosisTask<? extends DiagnosisBo> task, DiagnosisListener callback) {
        this(new TaskNode(task), callback);
    }

    /**
     * Marks start as the root, the only node whose finishNode persists and reports records;
     * setCallback also reaches any children start already has.
     */
    public TaskChain(TaskNode start, DiagnosisListener callback) {
        this.root = start;
        this.tail = start;
        this.callback = callback;
        start.setRoot(true);
        tail.setCallback(callback);
        tail.setChainId(chainId);
    }

    /**
     * 纯配置模式
     */
    public static TaskNode newNode(DiagnosisTask<? extends DiagnosisBo> task) {
        return new TaskNode(task);
    }

    public static TaskChain startWith(DiagnosisTask<? extends DiagnosisBo> task) {
        return startWithCallback(task, null);
    }

    public static TaskChain startWithCallback(DiagnosisTask<? extends DiagnosisBo> task, DiagnosisListener callback) {
        return new TaskChain(task, callback);
    }

    /**
     * The root has a null task, so execute skips straight to its children, making it a container
     * for nodes added later.
     */
    public static TaskChain createEmpty(DiagnosisListener callback) {
        return new TaskChain(new TaskNode(null), callback);
    }

    public void setCallbackEnabled(boolean enabled) {

    }

    /**
     * 配置模式，复用task树
     */
    private void prepareNodes(TaskNode... nodes) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }
        for (TaskNode node : nodes) {
            node.setCallback(callback);
            node.setChainId(chainId);
            for (TaskNode child : node.children) {
                prepareNodes(child);
            }
        }
    }

    /**
     * The nodes become parallel children of the current tail, and tail is not moved, so a later
     * appendTask still attaches beneath the old tail.
     */
    public TaskChain append(TaskNode... nodes) {
        if (nodes != null && nodes.length > 0) {
            tail.addChildren(Arrays.asList(nodes));
            for (TaskNode node : nodes) {
                node.setCallback(callback);
                node.setChainId(chainId);
                prepareNodes(node);
            }
        }
        return this;
    }

    /**
     * Clears any records left under this chain id, then runs the whole tree on the calling thread;
     * the call returns only after the root has waited for its children and finished.
     */
    @WorkerThread
    public void start() {
        DiagnosisCache.getInstance().clearTaskChain(chainId);
        root.execute();
    }

    /**
     * The new node becomes a child of tail and then the new tail, so
     * startWith(a).appendTask(b).appendTask(c) builds a to b to c, each step running after the
     * previous one.
     */
    public TaskChain appendTask(DiagnosisTask<? extends DiagnosisBo> task) {
        TaskNode node = new TaskNode(task);
        node.setCallback(callback);
        node.setChainId(chainId);
        tail.addChild(node);
        tail = node;
        return this;
    }

    /**
     * All tasks become children of the current tail and run in parallel; tail stays where it was.
     */
    public TaskChain appendTasks(Collection<DiagnosisTask<? extends DiagnosisBo>> collection) {
        if (collection != null && !collection.isEmpty()) {
            List<TaskNode> nodeList = new ArrayList<>();
            for (DiagnosisTask<? extends DiagnosisBo> task : collection) {
                TaskNode node = new TaskNode(task);
                node.setCallback(callback);
                node.setChainId(chainId);
                nodeList.add(node);
            }
            tail.addChildren(nodeList);
        }
        return this;
    }

    /**
     * TaskNode.setCallback recurses, so the whole tree gets the new listener; chain ids are left
     * as they are.
     */
    public void setCallback(DiagnosisListener callback) {
        this.callback = callback;
        if (root != null) {
            root.setCallback(callback);
        }
    }

    public TaskNode getRoot() {
        return root;
    }

    /**
     * 融合模式
     */
    public TaskChain merge(TaskChain... chains) {
        if (chains == null || chains.length == 0) {
            return this;
        }
        for (TaskChain chain : chains) {
            chain.callback = this.callback;
            chain.chainId = this.chainId;
            this.append(chain.getRoot().setRoot(false));
        }
        return this;
    }

    public static class TaskNode {
        private final DiagnosisTask<? extends DiagnosisBo> task;
        private final List<TaskNode> children;
        private boolean root;
        private String chainId;
        private DiagnosisListener callback;

        private TaskNode(DiagnosisTask<? extends DiagnosisBo> task) {
            this.task = task;
            this.children = new CopyOnWriteArrayList<>();
        }

        /**
         * Does nothing on non-root nodes. On the root, for example, a root with two children that
         * each produced a record ends with three records sharing one modify time.
         */
        public void finishNode() {
            if (isRoot()) {
                long modifyMillis = System.currentTimeMillis();
                // Returns a list even when nothing was recorded, and an empty list is still passed
                // to the listener and to the upload.
                CopyOnWriteArrayList<DiagnosisPo> poList = DiagnosisCache.getInstance().getOrCreateChain(chainId);
                if (!poList.isEmpty()) {
                    for (DiagnosisPo diagnosisPo : poList) {
                        diagnosisPo.setModifyTimeMillis(modifyMillis);
                        DiagnosisDbManager.getInstance().insert(diagnosisPo);
                    }
                }
                if (callback != null) {
                    callback.onRecordsLoaded(poList, chainId);
                }
                // 数据上报
                DiagnosisReporter.upload(false, poList);
                // Cleared last, after the upload, so a rerun with the same chain id starts from an
                // empty list.
                DiagnosisCache.getInstance().clearTaskChain(chainId);
            }
        }

        /**
         * Recurses into the children, so the listener applies to the whole subtree below this
         * node.
         */
        public void setCallback(DiagnosisListener callback) {
            this.callback = callback;
            if (!children.isEmpty()) {
                for (TaskNode child : children) {
                    child.setCallback(callback);
                }
            }
        }

        public TaskNode setRoot(boolean root) {
            this.root = root;
            return this;
        }

        /**
         * Order per node: run the task, cache its record, notify the listener, then run the
         * children and finish.
         */
        public void execute() {
            try {
                if (task != null) {
                    String result;
                    try {
                        // On failure the listener gets onError, finishNode persists whatever a
                        // root has gathered, and the rethrow reaches the outer catch, so this
                        // node's children never run.
                        result = GsonUtils.toJson(task.execute());
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(task.getTaskName());
                        }
                        finishNode();
                        throw e;
                    }
                    DiagnosisCache.getInstance().getOrCreateChain(chainId).add(new DiagnosisPo(task.getTaskName(), result));
                    if (callback != null) {
                        // A second, separate DiagnosisPo is given to the listener, so the
                        // listener's object is not the one held in the cache.
                        DiagnosisPo diagnosisPo = new DiagnosisPo(task.getTaskName(), result);
                        callback.onRecordSaved(diagnosisPo);
                    }
                }
                // Children run only when the node has no task or its task's isCancellable returns
                // true; otherwise the node finishes without starting them.
                if ((task == null || task.isCancellable()) && !children.isEmpty()) {
                    // run the children in parallel and finish once all of them are done
                    CountDownLatch latch = new CountDownLatch(children.size());
                    for (TaskNode child : children) {
                        ThreadUtil.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    child.execute();
                                    latch.countDown();
                                } catch (Exception e) {
                                    NetLog.error("something happen on node flow %s" + e.getMessage());
                                }
                            }
                        });
                    }
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        awaitChildren(latch);
                        Thread.currentThread().interrupt();
                    } finally {
                        // finally makes the root persist and report even when the wait was
                        // interrupted.
                        finishNode();
                    }
                } else {
                    finishNode();
                }
            } catch (Exception e) {
                NetLog.error("something happen %s" + e.getMessage());
            }
        }

        /**
         * Loops, swallowing each interrupt, until the latch reaches zero; the caller sets the
         * interrupt flag again afterwards.
         */
        private static void awaitChildren(CountDownLatch latch) {
            while (true) {
                try {
                    latch.await();
                    return;
                } catch (InterruptedException ignored) {
                }
            }
        }

        public boolean isRoot() {
            return root;
        }

        public void addChild(TaskNode next) {
            children.add(next);
        }

        /**
         * Unlike setCallback this does not recurse; prepareNodes is what carries the id down a
         * subtree.
         */
        public void setChainId(String chainId) {
            this.chainId = chainId;
        }

        public void addChildren(Collection<TaskNode> next) {
            children.addAll(next);
        }

    }
}
