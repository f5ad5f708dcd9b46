/*
 * Adds spacing around RecyclerView items and can paint that spacing with a solid-color Paint or a
 * Drawable. getItemOffsets reserves the space and onDraw paints it, and both use the same
 * layout-manager test so the drawn lines line up with the reserved gaps. Only the color
 * constructors create paint and only the Drawable constructor sets divider, so every draw routine
 * checks both for null and draws whichever exists. The two-argument constructor sets neither, so
 * it only adds space. The Context constructors convert spacing from dp to pixels, but the Drawable
 * constructor uses its value as pixels.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

/**
 * 列表的分割线
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels, used both as the offset on each side of an item and as the thickness of
     * each drawn line.
     */
    private int spacing;

    /**
     * Leaves paint and divider null, so this instance reserves space but onDraw paints nothing.
     */
    public SpacingItemDecoration(Context context, int spacing) {
        this.spacing = ScreenUtils.dip2px(context.getApplicationContext(), spacing);
    }

    private Drawable divider;
    private Paint paint;
    /**
     * Only the color constructors pass this value into paint.
     */
    private int dividerColor = Color.WHITE;
    /**
     * Zero, the default for constructors that do not take it, selects drawGridSimple; any other
     * value selects drawGridFull.
     */
    private int gridMode;

    public SpacingItemDecoration(Context context, int spacing, int color) {
        this.spacing = ScreenUtils.dip2px(context.getApplicationContext(), spacing);
        this.dividerColor = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(this.spacing);
    }

    public SpacingItemDecoration(Context context, int spacing, int color, int gridMode) {
        this.spacing = ScreenUtils.dip2px(context.getApplicationContext(), spacing);
        this.dividerColor = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(this.spacing);
        this.gridMode = gridMode;
    }

    /**
     * Spacing is taken as pixels here with no dp conversion, and with no paint only the drawable
     * is drawn.
     */
    public SpacingItemDecoration(int spacing, Drawable drawable) {
        this.spacing = spacing;
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so this second check is needed to
            // send grids to the all-sides branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // Each item gets spacing on both sides, so two neighbours end up 2 × spacing
                    // apart: an 8 px spacing gives a 16 px gap.
                    outRect.set(spacing, 0, spacing, 0);
                } else {
                    outRect.set(0, spacing, 0, spacing);
                }
            } else {
                // Grids and any other layout manager get spacing on all four sides.
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // A horizontal list gets upright bars between its items, so it calls
                    // drawVertical; a vertical list gets flat bands from drawHorizontal.
                    drawVertical(c, parent);
                } else {
                    drawHorizontal(c, parent);
                }
            } else {
                if (this.gridMode == 0) {
                    drawGridSimple(c, parent);
                } else {
                    drawGridFull(c, parent);
                }

            }
        }

    }

    /**
     * Draws a band, spacing pixels tall, under each attached child and across the parent's width
     * inside its padding; the local top and bottom hold x values and left and right hold y values,
     * as their order in setBounds shows.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingLeft();
        int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        RecyclerView.LayoutParams params;
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band begins just past the child's bottom margin, inside the gap reserved below
            // the item.
            int left = child.getBottom() + params.bottomMargin;
            int right = left + spacing;
            if (divider != null) {
                divider.setBounds(top, left, bottom, right);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(top, left, bottom, right, paint);
            }
        }
    }

    /**
     * Draws a bar, spacing pixels wide, just right of each child's right margin, running the
     * parent's height inside its padding.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        RecyclerView.LayoutParams params;
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + spacing;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Column and row come from each child's index among the attached children, with each child
     * counted as one cell.
     */
    private void drawGridSimple(Canvas canvas, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childSize = parent.getChildCount();
        // With 10 children and a span of 3, row = 10 / 3 − 1 = 2 and maxChild = 6, so only
        // children 0–5 get a bottom line.
        int row = parent.getChildCount() / gridLayoutManager.getSpanCount() - 1;
        if (row < 1) {
            row = 1;
        }
        int maxChild = row * gridLayoutManager.getSpanCount();
        // With 2 children and a span of 3, row is raised to 1 and maxChild is cut from 3 to 2.
        if (parent.getChildCount() < gridLayoutManager.getSpanCount()) {
            maxChild = parent.getChildCount();
        }
        // Tracks the index of the last column in the current row; with a span of 3 it takes the
        // values 2, 5, 8 and so on.
        int tmpLast = gridLayoutManager.getSpanCount() - 1;
        RecyclerView.LayoutParams params;
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (i < maxChild) {
                int startHor = child.getBottom() + params.bottomMargin;
                int endHor = startHor + spacing;
                // The x range follows the child's own left edge and width.
                int startVer = child.getLeft();
                int endVer = startVer + child.getMeasuredWidth();

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }
            }
            // A last-column child gets no right-hand line, and the marker moves forward one row.
            if (i == tmpLast) {
                tmpLast += gridLayoutManager.getSpanCount();
            } else {
                //draw Vertical
                int startVer = child.getRight() + params.rightMargin;
                int endVer = startVer + spacing;
                // The y range comes from the row number r = i / span + 1, not from the child's
                // top: with spacing 8, top margin 0, height 100 and i = 4 in a span of 3, r = 2,
                // start = 16 and end = 216.
                int startHor = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
                int endHor = child.getMeasuredHeight() * ((i / gridLayoutManager.getSpanCount()) + 1)
                        + spacing * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }

                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }
            }

        }
    }

    /**
     * Draws a bottom and a right line for every child, plus a top line for the first row and a
     * left line for the first column, so the grid also gets an outer frame.
     */
    private void drawGridFull(Canvas canvas, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childSize = parent.getChildCount();
        RecyclerView.LayoutParams params;
        int spanCount = gridLayoutManager.getSpanCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            {
                //draw bottom line
                int startHor = child.getBottom() + params.bottomMargin;
                int endHor = startHor + spacing;
                // The x range follows the child's own left edge and width.
                int startVer = child.getLeft();
                int endVer = startVer + child.getMeasuredWidth();

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }

            }
            {
                //draw Vertical
                int startVer = child.getRight() + params.rightMargin;
                int endVer = startVer + spacing;
                int startHor = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
                int endHor = child.getMeasuredHeight() * ((i / gridLayoutManager.getSpanCount()) + 1)
                        + spacing * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }

                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }
            }

            // Indices below spanCount form the first row, which has no row above it to supply a
            // line on top.
            if (i < spanCount) {
                //draw top line

                int startHor = child.getTop() + params.topMargin;
                int endHor = startHor + spacing;
                int startVer = child.getLeft();
                int endVer = startVer + child.getMeasuredWidth();

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }
            }

            // Index 0, spanCount, 2 × spanCount and so on are taken to be the first column.
            if (i % spanCount == 0) {
                //draw left line
                int startVer = child.getLeft() + params.leftMargin;
                int endVer = startVer + spacing;
                // Uses the same row-based y range as the right-hand lines, so the left edge
                // matches them in height.
                int startHor = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
                int endHor = child.getMeasuredHeight() * ((i / gridLayoutManager.getSpanCount()) + 1)
                        + spacing * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;

                if (divider != null) {
                    divider.setBounds(startVer, startHor, endVer, endHor);
                    divider.draw(canvas);
                }

                if (paint != null) {
                    canvas.drawRect(startVer, startHor, endVer, endHor, paint);
                }
            }

        }
    }

    /**
     * Returns the stored value, which starts as white unless a color constructor replaced it.
     */
    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(@ColorRes int dividerColor) {
        this.dividerColor = dividerColor;
    }


}
