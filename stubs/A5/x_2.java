// Stand-in for FIAM's impression-cache action (firebase-inappmessaging internals, not served): after a write, kinds 0 (stored) and 1 (cleared) keep the list as the client's in-memory copy.
package A5;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Action;

public final class x_2 implements Action {
    public final y_2 client;
    public final Object impressions;
    public final int kind;

    public x_2(y_2 client, Object impressions, int kind) {
        this.client = client;
        this.impressions = impressions;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.b = Maybe.just(impressions);
    }
}
