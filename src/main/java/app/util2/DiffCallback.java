package app.util2;

import java.util.List;

/**
 * Holds both lists by reference, so changes to them after construction show in the sizes and
 * comparisons.
 */
public class DiffCallback<T> extends androidx.recyclerview.widget.DiffUtil.Callback {

    private List<T> oldList;
    private List<T> newList;

    public DiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    // size of the old list
    @Override
    public int getOldListSize() {
        return (oldList != null)? oldList.size() : 0;
    }

    // size of the new list
    @Override
    public int getNewListSize() {
        return (newList != null)? newList.size() : 0;
    }

    // compares the items at the given old and new positions
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Null lists count as empty for the sizes, but here a null list or a null old item throws
        // NullPointerException.
        return (oldList.get(oldItemPosition)).equals(newList.get(newItemPosition));
    }

    // compares the items at the given old and new positions
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return (oldList.get(oldItemPosition)).equals(newList.get(newItemPosition));
    }
}
