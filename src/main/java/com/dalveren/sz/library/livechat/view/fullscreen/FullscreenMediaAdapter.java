/*
 * Feeds a list of media items to a GImageBrowserView, building a video player view for video items
 * and a touch image view for all others. loadItems must run before any view or lifecycle callback,
 * because those index the cached list directly. Subclasses supply the list and bind content into
 * each created view. When an item is shown, images reset and unfinished videos pause. When it is
 * hidden, videos pause. When it is recycled, the view's resources are released.
 */
package com.dalveren.sz.library.livechat.view.fullscreen;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.GImageBrowserView;
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData;

import java.util.List;

public abstract class FullscreenMediaAdapter implements GImageBrowserView.BrowserAdapter {

	private List<MediaData> mediaList;

	@Override
	public int getCount() {
		// The list stays null until loadItems runs, so the count is 0 until then.
		return mediaList == null ? 0 : mediaList.size();
	}

	@Override
	public void loadItems() {
		mediaList = loadMediaList();
	}

	/**
	 * 子类重写获取媒体列表的方法
	 *
	 * @return 媒体源列表
	 */
	public abstract List<MediaData> loadMediaList();

	@Override
	public View createOverlayView(Context context, int position) {
		// An out-of-range position gives no overlay instead of throwing. Because createCustomView
		// returns null unless overridden, there is no overlay by default.
		if (position >= 0 && position < mediaList.size()) {
			MediaData mediaData = mediaList.get(position);
			return createCustomView(context, mediaData, position);
		}
		return null;
	}

	public View createCustomView(Context context, MediaData mediaData, int position) {
		return null;
	}

	@Override
	public View createImageView(Context context, int position) {
		// There is no bounds check here, unlike the overlay path, so position must lie within the
		// loaded list.
		MediaData mediaData = mediaList.get(position);
		if (mediaData.isVideo()) {
			VideoViewerView videoView = new VideoViewerView(context);
			bindVideoView(videoView, mediaData, position);
			return videoView;
		}

		GTouchImageLoadingView imageView = new GTouchImageLoadingView(context);
		bindImageView(imageView, mediaData.getPath(), position);
		return imageView;
	}

	/**
	 * 子类重写绑定图片模式下的资源
	 *
	 * @param touchImageView 用来显示图片的View
	 * @param path           图片的地址
	 * @param position       当前图片的位置
	 */
	public abstract void bindImageView(GTouchImageLoadingView touchImageView, String path, int position);

	/**
	 * 子类重写绑定视频模式下的资源
	 *
	 * @param videoView 视频播放View
	 * @param mediaData 视频数据
	 * @param position  当前视频的位置
	 */
	public abstract void bindVideoView(VideoViewerView videoView, MediaData mediaData, int position);

	@Override
	public void onItemShown(View imageView, View overlayView, int position) {
		if (mediaList.get(position).isVideo()) {
			VideoViewerView videoView = (VideoViewerView) imageView;
			// A video whose playback position has reached its duration is left alone; any other
			// video is paused as it comes into view.
			if (videoView.getCurrentPosition() < videoView.getDuration()) {
				videoView.pause();
			}
		} else {
			GTouchImageLoadingView touchImageView = (GTouchImageLoadingView) imageView;
			touchImageView.reset();
		}
	}

	@Override
	public void onItemHidden(View imageView, View overlayView, int position) {
		if (mediaList.get(position).isVideo()) {
			VideoViewerView videoView = (VideoViewerView) imageView;
			videoView.pause();
			videoView.setState(10);
		}
	}

	@Override
	public void onItemRecycled(View imageView, View overlayView, int position) {
		if (mediaList.get(position).isVideo()) {
			VideoViewerView videoView = (VideoViewerView) imageView;
			videoView.release();
		} else {
			GTouchImageLoadingView touchImageView = (GTouchImageLoadingView) imageView;
			touchImageView.release();
			// After release, the bitmap is cleared so the view drops its reference to the decoded
			// image.
			touchImageView.setImageBitmap(null);
		}
	}
}
