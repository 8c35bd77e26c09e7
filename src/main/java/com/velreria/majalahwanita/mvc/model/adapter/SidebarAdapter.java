/*
 * Renders sidebar entries either as category headers or as icon items with a title and a counter
 * badge, and reports the view at a chosen position. Callers set activePosition and a listener;
 * each getView for that position hands the built view to the listener, and every view is tagged
 * with its position.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;

import java.util.List;

import javax.inject.Inject;

public class SidebarAdapter extends DataAdapter<SidebarEntity> {
    @Inject
    protected Context context;
    protected SidebarListener listener;
    /**
     * -1 matches no position, so getView calls no listener until setActivePosition is called.
     */
    protected int activePosition = -1;

    public SidebarAdapter(List<SidebarEntity> items) {
        super(items);

        Injector.inject(this);
    }

    /**
     * Linear scan returning the index of the first entity with this id, or -1 when none matches;
     * with ids 5, 9 and 9, id 9 gives 1.
     */
    public int positionOfId(long id) {
        int position = 0;
        for (SidebarEntity sidebarEntity : items) {
            if (sidebarEntity.id == id) {
                return position;
            }
            position++;
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 (the category layout) maps to view type 1 and every other type, which getView
        // gives the item layout, to 0. This fits the count of 2.
        return (getItem(position).type == 1) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type 2 rows can be clicked; headers and any other type are disabled.
        return getItem(position).type == 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }

    public void setListener(SidebarListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final SidebarEntity item = getItem(position);
        final TextView tvTitle, tvBadger;
        final LinearLayout badgerContainer;
        int icon;
        if (item.type == 1) {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.sidebar_row_category, null);
            }

            // The category layout's root is itself the TextView, so v is cast rather than
            // searched.
            tvTitle = (TextView) v;
            tvTitle.setText(item.title.toUpperCase());
        } else {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.sidebar_row_item, null);
            }

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBadger = (TextView) v.findViewById(R.id.tvBadger);
            badgerContainer = (LinearLayout) v.findViewById(R.id.badgerContainer);


            tvTitle.setText(item.title);
            tvBadger.setText(String.valueOf(item.contentCounter));

            // Only the item with this uuid shows the counter badge
            if(item.uuid.equals("17600d4f-1b2b-4984-a237-2234cb0dd90a")) {
                badgerContainer.setVisibility(View.VISIBLE);
            } else {
                badgerContainer.setVisibility(View.GONE);
            }
            // Resolves the drawable by the name in item.icon; getIdentifier returns 0 when no
            // drawable has that name, and 0 passed below sets no icon.
            icon = context.getResources().getIdentifier(item.icon, "drawable", context.getPackageName());

            // From API 17 the relative call puts the icon at the start side, which follows
            // right-to-left layouts; older versions put it on the left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }

        // Stores the position on the view so code given this view, such as the listener, can read
        // it back.
        v.setTag(R.id.mdActiveViewPosition, position);

        if (position == activePosition) {
            listener.onActiveViewChanged(v);
        }
        return v;
    }

    public interface SidebarListener {
        public void onActiveViewChanged(View v);
    }
}
