/*
 * Drives a drawer menu of MenuDrawerItem entries, each of which creates and binds its own view
 * holder. Because getItemViewType returns the position, onCreateViewHolder can find the entry from
 * the view type and give its view a click handler that goes through setSelected. There a
 * selectable entry becomes the checked one, all others are unchecked, and the list is rebound. The
 * listener hears of every tap, selectable or not.
 */
package com.norvivel.win.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The drawer's menu. A tap on an entry checks it, unchecks the others and tells the listener its
 * position.
 */
public class MenuDrawerAdapter extends RecyclerView.Adapter<MenuDrawerAdapter.ViewHolder> {
    private final List<MenuDrawerItem> items;
    private OnItemSelectedListener listener;

    public MenuDrawerAdapter(List<MenuDrawerItem> items) {
        this.items = items;
    }

    /**
     * Each entry makes its own view, so the view type is the position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so this is the tapped row's own entry building its view.
        ViewHolder holder = items.get(viewType).createViewHolder(parent);
        // The position is read when the tap happens, not captured now, so it matches the row as
        // currently laid out.
        holder.itemView.setOnClickListener(v -> setSelected(holder.getLayoutPosition()));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setSelected(int position) {
        MenuDrawerItem selected = items.get(position);
        if (selected.isSelectable()) {
            for (MenuDrawerItem item : items) {
                // Comparing by identity unchecks every other entry while checking the tapped one.
                item.setChecked(item == selected);
            }
            // The whole list is rebound so that the entry checked before loses its selected tint
            // too.
            notifyDataSetChanged();
        }
        // The listener is optional; without one, taps still change the checked entry.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
