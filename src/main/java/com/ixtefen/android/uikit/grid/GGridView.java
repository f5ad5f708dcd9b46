package com.ixtefen.android.uikit.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.grid.helper.ColumnCalculator;

/**
 * A simple grid view, which will populate all content in memory.
 */
public class GGridView extends LinearLayout implements View.OnClickListener
{
    private GridAdapter adapter;
    private int itemMargin = 0;
    private int columnCount = 4;
    
    /**
     * Constructor for GGridView, which is derived from a {@link LinearLayout},
     * always keep orientation as {@link LinearLayout#VERTICAL}
     * @param context
     */
    public GGridView(Context context)
    {
        super(context);
        setVerticalOrientation(context);
    }
    
    private void setVerticalOrientation(Context context)
    {
        setOrientation(VERTICAL);
    }
    
    /**
     * Pads a short row so its items keep the width of items in full rows. For example, with
     * columnCount 4 and 3 items placed, the filler gets weight 4 - 3 = 1 next to three items of
     * weight 1.
     */
    private void addFillerView(Context context, LinearLayout parent, int fillerCount)
    {
        View view = new View(context);
        view.setClickable(false);
        int size = columnCount - fillerCount;
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = size;
        // The margin grows with the number of empty slots, at two item margins per slot. For
        // example, itemMargin 5 with two empty slots gives 20.
        int margin = itemMargin * 2 * size;
        params.setMargins(margin, margin, 0, margin);
        parent.addView(view, params);
    }
    
    /**
     * View.OnClickListener for onItemClick callback
     */
    @Override
    public void onClick(View v)
    {
        // The tag is set in createRow as "rowID;idInRow;itemID". Views without a tag, or clicks
        // with no listener set, are ignored.
        String tag = (String) v.getTag();
        if (itemClickListener != null && tag != null)
        {
            String[] split = tag.split(";");
            itemClickListener.onItemClick(v, Integer.valueOf(split[0]),
                    Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        }
        
    }
    
    /**
     * Set data source for this grid view
     * @param adapter
     */
    public void setAdapter(GridAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    /**
     * Column count will affect how many items to populate in one row. Default value is 4. This is
     * not recommended to be called directly, use {@link #setColumnCount(ColumnCalculator)} for a
     * better approach.
     * @param count
     */
    public void setColumnCount(int count)
    {
        columnCount = count;
    }
    
    /**
     * Space between two items, or space between an item and parent
     * @param itemMargin
     */
    public void setItemMargin(int itemMargin)
    {
        this.itemMargin = itemMargin;
    }
    
    private OnItemClickListener itemClickListener;
    
    /**
     * Set a callback listener for item click
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Add rows of view to GGridView
     * @param unitCount
     *          number of item in one row
     *         
     * @param itemCount
     *          number of item in total
     */
    public void addRows(int unitCount, int itemCount)
    {
        
        // Ceiling division: 10 items in 4 columns give 9 / 4 + 1 = 3 rows. An itemCount of 0 still
        // gives one row, and that row holds only a filler.
        int rowCount = (itemCount - 1) / columnCount + 1;
        int remain = itemCount;
        
        int start = 0;
        // end is exclusive. For example, with 10 items and unitCount 4, the rows cover [0,4),
        // [4,8) and [8,10).
        int end = start + Math.min(unitCount, remain);
        for (int i = 0; i < rowCount; i++)
        {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout row = createRow(i, start, end);
            addView(row, params);
            
            start += unitCount;
            remain = remain - unitCount;
            end = start + Math.min(unitCount, remain);
        }
    }
    
    /**
     * Create single row of view for GGridView
     * @param rowID
     *          ID of this row
     * @param start
     *          starting ID of items
     * @param end
     *          ending ID of items
     * @return
     *          linear layout of a single row
     */
    public LinearLayout createRow(int rowID, int start, int end)
    {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        LinearLayout parent = row;
        parent.setOrientation(HORIZONTAL);
        // p is the item index across the whole grid, while p - start is the column within this
        // row.
        for (int p = start; p < end; p++)
        {
            // The adapter is not checked here. reload guards against a missing adapter, but a
            // direct call needs one set.
            View view = adapter.createItemView(context, rowID, p - start, p);
            
            view.setTag(rowID + ";" + (p - start) + ";" + p);
            view.setClickable(true);
            view.setOnClickListener(this);
            LayoutParams layoutParams = new LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            // Outer items get no margin on their outer side, so the row's edges line up with the
            // parent. Inner gaps are two margins wide, because both neighbours add one. A single
            // item is both first and last.
            boolean isA = p == start;
            boolean isB = p == end - 1;
            int leftMargin = isA ? 0 : itemMargin;
            int topMargin = itemMargin;
            int rightMargin = isB ? 0 : itemMargin;
            int bottomMargin = itemMargin;
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            parent.addView(view, layoutParams);
        }
        // A row with fewer items than columnCount gets one filler that takes the space of all the
        // empty slots.
        if (end - start < columnCount)
        {
            addFillerView(context, parent, end - start);
        }
        return row;
    }
    
    /**
     * If the callback {@link GridAdapter#getCount()} has changed, call this method to populate all view again.
     */
    public void reload()
    {
        // Without an adapter the grid keeps its current rows.
        if (adapter == null)
            return;
        removeAllViews();
        int count = adapter.getCount();
        // Rows are built with the current columnCount, so set the column count before calling
        // reload for it to take effect.
        addRows(columnCount, count);
    }
    
    /**
     * Calculate a number of columns based by a suggested column
     * @param columnCalculator
     */
    public void setColumnCount(ColumnCalculator columnCalculator)
    {
        // A result below 1, such as the 0 returned for an unknown mode, keeps the current count.
        int count = columnCalculator.getColumnCount();
        if (count > 0)
            columnCount = count;
    }

    /**
     * Constructor for GGridView, which is derived from a {@link LinearLayout},
     * always keep orientation as {@link LinearLayout#VERTICAL}
     * @param context
     * @param attrs
     */
    public GGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setVerticalOrientation(context);
    }

    /**
     * Constructor for GGridView, which is derived from a {@link LinearLayout},
     * always keep orientation as {@link LinearLayout#VERTICAL}
     * @param context
     * @param attrs
     * @param defStyle
     */
    @TargetApi(11)
    public GGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setVerticalOrientation(context);
    }
    
    /**
     * A callback method to generate view for a item in a grid.
     */
    public interface GridAdapter
    {
        /**
         * A method hook that will be called when generating grid layout.
         * 
         * @return total item count.
         */
        public int getCount();
        
        /**
         * A method hook that will be called when generating view for an item.
         * 
         * @param rowID
         *          row number of a grid item
         * @param idInRow
         *          column number of a grid item
         * @param itemID
         *          item number of a grid item
         * @return a view for this item
         */
        public View createItemView(Context context, int rowID, int idInRow, int itemID);
    }
    
    /**
     * A callback to be invoked when an item in this GGridView has been clicked.
     * 
     */
    public interface OnItemClickListener
    {
        /**
         * a callback method when an item as been clicked
         * 
         * @param itemView
         *          corresponding view in a grid item
         * @param rowID
         *          row number of a grid item
         * @param idInRow
         *          column number of a grid item
         * @param itemID
         *          item number of a grid item
         */
        public void onItemClick(View itemView, int rowID, int idInRow, int itemID);
    }
}
