/*
 * Base RecyclerView adapter holding a public, mutable item list, a shared inflater and an optional
 * click listener for subclasses to bind and call. The add and set methods recreate dataList if it
 * was set to null. Each mutator picks its own notify call: a range insert, a single insert or a
 * full refresh. setDataSilently is the only mutator that never notifies.
 */
package com.dalveren.sz.mediasdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    public List<T> dataList;
    public Context context;
    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
    }

    public LayoutInflater inflater;

    /**
     * Returns null instead of throwing when position is at or past the end, or when dataList is
     * null.
     */
    public Object getItem(int position) {
        if (dataList != null && dataList.size() > position) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public void addAllAt(int pos, List<T> data) {
        if (data == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>(data.size());
        }
        dataList.addAll(pos, data);
        // A range insert lets RecyclerView animate only the new rows. pos must lie within 0..size,
        // or addAll throws before notifying.
        notifyItemRangeInserted(pos, data.size());
    }

    public void addAll(List<T> data) {
        if (data == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>(data.size());
        }
        dataList.addAll(data);
        // Notifies a full refresh even though the items were only appended at the end.
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(t);
        notifyDataSetChanged();
    }

    public void addItemAndNotify(T t) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(t);
        // Example: adding to a list of 3 notifies an insertion at index 3.
        notifyItemInserted(dataList.size() - 1);
    }

    public void clearAll() {
        // Skipping the notify on an empty list avoids a needless full rebind.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        if (null == dataList) {
            // This new list is detached, so adding to it does not reach the adapter.
            return new ArrayList<>();
        }
        return dataList;
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item, View view);
    }

    public void setData(List<T> data) {
        // A null argument leaves the current items in place rather than clearing them.
        if (data == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>(data.size());
        } else {
            dataList.clear();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does the same replacement as setData but does not notify. The caller must notify before the
     * RecyclerView next lays out, or its cached item count will differ from dataList.
     */
    public void setDataSilently(List<T> data) {
        if (data == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>(data.size());
        } else {
            dataList.clear();
        }
        dataList.addAll(data);
    }
}
