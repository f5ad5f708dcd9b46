package com.dalveren.sz.mediasdk.util.track;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.data.BeautyInfo;

import java.util.ArrayList;

/**
 * 埋点上报接口 负责跟踪 sz sdk 相关数据
 */
public interface TrackReporter {
    void trackToggleAction(String event, String page, boolean selected, int state, int count);

    /**
     * Counts travel next to the arrays they describe: stickerCount with stickers, fontCount with
     * fonts, adjustCount with adjustments. The signature does not tie a count to its array's
     * length, so callers keep each pair in step. cutFlags is Boolean[], so its elements may be
     * null.
     */
    void trackEditorSession(String action, String page, String subAction, int stickerCount, int fontCount,
                            int adjustCount, String[] stickers, String[] fonts, ArrayList<BeautyInfo> adjustments,
                            Boolean[] cutFlags, String filter, String music, int volume, String flag, int value);

    void trackModeSwitch(String mode, int value);

    void trackOptionEvent(String event, String option, boolean enabled, String label, int value);

    /**
     * param is an int while value and code are Strings, with index last.
     */
    void trackExportEvent(String action, String page, String subAction, int param, String value,
                          String code, int index);

    /**
     * pageColor is an int, while cardCount and param are boolean flags. stringValue comes before
     * labelText.
     */
    void trackCaptureFlags(String event, int pageColor, boolean cardCount, boolean param,
                           String stringValue, String labelText);

    void trackRecordEvent(String mode, int duration, String grid, boolean clicks, String orientation);

    void trackTimings(String source, String label, int start, int end, int duration);

    void trackValueLast(String source, int value);

    void trackNamedStep(String source, String id, int step);

    /**
     * Six String arguments sit side by side before data, so a swapped pair still compiles. Keep
     * the order source, label, category, detail, target, extra.
     */
    void trackObjectFull(String source, String label, String category, String detail, String target, String extra, JsonObject data);

    /**
     * The order differs from trackFullEvent. Here label and detail come before index, and a
     * boolean selected sits before count.
     */
    void trackFullTail(String event, String page, String source, String label, String detail, int index, boolean selected, int count);

    void trackSessionDetail(String pageId, String type, String itemId, String label, String category, int groupSize, boolean selectMore, int index, boolean isVideo);

    /**
     * editorType is a String here but an int in trackExtendedEvent2 and trackExtendedEvent. In
     * trackExtendedEvent, position is a String and comes second.
     */
    void trackDetailedEvent(String event, int groupCount, String pageId, String type, int position, String editorType, String itemId);

    void trackExtendedEvent2(String event, String pageId, String type, int position, String itemId, int editorType, int groupCount);

    /**
     * selectAll is a String, unlike the boolean isSelectAll taken by trackTextFlag2 and
     * trackTextNum.
     */
    void trackMediaSelect(String mediaType, String selectAll, String pageId, int count);

    void trackArrayEvent(String event, String pageId, JsonArray items);

    /**
     * trackFullEnd and trackFullLast take the same parameter list, with index before label and
     * detail.
     */
    void trackFullEvent(String event, String page, String source, int index, String label, String detail, int count);

    void trackComplexEvent(String event, String page, int index, boolean selected, String label, int count);

    void trackValueTail(String source, int value);

    void trackPairLabel(String source, String event);

    /**
     * data is the seventh argument here, after detail, whereas trackObjectFull takes it last.
     */
    void trackObjectLong(String event, String page, String source, String label, int index, String detail, JsonObject data, String extra, int count);

    void trackArrayPair(String mediaType, JsonArray items, String fromEditor, String fromStep);

    void trackMixedCount(String category, int eventType, String subjectId, int count, boolean result);

    void trackPairEvent(String previous, String current);

    void trackLimitReached(String mediaType, int maxCount);

    void trackStepIndex(String source, int step);

    void trackMixedEvent(String event, int index, String label, boolean selected, int count);

    void trackPairSimple(String first, String second);

    void trackSingleName(String name);

    void trackValueFlag(String event, int value, boolean enabled);

    /**
     * trackPairRange and trackPairRangeUpdate share this (event, page, start, end) shape.
     */
    void trackPairRange2(String event, String page, int start, int end);

    void trackObjectTail(String mediaType, JsonObject data, String category, int count);

    /**
     * trackEncodedEvent has the same parameter list. index and value are both ints, so the
     * compiler does not check their order.
     */
    void trackFullTail2(String event, String page, String source, int index, int value, String label, int count);

    void trackTextNum3(String timeline, String lastListViewId, String src, int index);

    /**
     * trackRangeSmall, trackRangeCount, trackRangeNew and trackRangeFinal share this String, int,
     * int shape, with duration before count in each.
     */
    void trackRangeEvent(String event, int duration, int count);

    void trackFlagsFull(String event, String page, int index, String label, boolean selected, boolean enabled, int count);

    void trackValueExtra(String source, int value);

    void trackFlagPair(String mediaType, String fromId, int source, boolean flag1, boolean flag2, int targetIndex);

    void trackTextSmall(String pageId, String type, String itemId, int groupCount, String editorType);

    void trackArrayWithTag(String mediaType, int groupCount, JsonArray items, String tag);

    void trackNamedTail(String event, String filter, int groupCount);

    /**
     * duration is a String here, as in trackTextNum, trackTriple and trackTextFinal, but an int in
     * trackRecordEvent and trackRangeEvent.
     */
    void trackTextFlag2(String mode, String duration, String src, boolean isSelectAll);

    void trackNameOnly(String displayText);

    void trackStatusChange(String event, int status);

    void trackEncodedEvent(String event, String page, String source, int index, int value, String label, int count);

    void trackTriple(String mode, String duration, String src);

    void trackJsonDetail(String event, JsonObject data, String page, String label, int count);

    void trackLevelValue(String source, int level);

    void trackBatchPayload(String mode, String duration, JsonArray items, String selectTab, int count, String miniAppCode);

    void trackRangeSmall(String mode, int duration, int count);

    void trackPairNew(String event, String page, int value);

    void trackSizeEvent(String mediaName, int count, int total);

    void trackClickEvent(String itemId, String mode);

    void trackBoolText(String event, String mode, boolean state, String label);

    void trackTextFinal(String mode, String duration, String selectTab);

    void trackIndexSelect(String event, int eventType);

    /**
     * selectedCount is passed apart from labels, so nothing here makes it equal labels.length.
     */
    void trackStringArrayEvent(String prefix, String suffix, String[] labels, String mode, int selectedCount);

    void trackPairUnit(String timeline, String lastListViewId);

    void trackTextFlag(String stickerName, String category, String src, int duration, boolean isText);

    void trackTextCode(String event, String page, String label, int code);

    void trackValueSmall2(String source, int value);

    void trackSingleCount(String page, int eventType);

    void trackFullEnd(String event, String page, String source, int index, String label, String detail, int count);

    void trackAssetDetail(String scene, String event, String stickerId, int object, String mediaType);

    void trackArrayTail(String timeline, String lastListViewId, JsonArray selectTab, int src);

    void trackTextDetail(String pageId, String type, String itemId, int groupCount, String editorType);

    void trackTextTwo(String id, String type, String itemId);

    void trackSourceEvent(String event, String page, int index, String label, boolean enabled, int count);

    void trackNumberedAlt(String page, String tabId, int position);

    void trackTextThree(String pageId, String type, String src);

    /**
     * values is Integer[], so its entries may be null.
     */
    void trackIntArrayEvent(String event, String page, String label, int index, Integer[] values);

    void trackTextRange(String event, String page, String label, int start, int end);

    void trackDurationValue(String pageId, int duration);

    void trackExtendedEvent(String event, String position, String pageId, int groupCount, String type, String itemId, int editorType);

    void trackOrderValue(String source, int index);

    void trackPairMore(String event, String page, int index, int count);

    void trackToggleRange(String event, String page, boolean enabled, int start, int end);

    /**
     * trackNamedFinal, trackNamedRange, trackNamedRate and trackNamedCount take the same (event,
     * color, scene) list. Only the method name tells the calls apart.
     */
    void trackNamedValue(String event, String color, int scene);

    void trackProgressEvent(String pageId, int groupCount, int progress);

    void trackArrayTag(String mediaType, JsonArray items, String tag);

    void trackFilterApply(String event, String filter, boolean isApply, int filters, int groupId);

    void trackPairCount(String event, String pageText, int eventType);

    void trackValueNew(String source, int value);

    void trackLevelSet(String source, int level);

    void trackNamedCode(String event, String name, int code);

    void trackFiveText(String event, String page, String source, String label, String detail, int index, int count);

    void trackSwitchState(String mode, boolean isSwitchClick, int groupCount);

    void trackPairValue(String source, String page, int eventType);

    void trackBoolEvent(String pageId, String itemId, boolean state, int value);

    void trackTextNum2(String src, String filter, String groupId, int listId);

    void trackTextNew(String event, String page, String label);

    void trackRateValue(String source, int rate);

    void trackPairFlag2(String event, String page, boolean enabled);

    void trackNamedLevel(String event, String name, int level);

    void trackForwardTarget(String mode);

    void trackItemCount(String pageId, int groupCount);

    void trackPairRange(String event, String page, int start, int end);

    void trackNamedIndex(String source, String page, int eventType);

    void trackPairNumber(String pageId, String groupId, int count);

    void trackArrayNew(String source, JsonArray editorType, String filterId, String styleId);

    void trackValueDot(String pageId, int groupCount);

    void trackPairTail(String pageId, String groupId, int count);

    void trackNumberedEvent(String source, String page, int index);

    void trackPairFinal(String pageId, String groupId);

    void trackValueMore(String event, int value);

    void trackNamedState(String source, String page, int eventType);

    void trackFullDetail(String pageId, String type, String itemId, int groupCount, int editorType, String filterId, int styleId);

    void trackStageDuration(String mediaVersion, int editorType, int relatedId);

    /**
     * filters is an int and filterName a boolean, and both follow the two String ids.
     */
    void trackFlagCount(String pageId, String groupId, int filters, boolean filterName);

    void trackFullEvent2(String event, String prefix, String source, int count, String style, String src, int groupCount);

    void trackPairKey(String timeline, String lastListViewId);

    void trackTabFlag(String listId, String type, boolean isSelected);

    /**
     * groupId is a JsonObject here, not a String as in trackPairNumber and trackPairTail.
     */
    void trackJsonEvent(String pageId, JsonObject groupId, String type, String product, int count);

    void trackCounter(String value, int color);

    void trackPairText(String event, String label);

    void trackEditResult(String indicatorIcon, String selectAll, int selectType);

    void trackArrayCount(String mediaName, String mediaId, JsonArray itemId, int listId);

    void trackRangeCount(String mode, int duration, int count);

    void trackErrorCode(String title);

    void trackCountValue(String mode, int duration);

    void trackTextCount(String page, String category, String src, int count);

    void trackTextNew2(String timeline, String lastListViewId, String src, int source, String duration, int index);

    void trackStepDuration(String duration);

    /**
     * trackTextTriple2, trackTextTriple3 and trackTextEnd also take (timeline, lastListViewId,
     * src) as three Strings.
     */
    void trackTextTriple(String timeline, String lastListViewId, String src);

    void trackInteractionType(String mode, int type);

    /**
     * f1 and f2 are adjacent booleans, so swapping them still compiles.
     */
    void trackDoubleFlag(String pageId, String groupId, String src, int listId, boolean f1, boolean f2);

    void trackValueRef(String source, int value);

    void trackTextTriple2(String timeline, String lastListViewId, String src);

    void trackRangeNew(String mode, int duration, int count);

    void trackNamedFinal(String event, String color, int scene);

    void trackTextNumber(String event, String page, String label, int index, String detail);

    void trackPairAlt(String pageId, String groupId);

    void trackValueOnly(String pageId, int groupCount);

    void trackValueSmall(String pageId, int groupCount);

    void trackFullLast(String event, String page, String source, int index, String label, String detail, int count);

    void trackFlaggedValue(String source, String page, int eventType, boolean filterName);

    void trackValueEnd(String pageId, int groupCount);

    void trackTabSelect(String tabId, String sourcePage);

    void trackValueUnit(String pageId, int groupCount);

    void trackNamedTail2(String pageId, String groupId);

    void trackTextRoman(String event, String page, String label);

    void trackQuadText2(String pageId, String categoryId, String category, String src);

    void trackRangeFinal(String mode, int duration, int count);

    void trackNamedRange(String event, String color, int scene);

    void trackArrayIndex(String source, String page, JsonArray listId, int index);

    void trackTextEnd(String timeline, String lastListViewId, String src);

    void trackPairFlag(String pageId, String groupId, int count);

    void trackQuadCount(String event, String page, String source, String label, int count);

    void trackTextTriple3(String timeline, String lastListViewId, String src);

    void trackQuadText(String event, String page, String source, String label);

    void trackNamedRate(String event, String color, int scene);

    void trackNamedCount(String event, String color, int scene);

    void trackNamedFinal2(String event, String itemId, int groupCount);

    void trackTextNew3(String timeline, String lastListViewId, String src, int index);

    void trackValueMore2(String pageId, int groupCount);

    void trackTextNum(String mode, String duration, String src, int count, boolean isSelectAll);

    void trackToggleTiming(String categoryId, String src, boolean filters, int count, int duration);

    void trackTextLast(String timeline, String lastListViewId, String src, String extra);

    void trackValueUpdate(String event, int value);

    void trackValueReport(String event, int value);

    void trackValueSelect(String event, int value);

    void trackValueState(String event, int value);

    void trackRangeUpdate(String event, int start, int end);

    void trackTextIndex(String event, String page, String label, int index);

    void trackJsonReport(String event, JsonObject data, String page, String label, int count);

    /**
     * trackFlagReport has the identical parameter list, and the two differ only in name.
     */
    void trackFlagDetail(String event, String page, String source, boolean enabled, String label, String detail, int count, String extra);

    void trackFlagReport(String event, String page, String source, boolean enabled, String label, String detail, int count, String extra);

    /**
     * data is the third argument here, between index and label.
     */
    void trackIndexedJson(String event, int index, JsonObject data, String label, int count);

    void trackArrayReport(String event, String page, JsonArray items, int count);

    void trackPairRangeUpdate(String event, String page, int start, int end);

    void trackFlagText(String event, boolean enabled, String label);

    /**
     * Three trailing ints come in the order index, count, total.
     */
    void trackToggleDetail(String event, String page, boolean enabled, int index, int count, int total);
}
