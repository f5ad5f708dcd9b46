/*
 * Collects log lines and uploads them in encrypted chunks. addLogBytes counts the bytes of pending
 * lines, moveLogsToBatch moves lines into currentBatch, and flushBatch turns the batch into a
 * gzip-compressed, XXTEA-encrypted chunk keyed by the random hex string, stored in encryptedLogs
 * with a sequence index. reportNext and reportLogs post only the head chunk, with headers carrying
 * the RSA-encrypted key, a SHA-256 signature, the session and the index. configure starts the
 * timers and stop halts them, while the currentBatch monitor, lock and LogProcessor.class guard
 * the shared state.
 */
package com.dalveren.bke.lib.log;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.utils.StringFormatUtil;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.XxteaUtil;
import com.dalveren.sz.loguploader.net.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class LogProcessor {
    public static final String TAG = "LogProcessor";
    private boolean running = false;

    private String reportUrl = "";

    /**
     * Bytes added by addLogBytes since the last move into the batch; moveLogsToBatch resets it to
     * 0.
     */
    private long pendingBytes = 0;


    /**
     * Generated once by getRandomHex; it is both the XXTEA key for every chunk and the value sent
     * RSA-encrypted in the key header, so each request announces the key its chunk was encrypted
     * with.
     */
    private String randomHex = "";

    /**
     * The defaults are 1048576 bytes, 1000 logs and 30000 ms, and configure can only raise them.
     */
    private long maxLogBytes = 1024 * 1024;


    private int maxLogNum = 1000;
    private long reportIntervalMs = 30000;

    /**
     * Counts consecutive failed uploads of the head chunk; reportNext discards that chunk once the
     * count reaches 3.
     */
    private int failCount = 0;

    private String sessionId = "";
    /**
     * Next sequence index for an encrypted chunk; it is only ever incremented.
     */
    private int logIndex = 0;
    public String userId = "";

    /**
     * Guards adds to and removals from encryptedLogs.
     */
    private final Object lock = new Object();

    /**
     * Response code that makes reportLogs stop the whole processor instead of counting a failure.
     */
    private int authErrorCode = 10001;

    /**
     * Base64 X.509 RSA public key that rsaEncrypt decodes on each call.
     */
    private String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm0B/dxASJbEXiaZH3+YR\n" +
        "XZ2S7mXt0xz595qA2HwOdXyKBWcNGndZu5CIZl8P2UBZcHAEtyAdmGtu2Gz1Xtzs\n" +
        "9kTR213uYYBiaDELC5q0HuRKPIMrLAHVoZQZiEwI+itz8gZtt0b3otIKCuE+sTA/\n" +
        "pk5mzTHnD95nFioxcQyxI3toZzcxO9RNCO9Ol9K3ArIdWleE82nMdKAbw4uE4NEj\n" +
        "o6cIXwidQJq02NCcNwK8AtLGFr97AlCkA565WIQ+uu6M/83m7TeQZbJ0413teBJ2\n" +
        "2EmyGa4VmmLBb+kWXr+zwyr6KYeOjUH1tIW6a/kBKg08kdABYfwQ3iqflcRsQ0FI\n" +
        "jQIDAQAB";
    private String keyAlgorithm = "RSA";
    private String cipherTransformation = "RSA/ECB/PKCS1Padding";

    private String timestampHeader = "apms-timestamp";
    private String userIdHeader = "apms-user-id";
    private String keyHeader = "apms-key";
    private String signHeader = "apms-sign";
    private String sessionHeader = "apms-session";
    private String sessionIndexHeader = "apms-session-index";

    private List<String> pendingLogs = new ArrayList<>();
    /**
     * Encrypted chunks in upload order; only index 0 is ever sent.
     */
    private List<ReportLogChunk> encryptedLogs = new ArrayList<>();

    private HttpManager httpClient = new HttpManager();

    private List<String> currentBatch = new ArrayList<>();

    private Map<String, String> parameters = new HashMap<>();

    private Map<String, String> requestHeaders = new HashMap<>();

    private LogProcessor() {
    }

    /**
     * Holder idiom: the class loader creates INSTANCE on the first getInstance call, without
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final LogProcessor INSTANCE = new LogProcessor();

        public static LogProcessor getInstance() {
            return INSTANCE;
        }
    }

    public static LogProcessor getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setReportUrl(String reportUrl) {
        if (isValidUrl(reportUrl)) {
            this.reportUrl = reportUrl;
        }
    }

    public long getMaxLogBytes() {
        return maxLogBytes;
    }

    /**
     * Moves the first endIndex pending lines only when the batch is empty and endIndex is within
     * the list; otherwise it does nothing. pendingBytes is reset to 0 even if lines after endIndex
     * remain; for example, 5 pending lines and endIndex 3 move three lines into the batch and
     * leave two pending.
     */
    public synchronized void moveLogsToBatch(int endIndex) {
        synchronized (currentBatch) {
            if (currentBatch.isEmpty() && pendingLogs != null && endIndex <= pendingLogs.size()) {
                currentBatch.addAll(pendingLogs.subList(0, endIndex));
                pendingLogs.subList(0, endIndex).clear();
                pendingBytes = 0;
            }
        }
    }

    /**
     * Extra headers sent with every upload; a later value for the same name replaces the earlier
     * one.
     */
    public void addRequestHeaders(Map<String, String> headers) {
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
        }
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
    }

    /**
     * The unlocked size check only avoids posting an empty task, and the worker rechecks under the
     * currentBatch lock because an earlier task may already have emptied it. The batch is cleared
     * even when combineLogs fails and returns an empty array, which addEncryptedLog then skips.
     */
    public void flushBatch() {
        if (currentBatch.size() > 0) {
            AppThreads.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (currentBatch) {
                        if (currentBatch.size() > 0) {
                            byte[] encryptedBytes = combineLogs();
                            addEncryptedLog(encryptedBytes);
                            currentBatch.clear();
                        }
                    }
                }
            });
        }
    }

    public void stop() {
        running = false;
        LogTimer.getInstance().stopTimer();
        ReportLogTimer.getInstance().stopTimer();
    }

    /**
     * With the default maxLogNum of 1000, endIndex 999 gives false and 1000 gives true.
     */
    public boolean exceedsMaxLogNum(int endIndex) {
        return endIndex >= getInstance().maxLogNum;
    }

    /**
     * Each line is followed by a newline; the text is gzip-compressed in memory, and the result is
     * XXTEA-encrypted with the bytes of getRandomHex as key. An empty batch or any exception
     * yields an empty array.
     */
    public byte[] combineLogs() {
        byte[] encryptedData = new byte[0];
        try {
            StringBuilder combinedLog = new StringBuilder();
            if (currentBatch.isEmpty()) {
                return encryptedData;
            }
            for (int i = 0; i < currentBatch.size(); i++) {
                combinedLog.append(currentBatch.get(i));
                combinedLog.append("\n");
            }

            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(outStr);
            gzip.write(combinedLog.toString().getBytes());
            gzip.close();
            byte[] compressedBytes = outStr.toByteArray();


            encryptedData = XxteaUtil.encrypt(compressedBytes, getRandomHex().getBytes());
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "combineLogs Exception error:" + e.toString());
        }
        return encryptedData;
    }

    /**
     * Returns true once the running total reaches maxLogBytes; with the 1048576-byte default,
     * lines totalling 1048575 bytes give false and one more byte gives true. String.getBytes uses
     * the platform charset here.
     */
    public boolean addLogBytes(String log) {
        byte[] logBytes = log.getBytes();
        pendingBytes += logBytes.length;
        return pendingBytes >= getInstance().getMaxLogBytes();
    }

    public void removeFirstEncryptedLog() {
        synchronized (lock) {
            if (encryptedLogs != null) {
                if (encryptedLogs.size() >= 1) {
                    encryptedLogs.remove(0);
                }
            }
        }
    }


    /**
     * Created lazily as 6 characters drawn from the 62 letters and digits, then kept for the life
     * of the instance.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            SLog.verbose(TAG, "need to generateSession");
            String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder sb = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 6; i++) {
                int index = random.nextInt(str.length());
                char c = str.charAt(index);
                sb.append(c);
            }
            this.sessionId = sb.toString();
            return sb.toString();
        }

        return sessionId;
    }

    public void addParameters(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                this.parameters.put(key, value);
                AdapterCore.getLogHandler().debug(TAG, "Parameter: " + key + "=" + value);
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "Parameter map is empty or null");
        }
    }

    /**
     * Empty arrays are skipped and use no index, so stored chunks get consecutive indexes; after
     * chunks 0 and 1, the next non-empty chunk gets 2.
     */
    public void addEncryptedLog(byte[] encryptedLog) {
        synchronized (lock) {
            if (encryptedLogs != null && encryptedLog.length > 0) {
                encryptedLogs.add(new ReportLogChunk(encryptedLog, logIndex++));
            }
        }
    }

    /**
     * Like the other list and map getters, this returns the live collection and creates it if it
     * is null, so callers' changes act on the processor's state.
     */
    public List<String> getPendingLogs() {
        if (pendingLogs == null) {
            pendingLogs = new ArrayList<>();
            return pendingLogs;
        } else {
            return pendingLogs;
        }
    }

    public Map<String, String> getParameters() {
        if (parameters == null) {
            parameters = new HashMap<>();
            return parameters;
        } else {
            return parameters;
        }
    }

    /**
     * Hashes the random hex, user id, timestamp, session id and head chunk index in that order,
     * using 0 when there is no chunk, then Base64-encodes the SHA-256 digest without line wraps.
     * For example, hex h, user u1, timestamp 5, session Ab12Cd and index 3 hash the string
     * hu15Ab12Cd3. Returns an empty string if hashing fails.
     */
    public String generateSign(long timestamp) {
        String sign = "";
        StringBuilder sb = new StringBuilder();
        sb.append(getRandomHex());
        sb.append(getUserId());
        sb.append(timestamp);
        sb.append(getSessionId());

        if (encryptedLogs.size() > 0 && encryptedLogs.get(0) != null) {
            sb.append(encryptedLogs.get(0).getIndex());
        } else {
            sb.append(0);
        }
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("SHA-256");
            byte[] hash = messageDigest.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            sign = Base64.encodeToString(hash, Base64.NO_WRAP);
            SLog.verbose(TAG, "sign after:" + sign);
        } catch (Exception me) {
            me.printStackTrace();
        }
        return sign;
    }

    public List<ReportLogChunk> getEncryptedLogs() {
        if (encryptedLogs == null) {
            encryptedLogs = new ArrayList<>();
            return encryptedLogs;
        } else {
            return encryptedLogs;
        }
    }

    /**
     * Lazily formats 16 SecureRandom bytes as two-digit hex each and caches the result, so every
     * later chunk and request reuses it.
     */
    public String getRandomHex() {
        if (TextUtils.isEmpty(randomHex)) {
            byte[] randomBytes = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            StringBuilder hexStringBuilder = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                String hex = StringFormatUtil.formatString("%02x", randomBytes[i]);
                hexStringBuilder.append(hex);
            }
            randomHex = hexStringBuilder.toString();
            return hexStringBuilder.toString();
        } else {
            return randomHex;
        }
    }

    public List<String> getBatch() {
        if (currentBatch == null) {
            currentBatch = new ArrayList<>();
            return currentBatch;
        } else {
            return currentBatch;
        }
    }


    public int getFailCount() {
        return failCount;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Validity means only that java.net.URL accepts the string; a failure is logged, not thrown.
     */
    public boolean isValidUrl(String reportUrl) {
        try {
            new URL(reportUrl);
            return true;
        } catch (MalformedURLException e) {
            AdapterCore.getLogHandler().error(TAG, e.toString());
            return false;
        }
    }

    /**
     * Each limit becomes the larger of the given and current value; for example, reportTime 10000
     * keeps 30000, while 60000 raises it. setInterval runs before ensureStarted, so a newly
     * started thread reads the updated interval from its first tick.
     */
    public void configure(long reportTime, long reportBytes, int reportNum, String userId) {
        reportIntervalMs = reportTime > reportIntervalMs ? reportTime : reportIntervalMs;
        maxLogBytes = reportBytes > maxLogBytes ? reportBytes : maxLogBytes;
        maxLogNum = reportNum > maxLogNum ? reportNum : maxLogNum;
        running = true;
        this.userId = userId;
        LogTimer.getInstance().setInterval(reportIntervalMs);
        LogTimer.getInstance().ensureStarted();
        ReportLogTimer.getInstance().startTimer();
    }

    /**
     * Encrypts with RSA/ECB/PKCS1Padding under the embedded key and returns Base64 without line
     * wraps, or an empty string on any error.
     */
    public String rsaEncrypt(String data) {
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        byte[] rsaData = data.getBytes(StandardCharsets.UTF_8);
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedBytes = cipher.doFinal(rsaData);

            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "rSAEncryptXXTEA error: " + e.toString());
        }

        return "";
    }

    /**
     * Runs on a worker thread under the LogProcessor.class lock so it cannot overlap a LogTimer
     * tick. With fewer than 3 failures and a chunk present it uploads; otherwise the counter
     * resets and the head chunk, if any, is discarded. For example, after 3 failures the next call
     * drops the chunk and the call after that uploads the next one.
     */
    public void reportNext() {
        AppThreads.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LogProcessor.class) {
                    if (failCount < 3 && encryptedLogs.size() > 0){
                        reportLogs();
                    } else {
                        failCount = 0;
                        removeFirstEncryptedLog();
                    }
                }
            }
        });
    }


    public void reportLogs() {
        if (httpClient != null) {
            final int reportSize = encryptedLogs.size();
            if (reportSize <= 0) {
                return;
            }
            if (TextUtils.isEmpty(reportUrl)) {
                AdapterCore.getLogHandler().error(TAG, "report url is " + reportUrl);
                return;
            }
            SLog.verbose(TAG, "reportLogList Size: " + encryptedLogs.size());
            // The body reads the head chunk when OkHttp writes it, not when it is built, so it
            // sends whatever sits at index 0 at send time.
            RequestBody body = new RequestBody() {
                @Nullable
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {
                    bufferedSink.write(encryptedLogs.size() > 0 && encryptedLogs.get(0) != null ? encryptedLogs.get(0).getReportLog() : new byte[0]);
                }
            };
            long timeStamp = TrueTimeController.getTrueTimeMillis();
            // The signed timestamp equals the timestamp header, and the sign and the session-index
            // header both use the same head chunk index.
            Request.Builder builder = new Request.Builder().url(reportUrl).post(body)
                    .header(timestampHeader, String.valueOf(timeStamp))
                    .header(userIdHeader, getUserId())
                    .header(keyHeader, rsaEncrypt(getRandomHex()))
                    .header(signHeader, generateSign(timeStamp))
                    .header(sessionHeader, getSessionId())
                    .header(sessionIndexHeader, encryptedLogs.size() > 0 && encryptedLogs.get(0) != null ? String.valueOf(encryptedLogs.get(0).getIndex()) : "0");

            // builder.header replaces any header of the same name, so an extra header with a
            // built-in name overrides it; entries with a null name or value are skipped.
            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    String headerName = entry.getKey();
                    String headerValue = entry.getValue();
                    if (headerName != null && headerValue != null) {
                        builder.header(headerName, headerValue);
                    }
                }
            }

            Request request = builder.build();
            FirebasePerfOkHttpClient.enqueue(httpClient.getOkHttpClient().newCall(request), new Callback() {
                @Override
                public void onFailure(@NonNull Call call, IOException e) {
                    AdapterCore.getLogHandler().error(TAG, "report onFailure: " + e.toString());
                    failCount++;
                }

                // Success resets failCount and removes the uploaded chunk, authErrorCode stops the
                // processor and its timers, and any other status counts a failure just as
                // onFailure does.
                @Override
                public void onResponse(@NonNull Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        failCount = 0;
                        removeFirstEncryptedLog();
                    } else if (response.code() == authErrorCode) {
                        LogProcessor.getInstance().stop();
                    } else {
                        failCount++;
                    }
                    response.close();
                }
            });

        }
    }

    public int getMaxLogNum() {
        return maxLogNum;
    }

    public boolean isRunning() {
        return running;
    }

}
