/*
 * Declares the media SDK's analytics contract: each method reports one event, returns void, and
 * leaves sending and failure handling to the implementation, which TrackReporterFactory builds as
 * a MediaTrackReporter. Every method except trackPermission takes the job id as its first
 * argument. Event fields arrive as plain values, arrays, a BeautyInfo list, or Gson JsonObject and
 * JsonArray payloads that the caller has already built. Many methods share identical parameter
 * lists, so only the method name picks the event. Arguments of the same type that are swapped
 * still compile, so argument order must be checked by hand.
 */
package com.dalveren.sz.mediasdk.util.track;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.data.BeautyInfo;

import java.util.ArrayList;

/**
 * 埋点上报接口 负责跟踪 sz sdk 相关数据
 */
public interface TrackReporter {

    /**
     * stickerId is an int here and in trackStickerImpression, but a String in trackStatus and
     * trackToast, so a caller holding one form has to convert it before calling the other.
     */
    void trackStickerClick(String jobId, int stickerId, int position);

    /**
     * Has the same parameter list as trackMagicClick, trackSegmentEvent, trackBeautyClick,
     * trackMagicPanelShow, trackMagicPanelHide and trackBeautyPanelShow, so the compiler cannot
     * catch a call made to the wrong one of these.
     */
    void trackMagicExposure(String jobId, String mode, String captureMode, int videoSegmentNumber);

    /**
     * The hot-music methods (trim, preview, use and impression) take only musicId and isDownloaded
     * about the track, while the local-music methods also take name, duration and md5.
     */
    void trackHotMusicTrimClick(String jobId, String musicId, boolean isDownloaded, int position,
            int index);

    void trackTemplatePreviewBackClick(String jobId, String templateId);

    void trackMagicEditView(String jobId, boolean isInitial, int index);

    void trackStickerRetryClick(String jobId);

    void trackTemplateTrimSaveClick(String jobId, String templateId, int location);

    void trackStickerPanelImpression(String jobId);

    void trackTrimEditSaveClick(String jobId, int index);

    void trackMagicGiveUpCancelClick(String jobId, int index);

    /**
     * Shares (jobId, videoDuration, index) with trackTrimEditGiveUpCancelClick and
     * trackTrimEditGiveUpConfirmClick; the two ints sit next to each other, so swapping them
     * compiles without error.
     */
    void trackTrimEditGiveUpImpression(String jobId, int videoDuration, int index);

    /**
     * Has the same parameter list as trackTimerExposure, with the isTimerOn flag last.
     */
    void trackTimerClick(String jobId, String mode, String captureMode, int numSegments,
            boolean isTimerOn);

    void trackCaptureDeleteConfirmClick(String jobId, String captureMode);

    void trackStickerImpression(String jobId, int stickerId, int position);

    void trackHotMusicPreviewClick(String jobId, String musicId, boolean isDownloaded, int position,
            int index);

    void trackStickerLoadFailedImpression(String jobId);

    void trackTrimEditCloseClick(String jobId, int index);

    void trackTrimEditNextClick(String jobId, int index);

    /**
     * Carries the processConfig and processMedia pair of reportMediaProcessResult, followed by
     * templateId, index and mediaSource.
     */
    void trackBatchPayload(String jobId, String processConfig, JsonArray processMedia,
            String templateId, int index, String mediaSource);

    void trackRetryCount(String jobId, int index);

    void trackTrimEditBackClick(String jobId, int index);

    void trackDeleteClick(String jobId, String captureMode, int numSegments);

    void trackMagicClick(String jobId, String mode, String captureMode, int videoSegmentNumber);

    /**
     * Takes the same leading fields as trackMagicExposure, plus a trailing magicType string.
     */
    void trackAssetDetail(String jobId, String mode, String captureMode, int videoSegmentNumber,
            String magicType);

    void trackLocalTabClick(String jobId, int index);

    void trackStickerLimitToastImpression(String jobId);

    void trackPairEvent(String jobId, String mode);

    /**
     * Has the same parameter list as reportStickerCompressEvent, while trackJsonDetail matches
     * reportStickerEvent; both take a single JsonObject, unlike trackTextsChanged and
     * trackStickersChanged, which take a JsonArray and no index.
     */
    void trackJsonEvent(String jobId, JsonObject textProperties, String mediaType,
            String actionType,
            int index);

    void trackRefresh(String jobId, int index);

    void trackJsonDetail(String jobId, JsonObject stickerProperties, String mediaType,
            String actionType, int index);

    void trackEnableEditing(String jobId, int index);

    void trackTemplateTrimGiveUpCancelClick(String jobId, int videoDuration, int location);

    void trackSimpleValue(String jobId, int index);

    void trackFlashClick(String jobId, String mode, boolean isFlashOn, String captureMode,
            int numSegments);

    /**
     * Identical to trackFullEvent; trackDetailedEvent has the same fields but puts index second,
     * so an argument list cannot be reused between them unchanged.
     */
    void trackExportEvent(String jobId, String musicId, String musicName, int musicDuration,
            String pageType, String musicMd5, int index);

    /**
     * Identical parameter list to trackMusicClick.
     */
    void trackMusicExposure(String jobId, String mode, String captureMode, boolean isMusicSelected,
            String musicId, String musicName, int musicDuration, String musicMd5);

    /**
     * libraryType is an int here, and the isInitial and isBack booleans are adjacent, so swapping
     * them compiles without error.
     */
    void trackExposure(String jobId, int libraryType, boolean isInitial, boolean isBack,
            String fromSource, String templateId);

    void trackRecordEvent(String jobId, int numMedia, String fromSource, boolean isInitial,
            String templateId);

    void trackTripleText(String jobId, String tabName, String templateId);

    void trackMusicLoadFailedRetryClick(String jobId, String failType, int index);

    void trackModeSwitch(String jobId, int index);

    void trackTrimEditView(String jobId, int videoDuration, String fromSource, boolean isInitial,
            int index);

    /**
     * Besides numSegments, takes three arrays and a list; nothing here ties their lengths to
     * numSegments or to each other. timerUsed holds boxed Booleans, so its entries may be null.
     * beautyList is declared as ArrayList, so any other List type must be copied into one first.
     */
    void trackCaptureComplete(String jobId, String mode, String captureMode, int captureDuration,
            int maxDuration, int numSegments, String[] magicIds, String[] segmentCaptureModes,
            ArrayList<BeautyInfo> beautyList, Boolean[] timerUsed, String musicId, String musicName,
            int musicDuration, String aspectRatio, int index);

    void trackBoolEvent(String jobId, String mediaType, boolean isInitial, int index);

    /**
     * actionType is a JsonObject here and in trackTemplateMediaEdit, whereas every other
     * actionType parameter in this interface is a String.
     */
    void trackTrimEditMediaAction(String jobId, int numMedia, JsonObject actionType,
            String fromSource, int index);

    /**
     * The two panel-visibility booleans are adjacent, so swapping them compiles without error.
     */
    void trackCameraSwitch(String jobId, String mode, String captureMode, int numSegments,
            boolean isMagicPanelVisible, boolean isBeautyPanelVisible);

    void trackMusicLoadFailedImpression(String jobId, String failType, int index);

    void trackStickerPanelClose(String jobId);

    void trackSegmentEvent(String jobId, String mode, String captureMode, int videoSegmentNumber);

    void trackTemplateMediaClick(String jobId, String templateId, int location);

    void trackMaxDuration(String jobId, String captureMode);

    void trackItemCount(String jobId, int index);

    /**
     * Selection is a boolean here, but trackEdit, trackQuadTail and trackQuadText pass isSelected
     * as a String.
     */
    void trackPreviewClick(String jobId, String mediaType, String templateId,
            boolean isMediaSelected);

    void trackBeautyClick(String jobId, String mode, String captureMode, int videoSegmentNumber);

    /**
     * Same parameter list as reportVideoCompressResult.
     */
    void trackTimings(String jobId, String actionType, int numMedia, int videoDuration, int index);

    /**
     * trackMenuClick and trackFlagPair take the same fields in the same order, but with a hasMusic
     * boolean where this method takes templateId.
     */
    void trackComplexEvent(String jobId, String mode, int toolType, boolean toolToggle,
            String templateId, int index);

    /**
     * trackFlagsFull takes the same fields and adds isCancelled just before index.
     */
    void trackSourceEvent(String jobId, String magicId, int location, String magicType,
            boolean isDownloaded, int index);

    void trackFullEvent(String jobId, String musicId, String musicName, int musicDuration,
            String pageType, String musicMd5, int index);

    /**
     * Same parameter list as trackArrayIndex, trackMagicGiveUpConfirmClick and
     * trackMagicGiveUpImpression; reportMediaProcessResult takes the same fields without index.
     */
    void trackArrayEvent(String jobId, String processConfig, JsonArray processMedia, int index);

    void trackDetailedEvent(String jobId, int index, String musicId, String musicName,
            int musicDuration, String pageType, String musicMd5);

    /**
     * mediaType is an int here, while every other method in this interface takes mediaType as a
     * String.
     */
    void trackMixedCount(String jobId, int mediaType, String mode, int libraryType,
            boolean isInitial);

    void trackUseTemplateClick(String jobId, String templateId);

    void reportMediaProcessResult(String jobId, String processConfig, JsonArray processMedia);

    void trackTemplateDownloadStart(String jobId, String templateId, int location);

    /**
     * Puts musicMd5 before position, whereas trackLocalMusicPreviewClick, trackLocalMusicTrimClick
     * and trackLocalMusicUseClick put position first.
     */
    void trackLocalMusicImpression(String jobId, String musicId, String musicName, int musicDuration,
            String musicMd5, int position, int index);

    void trackClearSelection(String jobId, int index);

    void trackHotMusicUseClick(String jobId, String musicId, boolean isDownloaded, int position,
            int index);

    void trackLocalTabImpression(String jobId, int index);

    /**
     * numSelected is passed separately from mediaSelected; the interface does not derive it from
     * the array's size.
     */
    void trackArrayWithTag(String jobId, int numSelected, JsonArray mediaSelected,
            String templateId);

    /**
     * index comes before isInitial here, while trackTrimEditView puts isInitial before index.
     */
    void trackMusicLibraryView(String jobId, String fromSource, int index, boolean isInitial);

    void trackMagicCancel(String jobId, String detail, int index);

    void trackTemplateTrimBackClick(String jobId, String templateId, int location);

    void trackTextNew(String jobId, String mode, String newMode);

    /**
     * Same as trackFullTail with an isCancelled flag added at the end.
     */
    void trackSessionDetail(String jobId, String mode, String captureMode, String magicId,
            String magicType, int location, boolean isDownloaded, int videoSegmentNumber,
            boolean isCancelled);

    void trackTrimEditBackImpression(String jobId, int index);

    void trackPreview(String jobId, String mediaType, String templateId);

    void trackSelectedList(String jobId, JsonArray mediaSelected, String templateId);

    /**
     * Same parameter list as trackToast.
     */
    void trackStatus(String jobId, String stickerId, int position, int index);

    /**
     * trackFloatingCardDeleteClick, trackFloatingCardPreviewClick and trackFloatingCardTrimClick
     * share this list; currentTab sits in the slot where trackFullEvent and trackExportEvent take
     * pageType.
     */
    void trackFloatingCardImpression(String jobId, String musicId, String musicName,
            int musicDuration, String currentTab, String musicMd5, int index);

    /**
     * trackStickersChanged takes the same list, with the properties passed as a JsonArray.
     */
    void trackTextsChanged(String jobId, JsonArray textProperties, String mediaType,
            String actionType);

    void trackDeleteConfirm(String jobId, String captureMode);

    void trackLocalMusicPreviewClick(String jobId, String musicId, String musicName,
            int musicDuration, int position, String musicMd5, int index);

    void trackMagicSaveClick(String jobId, int index);

    void trackTemplatePreviewNextClick(String jobId, String templateId);

    void trackHotTabClick(String jobId, int index);

    void trackStartOverClick(String jobId, String captureMode, int numSegments);

    void trackMagicStart(String jobId, String detail, int index);

    void trackTemplateClick(String jobId, String templateId, int location);

    /**
     * Same fields as trackQuadCount, without index.
     */
    void trackMagicChanged(String jobId, String mediaType, String magicId, String actionType);

    void trackNamedState(String jobId, String magicType, int index);

    void trackObjectDetail(String jobId, JsonObject textProperties, String mediaType,
            String textContent, int index);

    void trackTextThree(String jobId, String exitType, String templateId);

    void trackMagicGiveUpConfirmClick(String jobId, String processConfig, JsonArray processMedia,
            int index);

    void trackTemplateTrimView(String jobId, String templateId, int location, boolean isInitial);

    void trackLocalMusicTrimClick(String jobId, String musicId, String musicName, int musicDuration,
            int position, String musicMd5, int index);

    /**
     * isSelected is a String here, as in trackQuadTail and trackQuadText, which share this exact
     * list.
     */
    void trackEdit(String jobId, String mediaType, String isSelected, String templateId);

    void trackArrayIndex(String jobId, String processConfig, JsonArray processMedia, int index);

    void trackMagicPanelHide(String jobId, String mode, String captureMode, int videoSegmentNumber);

    void trackDiscardCancel(String jobId, String captureMode, int numSegments);

    void trackEditPanelCloseClick(String jobId, int index);

    /**
     * Same parameter list as reportMagicCompressResult.
     */
    void trackQuadCount(String jobId, String mediaType, String magicId, String actionType,
            int index);

    void trackTextTwo(String jobId, String mediaType, String templateId);

    /**
     * trackObjectLong carries the same music fields plus musicDuration and index, in a different
     * order, so arguments have to be placed by name rather than copied.
     */
    void trackMusicAction(String jobId, String mediaType, String actionType, String musicId,
            String musicName, String musicMd5, JsonObject musicProperties);

    void trackTextNumber(String jobId, String mode, String captureMode, int videoSegmentNumber,
            String magicId);

    void trackTemplateTrimGiveUpConfirmClick(String jobId, int videoDuration, int location);

    void trackTrimEditGiveUpCancelClick(String jobId, int videoDuration, int index);

    void trackNamedRate(String jobId, String magicId, int index);

    void trackMagicCloseClick(String jobId, int index);

    void trackTemplateDownloadEnd(String jobId, String templateId, boolean userNavigatedAway);

    void trackToast(String jobId, String stickerId, int position, int index);

    void trackMusicClick(String jobId, String mode, String captureMode, boolean isMusicSelected,
            String musicId, String musicName, int musicDuration, String musicMd5);

    void trackProgressValue(String jobId, int index);

    void trackMagicConfirm(String jobId, String detail, int index);

    void trackFloatingCardDeleteClick(String jobId, String musicId, String musicName,
            int musicDuration, String currentTab, String musicMd5, int index);

    void trackEditBackClick(String jobId, String mode, int index);

    void trackNamedRange(String jobId, String musicId, int position, int index);

    void trackLocalMusicUseClick(String jobId, String musicId, String musicName, int musicDuration,
            int position, String musicMd5, int index);

    void trackCaptureStart(String jobId, String mode, String captureMode, int numSegments,
            String aspectRatio);

    /**
     * magicIds is an array whose length is not tied to segmentUsed by this interface.
     */
    void trackMagicAction(String jobId, String mediaType, String[] magicIds, String actionType,
            int segmentUsed);

    void trackDeleteDialogShow(String jobId, String captureMode);

    void trackPermissionSettingClick(String jobId, int index);

    void trackHotMusicImpression(String jobId, String musicId, boolean isDownloaded, int position,
            int index);

    void trackGalleryClick(String jobId, String mode, String captureMode);

    void trackDiscardClick(String jobId, String captureMode, int numSegments);

    void trackRangeFinal(String jobId, int numMedia, int index);

    void trackNamedTail(String jobId, String mode, int index);

    void trackStickerLimitReached(String jobId, int index);

    void trackValueExtra(String jobId, int index);

    void trackFinishEditing(String jobId, int index);

    void trackPairMore(String jobId, String musicId, int position, int index);

    void trackValueNew(String jobId, int index);

    void trackFloatingCardPreviewClick(String jobId, String musicId, String musicName,
            int musicDuration, String currentTab, String musicMd5, int index);

    void trackCaptureDeleteCancelClick(String jobId, String captureMode);

    void trackHotTabImpression(String jobId, int index);

    void trackTrimEditCloseImpression(String jobId, int index);

    void trackFlagsFull(String jobId, String magicId, int location, String magicType,
            boolean isDownloaded, boolean isCancelled, int index);

    void trackDeleteCancel(String jobId, String captureMode);

    /**
     * beautySetting holds boxed Integers, so its entries may be null.
     */
    void trackBeautyAction(String jobId, String mediaType, String actionType, int segmentUsed,
            Integer[] beautySetting);

    void trackBoolText(String jobId, String mediaType, boolean isInitial, String templateId);

    void trackTextRoman(String jobId, String mediaType, String templateId);

    void trackTextSmall(String jobId, String mode, String captureMode, int numSegments,
            String templateId);

    void trackTrimEditSaveImpression(String jobId, int index);

    void trackTrimEditNextImpression(String jobId, int index);

    void trackFlagPair(String jobId, String mode, int toolType, boolean toolToggle,
            boolean hasMusic,
            int index);

    void trackMagicPanelShow(String jobId, String mode, String captureMode, int videoSegmentNumber);

    void trackFolderWindow(String jobId, boolean isFolderChanged, String templateId);

    void trackTextTriple(String jobId, String mode, String newMode);

    void trackEditMagicApply(String jobId, String magicId, String magicType, int location,
            int index);

    void trackMagicSelect(String jobId, String mode, String captureMode, String magicId,
            String magicType, int location, int videoSegmentNumber);

    void trackTemplateTrimGiveUpImpression(String jobId, int videoDuration, int location);

    void trackPermissionCancelClick(String jobId, int index);

    void trackMagicEdit(String jobId, String magicId, int index);

    void trackStickersChanged(String jobId, JsonArray stickerProperties, String mediaType,
            String actionType);

    void trackValueLast(String jobId, int index);

    void trackTextNewNum(String jobId, String mode, String captureMode, int videoSegmentNumber,
            String magicType, int index);

    void trackBeautyPanelShow(String jobId, String mode, String captureMode,
            int videoSegmentNumber);

    void trackTimerExposure(String jobId, String mode, String captureMode, int numSegments,
            boolean isTimerOn);

    void trackTrimEditGiveUpConfirmClick(String jobId, int videoDuration, int index);

    void trackTemplatePreviewView(String jobId, String templateId, boolean isInitial);

    /**
     * numSegments, videoDuration and index are adjacent ints, so any swap among them compiles
     * without error.
     */
    void trackNextClick(String jobId, String captureMode, boolean isCapturing, int numSegments,
            int videoDuration, int index);

    void trackTemplateImpression(String jobId, String templateId, int location);

    void trackFlaggedValue(String jobId, int index, boolean isInitial);

    void trackObjectLong(String jobId, String mediaType, String musicId, String musicName,
            int musicDuration, String actionType, JsonObject musicProperties, String musicMd5,
            int index);

    void trackMagicGiveUpImpression(String jobId, String processConfig, JsonArray processMedia,
            int index);

    void trackPairTail(String jobId, String magicType, int index);

    void trackQuadTail(String jobId, String mediaType, String isSelected, String templateId);

    void trackTemplateMediaEdit(String jobId, JsonObject actionType, String templateId,
            int location);

    void trackFullTail(String jobId, String mode, String captureMode, String magicId,
            String magicType, int location, boolean isDownloaded, int videoSegmentNumber);

    void trackExitDialogShow(String jobId, String captureMode);

    void trackPermissionPopupImpression(String jobId, int index);

    void trackRemove(String jobId, String mediaType, String templateId);

    void trackFloatingCardTrimClick(String jobId, String musicId, String musicName,
            int musicDuration, String currentTab, String musicMd5, int index);

    /**
     * The only method here without a job id; its three values are all Strings.
     */
    void trackPermission(String permissionType, String autoPageViewId, String permissionResponse);

    void trackNamedLevel(String jobId, String mode, int index);

    void trackQuadText(String jobId, String mediaType, String isSelected, String templateId);

    void trackBack(String jobId, String exitType, String templateId);

    void trackBackClick(String jobId, String mode, String captureMode, int numSegments,
            String templateId);

    void trackMagicLoadFailed(String jobId, String magicType, int index);

    void trackMenuClick(String jobId, String mode, int toolType, boolean toolToggle,
            boolean hasMusic, int index);

    void trackTextEditShow(String jobId, String mediaType, boolean isInitial, int index);

    void reportVideoCompressResult(String jobId, String actionType, int numMedia,
            int videoDuration, int index);

    void reportMagicCompressResult(String jobId, String mediaType, String magicId,
            String actionType, int index);

    void reportStickerEvent(String jobId, JsonObject stickerProperties, String mediaType,
            String actionType, int index);

    void reportStickerCompressEvent(String jobId, JsonObject textProperties, String mediaType,
            String actionType, int index);
}
