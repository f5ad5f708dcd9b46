/*
 * Drives the bottom bar of a camera screen: it inflates its layout, forwards clicks to a Listener,
 * and shows or hides the tool panels, left tool shortcut, music entry, duration label, next button
 * and album entry as the photo or video mode changes. Record-button calls are forwarded to a
 * CameraButtonController built in initViews around the inflated CameraButton. Tools are found by
 * integer tags: addToolView tags each panel view with its flag and setLeftTool tags the left icon,
 * and the later update methods look views up by that flag. State shared across methods includes
 * toolType, toolMask, mode, modeCode, albumEnabled, minDuration and hasPermission, plus Boolean
 * tags on the music and next containers. setMode reads modeCode and toolMask, so initCameraModes,
 * setTools and setLeftTool should run before it for the mode to reflect them.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.CameraButton;
import com.dalveren.sz.mediasdk.ui.view.CameraButtonActions;
import com.dalveren.sz.mediasdk.ui.view.CameraButtonController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.TextViewUtils;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.widget.SSZMarqueeTextView;

/**
 * Each CameraButtonActions method is forwarded to cameraButtonController; some also adjust the
 * surrounding toolbar.
 */
public class MediaTakePhotoBottomView extends RelativeLayout implements CameraButtonActions {

    private View rootView;
    private LinearLayout leftToolContainer;
    private RoundedImageView galleryImage;
    private RobotoTextView galleryText;
    private View leftToolRoot;
    private RelativeLayout albumContainer;
    private SSZMarqueeTextView leftToolText;
    private ImageView leftToolIcon;
    private CameraButton cameraButton;
    private RelativeLayout nextContainer;
    private RobotoTextView nextText;
    private ImageView nextIcon;
    private LinearLayout rightContainer;
    private SSZCameraToolView switchTool;
    private RobotoTextView durationText;
    private LinearLayout photoRightTools;
    private LinearLayout videoRightTools;
    private LinearLayout musicContainer;
    private ImageView musicIcon;
    private RobotoTextView musicText;
    private View toolRootContainer;
    private View toolsPanel;
    private RobotoTextView maxTipText;
    /**
     * May be null; every click path here checks it before calling, so clicks with no listener do
     * nothing.
     */
    public Listener listener;
    /**
     * Created in initViews, which the constructor runs, after the camera button has been found.
     */
    private CameraButtonController cameraButtonController;
    /**
     * 0 means no left tool; setLeftTool uses 1 and 2 to pick the magic or beauty icon, and 3 for
     * music.
     */
    private int toolType = 0;
    /**
     * Read by updateToolsVisibility to decide whether the left tool shows in the current mode.
     */
    private int toolMask = 0;
    private int modeFlag = MediaTypeUtils.getDefaultMode();
    /**
     * Set from initCameraModes. With mode 2, setMode saves controller mode 1 when this is 0 and 3
     * otherwise; finishWithState shows the next button only when it is 1.
     */
    private int modeCode = 0;
    /**
     * Flipped by onSwitchClick and reported through onFacingChanged.
     */
    private boolean isFront;
    /**
     * The last value passed to setMode, reapplied by restoreToolbar, clearSegments,
     * resetRecordButton and restoreBottomBar.
     */
    private int mode;
    /**
     * Kept so that the restore paths can re-show the album entry after enterRecordingMode hides
     * it.
     */
    private boolean albumEnabled;
    /**
     * In the same millisecond unit as the progress values; used by setDuration's rounding and
     * passed to the controller as its minimum progress.
     */
    private int minDuration;
    /**
     * Gates camera switching in onSwitchClick and enables or disables the record button.
     */
    private boolean hasPermission;
    /**
     * Posted by setSuggestedDuration with a delay. It is removed in photo mode, when recording
     * starts while the tip is visible, and on detach, so it never hides a tip shown later.
     */
    private Runnable hideMaxTipRunnable = new Runnable() {
        @Override
        public void run() {
            maxTipText.setVisibility(View.INVISIBLE);
        }
    };

    public MediaTakePhotoBottomView(Context context) {
        this(context, null);
    }

    public MediaTakePhotoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the views are inflated and every field above is set
     * before any public method can run.
     */
    public MediaTakePhotoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The tag is both reported on click and stored as the view's tag, which is how the update
     * methods find this view later.
     */
    private void addToolButton(boolean isVideoMode, @DrawableRes int i, @StringRes int i2, final int tag) {
        addToolView(isVideoMode, i, i2, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolClick(tag);
                }
            }
        }, tag);
    }

    /**
     * Reports the current toolType rather than a view tag, so a later setLeftTool call changes
     * what this click sends.
     */
    private void onLeftToolClick(View v) {
        if (listener != null) {
            listener.onToolClick(toolType);
        }
    }

    private void onSwitchClick(View v) {
        if (hasPermission) {
            if (listener != null) {
                // The compound assignment flips the field and passes the new value: false becomes
                // true and onFacingChanged(true) is sent. With no listener the field is left
                // unchanged.
                listener.onFacingChanged(isFront ^= true);
                TextViewUtils.restartMarquee(musicText);
            }
        }
    }

    /**
     * getBottom is only meaningful after layout, which is why applyAdaptRegion posts this call;
     * the container stays INVISIBLE from initViews until then.
     */
    private void showToolRoot() {
        ViewLayoutUtils.setViewTopMargin(switchTool.getBottom(), rightContainer);
        toolRootContainer.setVisibility(VISIBLE);
    }

    private void restoreToolbar() {
        if (albumEnabled) {
            albumContainer.setVisibility(VISIBLE);
        }
        // The mode is reapplied only when a tool type was set. clearSegments, by contrast, always
        // reapplies it and also resets the button.
        if (toolType != 0) {
            setMode(mode);
        }
        switchTool.setVisibility(VISIBLE);
        nextContainer.setVisibility(View.GONE);
        hideDuration();
    }

    /**
     * An empty or null path shows the resource directly; otherwise the image is loaded as a
     * centre-cropped square one fifth of the screen width, for example 216 by 216 on a 1080 px
     * screen, with the resource shown while loading and on error.
     */
    private void loadLeftToolImage(@DrawableRes int defResId, String path) {
        if (getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            leftToolIcon.setImageResource(defResId);
        } else {
            int size = ScreenUtils.getScreenWidth(getContext()) / 5;
            SSZMediaPicasso.with(getContext())
                           .load(path)
                           .resize(size, size)
                           .centerCrop()
                           .placeholder(defResId)
                           .error(defResId)
                           .tag("media_sdk_photo_tag")
                           .config(Bitmap.Config.RGB_565)
                           .into(leftToolIcon);
        }
    }

    // Bit 1 of the mask adds the tool to the photo panel, bit 2 to the video panel.
    private void addToolToPanels(@DrawableRes int icon, @StringRes int name, final int toolType, int toolMask) {
        // A mask of 3 creates two separate views, one per panel, both tagged with the same tool
        // type; a mask of 0 adds nothing.
        if ((toolMask & 1) != 0) {
            addToolButton(false, icon, name, toolType);
        }
        if ((toolMask & 2) != 0) {
            addToolButton(true, icon, name, toolType);
        }
    }

    /**
     * The tag remembers whether music is offered in video mode, so updateToolsVisibility and
     * prepareNewRecording can show it again after other methods hide it.
     */
    private void updateMusicVisibility(int toolMask) {
        if ((toolMask & 2) != 0) {
            musicContainer.setTag(true);
            musicContainer.setVisibility(View.VISIBLE);
        } else {
            musicContainer.setTag(false);
            musicContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only modes 1 and 2 change panels; any other value just restarts the music marquee.
     */
    private void updateToolsVisibility(int mode) {
        if (mode == 1) {
            photoRightTools.setVisibility(View.VISIBLE);
            videoRightTools.setVisibility(View.GONE);
            musicContainer.setVisibility(GONE);
            // Switching to photo mode drops the pending hide and hides the tip at once.
            maxTipText.removeCallbacks(hideMaxTipRunnable);
            maxTipText.setVisibility(GONE);
            // In photo mode the left tool is shown only for type 1 with the photo bit set and a
            // tagged icon. For example, type 1 with mask 2 is hidden here but shown in video mode,
            // and type 2 never shows in photo mode.
            if (toolType == 0 || (toolMask & 1) == 0 || leftToolIcon.getTag() == null || !isMagicTool()) {
                leftToolContainer.setVisibility(View.GONE);
            } else {
                leftToolContainer.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            videoRightTools.setVisibility(View.VISIBLE);
            photoRightTools.setVisibility(View.GONE);
            // A false tag leaves the container as it is; updateMusicVisibility sets it GONE
            // together with the false tag.
            if (((Boolean) musicContainer.getTag())) {
                musicContainer.setVisibility(View.VISIBLE);
            }
            // In video mode any tool type with the video bit and a tagged icon is shown;
            // setLeftTool with type 3 does not tag the icon itself.
            if (toolType == 0 || (toolMask & 2) == 0 || leftToolIcon.getTag() == null) {
                leftToolContainer.setVisibility(View.GONE);
            } else {
                leftToolContainer.setVisibility(View.VISIBLE);
            }
        }
        TextViewUtils.restartMarquee(musicText);
    }

    /**
     * Views are appended in call order, so panel order follows the order of the flags given to
     * setTools. Each call adds a new view, so a repeated flag adds a second view with the same tag
     * and tag lookups reach only the first one found.
     */
    private void addToolView(final boolean isVideoMode, @DrawableRes int icon, @StringRes int name, OnClickListener clickListener, final int flag) {
        SSZCameraToolView toolView = new SSZCameraToolView(getContext());
        toolView.setIconAndName(icon, name);
        toolView.setOnClickListener(clickListener);
        toolView.setTag(flag);
        if (flag == 3) {
            toolView.enableMarquee();
        }
        if (isVideoMode) {
            videoRightTools.addView(toolView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            photoRightTools.addView(toolView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The controller is reset first, then the toolbar pieces hidden during recording are brought
     * back.
     */
    @Override
    public void resetState(boolean mForceToCut) {
        cameraButtonController.resetState(mForceToCut);
        restoreToolbar();
    }

    @Override
    public void cancelPress() {
        cameraButtonController.cancelPress();
    }

    @Override
    public void disableMode() {
        cameraButtonController.disableMode();
    }

    /**
     * Leaves only the record button and, in controller mode 3, the next button. The album becomes
     * INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    public void enterRecordingMode() {
        leftToolContainer.setVisibility(View.GONE);
        photoRightTools.setVisibility(View.GONE);
        videoRightTools.setVisibility(View.GONE);
        albumContainer.setVisibility(View.INVISIBLE);
        switchTool.setVisibility(View.GONE);
        musicContainer.setVisibility(View.GONE);
        if (cameraButtonController.getCameraMode() == 3) {
            nextContainer.setVisibility(View.VISIBLE);
        } else {
            nextContainer.setVisibility(View.GONE);
        }
        if (maxTipText.getVisibility() == View.VISIBLE) {
            maxTipText.removeCallbacks(hideMaxTipRunnable);
            maxTipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removing the pending hide first restarts the five-second timer, so the tip stays up for five
     * seconds after the latest call; maxDuration is inserted into the localized format string.
     */
    public void setSuggestedDuration(int maxDuration) {
        maxTipText.removeCallbacks(hideMaxTipRunnable);
        String tip = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_tip_music_maxlimitation, maxDuration);
        maxTipText.setText(tip);
        maxTipText.setVisibility(VISIBLE);
        maxTipText.postDelayed(hideMaxTipRunnable, 5000);
    }

    public boolean isMagicTool() {
        return toolType == 1;
    }

    public boolean isRecordingActive() {
        return cameraButtonController.stopIfRecording();
    }

    /**
     * Drops the pending hide so it does not run after the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        maxTipText.removeCallbacks(hideMaxTipRunnable);
        super.onDetachedFromWindow();
    }

    public void showCountDownState() {
        cameraButton.setVisibility(GONE);
    }

    public void hideSideTools() {
        durationText.setVisibility(GONE);
    }

    public void showRecordingStopped() {
        musicContainer.setVisibility(GONE);
        toolsPanel.setVisibility(GONE);
    }

    public void hideModeTabs() {
        nextContainer.setVisibility(GONE);
    }

    /**
     * True when the controller's progress equals its maximum, for example 15000 of 15000.
     */
    public boolean isCountDownFinished() {
        return getProgress() == getMaxProgress();
    }

    /**
     * Reads the progress from the button itself. Only at full progress does the label show the
     * maximum and the next button become bright with a true tag, which makes its click take the
     * record path.
     */
    public void finishSegment() {
        if (cameraButton.getCurrentProgress() == cameraButton.getMaxProgress()) {
            setDuration(cameraButton.getMaxProgress());
            nextIcon.setAlpha(1.0F);
            nextContainer.setTag(true);
        }
    }

    /**
     * Alpha and tag change only when the alpha differs from the target, so repeated calls with the
     * same flag skip the updates; the progress is forwarded every time.
     */
    public void updateDurationState(int progress, boolean dimmed) {
        if (dimmed && this.nextIcon.getAlpha() != 0.6F) {
            this.nextIcon.setAlpha(0.6F);
            this.nextContainer.setTag(false);
        } else if (!dimmed && this.nextIcon.getAlpha() != 1.0F) {
            this.nextIcon.setAlpha(1.0F);
            this.nextContainer.setTag(true);
        }

        this.setProgress(progress);
    }

    @Override
    public void setProgress(int progress) {
        cameraButtonController.setProgress(progress);
    }

    public int getProgress() {
        return cameraButtonController.getCurrentProgress();
    }

    @Override
    public void finish() {
        cameraButtonController.finish();
    }

    public boolean isFrontCamera() {
        return this.isFront;
    }

    public void setIsFront(boolean isFront) {
        this.isFront = isFront;
    }

    @Override
    public void refreshTerminal() {
        cameraButtonController.refreshTerminal();
    }

    public void setCameraCallback(CameraButtonController.ProgressCallback callback) {
        cameraButtonController.setCallback(callback);
    }

    public void setCameraEnable(boolean enabled) {
        cameraButtonController.setButtonEnabled(enabled);
    }

    /**
     * INVISIBLE rather than GONE keeps the album's space in the layout when disabled.
     */
    public void setEnableAlbum(boolean enableAlbum) {
        albumEnabled = enableAlbum;
        if (enableAlbum) {
            this.albumContainer.setVisibility(VISIBLE);
        } else {
            this.albumContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Progress values are passed here as milliseconds (finishSegment passes the max
     * progress), and minDuration is in the same unit. Zero clears the label instead of showing
     * "0.0s".
     */
    public void setDuration(int durationMs) {
        if (durationMs == 0) {
            this.durationText.setText("");
            return;
        }
        // Rounded up to a tenth of a second, except just around the minimum duration
        String durationStr = String.format("%.1fs", Math.ceil(durationMs / 100f) / 10f);
        // With minDuration 3000, 2990 ms gives floor(29.9) = 29, shown as 2.9s, so the label never
        // reads 3.0s before the minimum is reached.
        if (durationMs < minDuration) {
            durationStr = String.format("%.1fs", Math.floor(durationMs / 100f) / 10f);
        } else if (durationMs > minDuration && durationMs < minDuration + 50) {
            durationStr = String.format("%.1fs", durationMs / 1000f);
        }
        // Comparing against the current text avoids resetting an unchanged label; hideDuration
        // clears the text so the next value is always written.
        if (!durationStr.equals(this.durationText.getText().toString())) {
            this.durationText.setText(durationStr);
        }
    }

    @Override
    public void startCapture() {
        cameraButtonController.startCapture();
    }

    public void resumeSavedMode() {
        cameraButtonController.resumeSavedMode();
    }

    /**
     * Unlike restoreToolbar, the controller is reset here and the duration label is left alone.
     */
    public void clearSegments() {
        if (albumEnabled) {
            albumContainer.setVisibility(VISIBLE);
        }
        setMode(mode);
        switchTool.setVisibility(VISIBLE);
        cameraButtonController.reset();
        nextContainer.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        cameraButtonController.reset();
    }

    /**
     * The media and its MIME type must be non-null. Images are decoded centre-cropped to 140 by
     * 140 and never enlarged; anything else is loaded from the path with a video: prefix and no
     * resizing.
     */
    public void setGalleryPath(SSZLocalMedia media) {
        boolean isImage = media.getMimeType().startsWith("image");
        if (isImage) {
            SSZMediaPicasso.with(getContext())
                           .load(PictureFileUtils.getImageUri(media.getPath()))
                           .resize(140, 140)
                           .centerCrop()
                           .onlyScaleDown()
                           .into(this.galleryImage);
        } else {
            SSZMediaPicasso.with(getContext())
                           .load("video:" + media.getPath())
                           .into(this.galleryImage);
        }
    }

    /**
     * A null or empty text leaves the current label; otherwise the text is fitted to a 45 dp
     * width.
     */
    public void setGalleryText(String text) {
        if (!TextUtils.isEmpty(text)) {
            galleryText.setText(text);
            TextViewUtils.fitText(galleryText, ScreenUtils.dip2px(getContext(), 45), 2);
        }
    }

    /**
     * May run at any time; the flag is also read at each switch click.
     */
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        if (cameraButtonController != null) {
            cameraButtonController.setButtonEnabled(hasPermission);
        }
    }

    public void showRecordActions() {
        if (albumEnabled) {
            albumContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Because the layout is attached to this view, rootView is this view. Every field lookup must
     * finish before the listeners below can run, and the tool container stays INVISIBLE until
     * applyAdaptRegion positions it.
     */
    public void initViews(Context mContext) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_take_photo_tools, this, true);
        maxTipText = rootView.findViewById(R.id.tv_max_tip);

        photoRightTools = rootView.findViewById(R.id.ll_photo_right_tools_container);
        videoRightTools = rootView.findViewById(R.id.ll_video_right_tools_container);
        toolRootContainer = rootView.findViewById(R.id.cl_tool_root_container);
        toolRootContainer.setVisibility(View.INVISIBLE);
        toolsPanel = rootView.findViewById(R.id.tools_panel);
        galleryImage = rootView.findViewById(R.id.iv_gallery);
        galleryText = rootView.findViewById(R.id.tv_gallery);
        leftToolRoot = rootView.findViewById(R.id.cl_left_tool);
        leftToolText = rootView.findViewById(R.id.tv_left_tool);
        galleryText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_title_library));
        leftToolContainer = rootView.findViewById(R.id.ll_left_tool);
        leftToolIcon = rootView.findViewById(R.id.iv_left_tool);
        albumContainer = rootView.findViewById(R.id.ll_album);
        cameraButton = rootView.findViewById(R.id.camera_button);
        nextText = rootView.findViewById(R.id.tv_next);
        nextText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
        nextIcon = rootView.findViewById(R.id.iv_next);
        nextContainer = rootView.findViewById(R.id.ll_next);
        switchTool = rootView.findViewById(R.id.ctv_switch);
        switchTool.setIconAndName(R.drawable.media_sdk_ic_camera, R.string.media_sdk_btn_switch);
        rightContainer = rootView.findViewById(R.id.ll_right_container);
        durationText = rootView.findViewById(R.id.tv_duration);
        musicContainer = rootView.findViewById(R.id.ll_music_container);
        musicText = rootView.findViewById(R.id.tv_music);
        musicIcon = rootView.findViewById(R.id.iv_music);
        // This tag must be a Boolean before updateToolsVisibility, prepareNewRecording or
        // isModeEnabled runs, because they unbox it. A null tag would throw a
        // NullPointerException.
        musicContainer.setTag(false);
        musicText.setHorizontalFadingEdgeEnabled(true);
        musicText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_add_music));

        setGalleryText(LocalizedResourceUtil.getString(R.string.media_sdk_title_library));
        albumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick();
                }
            }
        });
        // Routed through onLeftToolClick, so the reported tool is whatever toolType holds at click
        // time.
        leftToolContainer.setOnClickListener(view -> onLeftToolClick(view));
        musicContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Music clicks always report 3, the same value used for the music tool
                    // elsewhere.
                    listener.onToolClick(3);
                }
            }
        });
        switchTool.setOnClickListener(view -> onSwitchClick(view));
        // Built only after the camera button has been found, since the controller wraps it.
        cameraButtonController = new CameraButtonController(cameraButton);
        nextContainer.setTag(false);
        // The next button starts dimmed and not full, matching the alpha and tag pairing used by
        // updateDurationState.
        nextIcon.setAlpha(0.6f);
        nextContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The Boolean tag on the next button marks full progress. It is set false in
                // initViews and kept in step with the icon alpha: 1.0 means true, 0.6 means false.
                // When full, the click acts as record press or release depending on
                // hasRecordedProgress; otherwise it is a shutter click.
                boolean isFullProgress = getNextContainer(MediaTakePhotoBottomView.this).getTag() != null &&
                                         (boolean) getNextContainer(MediaTakePhotoBottomView.this).getTag();
                if (isFullProgress) {
                    if (hasRecordedProgress()) {
                        listener.onRecordReleased();
                    } else {
                        listener.onRecordPressed();
                    }
                } else {
                    listener.onShutterClick();
                }
            }
        });
    }

    /**
     * Only flag 1 has an effect: it puts the magic resource back in each place the tool appears,
     * replacing any cover loaded by setToolCover. The left lookup matches because setLeftTool tags
     * the icon with 1.
     */
    public void setToolSelected(int flag) {
        SSZCameraToolView tagImageTool = photoRightTools.findViewWithTag(flag);
        SSZCameraToolView imageTool = videoRightTools.findViewWithTag(flag);
        ImageView findViewWithTag = leftToolContainer.findViewWithTag(flag);
        if (flag == 1) {
            if (tagImageTool != null) {
                tagImageTool.setIcon(R.drawable.media_sdk_ic_magic);
            }
            if (imageTool != null) {
                imageTool.setIcon(R.drawable.media_sdk_ic_magic);
            }
            if (findViewWithTag != null) {
                findViewWithTag.setImageResource(R.drawable.media_sdk_ic_magic);
            }
        }
    }

    @Override
    public void startRecording() {
        cameraButtonController.startRecording();
    }

    @Override
    public void startLocked() {
        cameraButtonController.startLocked();
    }

    @Override
    public void setIdleAndStop() {
        cameraButtonController.setIdleAndStop();
    }

    @Override
    public void setIdleAndRestart() {
        cameraButtonController.setIdleAndRestart();
    }

    /**
     * Reapplying the mode restores the panels and the controller's saved mode.
     */
    public void resetRecordButton() {
        setMode(mode);
        switchTool.setVisibility(VISIBLE);
    }

    @Override
    public void showIdleState() {
        cameraButtonController.showIdleState();
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        cameraButtonController.setMaxProgress(maxProgress);
    }

    public int getMaxProgress() {
        return cameraButtonController.getMaxProgress();
    }

    /**
     * The same value drives the label rounding in setDuration and the controller's minimum, so set
     * it before durations are shown.
     */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        cameraButtonController.setMinProgress(minDuration);
    }

    @Override
    public void startPhoto() {
        cameraButtonController.startPhoto();
    }

    @Override
    public void refreshAfterReset() {
        cameraButtonController.refreshAfterReset();
    }

    /**
     * After the controller finishes, the next button appears only when modeCode is 1.
     */
    @Override
    public void finishWithState(boolean z) {
        cameraButtonController.finishWithState(z);
        if (modeCode == 1) {
            nextContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void prepareIdle() {
        cameraButtonController.prepareIdle();
    }

    @Override
    public void onIdleReset() {
        cameraButtonController.onIdleReset();
    }

    /**
     * A panel tool is enabled or disabled only in the panel of the given mode, while the left tool
     * and the music entry are dimmed to half (128 of 255, alpha 0.5) or restored whatever the
     * mode.
     */
    public void setModeShown(int mode, int toolFlag, boolean enabled) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftTool = leftToolContainer.findViewWithTag(toolFlag);
        if (mode == 1) {
            if (photoTool != null) {
                photoTool.setEnabled(enabled);
            }
        } else if (mode == 2) {
            if (videoTool != null) {
                videoTool.setEnabled(enabled);
            }
        }
        if (leftTool != null) {
            if (enabled) {
                leftTool.setImageAlpha(255);
                leftToolText.setAlpha(1f);
                leftToolContainer.setEnabled(true);
            } else {
                leftTool.setImageAlpha(128);
                leftToolText.setAlpha(0.5f);
                leftToolContainer.setEnabled(false);
            }
            if (toolFlag == 3) {
                TextViewUtils.restartMarquee(leftToolText);
            }
        }
        if (toolFlag == 3) {
            musicIcon.setImageAlpha(enabled ? 255 : 128);
            musicText.setAlpha(enabled ? 1.0f : 0.5f);
            musicContainer.setEnabled(enabled);
            TextViewUtils.restartMarquee(musicText);
        }
    }

    /**
     * Music returns only when its tag says it is offered; the tools panel is always shown again.
     */
    public void prepareNewRecording() {
        if (((Boolean) musicContainer.getTag())) {
            musicContainer.setVisibility(VISIBLE);
        }
        toolsPanel.setVisibility(VISIBLE);
    }

    /**
     * canTakePhoto returns true, so the early return is taken and hideDuration is not reached.
     */
    public void clearProgress() {
        if (canTakePhoto()) {
            showDuration();
            return;
        }
        hideDuration();
    }

    public void showDuration() {
        durationText.setVisibility(VISIBLE);
    }

    /**
     * Clearing the text makes setDuration's equality check write the next value.
     */
    public void hideDuration() {
        durationText.setText("");
        durationText.setVisibility(INVISIBLE);
    }

    public void showDeleteControl() {
        cameraButton.setVisibility(VISIBLE);
    }

    public void restoreBottomBar() {
        switchTool.setVisibility(VISIBLE);
        setMode(mode);
    }

    /**
     * Worked example at 1080 px wide and density 3: the zone is 259 px, made even to 258, giving
     * circleWidth 25. With the function bottom, 20 dp is 60, the offset 35 is positive, and the
     * bottom margin is its height plus 35; otherwise 24 dp is 72 and the margin is 47. If
     * circleWidth reaches the dp value, the full dp value is used instead. The tool root is posted
     * so it is placed after layout.
     */
    public void applyAdaptRegion(AdaptRegion region) {
        ViewLayoutUtils.setViewTopMargin(region.getMarginTop() + ScreenUtils.dip2px(getContext(), 4), switchTool);
        int dip2px = ScreenUtils.dip2px(getContext(), 10);
        int dip2px2 = region.getMarginTop() + ScreenUtils.dip2px(getContext(), 15);
        musicContainer.setPadding(dip2px, dip2px2, dip2px, dip2px);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int doubleTapZoneSize = (int) (screenWidth * 0.24);
        int circleWidth = (int) ((doubleTapZoneSize - (doubleTapZoneSize % 2)) * 0.1F);
        if (region.isUseFunctionBottom()) {
            int dp20 = ScreenUtils.dip2px(getContext(), 20);
            int offset = dp20 - circleWidth;
            if (offset > 0) {
                ViewLayoutUtils.setViewBottomMargin(region.getFunctionBottomHeight() + offset, cameraButton);
            } else {
                ViewLayoutUtils.setViewBottomMargin(region.getFunctionBottomHeight() + dp20, cameraButton);
            }
        } else {
            int normalOffset = ScreenUtils.dip2px(getContext(), 24);
            int offset = normalOffset - circleWidth;
            if (offset > 0) {
                ViewLayoutUtils.setViewBottomMargin(offset, cameraButton);
            } else {
                ViewLayoutUtils.setViewBottomMargin(normalOffset, cameraButton);
            }
        }
        switchTool.post(() -> {
            showToolRoot();
        });
    }

    /**
     * The answer comes from the controller's busy state, which the next button's click uses to
     * choose release over press.
     */
    public boolean hasRecordedProgress() {
        return cameraButtonController.isBusy();
    }

    /**
     * Only the first and third arguments are stored. The third becomes modeCode, which setMode and
     * finishWithState read.
     */
    public void initCameraModes(int mode, int modeCode1, int modeCode2) {
        this.modeCode = modeCode2;
        this.modeFlag = mode;
    }

    /**
     * Mode 1 disables the controller's mode and mode 2 saves mode 1 or 3 depending on modeCode;
     * any other value is stored and affects neither panel.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateToolsVisibility(mode);
        if (mode == 1) {
            cameraButtonController.disableMode();
        } else if (mode == 2) {
            if (modeCode == 0) {
                cameraButtonController.setSavedMode(1);
            } else {
                cameraButtonController.setSavedMode(3);
            }
        }
    }

    /**
     * Types 1 and 2 set icon, tag, text and show the container; type 3 only updates music
     * visibility and leaves the left container as it was; any other type hides it.
     */
    public void setLeftTool(int toolType, int toolMask) {
        this.toolType = toolType;
        this.toolMask = toolMask;
        switch (toolType) {
            case 1:
                leftToolIcon.setImageResource(R.drawable.media_sdk_ic_magic);
                leftToolIcon.setTag(1);
                leftToolContainer.setVisibility(View.VISIBLE);
                leftToolText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_magic));
                TextViewUtils.fitText(leftToolText, ScreenUtils.dip2px(getContext(), 45), 2);
                break;
            case 2:
                leftToolIcon.setImageResource(R.drawable.media_sdk_ic_beauty);
                leftToolIcon.setTag(2);
                leftToolContainer.setVisibility(View.VISIBLE);
                leftToolText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_beautify));
                TextViewUtils.fitText(leftToolText, ScreenUtils.dip2px(getContext(), 45), 2);
                break;
            case 3:
                updateMusicVisibility(toolMask);
                break;
            default:
                leftToolContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Photo mode needs a photo panel tool, or a left tool with that tag that is visible. Video
     * mode accepts a video panel tool, a left tool with that tag, or offered music for any flag,
     * so flag 4 with no timer still returns true when music is on. Other modes return false.
     */
    public boolean isModeEnabled(int mode, int toolFlag) {
        ImageView leftTool;
        boolean z = false;
        View photoTool = photoRightTools.findViewWithTag(toolFlag);
        View imageTool = videoRightTools.findViewWithTag(toolFlag);
        boolean hasMusic = (boolean) musicContainer.getTag();
        leftTool = leftToolContainer.findViewWithTag(toolFlag);
        if (mode == 1) {
            if ((photoTool != null || (leftTool != null && leftToolContainer.getVisibility() == View.VISIBLE))) {
                z = true;
            }
            return z;
        } else if (mode != 2) {
            return false;
        } else {
            if (imageTool != null || leftTool != null || hasMusic) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Parallel arrays: toolMaskArray must be at least as long as flags, and null flags does
     * nothing. Flag 1 follows both mask bits, flags 2 and 4 are added only to the video panel,
     * flag 3 only updates music, and unknown flags are skipped. For example flags {1, 4} with
     * masks {3, 1} add magic to both panels and no timer.
     */
    public void setTools(int[] flags, int[] toolMaskArray) {
        if (flags != null) {
            for (int i = 0; i < flags.length; i++) {
                int key = flags[i];
                int toolMask = toolMaskArray[i];
                switch (key) {
                    case 1:
                        addToolToPanels(R.drawable.media_sdk_ic_magic, R.string.media_sdk_btn_name_magic, 1, toolMask);
                        break;
                    case 2:
                        if ((toolMask & 2) != 0) {
                            addToolButton(true, R.drawable.media_sdk_ic_beauty, R.string.media_sdk_btn_name_beautify, 2);
                            break;
                        }
                        break;
                    case 3:
                        updateMusicVisibility(toolMask);
                        break;
                    case 4:
                        if ((toolMask & 2) != 0) {
                            addToolButton(true, R.drawable.media_sdk_ic_timer_unselect, R.string.media_sdk_btn_timer, 4);
                            break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only flag 1 is handled. The left tool goes through loadLeftToolImage, so a null or empty
     * cover falls back to the magic resource there.
     */
    public void setToolCover(int flag, String tag) {
        View tagImageTool = photoRightTools.findViewWithTag(flag);
        View imageTool = videoRightTools.findViewWithTag(flag);
        View imageFunction = leftToolContainer.findViewWithTag(flag);
        if (flag == 1) {
            if (tagImageTool != null) {
                SSZCameraToolView atv = (SSZCameraToolView) tagImageTool;
                atv.loadIcon(R.drawable.media_sdk_ic_magic, tag);
            }
            if (imageTool != null) {
                SSZCameraToolView atv = (SSZCameraToolView) imageTool;
                atv.loadIcon(R.drawable.media_sdk_ic_magic, tag);
            }
            if (imageFunction != null) {
                loadLeftToolImage(R.drawable.media_sdk_ic_magic, tag);
            }
        }
    }

    /**
     * The panel tool of the given mode is updated only in that panel, while the left tool and, for
     * flag 3, the music entry are updated whatever the mode.
     */
    public void setModeIcon(int mode, int toolFlag, @DrawableRes int icon, String text) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftTool = leftToolContainer.findViewWithTag(toolFlag);
        if (mode == 1) {
            if (photoTool != null) {
                photoTool.setIcon(icon);
                photoTool.setText(text);
            }
        } else if (mode == 2) {
            if (videoTool != null) {
                videoTool.setText(text);
                videoTool.setIcon(icon);
            }
        }
        if (leftTool != null) {
            leftTool.setImageResource(icon);
            leftToolText.setText(text);
            TextViewUtils.fitText(leftToolText, ScreenUtils.dip2px(getContext(), 45), 2);
        }
        if (toolFlag == 3) {
            musicText.setText(text);
            musicIcon.setImageResource(icon);
        }
    }

    /**
     * The fallback resource follows the flag: 1, 2 and 3 get their own icons and any other flag,
     * such as 4, keeps the default photo shape.
     */
    public void setToolImageAndText(int mode, int toolFlag, String imagePath, String text) {
        SSZCameraToolView photoTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView videoTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView leftTool = leftToolContainer.findViewWithTag(toolFlag);
        int defaultResId = R.drawable.shape_default_photo;
        switch (toolFlag) {
            case 1:
                defaultResId = R.drawable.media_sdk_ic_magic;
                break;
            case 2:
                defaultResId = R.drawable.media_sdk_ic_beauty;
                break;
            case 3:
                defaultResId = R.drawable.media_sdk_ic_music_unselected;
                break;
        }
        if (mode == 1) {
            if (photoTool != null) {
                photoTool.loadIcon(defaultResId, imagePath);
                photoTool.setText(text);
            }
        } else if (mode == 2) {
            if (videoTool != null) {
                videoTool.setText(text);
                videoTool.loadIcon(defaultResId, imagePath);
            }
        }
        if (leftTool != null) {
            loadLeftToolImage(defaultResId, imagePath);
            leftToolText.setText(text);
            TextViewUtils.fitText(leftToolText, ScreenUtils.dip2px(getContext(), 45), 2);
        }
    }

    /**
     * Panel text refresh is limited to the given mode; marquees restart only for flag 3.
     */
    public void refreshModeUi(int toolMode, int toolFlag) {
        SSZCameraToolView tagImageTool = photoRightTools.findViewWithTag(toolFlag);
        SSZCameraToolView imageTool = videoRightTools.findViewWithTag(toolFlag);
        ImageView findViewWithTag = leftToolContainer.findViewWithTag(toolFlag);
        if (toolMode == 1) {
            if (tagImageTool != null) {
                tagImageTool.refreshText();
            }
        } else if (toolMode == 2 && imageTool != null) {
            imageTool.refreshText();
        }
        if (findViewWithTag != null) {
            if (toolFlag == 3) {
                TextViewUtils.restartMarquee(leftToolText);
            }
        }
        if (toolFlag == 3) {
            TextViewUtils.restartMarquee(musicText);
        }
    }

    /**
     * This always returns true, so clearProgress always shows the duration label.
     */
    public boolean canTakePhoto() {
        return true;
    }

    /**
     * Replaces any earlier listener; passing null silences every click.
     */
    public void setiTakePhotoTool(Listener listener) {
        this.listener = listener;
    }

    /**
     * Like enterRecordingMode, the next button is tied to controller mode 3.
     */
    public void showSegmentActions() {
        if (cameraButtonController.getCameraMode() == 3) {
            nextContainer.setVisibility(VISIBLE);
        }
    }

    public static RobotoTextView getMaxTipText(MediaTakePhotoBottomView mediaTakePhotoBottomView) {
        return mediaTakePhotoBottomView.maxTipText;
    }

    /**
     * Used by the next button's click handler to read its own Boolean tag.
     */
    public static RelativeLayout getNextContainer(MediaTakePhotoBottomView mediaTakePhotoBottomView) {
        return mediaTakePhotoBottomView.nextContainer;
    }

    /**
     * Called from the click handlers above, each after a null check on the listener; onToolClick
     * receives the tool flag, with 3 for music.
     */
    public interface Listener {
        void onFacingChanged(boolean isFront);

        void onAlbumClick();

        void onShutterClick();

        void onToolClick(int tag);

        void onRecordPressed();

        void onRecordReleased();
    }
}
