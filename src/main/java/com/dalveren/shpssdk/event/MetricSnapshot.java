/*
 * Holds six integer counters under ApiField keys O0 to O5 so that reflection can look them up.
 * Equality and hash use only the first five fields, so snapshots that differ only in sixth are
 * equal and share a hash.
 */
package com.dalveren.shpssdk.event;

import com.dalveren.shpssdk.annotation.ApiField;

public class MetricSnapshot {

    @ApiField(key = "O0")
    public int first;
    @ApiField(key = "O1")
    public int second;
    @ApiField(key = "O2")
    public int third;
    @ApiField(key = "O3")
    public int fourth;
    @ApiField(key = "O4")
    public int fifth;
    @ApiField(key = "O5")
    public int sixth;

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || this.getClass() != o.getClass()) return false;
        // sixth takes no part in the comparison
        return this.first == ((MetricSnapshot) o).first && this.second == ((MetricSnapshot) o).second
                && this.third == ((MetricSnapshot) o).third && this.fourth == ((MetricSnapshot) o).fourth
                && this.fifth == ((MetricSnapshot) o).fifth;
    }

    @Override
    public int hashCode() {
        // Folds the five compared fields, 31 per step; with all fields zero the result is 31^5 = 28629151.
        int result = 1;
        // Field order matters: the result is 31^5 + first*31^4 + second*31^3 + third*31^2 +
        // fourth*31 + fifth, so first=1 adds 923521 while fifth=1 adds only 1.
        int[] meta = {first, second, third, fourth, fifth};
        for (int id : meta) {
            result = 31 * result + id;
        }
        return result;
    }
}
