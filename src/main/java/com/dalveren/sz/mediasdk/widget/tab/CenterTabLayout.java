/*
 * Shows a row of text tabs in a RecyclerView and keeps one of them marked and colored as selected.
 * Tab clicks from TabAdapter go to the layout manager through scrollToTab. The layout manager then
 * reports the chosen index through the callback set in initView, which updates the selected flags
 * and visible colors and passes the index to the outside listener. The adapter's item list is
 * shared state: updateSelection edits its flags in place, and onBindViewHolder reads them when a
 * tab is bound. The setTabs methods build new items and hand the index to the layout manager
 * before swapping the adapter's data.
 */
package com.dalveren.sz.mediasdk.widget.tab;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;

import java.util.ArrayList;

public class CenterTabLayout extends FrameLayout {

  private View indicatorView;
  private TabAdapter tabAdapter;
  private CenterTabLayoutManager layoutManager;
  private TabSelectionListener selectListener;

  public CenterTabLayout(@NonNull Context context) {
    this(context, null);
  }

  public CenterTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CenterTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setOnSelectChangeListener(TabSelectionListener listener) {
    selectListener = listener;
  }

  private void initView(Context context) {
    inflate(context, R.layout.media_sdk_layout_center_tab, this);
    RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_tab);
    indicatorView = findViewById(R.id.v_indicator);
    layoutManager = new CenterTabLayoutManager();
    mRecyclerView.setLayoutManager(layoutManager);
    tabAdapter = new TabAdapter();
    tabAdapter.setOnItemClickListener(this::scrollToTab);
    mRecyclerView.setAdapter(tabAdapter);
    // onTabSelected is reached only through this layout manager callback.
    layoutManager.setOnTabSelectedListener(
        (idx, smooth, fromClick) -> onTabSelected(mRecyclerView, idx, smooth, fromClick));
  }

  private void onTabSelected(
      RecyclerView mRecyclerView, int idx, boolean smooth, boolean fromClick) {
    updateSelection(idx);
    if (fromClick) {
      if (selectListener != null) {
        selectListener.onTabSelected(idx, smooth, fromClick);
      }
    } else {
      // Deliver on the next frame so the listener is not called during layout
      mRecyclerView.post(
          () -> {
            if (selectListener != null) {
              selectListener.onTabSelected(idx, smooth, fromClick);
            }
          });
    }
  }

  private void updateSelection(int idx) {
    // Remember the previously selected tab so its color can be reset
    int last = idx;
    // For example, with tabs A, B, C and B selected, idx 2 gives last 1: all flags are cleared, C
    // is flagged, B is recolored as unselected and C as selected. If no tab was flagged, last
    // stays equal to idx and only idx is recolored.
    for (int i = 0; i < tabAdapter.getItems().size(); i++) {
      TabItem item = tabAdapter.getItems().get(i);
      if (item.selected) {
        last = i;
      }
      item.selected = false;
    }
    // An idx at or past the end flags no item.
    if (idx < tabAdapter.getItems().size()) {
      tabAdapter.getItems().get(idx).selected = true;
    }
    if (idx != last) {
      setTabTextColor(last, R.color.media_sdk_camera_unselected);
      setTabTextColor(idx, R.color.media_sdk_camera_selected);
    } else {
      setTabTextColor(idx, R.color.media_sdk_camera_selected);
    }
  }

  private void setTabTextColor(int idx, int color) {
    // Only tabs the layout manager currently has a view for are recolored here; others get their
    // color from their flag when next bound.
    View view = layoutManager.findViewByPosition(idx);
    if (view != null) {
      TextView tab = view.findViewById(R.id.tv_tab);
      tab.setTextColor(LocalizedResourceUtil.getColor(color));
    }
  }

  public void setTabs(ArrayList<String> tabs) {
    setTabsAndSelect(tabs, 0);
  }

  public void setTabsAndSelectByText(ArrayList<String> tabs, String selectTab) {
    ArrayList<TabItem> tabItems = new ArrayList<>();
    int selectIndex = 0;
    if (tabs != null && !tabs.isEmpty()) {
      for (int i = 0; i < tabs.size(); i++) {
        String tab = tabs.get(i);
        // selectTab must be non-null when tabs are given. If no title matches, index 0 is selected
        // but no item is flagged; with duplicate titles, every match is flagged and the last
        // match's index wins.
        tabItems.add(new TabItem(tab, selectTab.equals(tab)));
        if (selectTab.equals(tab)) {
          selectIndex = i;
        }
      }
    }
    applyTabs(tabItems, selectIndex);
  }

  public void setTabsAndSelect(ArrayList<String> tabs, int index) {
    ArrayList<TabItem> tabItems = new ArrayList<>();
    if (tabs != null && !tabs.isEmpty()) {
      for (int i = 0; i < tabs.size(); i++) {
        String tab = tabs.get(i);
        // An index outside the list flags no item but is still passed on to the layout manager.
        tabItems.add(new TabItem(tab, i == index));
      }
    }
    applyTabs(tabItems, index);
  }

  private void applyTabs(ArrayList<TabItem> tabItems, int selectIndex) {
    // With no tab laid out yet there is nothing to scroll to: the first layout centers the index.
    if (layoutManager.getChildCount() == 0) {
      layoutManager.setSelectedPosition(selectIndex);
    }
    layoutManager.selectTab(selectIndex);
    tabAdapter.setItems(tabItems);
    // The indicator is hidden when there are zero or one tabs.
    if (tabItems.size() <= 1) {
      indicatorView.setVisibility(GONE);
    } else {
      indicatorView.setVisibility(VISIBLE);
    }
  }

  private void scrollToTab(int index) {
    layoutManager.selectTab(index);
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    // INVISIBLE keeps the strip's space in the parent layout, unlike GONE.
    setVisibility(INVISIBLE);
  }

  public static class TabItem {

    public String title;
    public boolean selected;

    public TabItem(String title) {
      this.title = title;
    }

    public TabItem(String title, boolean select) {
      this.title = title;
      this.selected = select;
    }
  }

  public static class TabViewHolder extends RecyclerView.ViewHolder {

    private TextView tabText;

    public TabViewHolder(@NonNull View itemView) {
      super(itemView);
      tabText = (TextView) itemView.findViewById(R.id.tv_tab);
    }
  }

  public interface OnTabSelectListener {

    void onIndexSelected(int index);
  }

  public static class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

    /**
     * This is the same list object that getItems returns, so updateSelection's flag changes show
     * up here on the next bind.
     */
    private ArrayList<TabItem> items = new ArrayList();
    private OnTabSelectListener listener;

    private TabAdapter() {}

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.media_sdk_item_tab, parent, false);
      return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
      TabItem item = items.get(position);
      holder.tabText.setText(item.title);
      if (item.selected) {
        holder.tabText.setTextColor(
            LocalizedResourceUtil.getColor(R.color.media_sdk_camera_selected));
      } else {
        holder.tabText.setTextColor(
            LocalizedResourceUtil.getColor(R.color.media_sdk_camera_unselected));
      }
      // The click reports the position this holder was bound at; notifyDataSetChanged in setItems
      // rebinds the holders, so the stored position follows the new data.
      holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public void setOnItemClickListener(OnTabSelectListener listener) {
      this.listener = listener;
    }

    private void onItemClick(int position, View view) {
      if (listener != null) {
        listener.onIndexSelected(position);
      }
    }

    public ArrayList<TabItem> getItems() {
      return items;
    }

    /**
     * Copies the given items into the adapter's own list, so a null or empty argument leaves it
     * empty and later edits to the caller's list are not seen; the whole list is then rebound.
     */
    public void setItems(ArrayList<TabItem> tabs) {
      items.clear();
      if (tabs != null && !tabs.isEmpty()) {
        items.addAll(tabs);
      }
      notifyDataSetChanged();
    }
  }
}
