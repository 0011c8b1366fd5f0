/*
 * Handles StopsListPresenter's two streams. Mode 0 receives region info and recomputes
 * dropoffRequired without re-rendering. Any other mode re-renders through refreshStops.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Consumer;

import app.messages.RequirementLevel;
import app.region.RegionInfoContainer;

public final class StopsUpdateConsumer implements Consumer {
    public final int switchingField;
    public final StopsListPresenter presenter;

    public StopsUpdateConsumer(final StopsListPresenter presenter, final int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        int switchingField = this.switchingField;
        switch (switchingField) {
            case 0: {
                final RegionInfoContainer regionInfoContainer = (RegionInfoContainer) o;
                final StopsListPresenter presenter = this.presenter;
                // A null or EMPTY container, or a REQUIRED destination mode, means a dropoff is
                // required; any other level allows removing the last stop. The delete check uses
                // the new value at once, while the rows' deletable flag changes only on the next
                // refresh.
                presenter.dropoffRequired = (regionInfoContainer == null || regionInfoContainer == RegionInfoContainer.EMPTY || regionInfoContainer.regionInfoResponse.info.destinationAddressMode == RequirementLevel.REQUIRED);
                break;
            }
            default: {
                // Each change event rebuilds the rows, the hint and the add permission.
                this.presenter.refreshStops();
            }
        }
    }
}
