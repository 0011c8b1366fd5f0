/*
 * Maps an emitted Address2 to a fixed waypoint inside an RxJava chain: kind 0 stores the address
 * on the waypoint before returning it, and any other kind returns the waypoint unchanged.
 */
package app.booking2;

import app.payment3.Address2;
import app.payment3.Waypoint;
import io.reactivex.rxjava3.functions.Function;

public final class AccountUpdater implements Function {

    public final int kind;
    public final Waypoint target;

    public AccountUpdater(Waypoint waypoint, int kind) {
        this.kind = kind;
        this.target = waypoint;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                Address2 addressInfo = (Address2) obj;
                target.address = addressInfo;
                return target;

            // The cast still runs, so a value that is not an Address2 fails here.
            default:
                Address2 address2 = (Address2) obj;
                return target;
        }
    }
}
