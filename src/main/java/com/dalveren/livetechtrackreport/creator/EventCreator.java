/*
 * Serves as the base for every event type. buildEvent pairs a common Header, filled from fixed
 * DataStore slots and two clocks, with a protobuf payload built by a subclass, serialized to bytes
 * and wrapped in a tracking Event.
 */
package com.dalveren.livetechtrackreport.creator;

import com.dalveren.livetechtrackreport.ClockSync;
import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.livetechtrackreport.proto.LiveTechSceneID;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Message;

import okio.ByteString;

public abstract class EventCreator<T extends Message> {
  /**
   * EventKind is a marker annotation with no elements, and it does not restrict which int values
   * are passed.
   */
  public @interface EventKind {}

  public static final int KIND_SNAPSHOT = 0;   // a report built from the latest record
  public static final int KIND_DETAIL = 1;       // a batch report with all records

  public int eventId;
  public final DataStore dataStore;
  public int sceneId;

  public EventCreator(DataStore dataStore, int eventId) {
    // Creators that use this constructor get the RtcLianMai scene id.
    this(dataStore, eventId, LiveTechSceneID.RtcLianMai.getValue());
  }

  public EventCreator(DataStore dataStore, int eventId, int sceneId) {
    this.dataStore = dataStore;
    this.eventId = eventId;
    this.sceneId = sceneId;
  }

  public Message buildEvent(@EventKind int kind)
  {
    Header header = buildHeader(eventId, sceneId);
    // If buildPayload returns null, this call throws NullPointerException, and TrackReporter's
    // report methods catch it.
    byte[] payload = buildPayload(kind).toByteArray();
    return new Event(header, ByteString.of(payload));
  }

  public Header buildHeader(int eventId, int sceneId) {
    // timestamp is the raw device time, while adjust_timestamp uses the ClockSync base once one
    // has been set.
    return new Header.Builder()
            .id(eventId)
            .scene_id(sceneId)
            .uid(dataStore.getLong(0))
            .device_id(dataStore.getString(0))
            .device_model(dataStore.getString(1))
            .os(dataStore.getInt(1))
            .os_version(dataStore.getString(2))
            .client_version(dataStore.getString(3))
            .client_ip(dataStore.getString(4))
            .network(dataStore.getInt(2))
            .country(dataStore.getString(5))
            .ua(dataStore.getString(6))
            .sdk_version(dataStore.getString(7))
            .timestamp(System.currentTimeMillis())
            .adjust_timestamp(ClockSync.getAdjustedTime())
            .sdk_type(dataStore.getInt(5))
            .ab_test(dataStore.getString(8))
            .build();
  }

  public abstract T buildPayload(@EventKind int kind);
}
