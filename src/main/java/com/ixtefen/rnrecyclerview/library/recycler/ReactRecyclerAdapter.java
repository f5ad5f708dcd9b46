/*
 * Supplies RecyclerView with rows from a list of ReactRecyclerData. The item's int type is the
 * view type; onCreateViewHolder maps it to a string type id through itemProvider, takes a content
 * view for that id from viewPool and wraps it in a ReactWrappableViewGroup. Binding marks the
 * content view as recent in the pool, clears its images when it last showed a different row, and
 * hands it the row data. The whole list is replaced through setItems, which DiffTask calls just
 * before dispatching its updates.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.rnrecyclerview.library.util.StringStore;
import com.ixtefen.rnrecyclerview.library.util.ViewPool;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

public class ReactRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private List<ReactRecyclerData> items;
    private final ViewPool viewPool;
    private final StringStore itemProvider;

    public ReactRecyclerAdapter(ViewPool viewPool, StringStore itemProvider) {
        this.viewPool = viewPool;
        this.itemProvider = itemProvider;
        this.items = new ArrayList<>();
    }

    private void bindRow(@NonNull final ItemViewHolder holder, final int position, final String payload) {
        // Content that is not a ReactRecyclerItemView is left unbound.
        if (holder.content instanceof ReactRecyclerItemView) {
            ReactRecyclerItemView view = (ReactRecyclerItemView) holder.content;
            viewPool.markRecent(view.getViewType(), view);

            // if using recycled view, reset some mutable props
            if (view.getInnerRowId() != position) {
                holder.recycleImages();
            }

            view.bind(position, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int index) {
        return items.get(index).type;
    }

    /**
     * Out-of-range indexes give -1, the same value a row uses for having no header.
     */
    public int getHeaderIndex(int index) {
        if (index >= 0 && index < items.size()) return items.get(index).headerIndex;
        return -1;
    }

    public ReactRecyclerData getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindRow(holder, position, items.get(position).state);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the first payload is used, as
        // the state String produced by DiffCallback.getChangePayload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindRow(holder, position, (String) payloads.get(0));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int passed here is the view type from getItemViewType, which itemProvider turns into
        // the string id the pool is keyed by.
        final String itemTypeId = itemProvider.get(position);

        View contentView = viewPool.obtain(itemTypeId);
        ViewGroup itemView = new ReactWrappableViewGroup(parent.getContext(), this);
        itemView.addView(contentView);

        return new ItemViewHolder(itemView, contentView);
    }

    /**
     * The list is kept by reference; later changes to the passed list show up in the adapter
     * without any notification.
     */
    public void setItems(List<ReactRecyclerData> newItems) {
        items = newItems;
    }
}
