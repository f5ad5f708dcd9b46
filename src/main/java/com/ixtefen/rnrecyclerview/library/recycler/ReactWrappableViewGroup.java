package com.ixtefen.rnrecyclerview.library.recycler;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.uimanager.PixelUtil;

/**
 * The row view that wraps an item view: as wide as the list and as tall as the item, or the row's
 * default height while the item has no height of its own.
 */
public class ReactWrappableViewGroup extends FrameLayout {

  private final ReactRecyclerAdapter adapter;

  public ReactWrappableViewGroup(Context context, ReactRecyclerAdapter adapter) {
    super(context);
    this.adapter = adapter;
    setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    if (getMeasuredHeight() == 0 && getParent() instanceof RecyclerView) {
      int position = ((RecyclerView) getParent()).getChildAdapterPosition(this);
      if (position >= 0 && position < adapter.getItemCount()) {
        int height = (int) PixelUtil.toPixelFromDIP((float) adapter.getItem(position).defaultHeight);
        setMeasuredDimension(getMeasuredWidth(), height);
        for (int i = 0; i < getChildCount(); i++) {
          View child = getChildAt(i);
          child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
      }
    }
  }
}
