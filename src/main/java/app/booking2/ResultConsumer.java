/*
 * Feeds results of the address presenter's subscriptions back into it, choosing the handler by the
 * kind fixed at construction. Kinds 0 and 1 both store the received waypoint as the address info
 * and finish the presenter. Kinds 2 and 3 turn the progress indicator on and off, kind 4 replaces
 * the presenter's items, and any other kind sends the list as hints.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.payment3.Waypoint;
import app.presenter.state.AddressEventType;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final AddressPresenter presenter;

    public ResultConsumer(AddressPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    Waypoint waypoint = (Waypoint) o;
                    AddressPresenter presenter = this.presenter;
                    // The address is stored before finish, so it is already set when the presenter
                    // finishes.
                    presenter.addressInfo = waypoint;
                    presenter.finish();
                    return;
                }
            case 1:
                {
                    Waypoint waypoint = (Waypoint) o;
                    AddressPresenter presenter = this.presenter;
                    presenter.addressInfo = waypoint;
                    presenter.finish();
                    return;
                }
            case 2:
                {
                    AddressEventType eventType = AddressEventType.SHOW_PROGRESS;
                    Boolean value = Boolean.TRUE;
                    this.presenter.sendEvent(eventType, value);
                    return;
                }
            case 3:
                {
                    AddressEventType eventType = AddressEventType.SHOW_PROGRESS;
                    Boolean value = Boolean.FALSE;
                    this.presenter.sendEvent(eventType, value);
                    return;
                }
            case 4:
                {
                    List list = (List) o;
                    // Only stores the list; nothing is sent to the view here.
                    this.presenter.items = list;
                    return;
                }
            default:
                {
                    List list = (List) o;
                    AddressEventType eventType = AddressEventType.SHOW_HINTS;
                    this.presenter.sendEvent(eventType, list);
                    return;
                }
        }
    }
}
