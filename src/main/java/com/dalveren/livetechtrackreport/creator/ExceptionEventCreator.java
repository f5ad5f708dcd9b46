/*
 * Builds the RTC exception payload in two shapes. The detail kind turns every stored record into
 * ';'-joined columns, one string per metric, using reusable StringBuilder fields that are cleared
 * after each batch. The snapshot kind reads only the latest record and formats each metric as a
 * single value. Both shapes take session identifiers and flags from the shared DataStore slots.
 */
package com.dalveren.livetechtrackreport.creator;

import android.os.Bundle;

import com.dalveren.livetechtrackreport.ReportHelper;
import com.dalveren.livetechtrackreport.data.DataEntry;
import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCExceptionEvent;

public class ExceptionEventCreator extends EventCreator<RTCExceptionEvent> {
  /**
   * Each record value in a batch column is followed by this separator, so a column always ends
   * with ';' after each included record.
   */
  private static final char SEPARATOR = ';';

  /**
   * These buffers are instance state that persists across calls; a batch appends to them and then
   * empties them before returning.
   */
  private StringBuilder cpu = new StringBuilder();
  private StringBuilder cacheSize = new StringBuilder();
  private StringBuilder resolution = new StringBuilder();
  private StringBuilder battery = new StringBuilder();
  private StringBuilder speed = new StringBuilder();
  private StringBuilder fps = new StringBuilder();
  private StringBuilder gop = new StringBuilder();
  private StringBuilder audioRate = new StringBuilder();
  private StringBuilder videoRate = new StringBuilder();
  private StringBuilder dropCount = new StringBuilder();
  private StringBuilder dropSize = new StringBuilder();
  private StringBuilder jitter = new StringBuilder();
  private StringBuilder netTime = new StringBuilder();
  private StringBuilder streamEvt = new StringBuilder();
  private StringBuilder videoCache = new StringBuilder();
  private StringBuilder audioCache = new StringBuilder();
  private StringBuilder videoDrop = new StringBuilder();
  private StringBuilder audioDrop = new StringBuilder();
  private StringBuilder sendLossRate = new StringBuilder();
  private StringBuilder recvLossRate = new StringBuilder();
  private StringBuilder gatewayRtt = new StringBuilder();
  private StringBuilder lastMileDelay = new StringBuilder();
  private StringBuilder rtcDelay = new StringBuilder();

  public ExceptionEventCreator(DataStore dataStore) {
    super(dataStore, LiveTechEventID.RTCExceptionEvent.getValue());
  }

  /**
   * Each column gets one entry per record that has a bundle. For example, two records with
   * VIDEO_FPS 15 and 20 give fps "15;20;". A missing int key reads as 0, the Bundle.getInt
   * default.
   */
  private RTCExceptionEvent buildExceptionBatch() {
    RTCExceptionEvent event;
    // Records are appended in the order the snapshot returns them, so position n in every column
    // refers to the same record.
    for (DataEntry entry : dataStore.getSnapshot().getEntries()) {
      Bundle bundle = entry.getBundle();
      // Skips a record without a bundle, so later records are still included in this batch.
      if (bundle == null) continue;

      // CPU text is parsed with extractSegment, so "x/35%" becomes "35", and a missing or
      // unparsable value becomes an empty entry.
      cpu.append(ReportHelper.extractSegment(bundle.getString("CPU_USAGE")))
              .append(SEPARATOR);
      // This column gets only the separator, which keeps its entry count aligned with the other
      // columns; three records give ";;;".
      cacheSize.append(SEPARATOR);
      // The resolution is written as width x height, for example "1280x720;".
      resolution.append(bundle.getInt("VIDEO_WIDTH") + "x" + bundle.getInt("VIDEO_HEIGHT"))
              .append(SEPARATOR);
      speed = speed.append("" + bundle.getInt("NET_SPEED"))
              .append(SEPARATOR);
      fps = fps.append(bundle.getInt("VIDEO_FPS"))
              .append(SEPARATOR);
      gop = gop.append(bundle.getInt("VIDEO_GOP"))
              .append(SEPARATOR);
      audioRate.append(bundle.getInt("AUDIO_BITRATE"))
              .append(SEPARATOR);
      videoRate.append(bundle.getInt("VIDEO_BITRATE"))
              .append(SEPARATOR);
      // Drop count and drop size also get only separators in a batch, while the summary reads them
      // from bundle keys.
      dropCount.append(SEPARATOR);
      dropSize.append(SEPARATOR);
      jitter.append(bundle.getInt("NET_JITTER"))
              .append(SEPARATOR);
      // The time column comes from the record itself, not from its bundle.
      netTime.append(entry.getTime())
              .append(SEPARATOR);
      battery.append(bundle.getInt("BATTERY"))
              .append(SEPARATOR);
      videoCache.append(bundle.getInt("VIDEO_CACHE"))
              .append(SEPARATOR);
      audioCache.append(bundle.getInt("AUDIO_CACHE"))
              .append(SEPARATOR);
      videoDrop.append(bundle.getInt("VIDEO_DROP"))
              .append(SEPARATOR);
      audioDrop.append(bundle.getInt("AUDIO_DROP"))
              .append(SEPARATOR);
      sendLossRate.append(bundle.getInt("SEND_LOSS_RATE"))
              .append(SEPARATOR);
      recvLossRate.append(bundle.getInt("RECV_LOSS_RATE"))
              .append(SEPARATOR);
      gatewayRtt.append(bundle.getInt("GATEWAY_RTT"))
              .append(SEPARATOR);
      lastMileDelay.append(bundle.getInt("LAST_MILE_DELAY"))
              .append(SEPARATOR);
      rtcDelay.append(bundle.getInt("RTC_DELAY"))
              .append(SEPARATOR);
    }
    // Session, room, RTC user, channel and remote-user fields come from string slots 9 to 13, and
    // the two flags come from boolean slots 8 and 14.
    event = new RTCExceptionEvent.Builder()
            .session_id(dataStore.getString(9))
            .room_id(dataStore.getString(10))
            .rtc_uid(dataStore.getString(11))
            .rtc_channel(dataStore.getString(12))
            .is_streamer(dataStore.getBoolean(8))
            .rtc_remote_uid(dataStore.getString(13))
            .is_pull(dataStore.getBoolean(14))
            .cpu(cpu.toString())
            .cache_size(cacheSize.toString())
            .resolution(resolution.toString())
            .battery(battery.toString())
            .speed(speed.toString())
            .fps(fps.toString())
            .gop(gop.toString())
            .audio_rate(audioRate.toString())
            .video_rate(videoRate.toString())
            .drop_cnt(dropCount.toString())
            .drop_size(dropSize.toString())
            .jitter(jitter.toString())
            .net_time(netTime.toString())
            .stream_evt(streamEvt.toString())
            .video_cache(videoCache.toString())
            .audio_cache(audioCache.toString())
            .video_drop(videoDrop.toString())
            .audio_drop(audioDrop.toString())
            .send_loss_rate(sendLossRate.toString())
            .recv_loss_rate(recvLossRate.toString())
            .gateway_rtt(gatewayRtt.toString())
            .last_mile_delay(lastMileDelay.toString())
            .rtc_delay(rtcDelay.toString())
          .build();

    // Clearing is safe after build because toString already copied each column into the event;
    // without it, the next batch would start with these records' text.
    cpu.setLength(0);
    resolution.setLength(0);
    battery.setLength(0);
    cacheSize.setLength(0);
    speed.setLength(0);
    fps.setLength(0);
    gop.setLength(0);
    audioRate.setLength(0);
    videoRate.setLength(0);
    dropCount.setLength(0);
    dropSize.setLength(0);
    jitter.setLength(0);
    netTime.setLength(0);
    streamEvt.setLength(0);
    videoCache.setLength(0);
    audioCache.setLength(0);
    videoDrop.setLength(0);
    audioDrop.setLength(0);
    sendLossRate.setLength(0);
    recvLossRate.setLength(0);
    gatewayRtt.setLength(0);
    lastMileDelay.setLength(0);
    rtcDelay.setLength(0);
    return event;
  }

  /**
   * The summary returns null when there is no latest record or it has no bundle, and buildEvent
   * then throws.
   */
  private RTCExceptionEvent buildExceptionSummary() {
    DataEntry entry = dataStore.getSnapshot().getLatest();
    if (entry == null || entry.getBundle() == null) return null;

    Bundle bundle = entry.getBundle();
    return new RTCExceptionEvent.Builder()
            .session_id(dataStore.getString(9))
            .room_id(dataStore.getString(10))
            .rtc_uid(dataStore.getString(11))
            .rtc_channel(dataStore.getString(12))
            .is_streamer(dataStore.getBoolean(8))
            .rtc_remote_uid(dataStore.getString(13))
            .is_pull(dataStore.getBoolean(14))
            .stream_evt(dataStore.getString(14))
            .cpu(ReportHelper.extractSegment(bundle.getString("CPU_USAGE")))
            .cache_size("" + bundle.getInt("CACHE_SIZE"))
            .resolution(bundle.getInt("VIDEO_WIDTH") + "x" + bundle.getInt("VIDEO_HEIGHT"))
            .battery("" + bundle.getInt("BATTERY"))
            .speed("" + bundle.getInt("NET_SPEED"))
            .fps("" + bundle.getInt("VIDEO_FPS"))
            .gop("" + bundle.getInt("VIDEO_GOP"))
            .audio_rate("" + bundle.getInt("AUDIO_BITRATE"))
            .video_rate("" + bundle.getInt("VIDEO_BITRATE"))
            .drop_cnt("" + bundle.getInt("CODEC_DROP_CNT"))
            .drop_size("" + bundle.getInt("DROP_SIZE"))
            .jitter("" + bundle.getInt("NET_JITTER"))
            .net_time("" + entry.getTime())
            .video_cache("" + bundle.getInt("VIDEO_CACHE"))
            .audio_cache("" + bundle.getInt("AUDIO_CACHE"))
            .video_drop("" + bundle.getInt("VIDEO_DROP"))
            .audio_drop("" + bundle.getInt("AUDIO_DROP"))
            .send_loss_rate("" + bundle.getInt("SEND_LOSS_RATE"))
            .recv_loss_rate("" + bundle.getInt("RECV_LOSS_RATE"))
            .gateway_rtt("" + bundle.getInt("GATEWAY_RTT"))
            .last_mile_delay("" + bundle.getInt("LAST_MILE_DELAY"))
            .rtc_delay("" + bundle.getInt("RTC_DELAY"))
          .build();
  }

  /**
   * Only KIND_DETAIL builds a batch; KIND_SNAPSHOT and any other value build the single-record
   * summary.
   */
  @Override
  public RTCExceptionEvent buildPayload(@EventCreator.EventKind int kind) {
    if (kind == KIND_DETAIL) {
      return buildExceptionBatch();
    } else {
      return buildExceptionSummary();
    }
  }
}
