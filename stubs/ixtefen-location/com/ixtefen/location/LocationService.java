// Stand-in for the com.ixtefen.location library (LocationService.LSLocationPool), which no registry
// serves. The pool answers from the platform LocationManager's last known fixes of the enabled
// providers and keeps the newest one as its cached location.
package com.ixtefen.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location access shared by the app's features.
 */
public final class LocationService {

    /** Location services are switched off. */
    public static final int ERROR_LOCATION_DISABLED = 4097;
    /** No provider has a fix yet. */
    public static final int ERROR_NO_FIX = 4101;
    /** The location permission is not granted. */
    public static final int ERROR_NO_PERMISSION = 4103;

    private LocationService() {
    }

    /**
     * Receives one answer to {@link LSLocationPool#getLocation(LSLocationPoolCallback)}.
     */
    public interface LSLocationPoolCallback {
        void onLocation(Location location);

        void onError(int errorCode);
    }

    /**
     * The process-wide pool of location fixes.
     */
    public static final class LSLocationPool {
        private static final LSLocationPool INSTANCE = new LSLocationPool();

        private volatile Location cachedLocation;
        private boolean backgroundUpdating;
        private boolean forLookAround;

        public static LSLocationPool getInstance() {
            return INSTANCE;
        }

        public Location getCachedLocation() {
            return cachedLocation;
        }

        public void setBackgroundUpdating(boolean backgroundUpdating) {
            this.backgroundUpdating = backgroundUpdating;
        }

        public void setForLookAround(boolean forLookAround) {
            this.forLookAround = forLookAround;
        }

        /**
         * Answers with the newest last known fix of the enabled providers, else with an error code.
         */
        @SuppressLint("MissingPermission")
        public void getLocation(LSLocationPoolCallback callback) {
            Context context = currentApplication();
            LocationManager manager = context == null ? null
                    : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null || manager.getProviders(true).isEmpty()) {
                callback.onError(ERROR_LOCATION_DISABLED);
                return;
            }
            Location best = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                callback.onError(ERROR_NO_PERMISSION);
                return;
            }
            if (best == null) {
                callback.onError(ERROR_NO_FIX);
                return;
            }
            cachedLocation = best;
            callback.onLocation(best);
        }

        private static Context currentApplication() {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
