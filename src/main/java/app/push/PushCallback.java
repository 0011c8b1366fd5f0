/*
 * A ViewListener subtype that declares no extra methods.
 */
package app.push;

import presenter.ViewListener;

public interface PushCallback extends ViewListener {
}
