/*
 * Serves as the base for a drawer entry that creates and binds its own view holder of type T and
 * carries a checked flag.
 */
package com.norvivel.win.home;

import android.view.ViewGroup;

public abstract class MenuDrawerItem<T extends MenuDrawerAdapter.ViewHolder> {

    protected boolean isChecked;


    public abstract T createViewHolder(ViewGroup parent);
    public abstract void bindViewHolder(T holder);

    /**
     * Defaults to true; a subclass overrides this to return false.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns this, so the call can be chained inline when building an item.
     */
    public MenuDrawerItem setChecked(boolean selected){
        isChecked = selected;
        return this;
    }

    public boolean isChecked(){
        return isChecked;
    }
}
