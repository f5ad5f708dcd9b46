/*
 * Presents the sticker picker as a full-width, transparent, undimmed dialog with a three-column
 * grid, and reports the chosen sticker to a StickerPickListener. newInstance injects the sticker
 * host, the picker store and the listener, then shows the dialog at once; onViewCreated wires the
 * adapter and calls loadStickers. Fetching runs on the host's executor and writes stickerIcons and
 * the store's list there, while view updates from that thread are posted to the main looper. A
 * network receiver, active between onResume and onPause, toggles the fail tab and refetches when
 * the connection returns while the list is empty. GIF items animate only while the list is not
 * being dragged.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerHost;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.common.NetworkChangeReceiver;
import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.NetworkUtils;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class StickerPickDialog extends DialogFragment {

    public static final String TAG = "StickerEditorDialogFragment";


    private static final String PAGE_TYPE_KEY = "KEY_PAGE_TYPE";
    private static final String STICKER_URL_KEY = "KEY_STICKER_URL";
    private static final String LIST_MODE_KEY = "list_mode";

    /**
     * View changes requested from the executor thread go through this handler, so views are
     * touched only on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StickerPickListener listener;

    public RecyclerView stickerList;
    private StickerHost stickerSource;
    /**
     * Shared picker store; the fetch methods write their result into its stickers field, so the
     * store and this dialog see the same list.
     */
    private StickerPickerImpl stickerStore;
    public View outboundView;
    private StickerPickerAdapter adapter;
    /**
     * Current grid contents; read on the main thread and replaced from the host executor by both
     * fetch methods.
     */
    private List<StickerIcon> stickerIcons;

    /**
     * Recent stickers captured in newInstance; they replace the grid when a GifEntrance icon is
     * tapped.
     */
    private List<StickerIcon> gifEntranceIcons;

    public LinearLayout failTab;
    private RobotoTextView retryButton;
    private SSZMediaLoadingView loadingView;
    /**
     * Read from the list_mode argument in onViewCreated. When true, the quiet fetch stores
     * stickers without pushing them to the adapter, and the loud fetch treats any result like an
     * empty one.
     */
    private boolean listMode;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so network
     * callbacks arrive only while the dialog is resumed.
     */
    private NetworkChangeReceiver visibilityTracker;

    private void resetState() {
        listMode = false;
        stickerStore.multiSelect = false;
    }

    public interface StickerPickListener {
        void onStickerPicked(StickerIcon icon, int x, int y, int quantity);
    }

    /**
     * Only listMode goes into the arguments; the collaborators are plain fields, so a recreated
     * instance has a null stickerSource. They are assigned before showNow because showNow commits
     * synchronously and runs onCreate, which dismisses when stickerSource is null.
     */
    public static StickerPickDialog newInstance(@NonNull FragmentManager fragmentManager,
                                                StickerHost stickerSource, StickerPickerImpl stickerStore,
                                                boolean listMode, StickerPickListener listener) {
        StickerPickDialog stickerEditorDialogFragment = new StickerPickDialog();

        Bundle bundle = new Bundle();
        // The literal matches LIST_MODE_KEY, the key onViewCreated reads back.
        bundle.putBoolean("list_mode", listMode);
        stickerEditorDialogFragment.setArguments(bundle);

        stickerEditorDialogFragment.listener = listener;
        stickerEditorDialogFragment.stickerSource = stickerSource;
        stickerEditorDialogFragment.stickerStore = stickerStore;
        stickerEditorDialogFragment.stickerIcons = stickerStore.getStickers();
        stickerEditorDialogFragment.gifEntranceIcons = stickerStore.getRecentStickers();
        stickerEditorDialogFragment.showNow(fragmentManager, TAG);

        return stickerEditorDialogFragment;
    }

    /**
     * Visits only rows currently attached to the RecyclerView and starts the animation of each
     * item whose first child is a SimpleDraweeView. Items whose drawable has not loaded yet have
     * no Animatable and are skipped.
     */
    private void startAnimations() {
        int count = stickerList.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = stickerList.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childViewGroup = (ViewGroup) child;
                View view = childViewGroup.getChildAt(0);
                if (view instanceof SimpleDraweeView) {
                    SimpleDraweeView childItem = (SimpleDraweeView) view;
                    Animatable animatable2 = childItem.getController().getAnimatable();
                    if (animatable2 != null) {
                        animatable2.start();
                    }
                }

            }
        }
    }

    /**
     * Counterpart of startAnimations for the start of a drag, with an extra check so items that
     * never got a controller are skipped.
     */
    private void stopAnimations() {
        int count = stickerList.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = stickerList.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childViewGroup = (ViewGroup) child;
                View view = childViewGroup.getChildAt(0);
                if (view instanceof SimpleDraweeView) {
                    SimpleDraweeView childItem = (SimpleDraweeView) view;
                    if(childItem.getController() != null){
                        Animatable animatable2 = childItem.getController().getAnimatable();
                        if (animatable2 != null) {
                            animatable2.stop();
                        }
                    }
                }

            }
        }
    }

    private void refreshAdapterData() {
        this.adapter.setStickers(stickerIcons);
    }

    private void refreshAdapter() {
        this.adapter.setStickers(stickerIcons);
    }

    /**
     * With stickers on hand the host is told editing can proceed; with a null or empty list it is
     * told to finish editing.
     */
    private void updateEditingState() {
        if (stickerIcons != null && stickerIcons.size() > 0) {
            stickerSource.enableEditing();
        } else {
            stickerSource.finishEditing();
        }
    }

    /**
     * The fast path uses the list passed in through newInstance. Otherwise the loading view is
     * shown here, on the main thread, and the quiet fetch runs on the host's executor.
     */
    private void loadStickers() {
        if (stickerIcons != null && stickerIcons.size() > 0) {
            adapter.setStickers(stickerIcons);
            updateEditingState();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            stickerSource.getExecutor().execute(this::fetchStickersQuietly);
        }
    }

    /**
     * Starts the loud fetch only when nothing is loaded, so a retry tap or a reconnect with
     * stickers already present does nothing here.
     */
    private void loadStickersIfEmpty() {
        if (stickerIcons == null || stickerIcons.size() <= 0) {
            stickerSource.getExecutor().execute(this::fetchStickers);
        }
    }

    /**
     * Runs on the host executor. The posts are queued in order: loading shows, the adapter
     * refreshes when there is data, then loading hides and the editing state updates.
     */
    private void fetchStickers() {
        mainHandler.post(this::showLoading);

        List<StickerIcon> stickers = stickerSource.getRecentStickers();
        stickerStore.stickers = stickers;
        stickerIcons = stickers;
        // An empty result, or list mode, only produces a network-error toast when offline; the
        // grid is left as it was.
        if (stickers == null || stickers.size() <= 0 || listMode) {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                showNetworkError();
            }
        } else {
            applyFailVisibility(false);
            mainHandler.post(this::refreshAdapterData);
        }
        mainHandler.post(this::hideLoading);
        mainHandler.post(this::updateEditingState);
    }

    /**
     * Executor-thread fetch used on first load; it does not show the loading view itself because
     * loadStickers already has.
     */
    private void fetchStickersQuietly() {
        List<StickerIcon> stickers = stickerSource.getRecentStickers();
        stickerStore.stickers = stickers;
        stickerIcons = stickers;

        // A non-null but empty list still reaches the adapter, which clears the grid.
        if (stickers != null && !listMode) {
            mainHandler.post(this::refreshAdapter);
        }
        
        // The fail tab appears only when the list is empty and the device is offline; an empty
        // list while online leaves the grid visible.
        if ((stickerIcons == null || stickerIcons.size() <= 0) && !NetworkUtils.isNetworkConnected(getContext())) {
            applyFailVisibility(true);
            showNetworkError();
        }
        mainHandler.post(this::hideLoadingDeferred);
        updateEditingState();
    }


    /**
     * Posted so it can be called from the executor thread. true swaps the grid for the fail tab,
     * false does the reverse.
     */
    private void applyFailVisibility(boolean isVisible) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stickerList.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                failTab.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideLoadingDeferred() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The context is checked when the post runs, because by then the fragment may be detached and
     * getContext would return null.
     */
    private void showNetworkError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, LocalizedResourceUtil.getString(R.string.media_sdk_toast_network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Restarts animations 300 ms after the list goes idle, on the shared main-thread executor
     * rather than mainHandler.
     */
    private void scheduleStartAnimations() {
        MainThreadExecutor.getInstance().postDelayed(this::startAnimations, 300);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the window's enter and exit animation; onPause sets it back to 0.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An attaching context that implements the listener replaces the listener given to
        // newInstance.
        if (context instanceof StickerPickListener) {
            listener = (StickerPickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 the Holo no-action-bar dialog theme is applied; newer versions keep the
        // default style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        }

        // A null host means the fragment was created without newInstance, for example after
        // recreation. It dismisses itself, and onViewCreated returns early for the same reason.
        if (stickerSource == null) {
            dismissAllowingStateLoss();
        }

        visibilityTracker = new NetworkChangeReceiver();
        visibilityTracker.setListener(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                // With no stickers, connectivity decides between showing the fail tab and starting
                // a fresh fetch. With stickers, the grid is shown again and rebound to the current
                // list.
                if (stickerIcons == null || stickerIcons.size() <= 0) {
                    applyFailVisibility(!isConnected);
                    if (isConnected) {
                        loadStickersIfEmpty();
                        updateEditingState();
                    }
                } else {
                    applyFailVisibility(false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setStickers(stickerIcons);
                        }
                    });
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meida_sticker_layout_photo_editor_add_sticker_dialog, container, false);
        outboundView = view.findViewById(R.id.v_outbound);
        stickerList = view.findViewById(R.id.list_stickers);
        failTab = view.findViewById(R.id.fail_tab);
        retryButton = view.findViewById(R.id.tv_retry);
        loadingView = view.findViewById(R.id.loading);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stickerSource != null) {
            stickerSource.clearSelection();
        }
    }

    @Override
    public void onPause() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // With the window animation turned off before pausing, the window no longer animates
            // after this point.
            getDialog().getWindow().getAttributes().windowAnimations = 0;
        }

        super.onPause();
        visibilityTracker.unregister(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityTracker.register(getContext());
    }

    @Override
    public void onStart() {
        // A failure inside the base onStart is logged and not rethrown, so the window setup below
        // still runs.
        try {
            super.onStart();
        } catch (Throwable e) {
            Logger.error(e, "Start fragment StickerEditorDialogFragment failed.");
        }

        DisplayMetrics metrics = new DisplayMetrics();
        // The dialog takes the full screen width and the full window height, with a transparent
        // background and no dimming, so the activity stays visible behind the outbound area.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams attr = window.getAttributes();
            attr.dimAmount = 0.00F;
            window.setAttributes(attr);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (stickerSource == null) {
            return;
        }

        // Three stickers per row.
        stickerList.setLayoutManager(new GridLayoutManager(getActivity(), /* spanCount */3));
        stickerList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        stickerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Animations stop as
                // soon as a drag begins and restart after the list is idle; settling, state 2,
                // changes nothing.
                if (newState == 0) {
                    scheduleStartAnimations();
                } else if (newState == 1) {
                    stopAnimations();
                }
            }
        });
        adapter = new StickerPickerAdapter(getActivity());
        adapter.setStickerConfig(stickerSource);
        // The adapter reports (quantity, icon, x, y), and the values are passed on in that order
        // to onStickerSelected.
        adapter.setListener((quantity, icon, x, y) -> onStickerSelected(quantity, icon, x, y));
        stickerList.setAdapter(adapter);

        if (getArguments() != null) {
            // listMode must be read before loadStickers runs, since both fetch paths branch on it.
            listMode = getArguments().getBoolean(LIST_MODE_KEY);
        }

        // Tapping the area outside the sticker panel dismisses the dialog.
        outboundView.setOnClickListener(v -> onOutboundClick(v));
        OverScrollDecoratorHelper.setUpOverScroll(stickerList, 0);
        loadStickers();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry refetches only if the list is still empty, and it also asks the host to
                // refresh.
                loadStickersIfEmpty();
                stickerSource.refresh();
            }
        });
    }

    private void onOutboundClick(View view) {
        dismiss();
    }

    private void showGifEntrance() {
    }

    /**
     * Taps are ignored without a listener. A GifEntrance icon swaps the grid to the recent
     * stickers kept from newInstance and keeps the dialog open. Any other icon dismisses the
     * dialog first, then reports the pick with its tap coordinates and quantity.
     */
    private void onStickerSelected(int quantity, StickerIcon icon, int x, int y) {
        if (listener != null) {
            if (icon.stickerType == StickerType.GifEntrance) {
                showGifEntrance();
                adapter.setStickers(gifEntranceIcons);
            } else {
                dismissAllowingStateLoss();
                listener.onStickerPicked(icon, x, y, quantity);
            }
        }
    }
}
