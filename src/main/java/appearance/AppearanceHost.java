package appearance;

import presenter.ViewListener;

/**
 * View contract of the appearance screen.
 */
public interface AppearanceHost extends ViewListener {
}
