/*
 * A ViewListener subtype that adds no methods of its own.
 */
package app.notifications;

import presenter.ViewListener;

public interface NotificationCallback extends ViewListener {
}
