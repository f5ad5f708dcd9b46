package com.dalveren.bke.lib.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.RealInterceptorChain;
import com.dalveren.bke.lib.router.interceptor.ClassMapInterceptor;
import com.dalveren.bke.lib.router.interceptor.ImplicitIntentInterceptor;
import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.router.interceptor.NotFoundInterceptor;
import com.dalveren.bke.lib.router.interceptor.ParamCheckInterceptor;
import com.dalveren.bke.lib.router.interceptor.SchemeHostInterceptor;
import com.dalveren.bke.lib.router.interceptor.SessionGuardInterceptor;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

import java.io.Serializable;

/**
 * Entry of the URL router. Each navigation runs its request through one chain, in descending
 * priority: the parameter check and the update guard first, then the global interceptors
 * (Router.getGlobalInterceptors) and the request's temporary ones, then the built-in resolvers
 * (route table, default scheme and host, implicit intent) and last the not-found toast. An
 * interceptor that returns null has handled the request itself; a SUCCEED result's intent is
 * started.
 */
public final class ChainRouter {

    private static final ChainRouter INSTANCE = new ChainRouter();

    private ChainRouter() {
    }

    public static ChainRouter getInstance() {
        return INSTANCE;
    }

    /**
     * A null uri gives a builder whose start does nothing but log.
     */
    public NavigatorBuilder fromUri(Uri uri) {
        return new Builder(uri == null ? null : new RouteRequest(uri));
    }

    public NavigatorBuilder fromRequest(RouteRequest request) {
        return new Builder(request);
    }

    public NavigatorBuilder build(String path) {
        return fromUri(path == null || path.isEmpty() ? null : Uri.parse(path));
    }

    private static RouteResult process(Context context, RouteRequest request) {
        PriorityList<Interceptor> stack = new PriorityList<>();
        stack.insertByPriority(new ParamCheckInterceptor(), Integer.MAX_VALUE);
        stack.insertByPriority(new SessionGuardInterceptor(), Integer.MAX_VALUE - 1);
        copy(Router.getGlobalInterceptors(), stack);
        copy(request.getTempInterceptors(), stack);
        stack.insertByPriority(new ClassMapInterceptor(), Integer.MIN_VALUE + 3);
        stack.insertByPriority(new SchemeHostInterceptor(), Integer.MIN_VALUE + 2);
        stack.insertByPriority(new ImplicitIntentInterceptor(), Integer.MIN_VALUE + 1);
        stack.insertByPriority(new NotFoundInterceptor(), Integer.MIN_VALUE);
        return new RealInterceptorChain(context, request, stack).proceed();
    }

    private static void copy(PriorityList<Interceptor> from, PriorityList<Interceptor> to) {
        for (int i = 0; i < from.size(); i++) {
            to.insertByPriority(from.get(i), from.getPriority(i));
        }
    }

    /**
     * Collects one navigation on its RouteRequest.
     */
    private static final class Builder implements NavigatorBuilder {

        private final RouteRequest request;
        private String tag;

        Builder(RouteRequest request) {
            this.request = request;
        }

        @Override
        public NavigatorBuilder withAction(String action) {
            if (request != null) {
                request.setAction(action);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withFlags(int flags) {
            if (request != null) {
                request.addFlags(flags);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withRequestCode(int requestCode) {
            if (request != null) {
                request.setRequestCode(requestCode);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withType(String type) {
            if (request != null) {
                request.setType(type);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withInterceptor(Interceptor interceptor) {
            if (request != null) {
                request.addTempInterceptor(interceptor);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withInterceptor(Interceptor interceptor, int priority) {
            if (request != null) {
                request.addTempInterceptorWithPriority(interceptor, priority);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public NavigatorBuilder withUri(Uri uri) {
            if (request != null) {
                request.setUri(uri);
            }
            return this;
        }

        @Override
        public NavigatorBuilder withUriAndAction(Uri uri, String action) {
            return withUri(uri).withAction(action);
        }

        @Override
        public NavigatorBuilder withRawUri(Uri rawUri) {
            return withExtra(Router.RAW_URI_KEY, rawUri == null ? null : rawUri.toString());
        }

        /**
         * The page gets an extras Bundle even when none is given (an empty one), as its readers
         * expect.
         */
        @Override
        public NavigatorBuilder withExtras(Bundle bundle) {
            if (request != null) {
                Bundle extras = extras();
                if (bundle != null) {
                    extras.putAll(bundle);
                }
            }
            return this;
        }

        /**
         * Values other than the Bundle types below are put as their string form.
         */
        @Override
        public NavigatorBuilder withExtra(String key, Object value) {
            if (request == null) {
                return this;
            }
            Bundle extras = extras();
            if (value == null || value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                extras.putString(key, value.toString());
            }
            return this;
        }

        /**
         * Negative ids leave that side unset; see RouteRequest.setEnterAnim.
         */
        @Override
        public NavigatorBuilder withAnimation(int enter, int exit) {
            if (request != null) {
                request.setEnterAnim(enter);
                request.setExitAnim(exit);
            }
            return this;
        }

        /**
         * A transparent page opens without a transition.
         */
        @Override
        public NavigatorBuilder withTransparent(boolean enable) {
            return enable ? withAnimation(0, 0) : this;
        }

        @Override
        public NavigatorBuilder withRequest(RouteRequest request) {
            return new Builder(request).withTag(tag);
        }

        /**
         * Runs the chain and returns the resolved intent without starting it; null when the
         * request was handled, dropped or not resolved.
         */
        @Override
        public Intent getIntent(Context context) {
            if (request == null) {
                AdapterCore.getLogHandler().info(Router.LOG_TAG, "OkRouter with uri params is null");
                return null;
            }
            RouteResult result = process(context, request);
            if (result == null || result.getStatus() != RouteStatus.SUCCEED) {
                AdapterCore.getLogHandler().info(Router.LOG_TAG, "route " + tag + " ended with " + result);
                return null;
            }
            return result.getResultIntent();
        }

        /**
         * Starts the resolved intent: for a result when the request code is 0 or more (the
         * parameter check requires an Activity then), in a new task from a non-Activity context.
         */
        @Override
        public NavigatorBuilder start(Context context) {
            Intent intent = getIntent(context);
            if (intent == null) {
                return this;
            }
            if (request.getAction() != null) {
                intent.setAction(request.getAction());
            }
            if (request.getType() != null) {
                intent.setDataAndType(intent.getData(), request.getType());
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (request.getRequestCode() >= 0) {
                    activity.startActivityForResult(intent, request.getRequestCode());
                } else {
                    activity.startActivity(intent);
                }
                if (request.getEnterAnim() >= 0) {
                    activity.overridePendingTransition(request.getEnterAnim(), Math.max(0, request.getExitAnim()));
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return this;
        }

        private Bundle extras() {
            if (request.getExtras() == null) {
                request.setExtras(new Bundle());
            }
            return request.getExtras();
        }
    }
}
