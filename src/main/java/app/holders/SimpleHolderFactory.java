/*
 * Single-method factory that creates a recycler view holder for a parent.
 */
package app.holders;

import app.recycler.RecyclerViewHolder;

import android.view.ViewGroup;

public interface SimpleHolderFactory {
    RecyclerViewHolder createSimpleHolder(ViewGroup parent);
}
