/*
 * Marker interface that extends ViewListener without adding members.
 */
package notifications;

import presenter.ViewListener;

public interface ActionListener extends ViewListener {
}
