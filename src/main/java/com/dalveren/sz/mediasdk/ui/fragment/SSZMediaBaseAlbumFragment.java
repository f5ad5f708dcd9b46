/*
 * Hosts an album picker screen: it inflates a fixed layout, fills the top and bottom containers
 * with bars (a subclass's own or a default MediaPickTopBar), fills a non-swiping pager with
 * subclass pages, and wires a LocalMediaManager whose callbacks go to abstract hooks. Lifecycle
 * order matters: onCreate reads config from the arguments, onViewCreated binds views and then
 * builds the loader, and loadData starts loading only once that loader exists. An AlbumManager
 * listener is registered once, on the first load, and reloads and refreshes on album changes;
 * onDestroy detaches it and stops the loader. Subclasses also get an in-layout toast, thread
 * helpers and media checks.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bolts.Task;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.file.album.AlbumManager;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.media.loader.LocalMediaManager;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.ui.adapter.BehaviorFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.ui.util.MediaValidator;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBar;
import com.dalveren.sz.mediasdk.ui.viewpager.NoScrollViewPager;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class SSZMediaBaseAlbumFragment extends BaseUploadFragment {

    /**
     * Milliseconds the in-layout toast stays visible after the latest showToast call.
     */
    private final static int TOAST_SHOW_DURATION = 1500;
    // 文件加载相关
    private AlbumManager albumManager;
    private AlbumUpdateListener albumUpdateListener;
    private LocalMediaManager loader;
    /**
     * Guards registerAlbumListener, so repeated loadData calls attach only one listener.
     */
    private boolean listenerRegistered = false;
    private SSZMediaGlobalConfig config;
    private boolean loaded = false;
    private LinearLayout toastLayout;
    private ImageView toastIconView;
    private RobotoTextView toastTextView;
    private NoScrollViewPager viewPager;
    private BehaviorFragmentPagerAdapter adapter;
    private View rootView;
    private TrackReporter tracker;

    /**
     * Initialises the shared AlbumManager and attaches one AlbumUpdateListener; any later call
     * returns early because listenerRegistered is already set.
     */
    private void registerAlbumListener() {
        if (listenerRegistered) {
            return;
        }
        albumManager = AlbumManager.getInstance(getContext());
        albumManager.init();
        albumUpdateListener = new AlbumUpdateListener();
        albumManager.addAlbumChangeListener(albumUpdateListener);
        listenerRegistered = true;
    }

    /**
     * Uses getBottomBarView when a subclass supplies a view, otherwise a new MediaPickTopBar;
     * either way the bar spans the container's width and wraps its height.
     */
    private void addBottomBar(FrameLayout parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View bottomBar = getBottomBarView();
        if (bottomBar == null) {
            MediaPickTopBar topBar = new MediaPickTopBar(getContext());
            bottomBar = topBar;
            onBottomBarCreated(topBar);
        }
        bottomBar.setLayoutParams(layoutParams);
        parent.addView(bottomBar);
    }

    /**
     * The pages are held by the child fragment manager, so they live inside this fragment;
     * createPages runs once per view creation, and the pager starts on the first page.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = createPages();
        adapter = new BehaviorFragmentPagerAdapter(getChildFragmentManager(),
                0, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Subclasses may override this to supply their own bottom bar; returning null selects the
     * default.
     */
    public View getBottomBarView() {
        return null;
    }

    public abstract ArrayList<Fragment> createPages();

    private void onBottomBarCreated(MediaPickTopBar bottomBar) {

    }

    /**
     * Must run after onCreate has set config, because getMediaType reads the album config from
     * it.
     */
    private void initLoader() {
        loader = new LocalMediaManager(getContext(), null, getMediaType());
        // Each loader callback is forwarded to a hook on this fragment, so subclasses never deal
        // with the listener directly.
        loader.setListener(new LocalMediaManager.LocalMediaListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onProgressiveMedia(String folderId, List<SSZLocalMedia> medias) {
                onMediaPageLoaded(folderId, medias);
            }

            @Override
            public void onProgressiveFolders(List<SSZLocalMediaFolder> media) {
                onFoldersProgress(media);
            }

            @Override
            public void onLoadComplete(String folderId, List<SSZLocalMedia> media, int total) {
                // A non-empty selected folder means the load was for a single folder, so the total
                // goes to onFilteredMediaLoaded; otherwise the list goes to onMediaItemsUpdated.
                if (!TextUtils.isEmpty(loader.getSelectedFolder())) {
                    onFilteredMediaLoaded(folderId, media, total);
                    return;
                }
                onMediaItemsUpdated(folderId, media);
            }

            @Override
            public void onLoadingChanged(boolean display) {
                SSZMediaBaseAlbumFragment.this.onLoadingChanged(display);
            }

            // A denial, temporary or permanent, is shown the same way as an album with no media.
            @Override
            public void onPermissionDenied(boolean permanently) {
                SSZMediaBaseAlbumFragment.this.onLoadEmpty();
            }

            @Override
            public void onLoadEmpty() {
                SSZMediaBaseAlbumFragment.this.onLoadEmpty();
            }

            @Override
            public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {
                onFoldersRefreshed(folders);
            }
        });
    }

    public abstract void onLoadingChanged(boolean display);

    public abstract void onFoldersRefreshed(List<SSZLocalMediaFolder> folders);

    public abstract void onFoldersProgress(List<SSZLocalMediaFolder> folders);

    public abstract void onFilteredMediaLoaded(String folderId, List<SSZLocalMedia> media, int total);

    public abstract void onMediaPageLoaded(String folderId, List<SSZLocalMedia> medias);

    public abstract void onLoadEmpty();

    public abstract void onLoadStarted();

    public abstract void onMediaItemsUpdated(String folderId, List<SSZLocalMedia> media);

    /**
     * Mirrors addBottomBar: a non-null getTopBarView wins, otherwise a default MediaPickTopBar
     * goes into the top container.
     */
    private void addTopBar(FrameLayout parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View topBar = getTopBarView();
        if (topBar == null) {
            MediaPickTopBar topBar1 = new MediaPickTopBar(getContext());
            topBar = topBar1;
            onTopBarCreated(topBar1);
        }
        topBar.setLayoutParams(layoutParams);
        parent.addView(topBar);
    }

    public View getTopBarView() {
        return null;
    }

    private void onTopBarCreated(MediaPickTopBar topBar) {

    }

    /**
     * Views are looked up before the bars and the pager are built, and setupSubviews runs last, so
     * subclasses see the pager and both bars in place.
     */
    private void bindViews(View parent) {
        FrameLayout topBarContainer = parent.findViewById(R.id.fl_top_container);
        FrameLayout bottomBarContainer = parent.findViewById(R.id.fl_bottom_container);
        toastLayout =  parent.findViewById(R.id.toast_layout);
        toastIconView = parent.findViewById(R.id.toast_icon);
        toastTextView =  parent.findViewById(R.id.toast_message);
        viewPager = parent.findViewById(R.id.vp_container);
        addTopBar(topBarContainer);
        initViewPager();
        addBottomBar(bottomBarContainer);
        setupSubviews();
    }

    public abstract void setupSubviews();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * A missing argument bundle or a missing media_sdk_param entry falls back to a default
     * SSZMediaGlobalConfig, so config itself is never null after this method.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            config = getArguments().getParcelable("media_sdk_param");
        }
        if (config == null) {
            config = new SSZMediaGlobalConfig();
        }
        // The tracker is built from the resolved config, so it has to come after the fallback
        // above.
        tracker = TrackReporterFactory.createWithConfig(config, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to a parent; the result is kept in rootView, which
        // onViewCreated binds in place of its own view argument.
        rootView = inflater.inflate(R.layout.media_sdk_fragment_base_album, null, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Each step is skipped if it never started: albumManager stays null until the first
        // loadData, and loader stays null until onViewCreated.
        if (albumManager != null) {
            albumManager.removeAlbumChangeListener(albumUpdateListener);
            albumManager.release();
        }
        if(loader != null) {
            loader.markStopped();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls refreshContent, including the first one after the view is built.
        refreshContent();
    }

    public abstract void refreshContent();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(rootView);
        initLoader();
        setupContent();
    }

    public abstract void setupContent();

    @Override
    public void loadData() {
        // A page made visible before its view exists loads from onResume instead.
        if (loader == null) {
            return;
        }
        // The listener is registered on the first real load rather than at creation, so album
        // changes trigger reloads only once loading has begun.
        registerAlbumListener();
        loader.requestPermissionAndLoad(false);
    }

    public NoScrollViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Only MediaValidator results 2 and 3 produce a toast, each with its own localised message;
     * any other result shows nothing.
     */
    public void showMediaFormatError(String localMediaPath) {
        int res = MediaValidator.checkFormat(localMediaPath);
        if (res == 2) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_format));
        } else if (res == 3) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_abnormal_format));
        }
    }

    /**
     * True only when all four conditions hold: the mime type starts with "video", the config's job
     * id is a long-video job, and getSize is above the album config's max duration but at most
     * 600000. For example, with a max of 60000, a size of 120000 gives true and a size of 700000
     * gives false.
     */
    public boolean isDurationExceeded(SSZLocalMedia localMedia) {
        return localMedia.getMimeType().startsWith("video")
                && JobUtils.isLongVideoJob(config.getJobId())
                && localMedia.getSize() > config.getAlbumConfig().getMaxDuration()
                && localMedia.getSize()  <= 600000L;
    }

    /**
     * Returns the first fragment already in the manager whose class equals fragmentClass exactly
     * (subclasses don't match), and leaves its arguments unchanged. Otherwise it creates one
     * through the no-argument constructor and sets args, without adding it to the manager. A
     * reflection failure prints the stack trace and returns null.
     */
    public <T extends Fragment> T findOrCreateFragment(FragmentManager fragmentManager, Class<T> fragmentClass, Bundle args) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        Fragment fragment = null;
        try {
            fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return (T) fragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The work runs on MainThreadExecutor, so it can touch views; runAsTask is the background
     * counterpart.
     */
    public void postToWorker(@NonNull Runnable runnable) {
        MainThreadExecutor.getInstance().execute(new SafeRunnableWrapper(runnable));
    }

    /**
     * Wraps the runnable in SafeRunnableWrapper inside a Callable passed to Task.callInBackground. The callable
     * always returns null.
     */
    public void runAsTask(@NonNull Runnable runnable) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    /**
     * A single shared instance, so showToast can cancel a pending hide before posting a new one.
     */
    private Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            toastLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Each call restarts the 1500 ms timer: a second call 1000 ms after the first cancels the
     * pending hide, so the toast stays until 2500 ms after the first call. It needs bindViews to
     * have run, because it uses the bound toast views.
     */
    public void showToast(String msg) {
        toastTextView.setText(msg);
        toastLayout.setVisibility(View.VISIBLE);
        toastLayout.removeCallbacks(hideToastRunnable);
        toastLayout.postDelayed(hideToastRunnable, TOAST_SHOW_DURATION);
    }

    public TrackReporter getTracker() {
        return tracker;
    }

    public SSZMediaGlobalConfig getConfig() {
        return config;
    }

    public LocalMediaManager getLoader() {
        return loader;
    }

    /**
     * Reads config, so it is valid only from onCreate on.
     */
    public int getMediaType() {
        return config.getAlbumConfig().getMediaType();
    }

    /**
     * Any mime type that doesn't start with "image" maps to "video": "image/png" gives "photo",
     * and "audio/mp3" gives "video".
     */
    public String toMediaTypeName(String mineType) {
        return mineType.startsWith("image") ? "photo" : "video";
    }

    /**
     * Registered once by registerAlbumListener; on each album change it reloads through the loader
     * and asks the subclass to refresh.
     */
    public class AlbumUpdateListener implements AlbumManager.AlbumChangeListener {
        @Override
        public void onAlbumUpdated() {
            loader.requestPermissionAndLoad(false);
            refreshContent();
        }
    }
}
