/*
 * Gives the first RecyclerView item left spacing and, when the fixed item count is above nine,
 * gives the last item right spacing; every other item gets no horizontal offset.
 */
package com.dalveren.sz.mediasdk.trim;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeItemDecoration extends RecyclerView.ItemDecoration {
   private int edgeSpacing;
   private int itemCount;

   public EdgeItemDecoration(int edgeSpacing, int itemCount) {
      this.edgeSpacing = edgeSpacing;
      this.itemCount = itemCount;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // A view without an adapter position gets -1 and falls through to the zero-offset branch.
      int position = parent.getChildAdapterPosition(view);
      if (position == 0) {
         outRect.left = this.edgeSpacing;
         outRect.right = 0;
      } else if (itemCount > 9 && position == itemCount - 1) {
         outRect.left = 0;
         outRect.right = this.edgeSpacing;
      } else {
         outRect.left = 0;
         outRect.right = 0;
      }
   }
}
