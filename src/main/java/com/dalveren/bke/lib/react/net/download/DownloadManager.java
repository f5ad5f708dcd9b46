/*
 * Runs a batch of bundle downloads in parallel through FileDownloader and reports them to one
 * DownloadLisener. Each task is tagged with its index in the params list. The queue listener uses
 * that tag to find the matching ReactDownloadParams and to key the per-task byte counts. Progress
 * is the sum over every task seen so far, and onFinish fires once successes plus failures reach
 * the batch size. The byte maps and counters belong to the singleton, so each new batch shares
 * them and resets them.
 */
package com.dalveren.bke.lib.react.net.download;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /**
     * Volatile, so the double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile DownloadManager instance=null;

    private DownloadManager (){}

    public static DownloadManager get(){
        if(instance == null){
            synchronized (DownloadManager.class){
                if(instance == null){
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Total bytes per task, keyed by task index and filled in when the task connects.
     */
    private volatile ConcurrentHashMap<Integer,Integer> totalSize= new ConcurrentHashMap<>();
    /**
     * Bytes downloaded so far per task, keyed by task index.
     */
    private volatile ConcurrentHashMap<Integer,Integer> currentSize= new ConcurrentHashMap<>();

    /**
     * Counts of completed and failed tasks in the current batch. Their sum is compared with
     * params.size() to decide when to call onFinish.
     */
    private volatile int downloadSuccessCount=0;
    private volatile int downloadFailCount=0;
    public synchronized void startDownloadTasks(@NonNull final ArrayList<ReactDownloadParams> params, final DownloadLisener downloadLisener){

        final FileDownloadListener queueSetListener=new FileDownloadListener() {

            @Override
            public void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                if(downloadLisener!=null) {
                    // The tag is the task's index in params, set when the task is created below.
                    int index=(Integer)task.getTag();
                    String fileName=params.get(index).getFilePath();
                    downloadLisener.onStart(fileName);
                }
            }


            @Override
            public void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                currentSize.put((Integer) task.getTag(),soFarBytes);
                // report the combined progress of all tasks
                int sumCurrent=0;
                int sumTotal=0;
                // Tasks that have not connected yet add nothing to the total, so the total can
                // grow during the batch. For example, with tasks of 100 and 300 bytes, once only
                // the first has connected and reached 40 bytes, onProgress receives (40, 100).
                Collection<Integer> col = currentSize.values();
                for (Integer integer : col) {
                    sumCurrent += integer;
                }
                Collection<Integer> col2 = totalSize.values();
                for (Integer integer : col2) {
                    sumTotal += integer;
                }
                if(downloadLisener!=null) {
                    downloadLisener.onProgress(sumCurrent,sumTotal);
                }

            }

            @Override
            public void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

            }

            @Override
            public void error(final BaseDownloadTask task, final Throwable e) {
                int index=(Integer)task.getTag();
                // The failure counts toward the batch total. With three params, two completions
                // and one error, onFinish is called once, after the last of them.
                downloadFailCount++;
                if(downloadLisener!=null) {
                    downloadLisener.onFail(e!=null?e.getMessage():"download fail",params.get(index).getBundleName());
                    if(downloadSuccessCount+downloadFailCount==params.size()){
                        downloadLisener.onFinish();
                    }
                }
            }

            @Override
            public void connected(final BaseDownloadTask task, final String etag, final boolean isContinue, final int soFarBytes, final int totalBytes) {
                totalSize.put((Integer) task.getTag(),totalBytes);
            }

            @Override
            public void completed(final BaseDownloadTask task) {
                if(downloadLisener!=null) {
                    int index=(Integer)task.getTag();
                    downloadSuccessCount++;
                    downloadLisener.onSuccess(params.get(index).getFileParentPath(),params.get(index).getFilePath(),params.get(index).getFileName(),params.get(index).getBundleName());
                    if(downloadSuccessCount+downloadFailCount==params.size()){
                        downloadLisener.onFinish();
                    }
                }
            }

            @Override
            public void blockComplete(final BaseDownloadTask task) {
            }

            @Override
            public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

            @Override
            public void warn(final BaseDownloadTask task) {
            }

        };

        final FileDownloadQueueSet queueSet=new FileDownloadQueueSet(queueSetListener);

        final List<BaseDownloadTask> tasks= new ArrayList<>();
        for(int i=0;i<params.size();i++){
            // The parent directory is created first so the library can write to getFilePath().
            FileUtils2.createDir(params.get(i).getFileParentPath());
            tasks.add(FileDownloader.getImpl().create(params.get(i).getUrl())
                    .setTag(Integer.valueOf(i))
                    .setPath(params.get(i).getFilePath()));
        }

        // Registers the tasks to run in parallel; nothing starts until start() below.
        queueSet.downloadTogether(tasks);
        // The state is cleared before start() so this batch's callbacks count from zero. Clearing
        // it also drops the state of any earlier batch that is still running.
        currentSize.clear();
        totalSize.clear();
        downloadSuccessCount=0;
        downloadFailCount=0;
        queueSet.start();
    }


    /**
     * Handle for stopping a single download.
     */
    public interface Cancelable {
        void cancel();
    }

    public static class DownloadCancel implements Cancelable {
        public int downloadId;

        public DownloadCancel(int downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void cancel() {
            // Pauses the transfer through the library, using the library's own download id.
            FileDownloader.getImpl().pause(downloadId);
        }
    }

}
