/*
 * Computes a DiffUtil diff between the old and new row lists off the main thread, then on the main
 * thread swaps the adapter's list and dispatches the resulting fine-grained updates. DiffCallback
 * matches rows by id and counts contents as equal only when both state strings match and are
 * non-empty. When contents differ, the new row's state string becomes the change payload, which
 * the adapter's payload bind path reads back as a String. The layout manager's saved state is
 * captured before the update and restored after it.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

    public static class DiffCallback extends DiffUtil.Callback {

        private List<ReactRecyclerData> oldItems;
        private List<ReactRecyclerData> newItems;

        public DiffCallback(List<ReactRecyclerData> oldItems, List<ReactRecyclerData> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Example: old state "a" and new state "a" compare equal, but old "" and new "" do
            // not, so a row whose state is empty is reported as changed on every diff.
            return oldItems.get(oldItemPosition).state.equals(newItems.get(newItemPosition).state) &&
                    !TextUtils.isEmpty(oldItems.get(oldItemPosition).state);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).id.equals(newItems.get(newItemPosition).id);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The payload is the new row's state string; ReactRecyclerAdapter casts the first
            // payload back to String.
            return newItems.get(newItemPosition).state;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

    private final ReactRecyclerView recyclerView;
    private final ReactRecyclerAdapter adapter;
    private List<ReactRecyclerData> oldItems;
    private List<ReactRecyclerData> newItems;

    public DiffTask(ReactRecyclerView recyclerView, ReactRecyclerAdapter adapter, List<ReactRecyclerData> oldItems, List<ReactRecyclerData> newItems) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public DiffUtil.DiffResult doInBackground(Void... voids) {
        return DiffUtil.calculateDiff(new DiffCallback(oldItems, newItems));
    }

    @Override
    public void onPostExecute(DiffUtil.DiffResult res) {
        // While layout is suppressed the result is not applied, and the adapter keeps its current
        // list.
        if (!recyclerView.isLayoutSuppressed()) {
            // calculation is done, dispatch changes, restore layout state
            Parcelable savedLayout = recyclerView.getLayoutManager().onSaveInstanceState();

            // The new list must be in place before dispatching, because the change notifications
            // make RecyclerView query the item count and bind rows from the adapter's list.
            adapter.setItems(newItems);
            res.dispatchUpdatesTo(adapter);

            // Restoring the state captured before the update puts the layout manager back where it
            // was before the inserts and removals were applied.
            recyclerView.getLayoutManager().onRestoreInstanceState(savedLayout);
        }
    }
}
