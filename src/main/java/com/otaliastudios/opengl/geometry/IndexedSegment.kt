package com.otaliastudios.opengl.geometry

/**
 * A segment that has an index as beginning and end.
 *
 * We overload the intersection logic: two IndexedSegments
 * that share both indices always count as intersecting,
 * while two that share exactly one index are modeling
 * connected vertices and never count as intersecting.
 */
internal class IndexedSegment(val startIndex: Int, val endIndex: Int,
                              ix: Float, iy: Float, jx: Float, jy: Float)
    : SegmentF(ix, iy, jx, jy) {

    /**
     * Both the indices and the coordinates are taken from the two points.
     */
    constructor(i: IndexedPointF, j: IndexedPointF) : this(i.index, j.index, i.x, i.y, j.x, j.y)

    /**
     * Index sharing is checked before any geometry. The coordinate test runs only when the other
     * segment is not indexed, or when the two share no index.
     */
    override fun intersects(other: SegmentF): Boolean {
        if (other is IndexedSegment) {
            when {
                // 1. They share both indices: irrelevant whether they cross or not
                other.containsIndex(startIndex) && other.containsIndex(endIndex) -> return true
                // 2. They share one index: connected segments, this does not count as a crossing
                other.containsIndex(startIndex) || other.containsIndex(endIndex) -> return false
            }
        }
        return super.intersects(other)
    }

    fun containsIndex(index: Int): Boolean {
        return index == startIndex || index == endIndex
    }
}
