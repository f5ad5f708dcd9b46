/*
 * Puts equal spacing around every RecyclerView item and along the list's outer edges by pairing
 * item offsets with matching parent padding.
 */
package com.dalveren.sz.mediasdk.trim;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   private int spacing;

   public SpacingItemDecoration(int spacing) {
      // Halved because neighbours each add their own half: with 20 px, items sit 20 apart, and an
      // outer edge gets 10 padding plus 10 offset.
      this.spacing = spacing / 2;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Padding is set only when the left padding differs. Clipping is turned off so items can
      // draw into the padding while scrolling.
      if (parent.getPaddingLeft() != this.spacing) {
         parent.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
         parent.setClipToPadding(false);
      }

      outRect.top = this.spacing;
      outRect.bottom = this.spacing;
      outRect.left = this.spacing;
      outRect.right = this.spacing;
   }
}
