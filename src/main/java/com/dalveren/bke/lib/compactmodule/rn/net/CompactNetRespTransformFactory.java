/*
 * Maps each network scene to the object that turns a raw status code, message, data string and
 * trace id into the Jsonable returned to JavaScript. A static map gets one transformer per scene
 * when the class loads, and getTransformer looks one up. registerTransformer can replace an entry
 * at runtime, which changes the result for every later caller. The download, upload and fetch
 * transformers turn an unparsable status code into -1 instead of throwing.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.compactmodule.util.DownloadResp;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.compactmodule.util.UploadResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.concurrent.ConcurrentHashMap;

public class CompactNetRespTransformFactory {
    public static final String TAG = "CompactNetRespTransformFactory";

    /**
     * A ConcurrentHashMap lets registrations and lookups come from different threads without extra
     * locking.
     */
    private static final ConcurrentHashMap<ReactNativeNetModule.Scene, ICompactNetRespTransformer> sFactory;

    static {
        sFactory = new ConcurrentHashMap<>();

        sFactory.put(ReactNativeNetModule.Scene.DOWNLOAD, new DownloadTransformer());

        sFactory.put(ReactNativeNetModule.Scene.UPLOAD, new UploadReturnTransformer());

        sFactory.put(ReactNativeNetModule.Scene.FETCH, new ReturnDataTransformer());
    }

    public static ICompactNetRespTransformer getTransformer(ReactNativeNetModule.Scene scene) {
        if (sFactory.containsKey(scene)) {
            return sFactory.get(scene);
        } else {
            SLog.verbose(TAG, "get error during get transformer");
            // An unknown scene gets a fresh ErrorTransformer on each call; it is never stored in
            // the map.
            return new ErrorTransformer();
        }
    }

    public static void registerTransformer(ReactNativeNetModule.Scene scene, ICompactNetRespTransformer transformer) {
        sFactory.put(scene, transformer);
    }

    public static class DownloadTransformer implements ICompactNetRespTransformer {

        @NonNull
        @Override
        public Jsonable buildCompactResp(String statusCode, String message, String data, String traceId) {
            int realStatusCode;
            try {
                realStatusCode = Integer.parseInt(statusCode);
            } catch (Exception e) {
                SLog.verboseThrowable(TAG, "error in downloadTransformer when parseInt", e);
                realStatusCode = -1;
            }
            DownloadResp downloadResp = new DownloadResp(realStatusCode, message);
            if (data != null) {
                try {
                    // data must be the JSON text of a string: for example, the quoted text
                    // "/files/a.pdf" yields the path /files/a.pdf. Any parse failure is logged and
                    // leaves the response without a file path.
                    String filePath = GsonUtils.fromJson(data, String.class);
                    downloadResp.setFilePath(filePath);
                } catch (Exception e) {
                    SLog.warnThrowable(TAG, "error during gson in downloadTransformer: ", e);
                }
            }
            return downloadResp;
        }
    }

    public static class UploadReturnTransformer implements ICompactNetRespTransformer {
        @NonNull
        @Override
        public Jsonable buildCompactResp(String strStatusCode, String message, String data, String traceId) {
            int statusCode;
            try {
                statusCode = Integer.parseInt(strStatusCode);
            } catch (Exception e) {
                SLog.verboseThrowable(TAG, "Catch error during upload: ", e);
                statusCode = -1;
            }
            if (data != null) {
                // When present, the raw data string is passed on without parsing.
                return new UploadResp(statusCode, message, data);
            }
            return new UploadResp(statusCode, message);
        }
    }

    public static class ReturnDataTransformer implements ICompactNetRespTransformer {
        @NonNull
        @Override
        public Jsonable buildCompactResp(String strStatusCode, String message, String data, String traceId) {
            int statusCode;
            JsonElement realData = null;
            try {
                // Data is parsed before the status code. A bad data string therefore sets the
                // status to -1 even when the code itself is valid, while a bad status code alone
                // still keeps the parsed data.
                realData = GsonUtils.fromJson(data, JsonElement.class);
                statusCode = Integer.parseInt(strStatusCode);
            } catch (Exception e) {
                statusCode = -1;
                SLog.verboseThrowable(TAG, "catch Error during returnData: ", e);
            }
            ReturnData returnData = new ReturnData(statusCode, message, realData);
            // Only this transformer keeps the trace id; the others ignore it.
            returnData.traceId = traceId;
            return returnData;
        }
    }

    public static class ErrorTransformer implements ICompactNetRespTransformer {
        @NonNull
        @Override
        public Jsonable buildCompactResp(String strStatusCode, String message, String data, String traceId) {
            // Ignores every argument and returns an empty Jsonable whose toJson is the base
            // implementation.
            return new Jsonable() {
                @Override
                public String toJson() {
                    return super.toJson();
                }
            };
        }
    }

}
