/*
 * Displays a PDF in a PDFView. The file comes either from an existing local file named by the
 * "pdfPath" extra, or from a file path that PdfViewModel emits after loading from the intent
 * extras. The toolbar title starts as "eStatement", is blank when "pdfPreviewNoTitle" is set, and
 * may be replaced by a title from the view model. The share menu item needs storage permission,
 * and a permanently denied permission leads to an explanatory tips dialog. Pages opened from
 * livechat or a webview get no menu and report no view.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_extra.BindingVariables;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.user_extra.databinding.ActivityPdfBinding;
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.lib.commonui.util.DebouncedMenuItemClickListener;
import com.dalveren.bke.lib.commonui.util.MenuClickDebouncer;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.processor.router.api.annotation.Route;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.io.File;

@Route(path = "/user/pdfpreview")
public class PdfActivity extends MvvmActivity<ActivityPdfBinding, PdfViewModel> {
    private static final String TAG = "PdfActivity";
    private static final String DEFAULT_TITLE = "eStatement";
    private TipsDialog tipsDialog;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_pdf;
    }


    @Override
    public int getVariableId() {
        return BindingVariables.EXTRA_ID;
    }

    /**
     * Returns the path only when it is non-empty and the file exists on disk; otherwise it returns
     * "". For example, a path to a deleted file yields "", and initContentView then loads through
     * the view model instead.
     */
    private String getValidPDFFilePath() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {//Get the file path passed through the intent
            String path = getIntent().getExtras().getString("pdfPath", "");//PDF file path passed in from the outside
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {//If there is a local file, use it first
                return path;
            }
        }
        return "";
    }

    /**
     * Check whether this PDF preview page is opened by livechat
     */
    private boolean fromLivechat() {
        return getIntent().getBooleanExtra("isLocal", false);
    }

    /**
     * Check whether this PDF preview page is opened from a webview
     */
    private boolean fromWebview() {
        return getIntent().getBooleanExtra("previewWebviewPDF", false);
    }

    /**
     * Missing intent or extras count as "show the title".
     */
    private boolean noTitle() {
        return getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("pdfPreviewNoTitle", false);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The default title shows until a loaded title, if any, replaces it.
        setTitle(noTitle() ? "" : DEFAULT_TITLE);
        BkeToolbar mToolbar = this.mToolbar;
        if (mToolbar != null) {//Handle toolbar menu item clicks
            // onMenuItemClick hands each click to MenuClickDebouncer, and the share handling lives
            // in onDebouncedMenuItemClick.
            mToolbar.setOnMenuItemClickListener(new DebouncedMenuItemClickListener() {
                @Override
                public boolean onDebouncedMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.menu_share) {//The click event of the share icon on the toolbar
                        if (PermissionUtils.hasStoragePermission(PdfActivity.this)) {//Check permissions
                            viewModel.sharePdf(PdfActivity.this);
                            viewModel.reportDownloadClick();
                        } else {
                            // Only the permission request happens here. onRequestPermissionsResult
                            // does not start the share, so sharing needs another tap once
                            // permission is granted.
                            PermissionUtils.requestStoragePermission(PdfActivity.this);
                        }
                    }
                    // Every menu item is reported as handled, including ones other than share.
                    return true;
                }

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return MenuClickDebouncer.handleMenuClick(this, item);
                }
            });
        }
        String path = getValidPDFFilePath();
        if (!TextUtils.isEmpty(path)) {
            showPDF(path);
        } else {
            // A local file skips this branch entirely, so the title and url observers are
            // registered only when the view model must load the PDF.
            viewModel.loadFromBundle(getIntent().getExtras());
            viewModel.events.titleEvent.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    // noTitle is checked again here, so a page opened without a title keeps a
                    // blank title even after a title is loaded.
                    if (!TextUtils.isEmpty(title) && !noTitle()) {//Use the loaded title unless the page has no title
                        setTitle(title);
                    }
                }
            });
            viewModel.events.urlEvent.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String filePath) {
                    showPDF(filePath);
                }
            });
        }
        // View reporting is skipped for livechat and webview previews.
        if (getIntent() != null && !fromLivechat() && !fromWebview()) {
            viewModel.reportView();
        }
    }

    /**
     * Configures the viewer (two offscreen pages, zoom up to 10x, a no-op page listener) and then
     * loads the file. The setup is repeated on each call, including every urlEvent emission.
     */
    private void showPDF(String filePath) {
        binding.wvPdf.setOffscreenPageLimit(2);
        binding.wvPdf.isCanZoom(true);//Allow zoom control
        binding.wvPdf.setMaxScale(10f);
        binding.wvPdf.setOnPageChangedListener(new PDFView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int curPage, int totalPage) {

            }
        });
        binding.wvPdf.showPdfFromPath(filePath);//show pdf, local path
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the share menu hidden for livechat and webview previews.
        if (getIntent() != null && (fromLivechat() || fromWebview())) return false;
        getMenuInflater().inflate(R.menu.bke_menu_pdf, menu);
        return true;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted entries are skipped. The first denied permission whose rationale is no longer
        // shown triggers the tips dialog and ends the loop, so at most one dialog is raised per
        // result.
        for (int i = 0; i < grantResults.length; i++) {
            if (PackageManager.PERMISSION_DENIED != grantResults[i]) {
                continue;
            }
            if (!shouldShowRequestPermissionRationale(permissions[i])) {
                cancelDialog();
                // The dialog is built once and reused on later denials.
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialog.Builder(this)
                            .setMsg(getResources().getString(R.string.bke_desc_estatement_permissions))
                            .build();
                }
                showDialog();
                break;
            }
        }
    }

    /**
     * Posts to the UI thread and shows the dialog only if it is not already showing, so repeated
     * denials do not stack dialogs. It relies on tipsDialog having been built by
     * onRequestPermissionsResult.
     */
    private void showDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!tipsDialog.isShowing()){
                    tipsDialog.show();
                }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Each lifecycle override brackets the superclass call with matching begin/end calls on
        // ActivityLifecycleManager.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
