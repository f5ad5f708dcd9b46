/*
 * Collects snapshots, motion samples and tags through chained setters. report then hands the whole
 * object to the shared ValueStore under id 4139.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.annotation.ApiField;
import com.dalveren.shpssdk.core.callback.ValueStore;

import java.util.List;

public class ProbeReport {
    @ApiField(key = "T2")
    public List<MetricSnapshot> items;

    @ApiField(key = "T3")
    private List<MotionSample> samples;

    @ApiField(key = "T5")
    public String[] tags;

    public ProbeReport withLimit(Integer limit) {
        // Only whether the limit is positive is recorded, under id 4173, and the limit itself is
        // dropped, so null, 0 and -5 all record false.
        boolean isValid = limit != null && limit > 0;
        ValueStore.getInstance().recordValue(4173, isValid);
        return this;
    }

    public ProbeReport withTags(String[] tag) {
        // A null or empty argument is ignored here and in the two setters below, so a later call
        // cannot clear a value set earlier.
        if (tag != null && tag.length > 0) {
            this.tags = tag;
        }
        return this;
    }

    public ProbeReport withItems(List<MetricSnapshot> item) {
        if (item != null && !item.isEmpty()) {
            this.items = item;
        }
        return this;
    }

    public ProbeReport withSamples(List<MotionSample> sample) {
        if (sample != null && !sample.isEmpty()) {
            this.samples = sample;
        }
        return this;
    }

    public void report() {
        ValueStore.getInstance().recordValue(4139, this);
    }
}
