/*
 * Supplies the LayoutInflater that OptionsDialog uses for its content and error views.
 */
package app.presentation3;

import android.view.LayoutInflater;

public interface InflaterProvider {
    LayoutInflater getLayoutInflater();
}
