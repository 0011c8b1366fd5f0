/*
 * Listener interface for the compose view, adding no members.
 */
package app.compose;

import presenter.ViewListener;

public interface ComposeView extends ViewListener {
}
