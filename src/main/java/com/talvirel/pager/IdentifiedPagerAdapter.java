package com.talvirel.pager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are identified by IdentifiedItem objects, not by T, so an equal T added twice gives two
 * distinct pages.
 */
public abstract class IdentifiedPagerAdapter<T> extends PagerAdapter {


    // Guards modifications of the item list
    private final Object       lock           = new Object();
    /**
     * Holds the indices getItemPosition has reported since the last add or remove; once its size
     * reaches items.size(), every index has been reported.
     */
    private       SparseBooleanArray shownPositions = new SparseBooleanArray();

    // The underlying ID system
    private final IdGenerator<T>            idGenerator;
    private       ArrayList<IdentifiedItem<T>> items;


    public IdentifiedPagerAdapter(List<T> items) {
        idGenerator = new IdGenerator<T>(0L);
        this.items = idGenerator.createItems(items);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This IdentifiedItem is the object later passed to getItemPosition, where lookup is by
        // reference because it does not override equals.
        return items.get(position); // Return the item, not the position
    }


    public void addItem(final int at, final T item) {
        synchronized(lock) {
            items.add(at, idGenerator.createItem(item));
        }
        shownPositions = new SparseBooleanArray(items.size());
        notifyDataSetChanged();
    }

    public void removeItem(final int at) throws IndexOutOfBoundsException {
        synchronized(lock) {
            // An out-of-range index throws here, before the reset and notify, so the adapter is
            // left unchanged.
            items.remove(at); // Possible exception
        }
        shownPositions = new SparseBooleanArray(items.size());
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position).item;
    }

    @Override
    public int getItemPosition(final Object object) {
        if(!items.contains(object)) {
            return POSITION_NONE;
        } else if(shownPositions.size() != items.size()) {
            // Not every position has been reported since the last change
            int index = items.indexOf(object);

            // Report the index the first time, unchanged afterwards
            int pResponse = shownPositions.get(index) ? POSITION_UNCHANGED : index;
            // Adding at 0 to two items: the old first item answers 1 on its first query and
            // POSITION_UNCHANGED after that.
            shownPositions.put(index, true);

            return pResponse;
        } else return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return items.size(); // Return the number of items
    }


    /**
     * Returns the live list, so changes made through it skip the lock and the shownPositions
     * reset.
     */
    ArrayList<IdentifiedItem<T>> getIdentifiedItems() {
        return items;
    }

    ArrayList<T> getItems() {
        ArrayList<T> list = new ArrayList<>();
        for (IdentifiedItem<T> obj : items) {
            list.add(obj.item);
        }
        return list;
    }

    /**
     * The shared generator keeps counting up from 0, so new ids never repeat an earlier item's id.
     */
    void setItems(List<T> items) {
        this.items = idGenerator.createItems(items);
        notifyDataSetChanged();
    }

    // Data type class that contains the stable ID
    static class IdentifiedItem<T> {
        long id;
        T item;
        public IdentifiedItem(long id, T item) {
            this.id = id;
            this.item = item;
        }
        @Override
        public String toString() {
            return "IdentifiedItem{" +
                    "id=" + id +
                    ", item=" + item +
                    '}';
        }
    }

    // Creates IdentifiedItems with increasing ids
    static class IdGenerator<T> {
        private long nextId;

        IdGenerator(long nextId) {
            this.nextId = nextId;
        }

        IdentifiedItem<T> createItem(T item) {
            return new IdentifiedItem<T>(nextId++, item);
        }

        ArrayList<IdentifiedItem<T>> createItems(List<T> items) {
            ArrayList<IdentifiedItem<T>> list = new ArrayList<>();
            for (T item : items) {
                list.add(createItem(item));
            }
            return list;
        }
    }
}
