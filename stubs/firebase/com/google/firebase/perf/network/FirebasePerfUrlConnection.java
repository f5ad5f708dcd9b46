// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.network.FirebasePerfUrlConnection):
// Firebase is not served. Returns the connection unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

/**
 * Pass-through for instrumented URL connections.
 */
public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
