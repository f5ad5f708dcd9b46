package com.dalveren.sz.mediasdk.mediautils.download.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Runs downloads on up to a fixed number of threads; the rest wait in a queue. New waiting calls
 * go in at the default wait index (0 puts them first).
 */
public class DownloadClient {

    private final OkHttpClient client;
    private final int maxRunning;
    private final ExecutorService executor;
    private final List<DownloadCall> running = new ArrayList<>();
    private final List<DownloadCall> waiting = new ArrayList<>();
    private int defaultWaitRequestIndex;
    private boolean paused;
    private boolean quit;

    public DownloadClient(OkHttpClient client, int maxRunning) {
        this.client = client;
        this.maxRunning = Math.max(1, maxRunning);
        this.executor = Executors.newFixedThreadPool(this.maxRunning);
    }

    public void setDefaultWaitRequestIndex(int index) {
        defaultWaitRequestIndex = index;
    }

    public DownloadCall newDownloadCall(DownloadRequest request) {
        return new DownloadCall(client, request);
    }

    public synchronized void enqueueCall(DownloadCall call, DownloadCallback callback) {
        if (quit) {
            return;
        }
        call.attach(this, callback);
        waiting.add(Math.min(defaultWaitRequestIndex, waiting.size()), call);
        promote();
    }

    public synchronized boolean existInRunningCalls(String key) {
        return contains(running, key);
    }

    public synchronized boolean existInWaitingCalls(String key) {
        return contains(waiting, key);
    }

    /** Pauses the running downloads and holds the waiting ones. */
    public synchronized void pauseAll() {
        paused = true;
        for (DownloadCall call : running) {
            call.pause();
        }
    }

    /** Lets the waiting downloads run again. */
    public synchronized void resume() {
        paused = false;
        promote();
    }

    /** Stops the client: cancels the running calls and, when asked, drops the waiting ones. */
    public synchronized void quit(boolean clearWaiting) {
        quit = true;
        for (DownloadCall call : running) {
            call.cancel();
        }
        if (clearWaiting) {
            waiting.clear();
        }
        executor.shutdown();
    }

    synchronized void finished(DownloadCall call) {
        running.remove(call);
        promote();
    }

    private void promote() {
        while (!paused && !quit && running.size() < maxRunning && !waiting.isEmpty()) {
            DownloadCall call = waiting.remove(0);
            running.add(call);
            executor.execute(call);
        }
    }

    private static boolean contains(List<DownloadCall> calls, String key) {
        for (DownloadCall call : calls) {
            if (call.getRequest().getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }
}
