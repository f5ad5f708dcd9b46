/*
 * Adapts the QR code scanner screen. initUi(ViewBinding) centres the scan container and shows the
 * hint, and onOpenCameraError only logs a warning. traceScanTime turns each scan with a positive
 * duration into one Firebase Performance trace: the duration goes in as a metric, and the scan
 * source, outcome and model name go in as attributes. The other UI callback hooks keep no state
 * and hand every call to BizUiBridge.
 */
package com.dalveren.bke.digitalbank.container.user.rn.module.qrcode;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.biz.base.spi.BizUiBridge;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.ScanTraceBean;
import com.dalveren.bke.biz.user.user_extra.databinding.UserExtraBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class QRCodeViewImpl implements IDBQRCodeView {

    @Override
    public void initUi(@NonNull ViewBinding viewDataBinding) {
        // The cast requires the screen's binding to be a UserExtraBinding; any other binding type
        // throws ClassCastException here.
        UserExtraBinding binding = (UserExtraBinding) viewDataBinding;
        // This cast assumes rlContainer sits inside a RelativeLayout, because only then are its
        // layout params RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) binding.rlContainer.getLayoutParams();
        // ALIGN_PARENT_START is removed before CENTER_HORIZONTAL is added, so the container is no
        // longer pinned to the start edge and the centring rule is the one that takes effect.
        llParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The child is set to wrap its content. While it matches its parent's width, centring the
        // container would make no visible difference.
        ViewGroup.LayoutParams clParams = binding.viewChild.getLayoutParams();
        clParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.viewChild.setLayoutParams(clParams);

        // The edited params object is assigned back so that the view requests a new layout.
        // Calling addRule on the object alone does not trigger that.
        binding.rlContainer.setLayoutParams(llParams);
        binding.getRoot().invalidate();

        binding.tvHint.setVisibility(View.VISIBLE);
    }

    /**
     * Tag used for every log line this class writes.
     */
    public static final String TAG = "DBQRCodeViewImpl";

    @Override
    public void onOpenCameraError(DBQRCodeView view) {
        AdapterCore.getLogHandler().warn(TAG, "onOpenCameraError");
    }

    @Override
    public void traceScanTime(ScanTraceBean scanTraceBean) {
        // A null bean is logged and dropped, so no trace is ever started without data.
        if (scanTraceBean == null) {
            AdapterCore.getLogHandler().warn(TAG, "ignore traceScanTime, scanTraceBean is null");
            return;
        }

        long scanDuration = scanTraceBean.getDuration();
        // Durations of zero or less are skipped. For example, a duration of 0 logs at info level
        // and returns without creating a trace.
        if (scanDuration <= 0) {
            AdapterCore.getLogHandler().info(TAG, "ignore traceScanTime, scanDuration is " + scanDuration);
            return;
        }

        // Each call makes a fresh trace and stops it right away, so the trace's own timing is not
        // the scan time. The real time travels in the scan_duration metric.
        Trace trace = FirebasePerformance.getInstance().newTrace(EVENT_NAME);
        trace.start();
        // On a new trace, incrementing from zero sets the metric to the scan time. A duration of
        // 350 gives a metric of 350.
        trace.incrementMetric(KEY_DURATION, scanDuration);
        // Only scan type 1 is reported as "album"; every other value, such as 0 or 2, is reported
        // as "camera".
        trace.putAttribute(KEY_SCAN_TYPE, scanTraceBean.getScanType() == 1 ? "album" : "camera");
        trace.putAttribute(KEY_SCAN_RESULT, scanTraceBean.isSuccess() ? "success" : "fail");
        trace.putAttribute(KEY_SCAN_MODEL, scanTraceBean.getModelName());
        trace.stop();
    }

    /**
     * Trace and attribute names as they appear in Firebase. Renaming one splits the reported data
     * into a new series.
     */
    private static final String EVENT_NAME = "qr_scan";
    private static final String KEY_DURATION = "scan_duration";
    private static final String KEY_SCAN_TYPE = "scan_type";
    private static final String KEY_SCAN_RESULT = "scan_result";
    private static final String KEY_SCAN_MODEL = "scan_model";

    // The BizUiCallback hooks forward to BizUiBridge, passing this callback first.

    @Override
    public void initUi(Context context) {
        // The context-based initUi overload is separate from the binding-based layout setup above;
        // this one only reaches the bridge.
        BizUiBridge.initUi(this, context);
    }

    @Override
    public void releaseUi() {
        // Teardown for this callback happens entirely in the bridge's onUiDispose.
        BizUiBridge.onUiDispose(this);
    }

    @Override
    public void initActivityUi(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityUi(this, activity, binding);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        BizUiBridge.onFragmentAttached(this, fragment);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        BizUiBridge.onActivityCreated(this, activity);
    }

    @Override
    public void initActivityBinding(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityModelBinding(this, activity, model, binding);
    }

    @Override
    public void initActivityWithModel(Activity activity, ViewModel model, ViewBinding binding) {
        BizUiBridge.initActivityWithModel(this, activity, model, binding);
    }

    @Override
    public void initActivityBindingOnly(Activity activity, ViewBinding binding) {
        BizUiBridge.initActivityBindingOnly(this, activity, binding);
    }

    @Override
    public void onActivityPrepared(Activity activity) {
        BizUiBridge.onActivityPrepared(this, activity);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, ViewBinding binding, View view) {
        // Whether the click counts as handled is decided by the bridge; this method adds no logic.
        return BizUiBridge.onActivityClick(this, activity, binding, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return BizUiBridge.onActivityViewClick(this, activity, view);
    }

    @Override
    public boolean onActivityClickWithModel(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onActivityClickWithModel(this, activity, model, binding, view);
    }

    @Override
    public void initFragmentUi(Fragment fragment, ViewBinding binding) {
        BizUiBridge.initFragmentUi(this, fragment, binding);
    }

    @Override
    public void initFragmentWithModel(Fragment fragment, ViewModel model, ViewBinding binding) {
        BizUiBridge.initFragmentWithModel(this, fragment, model, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentViewClick(this, fragment, binding, view);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return BizUiBridge.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onFragmentClickWithModel(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return BizUiBridge.onFragmentClickWithModel(this, fragment, model, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        // The boolean result is the bridge's answer, passed through unchanged.
        return BizUiBridge.onSeabankClick(this, view);
    }

    @Override
    public int getLayoutResId() {
        // The bridge picks the layout resource for this callback; the class holds no layout id of
        // its own.
        return BizUiBridge.getLayoutResId(this);
    }
}
