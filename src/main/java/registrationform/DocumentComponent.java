/*
 * Marker type that adds nothing to ViewListener; it declares no members.
 */
package registrationform;

import presenter.ViewListener;

public interface DocumentComponent extends ViewListener {
}
