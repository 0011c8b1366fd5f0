/*
 * Contract for a stop presenter: stream binding and release, default and edit visibility, the
 * route index it edits, its action type, and the transforms that turn raw action and event streams
 * into stop-specific ones.
 */
package ui.stops;

import app.presenter.state.PickupDestinationState;
import app.presenter.state.VisibilityInfo;

import io.reactivex.rxjava3.core.Observable;

public interface StopController {

    void bindStreams();
    void release();

    VisibilityInfo getDefaultState();
    void onActivated();
    int getSelectedIndex();
    PickupDestinationState getActionType();

    Observable transformActions(Observable observable);

    Observable transformEvents(Observable observable);

    VisibilityInfo getEditState();
}
