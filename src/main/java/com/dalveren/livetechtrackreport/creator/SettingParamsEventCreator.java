/*
 * Builds the setting-params payload: session, room, RTC user and channel identifiers from string
 * slots 9 to 12, plus the settings text from string slot 15, all read as-is from the shared store.
 * The kind argument is ignored.
 */
package com.dalveren.livetechtrackreport.creator;

import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCSettingParamsEvent;

public class SettingParamsEventCreator extends EventCreator<RTCSettingParamsEvent> {
  public SettingParamsEventCreator(DataStore dataStore) {
    super(dataStore, LiveTechEventID.RTCSettingParamsEvent.getValue());
  }

  @Override
  public RTCSettingParamsEvent buildPayload(@EventCreator.EventKind int kind) {
    return new RTCSettingParamsEvent.Builder()
            .session_id(dataStore.getString(9))
            .room_id(dataStore.getString(10))
            .rtc_uid(dataStore.getString(11))
            .rtc_channel(dataStore.getString(12))
            .setting_params(dataStore.getString(15))
            .build();
  }
}
