/*
 * RecyclerViewHolder that also implements ChangeSink and passes its item view straight to the
 * parent.
 */
package app.passenger.ui;

import sectionlist.ChangeSink;

import android.view.View;

public final class ViewHolderWrapper extends app.recycler.RecyclerViewHolder implements ChangeSink {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
