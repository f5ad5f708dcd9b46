/*
 * Shows a titled, scrollable list of strings in a bottom sheet dialog and marks one entry as
 * selected with an icon. newInstance packs the title, items and starting index into the arguments
 * bundle. onViewCreated reads them back, clamps the index and hands the items to SelectionAdapter
 * with notifyItemSelected as its callback. Tapping a row moves the mark inside the adapter and
 * passes the row index to the listener registered through setOnItemClickListener. The dialog stays
 * open after a tap and closes only from the cancel icon.
 */
package com.dalveren.bke.lib.commonui.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalveren.bke.lib.commonui.R;

public class SelectionBottomSheetDialogFragment extends BottomSheetDialogFragment {

  private static final String TAG = "SelectionBottomSheetDialogFragment";
  private static final String TITLE_KEY = "title";
  private static final String ITEM_LIST_KEY = "item_list";
  private static final String ITEM_SELECTED_INDEX_KEY = "item_selected_index";
  private static final int MAX_ITEMS = 1000;
  private OnItemSelectedListener itemClickListener;

  private void onCloseClicked(View view) {
    this.dismiss();
  }

  /**
   * Values go into the arguments bundle rather than fields so the framework can restore them when
   * it recreates the fragment; a null items array yields an empty list.
   */
  public static SelectionBottomSheetDialogFragment newInstance(String title, String[] items, int selectedItemIndex) {
    SelectionBottomSheetDialogFragment dialog = new SelectionBottomSheetDialogFragment();
    Bundle b = new Bundle();
    b.putString(TITLE_KEY, title);
    b.putStringArray(ITEM_LIST_KEY, items);
    b.putInt(ITEM_SELECTED_INDEX_KEY, selectedItemIndex);
    dialog.setArguments(b);
    return dialog;
  }

  /**
   * Receives every row tap from the adapter; taps arrive only while a listener is set, so earlier
   * ones are dropped.
   */
  private void notifyItemSelected(int index) {
    if (this.itemClickListener != null) {
      this.itemClickListener.onItemSelected(index);
    }
  }

  @Override
  public int getTheme() {
    return R.style.Theme_Bke_selectionBottomSheetStyle;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bke_fragment_selection_bottom_sheet_dialog, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    String[] items = null;
    // These defaults apply when no arguments exist: an empty title, no rows, and index 0.
    int selectedIndex = 0;
    String title = "";
    Bundle args = this.getArguments();
    if (args != null) {
      selectedIndex = args.getInt(ITEM_SELECTED_INDEX_KEY, 0);
      items = args.getStringArray(ITEM_LIST_KEY);
      title = args.getString(TITLE_KEY, "");
      // Fall back to the first item when the stored index is out of range
      if (items == null || selectedIndex >= items.length || selectedIndex < 0) {
        // For example, three items with a stored index of 5 or -1 both become 0; with null items
        // the index is irrelevant because the list has no rows.
        selectedIndex = 0;
      }
    }
    TextView titleTv = view.findViewById(R.id.tv_title);
    titleTv.setText(title);
    RecyclerView list = view.findViewById(R.id.list);
    list.setLayoutManager(new LinearLayoutManager(getContext()));
    // The method reference reads itemClickListener at tap time, so a listener set after the view
    // is built still receives events.
    list.setAdapter(new SelectionAdapter(items, this::notifyItemSelected, selectedIndex));
    final ImageView imageView = view.findViewById(R.id.iv_cancel);
    imageView.setOnClickListener(v -> onCloseClicked(v));
  }

  public void setOnItemClickListener(OnItemSelectedListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnItemSelectedListener {

    void onItemSelected(int index);
  }

  public static class SelectionAdapter extends RecyclerView.Adapter<SelectionViewHolder> {

    private final String[] items;
    private final OnItemSelectedListener listener;
    /**
     * The only mutable state: the row that currently shows the icon.
     */
    private int selectedIndex;

    public SelectionAdapter(String[] items, OnItemSelectedListener listener, int selectedIndex) {
      this.items = items;
      this.listener = listener;
      this.selectedIndex = selectedIndex;
    }

    /**
     * The position is read from the holder at click time because holders are reused for different
     * rows. Both rows are rebound so the icon moves: with selection 0, tapping row 2 rebinds row 0
     * (icon hidden) and row 2 (icon shown). Tapping the selected row rebinds it twice and still
     * reports it.
     */
    private void onItemClicked(SelectionViewHolder holder, View v) {
      int position = holder.getAdapterPosition();
      int temp = this.selectedIndex;
      this.selectedIndex = position;
      this.notifyItemChanged(temp);
      this.notifyItemChanged(position);
      if (this.listener != null) {
        this.listener.onItemSelected(position);
      }
    }

    @Override
    public int getItemCount() {
      // A null array counts as empty, so onBindViewHolder never indexes into it.
      return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
      holder.textView.setText(items[position]);
      // Visibility is set in both directions because a recycled view keeps whatever state its
      // previous row left.
      holder.iconView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final SelectionViewHolder viewHolder = new SelectionViewHolder(LayoutInflater.from(parent.getContext()), parent);
      // The click listener is attached once per holder, not on every bind.
      viewHolder.itemView.setOnClickListener(v -> onItemClicked(viewHolder, v));
      return viewHolder;
    }
  }

  public static class SelectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final ImageView iconView;

    public SelectionViewHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.bke_item_selection_bottom_sheet_dialog, parent, false));
      this.textView = this.itemView.findViewById(R.id.text);
      this.iconView = this.itemView.findViewById(R.id.icon);
    }
  }
}
