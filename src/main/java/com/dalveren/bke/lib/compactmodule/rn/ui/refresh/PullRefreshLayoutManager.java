/*
 * Exposes DBRefreshLayout to React Native as the GAPullRefresh native view. Each created layout
 * gets a callback that sends an onRefresh event to JS when it enters the Refreshing state. In
 * Lottie mode it also gets a move listener that hides the Lottie view on short pulls and scales it
 * in on longer ones. The refreshing, title and useLottie props drive the layout from JS, and JS
 * ends a refresh by setting refreshing to true. The static USE_LOTTIE flag is shared by all
 * instances and read when a layout and its header are created.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@ReactModule(name = PullRefreshLayoutManager.REACT_CLASS)
public class PullRefreshLayoutManager extends ViewGroupManager<DBRefreshLayout> {

    /**
     * Optional prebuilt layout; when set, createViewInstance returns this one instance on every
     * call instead of making a new one.
     */
    private DBRefreshLayout delegate;

    public PullRefreshLayoutManager() {

    }

    public PullRefreshLayoutManager(DBRefreshLayout refreshLayout) {
        this();
        this.delegate = refreshLayout;
    }

    /**
     * Shared by all managers and headers; it is read at header construction and in
     * createViewInstance, so a change affects only layouts created later.
     */
    public static boolean USE_LOTTIE;

    public static final String REACT_CLASS = "GAPullRefresh";

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nonnull
    @Override
    public DBRefreshLayout createViewInstance(@Nonnull ThemedReactContext themedReactContext) {
        DBRefreshLayout delegate = this.delegate;
        if (delegate == null) {
            delegate = new DBRefreshLayout(themedReactContext);
        }
        DBRefreshLayout dbRefreshLayout = delegate;
        // Assigning the callback replaces any callback an injected layout's header already had.
        dbRefreshLayout.setRefreshCallback(new DBRefreshLayout.RefreshCallback() {
            @Override
            public void refresing() {
                WritableMap params = Arguments.createMap();
                params.putBoolean("refresh", true);
                // The event name must match the key exported in
                // getExportedCustomDirectEventTypeConstants, and the layout's id routes the event
                // to the matching JS component.
                themedReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbRefreshLayout.getId(), "onRefresh", params);
            }

            @Override
            public void refreshFinished() {

            }

            @Override
            public void beforeRefresh() {

            }
        });
        if (USE_LOTTIE) {
            // The first 60 dp of pull keep the Lottie view hidden.
            final int showHeight = DisplayUtils.dp2px(60);
            dbRefreshLayout.setOnMultiListener(new OnMultiListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    if (header instanceof DBRefreshLayout.DBRefreshHeader) {
                        ImageView lottieAnimationView = ((DBRefreshLayout.DBRefreshHeader) header).getLottieAnimationView();
                        if (lottieAnimationView == null) {
                            return;
                        }
                        if (offset < showHeight) {
                            lottieAnimationView.setVisibility(View.INVISIBLE);
                        } else {
                            lottieAnimationView.setVisibility(View.VISIBLE);

                            // Grows from 0.2 to 1.0 over the 10 dp after showHeight. For example,
                            // with offset = showHeight + 5 dp the ratio is 0.5, so scale = 0.5 ×
                            // 0.8 + 0.2 = 0.6; from showHeight + 10 dp on, min caps the ratio at 1
                            // and scale stays 1.0.
                            float scale = (float) (Math.min((float)(offset - showHeight)/ DisplayUtils.dp2px(10),1f) * 0.8 + 0.2);
                            lottieAnimationView.setScaleX(scale);
                            lottieAnimationView.setScaleY(scale);
                        }
                    }
                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                @SuppressLint("RestrictedApi")
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

                }
            });
        }
        return dbRefreshLayout;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name used in receiveEvent to the JS prop that receives it; here
        // both are onRefresh.
        MapBuilder.Builder builder = MapBuilder.builder();
        //注册onRefresh事件：xml中使用 onRefresh="{this.onRefresh.bind(this)}"
        builder.put( "onRefresh", MapBuilder.of(
                "registrationName", "onRefresh" ));
        return builder.build();
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(DBRefreshLayout view, boolean flag) {
        AdapterCore.getLogHandler().log(DBRefreshLayout.TAG, "~~~~flag is: " + flag);
        // true finishes the refresh and false changes nothing, per refreshData.
        view.refreshData(flag);
    }

    @ReactProp(name = "title")
    public void setTitle(DBRefreshLayout view, String title) {
        AdapterCore.getLogHandler().log(DBRefreshLayout.TAG, "~~~~tile is: " + title);
        view.setTitle(title);
        // New text changes the header's content size, and a plain requestLayout may not be applied
        // under React Native, hence the forced pass.
        requestLayoutHack(view);

    }

    @ReactProp(name = "useLottie")
    public void useLottie(DBRefreshLayout view, boolean useLottie) {
        AdapterCore.getLogHandler().log(DBRefreshLayout.TAG, "~~~~useLottie: " + useLottie);
        // Sets the shared static flag, not anything on this view. This view and its header already
        // exist, so only layouts created later use the new mode.
        USE_LOTTIE = useLottie;
    }

    /**
     * hack下重新测量并布局view
     */
    private void requestLayoutHack(final View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        // On the next DISPATCH_UI frame this re-measures at the current measured size, fixed
        // exactly, and lays out at the current bounds. Children such as the new title get laid out
        // again while the view keeps its size.
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        });
    }
}
