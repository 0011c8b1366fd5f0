/*
 * Callback that OptionsDialog invokes with the ButtonModel that was chosen or pending.
 */
package app.presentation3;

import app.observers.ButtonModel;

public interface OptionSelectedListener {
    void onSelected(final ButtonModel option);
}
