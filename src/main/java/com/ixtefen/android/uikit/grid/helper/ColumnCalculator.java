package com.ixtefen.android.uikit.grid.helper;

/**
 * Helper class to suggest number of columns for given item count and unit size.
 */
public class ColumnCalculator
{
    
    /**
     * Smart mode starts from itemCount / unitSize and increments it by 1 when dividing the items
     * into that many groups would put more than unitSize items into a group.
     */
    public static final int MODE_SMART = 0;
    
    /**
     * Equivalent to itemCount / unitSize.
     */
    public static final int MODE_FLOOR = 1;
    
    /**
     * Equivalent to <br>
     * ( integer % unit > unit / 2 ) ? ( integer / unit ) + 1 : ( integer / unit )<br>
     * ( 5, 4 ) &rarr; 1<br>
     * ( 7, 4 ) &rarr; 2
     */
    public static final int MODE_ROUND = 2;
    
    /**
     * Item count inside a grid
     */
    public final int itemCount;
    
    /**
     * Suggested unit count of columns
     */
    private final int unitSize;
    
    private final int mode;
    
    /**
     * unitSize must be non-zero in every mode, or the division in each mode throws
     * ArithmeticException.
     */
    public ColumnCalculator(int itemCount, int unitSize, int mode)
    {
        super();
        this.itemCount = itemCount;
        this.unitSize = unitSize;
        this.mode = mode;
    }
    
    private int roundedColumns()
    {
        // For example, 7 items with unitSize 4 give quotient 1 and remainder 3, and 3 > 2 gives 2
        // columns. With exactly half left over, as with 6 and 4, it stays at 1.
        int quotient = itemCount / unitSize;
        int remainder = itemCount % unitSize;
        // always favor to allow empty space when half round
        int columns = remainder > (unitSize / 2) ? quotient + 1 : quotient;
        return columns;
    }
    
    private int floorColumns()
    {
        int quotient = itemCount / unitSize;
        return quotient;
    }
    
    private int smartColumns()
    {
        // For example, 10 items with unitSize 4 give quotient 2. Then 10 / 2 = 5 per group is more
        // than 4, so the result is 3 columns.
        int quotient = itemCount / unitSize;
        int columns = quotient;
        // divide the items to "quotient number" of groups, check if each group is within limit
        int itemPerRow = quotient == 0 ? Integer.MAX_VALUE : itemCount / quotient;
        if (itemPerRow > unitSize)
        {
            // not allowed, instead increase column
            columns++;
        }
        return columns;
    }
    
    /**
     * Get a number of columns for this layout.<br>
     * @return the column count for the mode, or 0 for an unknown mode
     */
    public int getColumnCount()
    {
        switch (mode) {
            case MODE_SMART:
                return smartColumns();
            case MODE_FLOOR:
                return floorColumns();
            case MODE_ROUND:
                return roundedColumns();
            default:
                break;
        }
        return 0;
    }
    
}
