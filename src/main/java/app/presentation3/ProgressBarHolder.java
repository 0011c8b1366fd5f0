/*
 * Shows an Integer on a ProgressBar found by id in the activity, with null showing as 0.
 */
package app.presentation3;

import android.app.Activity;
import android.widget.ProgressBar;

import app.widget.ViewField;

import java.util.function.Consumer;

import ui.contract.ConsumerView;

public final class ProgressBarHolder extends ViewField implements ConsumerView {
    public ProgressBarHolder(final Activity activity, final int id) {
        super(activity, id);
    }

    /**
     * The view produces no input, so observing registers nothing.
     */
    @Override
    public final void observe(final Consumer consumer) {
    }

    @Override
    public final void setValue(final Object args) {
        Integer value = (Integer) args;
        ((ProgressBar) this.view).setProgress(value != null ? value : 0);
    }
}
