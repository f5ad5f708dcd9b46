/*
 * Reports one React timing sample to Firebase Performance as a custom trace named after the
 * sample. It does nothing unless the React environment has a ReactInterface and the sample has a
 * name.
 */
package com.dalveren.bke.lib.react.util;

import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.UserInfo;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;

public class PerformanceUtil {
    /**
     * Plain holder filled by the caller: name becomes the trace name, costTime the metric value,
     * and bundleVersion an optional attribute.
     */
    public static class ReactPostBean {
        public String name;
        public String bundleVersion;
        public long costTime;

        @Override
        public String toString() {
            return "ReactPostBean{" +
                    "name='" + name + '\'' +
                    ", bundleVersion='" + bundleVersion + '\'' +
                    ", costTime=" + costTime +
                    '}';
        }
    }

    /**
     * Synchronized on the class, so concurrent reports build their traces one at a time.
     */
    synchronized public static void sendFirebasePerformance(ReactPostBean postBean) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            return;
        }
        if (postBean != null && !TextUtils.isEmpty(postBean.name)) {
            FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();
            final Trace trace = firebasePerformance.newTrace(postBean.name);
            // The trace is started and stopped within this call, so its own duration carries
            // little meaning; the measured cost travels as the APM_RN_A_COST_TIME counter, with
            // the user id attached only when one is known.
            trace.start();
            trace.incrementMetric("APM_RN_A_COST_TIME", postBean.costTime);
            if (!TextUtils.isEmpty(postBean.bundleVersion)) {
                trace.putAttribute("APM_RN_BUNDLE_VERSION", postBean.bundleVersion);
            }

            UserInfo userInfo = AdapterCore.getUserHandler();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                trace.putAttribute("APM_RN_UID", userInfo.getUserId());
            }

            trace.stop();
        }
    }
}
