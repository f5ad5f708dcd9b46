/*
 * Holds a labelled entry with priority, order, enabled flag, description, width and SDK bounds,
 * all set and read through plain accessors. Natural ordering compares labels only, so priority and
 * order take no part in sorting.
 */
package com.dalveren.shpssdk.event;

public final class AppEntry implements Comparable {
    private String label;
    private int priority;
    private int order;
    private boolean enabled;
    private String description;
    /**
     * width, minSdk and maxSdk start at 0, and nothing here keeps minSdk at or below maxSdk.
     */
    private int width, minSdk, maxSdk;

    public int getOrder() {
        return order;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int compareTo(Object o) {
        // Anything other than an AppEntry throws ClassCastException, while a null argument reaches
        // compareByLabel as a null target.
        return compareByLabel((AppEntry) o);
    }

    // Entries without a label sort before labelled ones
    public int compareByLabel(AppEntry target) {
        String o1 = this.label;
        // A null target counts as an entry with an empty label, so comparing a labelled entry with
        // null returns 1 instead of throwing.
        String o2 = target == null ? null : target.label;
        boolean firstEmpty = o1 == null || o1.isEmpty();
        boolean secondEmpty = o2 == null || o2.isEmpty();
        if (firstEmpty && secondEmpty) return 0;
        if (firstEmpty) return -1;
        if (secondEmpty) return 1;
        // When both labels are non-empty the ordering is plain case-sensitive String order, so "B"
        // sorts before "a" because 'B' is 66 and 'a' is 97.
        return o1.compareTo(o2);
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxSdk() {
        return maxSdk;
    }

    public void setMaxSdk(int maxSdk) {
        this.maxSdk = maxSdk;
    }
}
