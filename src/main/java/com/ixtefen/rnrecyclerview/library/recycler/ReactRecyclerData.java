package com.ixtefen.rnrecyclerview.library.recycler;

/**
 * Plain record for one row; the fields are public and written directly.
 */
public class ReactRecyclerData {
    public int type; // for getItemViewType
    public String typeString;
    public String id;
    public int headerIndex = -1; // header which this row belongs to. -1 if none
    /**
     * DiffCallback reports a row whose state is empty as changed on every diff.
     */
    public String state = ""; // passed to the bound view as the change payload
    public int defaultHeight = 0;
    public String dataSourceId = null;

    @Override
    public boolean equals(Object another) {
        // Only id is compared: rows with the same id but different type or state are equal.
        if (another instanceof ReactRecyclerData) {
            return ((ReactRecyclerData) another).id.equals(this.id);
        } else return false;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ReactRecyclerData{");
        sb.append("type=").append(type);
        sb.append(", typeString='").append(typeString).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", headerIndex=").append(headerIndex);
        sb.append(", state='").append(state).append('\'');
        sb.append(", defaultHeight=").append(defaultHeight);
        sb.append(", dataSourceId='").append(dataSourceId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
