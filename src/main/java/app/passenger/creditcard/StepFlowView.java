package app.passenger.creditcard;

import android.view.View;

/**
 * The view of the add-card flow as its presenters read it: error is the slot the flow shows its
 * errors in, set by the screen that shows it; while it is null, errors are not shown there.
 */
public final class StepFlowView {
    public View error;
}
