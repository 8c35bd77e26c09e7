/*
 * Generic list adapter that keeps its rows in one internal ArrayList, which subclasses render by
 * overriding getView. The setItems, addItems and updateItem mutators copy into or edit that list
 * and then call notifyDataSetChanged so the attached list view redraws. Exceptions caught in these
 * methods are logged through Ln and swallowed rather than thrown.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velreria.majalahwanita.util.Ln;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter<E> extends BaseAdapter {

    protected List<E> items = null;

    public DataAdapter() {
        super();
        items = new ArrayList<E>();
        notifyDataSetChanged();
    }

    public DataAdapter(List<E> items) {
        super();
        try {
            this.items = new ArrayList<E>();
            // A null argument makes addAll throw; the error is logged and the adapter keeps the
            // empty list created just above.
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    public void setItems(List<E> items) {
        try {
            this.items.clear();
            // Elements are copied into the internal list, so later additions or removals in the
            // caller's list do not reach the adapter without another setItems or addItems call.
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    public void updateItem(E item) {
        try {
            // indexOf matches with equals, so an equal item replaces the first match in place; if
            // nothing matches, the list is unchanged but observers are still notified.
            int position = items.indexOf(item);
            if (position != -1) {
                items.set(position, item);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    public void addItems(List<E> items) {
        try {
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    /**
     * This is the live internal list, so edits made through it skip notifyDataSetChanged.
     */
    public List<E> getItems() {
        try {
            return items;
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
        return null;
    }

    @Override
    public int getCount() {
        try {
            return items.size();
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return null;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        try {
            return getView(position, view, viewGroup);
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
        return null;
    }

    @Override
    public E getItem(int position) {
        try {
            // Out-of-range positions are caught: with three items, position 5 logs the
            // IndexOutOfBoundsException and returns null.
            return items.get(position);

        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }
}
