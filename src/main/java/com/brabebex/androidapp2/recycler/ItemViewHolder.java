package com.brabebex.androidapp2.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base {@link RecyclerView.ViewHolder} class that initializes view bindings
 * using **Butter Knife**.
 * <p>
 * This class is intended to be extended by adapter item view holders.
 * By binding views via {@link ButterKnife}, developers can eliminate the need
 * for `findViewById()` calls and reduce boilerplate code.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructs a new {@link ItemViewHolder} and binds UI components
     * using Butter Knife.
     *
     * @param itemView The root view of the item layout.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        // Binding runs inside the base constructor. Subclass bound fields are therefore set before
        // the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }
}
