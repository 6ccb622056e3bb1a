/*
 * A drawer entry with one icon and one title. The fluent with* setters fill four colours, and
 * bindViewHolder picks the selected pair or the normal pair by the isChecked state that
 * MenuDrawerAdapter sets on a tap. The holder finds its views once from item_option, so a rebind
 * only resets text, drawable and colours.
 */
package com.norvivel.win.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A drawer entry with an icon and a title, tinted by whether it is checked.
 */
public class SimpleItem extends MenuDrawerItem<SimpleItem.ViewHolder> {
    private final Drawable icon;
    private final String title;
    /**
     * ARGB colours; any tint left unset stays 0, which as a colour is fully transparent.
     */
    private int iconTint, textTint, selectedIconTint, selectedTextTint;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        holder.title.setText(title);
        // A checked entry takes selectedTextTint, and any other entry takes textTint; the icon
        // below follows the same rule.
        holder.title.setTextColor(isChecked ? selectedTextTint : textTint);
        holder.icon.setImageDrawable(icon);
        holder.icon.setColorFilter(isChecked ? selectedIconTint : iconTint);
    }

    /**
     * Each with* setter returns this so that the tints can be chained where the entry is built.
     */
    public SimpleItem withIconTint(int iconTint) {
        this.iconTint = iconTint;
        return this;
    }

    public SimpleItem withTextTint(int textTint) {
        this.textTint = textTint;
        return this;
    }

    public SimpleItem withSelectedIconTint(int selectedIconTint) {
        this.selectedIconTint = selectedIconTint;
        return this;
    }

    public SimpleItem withSelectedTextTint(int selectedTextTint) {
        this.selectedTextTint = selectedTextTint;
        return this;
    }

    static class ViewHolder extends MenuDrawerAdapter.ViewHolder {
        private final ImageView icon;
        private final TextView title;

        /**
         * Views are looked up once per holder, so rebinding does no further searching.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
