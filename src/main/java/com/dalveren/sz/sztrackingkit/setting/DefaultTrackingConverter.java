package com.dalveren.sz.sztrackingkit.setting;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.EventBatch;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.List;

/**
 * Stores each event as its protobuf bytes and uploads a batch as an EventBatch. Rows that no
 * longer decode are left out of the batch.
 */
public class DefaultTrackingConverter implements TrackingConverter {

    @Override
    public SZTrackingDBModel toModel(Event event) {
        return new SZTrackingDBModel(0, event.encode());
    }

    @Override
    public Message toWireMessage(List<SZTrackingDBModel> models) {
        EventBatch.Builder builder = new EventBatch.Builder();
        for (SZTrackingDBModel model : models) {
            try {
                builder.events.add(Event.ADAPTER.decode(model.getData()));
            } catch (IOException e) {
                android.util.Log.w("TrackingConverter", "drop undecodable row " + model.getId(), e);
            }
        }
        return builder.build();
    }
}
