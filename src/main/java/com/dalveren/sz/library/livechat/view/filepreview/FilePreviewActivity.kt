/*
 * Shows a preview of the file named by the FILE_URL intent extra and lets the user save a copy
 * into the public Downloads folder. initViews reads the URL, sets up the view model, observes its
 * download states and loads the URL into a private app folder for preview; local file paths are
 * previewed directly. The toolbar download item checks the storage permission (below API 33) and
 * then asks for it, asks the user to confirm a download again if a file with the same name is
 * already in Downloads, or starts a public download. Download states come back through LiveData:
 * errors and public-save success become toasts, and private progress and success update the
 * preview only for the current URL. Lifecycle callbacks are wrapped in ActivityLifecycleManager
 * begin/end calls.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.filepreview.FilePreviewFactory
import com.dalveren.sz.chatbot.LocalizedResourceUtil
import com.dalveren.sz.library.livechat.LiveChatSdk
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.utils.StatusBarUtils
import com.dalveren.sz.library.livechat.utils.ToastUtils
import com.dalveren.sz.library.livechat.view.base.BaseActivity
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadState
import java.io.File
import java.io.IOException

class FilePreviewActivity : BaseActivity() {
    /**
     * The provider authority is the SDK package name plus ".provider"; the same opener is passed
     * to showPreview for both local and downloaded files.
     */
    private val fileOpener = FilePreviewFactory("${LiveChatSdk.getPackageName()}.provider")

    private val tag = "FilePreviewActivity"
    /**
     * Set by loadUri only for local paths; uri below is overwritten on every loadUri call.
     */
    private var file: File? = null
    private var uri: Uri? = null
    /**
     * Read from the FILE_NAME extra and used for the title, the confirm dialog message and the
     * Downloads existence check; when null, that check is skipped and the download starts at once.
     */
    var fileName: String? = null
    private lateinit var viewModel: FilePreviewViewModel

    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult, so
     * results for other codes are ignored.
     */
    val requestCode = 1

    private var previewView: FilePreviewView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        val statusBarColor = window.statusBarColor
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.setBackgroundColor(statusBarColor)
        setActionBar(toolBar)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        fileName = intent.getStringExtra("FILE_NAME")
        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.actionbar_title).text = fileName
        // Built once with fileName formatted into the message. It is shown only when a file with
        // that name already exists in Downloads.
        confirmDialog =
            CommonDialog.Builder(this).setTitleId(R.string.popup_title_downloadagain_livechat)
                .setMsg(
                    LocalizedResourceUtil.getFormattedString(
                        R.string.popup_desc_downloadagain_livechat,
                        fileName
                    )
                ).setPositiveId(
                    R.string.btn_confirm_downloadagain_livechat
                ).setNegativeId(
                    R.string.btn_cancel_downloadagain_livechat
                ).build()
        confirmDialog?.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        confirmDialog?.setCommonDialogClickCallback(object :
            CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                cancelDialog()
            }

            // Starts the public download again without repeating the existence check, so
            // confirming always leads to a new download.
            override fun positiveButtonClick() {
                cancelDialog()
                val url = intent.getStringExtra("FILE_URL")
                url?.let {
                    loadUri(it, FilePreviewViewModel.DownloadOption.PUBLIC)
                }
            }
        })
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.menu_download -> {
                val url = intent.getStringExtra("FILE_URL")
                // Returns true even when FILE_URL is missing, in which case nothing happens.
                url?.let {
                    // If a permission is needed and not yet granted, it is requested first. The
                    // download then continues in onRequestPermissionsResult.
                    val permission = getStoragePermission()
                    if (permission != null && ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) != PERMISSION_GRANTED
                    ) {
                        requestStoragePermission(this)
                    } else {
                        // A null fileName makes the let return null, which is not true, so the
                        // download starts without asking.
                        if (fileName?.let { it1 -> fileExistsInDownloads(it1) } == true) {
                            LogProvider.getLogger().debug(tag, "file is exists")
                            showConfirmDialog()
                        } else {
                            LogProvider.getLogger().debug(tag, "file is not exists")
                            loadUri(it, FilePreviewViewModel.DownloadOption.PUBLIC)
                        }
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only a MEDIA_MOUNTED state is checked; any other state, including read-only, returns false,
     * so callers download without showing the confirm dialog.
     */
    private fun fileExistsInDownloads(targetFileName: String): Boolean {
        val state = Environment.getExternalStorageState()
        if (state == Environment.MEDIA_MOUNTED) {
            // 获取External Storage的公共下载目录对象
            val downloadsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // 获取目标文件的File对象
            val file = File(downloadsDir, targetFileName)
            return file.exists()
        }

        return false
    }

    /**
     * Gives the "file_picker" folder under the app's internal files directory, calling
     * ensureNoMediaFolder each time so the folder exists before a download.
     */
    private fun getPrivateFolderPath(): String {
        val folderPath = File(application.filesDir.path, "file_picker").path
        ensureNoMediaFolder(folderPath)
        return folderPath
    }

    private fun openFile() {
        file?.let {
            fileOpener.openFile(this, it)
        } ?: uri?.let {
            fileOpener.openUri(this, it)
        }
    }

    /**
     * Three cases: local paths are previewed at once, http(s) URLs are downloaded to the folder
     * chosen by downloadOption, and any other scheme shows a network error toast.
     */
    private fun loadUri(uriString: String, downloadOption: FilePreviewViewModel.DownloadOption) {
        LogProvider.getLogger().info(tag, "setUri： $uriString")
        val uri = Uri.parse(uriString)
        this.uri = uri
        if ((uri.scheme.isNullOrEmpty() && uri.isHierarchical) || uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path!!)
            previewView?.showPreview(fileOpener, uriString)
        } else if (uri.scheme == "http" || uri.scheme == "https") {
            when (downloadOption) {
                FilePreviewViewModel.DownloadOption.PUBLIC -> {
                    LogProvider.getLogger().debug(tag, "download file public storage space")
                    val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // If the directory is null, no download starts and the loading state is not
                    // shown.
                    externalStoragePublicDirectory?.let {
                        // The loading indicator is shown only for public downloads; the observer
                        // clears it on an error or on success.
                        previewView?.setLoading(true)
                        viewModel.downloadFile(uriString, it.path, FilePreviewViewModel.DownloadOption.PUBLIC)
                    }
                }
                FilePreviewViewModel.DownloadOption.PRIVATE -> {
                    // Private downloads show no loading indicator; the observer reports their
                    // progress through setProgress.
                    viewModel.downloadFile(uriString, getPrivateFolderPath(), FilePreviewViewModel.DownloadOption.PRIVATE)
                }
            }
        } else {
            val text2 = LocalizedResourceUtil.getString(R.string.network_error)
            showToast(text2, R.drawable.ic_notice_error)
        }
    }

    private fun showToast(msg: String, iconResId: Int) {
        ToastUtils.makeToast(this, msg, iconResId = iconResId)
    }

    /**
     * Returns at once if the folder is already a directory. Otherwise the .nomedia marker, which
     * keeps media scanners out, is created only if mkdirs succeeds; if the path exists as a plain
     * file, mkdirs fails and nothing is created.
     */
    private fun ensureNoMediaFolder(strFolder: String) {
        val folder = File(strFolder)
        if (folder.isDirectory && folder.exists()) {
            return
        }
        if (folder.mkdirs()) {
            try {
                val file = File(folder.path + File.separator + ".nomedia")
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Repeats the menu download decision once the permission is granted: confirm if the name is
     * already in Downloads, otherwise download to public storage.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.size >= 1 &&
                grantResults[0] == PERMISSION_GRANTED
            ) {
                val url = intent.getStringExtra("FILE_URL")
                url?.let {
                    if (fileName?.let { it1 -> fileExistsInDownloads(it1) } == true) {
                        LogProvider.getLogger().debug(tag, "file is exists")
                        showConfirmDialog()
                    } else {
                        LogProvider.getLogger().debug(tag, "file is not exists")
                        loadUri(it, FilePreviewViewModel.DownloadOption.PUBLIC)
                    }
                }
            } else {
                // permission denied.
                viewModel.resultLiveData.postValue(
                    FilePreviewViewModel.DownloadState.DownloadError(
                        FilePreviewViewModel.ErrorType.PERMISSION_ERROR,
                        "No permission"
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_preview
    }

    /**
     * Without FILE_URL the activity finishes before viewModel is assigned, so later code that uses
     * viewModel relies on this early return.
     */
    override fun initViews() {
        val url = intent.getStringExtra("FILE_URL")
        if (url == null) {
            LogProvider.getLogger().info("FilePreviewActivity", "url == null")
            finish()
            return
        }

        previewView = findViewById(R.id.file_prev_view)
        // Getting the model through ViewModelProvider scopes it to this activity, so it lives
        // across configuration changes.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(FilePreviewViewModel::class.java).initOnce() as FilePreviewViewModel
        // url is captured from this call; private progress and success states are shown only when
        // their url equals it, so states for other URLs are ignored.
        viewModel.resultLiveData.observe(this, object : Observer<DownloadState> {
            override fun onChanged(state: DownloadState?) {
                // Every error clears the loading indicator; error types with no branch here show
                // no toast.
                if (state is DownloadState.DownloadError) {
                    previewView?.setLoading(false)
                    when (state.errorType) {
                        FilePreviewViewModel.ErrorType.PERMISSION_ERROR -> {
                            val msg = LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_permission_livechat)
                            showToast(msg, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.NO_ENOUGH_STORAGE_ERROR -> {
                            val msg = LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_storage_livechat)
                            showToast(msg, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.SYSTEM_ERROR -> {
                            val msg = LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_system_error_livechat)
                            showToast(msg, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.NETWORK_ERROR -> {
                            val msg = LocalizedResourceUtil.getString(R.string.network_error)
                            showToast(msg, R.drawable.ic_notice_error)
                        }
                        else -> {
                        }
                    }
                } else if (state is DownloadState.DownloadSuccess) {
                    previewView?.setLoading(false)
                    when (state.downloadOption) {
                        FilePreviewViewModel.DownloadOption.PUBLIC -> {
                            // A public save only shows a toast with the saved path and leaves the
                            // current preview as it is.
                            LogProvider.getLogger().debug(tag, "download file public storage space, no need refresh view")
                            val msg = LocalizedResourceUtil.getFormattedString(R.string.bke_toast_download_success_livechat, state.filePath)
                            showToast(msg, R.drawable.success)
                        }
                        FilePreviewViewModel.DownloadOption.PRIVATE -> {
                            if (state.url == url) {
                                previewView?.showPreview(fileOpener, state.filePath)
                            }
                        }
                    }
                } else if (state is DownloadState.DownloadProgress) {
                    when (state.downloadOption) {
                        FilePreviewViewModel.DownloadOption.PUBLIC -> {
                            // Progress for public downloads is only logged; the loading indicator
                            // stays until success or error.
                            LogProvider.getLogger().debug(tag, "download file public storage space, no need Progress")
                        }
                        FilePreviewViewModel.DownloadOption.PRIVATE -> {
                            if (state.url == url) {
                                previewView?.setProgress(state.progress)
                            }
                        }
                    }
                }
            }
        })
        // The first load always uses PRIVATE, so an http(s) file is downloaded into the app folder
        // for preview and a local path is previewed directly.
        loadUri(url, FilePreviewViewModel.DownloadOption.PRIVATE)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * Callers treat a null result as "no permission check needed".
     */
    fun getStoragePermission(): String? {
        // From API 33 (TIRAMISU) no permission is needed to save; below it, WRITE_EXTERNAL_STORAGE
        // is requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            null
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * The result is delivered to onRequestPermissionsResult with this activity's requestCode.
     */
    fun requestStoragePermission(activity: FilePreviewActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(getStoragePermission()),
            requestCode
        )
    }

    /**
     * Each lifecycle override brackets the super call with the matching ActivityLifecycleManager
     * begin and end calls.
     */
    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }
}
