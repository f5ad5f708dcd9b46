package com.dalveren.sz.sztrackingkit.setting;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.squareup.wire.Message;

import java.util.List;

/**
 * Turns events into stored rows, and stored rows into the message of one upload.
 */
public interface TrackingConverter {
    SZTrackingDBModel toModel(Event event);

    Message toWireMessage(List<SZTrackingDBModel> models);
}
