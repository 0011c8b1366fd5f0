/*
 * Marker interface that extends ViewListener without declaring any members.
 */
package routeinput;

import presenter.ViewListener;

public interface RouteListener extends ViewListener {}
