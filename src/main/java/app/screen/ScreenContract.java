/*
 * Marker interface that adds no members to ViewListener.
 */
package app.screen;

import presenter.ViewListener;

public interface ScreenContract extends ViewListener {}
