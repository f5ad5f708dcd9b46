/*
 * Builds the first-frame payload from the shared store: session identifiers from string slots 9 to
 * 13, the streamer flag from boolean slot 8, and the pull-start and first-frame times from long
 * slots 12 and 13. The kind argument is ignored, so both kinds produce the same payload.
 */
package com.dalveren.livetechtrackreport.creator;

import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.livetechtrackreport.proto.RTCFirstFrameEvent;

public class FirstFrameEventCreator extends EventCreator<RTCFirstFrameEvent> {
    public FirstFrameEventCreator(DataStore dataStore) {
        super(dataStore, LiveTechEventID.RTCFirstFrameEvent.getValue());
    }

    @Override
    public RTCFirstFrameEvent buildPayload(@EventKind int kind) {
        return new RTCFirstFrameEvent.Builder()
                .session_id(dataStore.getString(9))
                .room_id(dataStore.getString(10))
                .rtc_uid(dataStore.getString(11))
                .rtc_channel(dataStore.getString(12))
                .is_streamer(dataStore.getBoolean(8))
                .rtc_remote_uid(dataStore.getString(13))
                .start_pull_time(dataStore.getLong(12))
                .first_frame_time(dataStore.getLong(13))
                .build();
    }
}
