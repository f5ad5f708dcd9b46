/*
 * Base fragment that calls loadData when it is resumed or marked visible to the user, and ignores
 * further requests for 500 ms after each load. scheduleLoad loads at once, sets loadScheduled and
 * posts MSG_LOAD_DELAY; UploadHandler clears the flag when that message arrives. A load needs
 * userVisible to be true, and only setUserVisibleHint sets it, so loads happen only under a host
 * that calls that method.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

public abstract class BaseUploadFragment extends Fragment {

    public static final int MSG_LOAD_DELAY = 123;

    /**
     * Cleared after each load but not read in this class.
     */
    public boolean needsLoad = true;
    private boolean loadScheduled = false;

    public UploadHandler handler;

    /**
     * Defaults to false, so onResume alone never triggers a load.
     */
    public boolean userVisible;
    public TrackReporter trackReporter;

    private void scheduleLoad() {
        if (loadScheduled || !userVisible) {
            return;
        }
        // setUserVisibleHint can run before onCreate, so the handler is created here on demand.
        if (handler == null) {
            handler = new UploadHandler();
        }
        loadData();
        needsLoad = false;
        loadScheduled = true;
        // Example: requests at 0 ms and 300 ms give one load, while a request at 600 ms loads
        // again.
        handler.sendEmptyMessageDelayed(MSG_LOAD_DELAY, 500);
    }

    /**
     * 加载数据
     */
    public abstract void loadData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new UploadHandler();
        trackReporter = TrackReporterFactory.create(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending MSG_LOAD_DELAY so the handler holds no queued work after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        scheduleLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        scheduleLoad();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created it.
     */
    public class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DELAY:
                    loadScheduled = false;
                    break;
                default:
                    break;
            }
        }
    }

}
