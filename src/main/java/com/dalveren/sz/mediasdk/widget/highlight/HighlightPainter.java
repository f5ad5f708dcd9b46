/*
 * Paints rounded background shapes behind the lines of a Layout taken from a
 * HighlightLayoutProvider. Each draw returns all pooled rectangles and paths, then walks the
 * layout lines. It groups runs of non-blank lines into blocks split by blank lines, and gives each
 * line one rectangle: the line bounds plus the provider's offsets. A block evens out the widths of
 * neighbouring lines that nearly match. It then outlines each line with convex corners or concave
 * fillets toward the lines above and below, and fills the outlines with one shared paint.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pools;

import com.dalveren.sz.mediasdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HighlightPainter implements Highlightable {

    private static final String TAG = "HighlightPainter";
    // paints
    private final Paint fillPaint = new Paint();
    // blocks
    private final CopyOnWriteArrayList<HighlightBlock> blocks =
        new CopyOnWriteArrayList<HighlightBlock>();

    /**
     * Asked again on every draw for the current layout and edge offsets, so text changes show up
     * without rebuilding this painter.
     */
    private HighlightLayoutProvider view;

    /**
     * Corner radius in pixels; also the unit for the width-merge threshold in addRect and the step
     * tests in drawBlock.
     */
    private float radius = LocalizedResourceUtil.getDimension(R.dimen.dp6);

    private int highlightBgColor = Color.TRANSPARENT;

    /**
     * Reuse buffers for rectangles and paths; acquire yields null when empty, so obtainRect and
     * obtainPath create new ones instead.
     */
    private final Pools.Pool<RectF> rectPool = new Pools.SimplePool<RectF>(10);
    private final Pools.Pool<Path> pathPool = new Pools.SimplePool<Path>(10);

    /**
     * Corner modes say where the 2*radius arc box sits relative to the anchor point. TOP_LEFT puts
     * it right of and below the anchor, TOP_RIGHT left and below, BOTTOM_LEFT left and above, and
     * BOTTOM_RIGHT right and above. JOIN_STRAIGHT draws lines instead of an arc.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_BOTTOM_LEFT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 3;
    public static final int CORNER_TOP_RIGHT = 4;
    public static final int JOIN_STRAIGHT = 5;

    public HighlightPainter(HighlightLayoutProvider view) {
        this.view = view;
        initPaint();
    }

    /**
     * With forceMoveTo false, arcTo first draws a straight line from the current point to the arc
     * start, which joins each corner to the edge before it.
     */
    private void addArc(Path path, float left, float top, float right, float bottom, int startAngle, int sweepAngle, boolean forceMoveTo){
        RectF rect = obtainRect();
        rect.set(left, top, right, bottom);
        path.arcTo(rect, startAngle, sweepAngle, forceMoveTo);
    }

    /**
     * Right edge used for a line's rectangle; subclasses may override it to measure the edge
     * another way.
     */
    public float measureLineEnd(Layout layout, int line, int lineEnd) {
        return layout.getLineRight(line);
    }

    private void buildBlocks() {
        Layout layout = view.getLayout();

        HighlightBlock block = null;

        // A line counts as blank when its text is empty or is only a newline. For the first line,
        // the previous text stays "", and for the last line the next text stays "", so both count
        // as blank neighbours.
        for (int i = 0; i < layout.getLineCount(); i = i + 1) {
            int lineStartIndex = i - 1;

            CharSequence lastLineText = "";

            if (lineStartIndex >= 0) {
                int lastLineStart = layout.getLineStart(lineStartIndex);
                int lastLineEnd = layout.getLineEnd(lineStartIndex);
                lastLineText = layout.getText().subSequence(lastLineStart, lastLineEnd);
            }

            boolean prevLineBlank = TextUtils.isEmpty(lastLineText) || TextUtils.equals("\n", lastLineText);

            int nextLineIndex = i + 1;
            CharSequence nextLineText = "";
            if (nextLineIndex < layout.getLineCount()) {
                int nextLineStart = layout.getLineStart(nextLineIndex);
                int nextLineEnd = layout.getLineEnd(nextLineIndex);

                nextLineText = layout.getText().subSequence(nextLineStart, nextLineEnd);
            }

            boolean nextLineBlank = TextUtils.isEmpty(nextLineText) || TextUtils.equals("\n", nextLineText);

            // A blank line above starts a new block, so blank lines split the highlight into
            // separate shapes.
            if (prevLineBlank || block == null) {
                block = new HighlightBlock();
            }

            int end = layout.getLineEnd(i);

            RectF rect = obtainRect();
            rect.set(
                layout.getLineLeft(i) + view.getLeftOffset(prevLineBlank, nextLineBlank),
                layout.getLineTop(i) + view.getTopOffset(prevLineBlank, nextLineBlank),
                measureLineEnd(layout, i, end) + view.getRightOffset(prevLineBlank, nextLineBlank),
                layout.getLineBottom(i) + view.getBottomOffset(prevLineBlank, nextLineBlank)
            );

            int start = layout.getLineStart(i);

            CharSequence text = layout.getText().subSequence(start, end);

            // Blank lines get no rectangle but still pass through the checks below, so a trailing
            // run of blank lines does not start a block.
            if (!TextUtils.isEmpty(text) &&
                !TextUtils.equals("\n", text)) {
                block.addRect(rect);
            }

            // The last line always has a blank next line, so the final block is always added.
            // addIfAbsent stops one block from being added twice when several blank lines follow
            // it.
            if (nextLineBlank) {
                blocks.addIfAbsent(block);
            }
        }
    }

    /**
     * Pooled rectangles are emptied before reuse so no stale bounds leak into the caller.
     */
    private RectF obtainRect() {
        RectF rect = rectPool.acquire();
        if (rect == null) {
            rect = new RectF();
        } else {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * Must run before buildBlocks: it returns every block's rectangles and paths to the pools and
     * drops the blocks, so each frame rebuilds from the current layout.
     */
    private void recycleBlocks() {
        for (HighlightBlock block : blocks) {
            block.releaseBuffers();
        }
        blocks.clear();
    }

    private void initPaint() {
        fillPaint.setColor(highlightBgColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0f);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        recycleBlocks();

        buildBlocks();

        for (HighlightBlock block : blocks) {
            block.drawBlock(canvas);
        }
    }

    @Override
    public void setHighlightBgColor(int color) {
        this.highlightBgColor = color;
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The shadow is set on the shared fill paint, so it applies to every block drawn afterwards.
     */
    public void setShadow(float radius, float dx, float dy, int color) {
        fillPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * One group of consecutive non-blank lines. rects holds the original line bounds; mergedRects
     * holds pooled copies, at the same indexes, whose widths addRect may even out and whose edges
     * drawBlock adjusts.
     */
    public class HighlightBlock {
        private final List<Path> paths = new ArrayList<Path>();
        private final ArrayList<RectF> rects = new ArrayList<RectF>();

        private final ArrayList<RectF> mergedRects = new ArrayList<RectF>();

        private float pendingX;
        private float pendingY;

        private HighlightBlock() {
        }

        private void setPendingPoint(float x, float y) {
            pendingX = x;
            pendingY = y;
        }

        /**
         * True when the gap between the chosen edges lies in (minRare*radius, maxRate*radius].
         * With radius 6 and rates (1,0), a gap of 4 counts but 0 or 7 do not. With (2,1), gaps of
         * 7 to 12 count.
         */
        private boolean isStepBetween(RectF lower, RectF higher, boolean isLeft, float maxRate, float minRare) {
            if (lower == null || higher == null) {
                return false;
            }

            float lowerX = isLeft ? lower.left : lower.right;
            float higherX = isLeft ? higher.left : higher.right;

            return minRare * radius < Math.abs(lowerX - higherX) && Math.abs(lowerX - higherX) <= maxRate * radius;
        }

        private Path obtainPath() {
            Path path = pathPool.acquire();
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            return path;
        }

        /**
         * Appends a copy of the line to mergedRects, then walks up toward the first line,
         * comparing each line's merged width with the one below it. Widths within 2*radius of each
         * other both become the larger width, each keeping its own original left edge. With radius
         * 6, widths 100 and 108 both become 108, and that 108 can carry on to the line above.
         */
        public boolean addRect(RectF rect) {
            RectF clone = obtainRect();
            clone.set(rect);

            mergedRects.add(clone);

            RectF below = rect;
            for (int i = rects.size() - 1; i >= 0; i--) {
                RectF originRect = rects.get(i);
                RectF cloneRect = mergedRects.get(i);

                // Each pass moves one pair up: the upper merged rect becomes the lower side of the
                // next comparison, so the widening can run through the whole block.
                if (Math.abs(cloneRect.width() - clone.width()) < radius * 2) {
                    // 合并
                    float length = Math.max(cloneRect.width(), clone.width());

                    cloneRect.set(originRect.left, originRect.top, originRect.left + length, originRect.bottom);
                    clone.set(below.left, below.top, length + below.left, below.bottom);
                }

                below = originRect;
                clone = cloneRect;
            }

            rects.add(rect);
            return true;
        }

        /**
         * shouldArc picks the start angle and a sweep of -90 or +90 degrees, setting which way the
         * arc turns. With the box inside the rectangle this gives a convex rounded corner; with it
         * outside, a concave fillet that bends toward the neighbouring line.
         */
        private void addCornerSegment(Path path, int mode, float anchorX, float anchorY, float endX, float endY, boolean shouldArc) {
            int endAngle = (shouldArc) ? -90 : 90;

            if (mode == CORNER_TOP_LEFT) {
                int angle = (shouldArc) ? 270 : 180;
                addArc(path, anchorX, anchorY, anchorX + radius * 2, anchorY + radius * 2, angle, endAngle, false);
            } else if (mode == CORNER_TOP_RIGHT) {
                int angle = (shouldArc ? 0 : 270);
                addArc(path,
                    anchorX - radius * 2, anchorY, anchorX, anchorY + radius * 2, angle, endAngle, false);
            } else if (mode == CORNER_BOTTOM_LEFT) {
                int angle = (shouldArc ? 90 : 0);
                addArc(path,
                    anchorX - radius * 2, anchorY - radius * 2, anchorX, anchorY, angle, endAngle, false);
            } else if (mode == CORNER_BOTTOM_RIGHT) {
                int angle = shouldArc ? 180 : 90;
                addArc(path,
                    anchorX, anchorY - radius * 2, anchorX + radius * 2, anchorY, angle, endAngle, false);
            } else if (mode == JOIN_STRAIGHT) {
                path.lineTo(anchorX, anchorY);
                path.lineTo(endX, endY);
            }
        }

        /**
         * Ends the current outline at the pending point. Only when both next coordinates are
         * positive does it store them as the new pending point and start a fresh pooled path
         * there.
         */
        private Path closeAndRestart(Path path, float nextX, float nextY) {
            path.lineTo(pendingX, pendingY);

            if (nextX > 0 && nextY > 0) {
                setPendingPoint(nextX, nextY);
                path = obtainPath();
                path.moveTo(nextX, nextY);
            }

            return path;
        }

        /**
         * The mode arguments, in order, set the top-left, bottom-left, bottom-right and top-right
         * corners, traced from just right of the top-left corner down the left edge, along the
         * bottom, up the right edge and back. Each corner's arc flag is true when there is no
         * neighbour on that side, or the neighbour's edge lies inward from this line's edge.
         */
        private void buildOutline(Path path, RectF rect, RectF prevRect, RectF nextRect, int lc, int ll, int lr, int lt) {
            path.moveTo(rect.left + radius, rect.top);

            boolean top = prevRect == null || prevRect.left > rect.left;
            addCornerSegment(path, lc, rect.left, rect.top, rect.left, rect.top + radius, top);
            path.lineTo(rect.left, rect.bottom - radius);

            boolean bottom = nextRect == null || nextRect.left > rect.left;
            addCornerSegment(path, ll, rect.left, rect.bottom, rect.left + radius, rect.bottom, bottom);

            if (lr == CORNER_BOTTOM_RIGHT) {
                // A fillet at the bottom right sticks out past the right edge, so the bottom edge
                // runs radius further than it does for an inward corner.
                path.lineTo(rect.right + radius, rect.bottom);
            } else {
                path.lineTo(rect.right - radius, rect.bottom);
            }

            boolean r = nextRect == null || nextRect.right < rect.right;
            addCornerSegment(path, lr, rect.right, rect.bottom, rect.right, rect.bottom - radius, r);

            path.lineTo(rect.right, rect.top + radius);

            boolean t = prevRect == null || prevRect.right < rect.right;

            addCornerSegment(path, lt, rect.right, rect.top, rect.right - radius, rect.top, t);
            path.lineTo(rect.left + radius, rect.top);
            path.close();
        }

        /**
         * Each buffer must be released only once: rects and mergedRects hold distinct objects, and
         * both lists are cleared so a later draw cannot release them again.
         */
        public void releaseBuffers() {
            for (RectF rect : rects) {
                rectPool.release(rect);
            }

            for (RectF rect : mergedRects) {
                rectPool.release(rect);
            }

            rects.clear();
            mergedRects.clear();

            for (Path path : paths) {
                pathPool.release(path);
            }

            paths.clear();
        }

        public void drawBlock(Canvas canvas) {
            int rectCount = mergedRects.size();

            RectF prev = null, rect, next;

            for (int i = 0; i < rectCount; i++) {
                Path path = obtainPath();
                paths.add(path);

                rect = mergedRects.get(i);
                next = i == rectCount - 1 ? null : mergedRects.get(i + 1);

                // Defaults give four convex corners for a line with no neighbours. The first four
                // checks pick each corner from the line above (top corners) or below (bottom
                // corners): matching edges, or edges within radius, join straight; otherwise the
                // arc box goes inside or outside depending on which line sticks out.
                int lt = CORNER_TOP_LEFT, ll = CORNER_BOTTOM_RIGHT, lr = CORNER_BOTTOM_LEFT, lc = CORNER_TOP_RIGHT;

                if (prev != null) {
                    if (prev.left == rect.left || isStepBetween(prev, rect, true, 1, 0)) {
                        lt = JOIN_STRAIGHT;
                    } else {
                        lt = prev.left > rect.left ? CORNER_TOP_LEFT : CORNER_TOP_RIGHT;
                    }
                }

                if (next != null) {
                    if (next.left == rect.left || isStepBetween(next, rect, true, 1, 0)) {
                        ll = JOIN_STRAIGHT;
                    } else {
                        ll = next.left > rect.left ? CORNER_BOTTOM_RIGHT : CORNER_BOTTOM_LEFT;
                    }
                }

                if (next != null) {
                    if (next.right == rect.right || isStepBetween(next, rect, false, 1, 0)) {
                        lr = JOIN_STRAIGHT;
                    } else {
                        lr = next.right > rect.right ? CORNER_BOTTOM_RIGHT : CORNER_BOTTOM_LEFT;
                    }
                }

                if (prev != null) {
                    if (prev.right == rect.right || isStepBetween(prev, rect, false, 1, 0)) {
                        lc = JOIN_STRAIGHT;
                    } else {
                        lc = prev.right > rect.right ? CORNER_TOP_LEFT : CORNER_TOP_RIGHT;
                    }
                }

                // Edges within radius of the line above snap onto it, so the straight joins chosen
                // above really line up. These are mergedRects objects, so the change carries over
                // as prev for the next line.
                if (prev != null && isStepBetween(prev, rect, false, 1, 0)) {
                    rect.right = prev.right;
                }

                if (prev != null && isStepBetween(prev, rect, true, 1, 0)) {
                    rect.left = prev.left;
                }

                // When the next line's edge is radius to 2*radius away, this edge is pushed
                // outward until the gap is exactly 2*radius, leaving room for a corner and a
                // fillet. With radius 6 and a gap of 9, delta is 3 and the gap becomes 12.
                if (next != null && isStepBetween(next, rect, true, 2, 1)) {
                    Log.d(TAG, "draw: left rate 2");
                    float delta = radius * 2 - Math.abs(rect.left - next.left);
                    if (rect.left < next.left) {
                        rect.left = rect.left - delta;
                    } else {
                        rect.left = rect.left + delta;
                    }
                }

                if (next != null && isStepBetween(next, rect, false, 2, 1)) {
                    Log.d(TAG, "draw: right rate 2");
                    float delta = radius * 2 - Math.abs(rect.right - next.right);
                    if (rect.right > next.right) {
                        rect.right = rect.right + delta;

                    } else {
                        rect.right = rect.right - delta;
                    }
                }

                buildOutline(path, rect, prev, next, lt, ll, lr, lc);

                prev = rect;
            }

            // Path.op needs API 19. The first path is used as the accumulator and union-ed in
            // place, so one outline is filled and the shadow follows only the outer edge. Older
            // devices fill each line's path separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Path merged = null;
                for (Path path : paths) {
                    if (merged == null) {
                        merged = path;
                    } else {
                        merged.op(merged, path, Path.Op.UNION);
                    }
                }
                if (merged != null) {
                    canvas.drawPath(merged, fillPaint);
                }
            } else {
                for (Path path : paths) {
                    canvas.drawPath(path, fillPaint);
                }
            }
        }
    }
}
