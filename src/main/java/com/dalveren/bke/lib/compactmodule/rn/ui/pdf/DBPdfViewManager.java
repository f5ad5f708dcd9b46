/*
 * Shows a PDF inside a React Native component named "GAPDF". The "params" prop picks the source. A
 * non-empty pdfUrl is downloaded through ReactBiz while a loading dialog covers the current
 * activity. Otherwise filePath is resolved as a content URI, a file URI or a plain path. Both
 * routes end in updateFilePath, which builds a fresh PDFView, places it in the PdfFrameLayout,
 * forces a layout pass and sends "onLoadFinish" with the file's URI.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;

@ReactModule(name = DBPdfViewManager.REACT_CLASS)
public class DBPdfViewManager extends SimpleViewManager<PdfFrameLayout> {
    public static final String TAG = "DBPdfViewManager";
    public static final String REACT_CLASS = "GAPDF";
    public static final String PARAM_FILE_PATH = "filePath";
    public static final String PARAM_PDF_URL = "pdfUrl";
    public static final String PARAM_PAGE_TITLE = "pageTitle";
    /**
     * Held for the manager's lifetime and used to find the current activity, read string resources
     * and resolve the downloaded file path.
     */
    public final ReactApplicationContext reactApplicationContext;

    public DBPdfViewManager(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers "onLoadFinish" as a direct event; the name must match the one passed to
        // receiveEvent in updateFilePath.
        return MapBuilder.<String, Object>builder()
                .put("onLoadFinish", MapBuilder.of("registrationName", "onLoadFinish"))
                .build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public PdfFrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new PdfFrameLayout(reactContext);
    }

    @ReactProp(name = "params")
    public void setParams(PdfFrameLayout view, ReadableMap args) {
        // Missing keys become empty strings, so an absent or empty pdfUrl falls through to the
        // filePath branch.
        String pdfTitle = args.hasKey(PARAM_PAGE_TITLE) ? args.getString(PARAM_PAGE_TITLE) : "";
        String pdfUrl = args.hasKey(PARAM_PDF_URL) ? args.getString(PARAM_PDF_URL) : "";
        String filePath = args.hasKey(PARAM_FILE_PATH) ? args.getString(PARAM_FILE_PATH) : "";
        AdapterCore.getLogHandler().info(TAG, "pdfTitle:" + pdfTitle + ", pdfUrl:" + pdfUrl + ", filePath:" + filePath);
        // When both pdfUrl and filePath are set, the URL wins and filePath is ignored.
        if (!TextUtils.isEmpty(pdfUrl)) {
            AdapterCore.getLogHandler().info(TAG, "will call downloadPdf pdfTitle:" + pdfTitle + " pdfUrl:" + pdfUrl);
            downloadPdf(view, pdfTitle, pdfUrl);
        } else { // 没有url，则尝试filePath
            // getString can return null for a key that is present but set to null, so both null
            // and empty are checked.
            if (filePath != null && !filePath.isEmpty()) {
                File file;
                // A content URI cannot be opened as a File, so its bytes are first copied into the
                // app cache.
                if (filePath.startsWith("content://")) {
                    file = copyContentToCache(view.getContext(), filePath);
                } else if (filePath.startsWith("file://")) { // 标准的uriString类型
                    file = new File(URI.create(filePath));
                } else {
                    file = new File(filePath);
                }
                // A missing file is dropped silently: no viewer is created and no event is sent.
                if (file.exists()) {
                    updateFilePath(view, file.getAbsolutePath());
                }
            }
        }
    }

    private File copyContentToCache(Context context, String uriString) {
        // The name comes from the URI string's hash, so the same URI always overwrites the same
        // cache file. A hash of 255 gives "pdf_ff.pdf" and a hash of -1 gives "pdf_ffffffff.pdf",
        // because toHexString treats the value as unsigned.
        File out = new File(context.getCacheDir(), "pdf_" + Integer.toHexString(uriString.hashCode()) + ".pdf");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uriString));
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null, and turning that into an IOException lets the
            // single catch below handle it.
            if (in == null) {
                throw new IOException("no input stream");
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            // try-with-resources closes both streams before this value reaches the caller.
            return out;
        } catch (IOException | RuntimeException e) {
            AdapterCore.getLogHandler().error(TAG, "copy content failed: " + e);
        }
        // After a failure the partial file is deleted, so the returned File does not exist and
        // setParams's exists() check skips it.
        out.delete();
        return out;
    }

    private void downloadPdf(PdfFrameLayout pdfView, String pdfTitle, String pdfUrl) {

        Activity currentActivity;
        // Falls back to AppManager's activity when the React context has no current activity.
        if (reactApplicationContext.getCurrentActivity() == null) {
            currentActivity = AppManager.getInstance().getCurrentActivity();
        } else {
            currentActivity = reactApplicationContext.getCurrentActivity();
        }
        showLoading(currentActivity);
        // currentActivity is assigned in two branches and so is not effectively final; this copy
        // lets the lambda capture it.
        final Activity loadingActivity = currentActivity;

        ReactBiz.downloadPdf(pdfTitle, pdfUrl, downloadInfo -> {
            // States 0 to 3 and 6 leave the dialog showing, 5 and 4 are handled below, and any
            // other value only hides the dialog.
            switch (downloadInfo.downloadState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 6:
                    break;
                case 5:
                    // 下载失败 关闭加载弹窗 并显示失败
                    hideLoading(loadingActivity);
                    ToastUtils.showToastData(new ToastData(reactApplicationContext.getResources().getString(R.string.bke_toast_download_pdf_fail), "failure"));
                    break;
                case 4:
                    hideLoading(loadingActivity);
                    // The title falls back to the downloaded file's name, but here it is used only
                    // in the log line.
                    String pdfTitle_ = TextUtils.isEmpty(pdfTitle) ? downloadInfo.getFileName() : pdfTitle;
                    String filePath = downloadInfo.getFilePath(reactApplicationContext);
                    AdapterCore.getLogHandler().info(TAG, "download " + "fileName:" + pdfTitle_ + " filePath:" + filePath);
                    // 下载成功,更新文件路径 显示pdfView
                    AppThreads.runOnMainThread(() -> updateFilePath(pdfView, filePath));
                    break;
                default:
                    hideLoading(loadingActivity);
                    break;
            }
        });
    }

    private void updateFilePath(PdfFrameLayout view, String file) {
        AdapterCore.getLogHandler().info(TAG, "updateFilePath: " + file);

        File filePath = new File(file);
        // The check only logs; the viewer is still built and showPdfFromPath still gets the path.
        if (!filePath.exists() || !filePath.canRead()) {
            AdapterCore.getLogHandler().error(TAG, "file not exits or not readable");
        }

        Context context = view.getContext();
        PDFView pdfView = new PDFView(context);

        pdfView.setDividerColor(Color.TRANSPARENT);
        // Divider height and header height both use the same header-height dimension.
        pdfView.setDividerHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        pdfView.setHeaderHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // setPdfView replaces any earlier viewer, so a repeated "params" update does not stack
        // PDFViews.
        view.setPdfView(pdfView);

        pdfView.showPdfFromPath(file);

        requestLayoutHack(view); // 更新view

        WritableMap params = Arguments.createMap();
        params.putString(PARAM_FILE_PATH, Uri.fromFile(filePath).toString());
        // The view is built from a ThemedReactContext, which is a ReactContext, so the error
        // branch is hit only if the view was created some other way.
        if (context instanceof ReactContext) {
            ((ReactContext) view.getContext())
                    .getJSModule(RCTEventEmitter.class)
                    .receiveEvent(view.getId(), "onLoadFinish", params);
        } else {
            AdapterCore.getLogHandler().error(TAG, "context is not ReactContext");
        }
    }

    /**
     * A native child added after React Native's layout may not get measured by requestLayout
     * alone. The frame callback re-measures the view at its current measured width and height with
     * EXACTLY, then lays it out at its current bounds, so the new child gets a size.
     */
    public void requestLayoutHack(final View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        // Force a measure and layout pass on the next UI frame
        ReactChoreographer.getInstance().postFrameCallback(
                ReactChoreographer.CallbackType.DISPATCH_UI,
                new ChoreographerCompat.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    }
                });
    }

    /**
     * Shows the dialog only if the activity is a BaseActivity, posting it to that activity's UI
     * thread; a null or other activity is only logged.
     */
    public void showLoading(Activity activity) {
        AdapterCore.getLogHandler().info(TAG, "showLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity)activity)::showLoading);
        } else {
            AdapterCore.getLogHandler().error(TAG, "activity is not SeabankActivity");
        }
    }

    /**
     * Mirrors showLoading and must get the same activity, which is why downloadPdf captures
     * loadingActivity for every state that hides the dialog.
     */
    public void hideLoading(Activity activity) {
        AdapterCore.getLogHandler().info(TAG, "hideLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity)activity)::hideLoading);
        } else {
            AdapterCore.getLogHandler().error(TAG, "activity is not SeabankActivity");
        }
    }
}
