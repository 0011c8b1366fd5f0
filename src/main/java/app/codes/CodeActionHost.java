/*
 * Marker interface that extends ViewListener and adds no members.
 */
package app.codes;

import presenter.ViewListener;

public interface CodeActionHost extends ViewListener {
}
