/*
 * Mutable description of one navigation: the target uri and its string form, type, action, flags,
 * extras, request code, animations and a per-request list of temporary interceptors. Both
 * constructors and both setters set uri and path together, so either form can be read after
 * setting the other. Request code and animations hold -1 until they are chosen.
 */
package com.dalveren.bke.lib.router.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

import java.util.Iterator;

public class RouteRequest {

    /**
     * Marks a value that has not been set.
     */
    private static final int UNSET = -1;

    private Uri uri;

    private String path;

    private String type;

    private String action;

    private int requestCode = UNSET;

    private Bundle extras;  // default = null

    private int flags;

    // temporary interceptor stack.
    private PriorityList<Interceptor> tempInterceptors = new PriorityList<>();

    /**
     * While true, addTempInterceptor and addTempInterceptorWithPriority do nothing, which leaves
     * setTempInterceptors as the only way to put interceptors in.
     */
    private boolean skipTempInterceptor;

    private int enterAnim = UNSET;

    private int exitAnim  = UNSET;

    public void setSkipTempInterceptor(boolean skip) {
        skipTempInterceptor = skip;
        // Turning skipping on drops any interceptors added earlier, and turning it off again does
        // not bring them back.
        if(skip) {
            tempInterceptors.clear();
        }
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PriorityList<Interceptor> getTempInterceptors() {
        return tempInterceptors;
    }

    public String getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public void addFlags(final int flags) {
        // ORs the bits in and keeps the others: flags 0x1 followed by addFlags(0x4) gives 0x5.
        // Bits are removed only through setFlags or clearFlags.
        this.flags |= flags;
    }

    public void addTempInterceptor(Interceptor interceptor) {
        if(skipTempInterceptor) {
            return;
        }
        tempInterceptors.add(interceptor);
    }

    public boolean isSkipTempInterceptor() {
        return skipTempInterceptor;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Same skip check as addTempInterceptor, but the interceptor is placed by the given priority
     * instead of through plain add.
     */
    public void addTempInterceptorWithPriority(Interceptor interceptor, final int priority) {
        if(skipTempInterceptor) {
            return;
        }
        tempInterceptors.insertByPriority(interceptor, priority);
    }

    public void clearFlags() {
        this.flags = 0;
    }

    public void setEnterAnim(int enterAnim) {
        // Negative values are ignored, so setEnterAnim(-1) keeps the current id, and an id once
        // set cannot be put back to UNSET this way.
        if(enterAnim >= 0)
            this.enterAnim = enterAnim;
    }

    public int getFlags() {
        return flags;
    }

    public String getPath() {
        return path;
    }

    public void setTempInterceptors(PriorityList<Interceptor> tempInterceptors) {
        this.tempInterceptors = tempInterceptors;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExitAnim(int exitAnim) {
        if(exitAnim >= 0)
            this.exitAnim = exitAnim;
    }

    public void setUri(final Uri uri) {
        this.uri = uri;
        // uri must not be null, because toString() is called on it right away.
        this.path = uri.toString();
    }

    public String getAction() {
        return action;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPath(final String path) {
        this.path = path;
        // Parses the string so that uri stays in step with path; nothing checks the path beyond
        // Uri.parse.
        this.uri = Uri.parse(path);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public RouteRequest(final String path) {
        this.path = path;
        this.uri = Uri.parse(path);
    }

    /**
     * Uri form of the constructor; a null uri fails here for the same reason as in setUri.
     */
    public RouteRequest(final Uri uri) {
        this.uri = uri;
        this.path = uri.toString();
    }

    public static class RouteRequestBuilder {

        private String path;

        private String type;

        private String action;

        private int requestCode;

        private Bundle extras;

        private boolean skipTempInterceptor;

        private PriorityList<Interceptor> tempInterceptors;

        public RouteRequestBuilder() {
            tempInterceptors = new PriorityList<>();
        }

        public RouteRequest build() {
            return new RouteRequest(path);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when present, one per line, and each extra becomes its own
        // bracketed entry.
        if(uri != null) {
            sb.append("uri is: ").append(uri.toString()).append("\n");
        }
        if(!TextUtils.isEmpty(path)) {
            sb.append("path is: ").append(path).append("\n");
        }
        if(extras != null) {
            Iterator<String> it = extras.keySet().iterator();
            while(it.hasNext()) {
                String k = it.next();
                sb.append("Bundle Content: [");
                sb.append(k).append(" : ");
                // The value under the key phone goes through MaskUtil.maskByRule with the PHONE
                // rule before it is appended. A null value prints as the text null.
                if("phone".equals(k)) {
                    String phoneNumber = "null";
                    if(extras.get(k) != null) {
                        phoneNumber = extras.get(k).toString();
                        phoneNumber = MaskUtil.maskByRule(phoneNumber, MaskRule.PHONE);
                    }
                    sb.append(phoneNumber);
                } else {
                    sb.append(extras.get(k) == null ? "null" : extras.get(k));
                }
                sb.append("]\n");
            }
        }
        return sb.toString();
    }

}
