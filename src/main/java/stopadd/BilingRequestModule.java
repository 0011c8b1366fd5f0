package stopadd;

import app.booking2.StopsListPresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes what a stop editor opened for a new stop gave back, chosen by kind. Kind 2: the stops
 * list's added stop (at index, the route's end when the editor opened): the list is drawn again
 * from the route's points.
 */
public final class BilingRequestModule implements Consumer {
    public final int index;
    public final int kind;
    public final Object owner;

    public BilingRequestModule(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 2:
                ((StopsListPresenter) this.owner).refreshStops();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
