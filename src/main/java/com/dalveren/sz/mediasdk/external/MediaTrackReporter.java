/*
 * Implements TrackReporter by turning each reported UI action into a Gson JsonObject payload and
 * handing it to the SDK tracker on a bolts background task. Most methods build a fresh JsonObject,
 * stamp business_id and job_id on it through addBaseProperties, add their own fields, fill a new
 * SSZMediaTrackEventEntity with page type, page section, operation and target type, and call
 * sendTrackEvent. The rest pass an event name to sendNamedTrackEvent, which looks those routing
 * fields up in MediaEventConfig on the background thread. Most impression methods nest their
 * fields in one object inside a viewed_objects array, and the page-view methods add a view_common
 * object holding is_back and is_initial. The instance keeps only a Context and an optional
 * SSZMediaGlobalConfig, so no state carries over from one call to the next. Errors raised inside
 * the background task are logged through MediaLogger and never reach the caller.
 */
package com.dalveren.sz.mediasdk.external;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.app.tracker.TrackerEvent;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.BeautyInfo;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class MediaTrackReporter implements TrackReporter {
  /**
   * The string constants below name payload keys, event names, page types, sections, targets and
   * operations used by the tracking payloads; several pairs hold identical text, so either name of
   * such a pair yields the same JSON key or value.
   */
  private static final String TARGET_CANCEL = "cancel";
  private static final String TARGET_CONFIRM = "confirm";
  private static final String EVENT_EDIT_CLICK_UPLOAD = "media_edit_click_upload";
  private static final String TARGET_EDIT_TOOL = "edit_tool";
  public static final String KEY_IS_FOLDER_CHANGED = "is_folder_changed";
  public static final String VALUE_TEN = "10";
  private static final String EVENT_EDIT_PROCESS_SUCCESS = "media_edit_action_process_success";
  private static final String EVENT_EDIT_AUTO_TRIM_POPUP_IMPRESSION =
      "media_edit_impression_auto_trim_popup";
  private static final String KEY_VIDEO_MAX_DURATION = "video_max_duration";
  public static final String KEY_TEXT_COLOR = "text_color";
  private static final String KEY_BUSINESS_ID = "business_id";
  private static final String KEY_TAB_NAME = "tab_name";
  private static final String KEY_LIBRARY_TYPE = "library_type";
  private static final String KEY_NUM_SELECTED = "num_selected";
  public static final String KEY_NUM_MEDIA = "num_media";
  private static final String EVENT_EDIT_AUTO_TRIM_POPUP_CANCEL =
      "media_edit_click_auto_trim_popup_cancel";
  private static final String EVENT_EDIT_AUTO_TRIM_POPUP_CONFIRM =
      "media_edit_click_auto_trim_popup_confirm";
  public static final String VALUE_ELEVEN = "11";
  public static final String VALUE_TWO = "2";
  public static final String KEY_INDEX_NUMBER = "index_number";
  private static final String KEY_FROM_SOURCE = "from_source";
  private static final String KEY_IS_BACK = "is_back";
  private static final String KEY_IS_INITIAL = "is_initial";
  private static final String KEY_MODE = "mode";
  private static final String KEY_TOOL_TYPE = "tool_type";
  private static final String KEY_VIEW_COMMON = "view_common";
  private static final String KEY_VIEWED_OBJECTS = "viewed_objects";
  private static final String PAGE_MEDIA_EDIT = "media_edit";
  private static final String KEY_TOOL_TOGGLE = "tool_toggle";
  private static final String KEY_ACTION_TYPE = "action_type";
  private static final String EVENT_CREATE_VIEW = "media_create_view";
  private static final String EVENT_LIBRARY_VIEW = "media_library_view";
  private static final String EVENT_CREATE_MODE_CHANGE_IMPRESSION =
      "media_create_impression_mode_change";
  public static final String ACTION_STOPPED_VIDEO = "stopped_video";
  public static final String KEY_MEDIA_TYPE = "media_type";
  private static final String KEY_IS_SELECTED = "is_selected";
  public static final String KEY_IS_COLOR_CHANGED = "is_color_changed";
  public static final String KEY_IS_EDITED = "is_edited";
  public static final String KEY_IS_ROTATED = "is_rotated";
  public static final String KEY_IS_MOVED = "is_moved";
  private static final String KEY_NEW_MODE = "new_mode";
  private static final String SECTION_GIVE_UP_EDIT_POPUP = "give_up_edit_popup";
  private static final String EVENT_TRIM_EDIT_CLICK_SAVE = "media_edit_with_trim_click_save";
  private static final String EVENT_TRIM_EDIT_ACTION_EDIT_MEDIA =
      "media_edit_with_trim_action_edit_media";
  private static final String KEY_PROCESS_CONFIG = "process_config";
  private static final String KEY_IS_MEDIA_SELECTED = "is_media_selected";
  private static final String KEY_TEMPLATE_ID = "template_id";
  public static final String KEY_IS_RESIZED = "is_resized";
  private static final String KEY_POSITION = "position";
  private static final String KEY_PROCESS_MEDIA = "process_media";
  public static final String ACTION_PLAYED_VIDEO = "played_video";
  private static final String EVENT_LIBRARY_CHOOSE_LIBRARY_CLICK =
      "media_library_click_choose_library";
  private static final String EVENT_CREATE_CAPTURE_CLICK = "media_create_click_capture";
  private static final String EVENT_LIBRARY_TAB_IMPRESSION = "media_library_impression_tab";
  private static final String EVENT_LIBRARY_MEDIA_CLICK = "media_library_click_media";
  private static final String KEY_JOB_ID = "job_id";
  private static final String KEY_TEMPLATE_MEDIA_LOCATION = "template_media_location";
  public static final String ACTION_ADJUSTED_TRIMMER = "adjusted_trimmer";
  public static final String KEY_STICKER_ID = "sticker_id";
  private static final String EVENT_CREATE_SWITCH_CAMERA_CLICK =
      "media_create_click_switch_camera";
  public static final String ACTION_MOVED_FOCUS_FRAME = "moved_focus_frame";
  private static final String EVENT_LIBRARY_SELECT_MEDIA_CLICK =
      "media_library_click_select_media";
  private static final String KEY_EXIT_TYPE = "exit_type";
  private static final String KEY_IS_FLASH_ON = "is_flash_on";
  public static final String ACTION_MOVED_SLIDER = "moved_slider";
  /**
   * Holds the same text as KEY_IS_ROTATED, so both names produce the key is_rotated.
   */
  public static final String PROPERTY_IS_ROTATED = "is_rotated";
  private static final String PAGE_MEDIA_CREATE = "media_create";
  private static final String KEY_NUM_SEGMENTS = "num_segments";
  private static final String PAGE_TEMPLATE_PREVIEW = "media_template_preview";
  private static final String PAGE_TEMPLATE_TRIM = "media_template_trim";
  private static final String EVENT_LIBRARY_NEXT_CLICK = "media_library_click_next";
  private static final String EVENT_LIBRARY_SELECTED_MEDIA_BAR_CLICK =
      "media_library_click_selected_media_bar";
  private static final String EVENT_CREATE_OPEN_LIBRARY_CLICK =
      "media_create_click_open_media_library";
  /**
   * Holds the same text as KEY_IS_MOVED, so both names produce the key is_moved.
   */
  public static final String PROPERTY_IS_MOVED = "is_moved";
  private static final String TARGET_CAPTURE = "capture";
  private static final String TARGET_SWITCH_CAMERA = "switch_camera";
  private static final String TARGET_OPEN_MEDIA_LIBRARY = "open_media_library";
  private static final String EVENT_CREATE_FLASH_CLICK = "media_create_click_flash";
  /**
   * Holds the same text as KEY_IS_RESIZED, so both names produce the key is_resized.
   */
  public static final String PROPERTY_IS_RESIZED = "is_resized";
  public static final String KEY_TEXT_CONTENT = "text_content";
  private static final String EVENT_CREATE_CLOSE_CLICK = "media_create_click_close";
  private static final String EVENT_CREATE_MEDIA_CAPTURED = "media_create_action_media_captured";
  private static final String EVENT_CREATE_CHANGE_MODE_CLICK = "media_create_click_change_mode";
  private static final String TARGET_FLASH = "flash";
  public static final String KEY_MEDIA_SELECTED = "media_selected";
  private static final String EVENT_CREATE_SWIPE = "media_create_action_swipe";
  private static final String TARGET_CLOSE = "close";
  private static final String EVENT_FULL_SCREEN_VIEW = "media_full_screen_view";
  private static final String TARGET_NEXT = "next";
  private static final String EVENT_FULL_SCREEN_BACK_CLICK = "media_full_screen_click_back";
  private static final String EVENT_LIBRARY_SELECTED_MEDIA_BAR_UNSELECT_CLICK =
      "media_library_click_selected_media_bar_unselect";
  public static final String KEY_MEDIA_SCALE = "media_scale";
  private static final String EVENT_FULL_SCREEN_SELECT_MEDIA_CLICK =
      "media_full_screen_click_select_media";
  private static final String KEY_UPLOAD_CONFIG = "upload_config";
  private static final String PAGE_EDIT_WITH_TRIM = "media_edit_with_trim";
  private static final String OPERATION_IMPRESSION = "impression";
  private static final String OPERATION_CLICK = "click";
  private static final String EVENT_FULL_SCREEN_NEXT_CLICK = "media_full_screen_click_next";
  private static final String OPERATION_VIEW = "view";
  private static final String EVENT_LIBRARY_EXIT_CLICK = "media_library_click_exit";
  private static final String KEY_UPLOAD_MEDIA = "upload_media";
  private static final String TARGET_BACK = "back";
  private static final String OPERATION_EDIT_TEMPLATE_MEDIA = "action_edit_template_media";
  public static final String ACTION_PROCESS_SUCCESS = "process_success";
  /**
   * Holds the same text as KEY_FROM_SOURCE; the methods below write this key under the literal
   * from_source.
   */
  public static final String PARAM_FROM_SOURCE = "from_source";
  private static final String OPERATION_MEDIA_CAPTURED = "action_media_captured";
  private static final String TARGET_KEEP = "keep";
  /**
   * Holds the same text as PAGE_MEDIA_CREATE, so a from_source of this value matches the
   * media_create page name.
   */
  public static final String SOURCE_MEDIA_CREATE = "media_create";
  public static final String SOURCE_MEDIA_TEMPLATE = "media_template";
  private static final String EVENT_TRIM_EDIT_VIEW = "media_edit_with_trim_view";
  public static final String KEY_VIDEO_DURATION = "video_duration";
  /**
   * Holds the same text as KEY_TEMPLATE_ID, so both names produce the key template_id.
   */
  public static final String PARAM_TEMPLATE_ID = "template_id";
  private static final String TARGET_DISCARD = "discard";
  private static final String EVENT_EDIT_VIEW = "media_edit_view";
  private static final String EVENT_TRIM_EDIT_SAVE_IMPRESSION =
      "media_edit_with_trim_impression_save";
  public static final String KEY_MAGIC_ID = "magic_id";
  private static final String TARGET_START_OVER = "start_over";
  /**
   * Holds the same text as TARGET_CANCEL.
   */
  private static final String OPTION_CANCEL = "cancel";
  private static final String TARGET_TOAST_VIDEO_FULL = "toast_video_full";
  private static final String TARGET_DELETE = "delete";
  private static final String TARGET_TEMPLATE_MEDIA = "template_media";
  private static final String TARGET_SAVE = "save";
  private static final String SECTION_DELETE_POPUP = "capturing_media_delete_popup";
  private static final String EVENT_EDIT_TOOL_CLICK = "media_edit_click_edit_tool";
  private static final String SECTION_START_OVER_POPUP = "capturing_media_start_over_popup";
  private static final String EVENT_TRIM_EDIT_NEXT_CLICK = "media_edit_with_trim_click_next";
  private static final String KEY_CAPTURE_MODE = "capture_mode";
  private static final String EVENT_EDIT_CURRENT_VIEW = "media_edit_current_view";
  public static final String KEY_IS_CAPTURING = "is_capturing";
  private static final String EVENT_TRIM_EDIT_NEXT_IMPRESSION =
      "media_edit_with_trim_impression_next";
  private static final String EVENT_EDIT_BACK_CLICK = "media_edit_click_back";
  public static final String KEY_TOOLS_USED = "tools_used";
  private static final String EVENT_TRIM_EDIT_BACK_IMPRESSION =
      "media_edit_with_trim_impression_back";
  private static final String EVENT_TRIM_EDIT_CLOSE_CLICK = "media_edit_with_trim_click_close";
  private static final String EVENT_EDIT_TOOL_IMPRESSION = "media_edit_impression_edit_tool";
  private static final String EVENT_TRIM_EDIT_CLOSE_IMPRESSION =
      "media_edit_with_trim_impression_close";
  public static final String KEY_IS_HIGHLIGHTED = "is_highlighted";
  public static final String KEY_ITEMS = "items";
  private static final String KEY_VIDEO_CAPTURE_DURATION = "video_capture_duration";
  /**
   * Holds the same text as TARGET_BACK.
   */
  private static final String OPTION_BACK = "back";

  /**
   * Passed to sendTrackEvent or sendNamedTrackEvent on each report; in sendNamedTrackEvent it is
   * the argument given to MediaEventConfig.getInstance for the name lookup.
   */
  private Context context;
  /**
   * Set only by the two-argument constructor; the Context-only constructor leaves it null.
   */
  private SSZMediaGlobalConfig globalConfig;

  /**
   * Stores both references as given, with no null check or copy.
   */
  public MediaTrackReporter(SSZMediaGlobalConfig config, Context context) {
    this.globalConfig = config;
    this.context = context;
  }

  /**
   * Leaves globalConfig unset, so it stays null for instances built this way.
   */
  public MediaTrackReporter(Context context) {
    this.context = context;
  }

  // -1 marks a value that was not provided
  private boolean isValidSegment(int segmentNumber) {
    // Only exactly -1 counts as absent; 0 and any other negative value pass and get written. The
    // check is also reused for durations, not only segment numbers. In trackCaptureComplete a
    // musicDuration of -1 drops music_duration, while 0 is sent as 0.
    return segmentNumber != -1;
  }

  /**
   * Asks the iterator for a first element only, so a list whose first entry is null still counts
   * as having items. A null iterable throws NullPointerException when iterator() is called.
   */
  private boolean hasItems(Iterable<?> iterable) {
    return iterable.iterator().hasNext();
  }

  /**
   * Gives the same answer as !TextUtils.isEmpty: null and the zero-length string fail, while a
   * string of spaces has a non-zero length and passes, so it gets written.
   */
  private boolean isNonEmpty(String value) {
    return value != null && value.length() != 0;
  }

  /**
   * Builds one tracker event from the routing fields on entity and the caller's data, inside a
   * Callable handed to Task.callInBackground with a continuation chained through continueWith.
   * data and entity are captured by reference and read only when the callable runs. Callers must not change or reuse either
   * object after this call, or the sent payload can differ from what was built. The timestamp is
   * read at that same moment, not when this method was entered.
   */
  public static void sendTrackEvent(
      Context context, JsonObject data, SSZMediaTrackEventEntity entity) {
    // callInBackground queues the Callable on the bolts background executor and returns at once,
    // so the reporting method never waits for the tracker; anything thrown inside call, such as an
    // exception from a builder or from Sdk.getConfig(), becomes the task's error instead of
    // reaching the caller.
    Task.callInBackground(
            new Callable<Object>() {
              @Override
              public Object call() throws Exception {

                // Copies the four routing fields from the entity into the EventInfo; methods that
                // never call setPage_section or setTarget_type pass on whatever the entity holds
                // for a field that was not set.
                TrackerEvent.EventInfo eventInfo =
                    new TrackerEvent.EventInfo.EventInfoBuilder()
                        .withOperation(entity.getOperation())
                        .withData(data)
                        .withPageSection(entity.getPage_section())
                        .withPageType(entity.getPage_type())
                        .withTargetType(entity.getTarget_type())
                        .build();

                // Schema version "v3" and source "android" are fixed for every event this class
                // builds, whichever of the two send paths produced the EventInfo.
                TrackerEvent event =
                    new TrackerEvent.TrackerEventBuilder()
                        .withInfo(eventInfo)
                        .withSchemaVersion("v3")
                        .withSource("android")
                        .withTimestamp(System.currentTimeMillis())
                        .build();

                // Hands the finished event to the tracker taken from the SDK config; when or how
                // it is delivered from there is up to that tracker.
                Sdk.getConfig().getTracker().track(event);
                return null;
              }
            })
        .continueWith(
            new Continuation<Object, Object>() {
              // Runs after call finishes, whether call returned normally or threw.
              @Override
              public Object then(Task<Object> task) throws Exception {
                // When task.getError() is non-null, its string form goes to MediaLogger.error and nothing
                // is rethrown. The continuation returns null either way, so it adds no further
                // result or failure of its own.
                if (task.getError() != null) {
                  MediaLogger.error("media sdk", task.getError().toString());
                }
                return null;
              }
            });
  }

  /**
   * Routes by event name rather than by a caller-built entity: the page type, section, operation
   * and target come from MediaEventConfig, and the rest of the build matches sendTrackEvent,
   * including the fixed schema and source and the logging of task errors. The data object is
   * captured by reference here as well, so it must not be changed after the call.
   */
  public static void sendNamedTrackEvent(Context context, String eventName, JsonObject data) {
    // Logged on the calling thread before anything is scheduled, so the name shows up in the log
    // even when the lookup or the send later fails.
    MediaLogger.info("media sdk", eventName);
    Task.callInBackground(
            new Callable<Object>() {
              @Override
              public Object call() throws Exception {

                // The lookup runs on the background thread for each send. If it yields null for a
                // name, the first getter call throws NullPointerException, which becomes the task
                // error and is only logged by the continuation.
                SSZMediaTrackEventEntity entity =
                    MediaEventConfig.getInstance(context).getEvent(eventName);
                TrackerEvent.EventInfo eventInfo =
                    new TrackerEvent.EventInfo.EventInfoBuilder()
                        .withOperation(entity.getOperation())
                        .withData(data)
                        .withPageSection(entity.getPage_section())
                        .withPageType(entity.getPage_type())
                        .withTargetType(entity.getTarget_type())
                        .build();

                TrackerEvent event =
                    new TrackerEvent.TrackerEventBuilder()
                        .withInfo(eventInfo)
                        .withSchemaVersion("v3")
                        .withSource("android")
                        .withTimestamp(System.currentTimeMillis())
                        .build();

                Sdk.getConfig().getTracker().track(event);
                return null;
              }
            })
        .continueWith(
            new Continuation<Object, Object>() {
              @Override
              public Object then(Task<Object> task) throws Exception {
                // Same handling as in sendTrackEvent: a non-null task.getError() is logged and not
                // rethrown.
                if (task.getError() != null) {
                  MediaLogger.error("media sdk", task.getError().toString());
                }
                return null;
              }
            });
  }

  /**
   * Writes business_id first and job_id second, then lets appendExtraProperties add to the same
   * object, so any key added here lands in every payload or viewed object that goes through this
   * method. A null jobId is still handed to JobUtils.getBusinessId, and Gson stores a null String
   * passed to addProperty as a JSON null.
   */
  private void addBaseProperties(JsonObject properties, String jobId) {
    properties.addProperty("business_id", JobUtils.getBusinessId(jobId));
    properties.addProperty("job_id", jobId);
    appendExtraProperties(properties);
  }

  /**
   * Runs last in addBaseProperties, so a property added here lands in every event that carries the
   * base ids. A caller's key of the same name written after addBaseProperties replaces it. One
   * written before, as in trackRangeFinal, is replaced by it.
   */
  private void appendExtraProperties(JsonObject properties) {}

  /**
   * Flat click payload for one sticker: the integer id and its position go beside the base ids,
   * routed to the sticker_panel section of media_edit with target sticker. trackToast uses the
   * same routing but takes a String sticker id and adds index_number.
   */
  @Override
  public void trackStickerClick(String jobId, int stickerId, int position) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("sticker_id", stickerId);
    properties.addProperty("position", position);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("click");
    entity.setTarget_type("sticker");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the magic tool on media_create with no page section. The base ids, mode and
   * capture mode all sit inside the single viewed object, not at the top level.
   * video_segment_number is left out when the caller passes -1 and written for any other value, so
   * 0 is sent as 0. trackMagicClick is the flat click version of the same fields.
   */
  @Override
  public void trackMagicExposure(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    if (isValidSegment(videoSegmentNumber)) {
      viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    }
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("magic_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on the trim action of a song in the hot tab of the music library.
   * trackHotMusicPreviewClick and trackHotMusicUseClick send the same keys; only the target type,
   * music_trim here, tells the three apart. musicId is written even when null, and Gson stores it
   * as a JSON null.
   */
  @Override
  public void trackHotMusicTrimClick(
      String jobId, String musicId, boolean isDownloaded, int position, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("is_downloaded", isDownloaded);
    properties.addProperty("index_number", index);
    properties.addProperty("position", position);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("hot_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_trim");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Back click on the template preview page; only template_id is added beside the base ids and no
   * page section is set. trackTemplatePreviewNextClick is the matching next click.
   */
  @Override
  public void trackTemplatePreviewBackClick(String jobId, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_preview");
    entity.setOperation("click");
    entity.setTarget_type("back");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Page view of media_edit_magic with no target type. is_back is written as the negation of
   * isInitial, so isInitial true sends is_initial true and is_back false, and false sends the
   * reverse.
   */
  @Override
  public void trackMagicEditView(String jobId, boolean isInitial, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same payload as trackTimings but without index_number.
   */
  public void trackTrimChanged(String jobId, String actionType, int numMedia, int videoDuration) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("action_type", actionType);
    properties.addProperty("num_media", numMedia);
    properties.addProperty("video_duration", videoDuration);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    // Uses the same operation, action_media_trim_changed, and the same page as trackTimings, so
    // the two reports can only be told apart by whether index_number is present.
    entity.setOperation("action_media_trim_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Retry click on the sticker loading-failed panel of media_edit carrying only the base ids.
   * trackRefresh sends the same routing with index_number added.
   */
  @Override
  public void trackStickerRetryClick(String jobId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_loading_failed_panel");
    entity.setOperation("click");
    entity.setTarget_type("retry");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Save click on media_template_trim. The location argument is written under
   * template_media_location, while the give-up popup methods of the same page write theirs under
   * the plain key location.
   */
  @Override
  public void trackTemplateTrimSaveClick(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("template_media_location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setOperation("click");
    entity.setTarget_type("save");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the sticker panel with only the base ids in the single viewed object. No target
   * type is set, which separates it from trackStickerImpression, whose target is sticker.
   * trackEnableEditing uses the same routing and adds index_number.
   */
  @Override
  public void trackStickerPanelImpression(String jobId) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Only the payload, base ids plus index_number, is built here; page, section, operation and
   * target come from the media_edit_with_trim_click_save entry in MediaEventConfig.
   */
  @Override
  public void trackTrimEditSaveClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    sendNamedTrackEvent(context, "media_edit_with_trim_click_save", properties);
  }

  /**
   * Cancel click in the give_up_edit_popup section of media_edit_magic; only index_number is
   * added. trackMagicGiveUpConfirmClick is the confirm counterpart and also carries process_config
   * and process_media.
   */
  @Override
  public void trackMagicGiveUpCancelClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the give-up popup on media_edit_with_trim, with index_number and video_duration
   * inside the single viewed object. videoDuration goes out as given, with no -1 test. The cancel
   * and confirm clicks of this popup send the same two values flat.
   */
  @Override
  public void trackTrimEditGiveUpImpression(String jobId, int videoDuration, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("video_duration", videoDuration);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_with_trim");
    entity.setOperation("impression");
    entity.setPage_section("give_up_edit_popup");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Timer click on media_create. num_segments is dropped only when the caller passes -1, while
   * is_timer_on is sent for both values. trackTimerExposure sends the same fields as an impression
   * inside viewed_objects.
   */
  @Override
  public void trackTimerClick(
      String jobId, String mode, String captureMode, int numSegments, boolean isTimerOn) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    properties.addProperty("is_timer_on", isTimerOn);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("timer");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the capturing_media_delete_popup section of media_create with capture_mode
   * only. trackDeleteConfirm builds the same payload and routing; the two differ only in the order
   * the entity setters run, which leaves the entity the same.
   */
  @Override
  public void trackCaptureDeleteConfirmClick(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    entity.setPage_section("capturing_media_delete_popup");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of one sticker in the sticker panel, with an integer id and its position inside the
   * viewed object. trackStatus sends the same routing with a String sticker id plus index_number.
   */
  @Override
  public void trackStickerImpression(String jobId, int stickerId, int position) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("sticker_id", stickerId);
    viewedObject.addProperty("position", position);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("impression");
    entity.setTarget_type("sticker");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same keys as trackHotMusicTrimClick with target music_preview. index_number and position are
   * added in the opposite order, which changes only the key order in the payload, not the values.
   */
  @Override
  public void trackHotMusicPreviewClick(
      String jobId, String musicId, boolean isDownloaded, int position, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("is_downloaded", isDownloaded);
    properties.addProperty("position", position);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("hot_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_preview");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the sticker loading-failed panel with only the base ids in the viewed object.
   * trackClearSelection uses the same routing and adds index_number.
   */
  @Override
  public void trackStickerLoadFailedImpression(String jobId) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_loading_failed_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Payload is the base ids plus index_number, the same shape as the save and next clicks of this
   * page; routing comes from the media_edit_with_trim_click_close entry.
   */
  @Override
  public void trackTrimEditCloseClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    sendNamedTrackEvent(context, "media_edit_with_trim_click_close", properties);
  }

  /**
   * Routing comes from the media_edit_with_trim_click_next entry; the payload carries the base ids
   * and index_number.
   */
  @Override
  public void trackTrimEditNextClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    sendNamedTrackEvent(context, "media_edit_with_trim_click_next", properties);
  }

  /**
   * Upload click on media_edit. processMedia is attached by reference, so the caller's JsonArray
   * becomes part of the payload serialized later on the background thread; changing that array
   * after the call changes what is sent. Gson stores a null processMedia as a JSON null.
   */
  @Override
  public void trackBatchPayload(
      String jobId,
      String processConfig,
      JsonArray processMedia,
      String templateId,
      int index,
      String mediaSource) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("process_config", processConfig);
    properties.add("process_media", processMedia);
    properties.addProperty("template_id", templateId);
    properties.addProperty("index_number", index);
    properties.addProperty("media_source", mediaSource);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setTarget_type("upload");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Builds the base ids plus index_number and takes all routing from the
   * media_edit_click_auto_trim_popup_cancel entry in MediaEventConfig.
   */
  @Override
  public void trackRetryCount(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    sendNamedTrackEvent(context, "media_edit_click_auto_trim_popup_cancel", properties);
  }

  /**
   * Unlike the save, close and next clicks of media_edit_with_trim, this back click sets its
   * routing in code: page media_edit_with_trim, operation click, target back, and no page section.
   */
  @Override
  public void trackTrimEditBackClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_with_trim");
    entity.setOperation("click");
    entity.setTarget_type("back");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Delete click on media_create. The inline test against -1 gives the same result as
   * isValidSegment: -1 leaves num_segments out, and any other value, 0 included, is sent.
   */
  @Override
  public void trackDeleteClick(String jobId, String captureMode, int numSegments) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    if (numSegments != -1) {
      properties.addProperty("num_segments", numSegments);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("delete");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Magic tool click on media_create with the same fields as trackMagicExposure, but written flat
   * at the top level and with operation click.
   */
  @Override
  public void trackMagicClick(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("magic_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the magic_loading_failed_panel on media_create. mode and capture_mode are
   * skipped when null or empty and video_segment_number when -1, while magic_type is written in
   * every case, as a JSON null when null. trackTextNewNum is the retry click from this same panel.
   */
  @Override
  public void trackAssetDetail(
      String jobId, String mode, String captureMode, int videoSegmentNumber, String magicType) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    if (isNonEmpty(mode)) {
      viewedObject.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      viewedObject.addProperty("capture_mode", captureMode);
    }
    if (isValidSegment(videoSegmentNumber)) {
      viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    }
    viewedObject.addProperty("magic_type", magicType);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_loading_failed_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on the local tab of the music library with index_number; trackHotTabClick is the same
   * payload with target hot_tab.
   */
  @Override
  public void trackLocalTabClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setOperation("click");
    entity.setTarget_type("local_tab");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the sticker limit toast on media_edit carrying only the base ids;
   * trackStickerLimitReached adds index_number under the same routing.
   */
  @Override
  public void trackStickerLimitToastImpression(String jobId) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("impression");
    entity.setTarget_type("sticker_limit_toast");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Payload follows the impression shape, with the base ids and mode inside one viewed object,
   * while routing comes from the media_create_impression_mode_change entry.
   */
  @Override
  public void trackPairEvent(String jobId, String mode) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_create_impression_mode_change", properties);
  }

  /**
   * Text-changed action on media_edit. The caller's textProperties object is nested by reference
   * under text_properties, beside media_type, action_type and index_number. trackTextsChanged uses
   * the same operation with a JsonArray and no index_number; reportStickerCompressEvent forwards
   * here.
   */
  @Override
  public void trackJsonEvent(
      String jobId, JsonObject textProperties, String mediaType, String actionType, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("text_properties", textProperties);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_media_text_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same routing as trackStickerRetryClick, a retry click on the sticker loading-failed panel,
   * with index_number added to the base ids.
   */
  @Override
  public void trackRefresh(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_loading_failed_panel");
    entity.setOperation("click");
    entity.setTarget_type("retry");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker-changed action on media_edit with one JsonObject nested by reference under
   * sticker_properties. trackStickersChanged sends a JsonArray under the same key and no
   * index_number; reportStickerEvent forwards here.
   */
  @Override
  public void trackJsonDetail(
      String jobId, JsonObject stickerProperties, String mediaType, String actionType, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("sticker_properties", stickerProperties);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_media_sticker_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker panel impression with index_number inside the viewed object; the routing is the same
   * as trackStickerPanelImpression.
   */
  @Override
  public void trackEnableEditing(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the give_up_edit_popup of media_template_trim, carrying video_duration and
   * location. The location goes under the key location, not template_media_location as in the save
   * and back clicks of the same page.
   */
  @Override
  public void trackTemplateTrimGiveUpCancelClick(String jobId, int videoDuration, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("video_duration", videoDuration);
    // Replaces the job_id that addBaseProperties already wrote with the same value, so the payload
    // content does not change.
    properties.addProperty("job_id", jobId);
    properties.addProperty("location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on the music target inside the volume_tab section of media_edit_music, with index_number
   * beside the base ids.
   */
  @Override
  public void trackSimpleValue(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Writes job_id a second time with the same value, so the payload is unchanged by it.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("volume_tab");
    entity.setOperation("click");
    entity.setTarget_type("music");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Flash click on media_create. is_flash_on is sent for both values, and num_segments only when
   * it is not -1.
   */
  @Override
  public void trackFlashClick(
      String jobId, String mode, boolean isFlashOn, String captureMode, int numSegments) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("is_flash_on", isFlashOn);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("flash");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the trim_music_tab section. The entity page type is the fixed string
   * dynamics_page_type, while the caller's pageType travels in the data as page_type. Music id,
   * name and md5 are dropped when null or empty, but music_duration is written unconditionally, -1
   * included. trackFullEvent is the confirm click with the same payload and trackDetailedEvent the
   * impression.
   */
  @Override
  public void trackExportEvent(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String pageType,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Same value as the job_id written by addBaseProperties, so this leaves the payload as it was.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    if (!TextUtils.isEmpty(musicId)) {
      properties.addProperty("music_id", musicId);
    }
    if (!TextUtils.isEmpty(musicName)) {
      properties.addProperty("music_name", musicName);
    }
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("page_type", pageType);
    if (!TextUtils.isEmpty(musicMd5)) {
      properties.addProperty("music_md5", musicMd5);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("dynamics_page_type");
    entity.setPage_section("trim_music_tab");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Music tool impression on media_create inside one viewed object. Unlike trackMusicAction, every
   * music field is written with no presence test, so a null id, name or md5 becomes a JSON null
   * and music_duration -1 is sent as -1. trackMusicClick sends the same fields flat as a click.
   */
  @Override
  public void trackMusicExposure(
      String jobId,
      String mode,
      String captureMode,
      boolean isMusicSelected,
      String musicId,
      String musicName,
      int musicDuration,
      String musicMd5) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObject.addProperty("is_music_selected", isMusicSelected);
    viewedObject.addProperty("music_id", musicId);
    viewedObject.addProperty("music_name", musicName);
    viewedObject.addProperty("music_duration", musicDuration);
    viewedObject.addProperty("music_md5", musicMd5);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("music_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Media library page view routed by the media_library_view entry. isBack and isInitial are
   * separate arguments here, unlike the other view payloads that derive is_back from isInitial, so
   * both flags can be true or both false.
   */
  @Override
  public void trackExposure(
      String jobId,
      int libraryType,
      boolean isInitial,
      boolean isBack,
      String fromSource,
      String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("library_type", libraryType);
    properties.addProperty("from_source", fromSource);
    properties.addProperty("template_id", templateId);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", isBack);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    sendNamedTrackEvent(context, "media_library_view", properties);
  }

  /**
   * Media edit page view routed by the media_edit_view entry; num_media, from_source and
   * template_id sit beside view_common, whose is_back is derived as !isInitial.
   */
  @Override
  public void trackRecordEvent(
      String jobId, int numMedia, String fromSource, boolean isInitial, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("num_media", numMedia);
    properties.addProperty("from_source", fromSource);
    properties.addProperty("template_id", templateId);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    sendNamedTrackEvent(context, "media_edit_view", properties);
  }

  /**
   * Tab impression in the media library; template_id and tab_name go inside the single viewed
   * object, and routing comes from the media_library_impression_tab entry.
   */
  @Override
  public void trackTripleText(String jobId, String tabName, String templateId) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("template_id", templateId);
    viewedObject.addProperty("tab_name", tabName);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_library_impression_tab", properties);
  }

  /**
   * Retry click in the loading_failed section of the music library, with failType written as
   * given. trackMusicLoadFailedImpression is the matching impression with the same two values
   * inside viewed_objects.
   */
  @Override
  public void trackMusicLoadFailedRetryClick(String jobId, String failType, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("fail_type", failType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("loading_failed");
    entity.setOperation("click");
    entity.setTarget_type("retry");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on the all_music target in the music_tab section of media_edit_music, carrying the base
   * ids and index_number.
   */
  @Override
  public void trackModeSwitch(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Rewrites job_id with the value addBaseProperties already stored, so nothing in the payload
    // changes.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("music_tab");
    entity.setOperation("click");
    entity.setTarget_type("all_music");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Edit-with-trim page view routed by the media_edit_with_trim_view entry. videoDuration and
   * index are written as given, with no -1 test; is_back is derived as !isInitial.
   */
  @Override
  public void trackTrimEditView(
      String jobId, int videoDuration, String fromSource, boolean isInitial, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("video_duration", videoDuration);
    properties.addProperty("from_source", fromSource);
    properties.addProperty("index_number", index);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    sendNamedTrackEvent(context, "media_edit_with_trim_view", properties);
  }

  /**
   * Capture-finished action on media_create, with no page section or target type. Optional fields
   * are written only when present: strings when non-empty, durations and the segment count when
   * not -1, beauty_used when the list has entries, and magic_used and timer_used when their arrays
   * have at least one element. segments_capture_mode is written unconditionally. magicIds,
   * segmentCaptureModes and timerUsed must be non-null and timerUsed must hold no null entry,
   * because each is iterated or unboxed with no check; a failure there throws on the calling
   * thread.
   */
  @Override
  public void trackCaptureComplete(
      String jobId,
      String mode,
      String captureMode,
      int captureDuration,
      int maxDuration,
      int numSegments,
      String[] magicIds,
      String[] segmentCaptureModes,
      ArrayList<BeautyInfo> beautyList,
      Boolean[] timerUsed,
      String musicId,
      String musicName,
      int musicDuration,
      String aspectRatio,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("index_number", index);
    if (isNonEmpty(musicName)) {
      properties.addProperty("music_name", musicName);
    }
    if (isNonEmpty(musicId)) {
      properties.addProperty("music_id", musicId);
    }
    if (isValidSegment(musicDuration)) {
      properties.addProperty("music_duration", musicDuration);
    }
    // Example: captureDuration 15000, maxDuration -1 and numSegments 3 give video_capture_duration
    // 15000 and num_segments 3, and no video_max_duration key at all.
    if (isValidSegment(captureDuration)) {
      properties.addProperty("video_capture_duration", captureDuration);
    }
    if (isValidSegment(maxDuration)) {
      properties.addProperty("video_max_duration", maxDuration);
    }
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    // A null or empty list leaves beauty_used out; otherwise each BeautyInfo becomes one object
    // with beauty_type and beauty_pct, in list order. A null element in the list throws
    // NullPointerException on getType.
    if (beautyList != null && !beautyList.isEmpty()) {
      JsonArray beautyArray = new JsonArray();
      for (BeautyInfo beautyInfo : beautyList) {
        JsonObject beautyObject = new JsonObject();
        beautyObject.addProperty("beauty_type", beautyInfo.getType());
        beautyObject.addProperty("beauty_pct", beautyInfo.getPct());
        beautyArray.add(beautyObject);
      }
      properties.add("beauty_used", beautyArray);
    }
    // Arrays.asList throws on a null array. An empty array gives an empty list, so magic_used is
    // left out; an array of one id and one null counts as having items and sends the id and a JSON
    // null.
    if (hasItems(Arrays.asList(magicIds))) {
      JsonArray magicArray = new JsonArray();
      for (String magicId : magicIds) {
        magicArray.add(magicId);
      }
      properties.add("magic_used", magicArray);
    }
    // No emptiness test here, so a zero-length segmentCaptureModes still produces
    // segments_capture_mode as an empty JSON array.
    JsonArray modesArray = new JsonArray();
    for (String segmentMode : segmentCaptureModes) {
      modesArray.add(segmentMode);
    }
    properties.add("segments_capture_mode", modesArray);
    JsonArray timerArray = new JsonArray();
    // The loop variable is a primitive boolean, so each Boolean in timerUsed is unboxed, and a
    // null entry throws NullPointerException here.
    for (boolean timer : timerUsed) {
      timerArray.add(timer);
    }
    // Tests the built array rather than the input; since each input entry yields one array
    // element, an empty timerUsed leaves timer_used out.
    if (hasItems(timerArray)) {
      properties.add("timer_used", timerArray);
    }
    if (isNonEmpty(aspectRatio)) {
      properties.addProperty("aspect_ratio", aspectRatio);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_media_captured");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Page view of media_edit_text with media_type, index_number and view_common, where is_back is
   * !isInitial. trackTextEditShow forwards here.
   */
  @Override
  public void trackBoolEvent(String jobId, String mediaType, boolean isInitial, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("index_number", index);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_text");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * action_type here is a caller JsonObject nested by reference, not the plain string other
   * methods write under that key; trackTemplateMediaEdit does the same. Routing comes from the
   * media_edit_with_trim_action_edit_media entry.
   */
  @Override
  public void trackTrimEditMediaAction(
      String jobId, int numMedia, JsonObject actionType, String fromSource, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("num_media", numMedia);
    properties.add("action_type", actionType);
    properties.addProperty("index_number", index);
    properties.addProperty("from_source", fromSource);
    sendNamedTrackEvent(context, "media_edit_with_trim_action_edit_media", properties);
  }

  /**
   * Camera switch click on media_create. Both panel visibility flags are sent for either value,
   * and num_segments only when it is not -1.
   */
  @Override
  public void trackCameraSwitch(
      String jobId,
      String mode,
      String captureMode,
      int numSegments,
      boolean isMagicPanelVisible,
      boolean isBeautyPanelVisible) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    properties.addProperty("is_magic_panel_visible", isMagicPanelVisible);
    properties.addProperty("is_beauty_panel_visible", isBeautyPanelVisible);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("switch_camera");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the loading_failed section of the music library with index_number and fail_type
   * inside the viewed object; trackMusicLoadFailedRetryClick is the matching click.
   */
  @Override
  public void trackMusicLoadFailedImpression(String jobId, String failType, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("fail_type", failType);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("loading_failed");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker panel close action on media_edit with only the base ids; trackFinishEditing sends the
   * same operation and page with index_number added.
   */
  @Override
  public void trackStickerPanelClose(String jobId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_close_sticker_panel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Beauty tool impression on media_create. mode and capture_mode go inside the viewed object, and
   * video_segment_number only when not -1. trackBeautyClick is the flat click and writes the
   * segment number with no -1 test.
   */
  @Override
  public void trackSegmentEvent(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    if (isValidSegment(videoSegmentNumber)) {
      viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    }
    // Rewrites the job_id already in the viewed object with the same value, leaving it unchanged.
    viewedObject.addProperty("job_id", jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("beauty_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on a template media slot on the template preview page; the location argument is written
   * under template_media_location.
   */
  @Override
  public void trackTemplateMediaClick(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("template_media_location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_preview");
    entity.setTarget_type("template_media");
    entity.setOperation("click");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the toast_video_full target on media_create, with capture_mode inside the viewed
   * object.
   */
  @Override
  public void trackMaxDuration(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("toast_video_full");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * index_number is added before the base ids, so it comes first in the viewed object; the values
   * are the same as if it had been added after. Routing comes from the
   * media_edit_impression_auto_trim_popup entry.
   */
  @Override
  public void trackItemCount(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_impression_auto_trim_popup", properties);
  }

  /**
   * Click on the selected media bar in the media library, routed by
   * media_library_click_selected_media_bar. isMediaSelected is sent as a JSON boolean, whereas
   * trackEdit and trackQuadTail send is_selected as a string.
   */
  @Override
  public void trackPreviewClick(
      String jobId, String mediaType, String templateId, boolean isMediaSelected) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("template_id", templateId);
    properties.addProperty("is_media_selected", isMediaSelected);
    sendNamedTrackEvent(context, "media_library_click_selected_media_bar", properties);
  }

  /**
   * Beauty tool click on media_create. video_segment_number is written as given, so -1 is sent as
   * -1, unlike trackMagicClick, which drops it.
   */
  @Override
  public void trackBeautyClick(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("video_segment_number", videoSegmentNumber);
    // Same job_id value as the one addBaseProperties wrote, so the payload does not change.
    properties.addProperty("job_id", jobId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("beauty_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Trim-changed action on media_edit carrying action_type, num_media, video_duration and
   * index_number; reportVideoCompressResult forwards here with its arguments unchanged.
   */
  @Override
  public void trackTimings(
      String jobId, String actionType, int numMedia, int videoDuration, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("action_type", actionType);
    properties.addProperty("num_media", numMedia);
    properties.addProperty("video_duration", videoDuration);
    // Stores the same job_id again; the content of the payload stays the same.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_media_trim_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Edit tool impression on media_edit; tool_type, tool_toggle, mode, template_id and index_number
   * go inside the single viewed object. trackFlagPair is the flat click with has_music added.
   */
  @Override
  public void trackComplexEvent(
      String jobId, String mode, int toolType, boolean toolToggle, String templateId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("tool_type", toolType);
    viewedObject.addProperty("tool_toggle", toolToggle);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("template_id", templateId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("impression");
    entity.setTarget_type("edit_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Magic impression in the magic_panel section of media_edit_magic, with id, location, type,
   * download flag and index inside the viewed object. trackFlagsFull is the click counterpart and
   * adds is_cancelled.
   */
  @Override
  public void trackSourceEvent(
      String jobId,
      String magicId,
      int location,
      String magicType,
      boolean isDownloaded,
      int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("magic_id", magicId);
    viewedObject.addProperty("location", location);
    viewedObject.addProperty("magic_type", magicType);
    viewedObject.addProperty("is_downloaded", isDownloaded);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("magic_panel");
    entity.setOperation("impression");
    entity.setTarget_type("magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the trim_music_tab section with page type dynamics_page_type; the payload
   * rules are those of trackExportEvent, whose target is cancel.
   */
  @Override
  public void trackFullEvent(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String pageType,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Writes the job_id already present with the same value, so the payload is unchanged.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    if (!TextUtils.isEmpty(musicId)) {
      properties.addProperty("music_id", musicId);
    }
    if (!TextUtils.isEmpty(musicName)) {
      properties.addProperty("music_name", musicName);
    }
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("page_type", pageType);
    if (!TextUtils.isEmpty(musicMd5)) {
      properties.addProperty("music_md5", musicMd5);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("dynamics_page_type");
    entity.setPage_section("trim_music_tab");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the give_up_edit_popup of media_edit, carrying process_config and the
   * caller's process_media array by reference. trackArrayIndex is the impression of this popup and
   * trackProgressValue the cancel click.
   */
  @Override
  public void trackArrayEvent(
      String jobId, String processConfig, JsonArray processMedia, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("process_config", processConfig);
    properties.add("process_media", processMedia);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setPage_section("give_up_edit_popup");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression in the trim_music_tab section with page type dynamics_page_type and no target type.
   * Unlike most impressions, its fields stay flat rather than inside viewed_objects; music id,
   * name and md5 are dropped when null or empty.
   */
  @Override
  public void trackDetailedEvent(
      String jobId,
      int index,
      String musicId,
      String musicName,
      int musicDuration,
      String pageType,
      String musicMd5) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Stores job_id again with the value from addBaseProperties, leaving the payload as it was.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    if (!TextUtils.isEmpty(musicId)) {
      properties.addProperty("music_id", musicId);
    }
    if (!TextUtils.isEmpty(musicName)) {
      properties.addProperty("music_name", musicName);
    }
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("page_type", pageType);
    if (!TextUtils.isEmpty(musicMd5)) {
      properties.addProperty("music_md5", musicMd5);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("dynamics_page_type");
    entity.setPage_section("trim_music_tab");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Media create page view routed by the media_create_view entry. media_type is an int here, sent
   * as a JSON number, unlike the string media types of other methods; is_back is derived as
   * !isInitial.
   */
  @Override
  public void trackMixedCount(
      String jobId, int mediaType, String mode, int libraryType, boolean isInitial) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("mode", mode);
    properties.addProperty("library_type", libraryType);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    sendNamedTrackEvent(context, "media_create_view", properties);
  }

  /**
   * Click on the use_template target of media_create with template_id beside the base ids.
   */
  @Override
  public void trackUseTemplateClick(String jobId, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("use_template");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Process-success action on media_edit carrying process_config and the caller's process_media
   * array, attached by reference.
   */
  @Override
  public void reportMediaProcessResult(String jobId, String processConfig, JsonArray processMedia) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("process_config", processConfig);
    properties.add("process_media", processMedia);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_process_success");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Start-of-template-download action on media_create with template_id and location;
   * trackTemplateDownloadEnd reports the end of the same download with user_navigated_away.
   */
  @Override
  public void trackTemplateDownloadStart(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_start_download_template");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of one song in the local_tab section of the music library with target music. Every
   * music field goes into the viewed object with no presence test, so nulls become JSON nulls.
   */
  @Override
  public void trackLocalMusicImpression(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String musicMd5,
      int position,
      int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("music_id", musicId);
    viewedObject.addProperty("music_name", musicName);
    viewedObject.addProperty("music_duration", musicDuration);
    viewedObject.addProperty("music_md5", musicMd5);
    viewedObject.addProperty("position", position);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("local_tab");
    entity.setOperation("impression");
    entity.setTarget_type("music");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker loading-failed panel impression with index_number; it is written before the base ids,
   * which changes only the key order.
   */
  @Override
  public void trackClearSelection(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_loading_failed_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same keys as trackHotMusicTrimClick with target music_use.
   */
  @Override
  public void trackHotMusicUseClick(
      String jobId, String musicId, boolean isDownloaded, int position, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("is_downloaded", isDownloaded);
    properties.addProperty("index_number", index);
    properties.addProperty("position", position);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("hot_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_use");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the local tab of the music library with no target type; index_number goes inside
   * the viewed object.
   */
  @Override
  public void trackLocalTabImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("local_tab");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Next click on the full screen viewer, routed by media_full_screen_click_next. num_selected is
   * the caller's count as given, not derived from the length of mediaSelected, which is attached
   * by reference.
   */
  @Override
  public void trackArrayWithTag(
      String jobId, int numSelected, JsonArray mediaSelected, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("num_selected", numSelected);
    properties.add("media_selected", mediaSelected);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_full_screen_click_next", properties);
  }

  /**
   * Music library page view with from_source, index_number and view_common, where is_back is
   * !isInitial.
   */
  @Override
  public void trackMusicLibraryView(
      String jobId, String fromSource, int index, boolean isInitial) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("from_source", fromSource);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.addProperty("index_number", index);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the clear_effects_popup of media_edit with index_number only.
   * trackMagicConfirm is the confirm click and trackMagicStart the impression of this popup.
   */
  @Override
  public void trackMagicCancel(String jobId, String detail, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_section("clear_effects_popup");
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Back click on media_template_trim with template_id and template_media_location, the same
   * payload as trackTemplateTrimSaveClick.
   */
  @Override
  public void trackTemplateTrimBackClick(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("template_media_location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setOperation("click");
    entity.setTarget_type("back");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Swipe action routed by media_create_action_swipe; trackTextTriple sends the same mode and
   * new_mode under media_create_click_change_mode.
   */
  @Override
  public void trackTextNew(String jobId, String mode, String newMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("new_mode", newMode);
    sendNamedTrackEvent(context, "media_create_action_swipe", properties);
  }

  /**
   * Magic click in the magic_panel section of media_create. mode and capture_mode are skipped when
   * null or empty and video_segment_number when -1, while magic_id, magic_type, location and both
   * flags are written in every case. trackFullTail is the matching impression without
   * is_cancelled.
   */
  @Override
  public void trackSessionDetail(
      String jobId,
      String mode,
      String captureMode,
      String magicId,
      String magicType,
      int location,
      boolean isDownloaded,
      int videoSegmentNumber,
      boolean isCancelled) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    if (isNonEmpty(mode)) {
      properties.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    properties.addProperty("magic_id", magicId);
    properties.addProperty("magic_type", magicType);
    properties.addProperty("location", location);
    properties.addProperty("is_downloaded", isDownloaded);
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    properties.addProperty("is_cancelled", isCancelled);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_panel");
    entity.setOperation("click");
    entity.setTarget_type("magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression routed by media_edit_with_trim_impression_back; index_number is added before the
   * base ids inside the viewed object.
   */
  @Override
  public void trackTrimEditBackImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_with_trim_impression_back", properties);
  }

  /**
   * Media click in the media library routed by media_library_click_media, with media_type and
   * template_id.
   */
  @Override
  public void trackPreview(String jobId, String mediaType, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_media", properties);
  }

  /**
   * Next click in the media library routed by media_library_click_next; the caller's mediaSelected
   * array is attached by reference.
   */
  @Override
  public void trackSelectedList(String jobId, JsonArray mediaSelected, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("media_selected", mediaSelected);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_next", properties);
  }

  /**
   * Sticker impression in the sticker panel with a String sticker id, position and index_number
   * inside the viewed object; trackStickerImpression takes an integer id and no index.
   */
  @Override
  public void trackStatus(
      String jobId, String stickerId, int position, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("sticker_id", stickerId);
    viewedObject.addProperty("position", position);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("impression");
    entity.setTarget_type("sticker");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Floating card impression in the music library with no page section. currentTab travels as
   * current_tab, and all music fields go in with no presence test. The delete, preview and trim
   * clicks send the same fields flat under the floating_card section.
   */
  @Override
  public void trackFloatingCardImpression(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String currentTab,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("music_id", musicId);
    viewedObject.addProperty("music_name", musicName);
    viewedObject.addProperty("music_duration", musicDuration);
    viewedObject.addProperty("current_tab", currentTab);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("music_md5", musicMd5);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setOperation("impression");
    entity.setTarget_type("floating_card");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Text-changed action on media_edit with a JsonArray under text_properties and no index_number;
   * trackJsonEvent is the single-object version.
   */
  @Override
  public void trackTextsChanged(
      String jobId, JsonArray textProperties, String mediaType, String actionType) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("text_properties", textProperties);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_media_text_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same payload and routing as trackCaptureDeleteConfirmClick.
   */
  @Override
  public void trackDeleteConfirm(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_delete_popup");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Preview click on a song in the local_tab section of the music library;
   * trackLocalMusicTrimClick and trackLocalMusicUseClick send the same keys with targets
   * music_trim and music_use.
   */
  @Override
  public void trackLocalMusicPreviewClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      int position,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("position", position);
    properties.addProperty("index_number", index);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("local_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_preview");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Save click on media_edit_magic with index_number and no page section.
   */
  @Override
  public void trackMagicSaveClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("click");
    entity.setTarget_type("save");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Next click on the template preview page with template_id; the matching back click is
   * trackTemplatePreviewBackClick.
   */
  @Override
  public void trackTemplatePreviewNextClick(String jobId, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_preview");
    entity.setOperation("click");
    entity.setTarget_type("next");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on the hot tab of the music library; same payload as trackLocalTabClick.
   */
  @Override
  public void trackHotTabClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setOperation("click");
    entity.setTarget_type("hot_tab");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Start-over click in the capturing_media_start_over_popup of media_create. num_segments is
   * written as given, so -1 is sent as -1, in contrast to trackDiscardClick in the same popup.
   */
  @Override
  public void trackStartOverClick(String jobId, String captureMode, int numSegments) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("num_segments", numSegments);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_start_over_popup");
    entity.setOperation("click");
    entity.setTarget_type("start_over");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the clear_effects_popup on media_edit with index_number inside the viewed object
   * and no target type.
   */
  @Override
  public void trackMagicStart(String jobId, String detail, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_section("clear_effects_popup");
    entity.setPage_type("media_edit");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Template click on media_create with template_id and location; trackTemplateImpression is the
   * matching impression.
   */
  @Override
  public void trackTemplateClick(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("template");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Magic-changed action on media_edit_magic; trackQuadCount sends the same with index_number
   * added, and trackMagicAction is the media_create version with an array of ids.
   */
  @Override
  public void trackMagicChanged(
      String jobId, String mediaType, String magicId, String actionType) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("magic_id", magicId);
    properties.addProperty("action_type", actionType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("action_media_magic_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Retry click in the loading_failed_panel of media_edit_magic with magic_type and index_number;
   * trackPairTail is the impression of that panel.
   */
  @Override
  public void trackNamedState(String jobId, String magicType, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("magic_type", magicType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("loading_failed_panel");
    entity.setOperation("click");
    entity.setTarget_type("retry");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Text-save action on media_edit_text with the caller's textProperties object nested by
   * reference and the text content written as a plain string.
   */
  @Override
  public void trackObjectDetail(
      String jobId, JsonObject textProperties, String mediaType, String textContent, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.add("text_properties", textProperties);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("text_content", textContent);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_text");
    entity.setOperation("action_media_text_save");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Exit click in the media library routed by media_library_click_exit; trackBack forwards here.
   */
  @Override
  public void trackTextThree(String jobId, String exitType, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("exit_type", exitType);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_exit", properties);
  }

  /**
   * Confirm click in the give_up_edit_popup of media_edit_magic, carrying process_config and the
   * caller's process_media array by reference beside index_number.
   */
  @Override
  public void trackMagicGiveUpConfirmClick(
      String jobId, String processConfig, JsonArray processMedia, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("process_config", processConfig);
    properties.add("process_media", processMedia);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Page view of media_template_trim with template_id and template_media_location; is_back is
   * derived as !isInitial.
   */
  @Override
  public void trackTemplateTrimView(
      String jobId, String templateId, int location, boolean isInitial) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("template_media_location", location);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Trim click on a song in the local_tab section; the same keys as trackLocalMusicPreviewClick
   * with target music_trim.
   */
  @Override
  public void trackLocalMusicTrimClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      int position,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("position", position);
    properties.addProperty("index_number", index);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("local_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_trim");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Select-media click in the media library routed by media_library_click_select_media. isSelected
   * is taken as a String and written as a JSON string, not a boolean. trackQuadText forwards here.
   */
  @Override
  public void trackEdit(
      String jobId, String mediaType, String isSelected, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("is_selected", isSelected);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_select_media", properties);
  }

  /**
   * Impression of the give_up_edit_popup on media_edit; process_config, the caller's process_media
   * array and index_number go inside the single viewed object.
   */
  @Override
  public void trackArrayIndex(
      String jobId, String processConfig, JsonArray processMedia, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("process_config", processConfig);
    viewedObject.add("process_media", processMedia);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("impression");
    entity.setPage_section("give_up_edit_popup");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Close-panel click in the magic_panel section of media_create; mode and capture_mode are
   * skipped when null or empty and video_segment_number when -1.
   */
  @Override
  public void trackMagicPanelHide(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    if (isNonEmpty(mode)) {
      properties.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_panel");
    entity.setOperation("click");
    entity.setTarget_type("close_panel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the capturing_media_start_over_popup; num_segments is written as given, -1
   * included.
   */
  @Override
  public void trackDiscardCancel(String jobId, String captureMode, int numSegments) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("num_segments", numSegments);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_start_over_popup");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Close-panel click on media_edit with index_number and no page section.
   */
  @Override
  public void trackEditPanelCloseClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    // Writes job_id again with the value addBaseProperties stored, leaving the payload unchanged.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setTarget_type("close_panel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same as trackMagicChanged with index_number added; reportMagicCompressResult forwards here.
   */
  @Override
  public void trackQuadCount(
      String jobId, String mediaType, String magicId, String actionType, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("magic_id", magicId);
    properties.addProperty("action_type", actionType);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("action_media_magic_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the new_image section of media_full_screen. media_type is written in every case,
   * while template_id is added to the viewed object only when non-empty.
   */
  @Override
  public void trackTextTwo(String jobId, String mediaType, String templateId) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("media_type", mediaType);
    if (!TextUtils.isEmpty(templateId)) {
      viewedObject.addProperty("template_id", templateId);
    }
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_full_screen");
    entity.setOperation("impression");
    entity.setPage_section("new_image");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Music-changed action on media_create. Music id, name and md5 are each skipped when null or
   * empty, and music_properties is skipped when null rather than stored as a JSON null;
   * trackObjectLong writes the same kind of data unconditionally.
   */
  @Override
  public void trackMusicAction(
      String jobId,
      String mediaType,
      String actionType,
      String musicId,
      String musicName,
      String musicMd5,
      JsonObject musicProperties) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    if (isNonEmpty(musicId)) {
      properties.addProperty("music_id", musicId);
    }
    if (isNonEmpty(musicName)) {
      properties.addProperty("music_name", musicName);
    }
    if (isNonEmpty(musicMd5)) {
      properties.addProperty("music_md5", musicMd5);
    }
    if (musicProperties != null) {
      properties.add("music_properties", musicProperties);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_media_music_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Remove-magic click in the magic_panel section of media_create. mode and capture_mode are
   * skipped when null or empty and video_segment_number when -1; magic_id is written in every
   * case. trackNamedRate is the media_edit_magic version.
   */
  @Override
  public void trackTextNumber(
      String jobId, String mode, String captureMode, int videoSegmentNumber, String magicId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    if (isNonEmpty(mode)) {
      properties.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    properties.addProperty("magic_id", magicId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_panel");
    entity.setOperation("click");
    entity.setTarget_type("remove_magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the give_up_edit_popup of media_template_trim, the same payload as the cancel
   * click trackTemplateTrimGiveUpCancelClick.
   */
  @Override
  public void trackTemplateTrimGiveUpConfirmClick(String jobId, int videoDuration, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("video_duration", videoDuration);
    // The same job_id is written again, so the payload content stays as addBaseProperties left it.
    properties.addProperty("job_id", jobId);
    properties.addProperty("location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the give_up_edit_popup of media_edit_with_trim with index_number and
   * video_duration; trackTrimEditGiveUpConfirmClick is the confirm click with the same payload.
   */
  @Override
  public void trackTrimEditGiveUpCancelClick(String jobId, int videoDuration, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("video_duration", videoDuration);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_with_trim");
    entity.setOperation("click");
    entity.setPage_section("give_up_edit_popup");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Remove-magic click in the magic_panel section of media_edit_magic with magic_id and
   * index_number.
   */
  @Override
  public void trackNamedRate(String jobId, String magicId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("magic_id", magicId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("magic_panel");
    entity.setOperation("click");
    entity.setTarget_type("remove_magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Close click on media_edit_magic with index_number and no page section.
   */
  @Override
  public void trackMagicCloseClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("click");
    entity.setTarget_type("close");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * End-of-download action on media_create with template_id and the user_navigated_away flag,
   * pairing with trackTemplateDownloadStart.
   */
  @Override
  public void trackTemplateDownloadEnd(
      String jobId, String templateId, boolean userNavigatedAway) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    properties.addProperty("user_navigated_away", userNavigatedAway);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_end_download_template");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker click in the sticker panel with a String sticker id, position and index_number;
   * trackStickerClick takes an integer id and no index.
   */
  @Override
  public void trackToast(String jobId, String stickerId, int position, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("sticker_id", stickerId);
    properties.addProperty("position", position);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("sticker_panel");
    entity.setOperation("click");
    entity.setTarget_type("sticker");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Music tool click on media_create; the same fields as trackMusicExposure written flat, with no
   * presence test, so null strings become JSON nulls.
   */
  @Override
  public void trackMusicClick(
      String jobId,
      String mode,
      String captureMode,
      boolean isMusicSelected,
      String musicId,
      String musicName,
      int musicDuration,
      String musicMd5) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("is_music_selected", isMusicSelected);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("music_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the give_up_edit_popup of media_edit with index_number only; trackArrayEvent
   * is the confirm click.
   */
  @Override
  public void trackProgressValue(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setPage_section("give_up_edit_popup");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the clear_effects_popup of media_edit with index_number; trackMagicCancel is
   * the cancel click.
   */
  @Override
  public void trackMagicConfirm(String jobId, String detail, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_section("clear_effects_popup");
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Delete click in the floating_card section of the music library with the same fields as
   * trackFloatingCardImpression, written flat.
   */
  @Override
  public void trackFloatingCardDeleteClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String currentTab,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("current_tab", currentTab);
    properties.addProperty("index_number", index);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("floating_card");
    entity.setOperation("click");
    entity.setTarget_type("delete");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Back click on media_edit routed by media_edit_click_back, with mode and index_number.
   */
  @Override
  public void trackEditBackClick(String jobId, String mode, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("index_number", index);
    sendNamedTrackEvent(context, "media_edit_click_back", properties);
  }

  /**
   * Impression of the music_use target in the music_tab section of media_edit_music; music_id,
   * position and index_number go inside the viewed object. trackPairMore is the flat click.
   */
  @Override
  public void trackNamedRange(String jobId, String musicId, int position, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("music_id", musicId);
    viewedObject.addProperty("position", position);
    // Rewrites the job_id already in the viewed object with the same value.
    viewedObject.addProperty("job_id", jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("music_tab");
    entity.setOperation("impression");
    entity.setTarget_type("music_use");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Use click on a song in the local_tab section; the same keys as trackLocalMusicPreviewClick
   * with target music_use.
   */
  @Override
  public void trackLocalMusicUseClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      int position,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("index_number", index);
    properties.addProperty("position", position);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("local_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_use");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Capture click on media_create. mode is written in every case, while capture_mode and
   * aspect_ratio are added only when non-empty and num_segments only when not -1.
   */
  @Override
  public void trackCaptureStart(
      String jobId, String mode, String captureMode, int numSegments, String aspectRatio) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    if (isNonEmpty(aspectRatio)) {
      properties.addProperty("aspect_ratio", aspectRatio);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("capture");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Magic-changed action on media_create. magic_id here holds a JSON array built from magicIds,
   * which must be non-null; an empty array sends an empty list, and a null id becomes a JSON null
   * element.
   */
  @Override
  public void trackMagicAction(
      String jobId, String mediaType, String[] magicIds, String actionType, int segmentUsed) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    JsonArray magicArray = new JsonArray();
    for (String magicId : magicIds) {
      magicArray.add(magicId);
    }
    properties.add("magic_id", magicArray);
    properties.addProperty("action_type", actionType);
    properties.addProperty("segment_used", segmentUsed);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_media_magic_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the capturing_media_delete_popup on media_create with capture_mode inside the
   * viewed object.
   */
  @Override
  public void trackDeleteDialogShow(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_delete_popup");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Settings click in the permissions_popup section of the music library with index_number;
   * trackPermissionCancelClick is the cancel click and trackPermissionPopupImpression the
   * impression.
   */
  @Override
  public void trackPermissionSettingClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("permissions_popup");
    entity.setOperation("click");
    entity.setTarget_type("setting");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of one song in the hot tab with target music; music_id, index_number, is_downloaded
   * and position go inside the viewed object.
   */
  @Override
  public void trackHotMusicImpression(
      String jobId, String musicId, boolean isDownloaded, int position, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("music_id", musicId);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("is_downloaded", isDownloaded);
    viewedObject.addProperty("position", position);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("hot_tab");
    entity.setOperation("impression");
    entity.setTarget_type("music");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Click on open_media_library on media_create with mode and capture_mode, both written even when
   * null.
   */
  @Override
  public void trackGalleryClick(String jobId, String mode, String captureMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("open_media_library");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Discard click in the capturing_media_start_over_popup; num_segments is left out when -1.
   */
  @Override
  public void trackDiscardClick(String jobId, String captureMode, int numSegments) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_start_over_popup");
    entity.setOperation("click");
    entity.setTarget_type("discard");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the auto_trim_popup section of media_edit. num_media and index_number are
   * written before the base ids, so they open the payload.
   */
  @Override
  public void trackRangeFinal(String jobId, int numMedia, int index) {
    JsonObject properties = new JsonObject();
    properties.addProperty("num_media", numMedia);
    properties.addProperty("index_number", index);
    addBaseProperties(properties, jobId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setPage_section("auto_trim_popup");
    entity.setOperation("click");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression routed by media_edit_current_view, with mode and index_number inside the viewed
   * object; trackNamedLevel forwards here.
   */
  @Override
  public void trackNamedTail(String jobId, String mode, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_current_view", properties);
  }

  /**
   * Sticker limit toast impression with index_number inside the viewed object, the same routing as
   * trackStickerLimitToastImpression.
   */
  @Override
  public void trackStickerLimitReached(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("impression");
    entity.setTarget_type("sticker_limit_toast");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the music_tab section of media_edit_music with index_number inside the viewed
   * object and no target type.
   */
  @Override
  public void trackValueExtra(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("music_tab");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker panel close action on media_edit with index_number; trackStickerPanelClose sends the
   * same without it.
   */
  @Override
  public void trackFinishEditing(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_close_sticker_panel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * music_use click in the music_tab section of media_edit_music, the flat counterpart of
   * trackNamedRange.
   */
  @Override
  public void trackPairMore(String jobId, String musicId, int position, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("position", position);
    // job_id is written a second time with the same value, which leaves the payload unchanged.
    properties.addProperty("job_id", jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("music_tab");
    entity.setOperation("click");
    entity.setTarget_type("music_use");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Volume click in the music_tab section of media_edit_music with index_number.
   */
  @Override
  public void trackValueNew(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("music_tab");
    entity.setOperation("click");
    entity.setTarget_type("volume");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Preview click in the floating_card section with the same fields as
   * trackFloatingCardImpression, written flat.
   */
  @Override
  public void trackFloatingCardPreviewClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String currentTab,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("index_number", index);
    properties.addProperty("current_tab", currentTab);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("floating_card");
    entity.setOperation("click");
    entity.setTarget_type("preview");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the capturing_media_delete_popup with capture_mode; trackDeleteCancel builds
   * the same payload and routing.
   */
  @Override
  public void trackCaptureDeleteCancelClick(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    entity.setPage_section("capturing_media_delete_popup");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the hot tab of the music library; index_number is added before the base ids
   * inside the viewed object.
   */
  @Override
  public void trackHotTabImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("hot_tab");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression routed by media_edit_with_trim_impression_close; index_number is added before the
   * base ids inside the viewed object.
   */
  @Override
  public void trackTrimEditCloseImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_with_trim_impression_close", properties);
  }

  /**
   * Magic click in the magic_panel section of media_edit_magic, carrying index, id, location, type
   * and both flags; trackSourceEvent is the impression without is_cancelled.
   */
  @Override
  public void trackFlagsFull(
      String jobId,
      String magicId,
      int location,
      String magicType,
      boolean isDownloaded,
      boolean isCancelled,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("magic_id", magicId);
    properties.addProperty("location", location);
    properties.addProperty("magic_type", magicType);
    properties.addProperty("is_downloaded", isDownloaded);
    properties.addProperty("is_cancelled", isCancelled);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("magic_panel");
    entity.setOperation("click");
    entity.setTarget_type("magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Same payload and routing as trackCaptureDeleteCancelClick.
   */
  @Override
  public void trackDeleteCancel(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_delete_popup");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Beauty-changed action on media_create. beautySetting must be non-null with no null entry,
   * since each Integer is unboxed into an int; for example an array of 30 and 50 becomes
   * beauty_setting [30, 50].
   */
  @Override
  public void trackBeautyAction(
      String jobId,
      String mediaType,
      String actionType,
      int segmentUsed,
      Integer[] beautySetting) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    properties.addProperty("segment_used", segmentUsed);
    JsonArray beautyArray = new JsonArray();
    for (int value : beautySetting) {
      beautyArray.add(value);
    }
    properties.add("beauty_setting", beautyArray);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_media_beauty_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Full screen page view routed by media_full_screen_view, with media_type, template_id and
   * view_common, where is_back is !isInitial.
   */
  @Override
  public void trackBoolText(
      String jobId, String mediaType, boolean isInitial, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_full_screen_view", properties);
  }

  /**
   * Back click on the full screen viewer routed by media_full_screen_click_back, with media_type
   * and template_id.
   */
  @Override
  public void trackTextRoman(String jobId, String mediaType, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_full_screen_click_back", properties);
  }

  /**
   * Close click on media_create. num_segments is left out when -1 and template_id when null or
   * empty. trackBackClick forwards here.
   */
  @Override
  public void trackTextSmall(
      String jobId, String mode, String captureMode, int numSegments, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("capture_mode", captureMode);
    if (isValidSegment(numSegments)) {
      properties.addProperty("num_segments", numSegments);
    }
    if (!TextUtils.isEmpty(templateId)) {
      properties.addProperty("template_id", templateId);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("close");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression routed by media_edit_with_trim_impression_save with index_number inside the viewed
   * object.
   */
  @Override
  public void trackTrimEditSaveImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_with_trim_impression_save", properties);
  }

  /**
   * Impression routed by media_edit_with_trim_impression_next; index_number is added before the
   * base ids.
   */
  @Override
  public void trackTrimEditNextImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    viewedObject.addProperty("index_number", index);
    addBaseProperties(viewedObject, jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    sendNamedTrackEvent(context, "media_edit_with_trim_impression_next", properties);
  }

  /**
   * Edit tool click on media_edit with mode, tool type, toggle, has_music and index_number;
   * trackMenuClick forwards here and trackComplexEvent is the impression.
   */
  @Override
  public void trackFlagPair(
      String jobId, String mode, int toolType, boolean toolToggle, boolean hasMusic, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("tool_type", toolType);
    properties.addProperty("tool_toggle", toolToggle);
    properties.addProperty("has_music", hasMusic);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("click");
    entity.setTarget_type("edit_tool");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the magic_panel section of media_create with no target type;
   * video_segment_number is added to the viewed object only when not -1.
   */
  @Override
  public void trackMagicPanelShow(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    if (isValidSegment(videoSegmentNumber)) {
      viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    }
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Choose-library click routed by media_library_click_choose_library, carrying is_folder_changed
   * and template_id.
   */
  @Override
  public void trackFolderWindow(String jobId, boolean isFolderChanged, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("is_folder_changed", isFolderChanged);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_choose_library", properties);
  }

  /**
   * Mode change click routed by media_create_click_change_mode, the same payload as trackTextNew.
   */
  @Override
  public void trackTextTriple(String jobId, String mode, String newMode) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("mode", mode);
    properties.addProperty("new_mode", newMode);
    sendNamedTrackEvent(context, "media_create_click_change_mode", properties);
  }

  /**
   * Apply-magic action on media_edit_magic with id, type, location and index_number;
   * trackMagicSelect is the media_create version.
   */
  @Override
  public void trackEditMagicApply(
      String jobId, String magicId, String magicType, int location, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("magic_id", magicId);
    properties.addProperty("magic_type", magicType);
    properties.addProperty("location", location);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("action_apply_magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Apply-magic action on media_create. mode and capture_mode are skipped when null or empty and
   * video_segment_number when -1, while magic_id, magic_type and location are written in every
   * case.
   */
  @Override
  public void trackMagicSelect(
      String jobId,
      String mode,
      String captureMode,
      String magicId,
      String magicType,
      int location,
      int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    if (isNonEmpty(mode)) {
      properties.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    properties.addProperty("magic_id", magicId);
    properties.addProperty("magic_type", magicType);
    properties.addProperty("location", location);
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("action_apply_magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the give_up_edit_popup on media_template_trim with video_duration, job_id and
   * location inside the viewed object.
   */
  @Override
  public void trackTemplateTrimGiveUpImpression(String jobId, int videoDuration, int location) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("video_duration", videoDuration);
    // Rewrites the job_id that addBaseProperties put in the viewed object, with the same value.
    viewedObject.addProperty("job_id", jobId);
    viewedObject.addProperty("location", location);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Cancel click in the permissions_popup section of the music library with index_number.
   */
  @Override
  public void trackPermissionCancelClick(String jobId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("permissions_popup");
    entity.setOperation("click");
    entity.setTarget_type("cancel");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Edit action on media_edit_magic with magic_id and index_number.
   */
  @Override
  public void trackMagicEdit(String jobId, String magicId, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("magic_id", magicId);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setOperation("action_media_edit");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sticker-changed action on media_edit with a JsonArray under sticker_properties and no
   * index_number; trackJsonDetail is the single-object version.
   */
  @Override
  public void trackStickersChanged(
      String jobId, JsonArray stickerProperties, String mediaType, String actionType) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("sticker_properties", stickerProperties);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("action_type", actionType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit");
    entity.setOperation("action_media_sticker_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the volume_tab section of media_edit_music with index_number inside the viewed
   * object.
   */
  @Override
  public void trackValueLast(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setPage_section("volume_tab");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Retry click in the magic_loading_failed_panel of media_create. mode and capture_mode are
   * skipped when null or empty and video_segment_number when -1; magic_type and index_number are
   * written in every case. trackAssetDetail is the impression of this panel.
   */
  @Override
  public void trackTextNewNum(
      String jobId,
      String mode,
      String captureMode,
      int videoSegmentNumber,
      String magicType,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    if (isNonEmpty(mode)) {
      properties.addProperty("mode", mode);
    }
    properties.addProperty("index_number", index);
    if (isNonEmpty(captureMode)) {
      properties.addProperty("capture_mode", captureMode);
    }
    if (isValidSegment(videoSegmentNumber)) {
      properties.addProperty("video_segment_number", videoSegmentNumber);
    }
    properties.addProperty("magic_type", magicType);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_loading_failed_panel");
    entity.setOperation("click");
    entity.setTarget_type("retry");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the beauty_panel section of media_create with no target type.
   * video_segment_number is written as given, so -1 is sent as -1.
   */
  @Override
  public void trackBeautyPanelShow(
      String jobId, String mode, String captureMode, int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    // Same job_id as the one already in the viewed object, so this changes nothing.
    viewedObject.addProperty("job_id", jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("beauty_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Timer impression on media_create; the same fields as trackTimerClick inside the viewed object,
   * with num_segments left out when -1.
   */
  @Override
  public void trackTimerExposure(
      String jobId, String mode, String captureMode, int numSegments, boolean isTimerOn) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("mode", mode);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObject.addProperty("is_timer_on", isTimerOn);
    if (isValidSegment(numSegments)) {
      viewedObject.addProperty("num_segments", numSegments);
    }
    // Writes the viewed object's job_id again with the same value.
    viewedObject.addProperty("job_id", jobId);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("timer");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Confirm click in the give_up_edit_popup of media_edit_with_trim, the same payload as
   * trackTrimEditGiveUpCancelClick.
   */
  @Override
  public void trackTrimEditGiveUpConfirmClick(String jobId, int videoDuration, int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    properties.addProperty("video_duration", videoDuration);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_with_trim");
    entity.setOperation("click");
    entity.setPage_section("give_up_edit_popup");
    entity.setTarget_type("confirm");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Template preview page view with template_id and view_common, where is_back is !isInitial.
   */
  @Override
  public void trackTemplatePreviewView(String jobId, String templateId, boolean isInitial) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("template_id", templateId);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_preview");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Next click on media_create. Each argument is written unconditionally, so a numSegments or
   * videoDuration of -1 reaches the payload as -1.
   */
  @Override
  public void trackNextClick(
      String jobId,
      String captureMode,
      boolean isCapturing,
      int numSegments,
      int videoDuration,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("capture_mode", captureMode);
    properties.addProperty("is_capturing", isCapturing);
    properties.addProperty("num_segments", numSegments);
    properties.addProperty("video_duration", videoDuration);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("click");
    entity.setTarget_type("next");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Template impression on media_create with template_id and location inside the viewed object.
   */
  @Override
  public void trackTemplateImpression(String jobId, String templateId, int location) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("template_id", templateId);
    viewedObject.addProperty("location", location);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setOperation("impression");
    entity.setTarget_type("template");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Page view of media_edit_music with index_number and view_common, where is_back is !isInitial.
   */
  @Override
  public void trackFlaggedValue(String jobId, int index, boolean isInitial) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("index_number", index);
    JsonObject viewCommon = new JsonObject();
    viewCommon.addProperty("is_back", !isInitial);
    viewCommon.addProperty("is_initial", isInitial);
    properties.add("view_common", viewCommon);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setOperation("view");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Music-changed action on media_edit_music. Every field is written with no presence test: null
   * strings become JSON nulls, and a null musicProperties is stored as a JSON null rather than
   * skipped as in trackMusicAction.
   */
  @Override
  public void trackObjectLong(
      String jobId,
      String mediaType,
      String musicId,
      String musicName,
      int musicDuration,
      String actionType,
      JsonObject musicProperties,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("action_type", actionType);
    properties.add("music_properties", musicProperties);
    properties.addProperty("music_md5", musicMd5);
    properties.addProperty("index_number", index);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_music");
    entity.setOperation("action_media_music_changed");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the give_up_edit_popup on media_edit_magic, with index_number, process_config
   * and the caller's process_media array inside the viewed object.
   */
  @Override
  public void trackMagicGiveUpImpression(
      String jobId, String processConfig, JsonArray processMedia, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObject.addProperty("process_config", processConfig);
    viewedObject.add("process_media", processMedia);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("give_up_edit_popup");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the loading_failed_panel on media_edit_magic with magic_type and index_number
   * inside the viewed object; trackMagicLoadFailed forwards here.
   */
  @Override
  public void trackPairTail(String jobId, String magicType, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("magic_type", magicType);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_edit_magic");
    entity.setPage_section("loading_failed_panel");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Select-media click on the full screen viewer routed by media_full_screen_click_select_media;
   * is_selected is written as a string, as in trackEdit.
   */
  @Override
  public void trackQuadTail(
      String jobId, String mediaType, String isSelected, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("is_selected", isSelected);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_full_screen_click_select_media", properties);
  }

  /**
   * Edit-template-media action on media_template_trim. action_type is a caller JsonObject nested
   * by reference, and location goes under the plain key location.
   */
  @Override
  public void trackTemplateMediaEdit(
      String jobId, JsonObject actionType, String templateId, int location) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.add("action_type", actionType);
    properties.addProperty("template_id", templateId);
    properties.addProperty("location", location);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_template_trim");
    entity.setOperation("action_edit_template_media");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Magic impression in the magic_panel section of media_create. mode and capture_mode are skipped
   * when null or empty and video_segment_number when -1; id, type, location and the download flag
   * are written in every case.
   */
  @Override
  public void trackFullTail(
      String jobId,
      String mode,
      String captureMode,
      String magicId,
      String magicType,
      int location,
      boolean isDownloaded,
      int videoSegmentNumber) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    if (isNonEmpty(mode)) {
      viewedObject.addProperty("mode", mode);
    }
    if (isNonEmpty(captureMode)) {
      viewedObject.addProperty("capture_mode", captureMode);
    }
    viewedObject.addProperty("magic_id", magicId);
    viewedObject.addProperty("magic_type", magicType);
    viewedObject.addProperty("location", location);
    viewedObject.addProperty("is_downloaded", isDownloaded);
    if (isValidSegment(videoSegmentNumber)) {
      viewedObject.addProperty("video_segment_number", videoSegmentNumber);
    }
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("magic_panel");
    entity.setOperation("impression");
    entity.setTarget_type("magic");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the capturing_media_start_over_popup on media_create with capture_mode inside
   * the viewed object.
   */
  @Override
  public void trackExitDialogShow(String jobId, String captureMode) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("capture_mode", captureMode);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_create");
    entity.setPage_section("capturing_media_start_over_popup");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Impression of the permissions_popup section of the music library with index_number inside the
   * viewed object.
   */
  @Override
  public void trackPermissionPopupImpression(String jobId, int index) {
    JsonObject properties = new JsonObject();
    JsonArray viewedObjects = new JsonArray();
    JsonObject viewedObject = new JsonObject();
    addBaseProperties(viewedObject, jobId);
    viewedObject.addProperty("index_number", index);
    viewedObjects.add(viewedObject);
    properties.add("viewed_objects", viewedObjects);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("permissions_popup");
    entity.setOperation("impression");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Unselect click on the selected media bar routed by
   * media_library_click_selected_media_bar_unselect, with media_type and template_id.
   */
  @Override
  public void trackRemove(
      String jobId, String mediaType, String templateId) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("media_type", mediaType);
    properties.addProperty("template_id", templateId);
    sendNamedTrackEvent(context, "media_library_click_selected_media_bar_unselect", properties);
  }

  /**
   * Trim click in the floating_card section with the same fields as trackFloatingCardImpression,
   * written flat.
   */
  @Override
  public void trackFloatingCardTrimClick(
      String jobId,
      String musicId,
      String musicName,
      int musicDuration,
      String currentTab,
      String musicMd5,
      int index) {
    JsonObject properties = new JsonObject();
    addBaseProperties(properties, jobId);
    properties.addProperty("music_id", musicId);
    properties.addProperty("music_name", musicName);
    properties.addProperty("music_duration", musicDuration);
    properties.addProperty("current_tab", currentTab);
    properties.addProperty("index_number", index);
    properties.addProperty("music_md5", musicMd5);
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("media_music_library");
    entity.setPage_section("floating_card");
    entity.setOperation("click");
    entity.setTarget_type("trim");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Permission event with page type dynamics_page_type and section permission_popup. It skips
   * addBaseProperties, so the payload has no business_id or job_id, only the permission type, the
   * page view id and, when given, the response.
   */
  @Override
  public void trackPermission(
      String permissionType, String autoPageViewId, String permissionResponse) {
    JsonObject properties = new JsonObject();
    properties.addProperty("permission_type", permissionType);
    properties.addProperty("auto_page_view_id", autoPageViewId);
    if (!TextUtils.isEmpty(permissionResponse)) {
      properties.addProperty("permission_response", permissionResponse);
    }
    SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
    entity.setPage_type("dynamics_page_type");
    // A non-empty permissionResponse selects action_permission_response and is also written to the
    // data; null or empty selects action_permission_request and leaves permission_response out.
    if (!TextUtils.isEmpty(permissionResponse)) {
      entity.setOperation("action_permission_response");
    } else {
      entity.setOperation("action_permission_request");
    }
    entity.setPage_section("permission_popup");
    sendTrackEvent(context, properties, entity);
  }

  /**
   * Sends the same report as {@link #trackNamedTail}.
   */
  @Override
  public void trackNamedLevel(String jobId, String mode, int index) {
    // Routing comes from the media_edit_current_view entry, reached through trackNamedTail's call
    // to sendNamedTrackEvent.
    trackNamedTail(jobId, mode, index);
  }

  /**
   * Sends the same report as {@link #trackEdit}.
   */
  @Override
  public void trackQuadText(String jobId, String mediaType, String isSelected, String templateId) {
    // Ends in sendNamedTrackEvent with media_library_click_select_media, so is_selected stays a
    // string.
    trackEdit(jobId, mediaType, isSelected, templateId);
  }

  /**
   * Sends the same report as {@link #trackTextThree}.
   */
  @Override
  public void trackBack(String jobId, String exitType, String templateId) {
    // Ends in sendNamedTrackEvent with media_library_click_exit.
    trackTextThree(jobId, exitType, templateId);
  }

  /**
   * Sends the same report as {@link #trackTextSmall}.
   */
  @Override
  public void trackBackClick(String jobId, String mode, String captureMode, int numSegments,
      String templateId) {
    // Arguments pass through in the same order, so num_segments is left out when -1 and
    // template_id when empty, and the event is a close click on media_create.
    trackTextSmall(jobId, mode, captureMode, numSegments, templateId);
  }

  /**
   * Sends the same report as {@link #trackPairTail}.
   */
  @Override
  public void trackMagicLoadFailed(String jobId, String magicType, int index) {
    // Produces the loading_failed_panel impression on media_edit_magic.
    trackPairTail(jobId, magicType, index);
  }

  /**
   * Sends the same report as {@link #trackFlagPair}.
   */
  @Override
  public void trackMenuClick(String jobId, String mode, int toolType, boolean toolToggle,
      boolean hasMusic, int index) {
    // Produces the edit_tool click on media_edit, including has_music.
    trackFlagPair(jobId, mode, toolType, toolToggle, hasMusic, index);
  }

  /**
   * Sends the same report as {@link #trackBoolEvent}.
   */
  @Override
  public void trackTextEditShow(String jobId, String mediaType, boolean isInitial, int index) {
    // Produces the media_edit_text page view with is_back derived as !isInitial.
    trackBoolEvent(jobId, mediaType, isInitial, index);
  }

  /**
   * Sends the same report as {@link #trackTimings}.
   */
  @Override
  public void reportVideoCompressResult(
      String jobId, String actionType, int numMedia, int videoDuration, int index) {
    // Produces the action_media_trim_changed event with index_number on media_edit.
    trackTimings(jobId, actionType, numMedia, videoDuration, index);
  }

  /**
   * Sends the same report as {@link #trackQuadCount}.
   */
  @Override
  public void reportMagicCompressResult(
      String jobId, String mediaType, String magicId, String actionType, int index) {
    // Produces the action_media_magic_changed event on media_edit_magic with index_number.
    trackQuadCount(jobId, mediaType, magicId, actionType, index);
  }

  /**
   * Sends the same report as {@link #trackJsonDetail}.
   */
  @Override
  public void reportStickerEvent(
      String jobId, JsonObject stickerProperties, String mediaType, String actionType, int index) {
    // Produces the action_media_sticker_changed event with the object nested under
    // sticker_properties.
    trackJsonDetail(jobId, stickerProperties, mediaType, actionType, index);
  }

  /**
   * Sends the same report as {@link #trackJsonEvent}.
   */
  @Override
  public void reportStickerCompressEvent(
      String jobId, JsonObject textProperties, String mediaType, String actionType, int index) {
    // Produces the action_media_text_changed event with the object nested under text_properties.
    trackJsonEvent(jobId, textProperties, mediaType, actionType, index);
  }
}
