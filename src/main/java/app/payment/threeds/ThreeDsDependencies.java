/*
 * Marker interface that adds no members to ViewListener, so implementing it means implementing
 * ViewListener.
 */
package app.payment.threeds;

import presenter.ViewListener;

public interface ThreeDsDependencies extends ViewListener
    { }
