/*
 * A marker interface: it adds no members to ViewListener.
 */
package app.screen2;

import presenter.ViewListener;

public interface ScreenSpec extends ViewListener {
}
