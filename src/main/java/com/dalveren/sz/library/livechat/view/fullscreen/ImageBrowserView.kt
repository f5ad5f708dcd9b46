/*
 * Shows a full-screen, swipeable pager of images and videos from a MediaData list, with back and
 * download buttons and a dot page indicator. The list-taking constructor stores the list and start
 * index, then initViews inflates the layout, attaches PagerAdapter2, selects the start page and
 * sizes the indicator. The adapter binds images through ImageHelper and videos through
 * VideoViewerView. It tags the bound video so save, restore, pauseVideo and createResultIntent can
 * find it. A restored video state and the autoPlay flag are consumed by the next video bind and
 * then cleared.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.ixtefen.android.uikit.image.browser.GImageBrowserView
import com.ixtefen.android.uikit.image.helper.GTouchViewPager
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.utils.findFragmentActivity
import com.dalveren.sz.library.livechat.view.base.LoadingProgress
import com.dalveren.sz.library.livechat.view.base.SafeLiveData
import com.dalveren.sz.library.livechat.view.fullscreen.callback.VisibilityCallback
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData
import com.dalveren.sz.library.livechat.view.fullscreen.util.ImageHelper

class ImageBrowserView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "ImageBrowserView"

    private var browser: GImageBrowserView? = null
    private var backButton: ImageButton? = null
    private var downloadButton: ImageButton? = null
    private var pageIndicator: PageIndicatorView? = null

    private var mediaList: List<MediaData>? = null
    private var startIndex: Int = 0
    private var autoPlay: Boolean = false
    private var savedVideoState: Parcelable? = null


    val permissionStatusData = SafeLiveData<ImageBrowserActivity.PermissionStatus>()

    /**
     * The context is cast to Activity while fields initialise, so constructing this view with a
     * non-Activity context throws ClassCastException.
     */
    private val loadingProgress = LoadingProgress(mActivity = context as Activity)

    /**
     * Only this constructor calls initViews. The primary constructor alone inflates no layout and
     * leaves every view field null.
     */
    constructor(context: Context, index: Int, mediaList: List<MediaData>) : this(context) {
        this.mediaList = mediaList
        this.startIndex = index

        initViews()
    }

    // The video page is tagged "video_view" when it is bound
    private fun getCurrentVideoView(): VideoViewerView? {
        // Searches the browser's first child, taken as the pager, for the tagged video page.
        // Returns null when no video page is currently bound.
        return (browser?.getChildAt(0) as GTouchViewPager?)?.findViewWithTag<VideoViewerView>("video_view")
    }

    private fun initViews() {
        inflate(context, R.layout.view_image_browser, this)

        browser = findViewById(R.id.browser)

        backButton = findViewById<ImageButton>(R.id.back_button)?.apply {
            setOnClickListener { onBackClick(it) }
        }

        downloadButton = findViewById<ImageButton>(R.id.download_button)?.apply {
            setOnClickListener { onDownloadClick(it) }
        }
        pageIndicator = findViewById(R.id.page_indicator)


        browser?.setBackgroundColor(Color.BLACK)
        browser?.setAdapter(PagerAdapter2())

        browser?.reload()
        browser?.selectedIndex = startIndex
        // A null list counts as 0 items. The indicator is hidden for 0 or 1 item, since a single
        // dot shows nothing useful.
        val itemCount = mediaList?.size ?: 0

        pageIndicator?.setIndicators(itemCount)
        pageIndicator?.setPageActive(startIndex, active = true)
        pageIndicator?.visibility = if (itemCount <= 1) View.GONE else View.VISIBLE

        // autoPlay is set only when the start index is in range and points at a video. For
        // example, index 2 of 3 items, where item 2 is a video, enables it, while index 3 does
        // not.
        if( itemCount> 0 && startIndex >=0 && startIndex < itemCount){
            if(mediaList?.get(startIndex)?.isVideo() == true){
                autoPlay = true
            }
        }
    }

    /**
     * Reads back the Bundle written by onSaveInstanceState. "pos" reselects the page, "video" is
     * held until the next video bind, and "super" goes to the superclass. Any non-Bundle state is
     * passed through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var newState = state
        if (newState is Bundle) {
            newState.apply {
                val superState = getParcelable<Parcelable>("super")
                browser?.selectedIndex = getInt("pos")
                savedVideoState = getParcelable("video")
                newState = superState
            }
        }

        super.onRestoreInstanceState(newState)
    }

    /**
     * The keys here must match those read in onRestoreInstanceState. The video entry is written
     * only when a tagged video view is found.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val b = Bundle()
        browser?.let { b.putInt("pos", it.selectedIndex) }
        b.putParcelable("super", super.onSaveInstanceState())
        getCurrentVideoView()?.let { b.putParcelable("video", it.onSaveInstanceState()) }
        return b
    }


    /**
     * Releases the current video view's player. It does nothing when no video page is bound.
     */
    fun pauseVideo() {
        getCurrentVideoView()?.release()
    }

    /**
     * "index" is the selected page. The playback extras are added only when a video page is found,
     * and they carry fixed values: not playing, time 0, not muted.
     */
    fun createResultIntent(): Intent {
        return Intent().apply {
            putExtra("index", browser?.selectedIndex)
            getCurrentVideoView()?.let {
                putExtra("isPlaying", false)
                putExtra("curTime", 0)
                putExtra("isMuted", false)
            }
        }
    }


    /**
     * When no FragmentActivity can be found from the view, no result is set and nothing is
     * finished.
     */
    private fun onBackClick(v: View?) {
        val activity = v?.findFragmentActivity()
        activity?.setResult(Activity.RESULT_OK, createResultIntent())
        activity?.finish()
    }

    private fun onDownloadClick(v: View) {
        // Each tap posts a Granted status to permissionStatusData for whichever observer performs
        // the download.
        permissionStatusData.postValue(ImageBrowserActivity.PermissionStatus.Granted())
    }

    fun showLoading(isShowLoading: Boolean){
        if (isShowLoading){
            loadingProgress.show(type = LoadingProgress.PageType.IMAGE_PAGE)
        } else{
            loadingProgress.hide()
        }
    }

    /**
     * The shown and hidden hooks keep the page indicator in step with paging. Shown marks the dot
     * active, hidden marks it grey, and both make the back button visible again.
     */
    inner class PagerAdapter2 : FullscreenMediaAdapter() {


        override fun onItemShown(imageView: View?, overlayView: View?, position: Int) {
            super.onItemShown(imageView, overlayView, position)
            pageIndicator?.setPageActive(position, active = true)
            backButton?.visibility = View.VISIBLE
        }

        override fun onItemHidden(imageView: View?, overlayView: View?, position: Int) {
            super.onItemHidden(imageView, overlayView, position)
            pageIndicator?.setPageActive(position, active = false)
            backButton?.visibility = View.VISIBLE
        }

        /**
         * Image items get their tag reset to an empty string when recycled. Video items keep their
         * tag.
         */
        override fun onItemRecycled(imageView: View?, overlayView: View?, position: Int) {
            super.onItemRecycled(imageView, overlayView, position)
            val data = mediaList?.get(position)
            if (data == null) return
            if (!data.isVideo()) {
                imageView?.tag = ""
            }
        }

        override fun createOverlayView(context: Context?, position: Int): View? = null

        /**
         * The adapter reads the same list the view was constructed with, so indices match
         * mediaList and the indicator dots.
         */
        override fun loadMediaList(): List<MediaData>? = mediaList

        override fun bindImageView(view: GTouchImageLoadingView, dataPath: String?, position: Int) {
                ImageHelper.bindImage(context, view, dataPath, false)
        }

        /**
         * The tag set here is what getCurrentVideoView searches for. The top bar's visibility
         * drives the back button's visibility.
         */
        override fun bindVideoView(view: VideoViewerView?, data: MediaData?, position: Int) {
            view?.tag ="video_view"
            view?.setTopBarStatusListener(object : VisibilityCallback {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    backButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            })
            if (autoPlay) {
                // curTime is in seconds and is converted to milliseconds. For example, 2.5 becomes
                // 2500. A missing time starts at 0.
                view?.initializeUrlAndPlay(data?.path ?: "", true, ((data?.curTime ?: 0.0) * 1000).toInt())
            } else {
                view?.initializeUrlAndPlay(data?.path ?: "", false)
            }
                savedVideoState?.let { view?.onRestoreInstanceState(it) }

            // Clearing both values means only the first video bound after init or restore
            // auto-plays or receives the saved state.
            savedVideoState = null
                autoPlay = false
        }

    }
}
