/*
 * Base RecyclerView adapter that keeps its data in one list, sizes the list from it and gives
 * bounds-checked access to items; subclasses supply holder creation and binding.
 */
package com.valroto.one.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @NonNull
    private List<DATA> items = new ArrayList<>();

    public BaseListAdapter(@NonNull List<DATA> items) {
        // Keeps the caller's list reference, so later changes to that list show up in getItems and
        // getItemCount.
        this.items = items;
    }

    @Nullable
    public DATA getItem(int position) {
        // Out-of-range positions, including RecyclerView's NO_POSITION of -1, yield null instead
        // of an exception.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return items.get(position);
    }

    @NonNull
    public List<DATA> getItems() {
        return items;
    }

    public void setItems(@NonNull List<DATA> items) {
        this.items = items;
    }

    public BaseListAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
