package actions;

import app.widget.GoogleMapController;

import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A call held until it can run; the kind is the caller's tag. Kind 6 hands a ready map's controller to
 * a consumer, which draws on it (GoogleMapController.getMapAsync2 runs it once the map is ready,
 * and again for each map that becomes ready later).
 */
public final class DeferredCall implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final Object owner;

    public DeferredCall(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // A null consumer has nothing to draw.
        Consumer consumer = (Consumer) target;
        if (consumer != null) {
            consumer.accept((GoogleMapController) owner);
        }
        return Unit.INSTANCE;
    }
}
