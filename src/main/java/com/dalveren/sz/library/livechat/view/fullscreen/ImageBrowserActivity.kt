/*
 * Shows a full-screen browser over a list of media passed in the launching intent, and saves the
 * current item to the public Downloads folder. When the view reports granted permission, a
 * coroutine first calls downloadMedia in GET_FILENAME mode to read a file name from the response
 * headers into the shared fileName field, then checks storage permission. With permission, an
 * existing file of that name brings up a confirm dialog, and otherwise downloadMedia runs in
 * DOWNLOAD_FILE mode. Without it, the system request is made and onRequestPermissionsResult starts
 * the download on grant.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.chatbot.LocalizedResourceUtil
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.utils.ToastUtils
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData
import com.dalveren.sz.livechat.addon.http.FileDownloadService
import com.dalveren.sz.livechat.addon.http.RetrofitClient
import com.dalveren.sz.livechat.addon.util.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

class ImageBrowserActivity : FragmentActivity() {
    /**
     * Built only when the intent carries a media list, so every use goes through a safe call.
     */
    private var browserView: ImageBrowserView? = null

    /**
     * Read from the "media" extra in onCreate; downloadMedia indexes it with currentIndex.
     */
    var mediaList: ArrayList<MediaData>? = null
    /**
     * Index of the item to save, from the "curIndex" extra, or 0 when that extra is absent.
     */
    var currentIndex: Int = 0
    var confirmDialog: CommonDialog? = null
    /**
     * Written by the GET_FILENAME pass and possibly replaced by a numbered name in DOWNLOAD_FILE,
     * then read for the dialog text, the existence check and the saved path.
     */
    var fileName: String? = null

    private val logTag = "ImageBrowserActivity"
    /**
     * Must match the code checked in onRequestPermissionsResult, or a grant would not start the
     * download.
     */
    val permissionRequestCode = 1


    /**
     * Returns false when external storage is not mounted, so no file is ever reported present in
     * that state.
     */
    private fun isFileInDownloads(targetFileName: String): Boolean {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val downloadsDir: File =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val targetFile = File(downloadsDir, targetFileName)
            targetFile.exists()
        } else {
            false
        }
    }

    /**
     * Free space is available blocks times block size: for example, 1000 blocks of 4096 bytes give
     * 4,096,000 bytes, and a file of exactly that size still passes because the test is >=.
     */
    private fun hasEnoughSpace(fileSize: Long): Boolean {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val stat = StatFs(path.path)
        val bytesAvailable = stat.blockSizeLong
        val freeBytes = stat.availableBlocksLong * bytesAvailable
        if (freeBytes >= fileSize) {
            return true
        }
        LogProvider.getLogger().error(logTag, "check requiredSpace more than availableSpace")
        return false
    }

    /**
     * Picks READ_MEDIA_IMAGES from API 33 (TIRAMISU) onward and WRITE_EXTERNAL_STORAGE below it;
     * the same value is used for both the check and the request.
     */
    fun getStoragePermission(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * Replaces each of the characters \ / : * ? " < > | with a dash, so "a:b?.jpg" becomes
     * "a-b-.jpg".
     */
    private fun sanitizeFileName(fileName: String): String {
        return fileName.replace(Regex("[\\\\/:*?\"<>|]"), "-")
    }

    /**
     * Each mode makes its own request: GET_FILENAME reads only the headers to set fileName, and
     * DOWNLOAD_FILE writes the body under that name.
     */
    enum class TypeOfAction {
        GET_FILENAME, DOWNLOAD_FILE
    }

    /**
     * Shows the loading indicator, requests the item's path, and then branches on the mode. Every
     * branch that ends the call hides the indicator again.
     */
    suspend fun downloadMedia(medias: List<MediaData>, index: Int, type: TypeOfAction) {
        browserView?.showLoading(true)
        val media = medias[index]

        val path = media?.path

        // The base URL runs up to and including the last slash: for "a/b/c.jpg", lastIndexOf gives
        // 3, endIndex is 4 and baseUrl is "a/b/". A path with no slash yields an empty base, so no
        // request is made and response stays null.
        val endIndex = path?.lastIndexOf("/")?.plus(1)
        val baseUrl = if (endIndex != null) path?.substring(0, endIndex) else null
        var response: Response<ResponseBody>? = null
        if (!baseUrl.isNullOrEmpty() && !path.isNullOrEmpty()) {
            // downloadFile suspends this coroutine without blocking the main thread, so `response`
            // is final when the `when` below reads it.
            try {
                val client = RetrofitClient.clientBuilder.build()
                val service = RetrofitClient.createService(
                    client,
                    baseUrl,
                    FileDownloadService::class.java
                )
                response = service.downloadFile(path)
            } catch (e: Exception) {
                // After a thrown error, response stays null, so the when below takes its null
                // branch.
                LogProvider.getLogger().error(logTag, "network error: $e")
                browserView?.showLoading(false)
                ToastUtils.makeToast(
                    this@ImageBrowserActivity,
                    LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_system_error_livechat),
                    0,
                    R.drawable.error
                )
            }
        }

        when (type) {
            TypeOfAction.GET_FILENAME -> {
                browserView?.showLoading(false)
                if (response != null) {
                    if (response!!.isSuccessful) {
                        val headers = response!!.headers()

                        // OkHttp matches header names without regard to case, so this finds
                        // "Content-Length" too.
                        val fileSize = headers.get("Content-length")?.toLong()
                        if (fileSize != null) {
                            hasEnoughSpace(fileSize)
                        }

                        val contentDisposition = headers.get("Content-Disposition")
                        // The group runs up to the next ';' or the end, so a header like
                        // attachment; filename="x.png" captures "x.png" with its quotes.
                        var fileName = contentDisposition?.let {
                            Regex("filename=([^;]+)").find(it)?.groupValues?.get(1)
                        }
                        // When no name was found, toString gives "null", which has no dot and so
                        // falls back to "Image.jpeg".
                        val finalFileName = fileName.toString()
                        LogProvider.getLogger().info(logTag, "filename: $finalFileName")
                        // set filename
                        if (finalFileName.contains('.')) {
                            // The quotes are trimmed before sanitizing; otherwise they would be
                            // turned into dashes.
                            this.fileName = sanitizeFileName(finalFileName.trim('"'))
                        } else {
                            this.fileName = "Image.jpeg"
                        }
                    } else {
                        this.fileName = "Image.jpeg"
                    }
                } else {
                    this.fileName = "Image.jpeg"
                    LogProvider.getLogger().error(logTag, "net error, get image name error")
                }
            }

            TypeOfAction.DOWNLOAD_FILE -> {
                if (response != null) {
                    // A missing or non-numeric length makes the let chain null, and null != false
                    // is true, so the download proceeds without a space check; only a known length
                    // that does not fit is rejected.
                    if (response!!.isSuccessful && response!!.headers().get("Content-length")?.toLongOrNull()?.let { hasEnoughSpace(it) } != false) {
                        val dest: File =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                        // rename img
                        var destFile = File(dest, fileName)
                        // The base name is taken once so suffixes do not pile up: "Image.jpeg"
                        // becomes "Image(1).jpeg", then "Image(2).jpeg", never "Image(1)(2).jpeg".
                        val baseFileName = destFile.nameWithoutExtension
                        var count = 1
                        while (destFile.exists()) {
                            val extension = destFile.extension
                            val newFileName =
                                "$baseFileName(${count++})${if (extension.isNotEmpty()) ".$extension" else ""}"
                            destFile = File(dest, newFileName)
                            fileName = newFileName
                        }
                        // Built from fileName, which the loop updated, so it points at the free
                        // name that was found.
                        val successfulPath = File(dest, fileName).path
                        FileDownloader.downloadToFile(response?.body(), successfulPath)
                        browserView?.showLoading(false)
                        ToastUtils.makeToast(
                            this@ImageBrowserActivity,
                            LocalizedResourceUtil.getFormattedString(
                                R.string.bke_toast_download_success_livechat,
                                successfulPath
                            ),
                            0,
                            R.drawable.success
                        )
                    } else {
                        LogProvider.getLogger().error(logTag, "response error: $response")
                        browserView?.showLoading(false)
                        ToastUtils.makeToast(
                            this@ImageBrowserActivity,
                            LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_system_error_livechat),
                            0,
                            R.drawable.error
                        )
                    }
                } else {
                    LogProvider.getLogger().error(logTag, "response is null")
                    browserView?.showLoading(false)
                    ToastUtils.makeToast(
                        this@ImageBrowserActivity,
                        LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_system_error_livechat),
                        0,
                        R.drawable.error
                    )
                }
            }
        }
    }

    /**
     * The result arrives in onRequestPermissionsResult under permissionRequestCode.
     */
    fun requestStoragePermission(activity: ImageBrowserActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(getStoragePermission()),
            permissionRequestCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override brackets its super call between a begin and an end call to
        // ActivityLifecycleManager.
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        currentIndex = this.intent.extras?.getInt("curIndex") ?: 0
        mediaList = this.intent.extras?.getParcelableArrayList("media")

        // When the list is null or empty, finish() is requested, but the rest of onCreate still
        // runs.
        mediaList.apply {
            if (this == null || this.isEmpty()) {
                LogProvider.getLogger().info("ImageBrowserActivity", "medias is null")
                finish()
            }
        }

        browserView = mediaList?.let { ImageBrowserView(this, currentIndex, it) }

        // LiveData delivers values only once the screen is at least started, which comes after
        // onCreate finishes, so confirmDialog is already built when this block reads it.
        browserView?.permissionStatusData?.observe(this) { permissionStatus: PermissionStatus? ->
            // Downloads run on the main thread, suspended while their requests run, and are not
            // tied to this screen, so one the user started still finishes if the screen closes.
            if (permissionStatus is PermissionStatus.Granted) GlobalScope.launch(Dispatchers.Main) {
                // This runs first so `fileName` is resolved before the dialog text and the
                // existence check below. Because the download call returns only when its request
                // ends, the name is already set when the next line runs.
                mediaList?.let { downloadMedia(it, currentIndex, TypeOfAction.GET_FILENAME) }
                // checkSelfPermission is used here because the view's Granted signal does not by
                // itself mean the storage permission is held.
                val hasStoragePermission = getStoragePermission()?.let {
                    ContextCompat.checkSelfPermission(
                        this@ImageBrowserActivity, it
                    )
                } == PackageManager.PERMISSION_GRANTED
                if (hasStoragePermission) {
                    // Replaces the "photo" placeholder set at build time with the name just
                    // resolved.
                    confirmDialog?.setMsg(
                        LocalizedResourceUtil.getFormattedString(
                            R.string.popup_desc_downloadagain_livechat,
                            fileName
                        )
                    )
                    // An existing file leads to the dialog; confirming it downloads anyway, and
                    // the rename loop in downloadMedia keeps the old file.
                    if (fileName?.let { isFileInDownloads(it) } == true) {
                        LogProvider.getLogger().debug(logTag, "image is exists")
                        showConfirmDialog()
                    } else {
                        LogProvider.getLogger().debug(logTag, "image is not exists")
                        mediaList?.let { downloadMedia(it, currentIndex, TypeOfAction.DOWNLOAD_FILE) }
                    }
                } else {
                    requestStoragePermission(this@ImageBrowserActivity)
                }
            }
        }
        browserView?.let { setContentView(it) }

        // Built once and reused, with only its message changed before each showing.
        confirmDialog = CommonDialog.Builder(this)
            .setTitleId(R.string.popup_title_downloadagain_livechat)
            .setMsg(
                LocalizedResourceUtil.getFormattedString(
                    R.string.popup_desc_downloadagain_livechat,
                    "photo"
                )
            )
            .setPositiveId(R.string.btn_confirm_downloadagain_livechat)
            .setNegativeId(R.string.btn_cancel_downloadagain_livechat)
            .build()
        confirmDialog?.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        confirmDialog?.setCommonDialogClickCallback(object :
            CommonDialog.CommonDialogClickCallback {
            override fun positiveButtonClick() {
                cancelDialog()
                // Launched on a new coroutine because downloadMedia suspends and this callback
                // cannot.
                GlobalScope.launch(Dispatchers.Main) { mediaList?.let { downloadMedia(it, currentIndex, TypeOfAction.DOWNLOAD_FILE) } }
            }

            override fun negativeButtonClick() {
                cancelDialog()
            }
        })

        ActivityLifecycleManager.createEnd(this)
    }

    /**
     * Ignores the requested value and always applies SCREEN_ORIENTATION_USER, so no caller can
     * lock the orientation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any playing video once the screen is torn down.
        browserView?.pauseVideo()
    }

    override fun onBackPressed() {
        // Returns the view's result intent to the caller, or a null intent if the view was never
        // built.
        setResult(Activity.RESULT_OK, browserView?.createResultIntent())
        finish()
    }

    fun cancelDialog() {
        // Cancels only while the screen is alive and the dialog is showing, so calling it at other
        // times does nothing.
        if (isActivityActive() && confirmDialog != null && confirmDialog?.isShowing == true) {
            confirmDialog?.cancel()
        }
    }


    fun isActivityActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it; it does nothing once the screen
     * is finishing or destroyed, or if the dialog is already up.
     */
    fun showConfirmDialog() {
        runOnUiThread {
            val dialog = confirmDialog ?: return@runOnUiThread
            if (isActivityActive() && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, since exactly one permission is requested.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                GlobalScope.launch(Dispatchers.Main) { mediaList?.let { downloadMedia(it, currentIndex, TypeOfAction.DOWNLOAD_FILE) } }
            } else {
                // On denial, hides the indicator and shows a permission-failure toast instead of
                // downloading.
                browserView?.showLoading(false)
                ToastUtils.makeToast(
                    this,
                    LocalizedResourceUtil.getString(R.string.bke_toast_download_failed_permission_livechat),
                    0,
                    R.drawable.error
                )
            }
        }
    }

    /**
     * Granted is the only subtype, and it is the only value the observer in onCreate acts on.
     */
    sealed class PermissionStatus {
        class Granted : PermissionStatus()
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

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

}
