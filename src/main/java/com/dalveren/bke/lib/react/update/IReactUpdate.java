/*
 * Contract for an update check that takes a cellular flag and a success/failure Callback and
 * returns a string map, plus Firebase event reporting.
 */
package com.dalveren.bke.lib.react.update;

import java.util.HashMap;

public interface IReactUpdate {
    interface Callback {
        void onSuccess();

        void onFailed();
    }

    HashMap<String, String> checkUpdate(boolean cellular, Callback callback);

    void reportEventToFirebase(String eventId, String message);

    void reportEventToFirebase(String eventId);
}
