/*
 * Creates a recycler view holder for a parent and a view type.
 */
package app.holders;

import app.recycler.RecyclerViewHolder;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType);
}
