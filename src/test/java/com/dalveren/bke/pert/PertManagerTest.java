package com.dalveren.bke.pert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.pert.log.PertLogger;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.bke.pert.task.extend.PairTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up task runtime: chains built as TaskInitializer builds them, run by PertManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PertManagerTest {

    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private GraphTask task(String name, boolean async, int priority) {
        GraphTask task = new GraphTask(name, async) {
            @Override
            public void run(String processName) {
                ran.add(name);
            }
        };
        task.priority = priority;
        return task;
    }

    private PertManager manager(java.util.concurrent.Executor executor) {
        return PertManager.create(executor).setLogEnabled(true).setLogAdapter(new PertLogger() {
            @Override
            public void info(String tag, String msg) {
                log.add(msg);
            }

            @Override
            public void error(String tag, String msg, Throwable throwable) {
                log.add(msg);
            }
        });
    }

    /** TaskInitializer's shape: insert(security) puts security before syncConfig; all run once. */
    @Test
    public void startUpChainRunsEveryTaskOnceInDependencyOrder() throws Exception {
        ExecutorService io = Executors.newFixedThreadPool(3);
        GraphTask security = task("security", true, 0);
        GraphTask hostRes = task("hostRes", true, 0);
        GraphTask syncConfig = task("syncConfig", true, 0);
        GraphTask strategy = task("strategy", true, 0);
        PairTask chain = new PairTask.Builder("AfterAppHasStarted")
                .append(security).append(hostRes).append(syncConfig)
                .insert(security)
                .append(strategy)
                .build();

        manager(io).start(chain);
        // Tasks submit their successors as they finish, so the pool stays open until all ran.
        for (int i = 0; i < 500 && ran.size() < 4; i++) {
            Thread.sleep(10);
        }
        io.shutdown();

        assertEquals(4, ran.size());
        assertTrue(ran.indexOf("security") < ran.indexOf("syncConfig"));
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("chain AfterAppHasStarted")));
    }

    /** Tasks released together run higher priority first; a failing task stops its branch. */
    @Test
    public void priorityOrdersReleasedTasksAndAFailureStopsTheChain() {
        GraphTask low = task("low", false, 1);
        GraphTask high = task("high", false, 5);
        PairTask chain = new PairTask.Builder("Sync").append(low).append(high).build();
        manager(Runnable::run).start(chain);
        assertEquals(List.of("high", "low"), ran);

        GraphTask failing = new GraphTask("failing", false) {
            @Override
            public void run(String processName) {
                throw new IllegalStateException("repacked");
            }
        };
        GraphTask after = task("after", false, 0);
        log.clear();
        PairTask broken = new PairTask.Builder("Broken").append(failing).build();
        broken.attachToEnd(after);
        try {
            manager(Runnable::run).start(broken);
        } catch (IllegalStateException expected) {
            // the task's failure is not swallowed
        }
        assertFalse(ran.contains("after"));
        assertTrue(log.contains("failed failing"));
    }
}
