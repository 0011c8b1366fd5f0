/*
 * Marker type: a view listener that declares no members of its own.
 */
package app.push2;

import presenter.ViewListener;

public interface MessagingCallback extends ViewListener {
}
