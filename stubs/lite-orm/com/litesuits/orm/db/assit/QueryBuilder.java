// Stand-in for LiteOrm's query builder (com.litesuits.orm.db.assit.QueryBuilder): lite-orm is not
// served. Holds the queried class and the row range; the database wrapper runs the query.
package com.litesuits.orm.db.assit;

/**
 * Query of the rows of one model class, limited to a range.
 */
public class QueryBuilder<T> {

    private final Class<T> clazz;
    private int limitStart;
    private int limitLength = -1;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Limits the result to length rows starting at row start.
     */
    public QueryBuilder<T> limit(int start, int length) {
        this.limitStart = start;
        this.limitLength = length;
        return this;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public int getLimitStart() {
        return limitStart;
    }

    /**
     * -1 when no limit was set.
     */
    public int getLimitLength() {
        return limitLength;
    }
}
