/*
 * Base pager adapter that keeps its pages' data in an internal ArrayList, replaced or extended
 * through setItems and addItems, each of which notifies the pager. Page views come from subclasses
 * overriding instantiateItem. This class only removes pages in destroyItem and matches views to
 * keys by identity.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.majalahwanita.util.Ln;

import java.util.ArrayList;
import java.util.List;

public class DataPagerAdapter<E> extends PagerAdapter {

    protected List<E> items = null;

    public DataPagerAdapter() {
        super();
        items = new ArrayList<E>();
        notifyDataSetChanged();
    }

    public void setItems(List<E> items) {
        try {
            this.items.clear();
            this.items.addAll(items);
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
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison means instantiateItem must return the same View object it adds to
        // the container, and destroyItem relies on that by casting the key back to View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            Ln.error(e, e.getMessage());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }
}
