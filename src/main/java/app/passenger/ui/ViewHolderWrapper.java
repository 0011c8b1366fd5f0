package app.passenger.ui;

import sectionlist.ChangeSink;

import android.view.View;

/**
 * Wraps a view as a list row that also accepts changes.
 */
public final class ViewHolderWrapper extends a1.W_2 implements ChangeSink {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
