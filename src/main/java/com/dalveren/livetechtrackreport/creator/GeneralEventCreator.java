/*
 * Builds the general RTC action payload from the shared store. The action code in int slot 7 is
 * mapped to an enum, and it is sent with the session identifiers, the start time from long slot 9,
 * the cost from int slot 10 and the error code from int slot 11. The kind argument is ignored.
 */
package com.dalveren.livetechtrackreport.creator;

import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCGeneralAction;
import com.dalveren.livetechtrackreport.proto.RTCGeneralEvent;

public class GeneralEventCreator extends EventCreator<RTCGeneralEvent> {
  public GeneralEventCreator(DataStore dataStore) {
    super(dataStore, LiveTechEventID.RTCGeneralEvent.getValue());
  }

  /**
   * Codes 1, 2 and 3 map to join, leave and remote-user-leave; 0, negative or unknown codes such
   * as 7 fall back to join.
   */
  private RTCGeneralAction toGeneralAction(int action) {
    switch (action) {
      case 1: return RTCGeneralAction.ACTION_JOIN_CHANNEL;
      case 2: return RTCGeneralAction.ACTION_LEAVE_CHANNEL;
      case 3: return RTCGeneralAction.ACTION_REMOTE_USER_LEAVE_CHANNEL;
      default: return RTCGeneralAction.ACTION_JOIN_CHANNEL;
    }
  }

  @Override
  public RTCGeneralEvent buildPayload(@EventCreator.EventKind int kind) {
    return new RTCGeneralEvent.Builder()
            .action(toGeneralAction(dataStore.getInt(7)))
            .session_id(dataStore.getString(9))
            .room_id(dataStore.getString(10))
            .rtc_uid(dataStore.getString(11))
            .rtc_channel(dataStore.getString(12))
            .is_streamer(dataStore.getBoolean(8))
            .rtc_remote_uid(dataStore.getString(13))
            .start_time(dataStore.getLong(9))
            .cost(dataStore.getInt(10))
            .err_code(dataStore.getInt(11))
          .build();
  }
}
