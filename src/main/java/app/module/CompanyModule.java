package app.module;

import presenter.ViewListener;

/**
 * Marker type for company view listeners.
 */
public interface CompanyModule extends ViewListener {
}
